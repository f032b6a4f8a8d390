/*
 * Holds one report template's options and saved data, and moves them to and from the application's
 * static state. saveTemplateInfo copies the panel and menu counters from MainFrame, gathers menus
 * through MenuSaver and converts each ReportTabbedPane to a saved form. openTemplateInfo reverses
 * this: it pushes colours into ReportPageEvents, restores the counters, rebuilds the menu bar and
 * recreates the tabbed panes. The document-location methods keep DocumentTemplateLocation entries
 * keyed by file name, and several lookups drop entries whose file no longer exists. Colour and
 * title getters fall back to fixed defaults when a field is null.
 */
package obnolin;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** Maintains the data and settings for a template.  When a template is
 * loaded, its data is set in this class.  Conversely, when a template
 * is saved/published, the publishing code gets the data for the template
 * from this class.
 *
 */
public class TemplateInfo {
    
  //Next panel numbers for damage and selection panels
   public int nextDamagePanelNumber = 2000;
   /**
    * Damage and selection panel numbers start in separate ranges (2000 and 3000). saveTemplateInfo
    * overwrites both from MainFrame, and openTemplateInfo writes them back.
    */
   public int nextSelectionPanelNumber = 3000;
   
   //Menu Level Data to Save
   public Integer nextMenuNumber;
   /**
    * Holds MenuClass objects (openTemplateInfo casts each entry to that type). saveTemplateInfo
    * replaces the list before every save.
    */
   ArrayList menuList = new ArrayList();
   
   //Report Level Data to Save Here
   ArrayList tabbedPanesList = new ArrayList();
   
   //Template Specific Document Locations
   ArrayList documentLocations = new ArrayList();
   
   //Template Options
   public boolean showRatings = true;
   public boolean printDescriptionWithNoComments = false;
   public boolean indentItemDescription = false;
   public boolean printReportPagesContinuously = false;
   public boolean printItemsWithNoComments = true;
   public boolean useRomanNumerals = false;
   public boolean useAlphabetForItems = false;
   public boolean texasCoverPage = false;
   public boolean summaryAtEnd = false;
   public boolean printCompanyNameOnCover = true;
   
   public int reportHeaderLayout = 0;
   
   public String summaryTitle = "Report Summary";
   public String coverTitle = "Property Inspection Report";
    
   /**
    * Holds rating label Strings. If it is still empty when the template opens, openTemplateInfo
    * fills it with five default labels.
    */
   ArrayList ratingNames = new ArrayList();
   
   public boolean printLogoAtBottom = true;
   
   public int logoAlignment = 1;
    
    /**
     * These defaults match the fallbacks used by the colour getters, so a null field and an
     * untouched field give the same output.
     */
    Color borderColor = Color.BLACK;
    Color headerBackgroundColor = Color.BLACK;
    Color headerFontColor = Color.WHITE;
    int borderThickness = 2;
    
    /**
     * Left null until set; getItemDescriptionShadeColor then returns light gray instead.
     */
    Color itemDescriptionShadeColor;
    

    FontInfo selectionFont = new FontInfo(); //Font for selection comments
    FontInfo damageNormalFont = new FontInfo(); //Font for damage element comments (Normal)
    FontInfo damageSeriousFont = new FontInfo(); //Font for damage element comments (Serious)
    
    
    //Template info for saving and loading
    
    
    
    String templateName = "";
    String templateDescription = "";

    public boolean getPrintCompanyNameOnCover() {
        return printCompanyNameOnCover;
    }

    public void setPrintCompanyNameOnCover(boolean printCompanyNameOnCover) {
        this.printCompanyNameOnCover = printCompanyNameOnCover;
    }

    /**
     * Logs the value on every read before returning it.
     */
    public int getReportHeaderLayout() {
        System.out.println("Report header layout: " + reportHeaderLayout);
        return reportHeaderLayout;
    }

    public void setReportHeaderLayout(int reportHeaderLayout) {
        this.reportHeaderLayout = reportHeaderLayout;
    }
    
    

    public String getTemplateDescription() {
        return templateDescription;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
    
    
    
   
  
    
    
    
    
    
    
  public int getLogoAlignment() {
      return logoAlignment;
  }
    
  public void setLogoAlignment(int logoAlignment) {
      this.logoAlignment = logoAlignment;
  }  
    
    
    
    
    public boolean getPrintLogoAtBottom() {
        return printLogoAtBottom;
    }
    
    public void setPrintLogoAtBottom(boolean printLogoAtBottom) {
        this.printLogoAtBottom = printLogoAtBottom;
    }    
    
    
    public int getBorderThickness() {
        return borderThickness;
    }
    
    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
    }
    
    
    public int getNextDamagePanelNumber() {
        return nextDamagePanelNumber;
    }

    public void setNextDamagePanelNumber(int nextDamagePanelNumber) {
        this.nextDamagePanelNumber = nextDamagePanelNumber;
    }

    public int getNextSelectionPanelNumber() {
        return nextSelectionPanelNumber;
    }

    public void setNextSelectionPanelNumber(int nextSelectionPanelNumber) {
        this.nextSelectionPanelNumber = nextSelectionPanelNumber;
    }
    
    
    public FontInfo getSelectionFont() {
        return selectionFont;
    }

    public void setSelectionFont(FontInfo selectionFont) {
        this.selectionFont = selectionFont;
    }

    public FontInfo getDamageNormalFont() {
        return damageNormalFont;
    }

    public void setDamageNormalFont(FontInfo damageNormalFont) {
        this.damageNormalFont = damageNormalFont;
    }

    public FontInfo getDamageSeriousFont() {
        return damageSeriousFont;
    }

    public void setDamageSeriousFont(FontInfo damageSeriousFont) {
        this.damageSeriousFont = damageSeriousFont;
    }
    
    /**
     * Returns black in place of a null field. The setter below already turns null into black, so
     * this fallback only matters if the field is nulled some other way.
     */
    public Color getBorderColor() {
        if(borderColor != null) {
            return borderColor;
        } else {
            return Color.BLACK;
        }
    }

    /**
     * Unlike the header colour setters, this setter never stores null; passing null stores black
     * and logs a message.
     */
    public void setBorderColor(Color borderColor) {
        if(borderColor == null) {
            System.out.println("Trying load load null Border Color");
            this.borderColor = Color.BLACK;
        } else {
            this.borderColor = borderColor;
        }
    }

    public Color getHeaderBackgroundColor() {
        if(headerBackgroundColor != null) {
            return headerBackgroundColor;
        } else {
            return Color.BLACK;
        }
    }

    /**
     * Stores null as given; getHeaderBackgroundColor then reports black until a real colour is
     * set.
     */
    public void setHeaderBackgroundColor(Color headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }
    
    public Color getHeaderFontColor() {
        if(headerFontColor != null) {
            return headerFontColor;
        } else {
            return Color.WHITE;
        }
    }

    /**
     * Stores null as given; getHeaderFontColor then reports white.
     */
    public void setHeaderFontColor(Color headerFontColor) {
        this.headerFontColor = headerFontColor;
    }

    public Color getItemDescriptionShadeColor() {
        if(itemDescriptionShadeColor == null) {
            return Color.LIGHT_GRAY;
        }
        return itemDescriptionShadeColor;
    }

    public void setItemDescriptionShadeColor(Color itemDescriptionShadeColor) {
        this.itemDescriptionShadeColor = itemDescriptionShadeColor;
    }

    public boolean getIndentItemDescription() {
        return indentItemDescription;
    }

    public void setIndentItemDescription(boolean indentItemDescription) {
        this.indentItemDescription = indentItemDescription;
    }



    public boolean getSummaryAtEnd() {
        return summaryAtEnd;
    }

    public void setSummaryAtEnd(boolean summaryAtEnd) {
        this.summaryAtEnd = summaryAtEnd;
    }
    
    public boolean getTexasCoverPage() {
        return texasCoverPage;
    }

    public void setTexasCoverPage(boolean texasCoverPage) {
        this.texasCoverPage = texasCoverPage;
    }
    
    public boolean getAlphabetForItems() {
        return useAlphabetForItems;
    }

    public void setAlphabetForItems(boolean useAlphabetForItems) {
        this.useAlphabetForItems = useAlphabetForItems;
    }
    
    public boolean getUseRomanNumerals() {
        return useRomanNumerals;
    }

    public void setUseRomanNumerals(boolean useRomanNumerals) {
        this.useRomanNumerals = useRomanNumerals;
    }
    
    
    /**
     * A null title, for example from loaded data that lacks one, reads back as the same text as
     * the field's initial value.
     */
    public String getSummaryTitle() {
        if(summaryTitle == null) {
            return "Report Summary";
        }
        return summaryTitle;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }
    
    
    /**
     * The same null fallback as getSummaryTitle, using the initial cover title.
     */
    public String getCoverTitle() {
        if(coverTitle == null) {
            return "Property Inspection Report";
        }
        return coverTitle;
    }

    public void setCoverTitle(String coverTitle) {
        this.coverTitle = coverTitle;
    }



    public boolean getPrintReportPagesContinuously() {
        return printReportPagesContinuously;
    }

    public void setPrintReportPagesContinuously(boolean printReportPagesContinuously) {
        this.printReportPagesContinuously = printReportPagesContinuously;
    }

    public boolean getPrintItemsWithNoComments() {
        return printItemsWithNoComments;
    }

    public void setPrintItemsWithNoComments(boolean printItemsWithNoComments) {
        this.printItemsWithNoComments = printItemsWithNoComments;
    }


    public boolean getPrintDescriptionWithNoComments() {
        return printDescriptionWithNoComments;
    }

    public void setPrintDescriptionWithNoComments(boolean printDescriptionWithNoComments) {
        this.printDescriptionWithNoComments = printDescriptionWithNoComments;
    }

    public boolean getShowRatings() {
        return showRatings;
    }

    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
    }

    
    public ArrayList getRatingNames() {
        return ratingNames;
    }

    /**
     * Logs the old and new labels (cast to String, so every entry must be a String) and then keeps
     * the passed list itself as the new rating list.
     */
    public void setRatingNames(ArrayList ratingNames) {
        System.out.println("Existing Rating Names: ");
        for(int i=0; i < this.ratingNames.size(); i++) {
            System.out.print((String)this.ratingNames.get(i));
        }
        System.out.println();
        System.out.println("New Rating Names");
        for(int i=0; i < ratingNames.size(); i++) {
            System.out.print((String)ratingNames.get(i));
        }
        System.out.println();
        this.ratingNames = ratingNames;
    }

    /** Add a document to this template.  If the file already exists,
     * update its paneID, but if it doesn't, then add it.
     * @param paneID The Pane ID Where the Document will be loaded
     * @param fileName The file name of the document to be loaded
     */
    public void updateDocumentLocation(String paneID, String fileName) {
        // Entries are matched by file name, so as long as documents are added only through this
        // method, each file name appears at most once. For example, adding "a.pdf" to pane "P1"
        // and then to "P2" leaves one entry whose pane is "P2".
        for(int i=0; i < documentLocations.size(); i++) {
            // Null entries are skipped rather than removed here; the pruning lookups further down
            // remove them.
            if((DocumentTemplateLocation)documentLocations.get(i) != null) {
                if(((DocumentTemplateLocation)documentLocations.get(i)).getFileName().equals(fileName)) {
                    System.out.println("Document was already added to template, updating..");
                    ((DocumentTemplateLocation)documentLocations.get(i)).setPaneID(paneID);
                    return;
                }
            }
        }
        
        //We never found the document name in the list, so add it...
        
        DocumentTemplateLocation documentLocation = new DocumentTemplateLocation(paneID, fileName);
        // Reached only when no existing entry has this file name; the new entry goes at the end of
        // the list.
        this.documentLocations.add(documentLocation);
        
    }
    
    
    /**
     * Removes only the first entry whose file name matches; nothing changes when no entry matches.
     */
    public void removeDocumentLocation(String fileName) {
        for(int i=0; i < documentLocations.size(); i++) {
            if(((DocumentTemplateLocation)documentLocations.get(i)).getFileName().equals(fileName)) {
                documentLocations.remove(i);
                return;
            }
        }
    }
    
    
    /**
     * Unlike the lookups, this loop does not stop at the first match, so every entry with this
     * file name gets the flag. An unknown file name changes nothing.
     */
    public void setDocumentPrintOnPageOption(String fileName, boolean bPrintOnSamePage) {
        for(int i=0; i < documentLocations.size(); i++) {
            if((DocumentTemplateLocation)documentLocations.get(i) != null) {
                if(((DocumentTemplateLocation)documentLocations.get(i)).getFileName().equals(fileName)) {
                    ((DocumentTemplateLocation)documentLocations.get(i)).setPrintOnSamePage(bPrintOnSamePage);
                }
            }
        }  
    }
    
    
    
    /**
     * Reads the flag of the first entry with this file name.
     */
    public boolean getDocumentPrintOnPageOption(String fileName) {
        for(int i=0; i < documentLocations.size(); i++) {
            if((DocumentTemplateLocation)documentLocations.get(i) != null) {
                if(((DocumentTemplateLocation)documentLocations.get(i)).getFileName().equals(fileName)) {
                    return ((DocumentTemplateLocation)documentLocations.get(i)).getPrintOnSamePage();
                }
            }
        }  
        // An unknown file name is treated the same as a document that is not printed on the same
        // page.
        return false;
    }    
    
    
    /** Find the File Name Before the PaneID.
     * Get the list of document locations.  Go through each one.  If the
     * pane ID matches, that means that the filename is the one to print
     * before the pane
     * @param paneID The Pane ID
     * @return String File Name or null if no file found.
     */
    public String getDocumentFileNameBeforePaneID(String paneID) {
        // Matches on pane ID alone: it ignores the print-on-same-page flag and whether the file
        // exists, and it returns the first entry found in list order.
        for(int i=0; i < documentLocations.size(); i++) {
            System.out.println(paneID + " , " + ((DocumentTemplateLocation)documentLocations.get(i)).getPaneID());
            if(((DocumentTemplateLocation)documentLocations.get(i)).getPaneID().equals(paneID)) {
                return ((DocumentTemplateLocation)documentLocations.get(i)).getFileName();
            }
        }
        return null;
    }
    
    
    
    /**
     * Collects the file names for this pane whose print-on-same-page flag is false, meaning
     * documents printed on their own pages before the pane. As it goes, it removes null entries
     * and entries whose file is gone from documentLocations.
     */
    public ArrayList getDocumentFileNamesBeforePaneID(String paneID) {
        ArrayList fileNames = new ArrayList();
        for(int i=0; i < documentLocations.size(); i++) {
        
            System.out.println("PaneID we are going to look for:" + paneID);
            DocumentTemplateLocation dtl = (DocumentTemplateLocation)documentLocations.get(i);
            if(dtl != null) {
                // After a removal the later entries shift left by one, so i is stepped back to
                // examine the entry that moved into slot i. For example, with [missing, B],
                // removing index 0 sets i to -1, the loop increments it to 0, and B is checked.
                if(dtl.documentFileExists() == false) {
                    System.out.println("Removing doc location name after pane id i:" + i);
                    documentLocations.remove(i);
                    i--;
                    continue;
                }
                // This flag is what divides documents between this method and
                // getDocumentFileNamesOnPaneID. Each existing entry for a pane lands in exactly
                // one of the two lists.
                if(dtl.printOnSamePage == false) {
                    if(dtl.getPaneID().equals(paneID)) {
                        fileNames.add(dtl.getFileName());
                    }
                }
            } else {
                System.out.println("Removing doc location name after pane id i:" + i);
                documentLocations.remove(i);
                i--;
                continue;                 
            }
        }
        return fileNames;  
    }
    
    
    
    /**
     * The counterpart of getDocumentFileNamesBeforePaneID: it uses the same pruning but collects
     * only entries whose print-on-same-page flag is true.
     */
    public ArrayList getDocumentFileNamesOnPaneID(String paneID) {
        ArrayList fileNames = new ArrayList();
        for(int i=0; i < documentLocations.size(); i++) {
            DocumentTemplateLocation dtl = (DocumentTemplateLocation)documentLocations.get(i);
            if(dtl != null) {
                if(dtl.documentFileExists() == false) {
                    System.out.println("Removing doc location name after pane id i:" + i);
                    documentLocations.remove(i);
                    i--;
                    continue;
                }  
                new File(dtl.getFileName());
                
                // For example, an entry ("doc.pdf", "P1", true) appears here for pane "P1" and
                // never in the before-pane list.
                if(dtl.printOnSamePage == true) {
                    if(dtl.getPaneID().equals(paneID)) {
                        fileNames.add(dtl.getFileName());
                    }
                }
            } else {
                System.out.println("Removing doc location name after pane id i:" + i);
                documentLocations.remove(i);
                i--;
                continue;                 
            }
        }
        return fileNames;
    }
    
    
    /**
     * Finds the pane a document is assigned to, returning null when the list itself is null or no
     * existing entry matches. Missing files and null entries are removed on the way, even when the
     * search succeeds early.
     */
    public String getPaneIDForFileName(String fileName) {
        if(documentLocations == null) {
            System.out.println("There are no doc locations for this file name, so return null");
            return null;
        }
        for(int i=0; i < documentLocations.size(); i++) {
            DocumentTemplateLocation dtl = (DocumentTemplateLocation)documentLocations.get(i);
            if(dtl != null) {
                // Stale entries are pruned before the name comparison, so a file that has been
                // deleted from disk can never report a pane ID.
                if(dtl.documentFileExists() == false) {
                    System.out.println("Removing doc location name after pane id i:" + i);
                    documentLocations.remove(i);
                    i--;
                    continue;
                }
        
                System.out.println(i + ": " + fileName + " , " + ((DocumentTemplateLocation)documentLocations.get(i)).getFileName());
                 // The first matching entry wins; updateDocumentLocation keeps file names unique,
                 // so in practice there is a single match.
                 if(dtl.getFileName().equals(fileName)) {
                     System.out.println("they are equal");
                    return dtl.getPaneID();
                 }
            } else {
                System.out.println("Removing doc location name after pane id i:" + i);
                documentLocations.remove(i);
                i--;
                continue;                 
            }
        
        }
        return null;
    }
    
    public ArrayList getDocumentLocations() {
        return documentLocations;
    }

    public void setDocumentLocations(ArrayList documentLocations) {
        this.documentLocations = documentLocations;
    }
    
    public Integer getNextMenuNumber() {
        return nextMenuNumber;
    }

    public void setNextMenuNumber(Integer nextMenuNumber) {
        this.nextMenuNumber = nextMenuNumber;
    }

    public ArrayList getMenuList() {
        return menuList;
    }

    public void setMenuList(ArrayList menuList) {
        this.menuList = menuList;
    }

    public ArrayList getTabbedPanesList() {
        return tabbedPanesList;
    }

    public void setTabbedPanesList(ArrayList tabbedPanesList) {
        this.tabbedPanesList = tabbedPanesList;
    }
    

    
    /**
     * Every new instance begins with a red serious-damage font. The field initializer's FontInfo
     * is replaced here, while the other two fonts keep their default FontInfo.
     */
    public TemplateInfo() {
        System.out.println("Creating new TemplateInfo instance");
        
        FontInfo fi = new FontInfo();
        fi.setFontColor(Color.RED);
        setDamageSeriousFont(fi);
    }
    
   
  
    /** Save the Template Info*/
    public void saveTemplateInfo() {
        
        // Fresh lists make each save a complete snapshot; without this, a second save would append
        // the panes a second time.
        tabbedPanesList = new ArrayList();
        menuList = new ArrayList();
        
        System.out.println("Saving Template Info");
        
        //Assign the next unique menu number
        if(MainFrame.lastMenuNumber != null) {
            setNextMenuNumber(MainFrame.lastMenuNumber);
        } else {
            // A template saved before any menu number was assigned stores 101 as the next menu
            // number.
            setNextMenuNumber(new Integer(101));
        }
        setNextDamagePanelNumber(MainFrame.nextDamagePanelNumber);
        setNextSelectionPanelNumber(MainFrame.nextSelectionPanelNumber);
        
        
        // The menu list is rebuilt from the current UI by MenuSaver rather than copied from this
        // object's previous contents.
        this.setMenuList(MenuSaver.collectMenus());
        
        
        System.out.println("Finished saving menulist");
        System.out.println("About to save " + ReportTabbedPane.getTabbedPaneCount() + " panes");
        // Panes are stored in index order, and openTemplateInfo recreates them in the same order.
        for(int i=0; i < ReportTabbedPane.getTabbedPaneCount(); i++) {
            tabbedPanesList.add(ReportTabbedPane.getTabbedPane(i).toSavedTabbedPane());
            System.out.println("Saving TabbedPane #" + i);
        }
        System.out.println("Finish saving TabbedPanes");
        
    }

    
    
    /**
     * Applies a loaded template to the running application. The order matters: colours and rating
     * labels are settled first, the MainFrame counters are restored before any menus or panes are
     * built, and RatingCheckPanel.refreshAll runs last, after the panes exist.
     */
    public void openTemplateInfo() {
        
        
        // The getters substitute black, black and white for null fields, so the colours copied
        // into ReportPageEvents are never null.
        if(getBorderColor() != null) {
            ReportPageEvents.borderColor = getBorderColor();
        } else {
            System.out.println("Border Color was null");
            setBorderColor(new Color(0,0,0));
            ReportPageEvents.borderColor = getBorderColor();
        }
        
        if(getHeaderBackgroundColor() != null) {
            ReportPageEvents.headerBackground = getHeaderBackgroundColor();
        } else {
            System.out.println("Header Background Color was null");
            setHeaderBackgroundColor(new Color(0,0,0));
            ReportPageEvents.headerBackground = getHeaderBackgroundColor();
        }
        
        if(getHeaderFontColor() != null) {
            ReportPageEvents.headerFontColor = getHeaderFontColor();
        } else {
            setHeaderFontColor(new Color(255,255,255));
            ReportPageEvents.headerFontColor = getHeaderFontColor();
        }
        
        // Gives older or incomplete templates a usable set of five rating labels.
        if(this.ratingNames.size() == 0) {
            System.out.println("Rating sizes is 0");
            this.ratingNames = new ArrayList(Arrays.asList("Good", "Fair", "Poor", "N/A", "None"));
        }
        
        // Restoring these counters lets numbers handed out after loading continue from the saved
        // values.
        MainFrame.lastMenuNumber = getNextMenuNumber();
        MainFrame.nextDamagePanelNumber = getNextDamagePanelNumber();
        MainFrame.nextSelectionPanelNumber = getNextSelectionPanelNumber();
        

        ArrayList menuList = getMenuList();
        System.out.println("Number of Menus about to be looped through: " + menuList.size());
        // Each saved MenuClass becomes a new JMenu appended to the existing menu bar. This method
        // only adds menus and does not remove any that are already there.
        for (int j = 0; j < menuList.size(); j++) {
            MenuClass ti = (MenuClass) menuList.get(j);
            JMenu newMenu = new JMenu(ti.getName());

            for (int k = 0; k < ti.getMenuItems().size(); k++) {
                JMenuItem item = ti.getMenuItemAt(k);
                // Every rebuilt item sends its event to the main frame's shared onMenuAction
                // handler.
                item.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                            Main.mainFrame.onMenuAction(e);
                    }
                });

                newMenu.add(item);
            }
            MainFrame.menuBar.add(newMenu);
            System.out.println("Number of menus in main jMenuBar in loop" + MainFrame.menuBar.getMenuCount() + " after adding " + ti.getName());
        }
             
            
        // The Photos menu is built by hand each time and added after the template's own menus, so
        // it is always the last menu.
        JMenu imagesMenu = new JMenu("Photos");                   
        JMenuItem addPhotos = new JMenuItem("Add/Review Photos");
        addPhotos.setName("Add/Review Photos");
        imagesMenu.add(addPhotos);
        addPhotos.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Main.mainFrame.onMenuAction(e);
            }
        });
            
            
        // Unlike Add/Review Photos, this item calls PhotoPage directly instead of going through
        // onMenuAction.
        JMenuItem batchPhotos = new JMenuItem("Batch Add Photos");
        batchPhotos.setName("Batch Add Photos");  
        imagesMenu.add(batchPhotos);
        batchPhotos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PhotoPage.importPhotos();
            }
        });

            
        // Calls PhotoPage.resetPages with true.
        JMenuItem clearPhotos = new JMenuItem("Clear All Photos");
        clearPhotos.setName("Clear All Photos"); 
        imagesMenu.add(clearPhotos); 
        clearPhotos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PhotoPage.resetPages(true);
            }
        });
            
        MainFrame.menuBar.add(imagesMenu);  
        
        // Refreshes the menu bar so the menus just added are shown.
        MainFrame.menuBar.updateUI();
      
        // Existing panes are cleared before the saved ones are rebuilt, so loading replaces the
        // current set instead of adding to it.
        ReportTabbedPane.clearAllTabbedPanes();
        for(int i=0; i < tabbedPanesList.size(); i++) {
            // The new pane is not kept in a local variable; here it is used only to log its tab
            // name.
            ReportTabbedPane ts = new ReportTabbedPane((SavedTabbedPane)tabbedPanesList.get(i));
            System.out.println("Loading: " + ts.getTabName());
        }
        System.out.println("In openTemplateInfo, about to call updateAllRatingPanels");
        // Runs after the panes are rebuilt and the rating labels are settled, so the refresh works
        // on the loaded template's panels.
        RatingCheckPanel.refreshAll();
        
    }
    
    
}

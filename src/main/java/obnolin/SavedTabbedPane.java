/*
 * Holds the saved settings of one tabbed pane: its id, name, print choice, title font, three
 * colors and its list of saved panels. Each color getter returns the stored color when one is set
 * and otherwise falls back to the matching color of MainFrame.template. A null color therefore
 * means "use the template", and passing null colors to the constructor or setters keeps the pane
 * following the template, whose values are read again at each call.
 */
package obnolin;

import java.awt.Color;
import java.util.ArrayList;

public class SavedTabbedPane
{
    public SavedTabbedPane() {

    }

    public SavedTabbedPane(String paneID,
                            boolean printChoice,
                            String tabbedPaneName,
                            Color borderColor,
                            Color headerBackground,
                            Color headerFontColor,
                            FontInfo titleFont)
    {

        setPaneID(paneID);
        setPrintChoice(printChoice);
        setTabbedPaneName(tabbedPaneName);
        setBorderColor(borderColor);
        setHeaderBackgroundColor(headerBackground);
        setHeaderFontColor(headerFontColor);
        // A null font replaces the default FontInfo created at the field, so getTitleFont can then
        // return null.
        setTitleFont(titleFont);
    }
    String paneID;
    String tabbedPaneName;
    boolean printChoice;
    /**
     * Starts empty rather than null, so getSavedPanels works on a new object; setSavedPanels swaps
     * in the caller's list itself.
     */
    ArrayList savedPanels = new ArrayList();

    FontInfo titleFont = new FontInfo();

    public FontInfo getTitleFont(){
        return titleFont;
    }

    public void setTitleFont(FontInfo font ){
        titleFont = font;
    }



    Color borderColor;

    public Color getBorderColor(){
        // Reads the template on every call, so a change there is seen here as long as this pane
        // has no border color of its own.
        if (borderColor == null) {
            return MainFrame.template.
                    getBorderColor();
        }
        return borderColor;
    }

    public void setBorderColor(Color color){
        borderColor = color;
    }

    Color headerBackgroundColor;

    public Color getHeaderBackgroundColor(){
        if (headerBackgroundColor == null) {
            return MainFrame.template.
                    getHeaderBackgroundColor();
        }
        return headerBackgroundColor;
    }

    public void setHeaderBackgroundColor(Color color){
        headerBackgroundColor = color;
    }

    Color headerFontColor;

   public Color getHeaderFontColor(){
       // Same null fallback to the template as the other two colors.
       if(headerFontColor == null){
           return MainFrame.template.getHeaderFontColor();
       }
           return headerFontColor;
   }

   public void setHeaderFontColor(Color color){
       headerFontColor = color;
   }

    public ArrayList getSavedPanels(){
        return savedPanels;
    }

    public void setSavedPanels(ArrayList panels){
        savedPanels = panels;
    }


    public void setPaneID(String name){
        paneID = name;
    }
    public String getPaneID(){
        return paneID;
    }

    public void setTabbedPaneName(String name){
        tabbedPaneName = name;
    }
    public String getTabbedPaneName(){
        return tabbedPaneName;
    }

    public void setPrintChoice(boolean name){
        printChoice = name;
    }
    public boolean getPrintChoice(){
        return printChoice;
    }

}

/*
 * Represents one report section as a tabbed pane whose tabs are CommentList pages, and keeps a
 * static registry of every such pane. Each constructor adds the pane to MainFrame.cardPanel under
 * its id and to allTabbedPanes; the second constructor rebuilds a pane from a SavedTabbedPane, and
 * toSavedTabbedPane does the reverse. The panels list stays in step with the tabs, and every add,
 * insert and remove changes both. The colour getters return the pane's own value or the template
 * default. A tab change refreshes the page and turns its comment editors on or off to match the
 * edit-comments button.
 */
package obnolin;

import com.lowagie.text.Font;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * Code for the report--tabbed panes.  It contains a name, a
 * list of the damagePanel-selectionPanel pairs( in comment list), and
 * preferences for the color and font of the tab
 */
public class ReportTabbedPane extends JTabbedPane implements ChangeListener, ComponentListener
{
	/**
	 * Holds the CommentList pages in tab order; index i here must be tab i, which
	 * getAllSelections, removePanel and stateChanged rely on.
	 */
	ArrayList panels = new ArrayList();
	String paneId, tabName;

	// Choice of whether or not to print the report
	boolean printChoice = true;
	/**
	 * Holds every pane created by either constructor, in creation order; the static lookups search
	 * it by id or by name.
	 */
	static ArrayList allTabbedPanes = new ArrayList();
    Color borderColor, headerBackgroundColor, headerFontColor;
    FontInfo titleFont;
    /**
     * The pane whose tab changed last or that was shown last; stateChanged uses it only to tell
     * whether any pane has been active before.
     */
    public static ReportTabbedPane currentTabbedPane;

    public FontInfo getFontInfo()
    {
        // The cached font is renamed to the current tab name on every call, so a rename through
        // setTabName shows up here.
        if(titleFont != null)
        {
            titleFont.setName(tabName);
            return titleFont;
        }
        else
        {
            // When there is no font, a default 24-point FontInfo named after the tab is created
            // and cached, so later calls and toSavedTabbedPane see the same object.
            FontInfo fontInfo = new FontInfo();
            fontInfo.setName(tabName);
            fontInfo.setFontSize(24f);
            titleFont = fontInfo;
            return fontInfo;
        }
    }

    public void setFontInfo(FontInfo fontInfo)
    {
        this.titleFont = fontInfo;
    }

    public Font getTextFont()
    {
        if(titleFont != null)
        {
            return titleFont.getITextFont();
        }
        else
        {
            // Unlike getFontInfo, this creates and caches nothing; with no title font it returns a
            // default iText Font.
            return new Font();
        }
    }

    public Color getBorderColor()
    {
        // Null means the pane inherits; the template is read on each call, so template changes
        // reach every pane that has no colour of its own.
        if(borderColor == null)
        {
            return MainFrame.template.getBorderColor();
        }
        return borderColor;
    }

    public void setBorderColor(Color c)
    {
        borderColor = c;
    }

    public Color getHeaderFontColor()
    {
        if(headerFontColor == null)
        {
            return MainFrame.template.getHeaderFontColor();
        }
        return headerFontColor;
    }

    public void setHeaderFontColor(Color c)
    {
        headerFontColor = c;
    }

    public Color getHeaderBackgroundColor()
    {
        if(headerBackgroundColor == null)
        {
            return MainFrame.template.getHeaderBackgroundColor();
        }
        return headerBackgroundColor;
    }

    public void setHeaderBackgroundColor(Color c)
    {
        headerBackgroundColor = c;
    }


    public DpspInfo[] getAllSelections()
    {
        // Includes empty ("") selection as first selection
        // Count total number of selections from all CommentLists

        int sum = 0;
        for (int i = 0; i < panels.size(); i++)
        {
            sum += ((CommentList) panels.get(i)).getDamagePanelCount();
        }

        // Slot 0 holds an empty entry, then one entry per damage panel in tab order: pages with 2
        // and 3 damage panels give a sum of 5 and an array of 6, filled at slots 1 to 5.
        DpspInfo[] selections = new DpspInfo[sum + 1];
        selections[0] = new DpspInfo("",0);

        int pos = 0;
        for (int i = 0; i < panels.size(); i++)
        {
            for (int j = 0; j < ((CommentList) panels.get(i)).getDamagePanelCount(); j++)
            {
                selections[pos + 1] = ((CommentList) panels.get(i)).getDamagePanel(j).getPanelReference();
                pos++;
            }
        }

        return selections;
    }




    public ReportTabbedPane(String paneId, String tabName)
    {
		this.paneId = paneId;
		this.tabName = tabName;


		setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
		setSize(MainFrame.screenSize);
		System.out.println("Adding tab: " + this.tabName + "with ID: " + this.paneId);
		// The pane joins the card panel under its id; removeFromPane later takes it out of the
		// card panel but not out of allTabbedPanes.
		MainFrame.cardPanel.add(this, this.paneId);
		setTabPlacement(JTabbedPane.TOP);
		addChangeListener(this);
		addComponentListener(this);

		allTabbedPanes.add(this);


	}


	public static void removeAllFromPanes()
	{
		for(int i = 0; i < allTabbedPanes.size(); i++)
		{
			((ReportTabbedPane)allTabbedPanes.get(i)).removeFromPane();
		}
	}

	public void removeFromPane()
	{
		MainFrame.cardPanel.remove(this);
	}

	public ReportTabbedPane(SavedTabbedPane stp)
	{
		setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
		this.paneId = stp.getPaneID();
		this.tabName = stp.getTabbedPaneName();
		this.printChoice = stp.getPrintChoice();
        // A null colour read here leaves the pane inheriting the template defaults through the
        // getters.
        this.borderColor = stp.getBorderColor();
        this.headerBackgroundColor = stp.getHeaderBackgroundColor();
        this.headerFontColor = stp.getHeaderFontColor();
        this.titleFont = stp.getTitleFont();
		setSize(MainFrame.screenSize);
		System.out.println("Adding tab: " + this.tabName + "with ID: " + this.paneId + " from xml file");
		MainFrame.cardPanel.add(this, this.paneId);
		addChangeListener(this);
		addComponentListener(this);
		setTabPlacement(JTabbedPane.TOP);
		allTabbedPanes.add(this);

		for(int i = 0; i < stp.getSavedPanels().size();i++)
		{
			System.out.println("Adding Panel to" + this.tabName);
			addSavedPanel((SavedPanel)stp.getSavedPanels().get(i));
		}

	}

	// Allow component events for tab changes
	public void stateChanged(ChangeEvent e)
	{
		// currentTabbedPane is null only until a pane first fires. The index guard covers an empty
		// pane, where the index is -1, and removePanel, where panels is already one shorter when
		// removeTabAt fires this.
		if(currentTabbedPane != null)
		{
			System.out.println("Current TabbedPane:" + currentTabbedPane.tabName);
			System.out.println("Selected Index: " + getSelectedIndex() + " & " + "Panels size: " + panels.size());
			if (getSelectedIndex() > -1 && panels.size() > getSelectedIndex())
			{
				((CommentList)panels.get(getSelectedIndex())).refresh();
			}
		}

		if((CommentList)getSelectedComponent() != null)
		{
			System.out.println("Tab Changed to: " + ((CommentList)getSelectedComponent()).getTitle());
		}
		// This is set after the refresh check, so the first event from any pane skips the refresh.
		currentTabbedPane = this;
		// In edit-comments mode every damage panel shows its editor and every selection panel
		// shows its comments; otherwise both are hidden, so the newly selected page matches the
		// button.
		if(Main.mainFrame != null && (CommentList)getSelectedComponent() != null && Main.mainFrame.editCommentsButton.isSelected())
		{
			CommentList clist =  (CommentList)getSelectedComponent();

			for(int i = 0 ; i < clist.getDamagePanelCount(); i++)
			{
				clist.getDamagePanel(i).showEditor(true);
			}
			for(int i = 0 ; i < clist.getSelectionPanelCount(); i++)
			{
				clist.getSelectionPanel(i).setCommentsVisible(true);
			}

		}
		else if((CommentList)getSelectedComponent() != null)
		{
			CommentList clist =  (CommentList)getSelectedComponent();

			for(int i = 0 ; i < clist.getDamagePanelCount(); i++)
			{
				clist.getDamagePanel(i).showEditor(false);
			}
			for(int i = 0 ; i < clist.getSelectionPanelCount(); i++)
			{
				clist.getSelectionPanel(i).setCommentsVisible(false);
			}
		}
	}


	public void componentResized(ComponentEvent e)
	{
	}

	public void componentMoved(ComponentEvent e){}

	public void componentShown(ComponentEvent e)
	{
		currentTabbedPane = this;
		// The event argument is unused, so passing null runs the same refresh and editor update as
		// a tab change.
		stateChanged(null);
	}

	public void componentHidden(ComponentEvent e){}


	public CommentList getPanel(int i)
	{
		return (CommentList)panels.get(i);
	}

	public void removePanel(int i, boolean refresh)
	{
		System.out.println("About to remove tab at location: " + i + " Total tabs before removal: " + getTabCount() + "from TabbedPane " + this.tabName);
		// With refresh true the page is cleared first; it is then dropped from panels before its
		// tab is removed, so the two stay aligned.
		if(refresh)
		{
			((CommentList) panels.get(i)).clear();
		}
		panels.remove(i);
		removeTabAt(i);
		System.out.print("Panels after deleting: ");
		for(int j = 0; j < panels.size(); j++)
		{
			System.out.print(((CommentList) panels.get(j)).getTitle());
		}
		System.out.println();
		System.out.print("Tabs after deleting: ");
		for(int k = 0; k < getTabCount(); k++)
		{
			System.out.print(getTitleAt(k));
		}
		System.out.println("done deleting");

	}


	public String[] getPanelNames()
	{
		String[] names = new String[panels.size()];
		for(int i = 0; i < names.length; i++)
		{
			names[i] = ((CommentList)panels.get(i)).getTitle();
		}
		return names;
	}


	public static ReportTabbedPane getTabbedPaneById(int i)
	{
		for(int j = 0; j < allTabbedPanes.size(); j++)
		{
			// Pane ids must parse as decimal integers here, or Integer.parseInt throws
			// NumberFormatException; the method returns null when no pane matches.
			if(Integer.parseInt(((ReportTabbedPane)allTabbedPanes.get(j)).getPaneId()) == i) return (ReportTabbedPane)allTabbedPanes.get(j);
			
		}
		return null;
	}
	
	public static int indexOfTabbedPaneById(String id)
	{
		for(int i = 0; i<allTabbedPanes.size(); i++)
		{
			if(((ReportTabbedPane)allTabbedPanes.get(i)).getPaneId().equals(id)) return i;
		}
		return -1;
	}
	public int getPanelCount(){return panels.size();}

	public String getTabName(){return tabName;}

	public void setTabName(String s){tabName = s;}

	public static void clearAllTabbedPanes()
	{
		// Replaces the registry but leaves the panes in the card panel; removeAllFromPanes has to
		// run first if they should leave it too.
		allTabbedPanes = new ArrayList();
	}

	public static void removeTabsById(int i)
	{
		for(int j = 0; j < allTabbedPanes.size(); j++)
		{
			if(Integer.parseInt(((ReportTabbedPane)allTabbedPanes.get(j)).getPaneId()) == i)
			{
				// The page count is read once, and then page 0 is cleared and removed that many
				// times, because each removal shifts the remaining pages down.
				int commentListCount = ((ReportTabbedPane)allTabbedPanes.get(j)).getPanelNames().length;
				for(int k = 0; k<commentListCount; k++)
				{
					((ReportTabbedPane)allTabbedPanes.get(j)).removePanel(0, true);
				}
				allTabbedPanes.remove(j);
			}
		}
	}

	public static int getTabbedPaneCount(){return allTabbedPanes.size();}

	public static ReportTabbedPane getTabbedPane(int i){return (ReportTabbedPane)allTabbedPanes.get(i);}
	public static void setTabbedPane(int i, ReportTabbedPane rtp){allTabbedPanes.set(i,rtp);}

	/**
	 * Return array of all tabbed pane names, with an empty string in locations 0.
	 */
	public static String[] getTabbedPaneNames()
	{
		// With three panes the array has four slots: "" followed by the three tab names in
		// registry order.
		String[] names = new String[getTabbedPaneCount()+1];
		names[0] = "";
		for(int i = 0; i < names.length - 1; i++)
		{
			names[i+1] = getTabbedPane(i).getTabName();
		}
		return names;
	}

	public String getPaneId(){return paneId;}

	public boolean isPrintChoice() {	return printChoice; }

	public void setPrintChoice(boolean b){	printChoice = b;}

	public SavedTabbedPane toSavedTabbedPane()
	{
		System.out.println("PaneID: " + paneId + " PrintChoice: " + printChoice + " Name: " + tabName);
		// The raw fields are saved, nulls included, rather than the getter results, so inheritance
		// from the template survives a save and reload.
		SavedTabbedPane stp = new SavedTabbedPane(	paneId,
													printChoice,
													tabName,
                                                    borderColor,
                                                    headerBackgroundColor,
                                                    headerFontColor,
                                                    titleFont);

		ArrayList al = new ArrayList();
		for(int i = 0; i < panels.size(); i++)
		{
			System.out.println("Saving Panel " + i + " for " + tabName);
			al.add(((CommentList)panels.get(i)).toSavedPanel());
		}

		stp.setSavedPanels(al);

		return stp;
	}

	public void addNewPanel(String[] dpnames, String[] selectionnames, String content)
	{
		CommentList cl = new CommentList(dpnames, selectionnames, content);
		// The page goes into panels before addTab because the first tab added becomes selected and
		// fires stateChanged, which indexes panels.
		panels.add(cl);
		addTab(cl.getTitle(), null, cl,cl.getTitle());

	}

	public void addSavedPanel(SavedPanel sp)
	{
		CommentList cl	 = new CommentList(sp);
		panels.add(cl);
		addTab(cl.getTitle(), null, cl,cl.getTitle());
	}

	public void insertPanel(CommentList cl, int index)
	{
		// Both inserts use the same index, so later pages and tabs shift together.
		panels.add(index, cl);
		insertTab(cl.getTitle(), null, cl, cl.getTitle(), index);
	}

	public static boolean hasTabbedPaneNamed(String name)
	{
		for(int i = 0; i < allTabbedPanes.size(); i++)
		{
			System.out.println(((ReportTabbedPane)allTabbedPanes.get(i)).getTabName() +  ", " +  name);
			if(((ReportTabbedPane)allTabbedPanes.get(i)).getTabName().equals(name))
			{
				return true;
			}
		}
		return false;
	}


	// Adds a copy of the given comment list to this tabbed pane.
	public void addCopyOfPanel(CommentList source)
	{
		System.out.println("In addCopy, adding panel: " + source.printChoice + "to : " + this.tabName);
		// The copy is built from the source's names, so it has the same damage and selection panel
		// counts that the index loops below rely on.
		CommentList newPanel= new CommentList(source.getDamagePanelNames(), source.getSelectionPanelNames(), source.getTabName(), source.getMenuNumber(), source.getTitle());

		for(int i = 0; i < newPanel.getDamagePanelCount(); i++)
		{
			Vector temp = new Vector();
			// Collections.copy needs a destination at least as long as the source, so the Vector
			// is first padded with nulls to that size; the elements are shared with the source,
			// not cloned.
			temp.setSize(source.getDamagePanel(i).damageStatuses.size());

			Collections.copy(temp, source.getDamagePanel(i).damageStatuses);
			newPanel.getDamagePanel(i).setDamageStatuses(temp);
			System.out.println("Panel Damage Status List Size: " + newPanel.getDamagePanel(i).statusList.getModel().getSize());
		}

		for(int i = 0; i < newPanel.getSelectionPanelCount(); i++)
		{
			Vector temp = new Vector();
			temp.setSize(source.getSelectionPanel(i).statuses.size());

			Collections.copy(temp, source.getSelectionPanel(i).statuses);
			newPanel.getSelectionPanel(i).setStatuses(temp);
		}
		panels.add(newPanel);
		addTab(newPanel.getTitle(), null, newPanel,newPanel.getTitle());
	}






}

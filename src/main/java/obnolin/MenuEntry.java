/*
 * Holds the label, type name, numeric id and action listeners of one menu entry, and builds Swing
 * menu components from them on request. createMenuItem returns a new item that is named with the
 * id's string form and wired to a copy of the listener array. createMenu returns an empty menu
 * with the same label.
 */
package obnolin;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

public class MenuEntry
{
    public String text;
    public String typeName;
    public Integer menuId;
    public JTabbedPane tabs;
    ActionListener[] actionListeners;
    
    public MenuEntry(String name, String typeName, Integer imagePanelId, ActionListener[] listeners)
    {
        this.text = name;
        this.typeName = typeName;
        this.menuId = imagePanelId;
        // Cloning copies the array, so later changes to the caller's array do not alter this
        // entry's listeners; a null array leaves actionListeners null.
        if (listeners != null)
            actionListeners = listeners.clone();
        tabs = new JTabbedPane();
    }
    
    public JMenuItem createMenuItem()
    {
        System.out.println("Creating JMenuItem: Type: "+typeName+" Name: "+text);
        JMenuItem menuItem = new JMenuItem(text);
        // Throws NullPointerException if menuId is null.
        menuItem.setName(menuId.toString());
        if (actionListeners != null)
        {
            for (int x = 0; x < actionListeners.length; x++)
                menuItem.addActionListener(actionListeners[x]);
        }
        return menuItem;
    }
    
    public JMenu createMenu()
    {
        System.out.println("GetJMenu: Type: "+typeName+" Name: "+text);
        JMenu menu = new JMenu(text);
        return (menu);
    }
    
    @Override
    public String toString()
    {
        return(text);
    }
    
    public Integer getMenuId() 
    {
        return menuId; 
    }
    
    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return (text);
    }
}

/*
 * Gathers the user-added menus of the main window's menu bar into a list of MenuClass records.
 * Each record holds the menu title and one MenuItemClass, with a number, for each item that is not
 * a separator. The main frame and its menu bar must exist before collectMenus runs, and the shared
 * counter MainFrame.lastMenuNumber is advanced as it goes.
 */
package obnolin;

import java.util.ArrayList;

import javax.swing.JSeparator;

public class MenuSaver
{

    public MenuSaver()
    {
    }

    /**
     * Returns a raw list with one MenuClass per menu kept, or an empty list when every menu is
     * skipped.
     */
    public static ArrayList collectMenus()
    {
        ArrayList array = new ArrayList();
        System.out.println((new StringBuilder()).append("Number of menu items to save: ").append(Main.mainFrame.getJMenuBar().getMenuCount()).toString());
        for(int i = 0; i < Main.mainFrame.getJMenuBar().getMenuCount(); i++)
        {
            MenuClass mc = new MenuClass();
            // Built-in menus and disabled menus are not saved
            if(Main.mainFrame.getJMenuBar().getMenu(i).getText() == "File" || Main.mainFrame.getJMenuBar().getMenu(i).getText() == "Edit" || Main.mainFrame.getJMenuBar().getMenu(i).getText() == "Photos" || Main.mainFrame.getJMenuBar().getMenu(i).getText() == "About" || Main.mainFrame.getJMenuBar().getMenu(i).getText() == "Internet" || Main.mainFrame.getJMenuBar().getMenu(i).getText() == "Report Settings" || !Main.mainFrame.getJMenuBar().getMenu(i).isEnabled())
            {
                continue;
            }
            System.out.println((new StringBuilder()).append("Saving ").append(Main.mainFrame.getJMenuBar().getMenu(i).getText()).toString());
            mc.setName(Main.mainFrame.getJMenuBar().getMenu(i).getText());
            // Separators are left out by an exact class check, while j keeps counting every menu
            // component, so getItem(j) and getMenuComponent(j) refer to the same entry.
            for(int j = 0; j < Main.mainFrame.getJMenuBar().getMenu(i).getItemCount(); j++)
                if(Main.mainFrame.getJMenuBar().getMenu(i).getMenuComponent(j).getClass() != JSeparator.class)
                {
                    Integer itemNumber;
                    if(Main.mainFrame.getJMenuBar().getMenu(i).getItem(j).getName() == null)
                    {
                        // Items without a number get the next free one
                        MainFrame.lastMenuNumber = new Integer(MainFrame.lastMenuNumber.intValue() + 1);
                        itemNumber = MainFrame.lastMenuNumber;
                    } else
                    {
                        // The item's component name holds its number as decimal text, and a name
                        // that is not an integer makes new Integer throw NumberFormatException,
                        // ending the collection.
                        itemNumber = new Integer(Main.mainFrame.getJMenuBar().getMenu(i).getItem(j).getName());
                    }
                    (mc.getMenuItems()).add(new MenuItemClass(Main.mainFrame.getJMenuBar().getMenu(i).getItem(j).getText(), itemNumber));
                }

            array.add(mc);
        }

        return array;
    }
}

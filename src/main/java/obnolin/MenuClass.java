/*
 * Serializable bean for a named menu whose item list holds MenuItemClass entries or plain strings,
 * and which turns one entry into a JMenuItem on request.
 */
package obnolin;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JMenuItem;

public class MenuClass implements Serializable {

	String menuName;
	ArrayList menuItems = new ArrayList();
	Integer cardLayoutNumber;

	public MenuClass() {
		menuName = "";
	}

	

	public String getName() {
		return menuName;
	}

	public void setName(String name) {
		this.menuName = name;
	}

	public ArrayList getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(ArrayList menuItems) {
		this.menuItems = menuItems;
	}
	
	/**
	 * Names the item after its card layout number so a handler can find the card. If the entry is
	 * not a MenuItemClass, or building the item throws for another reason, the entry is treated as
	 * a String label instead.
	 */
	public JMenuItem getMenuItemAt(int index) {
		JMenuItem tempItem;
		try {
			tempItem = new JMenuItem(((MenuItemClass)menuItems.get(index)).getMenuItemName());
			tempItem.setName(((MenuItemClass)menuItems.get(index)).getCardLayoutNumber().toString());
		} catch (Exception nullPointerException) {
			tempItem = new JMenuItem((String)menuItems.get(index));
		}
		return tempItem;
	}

}

/*
 * Bean pairing a menu item label with a card layout number; MenuClass uses the number as the
 * created JMenuItem's component name.
 */
package obnolin;

public class MenuItemClass {

	String menuItemName;
	Integer cardLayoutNumber;

	public MenuItemClass() {

	}

	public MenuItemClass(String menuItemName, Integer cardLayoutNumber) {
		this.menuItemName = menuItemName;
		this.cardLayoutNumber = cardLayoutNumber;
	}

	public String getMenuItemName() {
		return menuItemName;
	}

	public void setMenuItemName(String name) {
		this.menuItemName = name;
	}

	public Integer getCardLayoutNumber() {
		return cardLayoutNumber;
	}

	public void setCardLayoutNumber(Integer number) {
		this.cardLayoutNumber = number;
	}

}

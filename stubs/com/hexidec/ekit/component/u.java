/* Stand-in for the font family box of the Ekit editor library (not available from a registry):
 * a combo box built from a Vector that takes no focus. */
package com.hexidec.ekit.component;

import java.util.Vector;

import javax.swing.JComboBox;

public class u extends JComboBox {

	public u(Vector items) {
		super(items);
		setFocusable(false);
	}
}

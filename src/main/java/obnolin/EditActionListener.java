package obnolin;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JList;

/**
 * Toolbar Cut, Copy and Paste: runs the transfer action named by the button's action command on
 * the comment list that last had the focus (clicking the button may take the focus itself).
 */
public class EditActionListener implements ActionListener, PropertyChangeListener {

	private JList focusOwner = null;

	public EditActionListener() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (e.getNewValue() instanceof JList)
			focusOwner = (JList) e.getNewValue();
	}

	public void actionPerformed(ActionEvent e) {
		if (focusOwner == null)
			return;
		Action action = focusOwner.getActionMap().get(e.getActionCommand());
		if (action != null)
			action.actionPerformed(new ActionEvent(focusOwner, ActionEvent.ACTION_PERFORMED, null));
	}
}

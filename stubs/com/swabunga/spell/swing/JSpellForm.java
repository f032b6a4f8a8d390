/* Stand-in for the spell-check form of the Jazzy library (not available from a registry):
 * a panel whose Cancel button ends the check and tells its action listeners. */
package com.swabunga.spell.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

public class JSpellForm extends JPanel implements ActionListener {

	private ArrayList listeners = new ArrayList();
	private com.swabunga.spell.event.a checkListener;

	public JSpellForm() {
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(this);
		add(cancel);
	}

	public void a(ActionListener listener) {
		listeners.add(listener);
	}

	public void a(com.swabunga.spell.event.a listener) {
		checkListener = listener;
	}

	public void actionPerformed(ActionEvent e) {
		if (checkListener != null)
			checkListener.e();
		for (int i = 0; i < listeners.size(); i++)
			((ActionListener) listeners.get(i)).actionPerformed(e);
	}
}

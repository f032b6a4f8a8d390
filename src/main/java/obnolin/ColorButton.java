/*
 * Keeps the button's background and the dialog's colour in step: the constructor copies
 * dialog.color, and a click opens a chooser seeded with it.
 */
package obnolin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * The text dialog's colour button: shows the text colour, and a click picks another.
 */
public class ColorButton extends JButton implements ActionListener {

	final TextStyleDialog dialog;

	public ColorButton(TextStyleDialog textStyleDialog) {
		dialog = textStyleDialog;
		setPreferredSize(new Dimension(40, 20));
		setBackground(dialog.color);
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		Color chosen = JColorChooser.showDialog(dialog, "Text Colour", dialog.color);
		// A null result means the chooser was cancelled, so the dialog's colour, the button and
		// the preview stay as they were.
		if (chosen != null) {
			dialog.color = chosen;
			setBackground(chosen);
			dialog.updatePreview();
		}
	}
}

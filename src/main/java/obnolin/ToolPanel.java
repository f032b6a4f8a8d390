/*
 * Keeps the swatch's background equal to the canvas's drawColor, which it reads at construction
 * and writes on each chosen colour.
 */
package obnolin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * The photo editor's colour swatch: shows the drawing colour, and a click picks another.
 */
public class ToolPanel extends JPanel {

	final ImageEditPanel canvas;
	final ImageEditDialog dialog;

	public ToolPanel(ImageEditPanel imageEditPanel, ImageEditDialog imageEditDialog) {
		canvas = imageEditPanel;
		dialog = imageEditDialog;
		setPreferredSize(new Dimension(30, 20));
		setBorder(BorderFactory.createLineBorder(Color.BLACK));
		setBackground(canvas.drawColor);
		setToolTipText("Click to choose the drawing colour");
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Color chosen = JColorChooser.showDialog(dialog, "Drawing Colour", canvas.drawColor);
				// Cancelling the chooser returns null and leaves both the drawing colour and the
				// swatch unchanged.
				if (chosen != null) {
					canvas.drawColor = chosen;
					setBackground(chosen);
				}
			}
		});
	}
}

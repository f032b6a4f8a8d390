/*
 * Shows a JTextPane with a Style menu and a Print button that renders the pane onto one PDF page
 * with iText. The bold and italic actions toggle input attributes. The color and format actions
 * open modal dialogs; the dialog buttons store their results in fields of the anonymous action,
 * and those fields are read once setVisible returns. printToPdf sizes the pane and draws its root
 * view into an iText Graphics2D, using a transform scaled by pointScale and the getInnerBounds
 * rectangle. main shows the panel in a frame.
 */
package obnolin;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.io.FileOutputStream;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

public class JTextPaneToIText extends JPanel {

	/**
	 * Read once when the panel is built; pointScale below is 72 / this, so 96 dpi gives 0.75.
	 */
	int screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();

	// the pointScale variable contains the scaling factor for converting
	// screen
	// pixels to postscript points
	float pointScale = 72 / (float) screenResolution;

	JTextPane textPane;

	public JTextPaneToIText() {

		textPane = new JTextPane();
		// Given in screen pixels; the scroll pane shows this area.
		textPane.setPreferredSize(new Dimension(500, 500));
		JScrollPane scrollPane = new JScrollPane(textPane);
		JPanel panel = new JPanel();

		JButton print = new JButton("Print");
		print.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				printToPdf(textPane);
			}
		});
		// /formatting toolbar
		
		JMenuBar menuBar = new JMenuBar();
		JMenu styleMenu = new JMenu();
		styleMenu.setText("Style");
		
		// Toggles against the caret's input attributes, the style the next typed text would get,
		// and merges bold into the selection without replacing other attributes.
		Action boldAction = new StyledEditorKit.StyledTextAction("font-bold") {
			public String toString() {
				return "Bold";
			}

			public void actionPerformed(ActionEvent ae) {

				JEditorPane editor = getEditor(ae);
				if (editor != null) {
					boolean bold = !StyleConstants.isBold(getStyledEditorKit(
							editor).getInputAttributes());
					SimpleAttributeSet sas = new SimpleAttributeSet();
					StyleConstants.setBold(sas, bold);
					this.setCharacterAttributes(editor, sas, false);
				}
			}
		};
		boldAction.putValue(Action.NAME, "Bold");
		styleMenu.add(boldAction);
		
		Action italicAction = new StyledEditorKit.StyledTextAction("font-italic") {
			public String toString() {
				return "Italic";
			}

			public void actionPerformed(ActionEvent ae) {

				JEditorPane editor = getEditor(ae);

				if (editor != null) {

					// Same toggle rule as bold, applied to italic.
					boolean italic = !StyleConstants.isItalic(getStyledEditorKit(
							editor).getInputAttributes());

					// Toggle the italic attribute
					SimpleAttributeSet sas = new SimpleAttributeSet();
					StyleConstants.setItalic(sas, italic);

					this.setCharacterAttributes(editor, sas, false);
				}
			}
		};
		italicAction.putValue(Action.NAME, "Italic");
		styleMenu.add(italicAction);
		
		// The chooser, the dialog and the flags persist across invocations; the flags are reset at
		// the end so the next run starts clear.
		Action colorAction = new StyledEditorKit.StyledTextAction("foreground") {

			JColorChooser colorChooser = new JColorChooser();
			JDialog dialog = new JDialog();
			boolean noneChosen = false;
			boolean cancelled = false;
			private Color selectedColor;
			
			public void actionPerformed(ActionEvent ae) {
				
				// When getEditor finds no text component, the action falls back to this panel's
				// pane.
				JTextPane editor = (JTextPane)getEditor(ae);
				if (editor == null)
					editor = textPane;
				int caretPosition = editor.getSelectionStart();
				
				// The dialog starts from the color of the character at the selection start; black
				// is used if none is found.
				selectedColor = StyleConstants.getForeground(this.getStyledDocument(editor).getCharacterElement(caretPosition).getAttributes());
				
				if (selectedColor == null) {
					selectedColor = Color.black;
				}
				
				colorChooser.setColor(selectedColor);
				
				JButton okColorButton = new JButton("OK");
				okColorButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						selectedColor = colorChooser.getColor();
						dialog.dispose();
					}
				});
				
				JButton cancelColorButton = new JButton("Cancel");
				cancelColorButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						cancelled = true;
						dialog.dispose();
					}
				});
				
				JButton noneColorButton = new JButton("None");
				noneColorButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						noneChosen = true;
						dialog.dispose();
					}
				});
				
				JPanel colorFontPanel = new JPanel();
				colorFontPanel.add(okColorButton);
				colorFontPanel.add(noneColorButton);
				colorFontPanel.add(cancelColorButton);
				
				// The reused dialog is emptied before rebuilding so repeated runs don't stack
				// copies of the chooser and buttons.
				dialog.getContentPane().removeAll();
				dialog.getContentPane().setLayout(new BorderLayout());
				dialog.getContentPane().add(colorChooser, BorderLayout.CENTER);
				dialog.getContentPane().add(colorFontPanel, BorderLayout.SOUTH);
				
				dialog.setModal(true);
				dialog.pack();
				// Modal, so this call blocks until a button calls dispose and the flags below hold
				// the user's choice.
				dialog.setVisible(true);

				if (! cancelled) {
					AttributeSet set = null;
					// "None" closes without applying a color; closing the window without a button
					// reapplies the starting color.
					if (editor != null && selectedColor != null && ! noneChosen) {
						SimpleAttributeSet sas = new SimpleAttributeSet();
						StyleConstants.setForeground(sas, selectedColor);
						this.setCharacterAttributes(editor, sas, false);
					}
				}
				
				noneChosen = false;
				cancelled = false;
				
			}
		};
		colorAction.putValue(Action.NAME, "Color");
		
		styleMenu.add(colorAction);
		
		Action formatAction = new StyledEditorKit.StyledTextAction("Format Text") {

			private String selectedFamily;
			private float selectedSize;
			JDialog dialog;
			private boolean confirmed = false;
			JComboBox cboFamily;
			JComboBox cboSize;
			
			public String toString() {
				return "Format Text";
			}
			
			public void actionPerformed(ActionEvent ae) {
				JTextPane editor = (JTextPane) getEditor(ae);
				if (editor == null)
					editor = textPane;
				// Reset on each run so closing the dialog without OK applies nothing.
				confirmed = false;
				int caretPosition = editor.getSelectionStart();
				// The family and size of the character at the selection start preselect the
				// combos.
				AttributeSet as = this.getStyledDocument(editor).getCharacterElement(caretPosition).getAttributes();
				selectedFamily = StyleConstants.getFontFamily(as); 
				selectedSize = StyleConstants.getFontSize(as);
				
				// A new ownerless modal dialog is built on every run.
				dialog = new JDialog((JFrame) null, "Format Text", true);
				dialog.getContentPane().setLayout(new BorderLayout());
				
				JPanel textPanel = new JPanel();
				textPanel.setLayout(new GridLayout(2, 1));
				JPanel panel = new JPanel();
				
				panel.add(new JLabel("Font"));
		
				String[] fontNames;
		
				GraphicsEnvironment ge = GraphicsEnvironment
						.getLocalGraphicsEnvironment();
				fontNames = ge.getAvailableFontFamilyNames();
		
				cboFamily = new JComboBox();
				for (int i = 0; i < fontNames.length; i++) {
					cboFamily.addItem(fontNames[i]);
				}
				
				cboFamily.setSelectedItem(selectedFamily);
				
				panel.add(cboFamily);
				textPanel.add(panel);
				JPanel sizePanel = new JPanel();
				sizePanel.add(new JLabel("Size"));
		
				cboSize = new JComboBox();
				// Editable, so a typed size comes back as a String while listed sizes come back as
				// Float.
				cboSize.setEditable(true);
				cboSize.addItem(new Float(4));
				cboSize.addItem(new Float(8));
				cboSize.addItem(new Float(12));
				cboSize.addItem(new Float(16));
				cboSize.addItem(new Float(20));
				cboSize.addItem(new Float(24));
		
				// Float equality selects a listed size such as 12; other sizes show as the
				// editable text.
				cboSize.setSelectedItem(new Float(selectedSize));
		
				sizePanel.add(cboSize);
				textPanel.add(sizePanel);
				
				JButton okFormatButton = new JButton("OK");
				okFormatButton.addActionListener(new ActionListener() {
					
					public void actionPerformed(ActionEvent ae) {
						confirmed = true;
						dialog.dispose();
						selectedFamily = (String) cboFamily.getSelectedItem();
						// toString then parseFloat accepts both a Float item and typed text such
						// as "10.5".
						selectedSize = Float.parseFloat(cboSize.getSelectedItem().toString());
						

					}
				});
				JButton cancelFormatButton = new JButton("Cancel");
				cancelFormatButton.addActionListener(new ActionListener() {
					
					public void actionPerformed(ActionEvent ae) {
						dialog.dispose();
					}
				});
				
				JPanel formatButtonPanel = new JPanel();
				formatButtonPanel.add(okFormatButton);
				formatButtonPanel.add(cancelFormatButton);
				
				
				dialog.getContentPane().add(textPanel, BorderLayout.CENTER);
				dialog.getContentPane().add(formatButtonPanel, BorderLayout.SOUTH);
				
				dialog.pack();
				dialog.setVisible(true);
				
				AttributeSet set = null;
		
				if (editor != null && confirmed) {
					SimpleAttributeSet sas = new SimpleAttributeSet();
					StyleConstants.setFontFamily(sas, selectedFamily);
					// The cast truncates, so 10.5 becomes 10.
					StyleConstants.setFontSize(sas, (int) selectedSize);
					setCharacterAttributes(editor, sas, false);
				}
				
			}
			
			
		};
		formatAction.putValue(Action.NAME, "Format Text");
		styleMenu.add(formatAction);
		
		menuBar.add(styleMenu);
		panel.add(menuBar);
		
		panel.add(print);

		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.NORTH);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Sizes the pane, opens a 612×792-point page, scales pane pixels by pointScale, and paints a
	 * white background, the text view and a black frame. Errors are printed and reported in a
	 * dialog.
	 */
	public void printToPdf(JTextPane jtp) {
		try {

			// to fill pages with text best set height to a multiple of font
			// height

			jtp.setBounds(0, 0, (int) toPoints(554), (int) toPoints(732));

			// make iText Document
			Document doc = new Document();
			// FileOutputStream truncates any existing file at this path.
			FileOutputStream fos = new FileOutputStream("c:/test.pdf");
			PdfWriter writer = PdfWriter.getInstance(doc, fos);

			// Set before open so that it applies to the first page.
			doc.setPageSize(new com.lowagie.text.Rectangle(612, 792));

			doc.open();
			PdfContentByte cb = writer.getDirectContent();
			// Paired with restoreState after drawing so that the graphics state changes stay
			// local.
			cb.saveState();

			cb.concatCTM(1F, 0, 0, 1F, 0, 0);

			// make a 2D context to draw with
			DefaultFontMapper mapper = new DefaultFontMapper();
			// The mapper looks up the AWT fonts used by the pane among the font files in this
			// directory.
			mapper.insertDirectory("c:/windows/fonts");
			Graphics2D g2d = cb.createGraphics(612, 792, mapper, true, .95F);

			// scale pixels of JTextPane to points of PDF
			AffineTransform transform = new AffineTransform();

			// offset the origin
			transform.translate(toPoints(20), toPoints(20));

			// set scale
			transform.scale(pointScale, pointScale);

			// inform 2D context of transform
			g2d.transform(transform);

			// set default background color
			g2d.setColor(Color.WHITE);

			// Drawn in pane pixel coordinates, so the scale maps the filled rectangle onto the
			// page in points.
			g2d.fill(jtp.getBounds());

			// paint the text pane's view inside its insets
			java.awt.Rectangle r = getInnerBounds(jtp);
			// Paints the view hierarchy directly into the inset area, so no on-screen rendering is
			// needed; the setBounds call above keeps getInnerBounds from returning null.
			jtp.getUI().getRootView(jtp).paint(g2d, r);

			// draw a box around the JTextPane rendering
			// originX, originY plus width and height
			g2d.setColor(Color.black);

			g2d.draw(jtp.getBounds());

			// Disposing the graphics completes the drawing into the content byte before the state
			// is restored and the document is closed.
			g2d.dispose();

			cb.restoreState();
			doc.close();
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "The PDF could not be written: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	public float toPoints(int pixels) {
		// Returns pixels × screenResolution / 72; at 96 dpi, 72 gives 96.
		return (float) pixels / pointScale;
	}

	public static void main(String[] args) {

		JFrame frame = new JFrame("JTextPaneToIText");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new JTextPaneToIText());
		frame.pack();
		frame.setVisible(true);

	}

	/**
	 * Returns the pane's area in its own coordinates minus insets, or null when the width or
	 * height is zero; a 738×976 pane with insets of 3 gives (3, 3, 732, 970).
	 */
	protected java.awt.Rectangle getInnerBounds(JTextPane pane) {
		java.awt.Rectangle bounds = pane.getBounds();

		if (bounds.width > 0 && bounds.height > 0) {
			// The origin is zeroed because the root view paints relative to the pane, not to its
			// parent.
			bounds.y = 0;
			bounds.x = 0;
			Insets insets = pane.getInsets();

			bounds.x += insets.left;
			bounds.y += insets.top;
			bounds.width -= insets.left + insets.right;
			bounds.height -= insets.top + insets.bottom;

			return bounds;

		}

		return null;
	}

}

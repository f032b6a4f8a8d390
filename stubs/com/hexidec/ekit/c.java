/* Stand-in for the Ekit HTML editor panel (not available from a registry): a small style toolbar
 * over a JTextPane holding text/html, and the conversion of its styled text into an iText table. */
package com.hexidec.ekit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

import com.hexidec.ekit.component.u;
import com.lowagie.text.Chunk;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

public class c extends JPanel {

	private JTextPane pane = new JTextPane();
	private JToolBar toolBar = new JToolBar();

	public c() {
		this(true, true);
	}

	public c(boolean flag) {
		this(flag, true);
	}

	/** The flags choose the original's menus and bars; the stand-in always shows its one toolbar. */
	public c(boolean flag1, boolean flag2) {
		super(new BorderLayout());
		pane.setContentType("text/html");
		toolBar.setFloatable(false);
		toolBar.add(new StyledEditorKit.BoldAction()).setText("B");
		toolBar.add(new StyledEditorKit.ItalicAction()).setText("I");
		toolBar.add(new StyledEditorKit.UnderlineAction()).setText("U");
		toolBar.add(new StyledEditorKit.AlignmentAction("Left", StyleConstants.ALIGN_LEFT)).setText("Left");
		toolBar.add(new StyledEditorKit.AlignmentAction("Center", StyleConstants.ALIGN_CENTER)).setText("Center");
		toolBar.add(new StyledEditorKit.AlignmentAction("Right", StyleConstants.ALIGN_RIGHT)).setText("Right");
		final u sizeBox = new u(new Vector(java.util.Arrays.asList(new String[] { "10", "12", "14", "16", "18", "24" })));
		sizeBox.setSelectedItem("12");
		sizeBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int size = Integer.parseInt((String) sizeBox.getSelectedItem());
				new StyledEditorKit.FontSizeAction("size", size).actionPerformed(new ActionEvent(pane, 0, ""));
				pane.requestFocusInWindow();
			}
		});
		toolBar.add(sizeBox);
		JButton colorButton = new JButton("Color");
		colorButton.setFocusable(false);
		colorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color chosen = JColorChooser.showDialog(c.this, "Text Color", Color.BLACK);
				if (chosen != null)
					new StyledEditorKit.ForegroundAction("color", chosen).actionPerformed(new ActionEvent(pane, 0, ""));
			}
		});
		toolBar.add(colorButton);
		add(toolBar, BorderLayout.NORTH);
		add(new JScrollPane(pane), BorderLayout.CENTER);
	}

	/** The text pane. */
	public JTextPane a() {
		return pane;
	}

	/** Lays the editor out again. */
	public void b() {
		revalidate();
	}

	/**
	 * The styled text as a one-column, borderless table with one cell: a paragraph per paragraph of
	 * the text, with its alignment, and a chunk per run with its font, size, style and colour.
	 */
	public PdfPTable c() {
		StyledDocument doc = pane.getStyledDocument();
		PdfPCell cell = new PdfPCell();
		cell.setBorderWidth(0);
		int offset = 0;
		while (offset < doc.getLength()) {
			Element paragraphElement = doc.getParagraphElement(offset);
			Paragraph paragraph = new Paragraph();
			paragraph.setAlignment(alignment(paragraphElement.getAttributes()));
			for (int i = 0; i < paragraphElement.getElementCount(); i++) {
				Element run = paragraphElement.getElement(i);
				try {
					String text = doc.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset());
					paragraph.add(new Chunk(text, font(run.getAttributes())));
				} catch (Exception e) {
					System.out.println("Could not read the text: " + e);
				}
			}
			cell.addElement(paragraph);
			offset = Math.max(paragraphElement.getEndOffset(), offset + 1);
		}
		if (doc.getLength() == 0)
			cell.addElement(new Paragraph(" "));
		PdfPTable table = new PdfPTable(1);
		table.getDefaultCell().setBorderWidth(0);
		table.addCell(cell);
		return table;
	}

	private static int alignment(AttributeSet attributes) {
		Object align = attributes.getAttribute(CSS.Attribute.TEXT_ALIGN);
		if (align == null)
			align = attributes.getAttribute(HTML.Attribute.ALIGN);
		String value = align == null ? "" : align.toString();
		if (value.equals("center"))
			return com.lowagie.text.Element.ALIGN_CENTER;
		if (value.equals("right"))
			return com.lowagie.text.Element.ALIGN_RIGHT;
		if (value.equals("justify"))
			return com.lowagie.text.Element.ALIGN_JUSTIFIED;
		return com.lowagie.text.Element.ALIGN_LEFT;
	}

	private static com.lowagie.text.Font font(AttributeSet attributes) {
		int style = (StyleConstants.isBold(attributes) ? com.lowagie.text.Font.BOLD : 0)
				| (StyleConstants.isItalic(attributes) ? com.lowagie.text.Font.ITALIC : 0)
				| (StyleConstants.isUnderline(attributes) ? com.lowagie.text.Font.UNDERLINE : 0);
		Color color = attributes.isDefined(StyleConstants.Foreground) || attributes.isDefined(CSS.Attribute.COLOR)
				? StyleConstants.getForeground(attributes) : Color.BLACK;
		return FontFactory.getFont(StyleConstants.getFontFamily(attributes), StyleConstants.getFontSize(attributes), style, color);
	}
}

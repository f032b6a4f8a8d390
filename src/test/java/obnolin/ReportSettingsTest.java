/*
 * Checks that report settings reach the generated PDF: section colours and print order, item
 * letters and Roman numerals, rating names, and the company logo. row maps a section's tab name to
 * its current index, which changes as rows are moved, so it is called again each time it is
 * needed. The first two tests undo their template changes in finally blocks so later reports are
 * not affected.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.awt.event.ActionEvent;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.Test;

public class ReportSettingsTest {

	/**
	 * Linear search over the report tabs; fails with AssertionError when no tab has that name.
	 */
	static int row(String section) {
		for (int i = 0; i < ReportTabbedPane.getTabbedPaneCount(); i++) {
			if (ReportTabbedPane.getTabbedPane(i).getTabName().equals(section))
				return i;
		}
		throw new AssertionError("no section " + section);
	}

	@Test
	public void sectionColorsAndPrintOrderShapeTheReport() throws Exception {
		InspectionTest.fill();
		final SectionColorsPanel colors = new SectionColorsPanel();
		try {
			Ui.edt(new Runnable() {
				public void run() {
					// Turning PRINT off for Grounds drops its items, such as Driveway, from the
					// report.
					colors.model.setValueAt(Boolean.FALSE, row("Grounds"), SectionColorsPanel.PRINT);
					colors.table.setRowSelectionInterval(row("Kitchen"), row("Kitchen"));
					// Two moves up take Kitchen from row 2 to row 0, which the first assert
					// checks.
					colors.moveUpButton.doClick();
					colors.moveUpButton.doClick();
					colors.model.setValueAt(Color.BLUE, row("Kitchen"), SectionColorsPanel.HEADER);
					FontInfo font = new FontInfo();
					font.LoadFontInfo("Courier", 30f, java.awt.Font.BOLD, Color.RED);
					colors.model.setValueAt(font, row("Kitchen"), SectionColorsPanel.FONT);
				}
			});
			assertEquals(0, row("Kitchen"));
			assertEquals(Color.BLUE, ReportTabbedPane.getTabbedPane(0).getHeaderBackgroundColor());
			assertEquals(30f, ReportTabbedPane.getTabbedPane(0).getTextFont().getSize(), 0f);
			final FontCellEditor fontEditor = new FontCellEditor();
			Ui.answer("Save");
			Ui.edt(new Runnable() {
				public void run() {
					// The editor is loaded with Kitchen's font, now at row 0, and its edit action
					// is fired; with Save given and nothing changed, the style is expected to stay
					// BOLD.
					fontEditor.getTableCellEditorComponent(colors.table, colors.model.getValueAt(row("Kitchen"), SectionColorsPanel.FONT), true, 0, SectionColorsPanel.FONT);
					fontEditor.actionPerformed(new ActionEvent(fontEditor, 0, "edit"));
				}
			});
			assertEquals("saved unchanged", java.awt.Font.BOLD, ((FontInfo) fontEditor.getCellEditorValue()).getFontStyle());
			// Runs of whitespace are folded to single spaces so phrases broken across lines still
			// match, and Kitchen's first item must come before Roof's.
			String text = PdfText.of(ReportTest.generate("order")).replaceAll("\\s+", " ");
			assertTrue(text, text.indexOf("1. Range Type") < text.indexOf("1. Roof Condition"));
			assertFalse(text, text.contains("Driveway"));
		} finally {
			Ui.edt(new Runnable() {
				public void run() {
					// Undoes the changes: Grounds is printed again, and two moves down return
					// Kitchen from row 0 to row 2.
					colors.model.setValueAt(Boolean.TRUE, row("Grounds"), SectionColorsPanel.PRINT);
					colors.table.setRowSelectionInterval(0, 0);
					colors.moveDownButton.doClick();
					colors.moveDownButton.doClick();
				}
			});
		}
	}

	@Test
	public void itemLettersAndSectionRomanNumeralsWhenChosen() throws Exception {
		InspectionTest.fill();
		MainFrame.template.setAlphabetForItems(true);
		MainFrame.template.setUseRomanNumerals(true);
		MainFrame.template.setReportHeaderLayout(1);
		try {
			String text = PdfText.of(ReportTest.generate("numbered")).replaceAll("\\s+", " ");
			// Header layout 1 is expected to print page numbers in the form Page N of M.
			assertTrue("second header layout's page number", text.matches(".*Page 2 of \\d+.*"));
			assertTrue(text, text.contains("I. Roof"));
			assertTrue(text, text.contains("III. Kitchen"));
			assertTrue(text, text.contains("B. Gutters"));
			assertTrue(text, text.contains("Item: A Roof Condition"));
		} finally {
			MainFrame.template.setAlphabetForItems(false);
			MainFrame.template.setUseRomanNumerals(false);
			MainFrame.template.setReportHeaderLayout(0);
		}
		// Worked values: 27 is one past Z, giving AA, and 1994 is M + CM + XC + IV.
		assertEquals("AA", ListNumbering.toLetter(27));
		assertEquals("MCMXCIV", ListNumbering.toRoman(1994));
	}

	@Test
	public void ratingNamesChangeOnSaveAndNotOnCancel() throws Exception {
		Ui.frame();
		final Object first = MainFrame.template.getRatingNames().get(0);
		Consumer rename = new Consumer() {
			public void accept(Object panel) {
				((RatingSettingsPanel) panel).table.setValueAt("Great", 0, 1);
			}
		};
		// The same rename is tried twice: with Cancel the first name must stay, and with Save it
		// becomes Great.
		Ui.answer("Cancel", rename);
		Ui.click("onRatings");
		assertEquals(first, MainFrame.template.getRatingNames().get(0));
		Ui.answer("Save", rename);
		Ui.click("onRatings");
		assertEquals("Great", MainFrame.template.getRatingNames().get(0));
		// Puts the original first name back on the list returned by getRatingNames, for later
		// tests.
		MainFrame.template.getRatingNames().set(0, first);
	}

	/**
	 * Depth-first search for the first button labelled Add Photo; a JButton has its text checked
	 * instead of being searched as a container, and null means none was found.
	 */
	static JButton addPhotoButton(Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Object child = c.getComponent(i);
			JButton found = child instanceof JButton ? (JButton) child : child instanceof Container ? addPhotoButton((Container) child) : null;
			if (found != null && found.getText().equals("Add Photo"))
				return found;
		}
		return null;
	}

	@Test
	public void aCompanyLogoStaysWhenTheChosenFileIsNoImage() throws Exception {
		Ui.frame();
		File logo = new File("Data/CompanyLogo.png");
		// A real 40 × 20 PNG is written as the logo and its size recorded, so an unchanged length
		// shows that the failed pick did not overwrite it.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", logo);
		long size = logo.length();
		File notes = new File("notes.png").getAbsoluteFile();
		// notes.png holds plain text, so it has an image name but no image data.
		java.nio.file.Files.write(notes.toPath(), "inspection notes".getBytes());
		final LogoPanel panel = new LogoPanel();
		Ui.answer(notes);
		Thread error = Ui.answer(Integer.valueOf(JOptionPane.OK_OPTION));
		Ui.edt(new Runnable() {
			public void run() {
				addPhotoButton(panel).doClick();
			}
		});
		assertTrue(Ui.answered(error));
		assertEquals(size, logo.length());
		logo.delete();
	}
}

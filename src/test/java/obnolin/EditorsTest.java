/*
 * Exercises the editors: saving the contract pane and marking misspelt words in it, adding and
 * removing documents, and the report font settings. field reads a private member by name, and
 * several tests call private methods through reflection, so these names must match the
 * declarations exactly. The first-run test and the formatting test put the documents folder and
 * the template's font and shade back when they finish.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JComboBox;
import javax.swing.JTextPane;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.cos.COSName;
import org.junit.Test;

public class EditorsTest {

	/**
	 * getDeclaredField looks only at the runtime class itself, so a field inherited from a
	 * superclass raises NoSuchFieldException; setAccessible lets private fields be read.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void theContractIsSavedWithItsStylesForTheNextStart() throws Exception {
		final JTextPane contract = Ui.frame().contractPanel.getTextPane();
		Ui.edt(new Runnable() {
			public void run() {
				contract.setText("<html><body><p><b>Agreement</b> <font color=\"#ff0000\">fee due</font></p></body></html>");
			}
		});
		Ui.click("onSaveContract");
		// The saved contract is read back as the first object of the XML file and is expected to
		// be the HTML string itself.
		XMLDecoder d = new XMLDecoder(new FileInputStream("Data/Contract.xml"));
		String saved = (String) d.readObject();
		d.close();
		// Passing saved as the message shows the whole stored text when a check fails.
		assertTrue(saved, saved.contains("<b>Agreement</b>"));
		assertTrue(saved, saved.contains("#ff0000"));
	}

	@Test
	public void aMisspeltWordIsMarked() throws Exception {
		final JTextPane contract = Ui.frame().contractPanel.getTextPane();
		Ui.edt(new Runnable() {
			public void run() {
				contract.setText("The inspectr checked the roof");
			}
		});
		// Polls up to 100 times at 100 ms, about 10 s, because the marking may appear only after
		// setText returns.
		for (int i = 0; i < 100 && contract.getHighlighter().getHighlights().length == 0; i++)
			Thread.sleep(100);
		// Exactly one mark is expected, and its start offset plus the 8 characters of inspectr
		// locate the misspelt word.
		assertEquals(1, contract.getHighlighter().getHighlights().length);
		int start = contract.getHighlighter().getHighlights()[0].getStartOffset();
		assertEquals("inspectr", contract.getDocument().getText(start, 8));
	}

	@Test
	public void aRemovedDocumentLeavesTheTemplate() throws Exception {
		final DocumentSelectionPanel documents = Ui.frame().documentsPanel;
		final DocumentPanel[] made = new DocumentPanel[1];
		Ui.edt(new Runnable() {
			public void run() {
				made[0] = new DocumentPanel("Old Notes");
				// The document is registered under the section at tab index 1, so its removal must
				// also clear that entry from the template.
				MainFrame.template.updateDocumentLocation(ReportTabbedPane.getTabbedPane(1).getPaneId(), made[0].getFileName());
				documents.updateComboBox();
			}
		});
		final File file = new File("Data/Documents/" + made[0].getFileName());
		assertTrue(file.exists());
		Ui.answer(Integer.valueOf(0));
		Ui.edt(new Runnable() {
			public void run() {
				try {
					((JComboBox) field(documents, "documentComboBox")).setSelectedItem(made[0].getFileName());
					// removeDocument is private and takes an ActionEvent; wrapping null in an
					// Object array passes one null argument rather than a null argument array.
					Method remove = DocumentSelectionPanel.class.getDeclaredMethod("removeDocument", java.awt.event.ActionEvent.class);
					remove.setAccessible(true);
					remove.invoke(documents, new Object[] { null });
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// Removal is expected to delete the file and drop its pane mapping, which then looks up as
		// null.
		assertFalse(file.exists());
		assertEquals(null, MainFrame.template.getPaneIDForFileName(made[0].getFileName()));
	}

	@Test
	public void aFirstRunListsNoDocumentsRemovesNoneAndANewDocumentKeepsTheOneOfItsName() throws Exception {
		final DocumentSelectionPanel documents = Ui.frame().documentsPanel;
		// Data/Documents is moved aside so the panels see a first run with no documents folder.
		File folder = new File("Data/Documents"), aside = new File("Data/Documents.aside");
		folder.renameTo(aside);
		final DocumentPanel[] made = new DocumentPanel[2];
		Ui.edt(new Runnable() {
			public void run() {
				try {
					// Removing from a freshly built panel with nothing chosen must not throw; any
					// exception is rethrown and fails the test.
					Method remove = DocumentSelectionPanel.class.getDeclaredMethod("removeDocument", java.awt.event.ActionEvent.class);
					remove.setAccessible(true);
					remove.invoke(new DocumentSelectionPanel(), new Object[] { null });
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				documents.updateComboBox();
				made[0] = new DocumentPanel("Radon Notes");
				made[0].getTextPane().setText("first notes");
				made[0].save();
				// A second panel with the same name is made after the first one is saved, and the
				// check below expects the first file to still hold its notes.
				made[1] = new DocumentPanel("Radon Notes");
			}
		});
		// With no documents, the combo box is expected to still start with its prompt item.
		assertEquals("Select A Document", ((JComboBox) field(documents, "documentComboBox")).getItemAt(0));
		assertTrue(new String(java.nio.file.Files.readAllBytes(new File(folder, made[0].getFileName()).toPath())).contains("first notes"));
		// Cleanup deletes both panels' files and then the folder before renaming the original
		// back; File.delete only removes a directory that is empty.
		new File(folder, made[0].getFileName()).delete();
		new File(folder, made[1].getFileName()).delete();
		folder.delete();
		aside.renameTo(folder);
	}

	@Test
	public void formattingSetsTheCommentFontAndItemShadeTheReportUses() throws Exception {
		InspectionTest.fill();
		// The current font and shade are captured so the finally block can restore the template
		// for later tests.
		final FontInfo before = MainFrame.template.getDamageNormalFont();
		final Color shade = MainFrame.template.getItemDescriptionShadeColor();
		try {
			Ui.edt(new Runnable() {
				public void run() {
					try {
						FontInfo saved = new FontInfo();
						// The template starts from DejaVu Serif 14 bold red, so the asserts can
						// show that choosing a family in the panel replaces only the family.
						saved.LoadFontInfo("DejaVu Serif", 14, java.awt.Font.BOLD, Color.RED);
						MainFrame.template.setDamageNormalFont(saved);
						FontPreviewPanel normal = new ReportStylePanel().normalDamageFontPanel;
						((JComboBox) field(normal, "fontFamilyBox")).setSelectedItem("DejaVu Sans Mono");
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					MainFrame.template.setItemDescriptionShadeColor(Color.YELLOW);
				}
			});
			// Only the family is expected to change, while size, style and colour stay as set
			// above; the delta 0 makes the float size compare exactly.
			assertEquals("DejaVu Sans Mono", MainFrame.template.getDamageNormalFont().getFontFamilyName());
			assertEquals(14, MainFrame.template.getDamageNormalFont().getFontSize(), 0);
			assertEquals(java.awt.Font.BOLD, MainFrame.template.getDamageNormalFont().getFontStyle());
			assertEquals(Color.RED, MainFrame.template.getDamageNormalFont().getFontColor());
			// Each page's font resources are collected by name; contains is used because an
			// embedded name may carry a prefix, and PDF font names write DejaVu Sans Mono without
			// spaces.
			PDDocument pdf = PDDocument.load(ReportTest.generate("formatted"));
			String fonts = "";
			for (PDPage page : pdf.getPages())
				for (COSName name : page.getResources().getFontNames())
					fonts += page.getResources().getFont(name).getName() + " ";
			pdf.close();
			assertTrue(fonts, fonts.contains("DejaVuSansMono"));
		} finally {
			MainFrame.template.setDamageNormalFont(before);
			MainFrame.template.setItemDescriptionShadeColor(shade);
		}
	}
}

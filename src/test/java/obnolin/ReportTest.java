/*
 * Builds a full report and checks its text. photo writes a plain 64 × 48 JPEG under a given name,
 * and generate runs the private promptReportFile with a chosen output path and returns that file;
 * other test classes use both to make their reports. The report test fills the inspection, adds
 * cover, item and end photos, a document and a footer, then checks the PDF's graphics-state
 * balance and its text.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ReportTest {

	static File photo(String name) throws Exception {
		File file = new File(name + ".jpg").getAbsoluteFile();
		// The image is all black because a new TYPE_INT_RGB image starts with every pixel set to
		// 0.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	/** Writes the report as Generate Report does, up to the PDF viewer (the host's part). */
	static File generate(String name) throws Exception {
		final File pdf = new File("Client Reports/" + name + ".pdf").getAbsoluteFile();
		// The parent folder is created so Client Reports exists on a first run.
		pdf.getParentFile().mkdirs();
		Ui.answer(pdf);
		Ui.edt(new Runnable() {
			public void run() {
				try {
					// promptReportFile is private, so it is reached by reflection; checked
					// exceptions are wrapped because Runnable.run cannot throw them.
					Method m = MainFrame.class.getDeclaredMethod("promptReportFile");
					m.setAccessible(true);
					m.invoke(Main.mainFrame);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return pdf;
	}

	@Test
	public void reportHoldsCoverItemsPhotosDocumentsEarthquakeAndSummary() throws Exception {
		InspectionTest.fill();
		final File cover = photo("front"), item = photo("roof"), end = photo("garage");
		Ui.edt(new Runnable() {
			public void run() {
				PhotoPage page = PhotoPage.getPage(0);
				page.slot1.loadPhoto(cover);
				page.slot2.popupMenuWillBecomeVisible(null);
				page.slot2.areaBox.setSelectedItem("Roof");
				page.slot2.itemBox.setSelectedIndex(1);
				page.slot2.loadPhoto(item);
				page.slot2.captionField.setText("Worn shingles");
				page.slot3.loadPhoto(end);
				page.slot3.captionField.setText("Garage door");
				page.slot3.printAtEndBox.doClick();
				DocumentPanel document = new DocumentPanel("Terms of Inspection");
				document.getTextPane().setText("<html><body><p><b>Scope and limits of the inspection</b></p></body></html>");
				document.save();
				// The document is attached to the section at tab index 0 so that its text appears
				// in the report.
				MainFrame.template.updateDocumentLocation(ReportTabbedPane.getTabbedPane(0).getPaneId(), document.getFileName());
				MainFrame.footerPanel.getTextPane().setText("Footer of the cover page");
			}
		});
		File pdf = generate("report");
		// On each page every q must be matched by a Q; PdfText counts the pages where the two
		// differ.
		assertEquals(0, PdfText.unbalancedPages(pdf));
		// Whitespace is folded to single spaces so phrases split across lines still match.
		String text = PdfText.of(pdf).replaceAll("\\s+", " ");
		assertTrue(text, text.contains("Inspection prepared for: Ann Buyer"));
		assertTrue(text, text.contains("12 Elm St, Springfield CA"));
		assertTrue(text, text.contains("Footer of the cover page"));
		assertTrue(text, text.contains("Scope and limits of the inspection"));
		assertTrue(text, text.contains("Roof Condition"));
		assertTrue(text, text.contains("Roof covering in good condition"));
		assertTrue(text, text.contains("Materials: Asphalt shingle, Tile"));
		assertTrue(text, text.contains("Worn shingles"));
		assertTrue(text, text.contains("Garage door"));
		assertTrue(text, text.contains("Foundation type Raised (crawl space)"));
		// The summary is expected to list item 1 with the red status chosen in fill, after a page
		// reference.
		assertTrue(text, text.matches(".*Report Summary.*Page \\d+ Item: 1 Roof Condition Missing shingles observed.*"));
	}
}

/*
 * Drives the photo pages: the Add Page tab, batch import from a folder, clearing, and the image
 * editor's save and error paths. The tests read PhotoPage's static pages and PhotoSlot.photoInfos
 * directly. Background work is waited for by polling with Thread.sleep for up to about 10 s.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.junit.Test;

public class PhotosTest {

	@Test
	public void anAddPageTabAddsAPageBeforeIt() throws Exception {
		Ui.frame();
		Ui.edt(new Runnable() {
			public void run() {
				PhotoTabs tabs = MainFrame.photoTabs;
				int pages = tabs.getTabCount();
				// Selecting the last tab, Add Page, is expected to insert a page before it: with 3
				// tabs, index 2 becomes Photos 3 and Add Page moves to index 3.
				tabs.setSelectedIndex(pages - 1);
				assertEquals(pages + 1, tabs.getTabCount());
				assertEquals("Photos " + pages, tabs.getTitleAt(pages - 1));
				assertEquals("Add Page", tabs.getTitleAt(pages));
				assertTrue(tabs.getComponentAt(pages - 1) == PhotoPage.getPage(pages - 1));
			}
		});
	}

	@Test
	public void batchAddFillsSlotsFromAFolderAndClearEmptiesThem() throws Exception {
		Ui.frame();
		File folder = new File("batch").getAbsoluteFile();
		folder.mkdirs();
		// Four 20 × 10 black JPEGs make up the import folder.
		for (int i = 0; i < 4; i++)
			ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "p" + i + ".jpg"));
		Ui.edt(new Runnable() {
			public void run() {
				PhotoPage.resetPages(true);
			}
		});
		Ui.answer("OK");
		Ui.answer(folder);
		Ui.edt(new Runnable() {
			public void run() {
				PhotoPage.importPhotos();
			}
		});
		// The four photos skip the cover slot, so three fill page 0's slots 2 to 4 and the fourth
		// goes to page 1's slot 1; that slot being filled marks the import as done.
		for (int i = 0; i < 100 && PhotoPage.getPage(1).slot1.photo == null; i++)
			Thread.sleep(100);
		assertTrue("the cover slot is left blank", PhotoPage.getPage(0).slot1.photo == null);
		// photoInfos keeps an entry with no file name at index 0 for the blank cover slot, and
		// index 1 is the photo in slot2.
		assertEquals(null, ((PhotoInfo) PhotoSlot.photoInfos.get(0)).getFileName());
		assertTrue(PhotoSlot.photoInfos.get(1) == PhotoPage.getPage(0).slot2.photo);
		assertEquals(4, MainFrame.savedPhotoFiles.size());
		final File filler = ReportTest.photo("filler");
		Ui.edt(new Runnable() {
			public void run() {
				// Every empty slot on every page gets the filler photo, so the next import finds
				// no free slot on the existing pages.
				for (int i = 0; i < PhotoPage.pages.size(); i++) {
					PhotoSlot[] slots = { PhotoPage.getPage(i).slot1, PhotoPage.getPage(i).slot2, PhotoPage.getPage(i).slot3, PhotoPage.getPage(i).slot4 };
					for (int j = 0; j < slots.length; j++)
						if (slots[j].photo == null)
							slots[j].loadPhoto(filler);
				}
			}
		});
		Ui.answer("OK");
		Ui.answer(folder);
		Ui.edt(new Runnable() {
			public void run() {
				PhotoPage.importPhotos();
			}
		});
		// Waits until an eleventh page exists and its last slot holds a photo; the assert then
		// checks that the folder went onto new pages.
		for (int i = 0; i < 100 && (PhotoPage.pages.size() < 11 || PhotoPage.getPage(10).slot4.photo == null); i++)
			Thread.sleep(100);
		assertTrue("a second folder goes onto a new page when the pages are full", PhotoPage.getPage(10).slot4.photo != null);
		Ui.edt(new Runnable() {
			public void run() {
				PhotoPage.resetPages(true);
			}
		});
		// After the reset photoInfos is expected to be empty, while the tab count stays at 11.
		assertEquals(0, PhotoSlot.photoInfos.size());
		assertEquals(11, MainFrame.photoTabs.getTabCount());
	}

	@Test
	public void anEditedPhotoIsSavedIntoItsSlotAndNotIntoTheNextPhoto() throws Exception {
		Ui.frame();
		final File photo = ReportTest.photo("edit");
		final PhotoSlot slot = PhotoPage.getPage(0).slot4;
		final ImageEditDialog[] dialog = new ImageEditDialog[1];
		Ui.edt(new Runnable() {
			public void run() {
				slot.loadPhoto(photo);
				slot.editButton.doClick();
				dialog[0] = slot.editDialog;
				dialog[0].cropImage(dialog[0].canvas.icon, 10, 5, 10, 30);
				// The canvas font is set before TextStyleDialog is built, and the dialog is
				// expected to preselect that family.
				dialog[0].canvas.font = new java.awt.Font("DejaVu Sans", java.awt.Font.BOLD, 20);
				TextStyleDialog style = new TextStyleDialog(dialog[0].canvas);
				assertEquals("DejaVu Sans", style.fontList.getSelectedValue());
				style.dispose();
				dialog[0].canvas.rotateImage(90.0);
			}
		});
		Thread unsaved = Ui.answer(Integer.valueOf(JOptionPane.OK_OPTION));
		Ui.edt(new Runnable() {
			public void run() {
				// Every write to /dev/full fails for lack of space, so saveImage is expected to
				// report the error.
				dialog[0].canvas.saveImage(new File("/dev/full"));
			}
		});
		assertTrue("a save onto a full disk is told", Ui.answered(unsaved));
		Ui.edt(new Runnable() {
			public void run() {
				dialog[0].saveExitButton.doClick();
			}
		});
		// 48 × 64 is the 64 × 48 source with its sides swapped by the 90-degree turn, read from
		// the slot's own file.
		BufferedImage edited = ImageIO.read(slot.file);
		assertEquals(48, edited.getWidth());
		assertEquals(64, edited.getHeight());
		// join waits at most 1 s for the editor thread before checking that it has ended.
		dialog[0].canvas.thread.join(1000);
		assertFalse("the editor stops when it saves and exits", dialog[0].canvas.thread.isAlive());
		Ui.edt(new Runnable() {
			public void run() {
				slot.loadPhoto(photo);
			}
		});
		// Reloading the source puts an unturned 64-wide image back in the slot's file.
		assertEquals(64, ImageIO.read(slot.file).getWidth());
		final File broken = new File("broken.jpg").getAbsoluteFile();
		// A text file named .jpg is loaded, and opening the editor on it is expected to show an
		// error and leave the dialog hidden.
		java.nio.file.Files.write(broken.toPath(), "no image".getBytes());
		Thread error = Ui.answer(Integer.valueOf(JOptionPane.OK_OPTION));
		Ui.edt(new Runnable() {
			public void run() {
				slot.loadPhoto(broken);
				slot.editButton.doClick();
			}
		});
		assertTrue(Ui.answered(error));
		assertFalse(slot.editDialog.isVisible());
	}
}

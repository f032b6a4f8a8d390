package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PhotosTest {

	@Test
	public void anAddPageTabAddsAPageBeforeIt() throws Exception {
		Ui.frame();
		Ui.edt(new Runnable() {
			public void run() {
				PhotoTabs tabs = MainFrame.photoTabs;
				int pages = tabs.getTabCount();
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
		for (int i = 0; i < 100 && PhotoPage.getPage(1).slot1.photo == null; i++)
			Thread.sleep(100);
		assertTrue("the cover slot is left blank", PhotoPage.getPage(0).slot1.photo == null);
		assertEquals(null, ((PhotoInfo) PhotoSlot.photoInfos.get(0)).getFileName());
		assertTrue(PhotoSlot.photoInfos.get(1) == PhotoPage.getPage(0).slot2.photo);
		assertEquals(4, MainFrame.savedPhotoFiles.size());
		Ui.edt(new Runnable() {
			public void run() {
				PhotoPage.resetPages(true);
			}
		});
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
				dialog[0].canvas.rotateImage(90.0);
				dialog[0].saveExitButton.doClick();
			}
		});
		BufferedImage edited = ImageIO.read(slot.file);
		assertEquals(48, edited.getWidth());
		assertEquals(64, edited.getHeight());
		dialog[0].canvas.thread.join(1000);
		assertFalse("the editor stops when it saves and exits", dialog[0].canvas.thread.isAlive());
		Ui.edt(new Runnable() {
			public void run() {
				slot.loadPhoto(photo);
			}
		});
		assertEquals(64, ImageIO.read(slot.file).getWidth());
	}
}

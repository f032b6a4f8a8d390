/*
 * Checks that comment lists edited on damage panels reach the saved template and move correctly
 * between panels. savedTableInfo opens the zip at MainFrame.templateFilePath and decodes its
 * DamagePanelTables.xml entry, so the first test can compare the saved data with what it entered.
 * The second test drives the panels' transfer handlers with private clipboards and then reads the
 * damageStatuses lists directly.
 */
package obnolin;

import static org.junit.Assert.assertEquals;

import java.awt.datatransfer.Clipboard;
import java.beans.XMLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.TransferHandler;

import org.junit.Test;

public class CommentsTest {

	/** The damage panel's entry in the saved template. */
	static DamagePanelTableInfo savedTableInfo(String fullName) throws Exception {
		// The decoder reads straight from the zip stream, which getNextEntry has positioned at the
		// start of the matching entry's data.
		ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(MainFrame.templateFilePath));
		for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
			if (e.getName().equals("DamagePanelTables.xml")) {
				// The entry is expected to hold one ArrayList of DamagePanelTableInfo objects, and
				// the first one whose name equals fullName is returned.
				ArrayList infos = (ArrayList) new XMLDecoder(zip).readObject();
				for (int i = 0; i < infos.size(); i++) {
					if (((DamagePanelTableInfo) infos.get(i)).getName().equals(fullName))
						return (DamagePanelTableInfo) infos.get(i);
				}
			}
		}
		// Reached when there is no DamagePanelTables.xml entry or none of its infos has the name,
		// so a missing save fails the test here.
		throw new AssertionError("not saved: " + fullName);
	}

	@Test
	public void commentsEditedInEditCommentsModeAreKeptBySaveTemplate() throws Exception {
		Ui.frame();
		final DamagePanel gutters = InspectionTest.damagePanel("RoofGutters");
		Ui.edt(new Runnable() {
			public void run() {
				gutters.setDamageStatuses(new Vector(Arrays.asList(new String[] { "b gutter", "c gutter", "a gutter" })));
			}
		});
		Ui.click("onCommentsOn");
		Ui.edt(new Runnable() {
			public void run() {
				// Trace of the list: the sort turns b, c, a into a, b, c; moving index 2 up gives
				// a, c, b; deleting index 0 leaves c, b, which is the order asserted below.
				gutters.sortButton.doClick();
				gutters.statusList.setSelectedIndices(new int[] { 2 });
				gutters.moveUpButton.doClick();
				gutters.statusList.setSelectedIndices(new int[] { 0 });
				gutters.deleteButton.doClick();
				gutters.separatorBox.setSelectedIndex(2);
				gutters.descriptionField.setText("Gutter notes:");
			}
		});
		// The save happens only after comments mode is left, so the edits must outlive that
		// switch.
		Ui.click("onCommentsOff");
		Ui.click("onSaveTemplate");
		DamagePanelTableInfo saved = savedTableInfo("RoofGutters");
		assertEquals(Arrays.asList(new String[] { "c gutter", "b gutter" }), saved.getDamageStatusVector());
		assertEquals(2, saved.getSeparatorChoice());
		assertEquals("Gutter notes:", saved.getDescription());
	}

	@Test
	public void commentsCutFromOneSectionAndPastedIntoAnotherStayMovedAndCanBeCutAgain() throws Exception {
		Ui.frame();
		final DamagePanel from = InspectionTest.damagePanel("GroundsWalkways");
		final DamagePanel to = InspectionTest.damagePanel("GroundsDriveway");
		Ui.edt(new Runnable() {
			public void run() {
				from.setDamageStatuses(new Vector(Arrays.asList(new String[] { "one", "two", "three" })));
				to.setDamageStatuses(new Vector(Arrays.asList(new String[] { "four" })));
				// A Clipboard built with a name is private to this test and is not the system
				// clipboard.
				Clipboard clipboard = new Clipboard("comments");
				from.statusList.setSelectedIndices(new int[] { 0, 2 });
				// Indices 0 and 2 select one and three, and a MOVE export is expected to take them
				// out of the source list.
				from.statusList.getTransferHandler().exportToClipboard(from.statusList, clipboard, TransferHandler.MOVE);
				to.statusList.getTransferHandler().importData(to.statusList, clipboard.getContents(null));
			}
		});
		// After the paste, from keeps only two, to has one and three appended after four, and the
		// source's table info is expected to show two as its first entry as well.
		assertEquals(Arrays.asList(new String[] { "two" }), from.damageStatuses);
		assertEquals(Arrays.asList(new String[] { "four", "one", "three" }), to.damageStatuses);
		assertEquals("two", from.getTableInfo().getDamageStatusVector().get(0));
		Ui.edt(new Runnable() {
			public void run() {
				to.statusList.setSelectedIndices(new int[] { 1, 2 });
				// Indices 1 and 2 are the pasted one and three; this clipboard is never read, so
				// the assertion shows that a MOVE export on its own removes them.
				to.statusList.getTransferHandler().exportToClipboard(to.statusList, new Clipboard("again"), TransferHandler.MOVE);
			}
		});
		assertEquals(Arrays.asList(new String[] { "four" }), to.damageStatuses);
	}
}

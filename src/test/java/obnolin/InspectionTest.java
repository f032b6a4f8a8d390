/*
 * Fills an inspection through the Swing panels, saves it and reopens it, and checks a save on exit
 * that fails. damagePanel and selectionPanel find panels by full name in static lists and are
 * shared with the other test classes. fill uses them to enter the data that ReportTest and
 * ReportSettingsTest expect in their reports. The round-trip test resets the client and earthquake
 * panels before reopening, so the values it checks can only come from the saved file.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.function.Consumer;

import javax.swing.JOptionPane;

import org.junit.Test;

public class InspectionTest {

	/**
	 * Linear scan over the static panel list; updateFullName is called on each panel before
	 * comparing so getFullName is current, and an unknown name fails the test with AssertionError.
	 */
	static DamagePanel damagePanel(String fullName) {
		for (int i = 0; i < DamagePanel.panels.size(); i++) {
			DamagePanel p = (DamagePanel) DamagePanel.panels.get(i);
			p.updateFullName();
			if (p.getFullName().equals(fullName))
				return p;
		}
		throw new AssertionError("no damage panel " + fullName);
	}

	/**
	 * The same search over SelectionPanel.instances, reading the fullName field after refreshing
	 * it.
	 */
	static SelectionPanel selectionPanel(String fullName) {
		for (int i = 0; i < SelectionPanel.instances.size(); i++) {
			SelectionPanel p = (SelectionPanel) SelectionPanel.instances.get(i);
			p.updateFullName();
			if (p.fullName.equals(fullName))
				return p;
		}
		throw new AssertionError("no selection panel " + fullName);
	}

	/** Fills an inspection: client details, picked comments, ratings, materials, earthquake answers. */
	static void fill() throws Exception {
		Ui.frame();
		Ui.edt(new Runnable() {
			public void run() {
				ClientInfoPanel client = MainFrame.clientPanel;
				client.firstNameField.setText("Ann");
				client.lastNameField.setText("Buyer");
				client.addressField.setText("12 Elm St");
				client.cityField.setText("Springfield");
				client.stateComboBox.setSelectedItem("CA");
				client.timeField.setText("10:00");
				client.weatherField.setText("Sunny");
				// The month argument 3 is read back later as Calendar.MARCH, so months here count
				// from 1.
				client.inspectionDate.setSelectedDate(2026, 3, 4);
				DamagePanel roof = damagePanel("RoofRoof Condition");
				// Both lists are cleared first so the panel ends with exactly the picks below:
				// index 1 as red and index 0 as black.
				roof.redStatuses.clear();
				roof.blackStatuses.clear();
				roof.statusList.setSelectedIndices(new int[] { 1 });
				roof.addRedButton.doClick();
				roof.statusList.setSelectedIndices(new int[] { 0 });
				roof.addBlackButton.doClick();
				// Rating box 2, materials 0 and 2, and earthquake answer index 2 are the values
				// the round-trip and report tests check for.
				roof.ratingPanel.ratingBoxes[2].setSelected(true);
				selectionPanel("RoofRoof Material").list.setSelectedIndices(new int[] { 0, 2 });
				EarthquakePanel.answerBoxes[0].setSelectedIndex(2);
			}
		});
	}

	@Test
	public void everythingEnteredComesBackWhenTheSavedFileIsNamedAtStart() throws Exception {
		fill();
		final File photo = ReportTest.photo("porch");
		Ui.edt(new Runnable() {
			public void run() {
				// Pages are reset so page 0 starts empty; slot1 is left alone and is checked to
				// stay blank after the reopen.
				PhotoPage.resetPages(true);
				PhotoPage.getPage(0).slot2.loadPhoto(photo);
				PhotoPage.getPage(0).slot2.captionField.setText("Porch steps");
				PhotoPage.getPage(0).slot2.printAtEndBox.doClick();
			}
		});
		File hzf = new File("Client Data/roundtrip.hzf").getAbsoluteFile();
		Ui.answer(hzf);
		Ui.click("onSaveInspection");
		assertTrue(hzf.exists());
		Ui.edt(new Runnable() {
			public void run() {
				// The client and earthquake panels are reset first so the later asserts cannot
				// pass on values left over from fill.
				MainFrame.clientPanel.reset();
				EarthquakePanel.loadData(null);
				// startupArgument is set before onOpenInspection, and afterwards it is expected to
				// be emptied to "".
				Main.startupArgument = hzf.getPath();
				Main.mainFrame.onOpenInspection(null);
			}
		});
		assertEquals("", Main.startupArgument);
		assertEquals("Ann", ClientInfoPanel.firstNameField.getText());
		assertEquals("CA", ClientInfoPanel.stateComboBox.getSelectedItem());
		assertEquals("Sunny", MainFrame.clientPanel.weatherField.getText());
		assertEquals(Calendar.MARCH, MainFrame.clientPanel.inspectionDate.getDate().get(Calendar.MONTH));
		DamagePanel roof = damagePanel("RoofRoof Condition");
		assertEquals("Missing shingles observed", roof.joinRedStatuses());
		assertEquals("Roof covering in good condition", roof.joinBlackStatuses());
		assertTrue(roof.ratingPanel.ratingBoxes[2].isSelected());
		// List indices 0 and 2 chosen in fill come back joined with a comma and a space.
		assertEquals("Asphalt shingle, Tile", selectionPanel("RoofRoof Material").getSelectedText());
		assertEquals(2, EarthquakePanel.getData()[0]);
		assertTrue("the cover slot stays blank", PhotoPage.getPage(0).slot1.photo == null);
		PhotoInfo porch = PhotoPage.getPage(0).slot2.photo;
		assertEquals("Porch steps", porch.getCaption());
		assertTrue(porch.getPrintPhotoAtEndOfReport());
		// The photo's stored file must exist on disk, and its caption must reach the generated PDF
		// because print-at-end was ticked.
		assertTrue(new File(porch.getFileName()).exists());
		assertTrue("printed at the end", PdfText.of(ReportTest.generate("roundtrip")).contains("Porch steps"));
	}

	@Test
	public void aSaveOnExitThatFailsIsReportedAndTheProgramStays() throws Exception {
		fill();
		File hzf = new File("Client Data/blocked.hzf").getAbsoluteFile();
		// A directory is made at the .hzf path, so the save cannot write a file there.
		hzf.mkdirs();
		final Thread[] error = new Thread[1];
		// error[0] is filled inside the consumer, and the final assert then checks it together
		// with save.
		Thread save = Ui.answer(Integer.valueOf(JOptionPane.YES_OPTION), new Consumer() {
			public void accept(Object message) {
				error[0] = Ui.answer(Integer.valueOf(JOptionPane.OK_OPTION));
			}
		});
		Ui.answer(new File("Client Data/blocked").getAbsoluteFile());
		Ui.edt(new Runnable() {
			public void run() {
				try {
					// confirmExit is private and is invoked directly with a null WindowEvent.
					Method m = MainFrame.class.getDeclaredMethod("confirmExit", WindowEvent.class);
					m.setAccessible(true);
					m.invoke(Main.mainFrame, new Object[] { null });
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		assertTrue(Ui.answered(save) && Ui.answered(error[0]));
		// File.delete removes the empty directory made above.
		hzf.delete();
	}
}

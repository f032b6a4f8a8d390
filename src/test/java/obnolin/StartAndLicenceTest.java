/*
 * Tests that the program starts in evaluation mode, keeps company details across a write and
 * reload, and stays in evaluation mode when an invalid licence file is loaded. All three tests
 * drive the one main window that Ui.frame starts once for the whole run, so state one test leaves
 * behind is visible to the next. The menus helper is also used by the other test classes to read
 * the menu bar's order.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import javax.swing.JMenuBar;

import org.junit.Test;

public class StartAndLicenceTest {

	/**
	 * Joins the menu titles, each followed by a comma, so a bar holding File and Edit gives
	 * "File,Edit,"; the trailing comma lets patterns end every name with ",".
	 */
	static String menus() {
		JMenuBar bar = Main.mainFrame.getJMenuBar();
		String names = "";
		for (int i = 0; i < bar.getMenuCount(); i++)
			names += bar.getMenu(i).getText() + ",";
		return names;
	}

	@Test
	public void startShowsTheTemplateMenusAfterTheEvaluationDialog() throws Exception {
		Ui.frame();
		assertTrue(Ui.licenceDialogAtStart);
		// substring(0, 18) takes exactly "Home Inspector Pro", which is 18 characters; a shorter
		// title would throw instead of failing the assertion.
		assertEquals("Home Inspector Pro", Main.mainFrame.getTitle().substring(0, 18));
		// The ".*" parts allow any template menus before Interior and before Photos.
		assertTrue(menus(), menus().matches("File,Edit,Internet,Report Settings,.*Interior,.*Photos,About,"));
	}

	@Test
	public void companyDetailsAreKeptButTheLicensedNamesAreNotEditable() throws Exception {
		Ui.frame();
		final InspectorInfoPanel card = MainFrame.inspectorPanel;
		Ui.edt(new Runnable() {
			public void run() {
				try {
					card.addressField.setText("1 Main St");
					card.emailField.setText("office@example.com");
					InspectorInfoPanel.firstNameField.setText("Someone Else");
					// writeCompanyInfoFile is private, so reflection calls it the way the program
					// does.
					Method write = MainFrame.class.getDeclaredMethod("writeCompanyInfoFile");
					write.setAccessible(true);
					write.invoke(Main.mainFrame);
					// Clearing the address before reloading proves the value read back came from
					// the file, not from the field.
					card.addressField.setText("");
					Main.mainFrame.loadCompanyInfo();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		assertTrue(new File("Data/CompanyInfo.enc").exists());
		assertEquals("1 Main St", card.addressField.getText());
		assertEquals("office@example.com", card.emailField.getText());
		// The name typed into the field is not kept; the reload restores the evaluation name.
		assertEquals("DEMO VERSION", InspectorInfoPanel.firstNameField.getText());
		assertFalse(InspectorInfoPanel.companyNameField.isEditable());
	}

	@Test
	public void aFileThatIsNoLicenceLeavesEvaluationMode() throws Exception {
		Ui.frame();
		File notALicence = new File("notalicence.enc").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(notALicence);
		out.write("not a licence".getBytes());
		out.close();
		// Both answering threads must be running before the click, because the handler's dialogs
		// block inside the event-thread call; one thread answers only the file chooser, the other
		// only the option dialog that shows again.
		Ui.answer(notALicence);
		Thread dialogAgain = Ui.answer("Use Evaluation Version");
		Ui.click("onLoadLicense");
		assertTrue(Ui.answered(dialogAgain));
		assertEquals("DEMO VERSION", MainFrame.companyInfo.getInspectorName());
		assertEquals(null, MainFrame.companyInfo.getExpirationDate());
	}
}

/*
 * Starts the small stand-alone parts and checks what each one shows or keeps: the text-to-PDF
 * window, the spell-check form's cancel, the help page and the login details.
 */
package obnolin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;

import org.junit.Test;

import com.swabunga.spell.swing.JSpellForm;

public class SmallProgramsTest {

	@Test
	public void theTextToPdfPanelStartsInAWindow() throws Exception {
		Ui.edt(new Runnable() {
			public void run() {
				JTextPaneToIText.main(new String[0]);
			}
		});
		JFrame shown = null;
		Window[] windows = Window.getWindows();
		// Looks through every open window for a showing JFrame whose content starts with the
		// JTextPaneToIText panel; that window is disposed so it does not outlive the test.
		for (int i = 0; i < windows.length; i++)
			if (windows[i].isShowing() && windows[i] instanceof JFrame && ((JFrame) windows[i]).getContentPane().getComponent(0) instanceof JTextPaneToIText)
				shown = (JFrame) windows[i];
		assertTrue(shown != null);
		shown.dispose();
	}

	@Test
	public void theSpellCheckFormsCancelEndsTheCheckAndHidesTheDialog() throws Exception {
		// One-element arrays let the anonymous classes set values that the asserts read after the
		// runnable has finished.
		final boolean[] ended = new boolean[1];
		final com.swabunga.spell.swing.a[] dialog = new com.swabunga.spell.swing.a[1];
		Ui.edt(new Runnable() {
			public void run() {
				dialog[0] = new com.swabunga.spell.swing.a(new Frame(), "Spelling", false);
				dialog[0].a(new com.swabunga.spell.event.a() {
					public void e() {
						ended[0] = true;
					}
				});
				// The form is taken as the first component of the content pane, and its first
				// child is the button that gets pressed.
				JSpellForm form = (JSpellForm) dialog[0].getContentPane().getComponent(0);
				((JButton) form.getComponent(0)).doClick();
			}
		});
		assertTrue(ended[0]);
		assertFalse(dialog[0].isVisible());
	}

	@Test
	public void aboutHelpShowsTheHelpPage() throws Exception {
		Ui.frame();
		Ui.edt(new Runnable() {
			public void run() {
				// The About menu is taken to be the last menu in the bar, and its first item opens
				// help.
				JMenu about = Main.mainFrame.getJMenuBar().getMenu(Main.mainFrame.getJMenuBar().getMenuCount() - 1);
				about.getItem(0).doClick();
			}
		});
		HelpBroker help = Main.mainFrame.helpBroker;
		assertTrue(help.isDisplayed());
		assertTrue(help.getCurrentID().getIDString().equals("overview"));
		// Help is hidden again so its window does not stay open for later tests.
		help.setDisplayed(false);
	}

	@Test
	public void loginInformationIsKeptForTheUpload() throws Exception {
		Ui.frame();
		Ui.answer("OK", new java.util.function.Consumer() {
			public void accept(Object panel) {
				((LoginPanel) panel).usernameField.setText("inspector7");
				((LoginPanel) panel).passwordField.setText("pw");
			}
		});
		// The consumer fills the login fields, and the asserts then read the same values back from
		// companyInfo.
		Ui.click("onLoginSettings");
		assertTrue(MainFrame.companyInfo.getUsername().equals("inspector7"));
		assertTrue(MainFrame.companyInfo.getPassword().equals("pw"));
	}
}

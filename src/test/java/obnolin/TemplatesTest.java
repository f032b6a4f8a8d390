/*
 * Saves the current template under a new file and template name through the Save dialog, then
 * opens it again through the Open dialog. It checks that the opened template has the new name, the
 * Exterior and Interior menus, and four pages across panes 1001 and 1002. The Save dialog's fields
 * are set through EditorsTest.field before the dialog is answered.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.function.Consumer;

import javax.swing.JTextField;

import org.junit.Test;

public class TemplatesTest {

	@Test
	public void aTemplateSavedUnderANewNameOpensWithItsSections() throws Exception {
		Ui.frame();
		// Deleting the file first makes the exists check prove that this save wrote it.
		new File("Data/Mine.tpz").delete();
		// The answer is queued before the click so that it is waiting when the handler's modal
		// dialog opens.
		Ui.answer("Save", new Consumer() {
			public void accept(Object panel) {
				try {
					((JTextField) EditorsTest.field(panel, "fileNameField")).setText("Mine.tpz");
					((JTextField) EditorsTest.field(panel, "templateNameField")).setText("My template");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		Ui.click("onSaveTemplateAs");
		assertTrue(new File("Data/Mine.tpz").exists());
		Ui.answer("Open", new Consumer() {
			public void accept(Object panel) {
				((TemplateChooserPanel) panel).templateList.setSelectedValue("Mine.tpz", false);
			}
		});
		Ui.click("onOpenTemplate");
		assertTrue(MainFrame.templateFilePath.endsWith("Mine.tpz"));
		assertEquals("My template", MainFrame.template.getTemplateName());
		String menus = StartAndLicenceTest.menus();
		assertTrue(menus, menus.matches("File,Edit,Internet,Report Settings,Exterior,Interior,Photos,About,"));
		assertEquals(4, ReportTabbedPane.getTabbedPaneById(1001).getPanelCount() + ReportTabbedPane.getTabbedPaneById(1002).getPanelCount());
		InspectionTest.damagePanel("KitchenSink");
	}
}

/*
 * Tests the template editor's tree and page wizard against the shared main window, with all Swing
 * work run on the event thread through Ui.edt. The wizard test adds pages of every layout to the
 * Roof section and removes them again. The drag test reorders menus and moves a section, then
 * drags both back. Both restore what they changed because later tests see the same templates. The
 * rename test double-clicks a menu row and answers the input dialog it opens.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.tree.TreePath;

import org.junit.Test;

public class TemplateEditorTest {

	/**
	 * Walks the editor's tree depth first and returns the first node whose MenuEntry text matches.
	 * The root is skipped before the cast. A missing node throws AssertionError, so a wrong name
	 * fails the test rather than returning null.
	 */
	static DeepLeafTreeNode node(MenuEditorPanel editor, String text) {
		Enumeration e = editor.rootNode.depthFirstEnumeration();
		while (e.hasMoreElements()) {
			DeepLeafTreeNode n = (DeepLeafTreeNode) e.nextElement();
			if (!n.isRoot() && ((MenuEntry) n.getUserObject()).getText().equals(text))
				return n;
		}
		throw new AssertionError("no tree node " + text);
	}

	/** Opens the page wizard on a section, as the Add button under its pages does. */
	static CardPanel wizard(MenuEditorPanel editor, DeepLeafTreeNode section) {
		// Sets both the tree selection and the static selectedNode before firing right_add. The
		// wizard it opens is then read from the right side of the split pane.
		editor.menuTree.setSelectionPath(new TreePath(section.getPath()));
		MenuEditorPanel.selectedNode = section;
		editor.actionPerformed(new ActionEvent(editor, 0, "right_add"));
		return (CardPanel) MenuEditorPanel.splitPane.getRightComponent();
	}

	@Test
	public void theWizardAddsPagesOfEveryLayoutTwiceInARow() throws Exception {
		Ui.frame();
		Ui.edt(new Runnable() {
			public void run() {
				MenuEditorPanel editor = new MenuEditorPanel();
				DeepLeafTreeNode roof = node(editor, "Roof");
				ReportTabbedPane pane = ReportTabbedPane.getTabbedPaneById(((MenuEntry) roof.getUserObject()).menuId.intValue());
				int before = pane.getPanelCount();
				for (int round = 0; round < 2; round++) {
					CardPanel cards = wizard(editor, roof);
					// Card 0 is the start page, and cards 1 to 6 are the six page layouts filled
					// below.
					assertTrue("the start page shows", cards.cardPanel.getComponent(0).isVisible());
					// One row per layout, read as: damage panel 1, damage panel 2, selection panel
					// 1, selection panel 2. A null entry or a short row leaves that name unset,
					// and the last entry also names the tab. For example, row { "E", null, "F" }
					// in round 0 gives tab "Page 0F", damage panel "E0" and selection panel "F0".
					String[][] names = { { "A" }, { "B", "C" }, { null, null, "D" }, { "E", null, "F" }, { null, null, "G", "H" }, { "I", null, "J", "K" } };
					for (int card = 1; card <= 6; card++) {
						WizardPanel page = (WizardPanel) cards.cardPanel.getComponent(card);
						String[] n = names[card - 1];
						page.tabName = "Page " + round + n[n.length - 1];
						if (n[0] != null) page.damagePanelName1 = n[0] + round;
						if (n.length > 1 && n[1] != null) page.damagePanelName2 = n[1] + round;
						if (n.length > 2) page.selectionPanelName1 = n[2] + round;
						if (n.length > 3) page.selectionPanelName2 = n[3] + round;
						page.getFinishButton().doClick();
					}
				}
				// Six layouts times two rounds is 12 new pages.
				assertEquals(before + 12, pane.getPanelCount());
				// The last page comes from row { "I", null, "J", "K" } of round 1: one damage
				// panel and two selection panels.
				CommentList last = pane.getPanel(pane.getPanelCount() - 1);
				assertEquals(1, last.getDamagePanelCount());
				assertEquals(2, last.getSelectionPanelCount());
				last.getDamagePanel(0).updateFullName();
				// The full name is the section name followed by the panel name, so "Roof" and "I1"
				// give "RoofI1".
				assertEquals("RoofI1", last.getDamagePanel(0).getFullName());
				// Removing from the end down to before keeps the remaining indices valid.
				// Afterwards the names the pages used, such as RoofA0, are free again.
				for (int i = pane.getPanelCount() - 1; i >= before; i--)
					pane.removePanel(i, true);
				assertFalse(DamagePanel.isNameTaken("RoofA0"));
			}
		});
	}

	@Test
	public void menusAndSectionsDraggedInTheTreeShowInTheMenuBar() throws Exception {
		Ui.frame();
		Ui.edt(new Runnable() {
			public void run() {
				MenuEditorPanel editor = new MenuEditorPanel();
				DragTreePolicy drag = new DragTreePolicy(editor.menuTree, 0);
				DeepLeafTreeNode exterior = node(editor, "Exterior"), interior = node(editor, "Interior");
				// A move is refused when the target is the node itself or a section rather than a
				// menu.
				assertFalse("not onto itself", drag.move(exterior, exterior));
				assertFalse("a section is no menu", drag.move(exterior, node(editor, "Kitchen")));
				assertTrue(drag.move(interior, exterior));
				assertTrue(drag.move(node(editor, "Grounds"), interior));
				editor.updateMenuBar();
				// Dropping Interior onto Exterior places it just before Exterior in the menu bar.
				assertTrue(StartAndLicenceTest.menus(), StartAndLicenceTest.menus().contains("Interior,Exterior,"));
				// Menu 4 follows File, Edit, Internet and Report Settings, so it is now Interior,
				// and Grounds shows as its third item.
				assertEquals("Grounds", Main.mainFrame.getJMenuBar().getMenu(4).getItem(2).getText());
				// These two moves put Grounds and the menu order back for later tests.
				assertTrue(drag.move(node(editor, "Grounds"), node(editor, "Exterior")));
				assertTrue(drag.move(node(editor, "Exterior"), node(editor, "Interior")));
				editor.updateMenuBar();
			}
		});
		assertTrue(StartAndLicenceTest.menus(), StartAndLicenceTest.menus().contains("Exterior,Interior,"));
	}

	@Test
	public void aMenuRenamedInTheTreeTakesItsNewName() throws Exception {
		Ui.frame();
		// A one-element array carries the editor out of the anonymous Runnable, which can only
		// capture final locals.
		final MenuEditorPanel[] editor = new MenuEditorPanel[1];
		Ui.edt(new Runnable() {
			public void run() {
				editor[0] = new MenuEditorPanel();
			}
		});
		// The answer is queued before the double click, because the input dialog opened from the
		// click blocks the event thread until it is answered.
		Thread rename = Ui.answer("Outside");
		Ui.edt(new Runnable() {
			public void run() {
				Rectangle row = editor[0].menuTree.getPathBounds(new TreePath(node(editor[0], "Exterior").getPath()));
				// A MOUSE_CLICKED event with click count 2, two pixels inside the Exterior row's
				// bounds, acts as the double click.
				editor[0].menuTree.dispatchEvent(new MouseEvent(editor[0].menuTree, MouseEvent.MOUSE_CLICKED, 0, 0, row.x + 2, row.y + 2, 2, false));
			}
		});
		assertTrue(Ui.answered(rename));
		assertEquals("Outside", ((MenuEntry) node(editor[0], "Outside").getUserObject()).getText());
	}
}

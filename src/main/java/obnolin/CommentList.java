/*
 * Builds one section page from two name arrays: each damage name gets a DamagePanel stacked in one
 * column and each selection name a SelectionPanel in one row, numbered from MainFrame's static
 * counters. Copies of the name arrays are kept so toSavedPanel can rebuild a SavedPanel, the
 * reverse of the SavedPanel constructor. clear takes the panels out of their classes' static
 * registries before dropping them. Many getters are aliases returning the same count, panel or
 * title.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 * One page (tab) of a report section: its damage panels (ratings and comments) above its
 * selection panels (materials). New panels take fresh ids from MainFrame.
 */
public class CommentList extends JPanel {

	ArrayList damagePanels = new ArrayList();
	ArrayList selectionPanels = new ArrayList();
	String[] damagePanelNames;
	String[] selectionPanelNames;
	String displayName;
	int menuNumber = 0;
	boolean printChoice = true;

	/**
	 * The name arrays are cloned, so later changes to the caller's arrays do not reach this page
	 * or toSavedPanel.
	 */
	public CommentList(String[] damageNames, String[] selectionNames, String title) {
		super(new BorderLayout());
		damagePanelNames = damageNames.clone();
		selectionPanelNames = selectionNames.clone();
		displayName = title;
		JPanel damageBox = new JPanel(new GridLayout(0, 1));
		for (int i = 0; i < damageNames.length; i++) {
			// The post-increment gives each panel the current counter and then advances it: with
			// the counter at 7 and three names, the panels get 7, 8 and 9 and the counter is left
			// at 10. clear never gives ids back.
			DamagePanel panel = new DamagePanel(damageNames[i], true, MainFrame.nextDamagePanelNumber++);
			damagePanels.add(panel);
			damageBox.add(panel);
		}
		JPanel selectionBox = new JPanel(new GridLayout(1, 0));
		for (int i = 0; i < selectionNames.length; i++) {
			SelectionPanel panel = new SelectionPanel(selectionNames[i], MainFrame.nextSelectionPanelNumber++);
			selectionPanels.add(panel);
			selectionBox.add(panel);
		}
		// With damage panels, they take the centre and the selections sit at the bottom; with
		// none, the selections fill the centre and the empty damage box goes to the top.
		add(damageBox, damageNames.length > 0 ? BorderLayout.CENTER : BorderLayout.NORTH);
		add(selectionBox, damageNames.length > 0 ? BorderLayout.SOUTH : BorderLayout.CENTER);
	}

	public CommentList(SavedPanel saved) {
		this(saved.getDamagePanelNamesAsArray(), saved.getSelectionPanelNamesAsArray(), saved.getPanelName());
	}

	/**
	 * Runs the main constructor first, then stores menuNumber; the page's display name comes from
	 * title.
	 */
	public CommentList(String[] damageNames, String[] selectionNames, String tabName, int menuNumber, String title) {
		this(damageNames, selectionNames, title);
		this.menuNumber = menuNumber;
	}

	public int getDamagePanelCount() {
		return damagePanels.size();
	}

	public int getDamageCount() {
		return getDamagePanelCount();
	}

	public int getDamageSectionCount() {
		return getDamagePanelCount();
	}

	public int getSelectionPanelCount() {
		return selectionPanels.size();
	}

	public int getSelectionCount() {
		return getSelectionPanelCount();
	}

	public int getSelectionSectionCount() {
		return getSelectionPanelCount();
	}

	/**
	 * An out-of-range index returns null instead of throwing, so callers must check the result.
	 */
	public DamagePanel getDamagePanel(int i) {
		return i >= 0 && i < damagePanels.size() ? (DamagePanel) damagePanels.get(i) : null;
	}

	public DamagePanel getDamageSection(int i) {
		return getDamagePanel(i);
	}

	public SelectionPanel getSelectionPanel(int i) {
		return i >= 0 && i < selectionPanels.size() ? (SelectionPanel) selectionPanels.get(i) : null;
	}

	public SelectionPanel getSelectionSection(int i) {
		return getSelectionPanel(i);
	}

	public String getTitle() {
		return displayName;
	}

	public String getPageName() {
		return displayName;
	}

	public String getTabName() {
		return displayName;
	}

	public void setTabName(String name) {
		displayName = name;
	}

	public String[] getDamagePanelNames() {
		return damagePanelNames;
	}

	public String[] getSelectionPanelNames() {
		return selectionPanelNames;
	}

	/**
	 * Changes only the stored name array that toSavedPanel uses; panels already built keep the
	 * name they were given. There is no index check, so a bad index throws.
	 */
	public void setDamagePanelName(int i, String name) {
		damagePanelNames[i] = name;
	}

	public void setSelectionPanelName(int i, String name) {
		selectionPanelNames[i] = name;
	}

	public int getMenuNumber() {
		return menuNumber;
	}

	public void refresh() {
		revalidate();
		repaint();
	}

	/**
	 * Each array is wrapped in a new ArrayList, giving the SavedPanel growable lists that are
	 * separate from this page's arrays.
	 */
	public SavedPanel toSavedPanel() {
		return new SavedPanel(new ArrayList(Arrays.asList(damagePanelNames)),
				new ArrayList(Arrays.asList(selectionPanelNames)), displayName);
	}

	/** Unregisters this page's panels and removes them. */
	public void clear() {
		// Each damage panel and its rating panel are removed from the static registries; otherwise
		// those lists would keep them after the page is emptied.
		for (int i = 0; i < damagePanels.size(); i++) {
			DamagePanel panel = (DamagePanel) damagePanels.get(i);
			DamagePanel.panels.remove(panel);
			RatingCheckPanel.instances.remove(panel.ratingPanel);
		}
		SelectionPanel.instances.removeAll(selectionPanels);
		damagePanels.clear();
		selectionPanels.clear();
		// Removes the Swing children too; refresh revalidates and repaints after such a change.
		removeAll();
	}
}

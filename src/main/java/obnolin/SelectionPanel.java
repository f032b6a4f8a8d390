/*
 * Shows a wrapping, multi-select list of materials under a title. getSelectedText joins the chosen
 * ones for the report, while toInfo, toTableInfo, loadInfo and loadTableInfo carry the list,
 * selection, separator, description and id in and out of saved records. The list editor is made on
 * first demand and afterwards only shown or hidden; its buttons change the statuses vector in
 * place and then refresh the list.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The materials list of a page: the inspector picks any number of materials, which the report
 * prints after the description, joined by the chosen separator. In edit comments mode a list
 * editor replaces nothing but is shown beside the list. Every instance registers itself in the
 * static instances list, as DamagePanel does.
 */
public class SelectionPanel extends JPanel implements ActionListener {

	static List instances = new ArrayList();

	/** Whether a registered panel has this full name (section name plus panel name). */
	public static boolean containsPanelName(String fullName) {
		for (int i = 0; i < instances.size(); i++) {
			// Compares with each panel's last computed fullName, which stays empty until
			// updateFullName runs while the panel sits inside a section.
			if (((SelectionPanel) instances.get(i)).fullName.equals(fullName))
				return true;
		}
		return false;
	}

	String name = "";
	String fullName = "";
	String description = "Materials:";
	int separatorChoice = 0;
	int id = 0;
	Vector statuses = new Vector();
	JList list = new JList(statuses);
	JLabel titleLabel = new JLabel("", JLabel.CENTER);
	ListEditorPanel editorPanel;

	public SelectionPanel(String name, int id) {
		this.id = id;
		instances.add(this);
		setLayout(new BorderLayout());
		setSelectionName(name);
		list.setTransferHandler(new ListTransferHandler(this));
		list.setDragEnabled(true);
		// With vertical wrap and a visible row count of 0 the list fills the available height and
		// then starts a new column.
		list.setLayoutOrientation(JList.VERTICAL_WRAP);
		list.setVisibleRowCount(0);
		list.setSelectionModel(new DefaultListSelectionModel() {
			// A click calls this with one index: a selected item is dropped and any other is
			// added, so several materials can be chosen without holding a key.
			public void setSelectionInterval(int index0, int index1) { // clicking toggles an item
				if (isSelectedIndex(index0))
					super.removeSelectionInterval(index0, index1);
				else
					super.addSelectionInterval(index0, index1);
			}
		});
		add(titleLabel, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		setPreferredSize(new Dimension(400, 150));
	}

	public void setSelectionName(String name) {
		this.name = name;
		titleLabel.setText(name);
		updateFullName();
	}

	public String getPanelName() {
		return name;
	}

	public String getSelectionLabel() {
		return name;
	}

	/** The full name is the name of the section (ReportTabbedPane) holding the panel, plus its own. */
	public void updateFullName() {
		// Outside a section the old fullName is kept; "Roof" and "Covering" give "RoofCovering"
		// only once the panel is inside the Roof section.
		ReportTabbedPane section = (ReportTabbedPane) SwingUtilities.getAncestorOfClass(ReportTabbedPane.class, this);
		if (section != null)
			fullName = section.getTabName() + name;
	}

	public String getDescription() {
		// While an editor exists its field holds the live description and is copied back here on
		// each call.
		if (editorPanel != null)
			description = editorPanel.getDescriptionField().getText();
		return description;
	}

	/** The chosen materials joined by the chosen separator, "" when none is chosen. */
	public String getSelectedText() {
		Object[] chosen = list.getSelectedValues();
		String text = "";
		for (int i = 0; i < chosen.length; i++)
			text += (i > 0 ? DamagePanel.separatorFor(separatorChoice) : "") + chosen[i];
		return text;
	}

	public void setMaterialTypes(Vector materials) {
		// The given Vector itself becomes the panel's data, so the editor's changes are made to it
		// in place.
		statuses = materials;
		list.setListData(statuses);
	}

	public void setStatuses(Vector materials) {
		setMaterialTypes(materials);
	}

	public SelectionPanelInfo toInfo() {
		updateFullName();
		return new SelectionPanelInfo(statuses, list.getSelectedIndices(), fullName, separatorChoice, getDescription(), id);
	}

	public void loadInfo(SelectionPanelInfo info) {
		loadTableInfo(new SelectionPanelTableInfo(info.getMaterialTypesVector(), info.getName(), info.getSeparatorChoice(),
				info.getDescription(), info.getId()));
		// Materials are set first so the saved indices refer to the list they were saved with.
		if (info.getSelectedIndices() != null)
			list.setSelectedIndices(info.getSelectedIndices());
	}

	public SelectionPanelTableInfo toTableInfo() {
		updateFullName();
		return new SelectionPanelTableInfo(statuses, fullName, separatorChoice, getDescription(), id);
	}

	/** A stored id of 0 means none was kept: a fresh one is taken, as damage panels do. */
	public void loadTableInfo(SelectionPanelTableInfo info) {
		if (info.getMaterialTypesVector() != null)
			setMaterialTypes(info.getMaterialTypesVector());
		separatorChoice = info.getSeparatorChoice();
		description = info.getDescription();
		// Post-increment: with the counter at 7 the panel gets id 7 and the counter moves to 8.
		id = info.getId() != 0 ? info.getId() : MainFrame.nextSelectionPanelNumber++;
		if (editorPanel != null) {
			editorPanel.getSeparatorCombo().setSelectedIndex(separatorChoice);
			editorPanel.getDescriptionField().setText(description);
		}
	}

	public void setCommentsVisible(boolean visible) {
		setEditorVisible(visible);
	}

	/** Shows or hides the list editor (add, delete, move, sort, separator, description). */
	public void setEditorVisible(boolean visible) {
		if (visible && editorPanel == null) {
			editorPanel = new ListEditorPanel();
			editorPanel.getSeparatorCombo().setSelectedIndex(separatorChoice);
			editorPanel.getDescriptionField().setText(description);
			editorPanel.getSeparatorCombo().addActionListener(this);
			editorPanel.getAddButton().addActionListener(this);
			editorPanel.getDeleteButton().addActionListener(this);
			editorPanel.getMoveUpButton().addActionListener(this);
			editorPanel.getMoveDownButton().addActionListener(this);
			editorPanel.getSortButton().addActionListener(this);
			add(editorPanel, BorderLayout.WEST);
		}
		if (editorPanel != null) {
			// Takes in any typed description before the editor is hidden.
			getDescription();
			editorPanel.setVisible(visible);
		}
		revalidate();
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		int[] selected = list.getSelectedIndices();
		if (source == editorPanel.getSeparatorCombo()) {
			separatorChoice = editorPanel.getSeparatorCombo().getSelectedIndex();
		} else if (source == editorPanel.getAddButton()) {
			String material = JOptionPane.showInputDialog(Main.mainFrame, "Enter the new material", "Add Material",
					JOptionPane.PLAIN_MESSAGE);
			if (material != null && material.length() > 0)
				statuses.add(material);
		} else if (source == editorPanel.getDeleteButton()) {
			// Deletes from the highest index down, since JList returns indices in increasing order
			// and each removal shifts the later ones.
			for (int i = selected.length - 1; i >= 0; i--)
				statuses.removeElementAt(selected[i]);
			selected = new int[0];
		} else if (source == editorPanel.getMoveUpButton()) {
			// Works from the top so a block moves as one: selected 2 and 3 swap with 1 and then 2,
			// ending at 1 and 2; an item already at 0 stays.
			for (int i = 0; i < selected.length; i++) {
				if (selected[i] > 0) {
					Collections.swap(statuses, selected[i], selected[i] - 1);
					selected[i]--;
				}
			}
		} else if (source == editorPanel.getMoveDownButton()) {
			// Mirrors Move Up from the bottom: selected 2 and 3 end at 3 and 4, and an item
			// already last stays.
			for (int i = selected.length - 1; i >= 0; i--) {
				if (selected[i] < statuses.size() - 1) {
					Collections.swap(statuses, selected[i], selected[i] + 1);
					selected[i]++;
				}
			}
		} else if (source == editorPanel.getSortButton()) {
			Collections.sort(statuses, java.text.Collator.getInstance());
			selected = new int[0];
		}
		// Hands the changed vector to the list again so it shows the new contents, then restores
		// the captured selection, or none after delete and sort.
		list.setListData(statuses);
		list.setSelectedIndices(selected);
	}
}

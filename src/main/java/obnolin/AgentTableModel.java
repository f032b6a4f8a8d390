package obnolin;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ComboBoxModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/**
 * The address book's agents, shown both by its table and by the client's agent combo box. The
 * table shows the names and company; getValueAt also answers the other columns (3 to 15, in the
 * order of AgentInfo's constructor) that the address book's editor reads.
 */
public class AgentTableModel extends AbstractTableModel implements ComboBoxModel {

	ArrayList agents = new ArrayList();
	Object selectedItem = null;
	EventListenerList listDataListeners = new EventListenerList();
	String[] columnNames = { "First Name", "Last Name", "Company" };

	public AgentInfo getAgent(int index) {
		return (AgentInfo) agents.get(index);
	}

	public void setAgent(int index, AgentInfo agent) {
		agents.set(index, agent);
	}

	public void removeAgent(int index) {
		if (index < 0 || index >= agents.size())
			return;
		agents.remove(index);
		updateComboBox();
	}

	/** Adds a blank agent at the top, for the editor to fill in. */
	public void addNewAgent() {
		agents.add(0, new AgentInfo());
		fireTableDataChanged();
		fireContentsChanged();
	}

	public int findIndex(AgentInfo agent) {
		return agents.indexOf(agent);
	}

	/** Sorts the agents by name and tells the table and the combo box. */
	public void updateComboBox() {
		Collections.sort(agents, new AgentNameComparator());
		fireTableDataChanged();
		fireContentsChanged();
	}

	public int getRowCount() {
		return agents.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		AgentInfo agent = getAgent(row);
		switch (column) {
		case 0: return agent.getFirstName();
		case 1: return agent.getLastName();
		case 2: return agent.getCompanyName();
		case 3: return agent.getWorkPhone();
		case 4: return agent.getEmail();
		case 5: return agent.getCellPhone();
		case 6: return agent.getWorkFax();
		case 7: return agent.getHomePhone();
		case 8: return agent.getAddress();
		case 9: return agent.getAddress2();
		case 10: return agent.getCity();
		case 11: return agent.getWebsite();
		case 12: return agent.getHomeFax();
		case 13: return agent.getPager();
		case 14: return agent.getZip();
		default: return agent.getNotes();
		}
	}

	public int getSize() {
		return agents.size();
	}

	/** The combo box lists the agents by full name. */
	public Object getElementAt(int index) {
		return getAgent(index).getFullName();
	}

	public void setSelectedItem(Object item) {
		selectedItem = item;
		fireContentsChanged();
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	public void addListDataListener(ListDataListener l) {
		listDataListeners.add(ListDataListener.class, l);
	}

	public void removeListDataListener(ListDataListener l) {
		listDataListeners.remove(ListDataListener.class, l);
	}

	void fireContentsChanged() {
		ListDataListener[] listeners = listDataListeners.getListeners(ListDataListener.class);
		ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, -1, -1);
		for (int i = 0; i < listeners.length; i++)
			listeners[i].contentsChanged(event);
	}
}

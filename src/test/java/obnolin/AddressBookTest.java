/*
 * Drives the agent address book through its buttons and checks the result both in the
 * Data/Contacts.xml file, read back by saved() after each step, and in the client card's agent
 * combo box.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.XMLDecoder;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.junit.Test;

public class AddressBookTest {

	static void addAgent(final AgentContactsPanel book, final String first, final String last, final String email) throws Exception {
		Ui.edt(new Runnable() {
			public void run() {
				book.addAgentButton.doClick();
				book.firstNameField.setText(first);
				book.lastNameField.setText(last);
				book.companyField.setText("Realty " + last);
				book.cellField.setText(email);
				book.saveButton.doClick();
			}
		});
	}

	static ArrayList saved() throws Exception {
		XMLDecoder d = new XMLDecoder(new FileInputStream("Data/Contacts.xml"));
		ArrayList agents = (ArrayList) d.readObject();
		d.close();
		return agents;
	}

	@Test
	public void agentsAreAddedEditedDeletedKeptAndOfferedToTheClient() throws Exception {
		final AgentContactsPanel book = Ui.frame().contactsPanel;
		Ui.edt(new Runnable() {
			public void run() {
				// Starts from an empty book so the counts below are exact.
				book.setAgents(new ArrayList());
			}
		});
		addAgent(book, "Zoe", "Young", "zoe@example.com");
		addAgent(book, "Bob", "Adams", "bob@example.com");
		assertEquals(2, saved().size());
		// Bob Adams comes first although added second, so the combo does not list agents in the
		// order added.
		assertEquals("Bob Adams", ClientInfoPanel.agentComboBox.getItemAt(0));
		assertEquals("Zoe Young", ClientInfoPanel.agentComboBox.getItemAt(1));
		Ui.edt(new Runnable() {
			public void run() {
				// Row 1 is Zoe Young and row 0 Bob Adams, as in the combo: Zoe's contact is
				// changed and Bob is deleted.
				book.agentTable.setRowSelectionInterval(1, 1);
				book.cellField.setText("zoe@realty.example");
				book.saveButton.doClick();
				book.agentTable.setRowSelectionInterval(0, 0);
				book.deleteAgentButton.doClick();
			}
		});
		ArrayList agents = saved();
		assertEquals(1, agents.size());
		// The text put in cellField is what the saved agent reports as its email.
		assertEquals("zoe@realty.example", ((AgentInfo) agents.get(0)).getEmail());
		assertEquals(1, ClientInfoPanel.agentComboBox.getItemCount());
		assertTrue(AgentContactsPanel.getAgentModel().getAgent(0).getFullName().equals("Zoe Young"));
	}
}

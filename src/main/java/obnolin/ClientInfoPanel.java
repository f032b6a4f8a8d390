/*
 * Builds the client card as a two-column grid of labels and controls, placed by addRow in the
 * order the constructor calls it. loadDefaults sets today's date and the company's state, and
 * reset clears the text fields and the country and agent choices, then calls loadDefaults. The
 * agent combo box, state box, country box and three of the text fields are static, so every
 * instance shares them and other classes reach them without an instance; the agent combo box
 * shares the address book's agent model.
 */
package obnolin;

import java.awt.GridLayout;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.gui.JCalendarCombo;

/**
 * The Client Information card: who the inspection is for, where, when, and the agent.
 */
public class ClientInfoPanel extends JPanel {

	/**
	 * The list begins with an empty entry so that no state can be chosen; loadDefaults then
	 * selects the company's state from this list.
	 */
	static String[] states = { "", "AK", "AL", "AR", "AZ", "CA", "CO", "CT", "DC", "DE", "FL", "GA", "HI", "IA", "ID",
			"IL", "IN", "KS", "KY", "LA", "MA", "MD", "ME", "MI", "MN", "MO", "MS", "MT", "NC", "ND", "NE", "NH", "NJ",
			"NM", "NV", "NY", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VA", "VT", "WA", "WI", "WV",
			"WY" };
	static String[] countries = { "", "United States", "Canada", "Australia", "New Zealand" };

	/**
	 * Static components are created once when the class loads and shared by all instances; a Swing
	 * component has only one parent, so only one ClientInfoPanel can show them at a time. Because
	 * this box uses the address book's model, adding, removing or sorting agents there changes
	 * this list too.
	 */
	public static JComboBox agentComboBox = new JComboBox(AgentContactsPanel.getAgentModel());
	public static JComboBox stateComboBox = new JComboBox(states);
	public static JComboBox countryBox = new JComboBox(countries);
	public static JTextField firstNameField = new JTextField(20);
	public static JTextField lastNameField = new JTextField(20);
	public static JTextField cityField = new JTextField(20);
	JTextField firstName2Field = new JTextField(20);
	JTextField lastName2Field = new JTextField(20);
	JTextField addressField = new JTextField(20);
	JTextField address2Field = new JTextField(20);
	JTextField suburbField = new JTextField(20);
	JTextField zipField = new JTextField(20);
	JTextField emailField = new JTextField(20);
	JTextField phoneField = new JTextField(20);
	JTextField faxField = new JTextField(20);
	JTextField inspectionFeeField = new JTextField(20);
	JTextField timeField = new JTextField(20);
	JTextField weatherField = new JTextField(20);
	JTextField ageField = new JTextField(20);
	JTextField sqftField = new JTextField(20);
	JTextField otherInfoField = new JTextField(20);
	/**
	 * Given today's date by loadDefaults through setDate with a Calendar.
	 */
	JCalendarCombo inspectionDate = new JCalendarCombo();

	public ClientInfoPanel() {
		// Zero rows lets the grid grow as needed, and two columns make each addRow pair one row,
		// so the twenty-two calls below give twenty-two rows.
		setLayout(new GridLayout(0, 2, 5, 3));
		setBorder(BorderFactory.createTitledBorder("Client Information"));
		// Not editable, so the user can only pick one of the listed agent names.
		agentComboBox.setEditable(false);
		addRow(this, "First Name", firstNameField);
		addRow(this, "Last Name", lastNameField);
		addRow(this, "Second Client First Name", firstName2Field);
		addRow(this, "Second Client Last Name", lastName2Field);
		addRow(this, "Address", addressField);
		addRow(this, "Address 2", address2Field);
		addRow(this, "Suburb", suburbField);
		addRow(this, "City", cityField);
		addRow(this, "State", stateComboBox);
		addRow(this, "Zip", zipField);
		addRow(this, "Country", countryBox);
		addRow(this, "Email", emailField);
		addRow(this, "Phone", phoneField);
		addRow(this, "Fax", faxField);
		addRow(this, "Inspection Date", inspectionDate);
		addRow(this, "Time", timeField);
		addRow(this, "Inspection Fee", inspectionFeeField);
		addRow(this, "Weather", weatherField);
		addRow(this, "Age of Home", ageField);
		addRow(this, "Size (sq. ft.)", sqftField);
		addRow(this, "Other Information", otherInfoField);
		addRow(this, "Agent", agentComboBox);
	}

	/**
	 * The label must be added before the field, since the grid fills left to right; reversing them
	 * would put controls in the label column.
	 */
	static void addRow(JPanel panel, String label, JComponent field) {
		panel.add(new JLabel(label));
		panel.add(field);
	}

	/** Today's date and the company's state. */
	public void loadDefaults() {
		inspectionDate.setDate(Calendar.getInstance());
		// Needs MainFrame.companyInfo to be set before this runs, since it is read without a null
		// check.
		stateComboBox.setSelectedItem(MainFrame.companyInfo.getState());
	}

	/** Empties every field for a new client. */
	public void reset() {
		// Lists all eighteen text fields of the card; a text field added to the constructor must
		// be added here too, or reset leaves its old text. The combo boxes and the date are
		// handled separately below.
		JTextField[] fields = { firstNameField, lastNameField, cityField, firstName2Field, lastName2Field, addressField,
				address2Field, suburbField, zipField, emailField, phoneField, faxField, inspectionFeeField, timeField,
				weatherField, ageField, sqftField, otherInfoField };
		for (int i = 0; i < fields.length; i++)
			fields[i].setText("");
		// Clears the agent choice; with this model, setSelectedItem stores the item and notifies
		// listeners, so the box shows no agent.
		agentComboBox.setSelectedItem(null);
		countryBox.setSelectedIndex(0);
		// Called last, so the date and the company's state are set after the fields are cleared;
		// the state box is not otherwise reset.
		loadDefaults();
	}
}

/*
 * Builds the company card as a two-column grid of captions and fields, each row added through
 * ClientInfoPanel.addRow in the order shown. The licensed company and inspector fields are made
 * read-only here, so their text has to be set from outside; the four public static members can be
 * reached without an instance for that. Filling the card is handed to MainFrame.companyInfo.
 */
package obnolin;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The Company Information card. The company and inspector names come from the licence and are
 * shown, not edited.
 */
public class InspectorInfoPanel extends javax.swing.JPanel {

	/**
	 * Static, so every instance shares these four components; the constructor reads the label's
	 * text once for the border title, so a later change to the label does not retitle a border
	 * already made.
	 */
	public static JLabel titleLabel = new JLabel("Company Information");
	public static JTextField companyNameField = new JTextField(25);
	public static JTextField firstNameField = new JTextField(25);
	public static JTextField companyDetailField = new JTextField(25);
	JTextField lastNameField = new JTextField(25);
	JTextField addressField = new JTextField(25);
	JTextField address2Field = new JTextField(25);
	JTextField suburbField = new JTextField(25);
	JTextField cityField = new JTextField(25);
	JTextField zipField = new JTextField(25);
	JTextField phoneField = new JTextField(25);
	JTextField faxField = new JTextField(25);
	JTextField emailField = new JTextField(25);
	JTextField websiteField = new JTextField(25);
	/**
	 * Offers the same states array as the client card.
	 */
	JComboBox stateComboBox = new JComboBox(ClientInfoPanel.states);

	public InspectorInfoPanel() {
		setLayout(new GridLayout(0, 2, 5, 3));
		setBorder(BorderFactory.createTitledBorder(titleLabel.getText()));
		companyNameField.setEditable(false);
		firstNameField.setEditable(false);
		ClientInfoPanel.addRow(this, "Company Name (licensed)", companyNameField);
		ClientInfoPanel.addRow(this, "Inspector (licensed)", firstNameField);
		ClientInfoPanel.addRow(this, "Inspector Title / License #", lastNameField);
		ClientInfoPanel.addRow(this, "Company Detail (report header)", companyDetailField);
		ClientInfoPanel.addRow(this, "Address", addressField);
		ClientInfoPanel.addRow(this, "Address 2", address2Field);
		ClientInfoPanel.addRow(this, "Suburb", suburbField);
		ClientInfoPanel.addRow(this, "City", cityField);
		ClientInfoPanel.addRow(this, "State", stateComboBox);
		ClientInfoPanel.addRow(this, "Zip", zipField);
		ClientInfoPanel.addRow(this, "Phone", phoneField);
		ClientInfoPanel.addRow(this, "Fax", faxField);
		ClientInfoPanel.addRow(this, "Email", emailField);
		ClientInfoPanel.addRow(this, "Website", websiteField);
	}

	/** Shows the company settings in the card. */
	public void loadDefaults() {
		// Only delegates: which fields are filled, and from what, is decided in loadCompanyInfo.
		MainFrame.companyInfo.loadCompanyInfo();
	}
}

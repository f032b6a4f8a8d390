/*
 * Shows agent contacts as an editable form beside a single-selection table, with the table and a
 * combo box both backed by one shared static AgentTableModel. Selecting a row copies that agent's
 * columns 0 to 15 into the form fields. Save builds an AgentInfo from the fields and writes it
 * back to the selected row, or removes the row when first name, last name and company are all
 * blank. Save and Delete then write the model's whole agent list to an XML file, while adding an
 * agent only changes the model until the next save.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class AgentContactsPanel extends JPanel {

    JTextField firstNameField;
    JTextField lastNameField;
    JTextField companyField;
    JTextField addressField;
    JTextField cityField;
    JTextField stateField;
    JTextField zipField;
    JTextField phoneField;
    JTextField faxField;
    JTextField emailField;
    JTextField licenseField;
    JTextField cellField;
    JTextField websiteField;
    JTextField officeField;
    JTextField mobileField;
    JTextArea notesArea;
    JButton saveButton;
    JButton addAgentButton;
    JButton deleteAgentButton;
    /**
     * Static, and replaced by each constructor with a combo box on the shared model, so
     * getAgentComboBox returns the one built by the latest panel (an empty combo box before any
     * panel exists).
     */
    public static JComboBox agentComboBox = new JComboBox();
    /**
     * Shared by every instance and by the static accessors; the table, the combo box and
     * saveAgents all read this one model.
     */
    static AgentTableModel agentModel = new AgentTableModel();
    final JTable agentTable = new JTable(agentModel);

    public AgentContactsPanel() {

        this.setLayout(new BorderLayout());
        AgentInfoPanel infoPanel = new AgentInfoPanel();

        // These fields hold the components of infoPanel itself, so setText on them changes the
        // visible form; each takes the component its getter returns, and the row listener and Save
        // handler below use this same pairing.
        firstNameField = infoPanel.getFirstNameField();
        lastNameField = infoPanel.getLastNameField();
        companyField = infoPanel.getCompanyField();
        addressField = infoPanel.getWorkPhoneField();
        cityField = infoPanel.getCellPhoneField();
        stateField = infoPanel.getWorkFaxField();
        zipField = infoPanel.getHomePhoneField();
        phoneField = infoPanel.getAddressField();
        faxField = infoPanel.getAddress2Field();
        emailField = infoPanel.getCityField();
        licenseField = infoPanel.getZipField();
        cellField = infoPanel.getEmailField();
        websiteField = infoPanel.getWebsiteField();
        officeField = infoPanel.getHomeFaxField();
        mobileField = infoPanel.getPagerField();
        notesArea = infoPanel.getNotesArea();
        saveButton = new JButton("Save");
        saveButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        addAgentButton = new JButton("Add new agent");
        addAgentButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        deleteAgentButton = new JButton("Delete agent");
        deleteAgentButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        agentComboBox = new JComboBox(agentModel);

        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(infoPanel, BorderLayout.NORTH);
        Box bottomPanel = new Box(BoxLayout.X_AXIS);
        bottomPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        bottomPanel.add(Box.createHorizontalGlue());
        bottomPanel.add(saveButton);
        bottomPanel.add(deleteAgentButton);
        bottomPanel.add(addAgentButton);
        bottomPanel.add(Box.createHorizontalGlue());
        rightPanel.add(bottomPanel, BorderLayout.CENTER);

        // Fires on every change to the table's selection; the getSelectedRow() > -1 test skips
        // events where the selection was cleared, so the form keeps its last contents.
        ListSelectionListener rowListener = new ListSelectionListener() {

            JTable table = agentTable;
            TableModel model = agentTable.getModel();

            public void valueChanged(ListSelectionEvent e) {

                if (e.getSource() == table.getSelectionModel() && table.getRowSelectionAllowed() && table.getSelectedRow() > -1) {
                    System.out.println("Table Model" + table.getModel());
                    System.out.println("Row Selection Made");
                    int selectedRow = table.getSelectedRow();
                    System.out.println("Selected Row:" + selectedRow);
                    // The column indices read here match the argument order of the AgentInfo
                    // constructor in the Save handler (3 address, 4 cell, 14 license, 15 notes),
                    // so changing one side means changing the other.
                    firstNameField.setText((String) (model.getValueAt(selectedRow, 0)));
                    lastNameField.setText((String) (model.getValueAt(selectedRow, 1)));
                    companyField.setText((String) (model.getValueAt(selectedRow, 2)));
                    cellField.setText((String) (model.getValueAt(selectedRow, 4)));
                    addressField.setText((String) (model.getValueAt(selectedRow, 3)));
                    cityField.setText((String) (model.getValueAt(selectedRow, 5)));
                    stateField.setText((String) (model.getValueAt(selectedRow, 6)));
                    zipField.setText((String) (model.getValueAt(selectedRow, 7)));
                    phoneField.setText((String) (model.getValueAt(selectedRow, 8)));
                    faxField.setText((String) (model.getValueAt(selectedRow, 9)));
                    emailField.setText((String) (model.getValueAt(selectedRow, 10)));
                    licenseField.setText((String) (model.getValueAt(selectedRow, 14)));
                    websiteField.setText((String) (model.getValueAt(selectedRow, 11)));
                    officeField.setText((String) (model.getValueAt(selectedRow, 12)));
                    mobileField.setText((String) (model.getValueAt(selectedRow, 13)));
                    notesArea.setText((String) (model.getValueAt(selectedRow, 15)));
                    System.out.println((String) model.getValueAt(selectedRow, 0));
                }
                if (e.getValueIsAdjusting()) {
                }
            }
        };
        // Because this listener is on the table it will listen to the tables selection model
        agentTable.getSelectionModel().addListSelectionListener(rowListener);
        // Not sure which parts of these two lines are necessary but this seems to cause the agentTable
        // to actually behave itself.
        agentTable.setColumnSelectionAllowed(false);
        agentTable.setRowSelectionAllowed(true);
        // With single selection, getSelectedRow names the one row every button handler below acts
        // on.
        agentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        saveButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // With no row selected (-1) nothing happens, so edits made without a selection are
                // not stored or written.
                int selectedRow = agentTable.getSelectedRow();
                if (selectedRow != -1) {
                    // Blanking first name, last name and company and pressing Save deletes the
                    // agent instead of storing an empty record; no new row is selected in that
                    // branch.
                    if (firstNameField.getText().length() == 0 && lastNameField.getText().length() == 0 && companyField.getText().length() == 0) {
                        agentModel.removeAgent(selectedRow);
                    } else {
                        AgentInfo newAgent = new AgentInfo(firstNameField.getText(), lastNameField.getText(), companyField.getText(), addressField.getText(), cellField.getText(), cityField.getText(), stateField.getText(), zipField.getText(), phoneField.getText(), faxField.getText(), emailField.getText(), websiteField.getText(), officeField.getText(), mobileField.getText(), licenseField.getText(), notesArea.getText());
                        agentModel.setAgent(selectedRow, newAgent);
                        agentModel.updateComboBox();
                        // The row is looked up again instead of reusing selectedRow, so the
                        // selection follows the saved agent to whatever index findIndex reports
                        // after the model and combo box update.
                        int i = agentModel.findIndex(newAgent);
                        agentTable.setRowSelectionInterval(i, i);
                    }
                    // Both branches write the full list to disk at once.
                    saveAgents();
                }
            }
        });

        deleteAgentButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                int selectedRow = agentTable.getSelectedRow();
                agentModel.removeAgent(selectedRow);
                // Select the row above the deleted one, else the first row, else a new agent if none are left
                if (selectedRow > 0) {
                    // For example, deleting row 3 selects row 2; deleting row 0 while rows remain
                    // selects the new row 0.
                    agentTable.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
                } else if (agentModel.getRowCount() > 0) {
                    agentTable.setRowSelectionInterval(0, 0);
                } else {
                    // With the list empty, a blank agent is added so there is always a selected
                    // row to edit; it is selected at getRowCount() - 1, which is 0 when it is the
                    // only row.
                    agentModel.addNewAgent();
                    agentTable.setRowSelectionInterval(agentTable.getRowCount() - 1, agentTable.getRowCount() - 1);
                }
                saveAgents();
            }
        });

        addAgentButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Not written to disk here; the blank agent reaches the file only on the next Save
                // or Delete. Selecting row 0 fires the row listener, which loads that row into the
                // form.
                agentModel.addNewAgent();
                agentTable.setRowSelectionInterval(0, 0);
            }
        });

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The table asks for 300 pixels of width and the screen height minus 200, e.g. 880 on a
        // 1080-pixel-high screen.
        agentTable.setPreferredScrollableViewportSize(new Dimension(300, (int) screenSize.getHeight() - 200));
        JScrollPane scrollPane = new JScrollPane(agentTable);

        // The form and buttons go on the left, the scrollable table on the right.
        JSplitPane contactsSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, rightPanel, scrollPane);
        this.add(contactsSplitPane, BorderLayout.CENTER);
        System.out.println("Column Count: " + agentModel.getColumnCount());
        System.out.println("Row Count: " + agentModel.getRowCount());
    }

    public static JComboBox getAgentComboBox() {
        System.out.println("---------------------" + agentComboBox.getModel().toString());
        return agentComboBox;
    }

    public static AgentTableModel getAgentModel() {
        return agentModel;
    }

    /**
     * Puts the given list into the model directly, refreshes the combo box, and when the list is
     * non-empty selects row 0, which fills the form through the row listener.
     */
    public void setAgents(ArrayList agents) {
        agentModel.agents = agents;
        agentModel.updateComboBox();
        if (agentModel.getRowCount() > 0) {
            agentTable.setRowSelectionInterval(0, 0);
        }
        // Clears the selection of ClientInfoPanel's own static combo box, so no agent is
        // preselected there after the list is replaced.
        ClientInfoPanel.agentComboBox.setSelectedIndex(-1);
    }

    /**
     * Writes the whole agent list with XMLEncoder to Data/Contacts.xml under the working
     * directory, replacing the file each time. If the file cannot be opened, for example when the
     * Data directory is missing, the error is printed and nothing is written; the in-memory model
     * is not affected.
     */
    private void saveAgents() {
        try {
            // Write the settings
            XMLEncoder out = new XMLEncoder(new BufferedOutputStream(new FileOutputStream("./Data/Contacts.xml"))); // write file
            out.writeObject(agentModel.agents); // write object
            out.close();
        } catch (FileNotFoundException ex) {
            System.out.println("File not found. Error: ");
            ex.printStackTrace();
        }
    }
}

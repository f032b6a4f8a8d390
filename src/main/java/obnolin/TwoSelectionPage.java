package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TwoSelectionPage extends WizardPanel {

    //Create the panels that will show the wizard page
    private JLabel titleLabel; //The title - the first piece of text that describes the wizard
    private JLabel firstPanelLabel;
    private JLabel secondPanelLabel;
    private JLabel tabNameLabel; //The label that displays the "Tab Name: " label
    //for the field that will let the user set the name of the tab
    private JPanel mainPanel; //This panel will contain the tabNamePanel panel,
    //the firstPanelPanel and the secondPanelPanel

    private JPanel tabNamePanel; //The panel that will contain the field for the
    //user to set the name of the tab
    private JPanel firstPanelPanel; //The panel that will contain the field for
    //the user to set the name of the first selection panel
    private JPanel secondPanelPanel; //The panel that will contain the field for
    //the user to set the name of the second selection panel

    private JTextField firstPanelNameField;
    private JTextField secondPanelNameField;
    //The text field that will let the user set the name of the tab

    private JTextField tabNameField;

    public TwoSelectionPage() {
        super(); //Calls the super class constructor so its fields are
        //initialized
        initComponents();
        // setButtonsEnabled and the focus listeners come from WizardPanel. Their meaning is
        // defined there.
        setButtonsEnabled(true, true, false, true);
        clearFields();
        //Set the selection panel names to blank
        selectionPanelName1 = "";
        selectionPanelName2 = "";
    }

    /**
     * Special constructor that will be called when the user wants to edit
     * an existing tab. In this function we will set up all the fields based
     * on the information stored in the tab(which was passed as parameters)
     * @param spareIndex int //The spare index for the tab
     * @param tabIndex int //The current index for the tab
     * @param selectionPanelName1 String //The name of the first selection panel
     * @param selectionPanelName2 String //The name of the second selection panel
     * @param tabName String //The name of the tab
     */
    public TwoSelectionPage(int spareIndex, int tabIndex,
                            String selectionPanelName1,
                            String selectionPanelName2, String tabName) {
        // The default constructor runs first and builds the fields. Otherwise the setText calls
        // below would hit null fields.
        this(); //Call the default constructor
        this.spareIndex = spareIndex;
        this.tabIndex = tabIndex;
        //Add the passed in info to this screen
        this.selectionPanelName1 = selectionPanelName1;
        // The given names go both into the inherited state and into the visible fields, so the two
        // match when editing starts.
        firstPanelNameField.setText(this.selectionPanelName1);
        this.selectionPanelName2 = selectionPanelName2;
        secondPanelNameField.setText(this.selectionPanelName2);
        this.tabName = tabName;
        tabNameField.setText(this.tabName);
    }

    /**
     * Creates the GUI components, adds listeners and layouts them on the form
     */

    private void initComponents() {
        titleLabel = new JLabel();
        mainPanel = new JPanel();
        tabNamePanel = new JPanel();
        tabNameLabel = new JLabel();
        tabNameField = new JTextField();

        firstPanelPanel = new JPanel();
        firstPanelLabel = new JLabel();
        firstPanelNameField = new JTextField();

        secondPanelPanel = new JPanel();
        secondPanelLabel = new JLabel();

        secondPanelNameField = new JTextField();

        // The fixed 400x300 size matches the other wizard pages. mainPanel's 63 height equals its
        // three 21 high rows.
        setMaximumSize(new Dimension(400, 300));
        setMinimumSize(new Dimension(400, 300));
        setPreferredSize(new Dimension(400, 300));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText(
                "<html><center>Creating A Page With 2 Selection Panels<br>" +
                "Each Selection Panel will have it's own name on the report.<br><br></center></html>");
        add(titleLabel, BorderLayout.NORTH);

        mainPanel.setMaximumSize(new Dimension(400, 63));
        mainPanel.setMinimumSize(new Dimension(400, 63));
        mainPanel.setPreferredSize(new Dimension(400, 63));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        tabNamePanel.setMaximumSize(new Dimension(400, 21));
        tabNamePanel.setMinimumSize(new Dimension(400, 21));
        tabNamePanel.setPreferredSize(new Dimension(400, 21));
        tabNamePanel.setLayout(new BoxLayout(tabNamePanel, BoxLayout.LINE_AXIS));

        tabNameLabel.setText("Tab Name:");
        tabNameLabel.setMaximumSize(new Dimension(200, 21));
        tabNameLabel.setMinimumSize(new Dimension(200, 21));
        tabNameLabel.setPreferredSize(new Dimension(200, 21));

        tabNamePanel.add(tabNameLabel);

        tabNameField.setMaximumSize(new Dimension(200, 21));
        tabNameField.setMinimumSize(new Dimension(200, 21));
        tabNameField.setPreferredSize(new Dimension(200, 21));
        // These focus listeners are inherited, and each is tied to its own field. Keep each one on
        // the matching field when rearranging.
        tabNameField.addFocusListener(tabNameListener);

        tabNamePanel.add(tabNameField);

        mainPanel.add(tabNamePanel);

        firstPanelPanel.setMaximumSize(new Dimension(400, 21));
        firstPanelPanel.setMinimumSize(new Dimension(400, 21));
        firstPanelPanel.setPreferredSize(new Dimension(400, 21));
        firstPanelPanel.setLayout(new BoxLayout(firstPanelPanel,
                BoxLayout.LINE_AXIS));

        firstPanelLabel.setText("1st Selection Panel Name:");
        firstPanelLabel.setMaximumSize(new Dimension(200, 21));
        firstPanelLabel.setMinimumSize(new Dimension(200, 21));
        firstPanelLabel.setPreferredSize(new Dimension(200, 21));

        firstPanelPanel.add(firstPanelLabel);

        firstPanelNameField.setMaximumSize(new Dimension(200, 21));
        firstPanelNameField.setMinimumSize(new Dimension(200, 21));
        firstPanelNameField.setPreferredSize(new Dimension(200, 21));
        firstPanelNameField.addFocusListener(selectionPanel1Listener);

        firstPanelPanel.add(firstPanelNameField);

        mainPanel.add(firstPanelPanel);

        secondPanelPanel.setMaximumSize(new Dimension(400, 21));
        secondPanelPanel.setMinimumSize(new Dimension(400, 21));
        secondPanelPanel.setPreferredSize(new Dimension(400, 21));
        secondPanelPanel.setLayout(new BoxLayout(secondPanelPanel,
                BoxLayout.LINE_AXIS));

        secondPanelLabel.setText("2nd Selection Panel Name:");
        secondPanelLabel.setMaximumSize(new Dimension(200, 21));
        secondPanelLabel.setMinimumSize(new Dimension(200, 21));
        secondPanelLabel.setPreferredSize(new Dimension(200, 21));

        secondPanelPanel.add(secondPanelLabel);

        secondPanelNameField.setMaximumSize(new Dimension(200, 21));
        secondPanelNameField.setMinimumSize(new Dimension(200, 21));
        secondPanelNameField.setPreferredSize(new Dimension(200, 21));
        secondPanelNameField.addFocusListener(selectionPanel2Listener);
        // Pressing Enter in the second name field calls onSecondNameAction, which currently does
        // nothing.
        secondPanelNameField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSecondNameAction(evt);
            }
        });

        secondPanelPanel.add(secondPanelNameField);

        mainPanel.add(secondPanelPanel);

        add(mainPanel, BorderLayout.CENTER);
    }

    private void onSecondNameAction(ActionEvent evt) {
    }
}

/*
 * Provides a wizard page that collects a tab name, one damage panel name and two selection panel
 * names in four label-and-field rows. The no-argument constructor builds the form, sets the page's
 * wizard button flags, clears the fields and blanks the inherited name variables. The six-argument
 * constructor runs that first, then records the spare and tab indexes and copies each name into
 * both its inherited variable and its text field, so the page opens already showing those values.
 * Each text field is given an inherited focus listener.
 */
package obnolin;

public class PageNamePanel extends WizardPanel{
        
    public PageNamePanel() {
        
        // The components are built first, so the text fields already exist when the second
        // constructor writes into them.
        initComponents();
        setButtonsEnabled(true, true, false, true);
        clearFields();
        
        //blank out the class variables
        damagePanelName1 = "";
        selectionPanelName1 = "";
        selectionPanelName2 = "";
    }
    
    /**
     * Chaining to this() means the form is built and blanked before any of the passed names are
     * applied.
     */
    public PageNamePanel(int spareIndex, int tabIndex, String damagePanelName, String selectionPanel1Name, String selectionPanel2Name, String tabName){
        
        //call the main constructor
        this();
        //set the indexes for this page
        this.spareIndex = spareIndex;
        // The spare and tab indexes are stored in inherited fields and are not shown anywhere on
        // the form.
        this.tabIndex = tabIndex;
        
        //set the variables for the names
        this.damagePanelName1 = damagePanelName;
        // Each name is stored in its variable first and then copied into its field, so the
        // variable and the field start out equal; a null name leaves the field empty.
        this.damagePanelNameField.setText(this.damagePanelName1);
        
        this.selectionPanelName1 = selectionPanel1Name;
        this.firstSelectionField.setText(this.selectionPanelName1);
        
        this.selectionPanelName2 = selectionPanel2Name;
        this.secondSelectionField.setText(this.selectionPanelName2);
        
        this.tabName = tabName;
        this.tabNameField.setText(this.tabName);
        
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents(){//GEN-BEGIN:initComponents

        // All components are created before any sizing or nesting, because the later steps add
        // them to one another.
        mainPanel = new javax.swing.JPanel();
        tabNamePanel = new javax.swing.JPanel();
        tabNameLabel = new javax.swing.JLabel();
        tabNameField = new javax.swing.JTextField();
        damagePanelRow = new javax.swing.JPanel();
        damagePanelLabel = new javax.swing.JLabel();
        damagePanelNameField = new javax.swing.JTextField();
        firstSelectionRow = new javax.swing.JPanel();
        firstSelectionLabel = new javax.swing.JLabel();
        firstSelectionField = new javax.swing.JTextField();
        secondSelectionRow = new javax.swing.JPanel();
        secondSelectionLabel = new javax.swing.JLabel();
        secondSelectionField = new javax.swing.JTextField();
        descriptionLabel = new javax.swing.JLabel();

        // Equal minimum, maximum and preferred sizes fix the page at 400 by 300 pixels.
        setMaximumSize(new java.awt.Dimension(400, 300));
        setMinimumSize(new java.awt.Dimension(400, 300));
        setPreferredSize(new java.awt.Dimension(400, 300));
        // Height 84 is four rows of 21 pixels each: tab name, damage panel, first selection and
        // second selection.
        mainPanel.setMaximumSize(new java.awt.Dimension(400, 84));
        mainPanel.setMinimumSize(new java.awt.Dimension(400, 84));
        mainPanel.setPreferredSize(new java.awt.Dimension(400, 84));
        // A Y_AXIS BoxLayout stacks the four rows top to bottom in the order they are added.
        mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel, javax.swing.BoxLayout.Y_AXIS));

        // This row and the second selection row get no explicit size, so their height comes from
        // their 21-pixel children.
        tabNamePanel.setLayout(new javax.swing.BoxLayout(tabNamePanel, javax.swing.BoxLayout.X_AXIS));

        tabNameLabel.setText("Tab Name:");
        // Each label and each field is 200 pixels wide, so a 200 + 200 row fills the 400-pixel
        // width.
        tabNameLabel.setMaximumSize(new java.awt.Dimension(200, 21));
        tabNameLabel.setMinimumSize(new java.awt.Dimension(200, 21));
        tabNameLabel.setPreferredSize(new java.awt.Dimension(200, 21));
        tabNamePanel.add(tabNameLabel);

        tabNameField.setMaximumSize(new java.awt.Dimension(200, 21));
        tabNameField.setMinimumSize(new java.awt.Dimension(200, 21));
        tabNameField.setPreferredSize(new java.awt.Dimension(200, 21));
        // The listener is inherited; if it is still null at this point, addFocusListener adds
        // nothing and no error is raised.
        tabNameField.addFocusListener(tabNameListener);

        tabNamePanel.add(tabNameField);

        mainPanel.add(tabNamePanel);

        damagePanelRow.setMaximumSize(new java.awt.Dimension(400, 21));
        damagePanelRow.setMinimumSize(new java.awt.Dimension(400, 21));
        damagePanelRow.setPreferredSize(new java.awt.Dimension(400, 21));
        damagePanelRow.setLayout(new javax.swing.BoxLayout(damagePanelRow, javax.swing.BoxLayout.X_AXIS));

        damagePanelLabel.setText("Damage Panel Name:");
        damagePanelLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        damagePanelLabel.setMaximumSize(new java.awt.Dimension(200, 21));
        damagePanelLabel.setMinimumSize(new java.awt.Dimension(200, 21));
        damagePanelLabel.setPreferredSize(new java.awt.Dimension(200, 21));
        damagePanelRow.add(damagePanelLabel);

        damagePanelNameField.setMaximumSize(new java.awt.Dimension(200, 21));
        damagePanelNameField.setMinimumSize(new java.awt.Dimension(200, 21));
        damagePanelNameField.setPreferredSize(new java.awt.Dimension(200, 21));
        // The same pattern repeats for each field: fix it at 200 by 21, then attach its own
        // inherited focus listener.
        damagePanelNameField.addFocusListener(damagePanel1Listener);

        damagePanelRow.add(damagePanelNameField);

        mainPanel.add(damagePanelRow);

        firstSelectionRow.setMaximumSize(new java.awt.Dimension(400, 21));
        firstSelectionRow.setMinimumSize(new java.awt.Dimension(400, 21));
        firstSelectionRow.setPreferredSize(new java.awt.Dimension(400, 21));
        firstSelectionRow.setLayout(new javax.swing.BoxLayout(firstSelectionRow, javax.swing.BoxLayout.X_AXIS));

        firstSelectionLabel.setText("1st Selection Panel Name:");
        firstSelectionLabel.setMaximumSize(new java.awt.Dimension(200, 21));
        firstSelectionLabel.setMinimumSize(new java.awt.Dimension(200, 21));
        firstSelectionLabel.setPreferredSize(new java.awt.Dimension(200, 21));
        firstSelectionRow.add(firstSelectionLabel);

        firstSelectionField.setMaximumSize(new java.awt.Dimension(200, 21));
        firstSelectionField.setMinimumSize(new java.awt.Dimension(200, 21));
        firstSelectionField.setPreferredSize(new java.awt.Dimension(200, 21));
        firstSelectionField.addFocusListener(selectionPanel1Listener);

        firstSelectionRow.add(firstSelectionField);

        mainPanel.add(firstSelectionRow);

        secondSelectionRow.setLayout(new javax.swing.BoxLayout(secondSelectionRow, javax.swing.BoxLayout.X_AXIS));

        secondSelectionLabel.setText("2nd Selection Panel Name:");
        secondSelectionLabel.setMaximumSize(new java.awt.Dimension(200, 21));
        secondSelectionLabel.setMinimumSize(new java.awt.Dimension(200, 21));
        secondSelectionLabel.setPreferredSize(new java.awt.Dimension(200, 21));
        secondSelectionRow.add(secondSelectionLabel);

        secondSelectionField.setMaximumSize(new java.awt.Dimension(200, 21));
        secondSelectionField.setMinimumSize(new java.awt.Dimension(200, 21));
        secondSelectionField.setPreferredSize(new java.awt.Dimension(200, 21));
        secondSelectionField.addFocusListener(selectionPanel2Listener);

        secondSelectionRow.add(secondSelectionField);

        mainPanel.add(secondSelectionRow);

        // The rows go in the center and the description goes at the top, under the page's existing
        // layout.
        add(mainPanel, java.awt.BorderLayout.CENTER);

        descriptionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // HTML in the label lets the text wrap over lines and stay centered.
        descriptionLabel.setText("<html><center>Creating A Page With 1 Damage Panel and 2 Selection Panels<br>The Damage Panel name is what will appear on the report.<br><br></center></html>");
        add(descriptionLabel, java.awt.BorderLayout.NORTH);

    }//GEN-END:initComponents
    
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JTextField damagePanelNameField;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JLabel damagePanelLabel;
    private javax.swing.JLabel firstSelectionLabel;
    private javax.swing.JLabel secondSelectionLabel;
    private javax.swing.JLabel tabNameLabel;
    private javax.swing.JPanel tabNamePanel;
    private javax.swing.JPanel damagePanelRow;
    private javax.swing.JPanel firstSelectionRow;
    private javax.swing.JPanel secondSelectionRow;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JTextField firstSelectionField;
    private javax.swing.JTextField secondSelectionField;
    private javax.swing.JTextField tabNameField;
    // End of variables declaration//GEN-END:variables
    
}

/*
 * A wizard page with two labeled text fields, one for a tab name and one for a single selection
 * panel name, laid out in fixed 400-pixel rows under an instruction label. The no-argument
 * constructor builds the components, sets the wizard buttons and clears the fields. The
 * four-argument constructor runs it first, then stores the spare and tab indices and both names in
 * fields inherited from WizardPanel and fills the text boxes from them. Each text field gets a
 * focus listener inherited from WizardPanel.
 */
package obnolin;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Page for the wizard to work.  Allows the user to setup
 * a page with changable tab name and selection panel names
 * with only 1 selection panel.
 */

public class SelectionPanelPage extends WizardPanel
{

  private JLabel instructionLabel;
    private JLabel selectionPanelNameLabel;
    private JLabel tabNameLabel;
    private JPanel tabNamePanel;
    private JPanel selectionPanelNamePanel;
    private JPanel mainPanel;
    private JTextField selectionPanelNameField;
    private JTextField tabNameField;

    /**
     * Creates new form
     */

    public SelectionPanelPage(){
	initComponents();
	setButtonsEnabled(true, true, false, true);
	clearFields();
	// Pages built with the no-argument constructor start with an empty, non-null selection panel
	// name.
	this.selectionPanelName1 = "";
    }

    public SelectionPanelPage(int spareIndex, int tabIndex, String selectionPanelName1, String tabName){
	// this() must run first so both text fields exist before setText is called on them.
	this();
	this.spareIndex = spareIndex;
	this.tabIndex = tabIndex;
	this.selectionPanelName1 = selectionPanelName1;
	selectionPanelNameField.setText(this.selectionPanelName1);

	this.tabName = tabName;
	tabNameField.setText(this.tabName);
    }

    
    /**
     * Each component gets equal minimum, preferred and maximum sizes so the layouts keep it fixed.
     * The page is 400 by 300, and mainPanel is 42 tall to hold two 21-pixel rows, each split into
     * a 200-pixel label and a 200-pixel field.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        instructionLabel = new JLabel();
        mainPanel = new JPanel();
        tabNamePanel = new JPanel();
        tabNameLabel = new JLabel();
        tabNameField = new JTextField();
        selectionPanelNamePanel = new JPanel();
        selectionPanelNameLabel = new JLabel();
        selectionPanelNameField = new JTextField();

        setMaximumSize(new java.awt.Dimension(400, 300));
        setMinimumSize(new java.awt.Dimension(400, 300));
        setPreferredSize(new java.awt.Dimension(400, 300));
        instructionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        instructionLabel.setText("<html><center>Creating A Page With 1 Selection Panel<br>The Selection Panel name is what will appear on the report.<br><br></center></html>");
        // The NORTH and CENTER constraints place the instruction label above mainPanel.
        add(instructionLabel, java.awt.BorderLayout.NORTH);

        mainPanel.setMaximumSize(new java.awt.Dimension(400, 42));
        mainPanel.setMinimumSize(new java.awt.Dimension(400, 42));
        mainPanel.setPreferredSize(new java.awt.Dimension(400, 42));
        // Y_AXIS stacks the tab row above the selection panel row, and each row uses LINE_AXIS to
        // put its label to the left of its field.
        mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel, javax.swing.BoxLayout.Y_AXIS));

        tabNamePanel.setMaximumSize(new java.awt.Dimension(400, 21));
        tabNamePanel.setMinimumSize(new java.awt.Dimension(400, 21));
        tabNamePanel.setPreferredSize(new java.awt.Dimension(400, 21));
        tabNamePanel.setLayout(new javax.swing.BoxLayout(tabNamePanel, javax.swing.BoxLayout.LINE_AXIS));

        tabNameLabel.setText("Tab Name:");
        tabNameLabel.setMaximumSize(new java.awt.Dimension(200, 21));
        tabNameLabel.setMinimumSize(new java.awt.Dimension(200, 21));
        tabNameLabel.setPreferredSize(new java.awt.Dimension(200, 21));
        tabNamePanel.add(tabNameLabel);

        tabNameField.setMaximumSize(new java.awt.Dimension(200, 21));
        tabNameField.setMinimumSize(new java.awt.Dimension(200, 21));
        tabNameField.setPreferredSize(new java.awt.Dimension(200, 21));
        // tabNameListener is inherited and is notified whenever this field gains or loses focus.
        tabNameField.addFocusListener(tabNameListener);

        tabNamePanel.add(tabNameField);

        mainPanel.add(tabNamePanel);

        selectionPanelNamePanel.setMaximumSize(new java.awt.Dimension(400, 21));
        selectionPanelNamePanel.setMinimumSize(new java.awt.Dimension(400, 21));
        selectionPanelNamePanel.setPreferredSize(new java.awt.Dimension(400, 21));
        selectionPanelNamePanel.setLayout(new javax.swing.BoxLayout(selectionPanelNamePanel, javax.swing.BoxLayout.LINE_AXIS));

        selectionPanelNameLabel.setText("Selection Panel Name: ");
        selectionPanelNameLabel.setMaximumSize(new java.awt.Dimension(200, 21));
        selectionPanelNameLabel.setMinimumSize(new java.awt.Dimension(200, 21));
        selectionPanelNameLabel.setPreferredSize(new java.awt.Dimension(200, 21));
        selectionPanelNamePanel.add(selectionPanelNameLabel);

        selectionPanelNameField.setMaximumSize(new java.awt.Dimension(200, 21));
        selectionPanelNameField.setMinimumSize(new java.awt.Dimension(200, 21));
        selectionPanelNameField.setPreferredSize(new java.awt.Dimension(200, 21));
        // selectionPanel1Listener is inherited and is notified whenever this field gains or loses
        // focus.
        selectionPanelNameField.addFocusListener(selectionPanel1Listener);

        selectionPanelNamePanel.add(selectionPanelNameField);

        mainPanel.add(selectionPanelNamePanel);

        add(mainPanel, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents
}

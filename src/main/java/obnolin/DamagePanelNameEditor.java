/*
 * Shows a fixed-size wizard page with a centered heading and two labeled text rows, one for a tab
 * name and one for a damage panel name, stacked vertically. The no-argument constructor builds the
 * components, sets the wizard buttons' enabled states and resets the fields. The four-argument
 * constructor runs all of that first, then stores the given indexes and names in fields inherited
 * from WizardPanel and copies the names into the text fields. Edits are passed on through the
 * inherited focus listeners tabNameListener and damagePanel1Listener, which buildLayout attaches
 * to the two fields.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Each of the eight fields holds a component that buildLayout creates, and none of them is
 * reassigned anywhere else in this class.
 */
public class DamagePanelNameEditor extends WizardPanel
{
    private JTextField panelNameField;
    private JLabel headingLabel;
    private JLabel panelNameLabel;
    private JLabel tabNameLabel;
    private JPanel contentPanel;
    private JPanel tabNameRow;
    private JPanel panelNameRow;
    private JTextField tabNameField;
    
    public DamagePanelNameEditor()
    {
        // buildLayout must run first because it creates the text fields that the four-argument
        // constructor writes to.
        buildLayout();
        
        setButtonsEnabled(true, true, false, true);
        
        // Prints the resulting enabled states of the cancel, back, next and finish buttons, in
        // that order, as one comma-separated line of true/false values on standard output.
        System.out.println(getCancelButton().isEnabled() + "," +  getBackButton().isEnabled() + "," + getNextButton().isEnabled() + "," + getFinishButton().isEnabled());
        
        clearFields();
        // The name is reset to empty after clearFields; the four-argument constructor overwrites
        // it as soon as this() returns.
        this.damagePanelName1 = "";
    }
    
    public DamagePanelNameEditor(int spareIndex, int tabIndex, String damagePanelName1,  String tabName)
    {
        // this() builds the layout and clears everything first, so the values assigned below are
        // written last and are not wiped.
        this();
        this.spareIndex = spareIndex;
        this.tabIndex = tabIndex;
        this.damagePanelName1 = damagePanelName1;
        // A null name shows an empty field, since JTextField.setText treats null as deleting the
        // old text.
        panelNameField.setText(this.damagePanelName1);
        this.tabName = tabName;
        tabNameField.setText(this.tabName);
    }

    private void buildLayout() 
    {
        headingLabel = new JLabel();
        contentPanel = new JPanel();
        tabNameRow = new JPanel();
        tabNameLabel = new JLabel();
        tabNameField = new JTextField();
        panelNameRow = new JPanel();
        panelNameLabel = new JLabel();
        panelNameField = new JTextField();

        // Pins the page at 400 by 300 pixels; each row below is 400 wide, with 150 pixels for its
        // label and 200 for its field.
        setMaximumSize(new Dimension(400, 300));
        setMinimumSize(new Dimension(400, 300));
        setPreferredSize(new Dimension(400, 300));
        headingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headingLabel.setText("<html><center>Creating A Page With 1 Damage Panel<br> The Damage Panel name is what will appear on the report.<br><br></center></html>");
        // The NORTH constraint expects the page to use a BorderLayout; the content panel goes into
        // CENTER at the end of this method.
        add(headingLabel, BorderLayout.NORTH);

        contentPanel.setAlignmentX(0.0F);
        contentPanel.setAlignmentY(0.0F);
        contentPanel.setMinimumSize(new Dimension(366, 38));
        contentPanel.setPreferredSize(new Dimension(100, 100));
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

        tabNameRow.setAlignmentY(0.0F);
        tabNameRow.setMaximumSize(new Dimension(400, 21));
        tabNameRow.setMinimumSize(new Dimension(400, 21));
        tabNameRow.setPreferredSize(new Dimension(400, 21));
        tabNameRow.setLayout(new BoxLayout(tabNameRow, BoxLayout.LINE_AXIS));

        tabNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        tabNameLabel.setText("Tab Name:");
        tabNameLabel.setMaximumSize(new Dimension(150, 21));
        tabNameLabel.setMinimumSize(new Dimension(150, 21));
        tabNameLabel.setPreferredSize(new Dimension(150, 21));
        tabNameLabel.setRequestFocusEnabled(false);
        tabNameRow.add(tabNameLabel);

        tabNameField.setAlignmentX(1.0F);
        tabNameField.setMaximumSize(new Dimension(200, 21));
        tabNameField.setMinimumSize(new Dimension(200, 21));
        tabNameField.setPreferredSize(new Dimension(200, 21));
        // With the inherited listener attached here, the tab name field reports both gaining and
        // losing focus to it.
        tabNameField.addFocusListener(tabNameListener);
        tabNameRow.add(tabNameField);
        contentPanel.add(tabNameRow);

        panelNameRow.setAlignmentY(0.0F);
        panelNameRow.setMaximumSize(new Dimension(400, 21));
        panelNameRow.setMinimumSize(new Dimension(400, 21));
        panelNameRow.setPreferredSize(new Dimension(400, 21));
        panelNameRow.setLayout(new BoxLayout(panelNameRow, BoxLayout.LINE_AXIS));

        panelNameLabel.setText("Damage Panel Name:");
        panelNameLabel.setMaximumSize(new Dimension(150, 21));
        panelNameLabel.setMinimumSize(new Dimension(150, 21));
        panelNameLabel.setPreferredSize(new Dimension(150, 21));
        panelNameRow.add(panelNameLabel);

        panelNameField.setMaximumSize(new Dimension(200, 21));
        panelNameField.setMinimumSize(new Dimension(200, 21));
        panelNameField.setPreferredSize(new Dimension(200, 21));
        panelNameField.addFocusListener(damagePanel1Listener);
        panelNameRow.add(panelNameField);

        contentPanel.add(panelNameRow);

        add(contentPanel, BorderLayout.CENTER);
    }
}

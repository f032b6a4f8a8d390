/*
 * Presents one wizard step that collects a tab name, a damage panel name and a selection panel
 * name in three label-and-field rows under an explanatory header. The no-argument constructor
 * builds the form and starts with empty names. The five-argument constructor runs it first and
 * then fills in the fields and the inherited name state from its arguments. While the form is
 * built, a focus listener inherited from WizardPanel is attached to each field.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class NewPagePanel extends WizardPanel {

    private JTextField damagePanelNameField;
    private JLabel headerLabel;
    private JLabel damagePanelLabel;
    private JLabel selectionPanelLabel;
    private JLabel tabNameLabel;
    private JPanel mainPanel;
    private JPanel tabNameRow;
    private JPanel damagePanelRow;
    private JPanel selectionPanelRow;
    private JTextField selectionPanelNameField;
    private JTextField tabNameField;
    /** Creates new form NewPagePanel */

    public NewPagePanel() {
        initComponents();
        this.setButtonsEnabled(true, true, false, true);
        clearFields();
        // The stored names are reset to empty strings after the fields are cleared, so a fresh
        // page starts with no damage or selection panel name.
        damagePanelName1 = "";
        selectionPanelName1 = "";

    }

    public NewPagePanel(int spareIndex, int tabIndex, String dpn1, String spn1, String tabname) {
        // Calling this() first creates the text fields that the setText calls below use; in the
        // other order those fields would still be null.
        this();
        this.spareIndex = spareIndex;
        this.tabIndex = tabIndex;

        // Each name is stored in the inherited field and copied into its text box, so the stored
        // value and the value the user sees start out equal.
        this.damagePanelName1 = dpn1;
        damagePanelNameField.setText(damagePanelName1);

        this.selectionPanelName1 = spn1;
        selectionPanelNameField.setText(selectionPanelName1);

        this.tabName = tabname;
        tabNameField.setText(tabName);

    }


// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        headerLabel = new JLabel();
        mainPanel = new JPanel();
        tabNameRow = new JPanel();
        tabNameLabel = new JLabel();
        tabNameField = new JTextField();
        damagePanelRow = new JPanel();
        damagePanelLabel = new JLabel();
        damagePanelNameField = new JTextField();
        selectionPanelRow = new JPanel();
        selectionPanelLabel = new JLabel();
        selectionPanelNameField = new JTextField();

        // Equal minimum, maximum and preferred sizes fix the step at 400 by 300 pixels.
        setMaximumSize(new Dimension(400, 300));
        setMinimumSize(new Dimension(400, 300));
        setPreferredSize(new Dimension(400, 300));
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setText("<html><center>Creating A Page With 1 Selection Panel and 1 Damage Panel<br>The Damage Panel name is what will appear on the report.<br><br></center></html>");
        // The header text is HTML, so the label can wrap onto centred lines at the breaks.
        add(headerLabel, BorderLayout.NORTH);

        // The vertical BoxLayout stacks the three rows; each row's maximum height of 21 stops
        // BoxLayout from stretching it into the spare height.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        // Each row is 400 wide, exactly the 200-pixel label plus the 200-pixel field placed side
        // by side on the line axis.
        tabNameRow.setMaximumSize(new Dimension(400, 21));
        tabNameRow.setMinimumSize(new Dimension(400, 21));
        tabNameRow.setPreferredSize(new Dimension(400, 21));
        tabNameRow.setLayout(new BoxLayout(tabNameRow, BoxLayout.LINE_AXIS));

        tabNameLabel.setText("Tab Name:");
        tabNameLabel.setMaximumSize(new Dimension(200, 21));
        tabNameLabel.setMinimumSize(new Dimension(200, 21));
        tabNameLabel.setOpaque(true);
        tabNameLabel.setPreferredSize(new Dimension(200, 21));
        tabNameRow.add(tabNameLabel);

        tabNameField.setMaximumSize(new Dimension(200, 21));
        tabNameField.setMinimumSize(new Dimension(200, 21));
        tabNameField.setPreferredSize(new Dimension(200, 21));
        // Each field is paired with its own inherited listener: tab name here, then the first
        // damage panel and the first selection panel below.
        tabNameField.addFocusListener(tabNameListener);
        tabNameRow.add(tabNameField);

        mainPanel.add(tabNameRow);

        damagePanelRow.setMaximumSize(new Dimension(400, 21));
        damagePanelRow.setMinimumSize(new Dimension(400, 21));
        damagePanelRow.setPreferredSize(new Dimension(400, 21));
        damagePanelRow.setLayout(new BoxLayout(damagePanelRow, BoxLayout.LINE_AXIS));

        damagePanelLabel.setText("Damage Panel Name:");
        damagePanelLabel.setMaximumSize(new Dimension(200, 21));
        damagePanelLabel.setMinimumSize(new Dimension(200, 21));
        damagePanelLabel.setPreferredSize(new Dimension(200, 21));
        damagePanelRow.add(damagePanelLabel);

        damagePanelNameField.setMaximumSize(new Dimension(200, 21));
        damagePanelNameField.setMinimumSize(new Dimension(200, 21));
        damagePanelNameField.setPreferredSize(new Dimension(200, 21));
        damagePanelNameField.addFocusListener(damagePanel1Listener);
        damagePanelRow.add(damagePanelNameField);

        mainPanel.add(damagePanelRow);

        selectionPanelRow.setMaximumSize(new Dimension(400, 21));
        selectionPanelRow.setMinimumSize(new Dimension(400, 21));
        selectionPanelRow.setPreferredSize(new Dimension(400, 21));
        selectionPanelRow.setLayout(new BoxLayout(selectionPanelRow, BoxLayout.LINE_AXIS));

        selectionPanelLabel.setText("Selection Panel Name:");
        selectionPanelLabel.setMaximumSize(new Dimension(200, 21));
        selectionPanelLabel.setMinimumSize(new Dimension(200, 21));
        selectionPanelLabel.setPreferredSize(new Dimension(200, 21));
        selectionPanelRow.add(selectionPanelLabel);

        selectionPanelNameField.setMaximumSize(new Dimension(200, 21));
        selectionPanelNameField.setMinimumSize(new Dimension(200, 21));
        selectionPanelNameField.setPreferredSize(new Dimension(200, 21));
        selectionPanelNameField.addFocusListener(selectionPanel1Listener);
        selectionPanelRow.add(selectionPanelNameField);

        mainPanel.add(selectionPanelRow);

        add(mainPanel, BorderLayout.CENTER);
    }
// </editor-fold>


}

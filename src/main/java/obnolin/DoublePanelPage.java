/*
 * Wizard page that collects a tab name and the names of two damage panels through three fixed-size
 * label-and-field rows. The no-argument constructor builds the components, sets the wizard buttons
 * and blanks both panel names. The five-argument constructor runs it first and then restores the
 * saved indices and names into both the inherited fields and the text fields. Each text field
 * reports focus changes to its own listener inherited from WizardPanel.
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
 * A page for manually constructing a template in the wizard
 */
public class DoublePanelPage extends WizardPanel {

    /** Creates a page with two damage panels */
    public DoublePanelPage() {
        // initComponents runs first, so the text fields exist before the other constructor calls
        // setText on them.
        initComponents();
        setButtonsEnabled(true, true, false, true);
        clearFields();
        damagePanelName1 = "";
        damagePanelName2 = "";
    }

    /**
     * A constructor to recreate a 2-damage Panel
     * @param spareIndex
     * @param tabIndex
     * @param panelName1
     * @param panelName2
     * @param tabName
     */
    public DoublePanelPage(int spareIndex, int tabIndex, String panelName1, String panelName2, String tabName) {
        // this() must come first; its reset of both panel names to "" is then overwritten by the
        // assignments that follow.
        this();
        this.spareIndex = spareIndex;
        this.tabIndex = tabIndex;
        damagePanelName1 = panelName1;
        // Each name is stored in the inherited field and also shown in its text field, so the page
        // reopens with the earlier values.
        firstPanelNameField.setText(damagePanelName1);
        damagePanelName2 = panelName2;
        secondPanelNameField.setText(damagePanelName2);
        this.tabName = tabName;
        tabNameField.setText(tabName);
    }

    private JTextField firstPanelNameField;
    private JTextField secondPanelNameField;
    private JLabel instructionLabel;
    private JLabel firstPanelLabel;
    private JLabel secondPanelLabel;
    private JLabel tabNameLabel;
    private JPanel tabNameRow;
    private JPanel firstPanelRow;
    private JPanel secondPanelRow;
    private JPanel rowsPanel;
    private JTextField tabNameField;

    private void initComponents() {
        instructionLabel = new JLabel();
        rowsPanel = new JPanel();
        tabNameRow = new JPanel();
        tabNameLabel = new JLabel();
        tabNameField = new JTextField();
        firstPanelRow = new JPanel();
        firstPanelLabel = new JLabel();
        firstPanelNameField = new JTextField();
        secondPanelRow = new JPanel();
        secondPanelLabel = new JLabel();
        secondPanelNameField = new JTextField();

        // The page is pinned at 400 by 300 by giving it equal minimum, preferred and maximum
        // sizes.
        setMaximumSize(new Dimension(400, 300));
        setMinimumSize(new Dimension(400, 300));
        setPreferredSize(new Dimension(400, 300));

        instructionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        instructionLabel.setText("<html><center>Creating A Page With 2 Damage Panels<br>" +
"Each Damage Panel will have it's own section on the report.<br><br>" +
"</center></html>");
        add(instructionLabel, BorderLayout.NORTH);

        // 63 pixels of height holds exactly three 21-pixel rows stacked vertically.
        rowsPanel.setMaximumSize(new Dimension(400, 63));
        rowsPanel.setMinimumSize(new Dimension(400, 63));
        rowsPanel.setPreferredSize(new Dimension(400, 63));
        rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.Y_AXIS));

        // Each row is 400 wide: a 200-pixel label followed by a 200-pixel field, laid out left to
        // right.
        tabNameRow.setMaximumSize(new Dimension(400, 21));
        tabNameRow.setMinimumSize(new Dimension(400, 21));
        tabNameRow.setPreferredSize(new Dimension(400, 21));
        tabNameRow.setLayout(new BoxLayout(tabNameRow, BoxLayout.LINE_AXIS));

        tabNameLabel.setText("Tab Name:");
        tabNameLabel.setMaximumSize(new Dimension(200, 21));
        tabNameLabel.setMinimumSize(new Dimension(200, 21));
        tabNameLabel.setPreferredSize(new Dimension(200, 21));
        tabNameRow.add(tabNameLabel);

        tabNameField.setMaximumSize(new Dimension(200, 21));
        tabNameField.setMinimumSize(new Dimension(200, 21));
        tabNameField.setPreferredSize(new Dimension(200, 21));
        // The tab name and each panel name get separate focus listeners, so each value is handled
        // on its own.
        tabNameField.addFocusListener(tabNameListener);
        tabNameRow.add(tabNameField);

        rowsPanel.add(tabNameRow);

        firstPanelRow.setMaximumSize(new Dimension(400, 21));
        firstPanelRow.setMinimumSize(new Dimension(400, 21));
        firstPanelRow.setPreferredSize(new Dimension(400, 21));
        firstPanelRow.setLayout(new BoxLayout(firstPanelRow, BoxLayout.LINE_AXIS));

       firstPanelLabel.setText("1st Damage Panel Name:");
       firstPanelLabel.setMaximumSize(new Dimension(200, 21));
       firstPanelLabel.setMinimumSize(new Dimension(200, 21));
       firstPanelLabel.setPreferredSize(new Dimension(200, 21));
       firstPanelRow.add(firstPanelLabel);

       firstPanelNameField.setMaximumSize(new Dimension(200, 21));
       firstPanelNameField.setMinimumSize(new Dimension(200, 21));
       firstPanelNameField.setPreferredSize(new Dimension(200, 21));
       firstPanelNameField.addFocusListener(damagePanel1Listener);
       firstPanelRow.add(firstPanelNameField);

       rowsPanel.add(firstPanelRow);

       secondPanelRow.setMaximumSize(new Dimension(400, 21));
       secondPanelRow.setMinimumSize(new Dimension(400, 21));
       secondPanelRow.setPreferredSize(new Dimension(400, 21));
       secondPanelRow.setLayout(new BoxLayout(secondPanelRow, BoxLayout.LINE_AXIS));

       secondPanelLabel.setText("2nd Damage Panel Name:");
       secondPanelLabel.setMaximumSize(new Dimension(200, 21));
       secondPanelLabel.setMinimumSize(new Dimension(200, 21));
       secondPanelLabel.setPreferredSize(new Dimension(200, 21));
       secondPanelRow.add(secondPanelLabel);

       secondPanelNameField.setMaximumSize(new Dimension(200, 21));
       secondPanelNameField.setMinimumSize(new Dimension(200, 21));
       secondPanelNameField.setPreferredSize(new Dimension(200, 21));
       secondPanelNameField.addFocusListener(damagePanel2Listener);
       secondPanelRow.add(secondPanelNameField);

       rowsPanel.add(secondPanelRow);

       // The rows sit in the center, below the instructions placed at the north.
       add(rowsPanel, BorderLayout.CENTER);
    }
}

/*
 * Login form with username and password fields at fixed coordinates, prefilled from the stored
 * company info; both fields are public so the caller can read what was entered.
 */
package obnolin;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class LoginPanel extends JPanel {

    /** Creates new form LoginPanel */
    public LoginPanel() {
        initComponents();
    }
    private JLabel usernameLabel;
    private JLabel passwordLabel;
    private JLabel instructionsLabel;
    public JPasswordField passwordField;
    public JTextField usernameField;

    private void initComponents() {
        usernameLabel = new JLabel();
        passwordLabel = new JLabel();
        // MainFrame.companyInfo must be set before this panel is built, because both fields read
        // their initial text from it here.
        usernameField = new JTextField(MainFrame.companyInfo.getUsername());
        passwordField = new JPasswordField();
        passwordField.setText(MainFrame.companyInfo.getPassword());
        instructionsLabel = new JLabel();

        setLayout(new AbsoluteLayout());

        usernameLabel.setLabelFor(usernameField);
        usernameLabel.setText("Username");
        // AbsoluteConstraints take x, y, width and height, where -1 keeps the component's
        // preferred size; the labels therefore size to their text, while both fields are 130
        // pixels wide.
        add(usernameLabel, new AbsoluteConstraints(150, 60, -1, -1));

        passwordLabel.setLabelFor(passwordField);
        passwordLabel.setText("Password");
        add(passwordLabel, new AbsoluteConstraints(150, 100, -1, -1));

        usernameField.setMinimumSize(new Dimension(11, 23));
        usernameField.setPreferredSize(new Dimension(11, 23));
        add(usernameField, new AbsoluteConstraints(210, 57, 130, -1));
        add(passwordField, new AbsoluteConstraints(210, 90, 130, -1));

        instructionsLabel.setText("<html><CENTER>Enter the username and password you used when you registered on www.reportcloud.example.<br>" +
"If you do not have an account you will need to sign up for a monthly or yearly plan to upload reports. </CENTER></html>");
        add(instructionsLabel, new AbsoluteConstraints(10, 20, -1, -1));
    }
}

/*
 * Builds a fixed-position Swing form for one real estate agent's contact details. It has a header,
 * labeled text boxes for names, company, phones, faxes, pager, address, city, zip, email and
 * website, an editable state combo box and a scrolling notes area. The constructor lays everything
 * out once through initComponents. Other code then reads or fills the form through the public
 * fields or the getters. The getters pair each on-screen label with the box placed beside it,
 * which is not always the field with the matching name.
 */
package obnolin;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The component fields are public, so callers can read or set the boxes directly as well as
 * through the getters.
 */
public class AgentInfoPanel extends JPanel {

  // Variables declaration - do not modify//GEN-BEGIN:variables
  public JTextField firstNameField;
  private JLabel address2Label;
  /**
   * address2Field is placed at y 170 beside the "Address" label and is what getAddressField
   * returns.
   */
  public JTextField address2Field;
  private JLabel addressLabel;
  public JTextField cellPhoneField;
  private JLabel cellPhoneLabel;
  public JTextField cityField;
  private JLabel cityLabel;
  public JTextField companyField;
  private JLabel companyLabel;
  public JTextField emailField;
  private JLabel emailLabel;
  /**
   * stateField is placed at the top right beside the "First" label and is what getFirstNameField
   * returns; the state itself is entered in stateComboBox.
   */
  public JTextField stateField;
  private JLabel firstNameLabel;
  private JLabel headerLabel;
  public JTextField homeFaxField;
  private JLabel homeFaxLabel;
  public JTextField homePhoneField;
  private JLabel homePhoneLabel;
  public JTextField lastNameField;
  private JLabel lastNameLabel;
  private JScrollPane notesScrollPane;
  public JTextArea notesArea;
  private JLabel notesLabel;
  public JTextField pagerField;
  private JLabel pagerLabel;
  /**
   * Raw JComboBox with no items added; initComponents makes it editable so a state can be typed
   * in.
   */
  public JComboBox stateComboBox;
  private JLabel stateLabel;
  public JTextField websiteField;
  private JLabel websiteLabel;
  public JTextField workFaxField;
  private JLabel workFaxLabel;
  public JTextField workPhoneField;
  private JLabel workPhoneLabel;
  public JTextField zipField;
  private JLabel zipLabel;
  // End of variables declaration//GEN-END:variables
  public static List agentRecords = new ArrayList();
  /**
   * Like agentRecords, this list is static and raw-typed, so every panel instance shares it and it
   * can hold any Object.
   */
  public static List agentNames = new ArrayList();

  /**
   * Every public field stays null until initComponents has created and placed it.
   */
  public AgentInfoPanel(){
    initComponents();
  }
  /**
   * Returns stateField, the box beside the "First" label at (310, 20).
   */
  public JTextField getFirstNameField(){
    return stateField;
  }
  public JTextField getLastNameField(){
    return lastNameField;
  }
  public JTextField getCompanyField(){
    return companyField;
  }
  public JTextField getWorkPhoneField(){
    return workPhoneField;
  }
  public JTextField getCellPhoneField(){
    return cellPhoneField;
  }
  public JTextField getWorkFaxField(){
    return workFaxField;
  }
  public JTextField getHomePhoneField(){
    return homePhoneField;
  }
  /**
   * Returns address2Field, which initComponents places on the "Address" row at y 170.
   */
  public JTextField getAddressField(){
    return address2Field;
  }
  public JTextField getAddress2Field(){
    return firstNameField;
  }
  public JTextField getCityField(){
    return cityField;
  }
  public JTextField getZipField(){
    return zipField;
  }
  public JTextField getEmailField(){
    return emailField;
  }
  public JTextField getWebsiteField(){
    return websiteField;
  }
  public JTextField getHomeFaxField(){
    return homeFaxField;
  }
  public JTextField getPagerField(){
    return pagerField;
  }
  public JTextArea getNotesArea(){
    return notesArea;
  }
  /**
   * Creates every component, then adds each one with AbsoluteConstraints(x, y, width, height) in
   * pixels, where -1 keeps the component's preferred size. Rows step down 30 pixels from y 20. The
   * left column puts labels at x 10 and boxes at x 130; the right-hand entries put labels from x
   * 240 and boxes from x 290.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    headerLabel = new JLabel();
    lastNameLabel = new JLabel();
    companyLabel = new JLabel();
    workPhoneLabel = new JLabel();
    cellPhoneLabel = new JLabel();
    homePhoneLabel = new JLabel();
    addressLabel = new JLabel();
    address2Label = new JLabel();
    cityLabel = new JLabel();
    stateLabel = new JLabel();
    zipLabel = new JLabel();
    workFaxLabel = new JLabel();
    emailLabel = new JLabel();
    websiteLabel = new JLabel();
    notesLabel = new JLabel();
    lastNameField = new JTextField();
    companyField = new JTextField();
    workPhoneField = new JTextField();
    cellPhoneField = new JTextField();
    workFaxField = new JTextField();
    homePhoneField = new JTextField();
    address2Field = new JTextField();
    firstNameField = new JTextField();
    cityField = new JTextField();
    zipField = new JTextField();
    emailField = new JTextField();
    websiteField = new JTextField();
    stateComboBox = new JComboBox();
    homeFaxLabel = new JLabel();
    homeFaxField = new JTextField();
    notesScrollPane = new JScrollPane();
    notesArea = new JTextArea();
    pagerLabel = new JLabel();
    pagerField = new JTextField();
    firstNameLabel = new JLabel();
    stateField = new JTextField();

    // AbsoluteLayout keeps every component at the coordinates it is given, so a new field needs
    // explicit coordinates that do not overlap the existing 30-pixel rows.
    setLayout(new AbsoluteLayout());

    headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
    headerLabel.setText("Real Estate Agent Information");
    // The header spans the full 510-pixel width with a height of 20, so every other row starts at
    // y 20 or below.
    add(headerLabel, new AbsoluteConstraints(0, 0, 510, 20));

    lastNameLabel.setText("Agent Last Name");
    add(lastNameLabel, new AbsoluteConstraints(10, 20, 110, -1));

    companyLabel.setText("Company");
    add(companyLabel, new AbsoluteConstraints(10, 50, 110, -1));

    workPhoneLabel.setText("Work Phone");
    // Phone rows are added out of screen order: work at y 80, home at y 110, cell at y 140. The y
    // value, not the add order, decides where each row appears.
    add(workPhoneLabel, new AbsoluteConstraints(10, 80, 100, -1));

    cellPhoneLabel.setText("Cell Phone");
    add(cellPhoneLabel, new AbsoluteConstraints(10, 140, 110, -1));

    homePhoneLabel.setText("Home Phone");
    add(homePhoneLabel, new AbsoluteConstraints(10, 110, 110, -1));

    addressLabel.setText("Address");
    add(addressLabel, new AbsoluteConstraints(10, 170, 110, -1));

    address2Label.setText("Address (Line 2)");
    add(address2Label, new AbsoluteConstraints(10, 200, 110, -1));

    cityLabel.setText("City");
    add(cityLabel, new AbsoluteConstraints(10, 230, 80, -1));

    stateLabel.setText("State");
    add(stateLabel, new AbsoluteConstraints(240, 230, -1, -1));

    zipLabel.setText("Zip");
    add(zipLabel, new AbsoluteConstraints(390, 230, -1, -1));

    workFaxLabel.setText("Work Fax");
    add(workFaxLabel, new AbsoluteConstraints(270, 80, -1, -1));

    emailLabel.setText("Email Address");
    add(emailLabel, new AbsoluteConstraints(10, 260, 100, -1));

    websiteLabel.setText("Website");
    add(websiteLabel, new AbsoluteConstraints(10, 290, 110, -1));

    notesLabel.setText("Notes");
    add(notesLabel, new AbsoluteConstraints(10, 320, 80, -1));

    // Only the last name box has a fixed 20-pixel height; the other boxes pass -1 and take their
    // preferred height.
    add(lastNameField, new AbsoluteConstraints(130, 20, 120, 20));

    add(companyField, new AbsoluteConstraints(130, 50, 370, -1));

    add(workPhoneField, new AbsoluteConstraints(130, 80, 120, -1));

    add(cellPhoneField, new AbsoluteConstraints(130, 140, 120, -1));

    add(workFaxField, new AbsoluteConstraints(340, 80, 160, -1));

    add(homePhoneField, new AbsoluteConstraints(130, 110, 120, -1));

    // Full-width boxes run from x 130 with width 370 and end at x 500, the same right edge as the
    // right-column boxes at 340 + 160.
    add(address2Field, new AbsoluteConstraints(130, 170, 370, -1));

    add(firstNameField, new AbsoluteConstraints(130, 200, 370, -1));

    add(cityField, new AbsoluteConstraints(130, 230, 100, -1));

    add(zipField, new AbsoluteConstraints(410, 230, 90, -1));

    add(emailField, new AbsoluteConstraints(130, 260, 370, -1));

    add(websiteField, new AbsoluteConstraints(130, 290, 370, -1));

    stateComboBox.setEditable(true);
    add(stateComboBox, new AbsoluteConstraints(290, 230, 90, -1));

    homeFaxLabel.setText("Home Fax");
    add(homeFaxLabel, new AbsoluteConstraints(270, 110, -1, -1));

    add(homeFaxField, new AbsoluteConstraints(340, 110, 160, -1));

    // The scroll pane, not the text area, gets the 370 by 80 bounds, so long notes scroll instead
    // of growing past the form.
    notesScrollPane.setViewportView(notesArea);

    add(notesScrollPane, new AbsoluteConstraints(130, 320, 370, 80));

    pagerLabel.setText("Pager");
    add(pagerLabel, new AbsoluteConstraints(270, 140, -1, -1));

    add(pagerField, new AbsoluteConstraints(340, 140, 160, -1));

    firstNameLabel.setText("First");
    add(firstNameLabel, new AbsoluteConstraints(270, 20, -1, -1));

    // This 190-wide box fills the top right, from x 310 to 500, beside the "First" label.
    add(stateField, new AbsoluteConstraints(310, 20, 190, -1));

  }//GEN-END:initComponents
}

/*
 * Lays out a list-editing side panel inside a BorderLayout: a column of five action buttons on
 * top, a labelled item-separator combo in the middle and a labelled description field at the
 * bottom. It registers no listeners itself; other code wires up behavior by fetching the buttons,
 * combo and field through the getters.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ListEditorPanel
    extends JPanel {
  JButton deleteButton;
  JButton moveUpButton;
  JButton moveDownButton;
  JButton sortButton;
  JButton addButton;
  JTextField descriptionField = new JTextField(15);
  JComboBox separatorCombo = new JComboBox();

  /**
   * The combo holds these exact strings, added in declaration order starting with Comma, so code
   * reading the selection can compare it against these fields.
   */
  public static String commaOption = "Comma";
  public static String bulletOption = "Bullet";
  public static String periodOption = "Period";
  public static String newLineOption = "New Line";
  public static String newLineBulletOption = "New Line & Bullet";
  public static String newBlankLineOption = "New & Blank Line";

  /**
   * HTML wrapping lets the center tag center the label text.
   */
  JLabel separatorLabel = new JLabel("<html><center>Item Separator:</center></html>");
  JLabel descriptionLabel = new JLabel("<html><center>Description Text:</center></html>");

  public ListEditorPanel() {
    deleteButton = new JButton("Delete");
    moveUpButton = new JButton("Move " + (char) 8593);
    moveDownButton = new JButton("Move " + (char) 8595);
    sortButton = new JButton("Sort");
    addButton = new JButton("Add");

    setLayout(new BorderLayout() );
    setAlignmentX(JPanel.LEFT_ALIGNMENT);
    // A grid of five rows and one column gives every button the same size and stacks them in add
    // order: move up, move down, sort, delete, add.
    JPanel buttonPanel = new JPanel(new GridLayout(5, 1) );
    buttonPanel.add(moveUpButton);
    buttonPanel.add(moveDownButton);
    buttonPanel.add(sortButton);
    buttonPanel.add(deleteButton);
    buttonPanel.add(addButton);
    add(buttonPanel, BorderLayout.NORTH);

    JPanel separatorPanel = new JPanel(new BorderLayout() );
    separatorPanel.add(separatorLabel , BorderLayout.NORTH);
    separatorCombo.addItem(commaOption);
    separatorCombo.addItem(bulletOption);
    separatorCombo.addItem(periodOption);
    separatorCombo.addItem(newLineOption);
    separatorCombo.addItem(newLineBulletOption);
    separatorCombo.addItem(newBlankLineOption);

    separatorPanel.add(separatorCombo, BorderLayout.SOUTH);
    add(separatorPanel, BorderLayout.CENTER);

    JPanel descriptionPanel = new JPanel(new BorderLayout() );
    descriptionPanel.add(descriptionLabel , BorderLayout.NORTH);
    descriptionPanel.add(descriptionField, BorderLayout.SOUTH);
    add(descriptionPanel, BorderLayout.SOUTH);

    // A minimum height of 150 with width 0 keeps the panel from collapsing vertically while
    // setting no lower bound on width.
    this.setMinimumSize(new Dimension(0, 150));
    validate();
  }

  /**
   * The getters return the live components, so listeners and settings applied to them act directly
   * on this panel.
   */
  public JTextField getDescriptionField() {
    return descriptionField;
  }

  public JComboBox getSeparatorCombo() {
    return separatorCombo;
  }

  public JButton getDeleteButton() {
    return deleteButton;
  }

  public JButton getMoveUpButton() {
    return moveUpButton;
  }

  public JButton getMoveDownButton() {
    return moveDownButton;
  }

  public JButton getSortButton() {
    return sortButton;
  }

  public JButton getAddButton() {
    return addButton;
  }

}

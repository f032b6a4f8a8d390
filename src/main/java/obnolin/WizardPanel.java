/*
 * Base page for a wizard that collects a tab name plus up to two damage-panel and two
 * selection-panel names. It then either creates a new tab through ReportTabbedPane or renames the
 * panels of the item selected in MenuEditorPanel. Text fields owned by other code feed the name
 * fields through the public focus listeners, which copy a field's text each time it loses focus.
 * One ActionListener, registered on the four navigation buttons, dispatches on the clicked
 * button's text: Next and Back flip cards, Finish validates then saves, Update renames the
 * selected item's panels, and Cancel refreshes. panelType, panelLayout, menuNumber and cardLayout
 * are static, so the last value any instance sets governs all instances.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class WizardPanel
    extends JPanel {

  String pageTitle = "";

  /**
   * The button texts double as the commands buttonListener matches, so renaming a button changes
   * which branch it triggers.
   */
  JButton cancelButton = new JButton("Cancel");
  JButton backButton = new JButton("Back");
  JButton nextButton = new JButton("Next");
  JButton finishButton = new JButton("Finish");
  Box buttonBox = new Box(BoxLayout.X_AXIS);
  /**
   * Public so other code can reach the button row; the constructor places it at the page's bottom
   * edge.
   */
  public JPanel buttonPanel = new JPanel();

  String summary = "";
  /**
   * Static card name that Next shows, shared by every WizardPanel, so setting it on one page
   * redirects Next on all pages.
   */
  static String panelType = "";
  /**
   * Static layout code that selects which damage and selection indices the Update branch renames.
   * Any value other than the six it tests makes Update do nothing.
   */
  static String panelLayout = "";
  String tabName = "";
  /**
   * In the four panel-name fields, null means the slot is unused and an empty string means it is
   * in use but blank; validateInput and savePanels both rely on this split.
   */
  String damagePanelName1 = "";
  String damagePanelName2 = "";
  String selectionPanelName1 = "";
  String selectionPanelName2 = "";
  /**
   * Static id passed to ReportTabbedPane.getTabbedPaneById by validateInput and savePanels, so it
   * must be set before Finish is pressed.
   */
  static int menuNumber;
  int spareIndex = 0;
  /**
   * Index of the tab whose title Update replaces in MenuEditorPanel.selectedMenu.
   */
  int tabIndex = 0;

  /**
   * The card layout of the wizard being shown, so the Next and Back handlers can switch cards in
   * whichever container owns the pages. Each new wizard gets its own from getCardLayout.
   */
  static CardLayout cardLayout = new CardLayout();
  /**
   * Set by validateInput when it has already reported a name conflict, so that Finish skips its
   * generic fill-in-all-fields message.
   */
  boolean nameInUse = false;

  public static void setPanelLayout(String layout) {
    panelLayout = layout;
  }

  /**
   * Replaces the shared layout on every call, so Next and Back on every page use the most recent
   * one. That layout must be the one installed on the target container, because CardLayout.show
   * throws IllegalArgumentException for a container laid out by another manager.
   */
  public static CardLayout getCardLayout() {
    cardLayout = new CardLayout();
    return cardLayout;
  }

  /**
   * Besides storing the value, this prints it to standard output; the value becomes the card name
   * Next shows.
   */
  void setPanelType(String type) {
    System.out.println("panel type: " + type);
    panelType = type;

  }

  void setMenuNumber(int number) {
    menuNumber = number;

  }

  /**
   * Revalidate and repaint make the button row redraw at once with the new enabled states.
   */
  void setButtonsEnabled(boolean cancel, boolean back, boolean next,
                         boolean finish) {
    cancelButton.setEnabled(cancel);
    backButton.setEnabled(back);
    nextButton.setEnabled(next);
    finishButton.setEnabled(finish);
    buttonPanel.revalidate();
    buttonPanel.repaint();

  }

  void setPageTitle(String newTitle) {
    pageTitle = newTitle;

  }

  JButton getCancelButton() {
    return cancelButton;
  }

  /**
   * @return Returns the backButton.
   */
  public JButton getBackButton() {
    return backButton;
  }

  /**
   * @return Returns the nextButton.
   */
  public JButton getNextButton() {
    return nextButton;
  }

  public JButton getFinishButton() {
    return finishButton;
  }

  /**
   * Nulls all four panel names, which marks them unused so the next validateInput and savePanels
   * skip them. It also blanks the tab name, which must then be entered again before Finish can
   * pass.
   */
  void clearFields() {
    selectionPanelName1 = null;
    selectionPanelName2 = null;
    damagePanelName1 = null;
    damagePanelName2 = null;
    tabName = "";

  }

  /**
   * Returns false when any name conflicts or when a required name is blank. It shows one error
   * dialog per conflicting name and none for blank fields, leaving that message to the Finish
   * branch.
   */
  boolean validateInput() {
    boolean approved = true;
    // Reset on each call so a conflict from an earlier Finish does not suppress the blank-field
    // message now.
    nameInUse = false;
System.out.println("Check to see if we are using names that are already in use");
//check to see if we are using names that are already in use
    if ( (selectionPanelName1 != null) && (!selectionPanelName1.equals(""))) {
      // The uniqueness key is the current tab's name concatenated with the panel name, with no
      // separator: tab Roof and panel Walls are checked as RoofWalls. The tab name is read from
      // the ReportTabbedPane, not from this page's tabName field.
      if (SelectionPanel.containsPanelName(ReportTabbedPane.getTabbedPaneById(menuNumber).tabName +selectionPanelName1)) {
         JOptionPane.showMessageDialog(null, "There is already a selection panel with the name " + selectionPanelName1 + " on the " + ReportTabbedPane.getTabbedPaneById(menuNumber).tabName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
        approved = false;
        nameInUse = true;
      }
    }

    if ( (selectionPanelName2 != null) && (!selectionPanelName2.equals(""))) {
      if (SelectionPanel.containsPanelName(ReportTabbedPane.getTabbedPaneById(menuNumber).tabName +selectionPanelName2)) {
        JOptionPane.showMessageDialog(null, "There is already a selection panel with the name " + selectionPanelName2 + " on the " + ReportTabbedPane.getTabbedPaneById(menuNumber).tabName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
        approved = false;
        nameInUse = true;
      }
    }

    // Damage names are checked through DamagePanel.isNameTaken, using the same tab-name-prefixed
    // key.
    if ( (damagePanelName1 != null) && (!damagePanelName1.equals(""))) {
      if (DamagePanel.isNameTaken(ReportTabbedPane.getTabbedPaneById(menuNumber).tabName + damagePanelName1)) {
        JOptionPane.showMessageDialog(null, "There is already a damage panel with the name " + damagePanelName1 + " on the " + ReportTabbedPane.getTabbedPaneById(menuNumber).tabName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
        approved = false;
        nameInUse = true;
      }
    }

    if ( (damagePanelName2 != null) && (!damagePanelName2.equals(""))) {
      if (DamagePanel.isNameTaken(ReportTabbedPane.getTabbedPaneById(menuNumber).tabName + damagePanelName2)) {
        JOptionPane.showMessageDialog(null, "There is already a damage panel with the name " + damagePanelName2 + " on the " + ReportTabbedPane.getTabbedPaneById(menuNumber).tabName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
        approved = false;
        nameInUse = true;
      }
    }


    //  tab name must be filled out
    if (tabName.equals(""))
      approved = false;

    //check for blank names
    if (selectionPanelName1 != null) {
      // Only a non-null empty name fails here. The fields start as empty strings, so each slot
      // must either receive text or be nulled by clearFields before it can pass.
      if (selectionPanelName1.equals("")) {
        System.out.println("Selectionpanel1 was null or blank");
        approved = false;
      }
    }
    if (selectionPanelName2 != null) {
      if (selectionPanelName2.equals("")) {
        System.out.println("Selectionpanel2 was null or blank");
        approved = false;
      }
    }
    if (damagePanelName1 != null) {
      if (damagePanelName1.equals("")) {
        System.out.println("DP1 was null or blank");
        approved = false;
      }
    }
    if (damagePanelName2 != null) {
      if (damagePanelName2.equals("")) {
        System.out.println("DP2 was null or blank");
        approved = false;
      }
    }
    return approved;
  }

  /**
   * Gathers non-null, non-empty names in slot order and hands them, with the tab name, to the
   * ReportTabbedPane chosen by menuNumber. For example, damage names Front and null with selection
   * names empty and Side yield the damage array [Front] and the selection array [Side].
   */
  void savePanels() {
    ArrayList spList = new ArrayList();
    ArrayList dpList = new ArrayList();
    if (selectionPanelName1 != null) {
      if (! (selectionPanelName1.equals("")))
        spList.add(selectionPanelName1);
    }
    if (selectionPanelName2 != null) {
      if (! (selectionPanelName2.equals("")))
        spList.add(selectionPanelName2);
    }
    if (damagePanelName1 != null) {
      if (! (damagePanelName1.equals("")))
        dpList.add(damagePanelName1);
    }
    if (damagePanelName2 != null) {
      if (! (damagePanelName2.equals("")))
        dpList.add(damagePanelName2);
    }
    // The arrays are sized to the collected count, so an unused slot leaves no null gap.
    String[] damagePanelNames = new String[dpList.size()];
    String[] selectionPanelNames = new String[spList.size()];
    for (int i=0;i<dpList.size();i++){
      damagePanelNames[i]= (String) dpList.get(i);
    }
    for (int i=0;i<spList.size();i++){
      selectionPanelNames[i]= (String) spList.get(i);
    }

    System.out.println("MenuNumber: " + menuNumber + " tabName: " + tabName);//DEBUG
    System.out.println("Number of damagePanelNames: " + damagePanelNames.length);//DEBUG
    System.out.println("Number of selectionPanelNames: " + selectionPanelNames.length);//DEBUG
     ReportTabbedPane.getTabbedPaneById(menuNumber).addNewPanel(damagePanelNames, selectionPanelNames,
         tabName);
     // Clearing after the add keeps these names from being checked or added again by the next
     // Finish.
     clearFields();

  }

   /**
    * Must be attached only to a JTextField, since the event source is cast to one. The text is
    * captured only when focus leaves the field.
    */
   public FocusListener damagePanel1Listener = new FocusListener() {
    public void focusLost(FocusEvent e) {
      System.out.println("Focus lost performed on damage panel 1");
      damagePanelName1 = ( (JTextField) e.getSource()).getText();
    }

    public void focusGained(FocusEvent e) {
      // do nothing
    }

  };


  public FocusListener damagePanel2Listener = new FocusListener() {
    public void focusLost(FocusEvent e) {
      System.out.println("Focus lost performed on damage panel 2");
      damagePanelName2 = ( (JTextField) e.getSource()).getText();
    }

    public void focusGained(FocusEvent e) {
      // do nothing
    }

  };

  public FocusListener selectionPanel1Listener = new FocusListener() {
    public void focusLost(FocusEvent e) {
      System.out.println("Focus lost performed on selection panel 1");
      selectionPanelName1 = ( (JTextField) e.getSource()).getText();
    }

    public void focusGained(FocusEvent e) {
      // do nothing
    }

  };

  public FocusListener selectionPanel2Listener = new FocusListener() {
    public void focusLost(FocusEvent e) {
      System.out.println("Focus lost performed on selection panel 2");
      selectionPanelName2 = ( (JTextField) e.getSource()).getText();
    }

    public void focusGained(FocusEvent e) {
      // do nothing
    }

  };

  /**
   * Captures the tab name, which validateInput requires to be non-empty.
   */
  public FocusListener tabNameListener = new FocusListener() {
    public void focusLost(FocusEvent e) {
      System.out.println("Focus lost performed on Tab Name");
      tabName = ( (JTextField) e.getSource()).getText();
    }

    public void focusGained(FocusEvent e) {
      // do nothing
    }

  };

  /**
   * Dispatches on the clicked button's text rather than its identity, so any JButton labelled
   * Update, Next, Cancel, Back or Finish that registers this listener triggers the matching
   * branch.
   */
  ActionListener buttonListener = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      // The event source is cast to JButton, so this listener suits only buttons.
      String buttonPressed = ( (JButton) e.getSource()).getText();
      System.out.println("Damage1: " + damagePanelName1);
      System.out.println("Damage2: " + damagePanelName2);
      System.out.println("Selection 1: " + selectionPanelName1);
      System.out.println("Selection 2: " + selectionPanelName2);
      if (buttonPressed.equals("Update")) {
      System.out.println("Button name eqals update!");
        // Update does nothing when no item is selected in MenuEditorPanel.
        if (MenuEditorPanel.selectedItem != null) {
          // Each layout branch writes both the live panel's name and the item's stored name for
          // the same index, then sets the tab name and the title, then refreshes. For 1DP2SP,
          // damage index 0 gets damagePanelName1, and selection indices 0 and 1 get
          // selectionPanelName1 and selectionPanelName2.
          if (panelLayout.equals("1DP")) {
          System.out.println("Updating 1DP");
            MenuEditorPanel.selectedItem.getDamagePanel(0).setDamageName(damagePanelName1);
            MenuEditorPanel.selectedItem.setDamagePanelName(0,damagePanelName1);
            MenuEditorPanel.selectedItem.setTabName(tabName);
            MenuEditorPanel.selectedMenu.setTitleAt(tabIndex,tabName);
            MenuEditorPanel.refreshItemPanel();
          }
          else if (panelLayout.equals("2DP")) {
          System.out.println("Updating 2DP");
            MenuEditorPanel.selectedItem.getDamagePanel(0).setDamageName(damagePanelName1);
            MenuEditorPanel.selectedItem.getDamagePanel(1).setDamageName(damagePanelName2);
            MenuEditorPanel.selectedItem.setDamagePanelName(0,damagePanelName1);
            MenuEditorPanel.selectedItem.setDamagePanelName(1,damagePanelName2);
            MenuEditorPanel.selectedItem.setTabName(tabName);
            MenuEditorPanel.selectedMenu.setTitleAt(tabIndex,tabName);
            MenuEditorPanel.refreshItemPanel();
          }else if (panelLayout.equals("1DP1SP")) {
          System.out.println("Updating 1DP1SP");
            MenuEditorPanel.selectedItem.getDamagePanel(0).setDamageName(damagePanelName1);
            MenuEditorPanel.selectedItem.setDamagePanelName(0,damagePanelName1);
            MenuEditorPanel.selectedItem.getSelectionPanel(0).setSelectionName(selectionPanelName1);
            MenuEditorPanel.selectedItem.setSelectionPanelName(0,selectionPanelName1);
            MenuEditorPanel.selectedItem.setTabName(tabName);
            MenuEditorPanel.selectedMenu.setTitleAt(tabIndex,tabName);
            MenuEditorPanel.refreshItemPanel();
          }
          else if (panelLayout.equals("1DP2SP")) {
          System.out.println("Updating 1DP2SP");
            MenuEditorPanel.selectedItem.getDamagePanel(0).setDamageName(damagePanelName1);
            MenuEditorPanel.selectedItem.setDamagePanelName(0,damagePanelName1);
            MenuEditorPanel.selectedItem.getSelectionPanel(0).setSelectionName(selectionPanelName1);
            MenuEditorPanel.selectedItem.setSelectionPanelName(0,selectionPanelName1);
            MenuEditorPanel.selectedItem.getSelectionPanel(1).setSelectionName(selectionPanelName2);
            MenuEditorPanel.selectedItem.setSelectionPanelName(1,selectionPanelName2);
            MenuEditorPanel.selectedItem.setTabName(tabName);
            MenuEditorPanel.selectedMenu.setTitleAt(tabIndex,tabName);
            MenuEditorPanel.refreshItemPanel();
          }
          else if (panelLayout.equals("1SP")) {
            MenuEditorPanel.selectedItem.getSelectionPanel(0).setSelectionName(selectionPanelName1);
            MenuEditorPanel.selectedItem.setSelectionPanelName(0,selectionPanelName1);
            MenuEditorPanel.selectedItem.setTabName(tabName);
            MenuEditorPanel.selectedMenu.setTitleAt(tabIndex,tabName);
           MenuEditorPanel.refreshItemPanel();
          }
          else if (panelLayout.equals("2SP")) {
            MenuEditorPanel.selectedItem.getSelectionPanel(0).setSelectionName(selectionPanelName1);
            MenuEditorPanel.selectedItem.setSelectionPanelName(0,selectionPanelName1);
            MenuEditorPanel.selectedItem.getSelectionPanel(1).setSelectionName(selectionPanelName2);
            MenuEditorPanel.selectedItem.setSelectionPanelName(1,selectionPanelName2);
            MenuEditorPanel.selectedItem.setTabName(tabName);
            MenuEditorPanel.selectedMenu.setTitleAt(tabIndex,tabName);
            MenuEditorPanel.refreshItemPanel();
          }
        }
      }
      else if (buttonPressed.equals("Next")) {
        // Next shows the card named by panelType in the grandparent container, one level above the
        // container Back uses.
        cardLayout.show(getParent().getParent(), panelType);
      }
      else if (buttonPressed.equals("Cancel")) {
        System.out.println("Cancelling...");
        // Cancel only refreshes the item panel; it leaves the captured names as they are.
        MenuEditorPanel.refreshItemPanel();
      }
      else if (buttonPressed.equals("Back")) {
        // Back always shows the card named Start Page in the direct parent.
        cardLayout.show(getParent(), "Start Page");
      }
      else if (buttonPressed.equals("Finish")) {
        // Names are saved and the item panel refreshed only when validation passes.
        if (validateInput()) {
          savePanels();
          MenuEditorPanel.refreshItemPanel();
        }
       else if (! (nameInUse)) {
          JOptionPane.showMessageDialog(null,
                                        "You must fill out all fields before clicking finish!",
                                        "Hold on a second!",
                                        JOptionPane.ERROR_MESSAGE);

        }

      }

    }

  };

  /**
   * Adds the four buttons in cancel, back, next, finish order to a row at the page's bottom edge.
   * It fixes the page at 400 by 500 pixels by setting the preferred, minimum and maximum sizes
   * alike.
   */
  public WizardPanel() {
    this.setAlignmentX(Component.RIGHT_ALIGNMENT);
    buttonPanel.setAlignmentX(Component.RIGHT_ALIGNMENT);
    BoxLayout boxLayout = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);

    cancelButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
    backButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
    nextButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
    finishButton.setAlignmentX(Component.RIGHT_ALIGNMENT);

    cancelButton.setVerticalTextPosition(SwingConstants.CENTER);
    backButton.setVerticalTextPosition(SwingConstants.CENTER);
    nextButton.setVerticalTextPosition(SwingConstants.CENTER);
    finishButton.setVerticalTextPosition(SwingConstants.CENTER);

    buttonPanel.add(cancelButton);
    buttonPanel.add(backButton);
    buttonPanel.add(nextButton);
    buttonPanel.add(finishButton);

    buttonBox.setAlignmentY(Component.BOTTOM_ALIGNMENT);
    // All four buttons share buttonListener, which tells them apart by their text.
    cancelButton.addActionListener(buttonListener);
    backButton.addActionListener(buttonListener);
    nextButton.addActionListener(buttonListener);
    finishButton.addActionListener(buttonListener);

    this.setLayout(new BorderLayout() );
    this.setPreferredSize(new Dimension(400, 500));
    this.setMinimumSize(new Dimension(400, 500));
    this.setMaximumSize(new Dimension(400, 500));
    this.add(buttonPanel, BorderLayout.PAGE_END);

  }

}

/*
 * Builds an editor that mirrors the main frame's menu bar as a tree of menus and their items.
 * Through it the user renames, adds, copies and removes those entries and the report tabs behind
 * them, and the editor can turn the tree back into a menu bar. The constructor calls
 * buildMenuTree, which fills rootNode from the frame's bar; buildMenuBar later walks that same
 * rootNode, and updateMenuBar installs its result on the frame. A single click on a tree row
 * stores the node in the static selectedNode and calls refreshItemPanel, which lists that item's
 * tab pages on the right. The page buttons, moveItem and actionPerformed then act on that node and
 * the list selection. The split pane, list, panels and selection are static, so all instances and
 * the static refreshItemPanel share one set of them.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * This class is used to generate the menu editor.  Each menu and section can be renamed, removed, added and copied
 *
 */
public class MenuEditorPanel extends JPanel implements ActionListener {

   /**
    * Action commands that tie each button to its branch in actionPerformed; add, remove and copy
    * sit under the tree, while right_add, right_remove and move sit under the page list.
    */
   private static String addCommand = "add";
   private static String rightAddCommand = "right_add";
   private static String removeCommand = "remove";
   private static String rightRemoveCommand = "right_remove";
   private static String copyCommand = "copy";
   private static String moveCommand = "move";

   /**
    * Static so the static refreshItemPanel can reach them; each new MenuEditorPanel reassigns
    * them, so the last one built owns them.
    */
   static JSplitPane splitPane;
   static JPanel menuPanel;
   static JPanel itemPanel;
   static JPanel buttonPanel;
   /**
    * Receives a rebuilt copy of each kept menu and its items while buildMenuTree runs.
    */
   JMenuBar menuBar = new JMenuBar();
   /**
    * Text typed here names the menu or item that Add creates; it is not cleared afterwards.
    */
   JTextField nameField = new JTextField("");
   static JList itemList;
   /**
    * Tree node from the last click on a row above 0; refreshItemPanel, moveItem and the right-hand
    * Remove read its entry, so a tree row must have been clicked before they run.
    */
   static DeepLeafTreeNode selectedNode = null;
   /**
    * Set together by the page-list double-click to the page being edited and the tab that holds
    * it.
    */
   static CommentList selectedItem = null;
   static ReportTabbedPane selectedMenu = null;
   
   /**
    * Its last selected node decides where Add, Copy, Remove, Move and the page editor act.
    */
   SectionTree menuTree = null;

   
   /**
    * Root labelled Menus, set by buildMenuTree and walked again by buildMenuBar; level-1 children
    * are menus and level-2 children are menu items tied to a report tab by id.
    */
   DeepLeafTreeNode rootNode;
   
   /**
    * Tab ids come from MainFrame.lastMenuNumber rather than this field.
    */
   private int nextItemId = 1;

   /**
    * This is used to create the menu editor.
    */
   public MenuEditorPanel(){
      
      
      // Both side panels are created first because the split pane below takes them as its two
      // sides.
      menuPanel = new JPanel();
      itemPanel = new JPanel();
      // setting up the menu panel
      menuPanel.setLayout(new BorderLayout());
      itemList = new JList();
      itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      itemList.setDragEnabled(true);
      itemList.setFixedCellWidth(400);
      itemList.setPreferredSize(new Dimension(400, 400));
      itemList.setMaximumSize(new Dimension(400, 500));
      
      itemPanel.setLayout(new BorderLayout());
      itemPanel.setPreferredSize(new Dimension(400, 400));
      itemPanel.setMinimumSize(new Dimension(400, 400));
      itemPanel.setMaximumSize(new Dimension(400, 500));
      itemPanel.setSize(400, 400);
      itemPanel.add(new Label("Inspection Items", Label.CENTER), BorderLayout.PAGE_START);
      itemPanel.add(itemList, BorderLayout.CENTER);
      

      // The tree panel goes on the left and the page list on the right; handlers later swap the
      // right side for an editor panel, and refreshItemPanel puts itemPanel back.
      splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, menuPanel, itemPanel);
      
      JPanel rainbow = new JPanel(new BorderLayout());
      rainbow.add(splitPane, BorderLayout.CENTER);
      rainbow.add(new JLabel("<html><center>Double click on a menu or inspection item to rename it."
                             +"   Move a menu by dragging and dropping an item to the new location. "
                             +"<br>Type into the box left of add and click add to add a new area or menu.</center></html>", SwingConstants.CENTER), BorderLayout.SOUTH);
      setLayout(new BorderLayout());
      add(rainbow, BorderLayout.CENTER);
      
      
      // buildMenuTree reads Main.mainFrame's menu bar, so the frame and its bar must exist before
      // this editor is built.
      menuTree = new SectionTree(buildMenuTree());
      menuTree.setAllExpanded(true);
      // Pending cell edits are committed, not dropped, when editing is interrupted, and a single
      // click toggles a menu open or closed.
      menuTree.setInvokesStopCellEditing(true);
      menuTree.setToggleClickCount(1);

      // Double-clicking a page opens an editor on the right, chosen by how many damage and
      // selection sections the page has; Finish is relabelled Update and Back and Next are hidden,
      // since only this one page is edited.
      MouseAdapter selectedPanelEvent = new MouseAdapter(){
         public void mouseClicked(MouseEvent e){
            if (e.getClickCount() == 2){
               // locationToIndex gives the nearest cell even for a click below the last one, and
               // -1 only for an empty list, which the size check below excludes.
               int index = itemList.locationToIndex(e.getPoint());

               if (itemList.getModel().getSize() > 0) {
                  // The tab is taken from the tree's selected node, the same node whose pages
                  // refreshItemPanel put in the list.
                  DeepLeafTreeNode node = (DeepLeafTreeNode)menuTree.getLastSelectedPathComponent();
                  if (node != null){
                     WizardPanel panel = new WizardPanel();
                     MenuEntry menuItem = (MenuEntry)node.getUserObject();
                     int tabbedPaneId = menuItem.menuId;
                     
                     // Entries titled Earthquake Report are skipped, as in the rename handler and
                     // refreshItemPanel, so no editor opens for them.
                     if (!menuItem.text.equals("Earthquake Report")){
                        selectedItem = ReportTabbedPane.getTabbedPaneById(tabbedPaneId).getPanel(index);
                        selectedMenu = ReportTabbedPane.getTabbedPaneById(tabbedPaneId);
                        
                        // Example: a page with one damage section and two selection sections gives
                        // sectionCount 1 and panelCount 2, so PageNamePanel is built and layout
                        // 1DP2SP is set.
                        int sectionCount = selectedItem.getDamageSectionCount();
                        int panelCount = selectedItem.getSelectionSectionCount();

                        if (sectionCount == 0){
                           if (panelCount == 1){  // one selection section
                              panel = new SelectionPanelPage(tabbedPaneId, index, selectedItem.getSelectionSection(0).getSelectionLabel(), selectedItem.getPageName());
                              panel.getBackButton().setVisible(false);
                              panel.getNextButton().setVisible(false);
                              panel.getFinishButton().setText("Update");
                              WizardPanel.setPanelLayout("1SP");
                           }else if (panelCount == 2){ // two selection sections
                              panel = new TwoSelectionPage(tabbedPaneId, index, selectedItem.getSelectionSection(0).getSelectionLabel(), selectedItem.getSelectionSection(1).getSelectionLabel(),  selectedItem.getPageName());
                              panel.getBackButton().setVisible(false);
                              panel.getNextButton().setVisible(false);
                              panel.getFinishButton().setText("Update");
                              WizardPanel.setPanelLayout("2SP");
                           }
                        }else if (sectionCount == 1){
                           if (panelCount == 0){ // one damage section
                           panel = new DamagePanelNameEditor(tabbedPaneId, index, selectedItem.getDamageSection(0).getTitle(), selectedItem.getPageName());
                           panel.getBackButton().setVisible(false);
                           panel.getNextButton().setVisible(false);
                           panel.getFinishButton().setText("Update");
                           WizardPanel.setPanelLayout("1DP");
                        }else if (panelCount == 1){  // one damage section and one selection section
                           panel = new NewPagePanel(tabbedPaneId, index, selectedItem.getDamageSection(0).getTitle(), selectedItem.getSelectionSection(0).getSelectionLabel(), selectedItem.getPageName());
                           panel.getBackButton().setVisible(false);
                           panel.getNextButton().setVisible(false);
                           panel.getFinishButton().setText("Update");
                           WizardPanel.setPanelLayout("1DP1SP");
                        }else if (panelCount == 2){ // one damage section and two selection sections
                           panel = new PageNamePanel(tabbedPaneId, index, selectedItem.getDamageSection(0).getTitle(), selectedItem.getSelectionSection(0).getSelectionLabel(), selectedItem.getSelectionSection(1).getSelectionLabel(), selectedItem.getPageName());
                           panel.getBackButton().setVisible(false);
                           panel.getNextButton().setVisible(false);
                           panel.getFinishButton().setText("Update");
                           WizardPanel.setPanelLayout( "1DP2SP");
                        }
                        
                     }else{
                        if ((sectionCount == 2) && (panelCount == 0)){ // two damage sections
                           panel = new DoublePanelPage(tabbedPaneId, index, selectedItem.getDamageSection(0).getTitle(), selectedItem.getDamageSection(1).getTitle(), selectedItem.getPageName());
                           panel.getBackButton().setVisible(false);
                           panel.getNextButton().setVisible(false);
                           panel.getFinishButton().setText("Update");
                           WizardPanel.setPanelLayout("2DP");
                        }
                     }
                     
                     // This sits inside the Earthquake Report check, so for that entry the right
                     // side is left as it was.
                     splitPane.setRightComponent(panel);
                  }
               }
            }
         }
      }
      };
      itemList.addMouseListener(selectedPanelEvent);
      
      // add mouse listener to JTree
      MouseAdapter ma = new MouseAdapter(){
         public void mouseClicked(MouseEvent e){
            // A double click renames the row's entry; any other click selects the row's node and
            // refreshes the page list. Swing reports the first click of a double click with a
            // count of 1, so the node is already selected and listed when the rename runs.
            if (e.getClickCount() == 2){
               int selRow = menuTree.getRowForLocation(e.getX(), e.getY());
               // Only rows above 0 are used: -1 means no row was hit, and row 0 is the Menus root
               // when the root is shown.
               if (selRow > 0){
                  selectedNode = (DeepLeafTreeNode)menuTree.getPathForRow(selRow).getLastPathComponent();
                  MenuEntry menuItem = (MenuEntry)selectedNode.getUserObject();
                  
                  if (!menuItem.getText().equals("Earthquake Report")){
                     // showInputDialog returns null on Cancel, which leaves the name unchanged
                     // without the blank-name warning.
                     String newName = JOptionPane.showInputDialog(menuTree, "Enter new name of the menu item.", menuItem.getText());
                     if ((newName != null) && (!newName.equals(""))){
                        menuItem.setText(newName);                     
                        // The report tab is looked up by the entry's menuId so that its tab name
                        // stays in step with the tree text. A top-level menu has no id and no tab.
                        if (menuItem.menuId != null)
                           ReportTabbedPane.getTabbedPaneById(menuItem.menuId).setTabName(newName);
                        // updateUI redraws the tree so it shows the new text held in the entry.
                        menuTree.updateUI();
                     } else if ((newName != null) && (newName.equals("")))
                        JOptionPane.showMessageDialog(getParent(), "You cannot have a blank name. Please try again.","Invalid Name",JOptionPane.ERROR_MESSAGE);
                  }
               }
            } else {
               int selRow = menuTree.getRowForLocation(e.getX(), e.getY());
               if (selRow > 0){
                  selectedNode = (DeepLeafTreeNode)menuTree.getPathForRow(selRow).getLastPathComponent();
                  refreshItemPanel();
               }
            }
         }
      };
      // listen to when menutree node is clicked
      menuTree.addMouseListener(ma);      
      
      menuPanel.add(new Label("Menus", Label.CENTER), BorderLayout.PAGE_START);
      menuPanel.add(new JScrollPane(menuTree), BorderLayout.CENTER);
      menuPanel.setSize(350, 400);    
      menuPanel.setMinimumSize(new Dimension(350, 400));
      menuPanel.setMaximumSize(new Dimension(350, 500));
      menuPanel.setPreferredSize(new Dimension(350, 400));
      
      // Add, Remove and Copy act on the tree selection and reach actionPerformed through their
      // action commands.
      JButton addButton = new JButton("Add");
      addButton.setActionCommand(addCommand);
      addButton.addActionListener(this);
      
      JButton copyButton = new JButton("Copy");
      copyButton.setActionCommand(copyCommand);
      copyButton.addActionListener(this);
      copyButton.setMaximumSize(new Dimension(65, 23));
      copyButton.setMinimumSize(new Dimension(65, 23));
      
      JButton removeButton = new JButton("Remove");
      removeButton.setActionCommand(removeCommand);
      removeButton.addActionListener(this);
      
      JButton rightAddButton = new JButton("Add");
      rightAddButton.setMaximumSize(new Dimension(60, 23));
      rightAddButton.setMinimumSize(new Dimension(60, 23));
      rightAddButton.setActionCommand(rightAddCommand);
      rightAddButton.addActionListener(this);
      
      JButton rightRemoveButton = new JButton("Remove");
      rightRemoveButton.setActionCommand(rightRemoveCommand);
      rightRemoveButton.addActionListener(this);
      
      // Move/Copy copies the selected page into another tab and, for Move, also removes it from
      // this one.
      JButton moveButton = new JButton("Move/Copy");
      moveButton.setActionCommand(moveCommand);
      moveButton.addActionListener(this);
      moveButton.setMaximumSize(new Dimension(100, 23));
      moveButton.setMinimumSize(new Dimension(100, 23));
            
      // These two buttons set no action command, so the command is each button's label; anything
      // other than Move Up counts as down.
      ActionListener moveItemsActionListener = new ActionListener(){
         public void actionPerformed(ActionEvent e){
            int index = itemList.getSelectedIndex();
            System.out.println("Before moving: " + DamagePanel.panels.size());
            if (e.getActionCommand().equals("Move Up")){
               // Index 0 cannot move up, and -1 (nothing selected) also fails this test.
               if ((itemList != null) && (index > 0)) {
                  // moveItem takes out the page at its second argument and reinserts it at its
                  // first, so for pages [A, B, C] with B at 1, moveItem(1, 0) removes A and puts
                  // it back at 1, giving [B, A, C] with B now at 0.
                  moveItem(index, index -1);
                  // refreshItemPanel reloads the list data, which clears the selection, so the
                  // moved page is selected again and scrolled into view for the next click.
                  itemList.setSelectedIndex(index-1); 
                  itemList.ensureIndexIsVisible(index-1);
               }
            } else {
               // The last page cannot move down; with nothing selected, index is -1 and passes
               // when the list has pages, but moveItem rechecks the selection and moves nothing.
               if ((itemList != null) && (index != (itemList.getModel().getSize()-1))) {
                  // For [A, B, C] with B at 1, moveItem(1, 2) removes C and reinserts it at 1,
                  // giving [A, C, B].
                  moveItem(index, index+1); 
                  
                  itemList.setSelectedIndex(index+1); 
                  itemList.ensureIndexIsVisible(index+1);
               }
            }
            System.out.println("After moving: " + DamagePanel.panels.size());
         }
      };
      
      JButton moveDownButton =  new JButton("Move Down");
      moveDownButton.addActionListener(moveItemsActionListener);
      JButton moveUpButton =  new JButton("Move Up");
      moveUpButton.addActionListener(moveItemsActionListener);
      
      // GridLayout(1,0) puts the name field and three buttons in one row of equal cells.
      JPanel bottomMenuPanel = new JPanel(new GridLayout(1,0));
      bottomMenuPanel.add(nameField);
      bottomMenuPanel.add(addButton);
      bottomMenuPanel.add(removeButton);
      bottomMenuPanel.add(copyButton);

      menuPanel.add(bottomMenuPanel, BorderLayout.PAGE_END);
      
      // BoxLayout along X keeps the page buttons in one row; the maximum sizes set above stop some
      // of them from stretching.
      buttonPanel = new JPanel();
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      buttonPanel.add(rightAddButton);
      buttonPanel.add(rightRemoveButton);;
      buttonPanel.add(moveUpButton);
      buttonPanel.add(moveDownButton);
      buttonPanel.add(moveButton);
      
      itemPanel.add(buttonPanel, BorderLayout.PAGE_END);
      
   }
   
   /**
    * Shows the pages of selectedNode's tab in the list, or an empty panel when the item has no tab
    * or is Earthquake Report, then puts itemPanel back as the right side, replacing any editor or
    * CardPanel. A menu entry leaves itemPanel's content as it was. The list and buttons are
    * re-added after removeAll because the empty-panel case takes them out.
    */
   public static void refreshItemPanel(){
      MenuEntry menuItem = (MenuEntry)selectedNode.getUserObject();
      if (menuItem.typeName.equals("JMenuItem")){
         if (ReportTabbedPane.getTabbedPaneById(menuItem.menuId) != null && !menuItem.getText().equals("Earthquake Report")){
            ReportTabbedPane tabbedPane = ReportTabbedPane.getTabbedPaneById(menuItem.menuId);
            // setListData replaces the list model, which also clears the list selection.
            itemList.setListData(tabbedPane.getPanelNames());
            itemPanel.removeAll();
            itemPanel.add(itemList, BorderLayout.CENTER);
            itemPanel.add(buttonPanel, BorderLayout.PAGE_END);
         }else {
            itemPanel.removeAll();
            itemPanel.add(new JPanel(), BorderLayout.CENTER);
         }
      } 
      splitPane.setRightComponent(itemPanel);
   }
   
   /**
    * This function is used to create the menu tree.  The menu tree contains a hierarchy of all the menus created.
    * 
    * 
    * @return The root tree DeepLeafTreeNode is returned
    */
   public DeepLeafTreeNode buildMenuTree(){

      // Each call replaces rootNode with a new Menus root, so buildMenuBar walks the tree from the
      // latest call.
      rootNode = new DeepLeafTreeNode("Menus");
      
      // Menus with these fixed titles are left out of the tree, and so are disabled menus, so only
      // the remaining enabled menus appear.
      for (int a = 0; a < Main.mainFrame.getJMenuBar().getMenuCount(); a++){
         if (Main.mainFrame.getJMenuBar().getMenu(a).getText().equals("File")
               || Main.mainFrame.getJMenuBar().getMenu(a).getText().equals("Edit")
               || Main.mainFrame.getJMenuBar().getMenu(a).getText().equals("Photos")
               || Main.mainFrame.getJMenuBar().getMenu(a).getText().equals("Internet")
               || Main.mainFrame.getJMenuBar().getMenu(a).getText().equals("Report Settings")
               || Main.mainFrame.getJMenuBar().getMenu(a).getText().equals("About")){
            //ignore this menu
         }else{


            if (Main.mainFrame.getJMenuBar().getMenu(a).isEnabled()){
               // A menu node carries no id and no listeners; only its items are tied to tabs.
               DeepLeafTreeNode child2 = new DeepLeafTreeNode(new MenuEntry(Main.mainFrame.getJMenuBar().getMenu(a).getText(), 
                     "JMenu", null, null));
               rootNode.add(child2);

               JMenu n = ((MenuEntry)child2.getUserObject()).createMenu();
               menuBar.add(n);

               for (int b = 0; b < Main.mainFrame.getJMenuBar().getMenu(a).getItemCount(); b++){
                  // Separators are tested through getMenuComponent because getItem gives no
                  // JMenuItem for them; they get no node.
                  if (!(Main.mainFrame.getJMenuBar().getMenu(a).getMenuComponent(b) instanceof JSeparator)){

                     // The item's current listeners are stored on its entry together with its text
                     // and id.
                     ActionListener[] actionListenerList = Main.mainFrame.getJMenuBar().getMenu(a).getItem(b).getActionListeners();
                     
                     Integer menuId;
                     // An item with no name gets a new id from the shared MainFrame.lastMenuNumber
                     // counter. Otherwise its name is parsed as the id, so a named item's name
                     // must be an integer string.
                     if (Main.mainFrame.getJMenuBar().getMenu(a).getItem(b).getName() == null){
                        // Example: with lastMenuNumber at 12, an unnamed item gets id 13 and the
                        // counter stays at 13 for the next new tab.
                        MainFrame.lastMenuNumber = new Integer(MainFrame.lastMenuNumber+1);
                        menuId = MainFrame.lastMenuNumber;
                     } else {
                        menuId = new Integer (Main.mainFrame.getJMenuBar().getMenu(a).getItem(b).getName());
                     }
                     
                     // If a tab already has this id, its tab name is set to the menu item's text,
                     // so the tab follows the menu bar.
                     ReportTabbedPane currentPane = ReportTabbedPane.getTabbedPaneById(menuId);
                     if (currentPane != null){
                        System.out.println(currentPane.getTabName() + ", " +Main.mainFrame.getJMenuBar().getMenu(a).getItem(b).getText());
                        if (!(currentPane.getTabName().equals(Main.mainFrame.getJMenuBar().getMenu(a).getItem(b).getText()))){
                           currentPane.setTabName(Main.mainFrame.getJMenuBar().getMenu(a).getItem(b).getText());
                           System.out.println("Updated: " + currentPane.getTabName() + ", " +Main.mainFrame.getJMenuBar().getMenu(a).getItem(b).getText());     
                        }
                     }
                     DeepLeafTreeNode child3 = new DeepLeafTreeNode(new MenuEntry(Main.mainFrame.getJMenuBar().getMenu(a).getItem(b).getText(), 
                           "JMenuItem", menuId, actionListenerList));


                     child2.add(child3);

                     n.add(((MenuEntry)child3.getUserObject()).createMenuItem());
                  }
               }
            }
         }

      }

      return rootNode;
   }
   
   /**
    * This function is used to create the menubar from the menu tree.  
    * 
    * @return The menubar created is returned
    */
   public JMenuBar buildMenuBar(){
      // temp collects items for the menu being built; it is named and added to the bar when its
      // menu node is reached.
      JMenuBar bar = new JMenuBar();
      JMenu temp = new JMenu("");
      JMenuItem temp2 = null;
      // Adding a JMenu to the new bar takes it off the main bar, so each getMenu(0) takes the next
      // one: for a bar starting File, Edit, Photos, Internet, those four move across in order.
      if (Main.mainFrame.getJMenuBar().getMenu(0).getText().equals("File")){
         bar.add(Main.mainFrame.getJMenuBar().getMenu(0));
         bar.add(Main.mainFrame.getJMenuBar().getMenu(0));
         bar.add(Main.mainFrame.getJMenuBar().getMenu(0));
         bar.add(Main.mainFrame.getJMenuBar().getMenu(0));
      }
      
      // depthFirstEnumeration visits children before their parent, so a menu's items are all added
      // to temp before the menu node itself closes temp.
      Enumeration e = rootNode.depthFirstEnumeration();
      
      while (e.hasMoreElements()){
         DeepLeafTreeNode node = (DeepLeafTreeNode)e.nextElement();
         
         // Item nodes (path Menus, menu, item has length 3) and the root land here; a menu node's
         // path has length 2, so even an empty menu, though a leaf, goes to the else branch.
         // Example: for Menus with A holding a1 and a2 and an empty B, the order a1, a2, A, B,
         // Menus gives menu A with two items and menu B with none.
         if (node.isLeaf() && (node.getPath().length != 2) || node.isRoot()){
            // The root is visited last and adds nothing.
            if (!node.isRoot()){
               try {
                  temp2 = ((MenuEntry)node.getUserObject()).createMenuItem();
               } catch (Exception ex){}
               if (temp != null)
                  temp.add(temp2);
            }
         } else{
            try {
               // name the collected menu, add it to the bar and start a new one
               temp.setText(((MenuEntry)node.getUserObject()).createMenu().getText());
               bar.add(temp);
               temp = new JMenu("");
            }catch (Exception ex){
               ((MenuEntry)node.getUserObject()).createMenuItem();
            }
         }
      }
   
      // These are the last two menus still on the main bar after the moves above; adding them
      // takes them off it as well.
      JMenu helpMenu = Main.mainFrame.getJMenuBar().getMenu(Main.mainFrame.getJMenuBar().getMenuCount()-2);
      JMenu settingsMenu = Main.mainFrame.getJMenuBar().getMenu(Main.mainFrame.getJMenuBar().getMenuCount()-1);
      bar.add(helpMenu);
      bar.add(settingsMenu);
      System.out.print("Returning new menubar with: "+ bar.getMenuCount() + ": ");
      for (int y = 0; y < bar.getMenuCount(); y++){
         System.out.print(bar.getMenu(y).getText());
      }
      System.out.println();
      return bar;
   }

  /**
    * Handles the button actions of the editor. It is called when an event happens to perform the associated action.
    * 
    * 
    */
   public void actionPerformed(ActionEvent e) {
      // Each branch matches one of the static command strings set on the buttons in the
      // constructor.
      String command = e.getActionCommand();
      if (rightAddCommand.equals(command)){
         DeepLeafTreeNode node = (DeepLeafTreeNode)menuTree.getLastSelectedPathComponent();
         // Only a level-2 node, a menu item with a tab id, opens a CardPanel for that id on the
         // right.
         if ((node != null) && (node.getLevel() == 2)){
            CardPanel panel = new CardPanel(((MenuEntry)node.getUserObject()).getMenuId());
            splitPane.setRightComponent(panel);
         }
      } else if (addCommand.equals(command)) {
         DeepLeafTreeNode node = (DeepLeafTreeNode)menuTree.getLastSelectedPathComponent();
         
         if (node == null) {
            //Nothing is selected.  
            return;
         }
         String newMenuName = nameField.getText();

         // With a menu (level 1) selected, a new item and its tab are made; with the root (level
         // 0) selected, a new empty menu is made; with an item selected nothing is added.
         if (node.getLevel() == 1) {
            if (newMenuName.length() == 0) {
               JOptionPane.showMessageDialog(this, "You need to type in the name of the menu you would like to add" +
                                             "in the space below.");
               return;
            } else {
                  // The shared counter is bumped first so the tab and the entry get the same fresh
                  // id; for example, a counter at 20 gives a tab with id string 21 and an entry
                  // with id 21.
                  MainFrame.lastMenuNumber = new Integer(MainFrame.lastMenuNumber+1);
                  
                  new ReportTabbedPane(MainFrame.lastMenuNumber.toString(), newMenuName);

                  // The listener shows the card whose name equals the clicked item's component
                  // name and puts the item's text in the frame title.
                  ActionListener actionList = new ActionListener(){
                     public void actionPerformed(ActionEvent e){
                        MainFrame.cardLayout.show(MainFrame.cardPanel, ((JMenuItem)e.getSource()).getName());
                        Main.mainFrame.setTitle("Home Inspector Pro - "+((JMenuItem)e.getSource()).getText() );
                     }
                  };
                  ActionListener[] actionListenerList = {actionList};
                  
                  MenuEntry child2 = new MenuEntry(newMenuName, 
                        "JMenuItem", MainFrame.lastMenuNumber, actionListenerList);          

                  // The node is only added to the tree; the frame's menu bar changes only when
                  // updateMenuBar runs.
                  node.add(new DeepLeafTreeNode(child2));
            }
         } else if (node.getLevel() == 0) {
            if (newMenuName.length() == 0) {
               JOptionPane.showMessageDialog(this, "You need to type in the name of the menu you would like to add" +
                                             "in the space below.");
               return;
            } else {
               MenuEntry menuItem = new MenuEntry(newMenuName, "JMenu", null, null);
               DeepLeafTreeNode menuNode = new DeepLeafTreeNode(menuItem);
               // allowsChildren is set so the empty menu can take items later.
               menuNode.setAllowsChildren(true);
               node.add(menuNode);

            }
         }
         
         // updateUI redraws the tree so the new node shows.
         menuTree.updateUI();
         
      } else if (copyCommand.equals(command)) {
         DeepLeafTreeNode node = (DeepLeafTreeNode)menuTree.getLastSelectedPathComponent();

         if (node == null) {
            //Nothing is selected.  
            return;
         }

         String newMenuName = "";
         
         // Only items (level 2) can be copied; menus and the root get a message instead.
         if (node.getLevel() == 2){ //if it's level 2 we can copy it
            
            int reply = 1; //0=yes, 1=no
         
            newMenuName = JOptionPane.showInputDialog(menuTree, "What do you want to name the copy of the menu? It can not be the same as an existing menu.", "");
            
            // Cancel gives null and is treated like an empty name.
            if ((newMenuName == null) || (newMenuName.length() == 0)) {
               //user did not type in a new section name or pressed cancel
               JOptionPane.showMessageDialog(this, "You need to type in a unique section name.");
               return;
            }else {
               //check if the name is in use already
               if (ReportTabbedPane.hasTabbedPaneNamed(newMenuName)){
                  JOptionPane.showMessageDialog(this, "You need to type in a unique section name, " + newMenuName + " already exists");
                  return;
               }
              
               //Create a new tabbedpane and copy the panel components 
               MainFrame.lastMenuNumber = new Integer(MainFrame.lastMenuNumber+1);
               
               // The new tab gets the freshly bumped id as its id string.
               ReportTabbedPane newPane = new ReportTabbedPane(MainFrame.lastMenuNumber.toString(), newMenuName);
               ActionListener actionList = new ActionListener(){
                  public void actionPerformed(ActionEvent e){
                     MainFrame.cardLayout.show(MainFrame.cardPanel, ((JMenuItem)e.getSource()).getName());
                     Main.mainFrame.setTitle("Home Inspector Pro - "+((JMenuItem)e.getSource()).getText() );
                  }
               };
               //add the items to the new pane
               
               ReportTabbedPane currentPane = ReportTabbedPane.getTabbedPaneById(((MenuEntry)node.getUserObject()).menuId);
                  System.out.println("Copying all the items from " + currentPane.getTabName());
                  // Each page of the source tab is copied across in order, so the copy starts with
                  // the same pages.
                  for (int x = 0; x < currentPane.getPanelCount(); x++){
                     newPane.addCopyOfPanel(currentPane.getPanel(x));
                  }
               
               ActionListener[] actionListenerList = {actionList};
               
               // The copy becomes a sibling under the same menu as the source item.
               MenuEntry child2 = new MenuEntry(newMenuName, 
                     "JMenuItem", MainFrame.lastMenuNumber, actionListenerList);          

               ((DeepLeafTreeNode)node.getParent()).add(new DeepLeafTreeNode(child2));
               menuTree.updateUI();
            }
         } else {
            JOptionPane.showMessageDialog(this, "You can only copy sections (for example, Bathrooms, Bedrooms, etc).");
         }
      } else if (rightRemoveCommand.equals(command)){ 
         
         // A page must be selected, and selectedNode must be the item whose pages the list shows.
         if (itemList.getSelectedIndex() != -1){
            MenuEntry menuItem = (MenuEntry)selectedNode.getUserObject();
            if (menuItem.typeName.equals("JMenuItem")){
               if (ReportTabbedPane.getTabbedPaneById(menuItem.menuId) != null){
                  ReportTabbedPane tabbedPane = ReportTabbedPane.getTabbedPaneById(menuItem.menuId);
                  int result = JOptionPane.showConfirmDialog(null, "Are you sure you want to remove " 
                              + tabbedPane.getPanel(itemList.getSelectedIndex()).getPageName() + "?");
                  // Only Yes removes; No, Cancel or closing the dialog leave the page.
                  if (result == JOptionPane.YES_OPTION){
                     // This removal passes true, while moveItem's removal before reinserting
                     // passes false.
                     tabbedPane.removePanel(itemList.getSelectedIndex(), true);
                     // The list is reloaded so its indexes match the tab again.
                     refreshItemPanel();
                  }
               }
            }
         }
      } else if (removeCommand.equals(command)) { //remove node
         DeepLeafTreeNode node = (DeepLeafTreeNode)menuTree.getLastSelectedPathComponent();
         
         if (node != null) {
            // confirm starts at 1, so nothing is removed unless a dialog returns 0 (Yes); the root
            // and non-empty menus never show one.
            int confirm = 1;
            // Items (leaves below a menu) and the root go here, and the root gets no dialog;
            // menus, whose path has length 2, go to the else branch.
            if (node.isLeaf() && (node.getPath().length != 2) || node.isRoot()){
               if (!node.isRoot()){
                  String delMessage = ((MenuEntry)node.getUserObject()).getText();
                  confirm = JOptionPane.showConfirmDialog(null, "Are you sure you want to remove " + delMessage + "?");
               }
            } else {
               // A menu must be emptied first; an empty one is confirmed like an item.
               if (node.getChildCount() >  0)  {
                  JOptionPane.showMessageDialog(this, "This menu still has items in it. If you would like to delete it " +
                  "you must delete all the items within it first");
               } else {
                  String delMessage = ((MenuEntry)node.getUserObject()).getText();
                  confirm = JOptionPane.showConfirmDialog(null, "Are you sure you want to remove " + delMessage + "?");
                  
               }
            }
          
            if (confirm ==  0){
               node.removeFromParent();
               
               // Item nodes also drop their tabs by id; menu nodes have no id and only leave the
               // tree.
               if (!((MenuEntry)node.getUserObject()).typeName.equals("JMenu")){
                  System.out.println("Class Type: " + ((MenuEntry)node.getUserObject()).typeName);
                  ReportTabbedPane.removeTabsById(((MenuEntry)node.getUserObject()).getMenuId());
               } else{
                  System.out.println("Trying to remove a JMenu");
               }
               menuTree.updateUI();
            }
         }
      } else if (moveCommand.equals(command)){ //move panel
         DeepLeafTreeNode node = (DeepLeafTreeNode)menuTree.getLastSelectedPathComponent();
         
         // Path length 3 means a menu item is selected in the tree, and a page must also be
         // selected in the list.
         if ((node == null) || (node.getPath().length != 3) || (itemList.getSelectedIndex() <= -1)) {
            //a section and one of its items must be selected
            return;
         }
         JPanel panel = new JPanel();
         panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
         String[] actionChoices = {"Move", "Copy"};
         JComboBox actionCombo = new JComboBox(actionChoices);
         panel.add(new JLabel("Select what you want to do with this tab"));
         panel.add(actionCombo);
         panel.add(new JLabel(" "));
         
         JComboBox moveCombo = new JComboBox(ReportTabbedPane.getTabbedPaneNames());
         
         panel.add(new JLabel("Select the new location to move this tab"));
         panel.add(moveCombo);
         Object[] options = {"OK", "Cancel"};
         
         // showOptionDialog returns the index of the chosen option, so OK gives 0, which equals
         // YES_OPTION; Cancel gives 1 and closing the dialog gives -1.
         int result = JOptionPane.showOptionDialog(this, panel,
               "Move Panel", JOptionPane.DEFAULT_OPTION,
               JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

         if (result == JOptionPane.YES_OPTION){
            // The destination is read at the combo index minus one; for example, picking the third
            // name (index 2) reads getTabbedPane(1).
            ReportTabbedPane newTabbedPane = ReportTabbedPane.getTabbedPane(moveCombo.getSelectedIndex()-1);
            System.out.println("Newtabbedpane size: "+ newTabbedPane.getPanelCount()+" name: "+ newTabbedPane.tabName);
            ReportTabbedPane currentTabbedPane = ReportTabbedPane.getTabbedPaneById(((MenuEntry)node.getUserObject()).getMenuId());
            System.out.println("currentpane size: "+ currentTabbedPane.getPanelCount()+ " name: "+currentTabbedPane.tabName);
            System.out.println("Selected Panel: " + itemList.getSelectedIndex());
            // The page is always copied into the destination first; Move then removes the
            // original, Copy keeps it.
            newTabbedPane.addCopyOfPanel(currentTabbedPane.getPanel(itemList.getSelectedIndex()));
            if (actionCombo.getSelectedIndex() == 0){
               currentTabbedPane.removePanel(itemList.getSelectedIndex(), true);
               refreshItemPanel(); 
               // The message takes its name from the destination's last page.
               JOptionPane.showMessageDialog(this, newTabbedPane.getPanel(newTabbedPane.getPanelCount()-1).displayName + " has been moved");
            }else {
               refreshItemPanel();
               JOptionPane.showMessageDialog(this, newTabbedPane.getPanel(newTabbedPane.getPanelCount()-1).displayName + " has been copied");
            }
         }
      }
   }
   
   /**
    * It is used to call buildMenuBar and update the Main menubar.
    */
   public void updateMenuBar(){
      // buildMenuBar walks the current tree; the result is kept in MainFrame.menuBar and set on
      // the frame, whose old bar has by then lost the menus moved into the new one.
      MainFrame.menuBar = buildMenuBar();
      Main.mainFrame.setJMenuBar(MainFrame.menuBar);
      Main.mainFrame.getJMenuBar().updateUI();
      System.out.println("Main frame menubar items: "+ Main.mainFrame.getJMenuBar().getMenuCount());
   }
   
   /**
    * To move an item from one spot in the menu list to another
    * 
    * @param newLocation The location to move the item to
    * @param index The original location of the item 
    */
   private void moveItem(int newLocation, int index){
      // Exceptions are printed and not rethrown, so the Move buttons' handler still goes on to
      // reselect and scroll.
      try {
         if (itemList.getSelectedIndex() != -1){
            MenuEntry menuItem = (MenuEntry)selectedNode.getUserObject();
            if (menuItem.typeName.equals("JMenuItem")){
               if (ReportTabbedPane.getTabbedPaneById(menuItem.menuId) != null){
                  ReportTabbedPane tabbedPane = ReportTabbedPane.getTabbedPaneById(menuItem.menuId);
                  // The page at index is taken out and reinserted at newLocation; when the two are
                  // adjacent, as from the Move buttons, this swaps the two pages.
                  CommentList panel = tabbedPane.getPanel(index);
                  tabbedPane.removePanel(index, false);
                  tabbedPane.insertPanel(panel, newLocation);
               }
            }
         }
         // Runs even when nothing moved, so the list always reloads and its selection is cleared.
         refreshItemPanel();
      }catch (Exception e){
         e.printStackTrace();
      }
   }
   
}

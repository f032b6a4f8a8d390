/*
 * Builds a Swing panel around three lists: a central list of candidate statuses, plus black and
 * red side lists that the colour buttons fill by copying selected candidates. Each list shows a
 * public Vector directly; handlers change the Vector and call updateUI, while reloadPanel,
 * loadFromTableInfo and setDamageStatuses swap in the caller's Vectors and call setListData.
 * showEditor(true) builds, once, an editor with delete, reorder, sort, add and separator controls
 * for the central list. Every panel joins a static registry searched by id and by fullName, which
 * is refreshed from the enclosing tab before getTableInfo or getPanelInfo captures the state.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Registers itself as its own AncestorListener, so ancestorAdded and ancestorMoved resize the
 * lists whenever the panel is shown or moved in its hierarchy.
 */
public class DamagePanel extends JPanel implements AncestorListener
{


    static int ancestorCount = 0;

    /**
     * Every constructor chains to the two-argument one, which adds the new panel here; findById
     * and isNameTaken scan it in creation order.
     */
    static List panels = new ArrayList();

    /**
     * Returns the first registered panel with a matching id, or null. Panels without an assigned
     * id all hold 0, so findById(0) returns the earliest of them.
     */
    public static DamagePanel findById(int id)
    {
        for (int i = 0; i < panels.size(); i++)
        {
            if (((DamagePanel) panels.get(i)).id == id)
            {
                return (DamagePanel) panels.get(i);
            }
        }

        return null;
    }

    public JList blackList, redList, statusList;
    public RatingCheckPanel ratingPanel = new RatingCheckPanel();
    public ColorButtonPanel buttonPanel = new ColorButtonPanel();
    /**
     * These three Vectors are reassigned by the load methods, so a reference kept across a reload
     * still points to the old Vector, not the one the list now shows.
     */
    public Vector redStatuses = new Vector();
    public Vector blackStatuses = new Vector();
    public Vector damageStatuses = new Vector();
    JScrollPane statusScroll;
    JScrollPane blackScroll;
    JScrollPane redScroll;
    /**
     * separatorBox and descriptionField stay null until showEditor(true) first builds the editor;
     * every use of them in this class checks for null first.
     */
    JComboBox separatorBox;
    JTextField descriptionField;
    private JLabel titleLabel = new JLabel();
    JPanel westPanel = new JPanel();
    JPanel westContainer = new JPanel();
    JPanel reservedPanel = new JPanel();
    ListEditorPanel editorPanel;
    JButton addRedButton;
    JButton addBlackButton;
    JButton deleteButton;
    JButton moveUpButton;
    JButton moveDownButton;
    JButton sortButton;
    JButton addCommentButton;
    JButton removeButton;
    JButton redUpButton, redDownButton, blackUpButton, blackDownButton;
    /**
     * When true, showEditor(false) places the rating checkboxes in the west column.
     */
    boolean showRatings = false;
    /**
     * Static default title; setTitle only changes the label and leaves this field as it is.
     */
    static String title = "Damage Panel Selection";
    /**
     * Used only while descriptionField is null; once the editor exists, getDescription reads the
     * text field instead.
     */
    String description = "Observations:";

    /**
     * Flattens both side lists into one: an empty string, the red statuses, a dashed line, then
     * the black statuses. Red [A] and black [B, C] give ["", A, "----------------", B, C]. Entries
     * are cast to String, so both Vectors must hold Strings.
     */
    public ArrayList getAllStatuses()
    {
        ArrayList allStatuses = new ArrayList();

        allStatuses.add(""); // --Red Statuses--

        for (int iTemp = 0; iTemp < redStatuses.size(); iTemp++)
        {
            allStatuses.add((String) redStatuses.get(iTemp));
        }

        allStatuses.add("----------------"); // --Black Statuses--

        for (int iTemp = 0; iTemp < blackStatuses.size(); iTemp++)
        {
            allStatuses.add((String) blackStatuses.get(iTemp));
        }

        return allStatuses;
    }

    public int getSeparatorChoice()
    {
        return separatorChoice;
    }

    public String getDescription()
    {
        if (descriptionField != null)
        {
            return descriptionField.getText();
        }
        else
        {
            return description;
        }
    }

    /**
     * Returns true at the first selected rating box, printing its index; with no boxes or none
     * selected it returns false.
     */
    public boolean hasCheckedRating()
    {

        System.out.println("Checking ratings");

        for (int i = 0; i < ratingPanel.ratingBoxes.length; i++)
        {
            if (ratingPanel.ratingBoxes[i].isSelected())
            {
                System.out.println("Rating is checked " + i);
                return true;
            }
        }

        System.out.println("No ratings checked");

        return false;
    }

    /**
     * Changes the short name, shows it in the title label, and rebuilds fullName from it.
     */
    public void setDamageName(String damageName)
    {
        name = damageName;
        titleLabel.setText(name);
        updateFullName();
    }

    /**
     * Pairs the label's current text with the id, not fullName.
     */
    public DpspInfo getPanelReference()
    {
        return new DpspInfo(titleLabel.getText(), id);
    }

    public String getSeparator()
    {
        return separatorFor(separatorChoice);
    }

    /**
     * Maps a separator index to its join string: 0 comma, 1 inline bullet, 2 full stop, 3 newline,
     * 4 newline plus bullet, 5 blank line. Any other value, such as -1, falls back to ", ". The
     * same index is the separator combo's selected index, so both must list the choices in the
     * same order.
     */
    public static String separatorFor(int separatorChoice)
    {
        if (separatorChoice == 0)
        {
            return ", ";
        }
        else if (separatorChoice == 1)
        {
            return " " + (char) 8226 + " ";
        }
        else if (separatorChoice == 2)
        {
            return ". ";
        }
        else if (separatorChoice == 3)
        {
            return "\n";
        }
        else if (separatorChoice == 4)
        {
            return "\n" + (char) 8226 + " ";
        }
        else if (separatorChoice == 5)
        {
            return "\n\n";
        }
        else
        {
            return ", ";
        }
    }

    /**
     * Refreshes fullName first so the result carries the current tab prefix; the live
     * damageStatuses Vector is passed, not a new one.
     */
    public DamagePanelTableInfo getTableInfo()
    {
        updateFullName();

        System.out.println("About to call damagePanelTableInfo, id is currently " + id);

        return new DamagePanelTableInfo(damageStatuses, fullName, separatorChoice,getDescription(), id);
    }

    /**
     * Same refresh as getTableInfo, but also passes the red and black Vectors and the rating
     * selections, which reloadPanel restores.
     */
    public DamagePanelInfo getPanelInfo()
    {
        updateFullName();

        return new DamagePanelInfo(redStatuses, blackStatuses, damageStatuses,
                fullName, ratingPanel.getRatingBoxes(), separatorChoice,getDescription(), id);
    }

    /**
     * True if any registered panel, this one included, has exactly this fullName; each comparison
     * is printed. Stored names are compared as they are, so a panel whose fullName was not
     * refreshed is compared by its older value.
     */
    public static boolean isNameTaken(String damagePanelName)
    {
        for (int i = 0; i < panels.size(); i++)
        {
            if (((DamagePanel) panels.get(i)).getFullName().equals(damagePanelName))
            {
                System.out.println(((DamagePanel) panels.get(i)).getFullName() + " equal to " + damagePanelName);
                return true;
            }
            else
            {
                System.out.println(((DamagePanel) panels.get(i)).getFullName() + " not equal to " + damagePanelName);
            }
        }
        return false;
    }

    /**
     * The first part of the passphrase of ./Data/CompanyInfo.enc.
     */
    public static String getSecretPrefix()
    {
        return "obnolin-company-settings:";
    }

    /**
     * Upper-cases the static default title, not any label text.
     */
    public static String getUpperTitle()
    {
        return title.toUpperCase();
    }

    /**
     * Returns the cached value; updateFullName must run first if the enclosing tab may have
     * changed.
     */
    public String getFullName()
    {
        return fullName;
    }

    public String getTitle()
    {
        return titleLabel.getText();
    }

    /**
     * Builds fullName as the enclosing ReportTabbedPane's tab name plus name, searching two to six
     * parent levels up. When no such ancestor is found within that depth, fullName keeps its
     * previous value. When the panel is not yet in a hierarchy, a getParent() call returns null
     * and the NullPointerException branch catches it.
     */
    public void updateFullName()
    {
        // An empty name leaves fullName unchanged.
        if (name.length() > 0)
        {
            try
            {
                // Each branch re-walks the chain from this panel one level deeper than the branch
                // before; the first ReportTabbedPane found wins.
                if (getParent().getParent() instanceof ReportTabbedPane)
                {
                    // The tab name is prefixed with no separator: tab "Roof" and name "Shingles"
                    // give "RoofShingles".
                    fullName = ((ReportTabbedPane) getParent().getParent()).getTabName() + name;
                }
                else if (getParent().getParent().getParent() instanceof ReportTabbedPane)
                {
                    fullName = ((ReportTabbedPane) getParent().getParent().getParent()).getTabName() + name;
                }
                else if (getParent().getParent().getParent().getParent() instanceof ReportTabbedPane)
                {
                    fullName = ((ReportTabbedPane) getParent().getParent().getParent().getParent()).getTabName() + name;
                }
                else if (getParent().getParent().getParent().getParent().getParent() instanceof ReportTabbedPane)
                {
                    fullName = ((ReportTabbedPane) getParent().getParent().getParent().getParent().getParent()).getTabName() + name;
                }
                else if (getParent().getParent().getParent().getParent().getParent().getParent() instanceof ReportTabbedPane)
                {
                    fullName = ((ReportTabbedPane) getParent().getParent().getParent().getParent().getParent().getParent()).getTabName() + name;
                }
            }
            catch (ClassCastException importantError)
            {
                System.out.println("Exception...");
                System.out.println("GetParent:" + getParent().getClass());
                System.out.println("Exception Class:" + getParent().getParent().getClass());
            }
            catch (NullPointerException npe)
            {
                System.out.print(name + ": ");
                npe.printStackTrace();
                System.out.println("Exception...");
                System.out.println("GetParent:" + getParent());
                System.out.println("GetParent-GetParent:" + (getParent() == null ? null : getParent().getParent()));
                System.out.println("Exception Class:" + (getParent() == null ? null : getParent().getParent()));
                System.out.println("Set Panel Name to: " + fullName);
            }

            System.out.println("Panel Name: " + fullName);
        }
        else
        {
            System.out.println("Damage panel has no name!!");
        }
    }

    /**
     * Replaces the candidate list's data with the info's Vector itself, so later edits go into
     * that same object. An id of 0 means none was stored, and a fresh one is taken from
     * MainFrame.nextDamagePanelNumber, which is then incremented.
     */
    public void loadFromTableInfo(DamagePanelTableInfo info)
    {
        // set damage statuses
        damageStatuses = info.getDamageStatusVector();
        statusList.setListData(damageStatuses);

        separatorChoice = info.getSeparatorChoice();

        description = info.getDescription();
        // The editor controls are set only if showEditor(true) has built them; otherwise it reads
        // the fields above when it does.
        if (descriptionField != null)
            descriptionField.setText(description);
        // setSelectedIndex fires the combo's action listener, which writes the same index back
        // into separatorChoice; the stored choice must be a valid combo index or the combo throws.
        if (separatorBox != null)
            separatorBox.setSelectedIndex(separatorChoice);

        id = info.getId();

        if (id == 0)
        {
            // Post-increment: with the counter at 7 this panel gets id 7 and the counter moves to
            // 8.
            id = MainFrame.nextDamagePanelNumber++;
        }
    }

    /**
     * Adopts the caller's Vector itself; later edits made through the list's buttons change that
     * same object.
     */
    public void setDamageStatuses(Vector statuses)
    {
        damageStatuses = statuses;

        statusList.setListData(damageStatuses);
    }

    /**
     * Restores everything getPanelInfo captures, adopting the info's Vectors for all three lists,
     * so edits afterwards change those objects.
     */
    public void reloadPanel(DamagePanelInfo info)
    {

        ratingPanel.copySelection(info.getRatings());

        separatorChoice = info.getSeparatorChoice();

        description = info.getDescription();
        if (descriptionField != null)
            descriptionField.setText(description);
        if (separatorBox != null)
            separatorBox.setSelectedIndex(separatorChoice);

        damageStatuses = info.getDamageStatusVector();

        statusList.setListData(damageStatuses);

        redStatuses = info.getDamageStatusRedVector();

        redList.setListData(redStatuses);

        blackStatuses = info.getDamageStatusBlackVector();

        blackList.setListData(blackStatuses);

        id = info.getId();

        if (id == 0)
        {
            System.out.println("Damage Panel didn't have an ID during reloadPanel, so adding one");
            id = MainFrame.nextDamagePanelNumber++;
        }
    }

    /**
     * Joins the black statuses with the current separator, with none after the last: [A, B, C]
     * with choice 0 gives "A, B, C", one status gives just "A", and an empty list gives "".
     */
    public String joinBlackStatuses()
    {
// with the bulleted-lines separator, start on a new line when there is more than one status
        String retval = new String("");

        // With choice 4 and [A, B], this leading separator puts a newline and bullet before A as
        // well as before B; a lone A gets no bullet.
        if (separatorChoice == 4 && blackStatuses.size() > 1)
        {
            retval += getSeparator();
        }

        // Stops one short of the end so the last status, appended below, has no trailing
        // separator.
        for (int iTemp = 0; iTemp < blackStatuses.size() - 1; iTemp++)
        {
            retval += blackStatuses.get(iTemp).toString() + getSeparator();
        }
        if (blackStatuses.size() != 0)
        {
            retval += blackStatuses.get(blackStatuses.size() - 1) .toString();
        }

        return retval;
    }

    /**
     * Same joining rules as joinBlackStatuses, applied to redStatuses.
     */
    public String joinRedStatuses()
    {
// with the bulleted-lines separator, start on a new line when there is more than one status
        String retval = new String("");

        if (separatorChoice == 4 && redStatuses.size() > 1)
        {
            retval += getSeparator();
        }

        for (int iTemp = 0; iTemp < redStatuses.size() - 1; iTemp++)
        {
            retval += redStatuses.get(iTemp).toString() + getSeparator();
        }
        if (redStatuses.size() != 0)
        {
            retval += redStatuses.get(redStatuses.size() - 1) .toString();
        }

        return retval;
    }

    /**
     * The parameter hides the static title field; only the label text changes.
     */
    public void setTitle(String title)
    {
        titleLabel.setText(title);

        titleLabel.setHorizontalAlignment(JLabel.CENTER);

        titleLabel.repaint();
    }

    /**
     * Swaps two entries of the given Vector in place; both indices must be in range or elementAt
     * throws. Callers pass a selected index and its neighbour.
     */
    public void swapElements(int pos1, int pos2, Vector whichList)
    {

        Object temp = whichList.elementAt(pos1);

        whichList.set(pos1, whichList.elementAt(pos2));

        whichList.set(pos2, temp);
    }

    /**
     * With false, hides the editor and shows the rating panel, placing it only when showRatings is
     * set. With true, builds the editor and wires its controls on the first call only, so later
     * calls reuse it without adding listeners twice, then shows it in place of the rating panel.
     */
    public void showEditor(boolean showEditor)
    {

        if (showEditor == false)
        {

            if (editorPanel != null)
            {
                editorPanel.setVisible(false);
            }
            ratingPanel.setVisible(true);

            if (showRatings)
            {
                westContainer.setLayout(new BorderLayout());
                westContainer.add(ratingPanel, BorderLayout.NORTH);
                westContainer.setPreferredSize(new Dimension(100, 150));
            }
            else
            {
                westContainer.setPreferredSize(new Dimension(100, 150));
            }
        }
        else
        {
            if (editorPanel == null)
            {
                editorPanel = new ListEditorPanel();

                deleteButton = editorPanel.getDeleteButton();

                moveUpButton = editorPanel.getMoveUpButton();

                moveDownButton = editorPanel.getMoveDownButton();

                sortButton = editorPanel.getSortButton();

                addCommentButton = editorPanel.getAddButton();

                // The combo and text field start from the stored fields, which a constructor or
                // loader may have set before the editor existed.
                separatorBox = editorPanel.getSeparatorCombo();

                separatorBox.setSelectedIndex(separatorChoice);

                descriptionField = editorPanel.getDescriptionField();

                if (description != null)
                {
                    descriptionField.setText(description);
                }

                deleteButton.addActionListener(new ActionListener()
                {

                    public void actionPerformed(ActionEvent actE)
                    {

                        int[] selectedIndexes = statusList.getSelectedIndices();

                        // Removes from the highest selected index down so earlier removals do not
                        // shift positions still pending: selection [1, 3] removes index 3, then
                        // index 1.
                        for (int iTemp2 = selectedIndexes.length - 1; iTemp2 >= 0; iTemp2--)
                        {
                            damageStatuses.removeElementAt(selectedIndexes[iTemp2]);
                        }

                        statusList.updateUI();

                        statusList.clearSelection();
                    }
                });

                moveUpButton.addActionListener(new ActionListener()
                {

                    public void actionPerformed(ActionEvent actE)
                    {

                        // for every selected index, move up

                        int[] selectedIndexes = statusList.getSelectedIndices();

                        // Works in ascending order, so adjacent selected items move up together.
                        // Selected items already at the top stay put, in their order.
                        for (int iTemp2 = 0; iTemp2 < selectedIndexes.length; iTemp2++)
                        {
                            // An index equal to its position in the sorted selection belongs to
                            // the top block: selection [0, 1, 4] leaves 0 and 1 and swaps 4 with
                            // 3, giving [0, 1, 3].
                            if (selectedIndexes[iTemp2] != iTemp2)
                            { // if it's not in the block of selected items at the top

                                swapElements(selectedIndexes[iTemp2], selectedIndexes[iTemp2] - 1, damageStatuses);

                                selectedIndexes[iTemp2]--;
                            }
                        }

                        // Reselecting the shifted indices keeps the same items selected, so
                        // repeated clicks keep moving them.
                        statusList.setSelectedIndices(selectedIndexes);

                        statusList.updateUI();
                    }
                });

                moveDownButton.addActionListener(new ActionListener()
                {

                    public void actionPerformed(ActionEvent actE)
                    {

                        // for every selected index, move down

                        int[] selectedIndexes = statusList.getSelectedIndices();

                        // Walks from the last selected index down, so each item moves into a slot
                        // that is not itself still waiting to move.
                        for (int iTemp2 = selectedIndexes.length - 1; iTemp2 >= 0; iTemp2--)
                        {
                            // The bottom block is found by comparing with size minus selection
                            // count plus position: with 5 items and selection [1, 3, 4], 4 and 3
                            // stay, while 1 swaps with 2, giving [2, 3, 4].
                            if (selectedIndexes[iTemp2] != damageStatuses.size() - selectedIndexes.length + iTemp2)
                            { // if it's not in the block of selected items at the bottom

                                swapElements(selectedIndexes[iTemp2], selectedIndexes[iTemp2] + 1, damageStatuses);

                                selectedIndexes[iTemp2]++;
                            }
                        }

                        statusList.setSelectedIndices(selectedIndexes);

                        statusList.updateUI();
                    }
                });

                sortButton.addActionListener(new ActionListener()
                {

                    public void actionPerformed(ActionEvent actE)
                    {

                        // Copies into an array, sorts with the default-locale Collator, and writes
                        // back into the same Vector, so anything holding that Vector sees the new
                        // order; entries must be Strings.
                        String[] stringArray = new String[damageStatuses.size()];

                        for (int iTemp = 0; iTemp < damageStatuses.size(); iTemp++)
                        {
                            stringArray[iTemp] = (String) damageStatuses.elementAt(iTemp);
                        }

                        sortStrings(java.text.Collator.getInstance(), stringArray);

                        for (int iTemp = 0; iTemp < damageStatuses.size(); iTemp++)
                        {
                            damageStatuses.setElementAt(stringArray[iTemp], iTemp);
                        }

                        statusList.updateUI();

                        statusList.clearSelection();
                    }
                });

                // The action keeps this panel to append to damageStatuses and to click
                // addCommentButton again for another comment.
                addCommentButton.addActionListener(new AddCommentAction(this));

                separatorBox.addActionListener(new ActionListener()
                {

                    public void actionPerformed(ActionEvent actE)
                    {

                        // A null selected item, as with an empty combo, leaves separatorChoice
                        // unchanged.
                        if (separatorBox.getSelectedItem() != null)
                        {
                            separatorChoice = separatorBox.getSelectedIndex();
                        }
                    }
                });
            }

            ratingPanel.setVisible(false);
            editorPanel.setVisible(true);
            westContainer.add(editorPanel, BorderLayout.NORTH);
        }
    }

    /**
     * Exchange sort in place: each slot is compared with every later slot and swapped when the
     * Collator orders them the other way, so ["b", "a", "c"] becomes ["a", "b", "c"] after about
     * n²/2 comparisons; length 0 or 1 leaves the array as it is.
     */
    public static void sortStrings(java.text.Collator collator, String[] stringArray)
    {
        if (stringArray.length == 1)
        {
            return;
        }

        String temp;

        for (int iTemp1 = 0; iTemp1 < stringArray.length; iTemp1++)
        {
            for (int iTemp2 = iTemp1 + 1; iTemp2 < stringArray.length; iTemp2++)
            {
                if (collator.compare(stringArray[iTemp1], stringArray[iTemp2]) > 0)
                {
                    temp = stringArray[iTemp1];
                    stringArray[iTemp1] = stringArray[iTemp2];
                    stringArray[iTemp2] = temp;
                }
            }
        }
    }

    Box rightBox;
    /**
     * Index into separatorFor and into the separator combo; 0 gives ", ".
     */
    int separatorChoice = 0;
    /**
     * 0 marks a panel with no assigned id; the load methods replace 0 with a number from
     * MainFrame.nextDamagePanelNumber.
     */
    public int id = 0;

    /**
     * The event's component is this panel, since the listener is registered on itself. Sizes
     * follow its current size: at 800 by 650 the right box gets 320 by 600, the status scroll 480
     * by 600, and the red and black scrolls 320 by 300 each.
     */
    public void ancestorAdded(AncestorEvent event)
    {
        Component parent = ((Component) event.getComponent());

        System.out.println("Damage Panel Selected: " + getTitle() + ", " + id);

        JPanel panelToChange = null;

        ancestorCount++;

        int itemsPerRow = statusList.getVisibleRowCount();

        rightBox.setPreferredSize(
                new Dimension(320, parent.getHeight() - 50)
                );

        statusScroll.setPreferredSize(
                new Dimension(parent.getWidth() - 320, parent.getHeight() - 50)
                );


        redScroll.setPreferredSize(
                new Dimension(320, (parent.getHeight() - 50) / 2)
                );


        blackScroll.setPreferredSize(
                new Dimension(320, (parent.getHeight() - 50) / 2)
                );

        int rowHeight = 17;

        // Assumes 17-pixel rows, so a list 340 pixels high shows 20 rows. If more items exist than
        // fit, cells take half the width so the vertical wrap lays them out in two columns.
        statusList.setVisibleRowCount(statusList.getHeight() / rowHeight);

        if (statusList.getModel().getSize() > statusList.getHeight() / rowHeight)
        {
            statusList.setFixedCellWidth(statusList.getWidth() / 2);
        }
        else
        {
            statusList.setFixedCellWidth(statusList.getWidth());
        }

        rightBox.revalidate();
        rightBox.repaint();
    }

    public void ancestorRemoved(AncestorEvent event)
    {

    }

    /**
     * When height/17 exceeds the item count the cells fill the list width; otherwise they shrink
     * to 150 pixels so the vertical wrap adds columns. A list 170 pixels high fits 10 rows, so 10
     * or more items get 150-pixel cells.
     */
    public void ancestorMoved(AncestorEvent event)
    {
        int listSize = statusList.getModel().getSize();

        int rowHeight = 17;


        if (statusList.getHeight() / rowHeight > listSize)
        {
            statusList.setFixedCellWidth(statusList.getWidth());
        }
        else
        {
            statusList.setFixedCellWidth(150);
        }

        statusList.revalidate();
        statusList.repaint();
    }

    /**
     * Runs the full build of the two-argument constructor, then sets the id.
     */
    public DamagePanel(String title, boolean showRatings, int id)
    {
        this(title, showRatings);
        this.id = id;
    }

    /**
     * Always builds with ratings shown. showEditor(false) has already run by then, so the
     * description and separatorChoice set here reach the editor controls when showEditor(true)
     * first creates them.
     */
    public DamagePanel(String title, String description, int separatorChoice, int id)
    {
        this(title, true);
        this.id = id;

        this.description = description;

        this.separatorChoice = separatorChoice;

    }

    /**
     * Builds the whole panel and adds it to the static registry. name starts as the title, while
     * fullName stays empty until updateFullName finds an enclosing ReportTabbedPane.
     */
    public DamagePanel(String title, boolean showRatings)
    {
        setTitle(title);

        panels.add(this);

        setMinimumSize(new Dimension(0, 150));

        this.name = title;

        addAncestorListener(this);

        this.showRatings = showRatings;

        setLayout(new BorderLayout());

        add(titleLabel, BorderLayout.NORTH);

        addRedButton = buttonPanel.getRedButton();
        addBlackButton = buttonPanel.getBlackButton();
        removeButton = buttonPanel.getDeleteButton();

        // Each JList is built on its Vector itself, so changes to a Vector show after updateUI.
        statusList = new JList(damageStatuses);
        blackList = new JList(blackStatuses);
        redList = new JList(redStatuses);

        statusList.setTransferHandler(new ListTransferHandler(this));

        redList.setForeground(Color.RED);

        addRedButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actE)
            {

                // Appends the selected candidates to the red list without checking for duplicates,
                // so adding the same status twice lists it twice.
                redStatuses.addAll(Arrays.asList(statusList.getSelectedValues()));

                statusList.clearSelection();

                redList.updateUI();
            }
        });

        addBlackButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actE)
            {

                blackStatuses.addAll(Arrays.asList(statusList.getSelectedValues()));

                statusList.clearSelection();

                blackList.updateUI();
            }
        });

        removeButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actE)
            {

                // Removes the selected entries from both side lists, each from the highest index
                // down so removals do not shift those still pending.
                int[] selectedIndexes = blackList.getSelectedIndices();

                for (int iTemp2 = selectedIndexes.length - 1; iTemp2 >= 0; iTemp2--)
                {
                    blackStatuses.removeElementAt(selectedIndexes[iTemp2]);
                }

                blackList.clearSelection();

                blackList.updateUI();

                selectedIndexes = redList.getSelectedIndices();

                for (int iTemp2 = selectedIndexes.length - 1; iTemp2 >= 0; iTemp2--)
                {
                    redStatuses.removeElementAt(selectedIndexes[iTemp2]);
                }

                redList.clearSelection();

                redList.updateUI();
            }
        });

        ListPanelEditor listEditor;

        statusList.addMouseListener(listEditor = new ListPanelEditor(this));

        // Because setSelectionInterval toggles, a plain click adds or removes one item, building
        // non-adjacent selections for the move and colour buttons.
        statusList.setSelectionModel(new DefaultListSelectionModel()
        {

            public void setSelectionInterval(int index0, int index1)
            { // clicking toggles an item instead of replacing the selection
                if (isSelectedIndex(index0))
                {
                    super.removeSelectionInterval(index0, index1);
                }
                else
                {
                    super.addSelectionInterval(index0, index1);
                }
            }
        });

        statusList.addMouseMotionListener(new MouseMotionAdapter()
        {

            public void mouseMoved(MouseEvent e)
            {

                int index = statusList.locationToIndex(e.getPoint());

                // Only entries longer than 50 characters get a tooltip, wrapped by wrapHtml;
                // hovering a shorter entry sets the text to empty.
                if (index >= 0 && damageStatuses.get(index).toString().length() > 50)
                {
                    statusList.setToolTipText(wrapHtml(damageStatuses.get(index).toString()));
                    super.mouseMoved(e);
                }
                else
                {
                    statusList.setToolTipText("");
                }
            }
        });

        redList.addMouseMotionListener(new MouseMotionAdapter()
        {

            public void mouseMoved(MouseEvent e)
            {

                int index = redList.locationToIndex(e.getPoint());

                if (index >= 0 && redStatuses.get(index).toString().length() > 50)
                {
                    redList.setToolTipText(wrapHtml(redStatuses.get(index).toString()));
                    super.mouseMoved(e);
                }
                else
                {
                    redList.setToolTipText("");
                }
            }
        });

        blackList.addMouseMotionListener(new MouseMotionAdapter()
        {

            public void mouseMoved(MouseEvent e)
            {

                int index = blackList.locationToIndex(e.getPoint());

                if (index >= 0 && blackStatuses.get(index).toString().length() > 50)
                {
                    blackList.setToolTipText(wrapHtml(blackStatuses.get(index).toString()));
                    super.mouseMoved(e);
                }
                else
                {
                    blackList.setToolTipText("");
                }
            }
        });

        redList.addMouseListener(new RedListEditor(this));

        redList.setSelectionModel(new DefaultListSelectionModel()
        {

            public void setSelectionInterval(int index0, int index1)
            { // clicking toggles an item instead of replacing the selection
                if (isSelectedIndex(index0))
                {
                    super.removeSelectionInterval(index0, index1);
                }
                else
                {
                    super.addSelectionInterval(index0, index1);
                }
            }
        });

        blackList.addMouseListener(new BlackListEditor(this));

        blackList.setSelectionModel(new DefaultListSelectionModel()
        {

            public void setSelectionInterval(int index0, int index1)
            { // clicking toggles an item instead of replacing the selection
                if (isSelectedIndex(index0))
                {
                    super.removeSelectionInterval(index0, index1);
                }
                else
                {
                    super.addSelectionInterval(index0, index1);
                }
            }
        });

        // The list has not been laid out yet, so its height is 0 and 0/17 never exceeds the item
        // count; cells start 150 pixels wide until the ancestor callbacks recalculate.
        int listSize = statusList.getModel().getSize();

        int rowHeight = 17;

        if (statusList.getHeight() / rowHeight > listSize)
        {
            statusList.setFixedCellWidth(statusList.getWidth());
        }
        else
        {
            statusList.setFixedCellWidth(150);
        }


        blackList.setFixedCellWidth(300);
        redList.setFixedCellWidth(300);

        // VERTICAL_WRAP fills each column top to bottom before starting the next, so the fixed
        // cell width decides how many columns fit.
        statusList.setLayoutOrientation(JList.VERTICAL_WRAP);

        statusScroll =
                new JScrollPane(statusList);
        blackScroll =
                new JScrollPane(blackList);
        redScroll =
                new JScrollPane(redList);

        Box mainContainer = new Box(BoxLayout.X_AXIS);

        westPanel.setLayout(new BorderLayout());

        // The editor does not exist yet, so this places the rating panel in westContainer when
        // showRatings is set.
        showEditor(false);

        westPanel.setName("West Panel");

        westPanel.add(westContainer, BorderLayout.WEST);

        westPanel.add(statusScroll, BorderLayout.CENTER);

        mainContainer.add(westPanel);

        mainContainer.add(buttonPanel);

        rightBox = new Box(BoxLayout.Y_AXIS);

        redUpButton = new JButton("\u2191");
        redDownButton = new JButton("\u2193");

        redUpButton.setMaximumSize(new Dimension(40, 60));
        redUpButton.setMinimumSize(new Dimension(40, 30));
        redDownButton.setMinimumSize(new Dimension(40, 30));
        redDownButton.setMaximumSize(new Dimension(40, 60));

        redUpButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actE)
            {

                // for every selected index, move up

                int[] selectedIndexes = redList.getSelectedIndices();

                for (int iTemp2 = 0; iTemp2 < selectedIndexes.length; iTemp2++)
                {
                    // Same top-block rule as the central list's up button.
                    if (selectedIndexes[iTemp2] != iTemp2)
                    { // if it's not in the block of selected items at the top

                        swapElements(selectedIndexes[iTemp2], selectedIndexes[iTemp2] - 1, redStatuses);

                        selectedIndexes[iTemp2]--;
                    }
                }

                redList.setSelectedIndices(selectedIndexes);
                redList.updateUI();
            }
        });

        redDownButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actE)
            {

                // for every selected index, move down

                int[] selectedIndexes = redList.getSelectedIndices();

                for (int iTemp2 = selectedIndexes.length - 1; iTemp2 >= 0; iTemp2--)
                {
                    // Same bottom-block rule as the central list's down button.
                    if (selectedIndexes[iTemp2] != redStatuses.size() - selectedIndexes.length + iTemp2)
                    { // if it's not in the block of selected items at the bottom

                        swapElements(selectedIndexes[iTemp2], selectedIndexes[iTemp2] + 1, redStatuses);

                        selectedIndexes[iTemp2]++;

                    }
                }

                redList.setSelectedIndices(selectedIndexes);
                redList.updateUI();
            }
        });

        Box redMoveButtonBox = new Box(BoxLayout.Y_AXIS);
        redMoveButtonBox.add(Box.createVerticalGlue());

        redMoveButtonBox.add(redUpButton);
        redMoveButtonBox.add(redDownButton);

        redMoveButtonBox.add(Box.createVerticalGlue());

        blackUpButton = new JButton("\u2191");
        blackDownButton = new JButton("\u2193");

        blackUpButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actE)
            {

                // for every selected index, move up

                int[] selectedIndexes = blackList.getSelectedIndices();

                for (int iTemp2 = 0; iTemp2 < selectedIndexes.length; iTemp2++)
                {
                    if (selectedIndexes[iTemp2] != iTemp2)
                    { // if it's not in the block of selected items at the top

                        swapElements(selectedIndexes[iTemp2], selectedIndexes[iTemp2] - 1, blackStatuses);

                        selectedIndexes[iTemp2]--;
                    }
                }

                blackList.setSelectedIndices(selectedIndexes);
                blackList.updateUI();
            }
        });

        blackDownButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actE)
            {

                // for every selected index, move down

                int[] selectedIndexes = blackList.getSelectedIndices();

                for (int iTemp2 = selectedIndexes.length - 1; iTemp2 >= 0; iTemp2--)
                {
                    // Same bottom-block rule, applied to blackStatuses.
                    if (selectedIndexes[iTemp2] != blackStatuses.size() - selectedIndexes.length + iTemp2)
                    { // if it's not in the block of selected items at the bottom

                        swapElements(selectedIndexes[iTemp2], selectedIndexes[iTemp2] + 1, blackStatuses);

                        selectedIndexes[iTemp2]++;
                    }
                }

                blackList.setSelectedIndices(selectedIndexes);
                blackList.updateUI();
            }
        });

        Box blackMoveButtonBox = new Box(BoxLayout.Y_AXIS);
        blackUpButton.setMaximumSize(new Dimension(40, 60));
        blackUpButton.setMinimumSize(new Dimension(40, 30));
        blackDownButton.setMinimumSize(new Dimension(40, 30));
        blackDownButton.setMaximumSize(new Dimension(40, 60));

        blackMoveButtonBox.add(Box.createVerticalGlue());

        blackMoveButtonBox.add(blackUpButton);
        blackMoveButtonBox.add(blackDownButton);

        blackMoveButtonBox.add(Box.createVerticalGlue());

        JPanel panelWithAddButton =
                new JPanel(new BorderLayout());

        panelWithAddButton.add(redScroll, BorderLayout.CENTER);
        panelWithAddButton.add(redMoveButtonBox, BorderLayout.EAST);

        JPanel panelWithAddButtonBlack =
                new JPanel(new BorderLayout());

        panelWithAddButtonBlack.add(blackScroll, BorderLayout.CENTER);
        panelWithAddButtonBlack.add(blackMoveButtonBox, BorderLayout.EAST);

        // The black list sits above the red list in the right column.
        rightBox.add(panelWithAddButtonBlack);

        rightBox.add(panelWithAddButton);

        mainContainer.add(rightBox, BorderLayout.EAST);

        mainContainer.setName("Damage Panel");

        add(mainContainer, BorderLayout.CENTER);

        setVisible(true);

        validate();
    }

    /**
     * Builds HTML tooltip text with line breaks about every 150 characters: at index 150, 300 and
     * so on it copies characters up to the next space and puts <br> in place of that space. If the
     * first space after index 150 is at 158, characters 150 to 157 are copied and 158 becomes
     * <br>; with no later space the rest is copied unbroken.
     */
    public static String wrapHtml(String text)
    {
        String html = "";
        char[] chars = new char[text.length()];

        text.getChars(0, chars.length, chars, 0);

        int seekingSpace = 1;
        int index = 0;

        while (index < chars.length)
        {
            // After a break the index has passed the multiple, so the next break is tried only
            // when plain copying reaches the next multiple of 150 exactly.
            if (index % 150 == 0 && index != 0)
            {
                // every 150 characters, break the line at the next space
                seekingSpace = 1;
                do
                {
                    if (chars[index] == ' ')
                    {
                        html = html + "<br>";
                        seekingSpace = 0;
                    }
                    else
                    {
                        html = html + chars[index];
                    }
                    index++;
                }
                while (seekingSpace == 1 && index < chars.length);
                continue;
            }

            html = html + chars[index];
            index++;
        }

        return "<html>" + html + "</html>";
    }

    /**
     * Short name shown in the title label; while it is empty, updateFullName does nothing.
     */
    String name = new String();
    /**
     * Tab name plus name, cached by updateFullName; starts empty.
     */
    String fullName = new String();
}

/*
 * Moves or copies string items between JLists by drag and drop, and hands each list's new contents
 * to a DamagePanel or SelectionPanel owner. createTransferable turns the source selection into an
 * ArrayList of strings and remembers the source list and the selected indices. importData inserts
 * those strings after the target's selected row, and exportDone then deletes the originals from
 * the source on a move. The three calls share sourceList, selectedIndices, insertIndex and
 * insertedCount, so a drop into the same list can shift the stored indices before removal;
 * exportDone resets them at the end.
 */
package obnolin;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

public class ListTransferHandler extends TransferHandler {

  //data flavor for an ArrayList passed as a local object reference.
  DataFlavor arrayListFlavor;
  //data flavor for an ArrayList by its class.
  DataFlavor arrayListClassFlavor;

  /**
   * JVM-local flavor: the ArrayList is passed by reference within this virtual machine rather than
   * serialized.
   */
  String mimeType = "application/x-java-jvm-local-objectref;class=java.util.ArrayList";
  JList sourceList = null;
  /**
   * Indices of the dragged items in sourceList, set by createTransferable and cleared to null by
   * exportDone or by a drop back onto the selection.
   */
  int[] selectedIndices = null;
  int insertIndex = -1;
  int insertedCount = 0;
  /**
   * At most one flag is true, set by the constructor that takes that owner; the no-argument
   * constructor leaves both false, so no owner is told of changes.
   */
  boolean hasListPanel = false;
  boolean hasListOwner = false;
  DamagePanel listPanel;
  SelectionPanel listOwner;

  public ListTransferHandler(DamagePanel listPanel) {
    this();
    this.listPanel = listPanel;
    this.hasListPanel = true;
  }

  public ListTransferHandler(SelectionPanel listOwner) {
    this();
    this.listOwner = listOwner;
    this.hasListOwner = true;
  }

  //create the data flavors
  public ListTransferHandler() {
    // If the MIME class cannot be loaded, arrayListFlavor stays null, and the flavor checks treat
    // it as absent, leaving only the class flavor.
    try {
      arrayListFlavor = new DataFlavor(mimeType);
    } catch(ClassNotFoundException e) {
      System.out.println("ArrayListTransferHandler: unable to create data flavor");
    }

    arrayListClassFlavor = new DataFlavor(ArrayList.class, "ArrayList");
  }

   //bundle up the selected items in the list
  //as a single entity for the clipboard.
  @Override
  protected Transferable createTransferable(JComponent c) {
    System.out.println("Creating Transferable");
    // Only JLists are handled; for any other component null is returned, which Swing treats as
    // nothing to transfer.
    if(c instanceof JList) {
      sourceList = (JList)c;

      selectedIndices = sourceList.getSelectedIndices();
System.out.println("Number of items selected "+selectedIndices.length);

      Object[] values = sourceList.getSelectedValues();
System.out.println("Number of values selected "+values.length);
      if (values == null || values.length == 0)
        {
          System.out.println("Returning null");
          return null;
        }

      ArrayList alist = new ArrayList(values.length);
      for (int i = 0; i < values.length; i++) {
        System.out.println("In loop: "+i);
        // Items are copied as their toString text, so the drop target receives strings, not the
        // original objects.
        String str = values[i].toString();
        System.out.println("String: "+str);
        if (str == null) { str = ""; }
        alist.add(str);
      }

      return new Transferable() {
          // The anonymous Transferable holds the list built above and serves it for either
          // ArrayList flavor.
          ArrayList items = alist;

          public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException {
            System.out.println("Getting transferable data");
            if (!isDataFlavorSupported(flavor)) {
              throw new UnsupportedFlavorException(flavor);
            }
            return items;
          }

          public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] { arrayListFlavor, arrayListClassFlavor };
          }

          public boolean isDataFlavorSupported(DataFlavor flavor) {
            if (arrayListFlavor.equals(flavor)) { return true; }
            if (arrayListClassFlavor.equals(flavor)) { return true; }
            return false;
          }
        };
    }
    return null;
  }
  //The list handles both copy and move actions.
  @Override
  public int getSourceActions(JComponent c) {
    // Allowing MOVE is what lets exportDone remove the originals after a drop.
    return MOVE | COPY;
  }

  //Accepts either of the ArrayList flavors.
  @Override
  public boolean canImport(JComponent c, DataFlavor[] flavors) {
    if (hasArrayListFlavor(flavors)) { return true; }
    if (hasArrayListClassFlavor(flavors)) { return true; }
    return false;
  }

  /**
   * Inserts the transferred items into the target list after its
   * selected index and passes the new list data to the owner.
   */
  @Override
  public boolean importData(JComponent c, Transferable t) {
System.out.println("In import data A");
    JList target;
    ArrayList alist;

    Object targetToSave = null;
    Object currentSelection = null;

    // Rejects a transfer that offers neither ArrayList flavor before the component is cast to
    // JList.
    if (!canImport(c, t.getTransferDataFlavors())) {
      return false;
    }

    try {
      target = (JList)c;
      // The local-reference flavor is tried first; the class flavor is the fallback.
      if (hasArrayListFlavor(t.getTransferDataFlavors())) {
        alist = (ArrayList)t.getTransferData(arrayListFlavor);
      } else if (hasArrayListClassFlavor(t.getTransferDataFlavors())) {
        alist = (ArrayList)t.getTransferData(arrayListClassFlavor);
      } else {
        return false;
      }
    } catch(UnsupportedFlavorException ufe) {
      System.out.println("importData: unsupported data flavor");
      return false;
    } catch(IOException ieo) {
      System.out.println("importData: I/O exception");
      return false;
    }

System.out.println("In import data B");
    int index = target.getSelectedIndex();
System.out.println("In import data B2");

    // Avoid having items dropped back on themselves
    if(c.equals(sourceList)){
System.out.println("Target equals source");
      // A drop into the same list where the selected row lies between one above the first dragged
      // index and the last dragged index would land inside or next to the dragged block, so
      // nothing changes. Example: with dragged indices {3, 4}, target rows 2 to 4 are ignored.
      // Clearing selectedIndices makes exportDone skip the removal.
      if(selectedIndices != null && (index >= selectedIndices[0] - 1 && index <= selectedIndices[selectedIndices.length - 1])){
        selectedIndices = null;
        System.out.println("Returning true the we are dropping back on itself");
        return true;
      }
    }

System.out.println("In import data C");
    System.out.println("Num items: "+target.getModel().getSize());
    Vector listData = new Vector();
    for(int i = 0; i < target.getModel().getSize(); i++){
      Object s = target.getModel().getElementAt(i);
      listData.addElement(s);
    }

System.out.println("In import data D");

    int max = target.getModel().getSize();
    // Inserts after the selected row, or at the end when no row is selected. Example: with 5 items
    // and row 1 selected, index becomes 2; with no selection it becomes 5.
    if (index < 0) {
      index = max;
    } else {
      index++;
      if (index > max) {
        index = max;
      }
    }
System.out.println("In import data E");
    // The insert position and count are recorded for exportDone so it can shift the source indices
    // when the drop is into the same list, during a transfer from it.
    if (c.equals(sourceList) && selectedIndices != null) {
      insertIndex = index;
      insertedCount = alist.size();
    }
System.out.println("Alist size: "+alist.size());
    for (int i = 0 ; i < alist.size(); i++) {
      System.out.println("Adding "+alist.get(i)+" to "+i);
      // index++ keeps the dropped items in their original order, each placed after the previous
      // one.
      listData.insertElementAt(alist.get(i), index++);
    }

    // setListData replaces the model with this Vector, and the owner receives the same Vector.
    target.setListData(listData);
    // Pass the new list data to the owner
    if(hasListPanel)
      listPanel.setDamageStatuses(listData);
    else if(hasListOwner) {
      listOwner.setMaterialTypes(listData);
    }
    return true;
  }

  @Override
  protected void exportDone(JComponent c, Transferable data, int action) {
    Vector listData = new Vector();
    // Only a move removes the originals. A copy, or a drop onto the selection (which cleared
    // selectedIndices), leaves the source unchanged.
    if ((action == MOVE) && (selectedIndices != null)) {
System.out.println("Creating listdata for source with "+sourceList.getModel().getSize()+" elements");
      for(int i = 0; i < sourceList.getModel().getSize(); i++){
        Object s = sourceList.getModel().getElementAt(i);
        listData.addElement(s);
      }
      // insertedCount is nonzero only after a drop into the source list, where the inserted rows
      // push later originals down. Example: dragged {1, 4} with two items inserted at 3 becomes
      // {1, 6}.
      if (insertedCount > 0) {
        for (int i = 0; i < selectedIndices.length; i++) {
          if (selectedIndices[i] > insertIndex) {
            selectedIndices[i] += insertedCount;
          }
        }
      }
System.out.println("Number of indices: "+selectedIndices.length);
      // Removes from the highest index down so each removal leaves the lower indices pointing at
      // their items; with {1, 6}, index 6 goes first, then 1.
      for (int i = selectedIndices.length - 1; i >= 0; i--) {
        listData.removeElementAt(selectedIndices[i]);
      }
      sourceList.setListData(listData);
      sourceList.updateUI();
      if(hasListPanel)
        listPanel.setDamageStatuses(listData);
      else if(hasListOwner)
        listOwner.setMaterialTypes(listData);
    }
    // Resets the shared state so no indices or insert counts carry over into the next drag.
    selectedIndices = null;
    insertIndex = -1;
    insertedCount = 0;
System.out.println("Leaving exportdone");
  }

  private boolean hasArrayListFlavor(DataFlavor[] d) {
    // arrayListFlavor is null when its construction failed, and then it is reported as absent.
    if (arrayListFlavor == null) { return false; }
    for (int i = 0; i < d.length; i++) {
      if (d[i].equals(arrayListFlavor)) {
        return true;
      }
    }
    return false;
  }

  private boolean hasArrayListClassFlavor(DataFlavor[] d) {
    if (arrayListClassFlavor == null) { return false; }
    for (int i = 0; i < d.length; i++) {
      if (d[i].equals(arrayListClassFlavor)) {
        return true;
      }
    }
    return false;
  }
}

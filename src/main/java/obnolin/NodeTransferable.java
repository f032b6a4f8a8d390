/*
 * Carries a DeepLeafTreeNode and a Vector of items in one transfer, offering NODE_FLAVOR for the
 * node and VECTOR_FLAVOR for the Vector. getTransferData matches a flavor by identity, so callers
 * must pass one of these two constants. isDataFlavorSupported compares with equals instead.
 */
package obnolin;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.Vector;

public class NodeTransferable implements Transferable {

  public static final DataFlavor NODE_FLAVOR = new DataFlavor(
                 "application/x-java-jvm-local-objectref", "Node");
  public static final DataFlavor VECTOR_FLAVOR = new DataFlavor(
                  "application/x-java-jvm-local-objectref", "Vector");
  private DeepLeafTreeNode node;
  private Vector items;
  private DataFlavor[] flavors = { NODE_FLAVOR, VECTOR_FLAVOR };

  public NodeTransferable(DeepLeafTreeNode node, Vector items) {
    this.node = node;
    this.items = items;
  }

  public synchronized Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException {
    if (flavor == NODE_FLAVOR) {return node;}
    else if (flavor == VECTOR_FLAVOR) {return items;}
    else {throw new UnsupportedFlavorException(flavor);}
  }

  public DataFlavor[] getTransferDataFlavors() {return flavors;}
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return Arrays.asList(flavors).contains(flavor);
  }
}

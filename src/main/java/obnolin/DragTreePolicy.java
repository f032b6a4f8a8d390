package obnolin;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Drag and drop on the template editor's tree: a menu moves before the menu it is dropped on (or
 * to the end, dropped on the root); an item moves before the item it is dropped on, or to the end
 * of the menu it is dropped on. Nothing is dropped on itself or below itself.
 */
public class DragTreePolicy extends DropTargetAdapter implements DragGestureListener {

	final SectionTree tree;

	public DragTreePolicy(SectionTree tree, int actions) {
		this.tree = tree;
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(tree, actions, this);
		new DropTarget(tree, actions, this, true);
	}

	public void dragGestureRecognized(DragGestureEvent e) {
		TreePath path = tree.getSelectionPath();
		if (path != null && path.getPathCount() > 1)
			e.startDrag(DragSource.DefaultMoveDrop,
					new NodeTransferable((DeepLeafTreeNode) path.getLastPathComponent(), null));
	}

	public void dragOver(DropTargetDragEvent e) {
		tree.ensurePointVisible(e.getLocation());
	}

	public void drop(DropTargetDropEvent e) {
		Point p = e.getLocation();
		TreePath path = tree.getPathForLocation(p.x, p.y);
		try {
			DeepLeafTreeNode node = (DeepLeafTreeNode) e.getTransferable().getTransferData(NodeTransferable.NODE_FLAVOR);
			if (path != null && move(node, (DeepLeafTreeNode) path.getLastPathComponent())) {
				e.acceptDrop(DnDConstants.ACTION_MOVE);
				e.dropComplete(true);
				return;
			}
		} catch (Exception ex) {
			System.out.println("Drop failed: " + ex);
		}
		e.rejectDrop();
	}

	/** Moves node to where a drop on target puts it; false when the drop is not allowed. */
	boolean move(DeepLeafTreeNode node, DeepLeafTreeNode target) {
		if (node == target || node.isNodeDescendant(target) || node.isRoot())
			return false;
		DeepLeafTreeNode parent;
		boolean before;
		if (node.getLevel() == 1 && target.getLevel() <= 1) {
			parent = (DeepLeafTreeNode) target.getRoot();
			before = !target.isRoot();
		} else if (node.getLevel() == 2 && target.getLevel() >= 1) {
			parent = target.getLevel() == 1 ? target : (DeepLeafTreeNode) target.getParent();
			before = target.getLevel() == 2;
		} else {
			return false;
		}
		node.removeFromParent();
		if (before)
			parent.insert(node, parent.getIndex(target));
		else
			parent.add(node);
		((DefaultTreeModel) tree.getModel()).nodeStructureChanged((DeepLeafTreeNode) parent.getRoot());
		tree.setAllExpanded(true);
		return true;
	}
}

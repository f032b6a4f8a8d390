/*
 * Shows a single-selection tree of DeepLeafTreeNode sections with drag support, whole-tree
 * expansion, autoscroll margins and recursive node copying. Expansion passes through
 * setExpandedState, which this class overrides so that only expand requests go through.
 */
package obnolin;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of sections with autoscroll insets and drag support.
 *
 */
public class SectionTree extends JTree
{
    /**
     * A 20-pixel margin on every side; ensurePointVisible scrolls when a point falls inside this
     * margin or beyond it.
     */
    Insets m_autoscrollInsets = new Insets(20, 20, 20, 20);


    /** Creates a SectionTree with default formatting */
    public SectionTree(DeepLeafTreeNode main)
    {

        this.setAutoscrolls(true);


        setModel(new DefaultTreeModel(main));
        setShowsRootHandles(false);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // The drag policy receives this tree and the copy-or-move action; this class keeps no
        // reference to it.
        new DragTreePolicy(this, DnDConstants.ACTION_COPY_OR_MOVE);

    }

    /** Opens or collapses whole tree, depending on boolean status */
    public void setAllExpanded(boolean expanded)
    {
        TreeNode root = (TreeNode)getModel().getRoot();

        setSubtreeExpanded(new TreePath(root), expanded);
    }

    /** Only allows nodes to expand, not to collapse */
    @Override
    protected void setExpandedState(TreePath tp, boolean state)
    {
        // Collapse requests, whether from collapsePath or from the user, are dropped, so a node
        // stays open once it has been expanded.
        if(state)
        {
            super.setExpandedState(tp, state);
        }
    }

    /** Sets tree at TreePath expanded or collapsed, depending on boolean status*/
    public void setSubtreeExpanded(TreePath tp, boolean expanded)
    {
        TreeNode treeNode = (TreeNode)tp.getLastPathComponent();

        if(treeNode.getChildCount() >= 0)
        {
            // Children are handled before the node itself, so the subtree is set depth-first from
            // the bottom up.
            for(Enumeration e=treeNode.children(); e.hasMoreElements(); )
            {
                TreeNode n = (TreeNode)e.nextElement();
                TreePath path = tp.pathByAddingChild(n);
                setSubtreeExpanded(path, expanded);
            }
        }

        if(expanded)
        {
            expandPath(tp);
        }else
        {
            collapsePath(tp);
        }
    }

    public void ensurePointVisible(Point p)
    {
        Insets insets = getAutoscrollInsets();
        Rectangle outer = getVisibleRect();
        // Example: a visible area at 0,0 sized 300 by 200 gives an inner area at 20,20 sized 260
        // by 160, and a point at 150,195 lies outside it.
        Rectangle inner = new Rectangle(outer.x+insets.left, outer.y+insets.top, outer.width-(insets.left+insets.right),
        outer.height-(insets.top+insets.bottom));
        if( !inner.contains(p))
        {
            // That point gives a 40 by 40 rectangle starting at 130,175, so scrolling brings 20
            // pixels beyond the point into view.
            Rectangle rect = new Rectangle(p.x-insets.left, p.y-insets.top,
            insets.left+insets.right, insets.top+insets.bottom);
            scrollRectToVisible(rect);

        }
    }

    public Insets getAutoscrollInsets()
    {
        return m_autoscrollInsets;
    }

    public static DeepLeafTreeNode copyNodeTree(DeepLeafTreeNode node)
    {

        // The copy is given the original's user object rather than a copy of it, and the children
        // are copied recursively in the same order.
        DeepLeafTreeNode copyNode = new DeepLeafTreeNode(node.getUserObject());

        for(Enumeration e=node.children(); e.hasMoreElements();)
        {
            DeepLeafTreeNode child = (DeepLeafTreeNode)e.nextElement();
            copyNode.add(copyNodeTree(child));
        }
        return copyNode;
    }
}

/*
 * Tree node that counts as a leaf whenever it sits deeper than the root's direct children,
 * whatever children it holds.
 */
package obnolin;

import javax.swing.tree.DefaultMutableTreeNode;

public class DeepLeafTreeNode extends DefaultMutableTreeNode {

    public DeepLeafTreeNode(Object o) {
        super(o);
    }
    
    @Override
    public boolean isLeaf() {
        // getLevel is 0 for the root and 1 for its children, so a grandchild (level 2) reports
        // true even when it has children of its own.
        if(this.getLevel() > 1) {
            return true;
        } else {
            return false;
        }
    }
    
}

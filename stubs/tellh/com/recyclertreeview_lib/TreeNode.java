// Stand-in for TellH RecyclerTreeView (com.github.TellH:RecyclerTreeView), which no registry here serves: one
// node of the tree TreeViewAdapter shows, holding its content, its parent and its children; a node starts
// collapsed.
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutItemType> {

    private final T content;
    private TreeNode parent;
    private final List<TreeNode> childList = new ArrayList<>();
    private boolean isExpand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public TreeNode getParent() {
        return parent;
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    public TreeNode<T> addChild(TreeNode node) {
        childList.add(node);
        node.parent = this;
        return this;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Expanded becomes collapsed and back; returns the old state. */
    public boolean toggle() {
        isExpand = !isExpand;
        return !isExpand;
    }

    /** How many ancestors the node has: 0 for a root. */
    public int getHeight() {
        int height = 0;
        for (TreeNode node = parent; node != null; node = node.parent)
            height++;
        return height;
    }
}

// Stand-in for TellH RecyclerTreeView (com.github.TellH:RecyclerTreeView), which no registry here serves: shows
// the root nodes and, below each expanded node, its children, indented by depth. A click on a row goes to the
// OnTreeNodeListener first; unless it returns true, a node with children is expanded or collapsed.
package tellh.com.recyclertreeview_lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The rows: the nodes now visible, in order. */
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private final List<? extends TreeViewBinder> viewBinders;
    private int padding = 30;
    private OnTreeNodeListener onTreeNodeListener;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
        for (TreeNode node : nodes) {
            displayNodes.add(node);
            if (node.isExpand())
                displayNodes.addAll(visibleDescendants(node));
        }
    }

    /** Indent per level of depth, in pixels. */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        View itemView = holder.itemView;
        itemView.setPaddingRelative(node.getHeight() * padding, itemView.getPaddingTop(),
                itemView.getPaddingEnd(), itemView.getPaddingBottom());
        itemView.setOnClickListener(v -> onRowClicked(holder));
        binderFor(holder.getItemViewType()).bindView(holder, position, node);
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    private void onRowClicked(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
            return;
        TreeNode node = displayNodes.get(position);
        if (onTreeNodeListener != null && onTreeNodeListener.onClick(node, holder))
            return;
        if (node.isLeaf())
            return;
        if (node.isExpand()) {
            List<TreeNode> shown = visibleDescendants(node);
            displayNodes.subList(position + 1, position + 1 + shown.size()).clear();
            node.toggle();
            notifyItemRangeRemoved(position + 1, shown.size());
        } else {
            node.toggle();
            List<TreeNode> shown = visibleDescendants(node);
            displayNodes.addAll(position + 1, shown);
            notifyItemRangeInserted(position + 1, shown.size());
        }
    }

    /** The nodes shown below an expanded node: its children, and theirs where expanded. */
    private static List<TreeNode> visibleDescendants(TreeNode node) {
        List<TreeNode> shown = new ArrayList<>();
        for (Object child : node.getChildList()) {
            TreeNode childNode = (TreeNode) child;
            shown.add(childNode);
            if (childNode.isExpand())
                shown.addAll(visibleDescendants(childNode));
        }
        return shown;
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : viewBinders)
            if (binder.getLayoutId() == layoutId)
                return binder;
        throw new IllegalStateException("No TreeViewBinder for layout " + layoutId);
    }

    public interface OnTreeNodeListener {
        /** Returns true when it handled the click, so the node is not expanded or collapsed. */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        /** Meant for the listener's own use when it expands or collapses a node. */
        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }
}

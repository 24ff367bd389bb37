// Stand-in for TellH RecyclerTreeView (com.github.TellH:RecyclerTreeView), which no registry here serves: the
// content of a TreeNode names the layout of its row, which picks the TreeViewBinder that binds it.
package tellh.com.recyclertreeview_lib;

public interface LayoutItemType {

    int getLayoutId();
}

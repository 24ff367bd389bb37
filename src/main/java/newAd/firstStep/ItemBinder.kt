/*
 * Binds each category tree node to an item_category row. It chooses the Arabic or default title,
 * shows a dot for leaves or an arrow for parents, loads the icon, and sets the background by
 * depth. The adapter reuses holders, so bindView sets every visual state it touches on every call.
 */
package newAd.firstStep

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnerix.waseet.Init
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.bumptech.glide.Glide
import ext.visible
import room_database.entities.CategoryModelNew
import tellh.com.recyclertreeview_lib.TreeNode
import tellh.com.recyclertreeview_lib.TreeViewBinder

class ItemBinder : TreeViewBinder<ItemBinder.ViewHolder>() {

    override fun provideViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val cmn = node.content as CategoryModelNew
        holder.tvName.text =
            if (Utils.isArabicLanguage(Init.mContext)) cmn.titleAr else cmn.title
        holder.icDot.visible(node.isLeaf)
        holder.icArrow.visible(!node.isLeaf)
        // Rotation is set from isExpand on every bind, so a recycled holder never keeps a previous
        // row's angle. Expanded rows show 90°, or -90° in Arabic, matching the fragment's animated
        // turns.
        holder.icArrow.rotation = 0f
        val rotateDegree = if (Utils.isArabicLanguage(Init.mContext)) -90 else 90
        holder.icArrow.rotation =
            if (node.isExpand) rotateDegree.toFloat() else 0F
        Glide.with(holder.icIcon)
            .load(cmn.taxonomyImage)
            .into(holder.icIcon)
        // Root-level categories get a white background, and nested ones get category_bg.
        if (node.parent == null)
            holder.root.setBackgroundColor(
                ContextCompat.getColor(
                    holder.root.context,
                    R.color.white
                )
            )
        else
            holder.root.setBackgroundColor(
                ContextCompat.getColor(
                    holder.root.context,
                    R.color.category_bg
                )
            )

    }

    override fun getLayoutId(): Int = R.layout.item_category

    inner class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        var tvName: TextView = rootView.findViewById(R.id.title)
        var root: View = rootView.findViewById(R.id.item_category)
        var icDot: ImageView = rootView.findViewById(R.id.ic_dot)
        var icArrow: ImageView = rootView.findViewById(R.id.ic_arrow)
        var icIcon: ImageView = rootView.findViewById(R.id.ic_icon)

        /**
         * Alias for icArrow, read by the fragment's onToggle to animate the same view.
         */
        val ivArrow: ImageView
            get() = icArrow

    }

}

/*
 * Binds each category cell by loading its taxonomy image into the image view with Glide and
 * writing its title for the current language into the name view. List storage and row recycling
 * are left to BaseQuickAdapter.
 */
package main.adapters

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.R
import room_database.entities.CategoryModelNew

class GridAdapter(
    @param:LayoutRes
    val layoutRes: Int,
    categories: MutableList<CategoryModelNew>
) : BaseQuickAdapter<CategoryModelNew, BaseViewHolder>(layoutRes, categories) {


    override fun convert(viewHolder: BaseViewHolder?, item: CategoryModelNew?) {
        if (viewHolder != null) {
            Glide.with(mContext).load(item?.taxonomyImage).into(viewHolder.getView<View>(R.id.image) as ImageView)
            viewHolder.setText(com.selnerix.waseet.R.id.name, item?.titleForLang)
        }
    }


}

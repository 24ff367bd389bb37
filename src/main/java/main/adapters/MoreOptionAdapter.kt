/*
 * Binds menu rows from MoreScreenModel items: a title, an icon whose image and tint depend on the
 * item's selected flag, and an optional country image. Each bind also records where the selected
 * row sits.
 */
package main.adapters

import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.selnerix.waseet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import models.MoreScreenModel

class MoreOptionAdapter(@field:LayoutRes val layoutRes: Int, categories: List<MoreScreenModel>?) : BaseQuickAdapter<MoreScreenModel, BaseViewHolder>(layoutRes, categories) {

    /**
     * Layout position of the last selected row that was bound. It changes only when such a row is
     * bound, and it stays 0 until then.
     */
    var currentSelectedPosition: Int = 0

    override fun convert(viewHolder: BaseViewHolder?, item: MoreScreenModel?) {
        if (viewHolder != null) {
            viewHolder.setText(R.id.rowName, item!!.title)
            val imageView = viewHolder.getView<ImageView>(R.id.rowIcon)
            // Selected rows get the alternate icon tinted orange, and others get the normal icon
            // with the inactive tint. Both branches set a tint, so a recycled view never keeps the
            // wrong one.
            if (item.isSelected) {
                currentSelectedPosition = viewHolder.layoutPosition
                viewHolder.setImageResource(R.id.rowIcon, item.selectedIconResId)
                imageView.setColorFilter(ContextCompat.getColor(this.mContext!!, android.R.color.holo_orange_dark))
            } else {
                viewHolder.setImageResource(R.id.rowIcon, item.iconResId)
                imageView.setColorFilter(ContextCompat.getColor(this.mContext!!, R.color.account_in_active_icon_tint))
            }

            // setGone(id, true) shows the view and false removes it, so the country image appears
            // only when the item has one.
            if (item.isHaveCountryImage) {
                viewHolder.setGone(R.id.countryImage, true)
                viewHolder.setImageResource(R.id.countryImage, item.countryImageResId)
            } else {
                viewHolder.setGone(R.id.countryImage, false)
            }
        }
    }
}

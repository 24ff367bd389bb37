/*
 * Renders a row of commercial ad category chips. The chip whose adapter position equals
 * activePosition gets the active background and white text. Every other chip gets the inactive
 * background and black text.
 */
package main.adapters

import android.graphics.Color
import androidx.annotation.LayoutRes
import com.selnerix.waseet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import network.responses.CommercialAdsCategoriesRecords

class CommercialCategoryAdapter(
    @param:LayoutRes
    val layoutRes: Int,
    categories: List<CommercialAdsCategoriesRecords>?
) : BaseQuickAdapter<CommercialAdsCategoriesRecords, BaseViewHolder>(layoutRes, categories) {

    /**
     * Position of the highlighted chip, starting at the first row. Rows restyle only when they are
     * rebound, so changing this needs a notify call to take effect.
     */
    var activePosition = 0

    override fun convert(viewHolder: BaseViewHolder?, item: CommercialAdsCategoriesRecords?) {
        if (viewHolder != null) {
            viewHolder.setText(R.id.titleOfCategory, item?.title)
            if (viewHolder.adapterPosition == activePosition) {
                viewHolder.setBackgroundRes(R.id.shapedLinearLayout, R.drawable.commercial_custom_shaped)
                viewHolder.setTextColor(R.id.titleOfCategory, Color.WHITE)
            } else {
                viewHolder.setBackgroundRes(
                    R.id.shapedLinearLayout,
                    R.drawable.commercial_custom_shaped_unactive
                )
                viewHolder.setTextColor(R.id.titleOfCategory, Color.BLACK)
            }
        }
    }

}

/*
 * Binds each category's titleForLang into the name view of the row layout passed in, which the
 * base adapter inflates for every row.
 */
package main.adapters

import androidx.annotation.LayoutRes

import com.selnerix.waseet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import room_database.entities.CategoryModelNew

class ListAdapter(@field:LayoutRes val layoutRes: Int, categories: List<CategoryModelNew>) :
        BaseQuickAdapter<CategoryModelNew, BaseViewHolder>(layoutRes, categories) {

    override fun convert(viewHolder: BaseViewHolder?, item: CategoryModelNew?) {
        // A null holder skips binding entirely.
        viewHolder?.setText(R.id.name, item?.titleForLang)
    }
}

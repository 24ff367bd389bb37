/*
 * Shows categories as chips and marks the one whose id matches selectedCategoryModel with the
 * primary background and white text. All other chips get a gray background and black text.
 */
package main.adapters

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.selnerix.waseet.Init
import com.selnerix.waseet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.chip.Chip

import room_database.entities.CategoryModelNew

class TagsAdapter(@field:LayoutRes val layoutRes: Int, categories: List<CategoryModelNew>) : BaseQuickAdapter<CategoryModelNew, BaseViewHolder>(layoutRes, categories) {

    /**
     * Read only while a chip is being bound, so assigning it does not restyle chips already on
     * screen.
     */
    var selectedCategoryModel: CategoryModelNew? = null

    /**
     * Matches by id rather than by object identity. A null item, a null selection or a null id on
     * either side counts as unchecked, so two null ids never match.
     */
    private fun isItemChecked(item: CategoryModelNew?): Boolean {
        return if (item == null || item.id == null || selectedCategoryModel == null || selectedCategoryModel?.id == null) {
            false
        } else {
            item.id == selectedCategoryModel?.id
        }
    }

    override fun convert(viewHolder: BaseViewHolder?, item: CategoryModelNew?) {

        val checked = isItemChecked(item)

        viewHolder?.setText(R.id.name, item?.titleForLang)
        viewHolder?.setChecked(R.id.name, checked)

        val chip = viewHolder?.getView<Chip>(R.id.name)

        // Both branches set background and text colour because chips are recycled and would
        // otherwise keep the previous row's style.
        if (checked) {
            chip?.setChipBackgroundColorResource(R.color.primary)
            chip?.setTextColor(ContextCompat.getColor(Init.getInstance(), R.color.white))
        } else {
            chip?.setChipBackgroundColorResource(R.color.tag_gray)
            chip?.setTextColor(ContextCompat.getColor(Init.getInstance(), R.color.black))
        }
    }
}

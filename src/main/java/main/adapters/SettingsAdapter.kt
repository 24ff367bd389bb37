/*
 * Binds settings rows in two layouts chosen by each item's type. A country row shows a header, a
 * country name, a flag image and a city, and a simple row shows two text lines. Items whose type
 * matches neither constant are bound with nothing.
 */
package main.adapters

import androidx.annotation.LayoutRes

import com.selnerix.waseet.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import models.SettingsModel

class SettingsAdapter(@field:LayoutRes var layoutRes: Int, settingModel: List<SettingsModel>) : BaseMultiItemQuickAdapter<SettingsModel, BaseViewHolder>(settingModel) {

    init {
        addItemType(COUNTRY_CELL_TYPE, R.layout.item_country_settings)
        addItemType(SIMPLE_CELL_TYPE, R.layout.item_simple_option_settings)
    }

    companion object {
        const val COUNTRY_CELL_TYPE = 0
        const val SIMPLE_CELL_TYPE = 1
    }

    override fun convert(viewHolder: BaseViewHolder?, item: SettingsModel?) {
        if (viewHolder == null) return
        item?.let {
            // Dispatches on the holder's view type, which the base adapter took from the item's
            // type when it created the row, so the ids set here exist in the inflated layout.
            when (viewHolder.itemViewType) {
                COUNTRY_CELL_TYPE -> {
                    viewHolder.setText(R.id.headerTitle, it.upperTitle)
                    viewHolder.setText(R.id.countryName, it.middleText)
                    viewHolder.setImageResource(R.id.countryImage, it.imageResId)
                    // The city text comes from buttomText.
                    viewHolder.setText(R.id.cityName, it.buttomText)
                }
                SIMPLE_CELL_TYPE ->{
                    viewHolder.setText(R.id.upperTitle, it.upperTitle)
                    viewHolder.setText(R.id.middleTitle, it.middleText)
                }
            }
        }
    }
}

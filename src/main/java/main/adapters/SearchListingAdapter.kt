/*
 * Binds search result ads into one of two row layouts, picked by each ad's item type. Each row
 * gets an image, a title, created-date text, a price or salary line and sticky styling. Every
 * visual state is written in both branches of each check, because rows are recycled and would
 * otherwise keep the previous ad's constraints, visibility or background. The price view's
 * constraints are rebuilt from the row's ConstraintLayout on every bind, so both layouts need that
 * root.
 */
package main.adapters

import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.selnerix.waseet.Init
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.utilities.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import network.responses.AdModel

class SearchListingAdapter(@LayoutRes var layoutRes: Int, categories: List<AdModel>) : BaseMultiItemQuickAdapter<AdModel, BaseViewHolder>(categories) {

    /**
     * Item type 0 uses the grid layout and 1 uses the list layout. An ad reporting any other type
     * has no layout registered here.
     */
    init {
        addItemType(HALF_IMAGE_TYPE, R.layout.item_grid_search_listing)
        addItemType(FULL_IMAGE_TYPE, R.layout.item_list_search_listing)
    }

    companion object {
        const val HALF_IMAGE_TYPE = 0
        const val FULL_IMAGE_TYPE = 1
    }

    /**
     * Joins createdSince with the label_before string, with no space added. Arabic puts the label
     * first, so createdSince X gives label+X; other languages give X+label.
     */
    private fun getRelativeDate(item: AdModel): String{
        return if (Utils.getCurrentLanguage(Init.getInstance()) == LanguageEnum.ARABIC_LANG)
            Init.getInstance().getString(R.string.label_before) + item.createdSince
        else
            item.createdSince + Init.getInstance().getString(R.string.label_before)
    }

    override fun convert(viewHolder: BaseViewHolder?, item: AdModel?) {
        if (viewHolder == null) return
        item?.let {
            // Loads the ad's mobileGrid image into the image view, showing the slider drawable
            // until it arrives.
            Glide.with(mContext).load(it.mobileGrid).placeholder(R.drawable.slider).into(viewHolder.getView<ImageView>(R.id.image)!!)
            viewHolder.setText(R.id.title, it.title)


            // When hideDate is 1, the price is pinned under the title and the date view is
            // removed. Otherwise the price is pinned under the date, which is filled and shown.
            // The cast throws if the row's root is not a ConstraintLayout.
            if (it.hideDate == 1) {
                val parentLayout = viewHolder.itemView as ConstraintLayout
                val constraintSet = ConstraintSet()
                constraintSet.clone(parentLayout)
                constraintSet.connect(R.id.price, ConstraintSet.START, R.id.title, ConstraintSet.START)
                constraintSet.connect(R.id.price, ConstraintSet.END, R.id.title, ConstraintSet.END)
                constraintSet.connect(R.id.price, ConstraintSet.TOP, R.id.title, ConstraintSet.BOTTOM)
                constraintSet.applyTo(parentLayout)
                viewHolder.setGone(R.id.created, false)
            } else {
                val parentLayout = viewHolder.itemView as ConstraintLayout
                val constraintSet = ConstraintSet()
                constraintSet.clone(parentLayout)
                constraintSet.connect(R.id.price, ConstraintSet.START, R.id.created, ConstraintSet.START)
                constraintSet.connect(R.id.price, ConstraintSet.END, R.id.created, ConstraintSet.END)
                constraintSet.connect(R.id.price, ConstraintSet.TOP, R.id.created, ConstraintSet.BOTTOM)
                constraintSet.applyTo(parentLayout)
                viewHolder.setText(R.id.created, getRelativeDate(item))
                viewHolder.setGone(R.id.created, true)
            }

            // If noPrice is 0 and the price is non-empty, the price and currency are shown; for
            // example, price 500 and currency USD gives "500 USD". If noPrice is 0 with a null or
            // empty price, or noPrice has any other value, the no_price string is shown.
            it.noPrice.let { noPrice ->
                if (noPrice != null) {
                    if (noPrice == 0) {
                        if (it.price != null && it.price?.length ?: 0 != 0) {
                            viewHolder.setText(R.id.price, "${it.price} ${it.currency}")
                        } else {
                            viewHolder.setText(R.id.price, viewHolder.itemView.context.getString(R.string.no_price))
                        }
                    } else {
                        viewHolder.setText(R.id.price, viewHolder.itemView.context.getString(R.string.no_price))
                    }
                } else {
                    // Job-style ads use the salary fields. If both noPrice and salaryUnknown are
                    // null, the price text is cleared.
                    if (it.salaryUnknown != null) {
                        // Follows the price pattern: salaryUnknown 0 with a non-empty salary shows
                        // salary and currency, and any other case shows the salary_unknown string.
                        if (it.salaryUnknown == 0) {
                            if (it.salary != null && it.salary?.length ?: 0 != 0) {
                                viewHolder.setText(R.id.price, "${it.salary} ${it.currency}")
                            } else {
                                viewHolder.setText(R.id.price, viewHolder.itemView.context.getString(R.string.salary_unknown))
                            }
                        } else {
                            viewHolder.setText(R.id.price, viewHolder.itemView.context.getString(R.string.salary_unknown))
                        }
                    } else {
                        viewHolder.setText(R.id.price, "")
                    }
                }
            }



            // Only the exact status "sticky" gets the highlighted background and a visible tag
            // icon in the current language. Every other status, null included, gets the plain
            // border and a hidden icon.
            if(it.adStatus == "sticky"){
                viewHolder.setBackgroundRes(R.id.parentView, R.drawable.sticky_ads_background)
                viewHolder.setGone(R.id.sticky_ad_icon, true)
                if (Utils.getCurrentLanguage(mContext) == LanguageEnum.ARABIC_LANG) {
                    viewHolder.setImageResource(R.id.sticky_ad_icon, R.drawable.mothabat_tag_4_5_0)
                } else {
                    viewHolder.setImageResource(R.id.sticky_ad_icon, R.drawable.mothabat_tag_eng_4_5_0)
                }
            }else{
                viewHolder.setBackgroundRes(R.id.parentView, R.drawable.non_sticky_ad_border)
                viewHolder.setGone(R.id.sticky_ad_icon, false)
            }
        }

    }
}

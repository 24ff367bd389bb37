/*
 * Binds each saved favourite ad. Unavailable ads get only an overlay. Available ones show a title,
 * thumbnail, relative date, a formatted price or salary, an urgent or featured badge, and a
 * locally stored note. Price and salary share the ads_price view and the same digit-grouping
 * format, falling back to raw text. The note is looked up by a key built from the ad's serial
 * number and country and copied onto the model. Its view is registered for child clicks so the
 * host can react to note taps.
 */
package main.adapters

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.GenericAdStatus
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.utilities.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.DecimalFormat
import main.MainViewModel
import main.user_account.FavouritesFragment
import network.responses.FavouritesModel

class FavouritesAdapter(
    @param:LayoutRes
    val layoutRes: Int,
    favourites: ArrayList<FavouritesModel>?,
    val viewModel: MainViewModel,
    val favouritesFragment: FavouritesFragment
) : BaseQuickAdapter<FavouritesModel, BaseViewHolder>(layoutRes, favourites) {


    override fun convert(viewHolder: BaseViewHolder?, item: FavouritesModel?) {
        if (viewHolder == null || item == null) return
        // Rejected, disabled or not yet approved ads are shown as unavailable
        if (item.rejected || !item.enabled || !item.approved && !item.rejected) {
            // The unavailable path only shows the overlay. None of the other views are set and no
            // note click is registered.
            viewHolder.setVisible(R.id.unAvailableView, true)
        } else {
            viewHolder.setGone(R.id.unAvailableView, false)
            viewHolder.setText(R.id.ads_desc_txt, item.title)
            Glide.with(mContext).load(item.mobile_grid).into(viewHolder.getView<View>(R.id.ads_img) as ImageView)
            // A hide_date of 1 removes the date view. Any other value shows it, joining
            // created_since with the localized label_before, which comes first for Arabic and last
            // for other languages.
            if (item.hide_date == 1) {
                viewHolder.setGone(R.id.ads_date_txt, false)
            } else {
                viewHolder.setGone(R.id.ads_date_txt, true)
                viewHolder.setText(
                    R.id.ads_date_txt,
                    if (Utils.getCurrentLanguage(mContext) == LanguageEnum.ARABIC_LANG) mContext.getString(
                        R.string.label_before
                    ) + item.created_since else item.created_since + mContext.getString(R.string.label_before)
                )
            }

            // no_price is checked first, so salary fields are read only when no_price is null. If
            // both flags are null, the price text is cleared.
            if (item.no_price != null) {
                if (item.no_price == 0) {
                    if (!item.price.isNullOrEmpty()) {
                        try {
                            // Integer parsing allows digits to be grouped in threes. For example,
                            // price "1500000" with currency "$" gives "1,500,000$" under a
                            // comma-grouping locale. Decimals, or values beyond Int range such as
                            // "3000000000", throw and fall to the raw-text branch.
                            val `val` = Integer.parseInt(item.price)
                            val formatter = DecimalFormat("###,###,###")
                            viewHolder.setText(R.id.ads_price, "${formatter.format(`val`)}${item.currency}")
                        } catch (nfe: java.lang.Exception) {
                            viewHolder.setText(R.id.ads_price, "${item.price}${item.currency}")
                        }
                    } else {
                        viewHolder.setText(
                            R.id.ads_price,
                            viewHolder.itemView.context.getString(R.string.no_price)
                        )
                    }
                } else {
                    // Any non-zero no_price shows the no_price label and ignores price and
                    // currency.
                    viewHolder.setText(
                        R.id.ads_price,
                        viewHolder.itemView.context.getString(R.string.no_price)
                    )
                }
            } else if (item.salary_unknown != null) {
                // Salary follows the price rules. A flag of 0 with a parsable salary gives grouped
                // digits, and an unparsable salary is shown raw. An empty or null salary, or a
                // non-zero flag, shows the salary_unknown label.
                if (item.salary_unknown == 0) {
                    if (!item.salary.isNullOrEmpty()) {
                        try {
                            val `val` = Integer.parseInt(item.salary)
                            val formatter = DecimalFormat("###,###,###")
                            viewHolder.setText(
                                R.id.ads_price,
                                "${formatter.format(`val`)}${item.currency}"
                            )
                        } catch (nfe: java.lang.Exception) {
                            viewHolder.setText(R.id.ads_price, "${item.salary}${item.currency}")
                        }
                    } else {
                        viewHolder.setText(
                            R.id.ads_price,
                            viewHolder.itemView.context.getString(R.string.salary_unknown)
                        )
                    }
                } else {
                    viewHolder.setText(
                        R.id.ads_price,
                        viewHolder.itemView.context.getString(R.string.salary_unknown)
                    )
                }
            } else {
                viewHolder.setText(R.id.ads_price, "")
            }
            // The badge depends on advertisement type. NORMAL removes it, while URGENT and
            // FEATURED show it with their own background, label and text colour. Any other value,
            // including null, leaves the badge as it was last bound.
            if (item.advertisement_type.equals(GenericAdStatus.NORMAL.name)) {
                viewHolder.setGone(R.id.typeOfAds, false)
            } else if (item.advertisement_type.equals(GenericAdStatus.URGENT.name)) {
                viewHolder.setVisible(R.id.typeOfAds, true)
                viewHolder.setBackgroundRes(R.id.typeOfAds, R.drawable.card_special_urgent_rounded_corner)
                viewHolder.setText(R.id.typeOfAds, mContext.getString(R.string.label_sticky))
                viewHolder.setTextColor(R.id.typeOfAds, Color.parseColor("#FFFFFF"))
            } else if (item.advertisement_type.equals(GenericAdStatus.FEATURED.name)) {
                viewHolder.setVisible(R.id.typeOfAds, true)
                viewHolder.setBackgroundRes(R.id.typeOfAds, R.drawable.card_special_featured_rounded_corner)
                viewHolder.setText(R.id.typeOfAds, mContext.getString(R.string.label_featured))
                viewHolder.setTextColor(R.id.typeOfAds, Color.parseColor("#C62828"))
            }
            // Notes are keyed like "42_jo" for serial number 42 in country jo. Storing the result
            // on item.note keeps the model in step with what the row shows.
            val itemNote = Utils.getFavouritesPostNote(item.serial_number + "_" + item.country)
            item.note = itemNote
            // An empty note shows the add-note prompt instead.
            if (itemNote.isEmpty()) {
                viewHolder.setText(R.id.noteTextView, R.string.label_action_favorite_add_note)
            } else {
                viewHolder.setText(R.id.noteTextView, itemNote)
            }

            viewHolder.addOnClickListener(R.id.noteTextView)
        }

    }


}

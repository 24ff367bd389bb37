/*
 * Binds each of the user's own ad records into a list row. convert picks the row's background,
 * status line and sticky tag from the record's adStatus string, then sets the action buttons,
 * title, thumbnail, relative date and price. Action buttons come from the record's
 * availableActions list through checkAvailableActions. convert then overrides their visibility by
 * isItemSelected, which swaps the buttons for a loading indicator. getTheStatusTypeOfPost
 * separately maps the approval flags to MyAdStatusEnum.
 */
package main.adapters

import android.widget.ImageView

import androidx.annotation.LayoutRes

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.enumeration.MyAdStatusEnum
import com.selnerix.waseet.classified.utilities.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.DecimalFormat

import network.responses.UserAdsRecords

class UserAdsAdapter(
        @LayoutRes val layoutRes: Int,
        data: MutableList<UserAdsRecords>?
) : BaseQuickAdapter<UserAdsRecords, BaseViewHolder>(layoutRes, data) {
    /**
     * Shows one button per action string in availableActions: "edit", "delete", "repost" and
     * "make_sticky". A null holder or item leaves the row untouched.
     */
    fun checkAvailableActions(holder: BaseViewHolder?, item: UserAdsRecords?) {
        holder?.let { view ->
            item?.let { record ->
                view.setVisible(R.id.EditPostAction, record.availableActions.contains("edit"))
                view.setVisible(R.id.deleteAction, record.availableActions.contains("delete"))
                view.setVisible(R.id.repostAction, record.availableActions.contains("repost"))
                view.setVisible(R.id.makeSticky, record.availableActions.contains("make_sticky"))




                // These setGone calls run after setVisible with the same flags, so they decide the
                // final state: a listed action is shown, and an absent one is removed from the
                // layout instead of only hidden.
                view.setGone(R.id.EditPostAction, record.availableActions.contains("edit"))
                view.setGone(R.id.deleteAction, record.availableActions.contains("delete"))
                view.setGone(R.id.repostAction, record.availableActions.contains("repost"))
                view.setGone(R.id.makeSticky, record.availableActions.contains("make_sticky"))


                // All four ids are registered for child clicks whether or not they are shown, so
                // taps on the visible buttons reach the adapter's item-child-click listener.
                view.addOnClickListener(R.id.EditPostAction)
                view.addOnClickListener(R.id.deleteAction)
                view.addOnClickListener(R.id.repostAction)
                view.addOnClickListener(R.id.makeSticky)


            }

        }
    }

    /**
     * approved takes precedence, and rejected is read only when approved is false. For example,
     * approved=true with enabled=false gives UN_PUBLISHED, and approved=false with rejected=false
     * gives PENDING_FOR_APPROVAL.
     */
    fun getTheStatusTypeOfPost(item: UserAdsRecords): MyAdStatusEnum {
        return if (item.approved) {
            if (item.enabled) {
                MyAdStatusEnum.PUBLISHED
            } else {
                MyAdStatusEnum.UN_PUBLISHED
            }
        } else {
            if (item.rejected) {
                MyAdStatusEnum.REJECTED
            } else {
                MyAdStatusEnum.PENDING_FOR_APPROVAL
            }
        }
    }

    /**
     * Holders are reused across rows, so status, buttons, title, image, date and price are all
     * rewritten on every bind; a field left unset keeps whatever the holder showed before.
     */
    override fun convert(holder: BaseViewHolder?, item: UserAdsRecords?) {
        holder?.let { viewHolder ->
            item?.let { record ->

                when (record.adStatus) {

                    "expired" -> {
                        // Each known status rebuilds the buttons first, then sets the background,
                        // the tag visibility and the status line. Only "sticky" uses the sticky
                        // background and shows the tag. A status matching no case sets none of
                        // these and skips checkAvailableActions.
                        checkAvailableActions(holder, item)
                        viewHolder.setBackgroundRes(R.id.cl_my_ads,
                                R.drawable.non_sticky_ad_border)
                        viewHolder.setVisible(R.id.iv_mothabat, false)

                        viewHolder.setText(R.id.statusTextView,
                                mContext.getString(R.string.label_message_myads_ad_state_purchase_expired))
                    }

                    "sticky" -> {
                        checkAvailableActions(holder, item)
                        viewHolder.setBackgroundRes(R.id.cl_my_ads,
                                R.drawable.sticky_ads_background)
                        viewHolder.setVisible(R.id.iv_mothabat, true)
                        // payment_expiry_date is appended with no separator, so any spacing must
                        // come from the string resource.
                        viewHolder.setText(R.id.statusTextView,
                                mContext.getString(R.string.label_message_myads_ad_state_sticky)
                                        + record.payment_expiry_date)
                        // The tag artwork follows the current app language, with Arabic getting
                        // its own image and every other language the English one.
                        if (Utils.getCurrentLanguage(mContext) == LanguageEnum.ARABIC_LANG)
                            viewHolder.setImageResource(R.id.iv_mothabat, R.drawable.mothabat_tag_4_5_0)
                        else
                            viewHolder.setImageResource(R.id.iv_mothabat, R.drawable.mothabat_tag_eng_4_5_0)
                    }
                    "rejected" -> {
                        checkAvailableActions(holder, item)
                        viewHolder.setBackgroundRes(R.id.cl_my_ads,
                                R.drawable.non_sticky_ad_border)
                        viewHolder.setVisible(R.id.iv_mothabat, false)
                        viewHolder.setText(R.id.statusTextView,
                                mContext.getString(R.string.label_message_myads_ad_state_rejected))
                    }

                    "pending_payment" -> {
                        checkAvailableActions(holder, item)
                        viewHolder.setBackgroundRes(R.id.cl_my_ads,
                                R.drawable.non_sticky_ad_border)
                        viewHolder.setVisible(R.id.iv_mothabat, false)
                        viewHolder.setText(R.id.statusTextView,
                                mContext.getString(R.string.label_message_myads_ad_state_pending))
                    }
                    "free" -> {
                        checkAvailableActions(holder, item)
                        viewHolder.setBackgroundRes(R.id.cl_my_ads,
                                R.drawable.non_sticky_ad_border)
                        viewHolder.setVisible(R.id.iv_mothabat, false)
                        viewHolder.setText(R.id.statusTextView,
                                mContext.getString(R.string.label_message_myads_ad_state_free))

                    }

                    "paid" -> {
                        checkAvailableActions(holder, item)
                        viewHolder.setBackgroundRes(R.id.cl_my_ads,
                                R.drawable.non_sticky_ad_border)
                        viewHolder.setVisible(R.id.iv_mothabat, false)
                        // Paid rows also append payment_expiry_date directly to their label.
                        viewHolder.setText(R.id.statusTextView,
                                mContext.getString(R.string.label_message_myads_ad_state_paid)
                                        + record.payment_expiry_date)

                    }
                    "pending_review" -> {
                        checkAvailableActions(holder, item)
                        viewHolder.setBackgroundRes(R.id.cl_my_ads,
                                R.drawable.non_sticky_ad_border)
                        viewHolder.setVisible(R.id.iv_mothabat, false)
                        viewHolder.setText(R.id.statusTextView,
                                mContext.getString(R.string.label_message_myads_ad_state_waiting_approval))

                    }


                    else -> {
                    }
                }


                // This block must stay after the when, or checkAvailableActions inside it would
                // undo it. A selected record hides all four actions and shows loadingIndicator.
                // Otherwise the actions are recomputed from availableActions, which also covers
                // statuses the when skipped, and the indicator is removed.
                if (record.isItemSelected){
                    viewHolder.setGone(R.id.EditPostAction, false)
                    viewHolder.setGone(R.id.deleteAction, false)
                    viewHolder.setGone(R.id.repostAction, false)
                    viewHolder.setGone(R.id.makeSticky, false)
                    viewHolder.setVisible(R.id.loadingIndicator,true)
                }else{
                    viewHolder.setGone(R.id.EditPostAction, record.availableActions.contains("edit"))
                    viewHolder.setGone(R.id.deleteAction, record.availableActions.contains("delete"))
                    viewHolder.setGone(R.id.repostAction, record.availableActions.contains("repost"))
                    viewHolder.setGone(R.id.makeSticky, record.availableActions.contains("make_sticky"))
                    viewHolder.setGone(R.id.loadingIndicator,false)
                }



                viewHolder.setText(R.id.adTitleTextView, record.title)


                // Glide loads record.mobile_grid into the ad's image view using the adapter's
                // context.
                Glide.with(mContext).load(record.mobile_grid).into(
                        viewHolder.getView<ImageView>(R.id.adsImageView))

                // In Arabic label_before goes ahead of created_since; in other languages it
                // follows directly with no added space. For example, "3 days" becomes "3 days"
                // plus the label.
                viewHolder.setText(R.id.dateOfAds,
                        if (Utils.getCurrentLanguage(mContext) == LanguageEnum.ARABIC_LANG)
                            mContext.getString(R.string.label_before) + record.created_since
                        else {
                            record.created_since + mContext.getString(R.string.label_before)
                        })

                // no_price is checked first, so a non-null no_price skips the salary branch. If
                // both are null, priceTextView is cleared.
                when {
                    record.no_price != null -> {
                        // A number is shown only when no_price is 0 and price is non-empty. Any
                        // other no_price value, or an empty price, shows the no_price string.
                        if (record.no_price == 0 && !(record.price).isNullOrEmpty()) {
                            try {
                                // toInt throws for values like "12.5", non-digit text or anything
                                // above Int.MAX_VALUE. The catch then shows the raw price, without
                                // currency.
                                val num = (record.price).toInt()
                                // The pattern groups every three digits, so 1500000 becomes
                                // "1,500,000". The separator character follows the default
                                // locale's symbols.
                                val formatter = DecimalFormat("###,###,###")

                                val yourFormattedString = formatter.format(num)
                                // currency is joined straight onto the number, so "1,500,000" and
                                // a currency of "USD" give "1,500,000USD".
                                viewHolder.setText(R.id.priceTextView, "" + yourFormattedString + record.currency)

                            } catch (e: Exception) {
                                viewHolder.setText(R.id.priceTextView, record.price)

                            }
                        } else {
                            viewHolder.setText(
                                    R.id.priceTextView,
                                    viewHolder.itemView.context.getString(R.string.no_price)
                            )
                        }
                    }
                    record.salary_unknown != null -> {
                        // Reached only when no_price is null, and mirrors the price rules.
                        // salary_unknown 0 with a non-empty salary shows the grouped salary plus
                        // currency; otherwise the salary_unknown text is shown.
                        if (record.salary_unknown == 0 && !(record.salary).isNullOrEmpty()) {
                            try {
                                val num = (record.salary).toInt()
                                val formatter = DecimalFormat("###,###,###")

                                val yourFormattedString = formatter.format(num)
                                viewHolder.setText(R.id.priceTextView, "" + yourFormattedString + record.currency)
                            } catch (e: Exception) {
                                // A salary that cannot parse as an Int is shown as received,
                                // without currency.
                                viewHolder.setText(R.id.priceTextView, record.salary)

                            }
                        } else {
                            viewHolder.setText(
                                    R.id.priceTextView,
                                    viewHolder.itemView.context.getString(R.string.salary_unknown)
                            )
                        }
                    }
                    else -> viewHolder.setText(R.id.priceTextView, "")
                }
            }
        }
    }
}

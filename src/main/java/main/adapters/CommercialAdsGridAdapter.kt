/*
 * Fills each commercial ad cell with its language-specific image and shows or hides the phone and
 * WhatsApp container. It also registers child clicks, so the adapter's item-child listener
 * receives taps on the image, WhatsApp and call views.
 */
package main.adapters

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.R
import network.responses.CommercialAdsRecords

class CommercialAdsGridAdapter(
    @param:LayoutRes
    val layoutRes: Int,
    bannersList: ArrayList<CommercialAdsRecords>?
) : BaseQuickAdapter<CommercialAdsRecords, BaseViewHolder>(layoutRes, bannersList) {

    override fun convert(viewHolder: BaseViewHolder?, item: CommercialAdsRecords?) {
        if (viewHolder != null) {
            Glide.with(mContext).load(item?.imageBasedOnLanguage).into(viewHolder.getView<View>(R.id.image) as ImageView)
            // Only an exact empty string hides the container. A null phone number or a null item
            // compares unequal, which leaves the container shown.
            if (item?.phone_number.equals(""))
                viewHolder.setGone(com.selnerix.waseet.R.id.ll_phone_whatsapp_container, false)
            else
                viewHolder.setVisible(com.selnerix.waseet.R.id.ll_phone_whatsapp_container, true)

            viewHolder.addOnClickListener(R.id.image)
            viewHolder.addOnClickListener(com.selnerix.waseet.R.id.tv_commercial_whatsapp_listing)
            viewHolder.addOnClickListener(com.selnerix.waseet.R.id.tv_commercial_call_listing)
        }
    }

}

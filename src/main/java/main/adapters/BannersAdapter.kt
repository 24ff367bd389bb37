/*
 * Binds each small banner row by loading the model's image URL into the row's image view with
 * Glide. The layout resource and banner list go straight to BaseQuickAdapter, which creates and
 * recycles the rows.
 */
package main.adapters

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.R
import network.responses.SmallBannerModel

class BannersAdapter(
    @param:LayoutRes
    val layoutRes: Int,
    bannersList: ArrayList<SmallBannerModel>
) : BaseQuickAdapter<SmallBannerModel, BaseViewHolder>(layoutRes, bannersList) {


    override fun convert(viewHolder: BaseViewHolder?, item: SmallBannerModel?) {
        if (viewHolder != null) {
            Glide.with(mContext).load(item?.image).into(viewHolder.getView<View>(R.id.image) as ImageView)
        }
    }


}

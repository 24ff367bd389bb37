/*
 * Supplies call-to-action slides to a Pluto slider. Each slide loads its record's image with
 * Glide, and visible(false) is applied to its link and title views. Holders are always created
 * from item_cta whatever the view type, and refreshData swaps the whole item list.
 */
package main.adapters

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selnerix.waseet.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.opensooq.pluto.base.PlutoAdapter
import com.opensooq.pluto.base.PlutoViewHolder
import com.opensooq.pluto.listeners.OnItemClickListener
import ext.visible
import network.responses.Records

class CtasAdapter(
    items: List<Records>,
    onItemClickListener: OnItemClickListener<Records>? = null
) : PlutoAdapter<Records, CtasAdapter.CtaViewHolder>(items, onItemClickListener) {

    /**
     * Copies the new list into a mutable one before handing it to setItems. It then redraws every
     * slide, because no per-item diff is computed.
     */
    fun refreshData(newItems: List<Records>) {
        setItems(newItems.toMutableList())
        notifyDataSetChanged()
    }

    /**
     * Null and empty text both hide the view; any other text makes it visible and sets it.
     */
    fun setTextIfNotNull(view: TextView, text: String?) {
        if (TextUtils.isEmpty(text)) view.visibility = View.GONE
        else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    inner class CtaViewHolder constructor(parent: ViewGroup, itemLayoutId: Int) :
        PlutoViewHolder<Records>(parent, itemLayoutId) {

        private var ivImage: ImageView = getView(com.facebook.R.id.image)
        private var tvLink: TextView = getView(R.id.link)
        private var tvTitle: TextView = getView(butterknife.R.id.title)

        override fun set(item: Records, position: Int) {
            Glide.with(context)
                .load(item.image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivImage)
            tvLink.visible(false)
            tvTitle.visible(false)
        }
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): CtaViewHolder {
        return CtaViewHolder(parent, R.layout.item_cta)
    }
}

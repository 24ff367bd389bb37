/*
 * Feeds a list of Records to a Pluto slider. Each page inflates item_splash_slider and loads the
 * record's image with Glide. refreshData replaces the whole backing list and redraws every page.
 */
package tortarix.adapters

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

class SliderAdapters(
    items: List<Records>,
    onItemClickListener: OnItemClickListener<Records>? = null) :
    PlutoAdapter<Records, SliderAdapters.CtaViewHolder>(items, onItemClickListener) {


    fun refreshData(newItems: List<Records>) {
        // toMutableList copies the caller's list, so later changes to it do not reach the adapter.
        // notifyDataSetChanged then rebinds all pages, because no per-item diff is worked out.
        items = newItems.toMutableList()
        notifyDataSetChanged()
    }

    fun setTextIfNotNull(view: TextView, text: String?) {
        // TextUtils.isEmpty treats null and "" alike. Either one sets GONE, which frees the view's
        // layout space, and any other text makes the view visible.
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): CtaViewHolder {
        // viewType is not used here, so every page gets the same layout.
        return CtaViewHolder(parent, R.layout.item_splash_slider)
    }

    inner class CtaViewHolder(parent: ViewGroup, itemLayoutId: Int) :
        PlutoViewHolder<Records>(parent, itemLayoutId) {
        /**
         * Each view is looked up once per holder and cast. A cast throws if an id in the layout
         * belongs to another view type.
         */
        private var ivImage: ImageView = getView(R.id.image) as ImageView
        private var tvLink: TextView = getView(R.id.link) as TextView
        private var tvTitle: TextView = getView(R.id.title) as TextView

        override fun set(item: Records, position: Int) {
            // DiskCacheStrategy.ALL keeps the fetched and decoded images on disk, and
            // skipMemoryCache(false) leaves the memory cache on, so going back to a slide can
            // reuse its image.
            Glide.with(context).load(item.image).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage)
            tvLink.visible(false)
            tvTitle.visible(false)
        }
    }
}

package newAd.firstStep.adadpter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object CustomViewBindings {

    /**
     * Gives the first step's image list its adapter, laid out in one horizontal row.
     */
    @JvmStatic
    @BindingAdapter("bindRecyclerViewAdapter")
    fun bindRecyclerViewAdapter(recyclerView: RecyclerView, adapter: ImagesAdapter?) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        recyclerView.adapter = adapter
    }
}

/*
 * Holds two data binding adapters. One loads an image URL into an ImageView through Glide; the
 * other fills a RecyclerView with category cells through GridAdapter. The categories adapter
 * reuses a GridAdapter already set on the view, and sets up a layout manager and adapter only when
 * there is none.
 */
package utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selnerix.waseet.R
import main.adapters.GridAdapter
import room_database.entities.CategoryModelNew

@BindingAdapter("imageUrl")
fun loadUrlInToImageView(imageView: ImageView, url: String?) {
    // Glide is bound to the view's own context, so the load follows that screen's lifecycle. A
    // null url is passed to Glide as is.
    Glide.with(imageView.context).load(url).into(imageView)
}

/**
 * Shows the categories as a grid of four a row; a later list replaces the shown one.
 */
@BindingAdapter("categories")
fun setupRvCategories(recyclerView: RecyclerView, items: ObservableArrayList<CategoryModelNew>?) {
    // A copy is handed over, so later changes to the observable list reach the grid only when the
    // binding runs again. A null list shows an empty grid.
    val list: MutableList<CategoryModelNew> = items?.toMutableList() ?: mutableListOf()
    val adapter = recyclerView.adapter
    if (adapter is GridAdapter) {
        adapter.setNewData(list)
    } else {
        // A layout manager set elsewhere is kept; only a missing one becomes the four-column grid.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        }
        recyclerView.adapter = GridAdapter(R.layout.item_grid_category, list)
    }
}

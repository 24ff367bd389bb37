/*
 * Builds a vertical feed whose rows are either a grid block or a banner block, chosen by each
 * model's item type. Each bind creates a nested adapter: either a four-column grid of categories
 * or a horizontal banner strip. Both report item clicks to the shared onItemClick listener, and
 * the banner strip also reports scrolling to onScroll.
 */
package main.adapters

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnerix.waseet.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import models.GridWithBannersModel

class GridAdapterWithBanners(
    @param:LayoutRes
    var layoutRes: Int,
    val gridModelList: ArrayList<GridWithBannersModel>,
    val onItemClick: BaseQuickAdapter.OnItemClickListener,
    val onScroll: RecyclerView.OnScrollListener
) : BaseMultiItemQuickAdapter<GridWithBannersModel, BaseViewHolder>(gridModelList) {

    companion object {
        const val GRID_BLOCK_CELL = 0
        const val BANNER_BLOCK_CELL = 1
    }

    /**
     * Maps each item type to its layout, so every model's type must be one of these two constants.
     */
    init {
        addItemType(GRID_BLOCK_CELL, R.layout.item_grid_block)
        addItemType(BANNER_BLOCK_CELL, R.layout.item_banners_block)

    }

    /**
     * Inserts into the same list the adapter displays but does not notify, so the caller must
     * signal the insertion for it to appear.
     */
    fun addItemToPosition(item: GridWithBannersModel, position: Int) {
        gridModelList.add(position, item)
    }

    /**
     * Compares models with equals and returns -1 when the item is absent.
     */
    fun getItemPosition(item: GridWithBannersModel): Int {
        return gridModelList.indexOf(item)
    }

    override fun convert(viewHolder: BaseViewHolder?, item: GridWithBannersModel?) {
        if (viewHolder == null || item == null) return
        when (viewHolder.itemViewType) {
            GRID_BLOCK_CELL -> {
                val adapter =
                    GridAdapter(R.layout.item_grid_category, item.categoryModelNewList.toMutableList())
                adapter.onItemClickListener = onItemClick
                val gridRecyclerView = viewHolder.getView<RecyclerView>(R.id.gridRecyclerView)
                gridRecyclerView.layoutManager = GridLayoutManager(mContext, 4)
                gridRecyclerView.adapter = adapter
            }
            BANNER_BLOCK_CELL -> {
                val adapter = BannersAdapter(R.layout.item_banner, item.bannersResponseList)
                adapter.onItemClickListener = onItemClick
                val bannersRecylerView = viewHolder.getView<RecyclerView>(R.id.bannersRecylerView)
                bannersRecylerView.layoutManager =
                        LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                bannersRecylerView.adapter = adapter
                // Removing before adding keeps a recycled holder from collecting duplicate
                // onScroll registrations. Scrolling to 0 drops the horizontal offset left by the
                // previously bound item.
                bannersRecylerView.removeOnScrollListener(onScroll)
                bannersRecylerView.addOnScrollListener(onScroll)
                bannersRecylerView.scrollToPosition(0)

            }
        }
    }


}

/*
 * Gives the list library the layout and child view ids for its load-more footer, with the failed
 * and ended states sharing one view.
 */
package main.adapters

import com.selnerix.waseet.R
import com.chad.library.adapter.base.loadmore.LoadMoreView

class LoadMoreViews : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.item_load_more_view

    override fun getLoadingViewId(): Int = R.id.load_more_view

    override fun getLoadFailViewId(): Int = R.id.v_empty

    override fun getLoadEndViewId(): Int = R.id.v_empty
}

/*
 * Base RecyclerView holder that pairs a row view with a CellView. Subclasses supply the cell
 * through getCellView and fill the row in bindViewHolder. The adapter is set from outside, while
 * the fragment, activity and cell fields start null and are exposed here only for reading.
 */
package newAd.secondStep.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import base.BaseFragment
import newAd.secondStep.adapters.RecyclerViewCellViewAdapter

abstract class CellViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected var mAdapter: RecyclerViewCellViewAdapter? = null
    protected var mFragment: BaseFragment<*,*>? = null
    protected var mActivity: BaseActivity<*,*>? = null
    protected var mCellView: CellView? = null

    fun getAdapter(): RecyclerViewCellViewAdapter? {
        return mAdapter
    }

    fun setAdapter(adapter: RecyclerViewCellViewAdapter) {
        this.mAdapter = adapter
    }

    abstract fun getCellView(): CellView

    abstract fun bindViewHolder(cellView: CellView)

    val baseFragment: BaseFragment<*,*>?
        get() = mFragment

    val baseActivity: BaseActivity<*,*>?
        get() = mActivity
}

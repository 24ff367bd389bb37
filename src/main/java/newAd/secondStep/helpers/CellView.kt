/*
 * Abstract base for a cell that carries an adapter callback, a view callback and a string tag.
 * Each one stays null until its setter runs, and is read back through a nullable property. The two
 * nested interfaces pass a CellViewHolder to whoever binds the cell or handles its clicks.
 */
package newAd.secondStep.helpers

import android.view.View

abstract class CellView {

    protected var mAdapterCallback: AdapterCallback? = null
    protected var mViewCallback: ViewCallback? = null
    protected var mTag: String? = null

    val adapterCallback: AdapterCallback?
        get() = mAdapterCallback

    fun setAdapterCallback(adapterCallback: AdapterCallback) {
        mAdapterCallback = adapterCallback
    }

    val viewCallback: ViewCallback?
        get() = mViewCallback

    fun setViewCallback(viewCallback: ViewCallback) {
        mViewCallback = viewCallback
    }

    val tag: String?
        get() = mTag

    fun setTag(tag: String) {
        mTag = tag
    }

    interface AdapterCallback {
        fun onBindCellViewHolder(cellViewHolder: CellViewHolder)
    }

    interface ViewCallback {
        fun onCellViewClickListener(cellViewHolder: CellViewHolder, view: View, position: Int)
        fun onCellViewLongClickListener(
            cellViewHolder: CellViewHolder,
            view: View,
            position: Int
        ): Boolean
    }


}

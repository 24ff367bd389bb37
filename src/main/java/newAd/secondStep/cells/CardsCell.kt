/*
 * Shows a cell made of a title and a nested vertical list of child cells. CardsCellView holds the
 * title and the child list. On each bind, bindViewHolder stores the cell view, sets the title, and
 * attaches a new RecyclerViewCellViewAdapter built over that list to the inner RecyclerView.
 */
package newAd.secondStep.cells

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity
import base.BaseFragment

import com.selnerix.waseet.R

import newAd.secondStep.adapters.RecyclerViewCellViewAdapter
import newAd.secondStep.helpers.CellView
import newAd.secondStep.helpers.CellViewHolder

class CardsCell
constructor(
    val activity: BaseActivity<*, *>,
    fragment: BaseFragment<*, *>,
    adapter: RecyclerViewCellViewAdapter,
    view: View,
    val titleTextView: TextView = view.findViewById(R.id.titleTextView),
    val cellRecyclerView: RecyclerView = view.findViewById(R.id.cellRecyclerView)
) : CellViewHolder(view) {
    val fragment: BaseFragment<*, *>
    // The cast only holds after bindViewHolder has assigned a CardsCellView to mCellView.
    override fun getCellView(): CellView = mCellView as CardsCellView

    open class CardsCellView(arrayOfCells: MutableList<CellView>) : CellView() {
        var arrayOfCells: ArrayList<CellView>
        private var mTitle: String? = null
        val arrayList: ArrayList<CellView> get() = arrayOfCells

        fun getTitle(): String? {
            return mTitle
        }

        fun setTitle(title: String) {
            mTitle = title
        }

        init {
            // The list passed in must really be an ArrayList, or this cast throws
            // ClassCastException.
            this.arrayOfCells = arrayOfCells as ArrayList<CellView>
        }
    }

    override fun bindViewHolder(cellView: CellView) {
        mCellView = cellView
        val viewModel = mCellView as CardsCellView
        titleTextView.text = viewModel.getTitle()
        // A new adapter and layout manager are built on every bind, so a reused holder always
        // shows the children of the cell view it was last bound to.
        val adapter = RecyclerViewCellViewAdapter(activity, fragment, viewModel.arrayList, cellRecyclerView)
        cellRecyclerView.layoutManager = LinearLayoutManager(activity)
        cellRecyclerView.adapter = adapter
    }

    init {
        this.fragment = fragment
    }
}

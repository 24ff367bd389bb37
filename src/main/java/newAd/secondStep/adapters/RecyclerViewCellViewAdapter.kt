/*
 * Drives a RecyclerView form built from a mutable list of CellView models. getItemViewType maps
 * each model's class to a CellViewType number, onCreateViewHolder turns that number into the
 * matching inflated layout and cell holder, and onBindViewHolder hands the model to the holder and
 * then runs the callbacks. Every holder receives this adapter, the activity and the fragment, so
 * cells can reach them. mCellViews is shared with whoever built the adapter, and changes to it
 * need the usual RecyclerView notify calls to appear.
 */
package newAd.secondStep.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity
import base.BaseFragment

import com.selnerix.waseet.R

import newAd.secondStep.cells.CardsCell
import newAd.secondStep.cells.CustomSpinnerCell
import newAd.secondStep.cells.EditFieldCell
import newAd.secondStep.cells.SelectionCell
import newAd.secondStep.cells.SpinnerCell
import newAd.secondStep.helpers.CellView
import newAd.secondStep.helpers.CellViewHolder

class RecyclerViewCellViewAdapter(
    val mActivity: BaseActivity<*, *>,
    val mFragment : BaseFragment<*, *>,
    val mCellViews: MutableList<CellView>,
    val mRecyclerView: RecyclerView,
    val mAdapterCallback: CellView.AdapterCallback? = null
) : RecyclerView.Adapter<CellViewHolder>() {

    /**
     * Indexes mCellViews directly with no bounds check, so an invalid position throws.
     */
    fun getItemByPosition(position: Int): CellView {
        return this.mCellViews[position]
    }

    override fun getItemCount(): Int {
        return mCellViews.size
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in order and the first match wins, so a model that is an instance of more
        // than one of these classes gets the earlier type. Anything else maps to 0, which no
        // CellViewType uses.
        return when {
            mCellViews[position] is EditFieldCell.EditFieldCellView -> {
                CellViewType.EditField.value
            }
            mCellViews[position] is CustomSpinnerCell.CustomSpinnerCellView -> {
                CellViewType.CustomSpinnerField.value
            }
            mCellViews[position] is SpinnerCell.SpinnerCellView -> {
                CellViewType.SpinnerField.value
            }
            mCellViews[position] is CardsCell.CardsCellView -> {
                CellViewType.CardsCell.value
            }
            mCellViews[position] is SelectionCell.SelectionCellView -> {
                CellViewType.SelectionField.value
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        val view = mCellViews[position]
        holder.bindViewHolder(view)
        // The adapter-wide callback runs before the cell's own callback, and both run after
        // bindViewHolder, so they see the holder already filled.
        mAdapterCallback?.onBindCellViewHolder(holder)
        if(view.adapterCallback != null)
            view.adapterCallback!!.onBindCellViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return when (viewType) {
            // Each case inflates its layout into parent without attaching it, as RecyclerView
            // requires, and wraps it in the matching cell holder.
            CellViewType.CardsCell.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_cards_cell, parent, false)
                    CardsCell(mActivity, mFragment, this, view)
            }
            CellViewType.EditField.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_edit_field_cell, parent, false)
                    EditFieldCell(mActivity, mFragment, this, view)
            }
            CellViewType.SelectionField.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_selection_field_cell, parent, false)
                    SelectionCell(mActivity, mFragment, this, view)
            }
            CellViewType.SpinnerField.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_spinner_field_cell, parent, false)
                    SpinnerCell(mActivity, mFragment, this, view)
            }
            CellViewType.CustomSpinnerField.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_custom_spinner_field_cell, parent, false)
                    CustomSpinnerCell(mActivity, mFragment, this, view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_cards_cell, parent, false)
                    EditFieldCell(mActivity, mFragment, this, view)
            }
        }
    }

    enum class CellViewType(val value: Int) {
        /**
         * Values start at 1, leaving 0 as the value getItemViewType returns for unrecognized
         * models.
         */
        EditField(1), SpinnerField(2), SelectionField(3), CustomSpinnerField(4), CardsCell(5)
    }
}

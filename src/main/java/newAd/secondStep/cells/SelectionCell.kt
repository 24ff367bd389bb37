/*
 * Binds a checkbox row on the new-ad screen to the shared params map in the view model.
 * bindViewHolder installs a change listener that stores the checked state as a string under the
 * cell's submit key. It then sets the checkbox from the stored value, or from the
 * SelectionCellView's default when nothing is stored, and shows or hides the divider line. Outside
 * edit mode, each change is also passed to Utils.saveValueForForm.
 */
package newAd.secondStep.cells

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import base.BaseActivity
import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils

import newAd.NewAdViewModel
import newAd.secondStep.adapters.RecyclerViewCellViewAdapter
import newAd.secondStep.helpers.CellView
import newAd.secondStep.helpers.CellViewHolder
import newAd.secondStep.model.AdSubmitField

class SelectionCell(val activity: BaseActivity<*, *>, fragment: BaseFragment<*, *>, adapter: RecyclerViewCellViewAdapter, view: View,
                    val checkBoxView: CheckBox = view.findViewById(R.id.checkBoxView),
                    val checkBoxTitle: TextView = view.findViewById(R.id.checkBoxTitle),
                    val viewLine: View = view.findViewById(R.id.viewLine)) : CellViewHolder(view) {
    override fun bindViewHolder(cellView: CellView) {
        mCellView = cellView
        val cell = mCellView as SelectionCellView
        // The listener is installed before isChecked is assigned below. So a bind that changes the
        // checkbox state runs it and writes that state into params for this cell's key, and also
        // saves it outside edit mode.
        checkBoxView.setOnCheckedChangeListener { buttonView, isChecked ->
            if (cell.getSubmitKey()!! == "car_type") {
                if (isChecked) cell.viewModel.params[cell.getSubmitKey()!!] = "Used Car"
                else cell.viewModel.params[cell.getSubmitKey()!!] = "New Car"
            } else {
                if (isChecked) cell.viewModel.params[cell.getSubmitKey()!!] = "1"
                else cell.viewModel.params[cell.getSubmitKey()!!] = "0"
            }
            if (!cell.viewModel.isEdit())
                Utils.saveValueForForm(activity, cell.getSubmitKey()!!, cell.viewModel.params[cell.getSubmitKey()!!], "newAdsScreen")
        }
        checkBoxTitle.text = cell.getTitle()
        if (!cell.viewModel.params[cell.getSubmitKey()].isNullOrEmpty()) {
            val value = cell.viewModel.params[cell.getSubmitKey()]
            if (cell.getSubmitKey()!! == "car_type") {
                // The comparison is case-sensitive, so only the exact string "Used Car" checks the
                // box. For other keys only "1" does; "true", for example, leaves it unchecked.
                checkBoxView.isChecked = value.equals("Used Car", false)
            } else checkBoxView.isChecked = value.equals("1", false)

        } else {
            // With no stored value, this falls back to the default from setValue. That can trigger
            // the listener above, which then stores the default.
            checkBoxView.isChecked = cell.getValue()
        }
        if (cell.getViewLineIsVisible()) {
            viewLine.visibility=View.VISIBLE
        } else viewLine.visibility=View.GONE
    }

    open class SelectionCellView(val viewModel: NewAdViewModel) : CellView() {
        private var mTitle: String? = null
        private var mValue: Boolean = false
        private var submitKey: String? = null
        /**
         * The divider below the row is shown unless setViewLineIsVisible(false) is called.
         */
        private var mViewLineIsVisible=true

        fun generateSubmitField(valueOfTyping:Boolean):AdSubmitField{
            return AdSubmitField(getSubmitKey(), valueOfTyping)
        }

        fun getSubmitKey(): String? = submitKey

        fun getTitle(): String? = mTitle

        fun getValue(): Boolean = mValue

        fun getViewLineIsVisible(): Boolean = mViewLineIsVisible

        fun setSubmitKey(submitKey: String) {
            this.submitKey = submitKey
        }

        fun setTitle(title: String) {
            mTitle = title
        }

        /**
         * Only 1 maps to checked; 0, 2 or any other value leaves the box unchecked.
         */
        fun setValue(value: Int) {
            mValue = value == 1
        }

        fun setViewLineIsVisible(isView: Boolean) {
            mViewLineIsVisible = isView
        }
    }

    override fun getCellView(): CellView {
        return mCellView as SelectionCellView
    }
}

/*
 * Binds a form row that shows a drop-down for one ad field and fills it either with city records
 * or with one field's stored option values, both taken from the shared view model. On each bind,
 * the held cell view's field key picks the source to request, and the matching LiveData is
 * observed through observeCell. That helper first detaches the observer left by an earlier bind,
 * so a reused holder keeps only one observer. Each emission rebuilds the spinner adapter and
 * restores any earlier choice from viewModel.params by matching English names. The selection
 * listener writes the chosen English value back into params under the submit key.
 */
package newAd.secondStep.cells

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import base.BaseActivity
import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils

import newAd.NewAdViewModel
import newAd.secondStep.adapters.FormSpinnerAdapter
import newAd.secondStep.adapters.LocationSpinnerAdapter
import newAd.secondStep.adapters.RecyclerViewCellViewAdapter
import newAd.secondStep.helpers.CellView
import newAd.secondStep.helpers.CellViewHolder
import newAd.secondStep.model.AdSubmitField

import room_database.entities.DBCity
import room_database.entities.DBValue

class SpinnerCell(val activity: BaseActivity<*, *>, val fragment: BaseFragment<*, *>, adapter: RecyclerViewCellViewAdapter, val view: View,
                  val spinner: Spinner = view.findViewById(R.id.spinner))
    : CellViewHolder(view) {

    /**
     * Removes the observer registered by the most recent bind; it stays null until observeCell
     * runs for the first time.
     */
    private var removeCellObserver: (() -> Unit)? = null

    override fun bindViewHolder(cellView: CellView) {
        mCellView = cellView
        lateinit var inputDropDown_ar: ArrayList<String>
        // This list is filled by the form-value observer and read by the selection listener at
        // position minus one, since the displayed list has an extra hint row.
        var inputDropDown_en: ArrayList<String> = ArrayList()

        (mCellView as SpinnerCellView).apply {

            when (fieldKey!!) {
                "location" -> {
                    viewModel.getAllCityLocations()
                    observeCell(viewModel.mCityLocation, Observer {
                        val listOfCities = it.toMutableList() as ArrayList<DBCity>

                        if (listOfCities.isNotEmpty()) {
                            // the first entry serves as the hint row
                            listOfCities[0].apply {
                                key = ""
                                name_ar = activity.getString(R.string.form_field_hint_city)
                                name_en = activity.getString(R.string.form_field_hint_city)
                                areas = null
                            }
                            val spinnerAdapter =
                                LocationSpinnerAdapter(activity, R.layout.spinner_row, it.toMutableList() as ArrayList<DBCity>, view.findViewById(R.id.color_dropdown))
                            spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item)
                            spinner.adapter = spinnerAdapter
                        }

                        // apply previous saved value if any
                        val previousValue = viewModel.params[submitKey!!]
                        if (!previousValue.isNullOrEmpty()) {
                            // The hint replaced entry 0 instead of being inserted, so list indexes
                            // equal adapter positions; if several names match, the last match is
                            // selected.
                            it.forEachIndexed { i, item -> if (item.name_en == previousValue) spinner.setSelection(i) }
                        }
                    })
                }
                else -> {
                    viewModel.getFormValue(categoryKey!!, fieldKey!!)
                    observeCell(viewModel.mFormValue, Observer {

                        // mFormValue is shared by every non-location cell, so an emission meant
                        // for another field is ignored here.
                        if (it.key != fieldKey) return@Observer

                        val hint = this.spinnerValue

                        inputDropDown_ar = it.getRealmStringBasedOnLang()!!.toMutableList() as ArrayList<String>
                        inputDropDown_en = it.name_en!!.toMutableList() as ArrayList<String>

                        // The hint is inserted only into the displayed list. For example, with
                        // English values ["A","B"] and "B" saved earlier, the restore selects
                        // position 2, and picking position 2 reads inputDropDown_en[1], which is
                        // "B".
                        inputDropDown_ar.add(0, hint)

                        val adapter = FormSpinnerAdapter(activity, R.layout.spinner_row, inputDropDown_ar, view.findViewById(R.id.color_dropdown))
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item)

                        spinner.adapter = adapter

                        // apply previous saved value if any; the hint occupies position 0
                        val previousValue = viewModel.params[submitKey!!]
                        if (!previousValue.isNullOrEmpty()) {
                            inputDropDown_en.forEachIndexed { index, s ->
                                if (s == previousValue) {
                                    spinner.setSelection(index + 1)
                                }
                            }
                        }
                    })
                }
            }

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    if (fieldKey!! == "location") {
                        // Position 0 is the hint row, so choosing it leaves params unchanged.
                        if (position > 0) {
                            val adapter = spinner.adapter as LocationSpinnerAdapter
                            val valueOfTypingForEn = adapter.getSelectedItem(position)
                            viewModel.params[submitKey!!] = valueOfTypingForEn
                        }
                    } else {
                        if (position > 0) {
                            val valueOfTypingForEn = inputDropDown_en[position - 1]
                            viewModel.params[submitKey!!] = valueOfTypingForEn
                        }
                    }

                    // This runs on every selection, including the hint row; in that case it saves
                    // whatever value params already holds for this key.
                    if (!viewModel.isEdit) {
                        Utils.saveValueForForm(activity, submitKey!!, viewModel.params[submitKey!!], "newAdsScreen")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }


    override fun getCellView(): CellView {
        return mCellView as SpinnerCellView
    }

    /**
     * The activity is the lifecycle owner, so the observer stays attached until the activity is
     * destroyed or the next bind removes it.
     */
    private fun <T> observeCell(data: LiveData<T>, observer: Observer<T>) {
        removeCellObserver?.invoke()
        data.observe(activity, observer)
        removeCellObserver = { data.removeObserver(observer) }
    }


    /**
     * Holds one field's configuration and is filled through setters. bindViewHolder reads fieldKey
     * and submitKey with !!, and categoryKey with !! for non-location fields, so these must be set
     * before binding. spinnerValue supplies the hint row text for non-location fields.
     */
    open class SpinnerCellView(val viewModel: NewAdViewModel) : CellView() {
        var categoryKey: String? = null
            private set
        var dataSource: DBValue? = null
            private set
        var fieldKey: String? = null
            private set
        var submitKey: String? = null
            private set

        var spinnerValue = ""
            private set

        /**
         * Pairs the current submitKey with the given value; submitKey is passed through even if it
         * was never set.
         */
        fun generateSubmitField(valueOfTyping: String): AdSubmitField {
            return AdSubmitField(submitKey, valueOfTyping)
        }

        fun setCategoryKey(value: String) {
            categoryKey = value
        }

        fun setDataSource(value: DBValue) {
            dataSource = value
        }

        fun setFieldKey(value: String) {
            fieldKey = value
        }

        fun setSubmitKey(submitKey: String) {
            this.submitKey = submitKey
        }

        fun setValue(value: String) {
            this.spinnerValue = value
        }
    }
}

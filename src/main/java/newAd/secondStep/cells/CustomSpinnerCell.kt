/*
 * Shows a phone-number cell: a country-code spinner next to a text field whose value is written
 * into NewAdViewModel.params under the cell view's submit key. bindViewHolder fills the spinner
 * from the view model's country codes and restores the hint, input type and error state. It then
 * installs a selection listener that records the chosen code and ISO and refills the field, and a
 * text watcher that validates with libphonenumber, stores the prefixed number and saves it to the
 * form outside edit mode. Last, it selects the spinner entry that matches the stored or user
 * number.
 */
package newAd.secondStep.cells

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import base.BaseActivity
import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import java.util.regex.Pattern

import newAd.NewAdViewModel
import newAd.secondStep.adapters.CountrySpinnerAdapter
import newAd.secondStep.adapters.RecyclerViewCellViewAdapter
import newAd.secondStep.helpers.CellView
import newAd.secondStep.helpers.CellViewHolder
import newAd.secondStep.model.CountryCodeModel

import room_database.entities.DBValue

class CustomSpinnerCell
constructor(
    val activity: BaseActivity<*, *>,
    fragment: BaseFragment<*, *>,
    adapter: RecyclerViewCellViewAdapter,
    val view: View,
    val spinner: Spinner = view.findViewById(R.id.spinner),
    val editField: TextInputEditText = view.findViewById(R.id.editField),
    val textInputLayout: TextInputLayout = view.findViewById(R.id.textInputLayout)
) :
    CellViewHolder(view) {
    val fragment: BaseFragment<*, *>

    /**
     * variable that have the selected country code
     */
    private var selectedItem = ""

    /**
     * variable that have the selected country iso
     */
    private var selectedCountryIso = ""

    /**
     * the text watcher currently attached to the edit field
     */
    private var textWatcher: TextWatcher? = null

    /**
     * a function to check if phone number is valid or not
     *
     * @param phoneNumber this is the entered phone number value
     * @param code        this is the country iso
     * @return true / false
     */
    private fun isValidPhoneNumber(phoneNumber: String, code: String?): Boolean {
        //check for validation before save
        val phoneUtil = PhoneNumberUtil.getInstance()
        // Only this trimmed copy is parsed below. The regex and the "00" check test the untrimmed
        // input.
        val result = phoneNumber.trim { it <= ' ' }
        // The input must be 7 to 15 digits, each optionally followed by one space, and must end on
        // a digit. "0791234567" passes, while "12345" or a value with "+" fails.
        if (!Pattern.matches("^(?:[0-9] ?){6,14}[0-9]$", phoneNumber)) {
            return false
        }
        // Rejects values that start with "00" once they are longer than two characters.
        if (result.length > 2 && phoneNumber[0] == '0' && phoneNumber[1] == '0') {
            return false
        }
        var number: Phonenumber.PhoneNumber? = null
        return try {
            // "+" is dropped before parsing against the region code. A parse failure counts as
            // invalid instead of propagating.
            number = phoneUtil.parse(result.replace("+", ""), code)
            phoneUtil.isValidNumber(number)
        } catch (e: NumberParseException) {
            false
        }
    }

    override fun getCellView(): CellView = mCellView as CustomSpinnerCellView

    open class CustomSpinnerCellView(val viewModel: NewAdViewModel) : CellView() {
        private var dataSource: DBValue? = null
        private var submitKey: String? = null
        private var hint: String? = null
        private var regexValidation: String? = null
        /**
         * The error flag lives in the cell view, not the holder, so a recycled holder can restore
         * the error text on rebind.
         */
        var isErrorMessageShowed = false
        /**
         * A value of 1 gives a numeric keyboard in bindViewHolder. Any other value gives plain
         * text.
         */
        private var inputType = 1

        fun getDataSource(): DBValue? {
            return dataSource
        }

        fun setDataSource(value: DBValue) {
            dataSource = value
        }

        fun getSubmitKey(): String? {
            return submitKey
        }

        fun setSubmitKey(submitKey: String) {
            this.submitKey = submitKey
        }

        fun getHint(): String? {
            return hint
        }

        fun setHint(value: String) {
            hint = value
        }

        fun getRegexValidation(): String? {
            return regexValidation
        }

        fun setRegexValidation(validation: String) {
            regexValidation = validation
        }

        fun getIsErrorMessageShowed(): Boolean {
            return isErrorMessageShowed
        }

        fun setIsErrorMessageShowed(flag: Boolean) {
            isErrorMessageShowed = flag
        }

        fun getInputType(): Int {
            return inputType
        }

        fun setInputType(type: Int) {
            inputType = type
        }
    }

    override fun bindViewHolder(cellView: CellView) {
        mCellView = cellView
        val viewModel = mCellView as CustomSpinnerCellView
        val countryCodeList = viewModel.viewModel.countryCodesData
        // The adapter is replaced only when country codes are loaded. The selection listener later
        // casts spinner.adapter to CountrySpinnerAdapter.
        if (countryCodeList != null) {
            val spinnerArrayAdapter = CountrySpinnerAdapter(
                activity,
                R.layout.spinner_row_item, countryCodeList,
                view.findViewById(R.id.color_dropdown)
            )
            // Specify the layout to use when the list of choices appears
            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item)
            spinner.adapter = spinnerArrayAdapter
        }
        editField.hint = viewModel.getHint()
        if (viewModel.getInputType() == 1) {
            //numbers
            editField.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            editField.inputType = InputType.TYPE_CLASS_TEXT
        }
        // Reapplied on every bind because the holder is reused across cell views.
        if (viewModel.getIsErrorMessageShowed()) {
            textInputLayout.error = activity.getString(R.string.mobile_number_error)
        } else {
            textInputLayout.error = ""
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                val dialogCountrySpinnerDropDownAdapter =
                    spinner.adapter as CountrySpinnerAdapter
                // These holder fields are read by the text watcher, which stores selectedItem +
                // text as the value and validates against selectedCountryIso.
                selectedItem = dialogCountrySpinnerDropDownAdapter.getSelectedItem(position)
                selectedCountryIso = dialogCountrySpinnerDropDownAdapter.getSelectedIso(position)
                // Each selection overwrites the field with the stored phone_number, or the user's
                // own number when none is stored, minus its country code and "+". That setText
                // fires the watcher, which rewrites params with the new prefix.
                if (viewModel.viewModel.params["phone_number"].isNullOrEmpty()) {
                    editField.setText(
                        Utils.getUserPhoneNumberWithoutCountryCode
                            (
                            Utils.getUserMobileNumber(activity),
                            viewModel.viewModel.countryCodesData
                        ).replace(
                            "+",
                            ""
                        )
                    )
                } else {
                    editField.setText(
                        Utils.getUserPhoneNumberWithoutCountryCode(
                            viewModel.viewModel.params["phone_number"],
                            viewModel.viewModel.countryCodesData
                        ).replace("+", "")
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Removing the previous watcher keeps a recycled holder from also writing into the params
        // key of the cell view it was bound to before.
        textWatcher?.let { editField.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An emptied field stores "" rather than the bare country prefix.
                if (s.length == 0) {
                    viewModel.viewModel.params[viewModel.getSubmitKey()!!] = ""
                } else if (viewModel.getRegexValidation() != null && !isValidPhoneNumber(
                        selectedItem + s,
                        selectedCountryIso
                    )
                ) {
                    textInputLayout.error = activity.getString(R.string.mobile_number_error)
                    viewModel.setIsErrorMessageShowed(true)
                    // An invalid number is still stored, with the error shown and flagged.
                    viewModel.viewModel.params[viewModel.getSubmitKey()!!] = selectedItem + s
                } else {
                    textInputLayout.error = ""
                    viewModel.setIsErrorMessageShowed(false)
                    viewModel.viewModel.params[viewModel.getSubmitKey()!!] = selectedItem + s
                }
                // Outside edit mode every change is also saved under the "newAdsScreen" form.
                if (!viewModel.viewModel.isEdit()) {
                    Utils.saveValueForForm(
                        activity,
                        viewModel.getSubmitKey()!!,
                        viewModel.viewModel.params[viewModel.getSubmitKey()!!],
                        "newAdsScreen"
                    )
                }
            }
        }
        textWatcher = watcher
        editField.addTextChangedListener(watcher)
        // The initial spinner position comes from the stored phone_number if present, otherwise
        // from the user's mobile number. When the position changes, the selection listener above
        // refills the field.
        if (viewModel.viewModel.params["phone_number"].isNullOrEmpty()) {
            spinner.setSelection(
                getCountryCodeFromUserNumber(
                    Utils.getUserMobileNumber(activity),
                    viewModel.viewModel.countryCodesData
                )
            )
        } else {
            spinner.setSelection(
                getCountryCodeFromUserNumber(
                    viewModel.viewModel.params["phone_number"] as String,
                    viewModel.viewModel.countryCodesData
                )
            )
        }
    }

    // Returns the index of the first code, in list order, that prefixes the number with "+"
    // removed, and 0 when either argument is null or nothing matches. For "+962791234567" the
    // number becomes "962791234567", and an entry with code 962 matches unless an earlier entry
    // such as 9 matches first.
    fun getCountryCodeFromUserNumber(
        mobileNumber: String?,
        codeList: ArrayList<CountryCodeModel>?
    ): Int {
        if (codeList != null && mobileNumber != null) {
            val number = mobileNumber.replace("+", "")
            for (j in 0 until codeList.size) {
                val index = codeList[j].countryCode
                if (number.startsWith(index.toString())) {
                    return j
                }
            }
        }
        return 0
    }

    init {
        this.fragment = fragment
    }
}

/*
 * Binds one text or number field on the new-ad screen to a shared parameter map. bindViewHolder
 * first reads the value stored under the cell's submit key in the view model's params. It then
 * sets the hint, keyboard type and error text from the EditFieldCellView, and attaches a watcher
 * that writes each edit back under the same key. Outside edit mode, each edit is also passed to
 * Utils.saveValueForForm with the "newAdsScreen" tag. The submit key must be set before the user
 * types, because the watcher dereferences it with !!.
 */
package newAd.secondStep.cells

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import base.BaseActivity
import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import newAd.NewAdViewModel
import newAd.secondStep.adapters.RecyclerViewCellViewAdapter
import newAd.secondStep.helpers.CellView
import newAd.secondStep.helpers.CellViewHolder
import newAd.secondStep.model.AdSubmitField

class EditFieldCell(val activity: BaseActivity<*, *>, val fragment: BaseFragment<*, *>, adapter: RecyclerViewCellViewAdapter, view: View,
                    val textInputLayout: TextInputLayout = view.findViewById(R.id.textInputLayout),
                    val textInputEditText: TextInputEditText = view.findViewById(R.id.textInputEditText)) : CellViewHolder(view) {
    /**
     * Watcher attached by the latest bind, kept so that a recycled holder can detach it before it
     * binds a different cell.
     */
    private var textWatcher: TextWatcher? = null

    override fun getCellView(): CellView {
        // Throws ClassCastException if the bound cell view is not an EditFieldCellView.
        return mCellView as EditFieldCellView
    }

    override fun bindViewHolder(cellView: CellView) {
        mCellView = cellView
        val cell = mCellView as EditFieldCellView
        // The previous cell's watcher must be removed first. Otherwise the setText calls below
        // would fire it and write this cell's text into the earlier cell's params key.
        textWatcher?.let { textInputEditText.removeTextChangedListener(it) }
        textInputEditText.hint = cell.getHint()
        // A missing or empty stored value clears the field's current text.
        if (!cell.viewModel.params[cell.getSubmitKey()].isNullOrEmpty()) {
            textInputEditText.setText(cell.viewModel.params[cell.getSubmitKey()])
        } else {
            textInputEditText.setText("")
        }
        // Type 1, which is also the default in EditFieldCellView, gives a numeric keyboard that
        // accepts a sign and a decimal point, such as "-12.5". Any other value gives plain text.
        if (cell.getInputType() == 1) {
            textInputEditText.inputType = EditorInfo.TYPE_NUMBER_VARIATION_NORMAL or
                    EditorInfo.TYPE_NUMBER_FLAG_SIGNED or
                    EditorInfo.TYPE_NUMBER_FLAG_DECIMAL or
                    EditorInfo.TYPE_CLASS_NUMBER
        } else {
            textInputEditText.inputType = EditorInfo.TYPE_CLASS_TEXT
        }
        // Restores the error state from the cell view so that a rebound row shows the same
        // message; an empty string clears it.
        if (cell.getIsErrorMessageShowed()) {
            textInputLayout.error = cell.getValidationMessage()
        } else {
            textInputLayout.error = ""
        }
        // The watcher is added only after setText, so filling in the stored value does not cause a
        // write or a save of its own.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (cell.getRegexValidation().isNullOrEmpty()) {
                    textInputLayout.error = ""
                    cell.viewModel.params[cell.getSubmitKey()!!] = s.toString()
                } else {
                    // contains() needs only a partial match: with the pattern "[0-9]+", "ab12"
                    // passes and shows no error. The text is stored in params whether it passes or
                    // not, so the regex affects only the error shown.
                    if (!s.toString().contains(cell.getRegexValidation()!!.toRegex())) {
                        textInputLayout.error = cell.getValidationMessage()
                        cell.viewModel.params[cell.getSubmitKey()!!] = s.toString()
                    } else {
                        textInputLayout.error = ""
                        cell.viewModel.params[cell.getSubmitKey()!!] = s.toString()
                    }
                }
                // In edit mode, values stay only in params and are not passed to
                // Utils.saveValueForForm.
                if (!cell.viewModel.isEdit())
                    Utils.saveValueForForm(activity, cell.getSubmitKey()!!, cell.viewModel.params[cell.getSubmitKey()!!], "newAdsScreen")
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }
        textWatcher = watcher
        textInputEditText.addTextChangedListener(watcher)
    }


    /**
     * Holds one field's settings; the view model reference gives the holder the shared params map
     * while binding and typing.
     */
    open class EditFieldCellView(val viewModel: NewAdViewModel) : CellView() {
        private var submitKey: String? = null
        private var regexValidation: String? = null
        var isErrorMessageShowed: Boolean = false
        private var validationMessage: String? = null
        private var inputType: Int = 1
        private var mHint: String? = null

        /**
         * Pairs the typed text with this field's submit key, which is still null if setSubmitKey
         * was never called.
         */
        fun generateSubmitField(valueOfTyping: String): AdSubmitField = AdSubmitField(getSubmitKey(), valueOfTyping)

        fun getHint(): String? = mHint

        fun getInputType(): Int = inputType

        fun getIsErrorMessageShowed(): Boolean = isErrorMessageShowed

        fun getRegexValidation(): String? = regexValidation

        fun getSubmitKey(): String? = submitKey

        fun getValidationMessage(): String? = validationMessage

        fun setHint(hint: String) {
            mHint = hint
        }

        fun setInputType(type: Int) {
            inputType = type
        }

        fun setIsErrorMessageShowed(flag: Boolean) {
            isErrorMessageShowed = flag
        }

        fun setRegexValidation(validation: String) {
            regexValidation = validation
        }

        fun setSubmitKey(submitKey: String) {
            this.submitKey = submitKey
        }

        fun setValidationMessage(message: String) {
            validationMessage = message
        }
    }
}

/*
 * Shows the screen for when no paid slot is free: it offers to send the user's phone number and
 * selected category through a presenter, or to carry on to the success screen. onCreateView builds
 * the shared state in order (views, view model, presenters) and then requests the translated
 * header, which comes back through onHeaderReceived. The send button starts disabled and is
 * enabled only by the country spinner's listener once the typed number plus the selected dialling
 * code parse as a valid number. Each click disables both buttons, and only onDataSentError enables
 * them again. A connectivity receiver is registered in onCreateView and onResume and unregistered
 * in onPause and onDestroy.
 */
package newAd.paymentoptions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.AdSuccessActivity
import com.selnerix.waseet.classified.adapter.CountryCodeSpinnerAdapter
import com.selnerix.waseet.classified.database.dbAction.LocationDbAction
import com.selnerix.waseet.classified.database.dbModel.CountryCode
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.utilities.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import ext.obtainViewModelForActivity

import newAd.CustomTextInputLayout
import newAd.NewAdViewModel
import newAd.paymentoptions.presentation.NoAvailableSlotsPresenter
import newAd.paymentoptions.presentation.TranslationPresenter
import newAd.paymentoptions.view.NoAvailableSlotsView

import room_database.entities.CategoryModelNew

import tellh.com.recyclertreeview_lib.TreeNode

import utils.ConnectivityReceiver

class NoAvailableSlotsFragment : Fragment(), NoAvailableSlotsView {
    lateinit var layoutView: View
    lateinit var mNetworkReceiver: ConnectivityReceiver
    lateinit var phoneUtil: PhoneNumberUtil
    lateinit var args: Bundle
    lateinit var newAdViewModel: NewAdViewModel
    lateinit var noAvailableSlotsPresenter: NoAvailableSlotsPresenter
    lateinit var translationPresenter: TranslationPresenter
    lateinit var phoneNumberContainer: CustomTextInputLayout
    lateinit var sendMyNumber: TextView
    lateinit var continueAddingFreeAd: Button
    lateinit var phoneNumberEditText: TextInputEditText
    lateinit var apologizing: TextView
    lateinit var mCountryCodeSpinner: Spinner
    lateinit var mCountryCode: List<CountryCode>
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated first because initViews and setPhoneViews look up every widget
        // through layoutView.
        layoutView = inflater.inflate(R.layout.fragment_no_available_slots, container, false)
        //init variables here
        phoneUtil = PhoneNumberUtil.getInstance()
        mNetworkReceiver = ConnectivityReceiver()
        // The listener is attached before registration so the receiver already has its click
        // handler when the first broadcast arrives.
        mNetworkReceiver.setReceiverClickListener(createClickListenerForNetworkError())
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)
        args = requireArguments()
        // This must run before initViews, which reads and may fill
        // newAdViewModel.countryCodesData.
        newAdViewModel = obtainViewModelForActivity(this, NewAdViewModel::class.java)
        noAvailableSlotsPresenter = NoAvailableSlotsPresenter(requireContext(), this)
        translationPresenter = TranslationPresenter(requireContext(), this)
        // initViews has to come before setPhoneViews, whose spinner listener writes to
        // phoneNumberContainer and sendMyNumber.
        initViews()
        setPhoneViews()
        // The result comes back asynchronously through onHeaderReceived, which fills the
        // apologizing text view.
        translationPresenter.translateKey("no_sticky_spot_available")
        return layoutView
    }

    private fun initViews() {
        phoneNumberContainer = layoutView.findViewById(R.id.textInputLayout)
        sendMyNumber = layoutView.findViewById(R.id.tv_send_my_number)
        // This stays disabled until the spinner listener in setPhoneViews finds a valid number.
        sendMyNumber.isEnabled = false
        continueAddingFreeAd = layoutView.findViewById(R.id.btn_continue_adding_free_ad)
        phoneNumberEditText = layoutView.findViewById(R.id.et_leave_phone_number)
        apologizing = layoutView.findViewById(R.id.tv_apologizing)
        // The stored number is shown without its country code and without any "+", because the
        // dialling code is picked separately in the spinner. The codes are loaded as the second
        // step loads them when this screen comes first (from My ads).
        if (newAdViewModel.countryCodesData == null) newAdViewModel.countryCodesData = ArrayList(LocationDbAction(context).allCountryPhoneDetailsJson)
        // Utils.getUserPhoneNumberWithoutCountryCode uses the loaded code list to strip the
        // dialling prefix, and replace then drops any "+" that is left.
        phoneNumberEditText.setText(
            Utils.getUserPhoneNumberWithoutCountryCode(
                Utils.getUserMobileNumber(context), newAdViewModel.countryCodesData
            ).replace("+", "")
        )
        sendMyNumber.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both actions are locked while a request or navigation is in progress, which
                // stops a double submit; onDataSentError is the only place that unlocks them.
                sendMyNumber.isClickable = false
                continueAddingFreeAd.isEnabled = false
                // The category id comes from the shared view model, so a category must already be
                // selected, because the !! throws when mSelectedCat holds null.
                noAvailableSlotsPresenter.sendUserData(
                    phoneNumberEditText.text.toString(),
                    Utils.getUserName(),
                    ((newAdViewModel.mSelectedCat.value!! as TreeNode<*>).content as CategoryModelNew).id.toString()
                )
            }
        })
        continueAddingFreeAd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendMyNumber.isClickable = false
                continueAddingFreeAd.isEnabled = false
                // Navigation happens here without sending any data, and the buttons stay locked
                // afterwards.
                val intent =
                    Intent(context, AdSuccessActivity::class.java)
                startActivity(intent)
            }
        })
    }

    private fun setPhoneViews() {
        mCountryCodeSpinner = layoutView.findViewById<Spinner>(R.id.sp_countries)
        // The spinner adapter is bound to this list, and the selected index below is looked up
        // against the same set of rows.
        mCountryCode =
            LocationDbAction(context).getAllCountryPhoneDetails(Utils.getCurrentDataBaseName(context))
        var spinnerAdapter = CountryCodeSpinnerAdapter(
            context, R.layout.spinner_row, mCountryCode, null
        )
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row)
        mCountryCodeSpinner.adapter = spinnerAdapter
        mCountryCode =
            LocationDbAction(context).getAllCountryPhoneDetails(Utils.getCurrentDataBaseName(context))
        // The index from Utils.getSelectedCountryCode is used directly on mCountryCode, so it has
        // to fall inside 0 until mCountryCode.size or the lookup throws.
        val countryCodeKey = Utils.getCountryKey()
        var selectedCountryCodeIndex: Int =
            Utils.getSelectedCountryCode(countryCodeKey, mCountryCode)
        var selectedCountryCode: CountryCode = mCountryCode[selectedCountryCodeIndex]
        // Selecting a row lets the listener below run, which validates the prefilled number
        // against that country.
        mCountryCodeSpinner.setSelection(selectedCountryCodeIndex)
        // With Arabic, the spinner is laid out LTR and the field RTL; with any other language, the
        // spinner is RTL and the field LTR.
        mCountryCodeSpinner.setLayoutDirection(if (Utils.getCurrentLanguage(context) == LanguageEnum.ARABIC_LANG) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL)
        phoneNumberContainer.setTextDirection(if (Utils.getCurrentLanguage(context) == LanguageEnum.ARABIC_LANG) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR)
        Utils.resetUsedNamesAndEmails()
        mCountryCodeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                view: View,
                position: Int,
                arg3: Long
            ) {
                // The listener keeps selectedCountryCode and selectedCountryCodeIndex up to date,
                // so the latest pick is what gets validated.
                selectedCountryCode = mCountryCode[position]
                selectedCountryCodeIndex = position
                val phoneNumber = try {
                    // The dialling code and the typed digits are joined into one string and parsed
                    // with the country's ISO region. For example, a code of "+44" followed by
                    // "7700900123" is parsed as "+447700900123".
                    phoneUtil.parse(
                        selectedCountryCode.countryCode + phoneNumberEditText.text,
                        selectedCountryCode.countryISO
                    )
                } catch (e: NumberParseException) {
                    // Input that cannot be parsed is treated the same as an invalid number, so it
                    // disables sending and shows the error rather than crashing.
                    null
                }
                // This listener is the only code in the fragment that enables sendMyNumber.
                val valid = phoneNumber != null && phoneUtil.isValidNumber(phoneNumber)
                if (valid) {
                    sendMyNumber.isEnabled = true
                    phoneNumberContainer.error = null
                } else {
                    sendMyNumber.isEnabled = false
                    phoneNumberContainer.error = resources.getString(R.string.phone_number_error)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }
        // These settings repeat the direction rules above for the spinner and now apply them to
        // the edit text itself.
        mCountryCodeSpinner.layoutDirection =
            if (Utils.getCurrentLanguage(context) != LanguageEnum.ARABIC_LANG) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        phoneNumberEditText.textDirection =
            if (Utils.getCurrentLanguage(context) != LanguageEnum.ARABIC_LANG) View.TEXT_DIRECTION_LTR else View.TEXT_DIRECTION_RTL
    }

    fun createClickListenerForNetworkError(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The shared no-internet dialog is dismissed only once a connection exists, so a
                // tap while offline leaves it showing.
                if (Utils.isConnected()) {
                    Utils.noInterntDialog.setCancelable(true)
                    Utils.noInterntDialog.setCanceledOnTouchOutside(true)
                    Utils.noInterntDialog.dismiss()
                }

            }

        }
    }

    override fun onError(exception: Exception) {
    }

    override fun onDestroy() {
        // onPause also unregisters, so by the time onDestroy runs the receiver is usually already
        // unregistered.
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
        super.onDestroy()
    }

    override fun onDataSentSuccessfully(successMessage: String) {
        Toast.makeText(context, successMessage, Toast.LENGTH_LONG).show()
        // Both buttons stay disabled after success, because the user moves on to
        // AdSuccessActivity.
        startActivity(Intent(activity, AdSuccessActivity::class.java))
    }

    override fun onDataSentError(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        // After a failure both actions are unlocked so the user can retry or continue.
        sendMyNumber.isClickable = true
        continueAddingFreeAd.isEnabled = true
    }

    override fun onHeaderReceived(header: String) {
        // The header is HTML. On API 24 and later it is rendered with FROM_HTML_MODE_LEGACY, and
        // older versions use the single-argument form, which is all they offer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apologizing.text = (Html.fromHtml(
                header,
                Html.FROM_HTML_MODE_LEGACY
            ))
        } else {
            apologizing.text = (Html.fromHtml(header))
        }
    }

    override fun onPause() {
        super.onPause()
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
    }

    override fun onResume() {
        super.onResume()
        // This pairs with onPause, so the receiver listens only while the fragment is resumed.
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)
    }
}

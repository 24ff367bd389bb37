/*
 * Shows the free and sticky placement choices for an ad and routes the user once a choice is
 * confirmed. onCreateView reads the serialized options response and an "action" argument, picks
 * the ad id for that action, fills both option views and wires their buttons. A tap disables that
 * button, shows the progress bar and asks PaymentOptionValidationPresenter to check slots; the
 * answer comes back through doubleCheckFree, doubleCheckSticky or onError. The network receiver is
 * registered in onCreateView and onResume and unregistered in onPause and onDestroy. The
 * activity-scoped NewAdViewModel carries the selected category, post id, price and period between
 * this screen and the other ad steps.
 */
package newAd.paymentoptions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.AdSuccessActivity
import com.selnerix.waseet.classified.utilities.Utils

import ext.obtainViewModelForActivity

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import main.MainActivity

import network.Api
import network.WaseetApis

import newAd.NewAdViewModel
import newAd.paymentoptions.presentation.KeyTranslationPresenter
import newAd.paymentoptions.presentation.PaymentOptionValidationPresenter
import newAd.paymentoptions.view.DoubleCheckListener
import newAd.paymentoptions.view.KeyTranslations

import payment.PaymentActivity

import room_database.entities.CategoryModelNew

import utils.ConnectivityReceiver

/**
 * Acts as the callback target of both presenters: the validation presenter reports through
 * doubleCheckFree, doubleCheckSticky and onError, and the translation presenter through
 * translateKey.
 */
class PaymentOptionsFragment : Fragment(), DoubleCheckListener,
    KeyTranslations {

    lateinit var layoutView: View
    /**
     * Read from the "params" argument. Its sticky option may be null and is checked before use,
     * while the free option is used unchecked.
     */
    lateinit var paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse
    lateinit var freeView: PaymentOptionsCustomView
    lateinit var stickyView: PaymentOptionsCustomView
    lateinit var loadingProgressBar: ProgressBar
    /**
     * Set in onCreateView from the arguments or the view model, depending on the action. It is
     * sent with every slot check, to PaymentActivity and in the back-navigation intent.
     */
    lateinit var adId: String
    /**
     * Filled only for the "repost" action; otherwise it stays empty and is not read.
     */
    var serial: String = ""
    var params: HashMap<String, String> = hashMapOf()
    lateinit var headerText: TextView
    lateinit var titleText: TextView
    var mNetworkReceiver: ConnectivityReceiver? = null
    lateinit var paymentOptionValidationPresenter: PaymentOptionValidationPresenter
    lateinit var myFragmentManager: FragmentManager
    /**
     * Begun once in onCreateView and used only by doubleCheckSticky to show
     * NoAvailableSlotsFragment.
     */
    lateinit var fragmentTransaction: FragmentTransaction
    lateinit var keyTranslationPresenter: KeyTranslationPresenter
    lateinit var args: Bundle
    lateinit var newAdViewModel: NewAdViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // requireArguments throws if the fragment was created without a Bundle, so callers must
        // always pass one holding "params" and "action".
        args = requireArguments()
        layoutView = inflater.inflate(R.layout.fragment_sticky_or_free, container, false)

        // The receiver's click listener only closes the no-internet dialog once a connection is
        // back (see createClickListenerForNetworkError).
        mNetworkReceiver = ConnectivityReceiver()
        mNetworkReceiver?.setReceiverClickListener(createClickListenerForNetworkError())
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)

        paymentOptionValidationPresenter = PaymentOptionValidationPresenter(
            requireContext(),
            this
        )
        myFragmentManager = requireActivity().supportFragmentManager
        fragmentTransaction = myFragmentManager.beginTransaction()
        keyTranslationPresenter = KeyTranslationPresenter(requireContext(), this)
        // The cast fails with an exception if "params" is missing or holds another type.
        paymentOptionsResponse =
            args.getSerializable("params") as PaymentOptionsResult.PaymentOptionsResponse
        // The translated title arrives through translateKey, which writes to titleText and
        // loadingProgressBar; those are only assigned in initViews.
        keyTranslationPresenter.translateKey("one_more_step_to_ad")
        // Must run before the action branch and setDatatoViews, since both read newAdViewModel and
        // the views that initViews assigns.
        initViews()

        // "edit" takes the id from the arguments, and "repost" also takes the serial. Any other
        // action, "add" included, uses the post id in the view model. Each !! throws if its value
        // is absent.
        when (args.getString("action")) {
            "edit" -> {
                adId = args.getString("ad_id")!!
            }
            "repost" -> {
                adId = args.getString("ad_id")!!
                serial = args.getString("serial")!!
            }
            else -> {
                adId = newAdViewModel.getNPostId().value!!
            }
        }

        setDatatoViews(paymentOptionsResponse)

        // Tied to viewLifecycleOwner, so the callback is dropped with the view. Back reopens the
        // add/edit activity in edit mode for this ad, with request code 1311, the current country,
        // the selected category's taxonomyName and both paid flags set to "0".
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                newAdViewModel.setEdit(true)
                val mIntent = Intent(activity, Utils.getAddEditAdActivity())
                mIntent.putExtra("edit_ad_id_param", adId)
                mIntent.putExtra("from_edit_type_param", true)
                mIntent.putExtra(
                    "create_edit_ad_country_param",
                    Utils.getCountryKey()
                )

                mIntent.putExtra(
                    "create_edit_ad_category_param",
                    (newAdViewModel.getMSelectedCat().value!!.getContent() as CategoryModelNew).taxonomyName,
                )
                mIntent.putExtra(
                    "create_edit_ad_section_param",
                    (newAdViewModel.getMSelectedCat().value!!.getContent() as CategoryModelNew).taxonomyName,
                )
                mIntent.putExtra("paid", "0")
                mIntent.putExtra("taxonomy_paid", "0")
                activity!!.startActivityForResult(mIntent, 1311)
            }
        })

        return layoutView
    }

    /**
     * When tapped while still offline, the listener does nothing, so the dialog stays open.
     */
    fun createClickListenerForNetworkError(): View.OnClickListener {
        return View.OnClickListener {
            if (Utils.isConnected()) {
                Utils.noInterntDialog.setCancelable(true)
                Utils.noInterntDialog.setCanceledOnTouchOutside(true)
                Utils.noInterntDialog.dismiss()
            }
        }
    }

    /**
     * Called by KeyTranslationPresenter with the translated "one_more_step_to_ad" sentence; it is
     * rendered as HTML and ends the loading state.
     */
    override fun translateKey(translatedSentence: String) {
        titleText.setText(parseHtmlText(translatedSentence))
        loadingProgressBar.visibility = View.GONE
    }

    /**
     * Re-enables both buttons, whichever one was tapped, and always shows the no-internet alert;
     * the message argument is not used.
     */
    override fun onError(message: String) {
        freeView.selectButton.isEnabled = true
        stickyView.selectButton.isEnabled = true
        loadingProgressBar.visibility = View.GONE
        Utils.showAlertDialogWhenInternetNotAvailable(
            activity
        ) { Utils.noInterntDialog.dismiss() }
    }

    /**
     * onPause has already unregistered the receiver, so this call runs after that one.
     */
    override fun onDestroy() {
        super.onDestroy()
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
    }

    override fun onPause() {
        super.onPause()
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
    }

    /**
     * Pairs with the unregister in onPause, so the receiver listens only while the fragment is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)
    }

    /**
     * From API 24 it uses FROM_HTML_MODE_LEGACY; older devices fall back to the single-argument
     * fromHtml.
     */
    fun parseHtmlText(htmlText: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlText)
        }
    }

    /**
     * When a free slot is free, the view model is marked free-only. Then "add" opens
     * AdSuccessActivity, "repost" reposts through repostFreeAd, and any other action opens
     * MainActivity at tab position 2. When no slot is free, only the free button is re-enabled and
     * an apology toast is shown.
     */
    override fun doubleCheckFree(choosePaymentOptionsResponse: ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse) {
        if (choosePaymentOptionsResponse.items.available) {
            loadingProgressBar.visibility = View.GONE
            newAdViewModel.freeOnly = true
            newAdViewModel.freeAndSticky = false
            if (args.getString("action") == "add") {
                startActivity(Intent(context, AdSuccessActivity::class.java))
                requireActivity().finish()
            } else {
                // The free button stays disabled here until repostFreeAd navigates away or calls
                // onError.
                if (args.getString("action") == "repost") {
                    loadingProgressBar.visibility = View.GONE
                    val name: String = Utils.getUserName()
                    repostFreeAd(name, serial)
                } else {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.putExtra("position", 2)
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
        } else {
            loadingProgressBar.visibility = View.GONE
            freeView.selectButton.isEnabled = true
            Toast.makeText(
                context,
                requireContext().resources.getText(R.string.label_apologizing),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * When a sticky slot is free, PaymentActivity gets the ad id, the action ("edit" is sent as
     * "add"), the sticky flag, the landing text in the current language, and the price and period.
     * When none is free, "add" and "edit" move to noAvailableSlotsFragment through the view model
     * with the same arguments. Other actions replace R.id.container with NoAvailableSlotsFragment
     * using action "make_sticky". The sticky button is not re-enabled in that branch.
     */
    override fun doubleCheckSticky(choosePaymentOptionsResponse: ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse) {
        if (choosePaymentOptionsResponse.items.available) {
            loadingProgressBar.visibility = View.GONE
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra("nodeId", adId)
            if (args.getString("action") == "edit") {
                intent.putExtra("action", "add")
            } else {
                intent.putExtra("action", args.getString("action"))
            }
            intent.putExtra("sticky", true)
            val mCurrentLang = Utils.getCurrentLanguage(
                context
            )
            if (mCurrentLang.language == "ar") {
                intent.putExtra(
                    "landing",
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.landing.ar
                )
            } else {
                intent.putExtra(
                    "landing",
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.landing.en
                )
            }
            intent.putExtra("price", paymentOptionsResponse.items.paymentsOptions.sticky.price)
            intent.putExtra("period", paymentOptionsResponse.items.paymentsOptions.sticky.period)
            startActivity(intent)
            requireActivity().finish()
        } else {
            if ((args.getString("action") == "add") || (args.getString("action") == "edit")) {
                newAdViewModel.setNewDestination(R.id.noAvailableSlotsFragment, args)
                loadingProgressBar.visibility = View.GONE
            } else {
                val noAvailableSlotsFragment = NoAvailableSlotsFragment()
                // This local Bundle shadows the args field, so the fragment's own arguments stay
                // unchanged.
                var args = Bundle()
                args.putSerializable("params", paymentOptionsResponse)
                args.putString("action", "make_sticky")
                args.putString("ad_id", adId)
                noAvailableSlotsFragment.arguments = args
                fragmentTransaction.replace(R.id.container, noAvailableSlotsFragment)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.commit()

            }


        }
    }

    /**
     * Texts use the Arabic translation only when the language is "ar"; every other language gets
     * English. With no sticky option, the sticky view is hidden and its button is never wired, and
     * the view model's price and period are left untouched. The free view is always filled and
     * wired.
     */
    fun setDatatoViews(paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse) {

        val mCurrentLang =
            Utils.getCurrentLanguage(context)

        if (mCurrentLang.language == "ar") {
            headerText.text = parseHtmlText(paymentOptionsResponse.items.headerText.ar)
        } else {
            headerText.text = parseHtmlText(paymentOptionsResponse.items.headerText.en)
        }

        if (paymentOptionsResponse.items.paymentsOptions.sticky != null) {
            newAdViewModel.price = paymentOptionsResponse.items.paymentsOptions.sticky.price
            newAdViewModel.period = paymentOptionsResponse.items.paymentsOptions.sticky.period
            if (mCurrentLang.language == "ar") {
                stickyView.setAttrs(
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.header.ar,
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.title.ar,
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.hint.ar,
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.description.ar,
                    R.drawable.sticky_ads_background
                )
            } else {
                stickyView.setAttrs(
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.header.en,
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.title.en,
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.hint.en,
                    paymentOptionsResponse.items.paymentsOptions.sticky.translations.description.en,
                    R.drawable.sticky_ads_background
                )
            }
            // Wired only here, after the null check, because the click handler dereferences the
            // sticky option.
            handleSelectionSticky()
        } else {
            stickyView.visibility = View.GONE
        }

        if (mCurrentLang.language == "ar") {
            freeView.setAttrs(
                paymentOptionsResponse.items.paymentsOptions.free.translations.header.ar,
                paymentOptionsResponse.items.paymentsOptions.free.translations.title.ar,
                paymentOptionsResponse.items.paymentsOptions.free.translations.hint.ar,
                paymentOptionsResponse.items.paymentsOptions.free.translations.description.ar,
                R.drawable.non_sticky_ad_border
            )
        } else {
            freeView.setAttrs(
                paymentOptionsResponse.items.paymentsOptions.free.translations.header.en,
                paymentOptionsResponse.items.paymentsOptions.free.translations.title.en,
                paymentOptionsResponse.items.paymentsOptions.free.translations.hint.en,
                paymentOptionsResponse.items.paymentsOptions.free.translations.description.en,
                R.drawable.non_sticky_ad_border
            )
        }

        handleSelectionFree()
    }

    /**
     * Disabling the button blocks repeated taps while the check runs. The button comes back only
     * through onError or the "not available" branch of doubleCheckFree.
     */
    fun handleSelectionFree() {
        freeView.selectButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //check if free ad is available, if yes then continue
                loadingProgressBar.visibility = View.VISIBLE
                freeView.selectButton.isEnabled = false
                paymentOptionValidationPresenter.doubleCheckAvailableSlotsFree(
                    adId,
                    paymentOptionsResponse.items.paymentsOptions.free.type.toString()
                )
            }
        })

    }

    /**
     * Like handleSelectionFree, but it sends the sticky option's type, and the reply arrives in
     * doubleCheckSticky.
     */
    fun handleSelectionSticky() {

        stickyView.selectButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                stickyView.selectButton.isEnabled = false
                loadingProgressBar.visibility = View.VISIBLE
                //check if a sticky slot is available, if yes then continue
                paymentOptionValidationPresenter.doubleCheckAvailableSlotsSticky(
                    adId,
                    paymentOptionsResponse.items.paymentsOptions.sticky.type.toString()
                )
            }

        })

    }

    /**
     * Only binds views and the view model; no listeners are set here.
     */
    fun initViews() {

        loadingProgressBar = layoutView.findViewById(R.id.pb_payment_options)
        titleText = layoutView.findViewById(R.id.tv_payment_option_main_title)
        headerText = layoutView.findViewById(R.id.tv_header_text)
        stickyView = layoutView.findViewById(R.id.pocv_sticky)
        freeView = layoutView.findViewById(R.id.pocv_free)
        // Scoped to the host activity, so the other ad steps see the same instance.
        newAdViewModel = obtainViewModelForActivity(NewAdViewModel::class.java)

    }

    /**
     * Runs in a new CoroutineScope that is not tied to the fragment's lifecycle. The success
     * branch calls requireActivity, which throws if the fragment is detached by then.
     */
    fun repostFreeAd(userName: String, serial: String) {
        val mApis: WaseetApis = Api.create("9")

        // The network call runs on IO. Screen changes switch back to Main below. On an
        // unsuccessful response or an exception, onError re-enables the buttons and shows a message.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mResponse = mApis.repostAdsForCoroutines(userName, serial)
                withContext(Dispatchers.Main) {
                    // A response that is not successful goes to onError with an empty message,
                    // which re-enables the buttons and shows the no-internet alert.
                    if (mResponse.isSuccess()) {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("position", 2)
                        startActivity(intent)
                        requireActivity().finish()
                    } else {
                        onError("")
                    }
                }

            } catch (ex: java.lang.Exception) {
                withContext(Dispatchers.Main) {
                    onError(ex.message ?: "")
                }
            }

        }
    }


}

/*
 * Shows the signed-in user's own ads in a swipe-to-refresh list that loads further pages as the
 * user scrolls, and handles the delete, repost, edit and make-sticky buttons on each row. Data
 * comes from LiveData in the fragment-scoped MyAdsViewModel into UserAdsAdapter, while the
 * activity-scoped MainViewModel holds the login flag and does the category lookups for repost and
 * sticky. The fragment keeps shared state in adApiPageCount, isActionAdClicked, selectedPosition
 * and serialNum. In onViewCreated the observers are attached before setupView creates the adapter.
 * This works because LiveData only delivers values once the view lifecycle has started, and by
 * then the adapter exists.
 */
package main.user_ads

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.AdDetailActivity
import com.selnerix.waseet.classified.activity.LoginActivity
import com.selnerix.waseet.classified.enumeration.AdActionEnum
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentUserAdsBinding
import com.chad.library.adapter.base.BaseQuickAdapter

import ext.obtainViewModelForActivity
import ext.obtainViewModelForFragment
import ext.replaceFragment

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import main.MainActivity
import main.MainActivityCallBack
import main.MainContainerFragment
import main.MainViewModel
import main.adapters.LoadMoreViews
import main.adapters.UserAdsAdapter

import network.responses.UserAdsRecords

import newAd.paymentoptions.NoAvailableSlotsFragment
import newAd.paymentoptions.PaymentOptionsResult
import newAd.paymentoptions.presentation.PaymentOptionPresenter
import newAd.paymentoptions.view.PaymentOptionsView

import org.json.JSONException

import payment.PaymentActivity

import timber.log.Timber

import tracking.AdjustEventManager
import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.DeletePostEventModel
import tracking.models.ScreenViewEventModel

import utils.ConnectivityReceiver

/**
 * Serves as the adapter's row and row-button click listener, as the PaymentOptionsView that the
 * presenter reports to, and as the MainActivityCallBack that onCreate hands to MyAdsViewModel.
 */
class MyAdsFragment : BaseFragment<MainViewModel, FragmentUserAdsBinding>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
    PaymentOptionsView, MainActivityCallBack {

    /**
     * Row index saved by a repost tap, and read back in onActivityResult when request 205 returns
     * RESULT_OK.
     */
    private var selectedPosition: Int = 0
    /**
     * Built in onViewCreated and shared by the connectivity receiver and the onNetworkError
     * dialog, so both retry the same way.
     */
    lateinit var retryOnClickListener: View.OnClickListener
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it lives exactly as long
     * as the view.
     */
    private var mNetworkReceiver: ConnectivityReceiver? = null
    lateinit var userAdsAdapter: UserAdsAdapter
    val RELOAD_MY_ADS_CODE = 1310

    val mainContainerFragment: MainContainerFragment = MainContainerFragment()

    companion object {

        @JvmStatic
        fun newInstance(): MyAdsFragment {
            return MyAdsFragment()
        }
    }

    /**
     * Blocks all row-button taps while a delete is pending. Only the delete button sets it, and it
     * is cleared when list data arrives or when a submitted action succeeds.
     */
    var isActionAdClicked: Boolean = false

    /**
     * One-based page number. Load-more increments it, and a pull-to-refresh or a successful action
     * resets it to 1.
     */
    private var adApiPageCount = 1

    /**
     * Sent as the "serial" extra to PaymentActivity or as the "serial" argument to
     * NoAvailableSlotsFragment.
     */
    var serialNum = ""

    fun generateDeletePostEventModel(myAdItem : UserAdsRecords, categoryPath : String, category : String?) : DeletePostEventModel {
        var moneyValue = "price_unspecified"
        if(myAdItem.no_price != null) {
            if(myAdItem.no_price == 0) {
                if(!myAdItem.price.isNullOrEmpty()) {
                    moneyValue = myAdItem.price.toDouble().toString()
                }
            }
        } else if(myAdItem.salary_unknown != null) {
            if(myAdItem.salary_unknown == 0) {
                if(!myAdItem.salary.isNullOrEmpty()) {
                    moneyValue = myAdItem.salary.toDouble().toString()
                }
            }
        }

        // The city comes from Utils.getCityNameEn() rather than from the ad record.
        return DeletePostEventModel(
            myAdItem.entity_id.toString(),
            category,
            categoryPath,
            myAdItem.country,
            Utils.getCityNameEn(),
            myAdItem.images_count,
            moneyValue
        )
    }

    /**
     * The same screen name goes to both Firebase and CleverTap in onViewCreated.
     */
    private fun generateScreenViewModel(): ScreenViewEventModel {
        val screenViewModel = ScreenViewEventModel()
        screenViewModel.screenName = "My Posts"
        return screenViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_ads
    }

    /**
     * Created lazily on first access, scoped to this fragment, while createViewModel returns the
     * activity-wide MainViewModel.
     */
    val myAdsViewModel by lazy {
        obtainViewModelForFragment(MyAdsViewModel::class.java)
    }

    override fun createViewModel(): MainViewModel {
        return obtainViewModelForActivity(MainViewModel::class.java)
    }

    /**
     * Null means no more pages exist, so load-more ends; false means the current page finished
     * loading and another can be requested; true is ignored.
     */
    private fun listenToLoadMore() {
        myAdsViewModel.loadMore.observe(viewLifecycleOwner, Observer<Boolean?> { data ->
            if (data == null) userAdsAdapter.loadMoreEnd()
            else if (data == false) userAdsAdapter.loadMoreComplete()
        })
    }

    private fun listenToMakeItStickyAdClick() {
        // Drives the make-sticky flow. The payment screen reads serialNum, so the click handler
        // must set it before the slot check is asked for.
        myAdsViewModel.makeStickyLiveData.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is LoadingState -> {
                    // While loading, the progress bar replaces the whole swipe container rather
                    // than sitting over the list.
                    if (state.loading) {
                            progressBar.visibility = View.VISIBLE
                            viewBinding.swipeContainer.visibility = View.GONE
                        } else {
                            progressBar.visibility = View.GONE
                            viewBinding.swipeContainer.visibility = View.VISIBLE
                        }
                    }
                    is MakeStickyModel -> {
                        // A free slot sends the user straight to PaymentActivity with the sticky
                        // price and period taken from the payment options response.
                        if (state.available) {
                            val intent = Intent(activity, PaymentActivity::class.java)
                            intent.putExtra("nodeId", state.nodeId)
                            intent.putExtra("action", "make_sticky")
                            intent.putExtra("sticky", true)
                            intent.putExtra("price", state.paymentOptionResponse.items.paymentsOptions.sticky.price)
                            intent.putExtra("period", state.paymentOptionResponse.items.paymentsOptions.sticky.period)
                            intent.putExtra("serial", serialNum)
                            var trnLanding:String
                            // The landing text is the Arabic translation when the current language
                            // is "ar", and the English one for every other language.
                            if (Utils.getCurrentLanguage(context).language == "ar") {
                                trnLanding = state.paymentOptionResponse.items.paymentsOptions.sticky.translations.landing.ar
                                intent.putExtra("landing", trnLanding)
                            } else {
                                trnLanding = state.paymentOptionResponse.items.paymentsOptions.sticky.translations.landing.en
                                intent.putExtra("landing", trnLanding)
                            }
                            startActivity(intent)
                        } else {
                            // With no free slot, the whole options response is passed as a
                            // Serializable so that NoAvailableSlotsFragment can offer alternatives
                            // for the same ad and serial.
                            val noAvailableSlotsFragment : Fragment = NoAvailableSlotsFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("params", state.paymentOptionResponse)
                            bundle.putString("action", "make_sticky")
                            bundle.putString("ad_id", state.nodeId)
                            bundle.putString("serial", serialNum)
                            noAvailableSlotsFragment.arguments = bundle
                            replaceFragment(noAvailableSlotsFragment, R.id.container, true)
                        }
                    }
                    is UserBlocked -> {
                        Utils.showAlertDialogForBlockedUser(activity, true)
                    }
                    is MakeStickyException -> {
                        // This dialog's button only dismisses the dialog, unlike onNetworkError,
                        // which uses the retry listener that restarts MainActivity.
                        Utils.showAlertDialogWhenInternetNotAvailable(activity, View.OnClickListener {
                            Utils.noInterntDialog.dismiss()
                        })
                    }
                }
            })
    }

    private fun listenToMyAdsData() {
        // The refresh spinner is shown before the first fetch, and the first delivery of
        // myAdsLiveData clears it.
        viewBinding.swipeContainer.isRefreshing = true
        myAdsViewModel.getMyAdsData()
        myAdsViewModel.myAdsLiveData.observe(viewLifecycleOwner, Observer {
            viewBinding.swipeContainer.isRefreshing = false
            isActionAdClicked = false
            AdjustEventManager.getInstance(activity!!).sendViewItemListEventToAdjust(Utils.getUserId())
            // setNewData replaces the whole list, so each emission must carry every row to show,
            // including earlier pages after a load-more.
            userAdsAdapter.setNewData(it)
        })


        // Empties the list when the view model signals true, for example so that stale rows do not
        // stay on screen.
        myAdsViewModel.removeAdapterData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { isRemove ->
                if (isRemove == true) {
                    userAdsAdapter.setNewData(ArrayList())
                }
            })

        // A successful action resets paging and reloads from the first page. Status 416 shows the
        // blocked-user alert, and any other failure changes nothing here.
        myAdsViewModel.submitActionStatus.observe(
            viewLifecycleOwner,
            Observer { baseResponse ->
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        isActionAdClicked = false
                        adApiPageCount = 1
                        myAdsViewModel.getMyAdsData()
                    } else {
                        if (baseResponse.status == 416) {
                            Utils.showAlertDialogForBlockedUser(activity, true)
                        }
                    }
                }
            }
        )
    }

    private fun setupView() {
        viewBinding.swipeContainer.setColorSchemeResources(
            R.color.red, R.color.red_pressed,
            R.color.orange, R.color.orange_pressed
        )

        viewBinding.swipeContainer.setOnRefreshListener {
            // Refreshing only fetches for a logged-in user. Otherwise the spinner is stopped at
            // once, because no response would arrive to clear it.
            if (viewModel.isLoggedInUser().get()) {
                adApiPageCount = 1
                myAdsViewModel.getMyAdsData(adApiPageCount)
            }else{
                viewBinding.swipeContainer.isRefreshing = false
            }
        }
        viewBinding.loggedUserLayout.setOnClickListener {
            if (activity != null) {
                val intent = Intent(activity, LoginActivity::class.java)
                // The request goes through the activity, so the result of LoginActivity.LOGIN_CODE
                // reaches the activity, not this fragment's onActivityResult.
                activity!!.startActivityForResult(intent, LoginActivity.LOGIN_CODE)
            }
        }
        viewBinding.userAdsRecyclerView.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL, false)
        viewBinding.myAdsViewModel = myAdsViewModel

        userAdsAdapter =
            UserAdsAdapter(R.layout.app_user_ads_item, ArrayList())
        // Row-button taps go to onItemChildClick, and whole-row taps (set below) go to
        // onItemClick.
        userAdsAdapter.onItemChildClickListener = this

        userAdsAdapter.setEnableLoadMore(true)
        userAdsAdapter.setLoadMoreView(LoadMoreViews())

        userAdsAdapter.setOnLoadMoreListener(
            {
                // The page is incremented before the request. Example: after the first page, the
                // first scroll to the end asks for page 2 with isLoadMore set.
                adApiPageCount++
                myAdsViewModel.getMyAdsData(adApiPageCount, isLoadMore = true)
            }, viewBinding.userAdsRecyclerView
        )

        viewBinding.userAdsRecyclerView.adapter = userAdsAdapter
        userAdsAdapter.onItemClickListener = this
    }

    lateinit var paymentOptionPresenter: PaymentOptionPresenter
    /**
     * Confirmation dialog for a row action. Yes hands the position, action type and record to
     * ActionDialogClickListener, and Cancel only dismisses. It throws if the fragment has no
     * activity.
     */
    fun actionDialog(message: String, typeOfAction: AdActionEnum, userAdsRecords: UserAdsRecords, position: Int) {

        val dialog: Dialog = activity?.let { AlertDialog.Builder(it) }!!.setTitle(
            getString(
                R.string.label_message_confirm
            )
        )
            .setMessage(message)
            .setPositiveButton(
                getString(R.string.action_yes)
                , ActionDialogClickListener(this, position, typeOfAction, userAdsRecords)
            )
            .setNegativeButton(
                getString(R.string.action_cancel)
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setIcon(null).create()
        dialog.show()
    }

    fun navigateRepostaction(paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse) {
    }

    /**
     * Information dialog that cannot be cancelled. The positive button is restyled after show(),
     * because the button view exists only once the dialog is shown. BUTTON_POSITIVE is the shared
     * DialogInterface constant, so it also matches this framework dialog.
     */
    fun buildDialog(message: String, title: String){
            val builder1 = android.app.AlertDialog.Builder(context)
            builder1.setTitle(title)
            builder1.setMessage(message)
            builder1.setCancelable(false)
            builder1.setPositiveButton(
                getString(R.string.action_ok)
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            val alert11 = builder1.create()
            alert11.show()
            val posButton = alert11.getButton(AlertDialog.BUTTON_POSITIVE)
            posButton.setBackgroundColor(ContextCompat.getColor(context!!, android.R.color.transparent))
            posButton.setTextColor(ContextCompat.getColor(context!!, R.color.red))
    }

    /**
     * Called by PaymentOptionPresenter with the fetched options, and forwards them unchanged.
     */
    override fun getPaymentOptions(paymentOptionsResponse: PaymentOptionsResult.PaymentOptionsResponse) {
        navigateRepostaction(paymentOptionsResponse)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 205 with RESULT_OK marks the row saved by the repost tap as selected, redraws
        // it, and asks the view model to repost that row's serial number.
        if (requestCode == 205 && resultCode == Activity.RESULT_OK) {
            userAdsAdapter.getItem(selectedPosition)?.isItemSelected = true
            userAdsAdapter.refreshNotifyItemChanged(selectedPosition)
            myAdsViewModel.repostMyAdsItem(userAdsAdapter.getItem(selectedPosition)!!.serial_number)
        }
    }

    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is set in onCreate, before any view or observer exists.
        myAdsViewModel.mainActivityCallback = this
    }

    override fun onDestroyView() {
        // The receiver is unregistered before the view is torn down.
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
        super.onDestroyView()
    }

    override fun onError(exception: Exception) {
        TODO("Not yet implemented")
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // While a delete is pending, every row-button tap is ignored.
        if (isActionAdClicked) {
            return
        }
        val activity = activity
        if(activity != null) {
            var userAdsRecords = userAdsAdapter.getItem(position) as UserAdsRecords
            if (view != null) {
                // Any exception thrown by the handlers below is caught, and the tap has no further
                // effect.
                try {
                    when (view.id) {
                        R.id.deleteAction -> {
                            // The guard is set before the dialog opens, so a second tap cannot
                            // open another one.
                            isActionAdClicked = true
                            val message = activity.getString(R.string.label_message_myads_ad_actions_delete_confirm)
                            actionDialog(message, AdActionEnum.DELETE, userAdsRecords, position)
                        }
                        R.id.repostAction -> {
                            // The position is stored here because the repost result comes back
                            // later through onActivityResult.
                            selectedPosition = position
                            viewModel.loadCategoryById(userAdsRecords.leafId,
                                RepostCategoryListener(view, activity, userAdsRecords, this, position, view))
                        }
                        R.id.EditPostAction -> {
                            // Editing is allowed only when the ad's translated country equals the
                            // currently selected country; otherwise a warning asks the user to
                            // change country first.
                            if(Utils.getCountryNameDependOnSelectedLanguage() == userAdsRecords.country_trans) {
                                view.setEnabled(false)
                                // Re-enable the button after a short delay to avoid repeated taps
                                Handler().postDelayed({ view.isEnabled = true }, 2000)
                                // The row is marked selected and redrawn before the work is handed
                                // off, so the tap shows at once.
                                userAdsAdapter.getItem(position)?.isItemSelected = true
                                userAdsAdapter.refreshNotifyItemChanged(position)
                                // ItemChildClickHandler runs on the IO dispatcher in a new scope
                                // of its own.
                                CoroutineScope(Dispatchers.IO).launch {
                                    ItemChildClickHandler(activity, userAdsRecords, this@MyAdsFragment, position, view).run()
                                }
                            }
                            else {
                                val message : String = view.context.resources.getString(R.string.action_change_country_first) + " " + userAdsRecords.country_trans + view.context.resources.getString(R.string.action_change_country_first_edit)
                                val title : String = view.context.resources.getString(R.string.action_warning)
                                buildDialog(message, title)
                            }
                        }
                        R.id.makeSticky -> {
                            when {
                                // Make-sticky uses the same country check as editing, but its
                                // warning ends with the repost text instead of the edit text.
                                Utils.getCountryNameDependOnSelectedLanguage() == userAdsRecords.country_trans -> {
                                    viewModel.loadCategoryById(userAdsRecords.leafId,
                                        MakeStickyCategoryListener(activity, userAdsRecords, this, position, view))
                                }
                                else -> {
                                    val message: String =
                                        view.context.resources.getString(R.string.action_change_country_first) + " " + userAdsRecords.country_trans + view.context.resources.getString(
                                            R.string.action_change_country_first_repost
                                        )
                                    val title: String = view.context.resources.getString(R.string.action_warning)
                                    buildDialog(message, title)
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var userAdsRecords = userAdsAdapter.getItem(position) as UserAdsRecords
        // The current activity is registered with AdDetailActivity before it starts. The intent
        // carries the ad id, the "my_ads" source and the ad's country domain.
        AdDetailActivity.setCallback(activity)
        var intent = Intent(activity, AdDetailActivity::class.java)
        intent.putExtra("ad_id", userAdsRecords.entity_id)
        intent.putExtra("ad_form", "my_ads")
        intent.putExtra("ad_country", userAdsRecords.country_domain)
        startActivity(intent)
    }

    override fun onNetworkError(exception: Exception) {
        // Reuses the shared retry listener, so a network error recovers the same way as a
        // connectivity change.
        Utils.showAlertDialogWhenInternetNotAvailable(activity, retryOnClickListener)
    }

    override fun onStart() {
        super.onStart()
        // Every start hides the loading bar and shows the list, whatever state the make-sticky
        // observer left them in.
        viewBinding.loadingProgressBar.visibility = View.GONE
        viewBinding.swipeContainer.visibility = View.VISIBLE
    }

    fun createNetworkErrorClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // A tap while still offline does nothing, and the dialog stays open. Once connected,
            // it closes the dialog, restarts MainActivity with position 2 and finishes the current
            // activity.
            if (Utils.isConnected()) {
                Utils.noInterntDialog.setCancelable(true)
                Utils.noInterntDialog.setCanceledOnTouchOutside(true)
                Utils.noInterntDialog.dismiss()
                var position = 2
                startActivity(Intent(activity, MainActivity::class.java).putExtra("position", position))
                activity!!.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = viewBinding.loadingProgressBar
        mNetworkReceiver = ConnectivityReceiver()
        retryOnClickListener = createNetworkErrorClickListener()
        // The receiver gets the same retry listener as onNetworkError.
        mNetworkReceiver!!.setReceiverClickListener(retryOnClickListener)
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)
        // The presenter reports results back to this fragment through PaymentOptionsView.
        paymentOptionPresenter = PaymentOptionPresenter(context!!, this)
        // A stored user name counts as logged in. Only then are ad data and load-more observed, so
        // a logged-out user gets no list fetch.
        if (Utils.getUserName() != null) {
            viewModel.isLoggedInUser().set(true)
            listenToMyAdsData()
            listenToLoadMore()
        } else {
            viewModel.isLoggedInUser().set(false)
        }
        // Must run in onViewCreated, because the observers attached above use userAdsAdapter once
        // they start delivering.
        setupView()
        FirebaseEventManager.getInstance(context!!).screenViewEventNew(generateScreenViewModel())
        // The make-sticky observer is attached whether or not the user is logged in.
        listenToMakeItStickyAdClick()

        // A JSONException from the CleverTap screen event is only logged, so it cannot interrupt
        // view setup.
        try{
            CleverTabEventManager.newInstance(context).screenViewEvent(generateScreenViewModel())
        }catch(e: JSONException){
            Timber.e(e)
        }
    }
}

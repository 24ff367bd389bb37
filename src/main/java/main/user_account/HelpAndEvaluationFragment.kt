/*
 * Shows a vertical list of help entries that comes from the activity-scoped MainViewModel, and
 * reacts to taps on its rows. When the view is created, the fragment logs a "Help" screen view to
 * Firebase and CleverTap, registers itself as the view model's callback, builds the adapter and
 * then observes the list. Tapping position 1 logs a "Rate App" outbound event. It then either
 * hands the market URL to the view model or, when offline, opens a no-internet dialog whose button
 * rebuilds the list once the connection is back. Tapping position 2 swaps in the terms screen.
 */
package main.user_account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.amazonaws.mobileconnectors.cognito.exceptions.NetworkException
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.FragmentHelpEvaluationBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import ext.obtainViewModelForActivity
import ext.replaceFragment
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import main.MainActivityCallBack
import main.MainViewModel
import main.adapters.HelpAndEvaluationAdapter
import models.HelpAndEvaluationModel
import org.json.JSONException
import timber.log.Timber
import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.OutBoundEventModel
import tracking.models.ScreenViewEventModel

/**
 * The fragment is its own row-click listener and its own MainActivityCallBack, so taps and network
 * errors reported by the view model both come back here.
 */
class HelpAndEvaluationFragment : BaseFragment<MainViewModel, FragmentHelpEvaluationBinding>(),
    BaseQuickAdapter.OnItemClickListener, MainActivityCallBack {

    companion object {

        /**
         * Creates new instance of this fragment
         */
        @JvmStatic
        fun newInstance() = HelpAndEvaluationFragment()
    }

    /**
     * This is assigned only in setupHelpAndEvaluationList, which must run before the observer
     * fires, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var helpAndEvaluationAdapter: HelpAndEvaluationAdapter
    override fun getLayoutId(): Int = R.layout.fragment_help_evaluation

    /**
     * The view model is obtained for the activity, so the list data and the callback field are
     * shared with the activity's other screens.
     */
    override fun createViewModel() = obtainViewModelForActivity(MainViewModel::class.java)

    /**
     * A new model is built on each call, and onViewCreated asks for one per tracker.
     */
    private fun generateScreenViewModel(): ScreenViewEventModel {
        val screenViewEventModel = ScreenViewEventModel()
        screenViewEventModel.screenName = "Help"

        return screenViewEventModel
    }

    private fun listenToHelpAndEvaluationData() {
        viewModel.prepareHelpAndEvaluateList()
        // Each emission replaces the whole adapter list. The list is prepared first and then
        // observed on the fragment's view lifecycle, replacing any earlier observer of that view.
        viewModel.helpAndEvaluationLiveData.removeObservers(viewLifecycleOwner)
        viewModel.helpAndEvaluationLiveData.observe(viewLifecycleOwner, Observer {
            helpAndEvaluationAdapter.setNewData(it)
        })
    }

    private fun setupHelpAndEvaluationList() {
        viewBinding.helpAndEvaluationRV.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )

        // Each call makes a new adapter with an empty list, so the network retry starts from a
        // blank list until the next emission.
        helpAndEvaluationAdapter = HelpAndEvaluationAdapter(
            R.layout.app_help_and_evaluation_adapter,
            ArrayList<HelpAndEvaluationModel>()
        )

        viewBinding.helpAndEvaluationRV.adapter = helpAndEvaluationAdapter
        helpAndEvaluationAdapter.onItemClickListener = this
    }

    /**
     * Only positions 1 and 2 act, so the meaning of a row depends on the order of the list the
     * view model emits.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        activity?.run {
            when (position) {
                1 -> {
                    FirebaseEventManager.getInstance(activity!!)
                        .outBoundEvent(OutBoundEventModel("Rate App"))
                    // A JSONException from CleverTap is only logged, so the Firebase event and the
                    // market link still go ahead.
                    try {
                        CleverTabEventManager.newInstance(activity)
                            .outBoundEvent(OutBoundEventModel("Rate App"))
                    } catch (e: JSONException) {
                        Timber.e(e)
                    }
                    if (Utils.isConnected()) {
                        // The URL is given to the view model's LiveData rather than opened here,
                        // which leaves the opening to whatever observes it.
                        viewModel.openExternalLinkThroughBrowser.value =
                            getString(R.string.system_app_market_url)
                    } else
                        onNetworkError(NetworkException("NoConnectoin"))

                }
                2 -> {
                    println("terms clicked")
                    val termsAndConditions = TermsAndConditions()
                    // The terms screen replaces whatever sits in account_container, through the
                    // activity's fragment manager.
                    replaceFragment(
                        termsAndConditions,
                        R.id.account_container, true,
                        activity!!.supportFragmentManager
                    )
                }
            }
        }
    }

    /**
     * Called to handle network error
     */
    override fun onNetworkError(exception: Exception) {
        // Clicking while still offline does nothing, so the dialog stays up until a click happens
        // with a connection.
        Utils.showAlertDialogWhenInternetNotAvailable(activity,View.OnClickListener {
            if(Utils.isConnected()){
                // The dialog is made cancelable before it is dismissed, so the shared dialog
                // instance no longer blocks the user.
                Utils.noInterntDialog.setCancelable(true)
                Utils.noInterntDialog.setCanceledOnTouchOutside(true)
                Utils.noInterntDialog.dismiss()
                // The list is rebuilt and observed again in the same order as in onViewCreated.
                setupHelpAndEvaluationList()
                listenToHelpAndEvaluationData()
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lets the view model route network failures to onNetworkError.
        viewModel.mainActivityCallback = this
        // log screen view events to firebase
        FirebaseEventManager.getInstance(activity!!)
            .screenViewEventNew(generateScreenViewModel())
        // CLEVERTAP
        try {
            CleverTabEventManager.newInstance(activity!!)
                .screenViewEvent(generateScreenViewModel())
        } catch (e: JSONException) {
            Timber.e(e)
        }
        // Setup comes first because the observer writes into the adapter.
        setupHelpAndEvaluationList()
        listenToHelpAndEvaluationData()
    }
}

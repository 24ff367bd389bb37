/*
 * Shows a horizontal strip of commercial-ad categories above a two-column grid of ads, loaded page
 * by page through the shared MainViewModel. onViewCreated builds both lists, registers LiveData
 * observers and then asks for categories. The category observer picks the selected slug from the
 * fragment arguments and makes the first page request. Scroll callbacks log each completely
 * visible ad as a view event. Child clicks on an ad log a click and then open the detail screen,
 * WhatsApp or the dialer. adApiPageCount, selectedAdsCategory and randomSeed go with every page
 * request; they are reset on a category tap or a reload.
 */
package main.commercial_ads

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import banner.BannerViewActivity

import base.BaseFragment

import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import com.selnerix.waseet.databinding.CommercailAdsFragmentBinding
import com.chad.library.adapter.base.BaseQuickAdapter

import enums.LogBannerTypeNumber
import enums.LogEventType

import ext.obtainViewModelForActivity

import java.net.URLEncoder

import kotlin.jvm.JvmStatic
import kotlin.random.Random

import main.MainActivityCallBack
import main.MainViewModel
import main.adapters.CommercialAdsGridAdapter
import main.adapters.CommercialCategoryAdapter
import main.adapters.LoadMoreViews

import models.CommercialDetailsResponse

import network.bodies.LogBody
import network.responses.CommercialAds
import network.responses.CommercialAdsCategoriesRecords
import network.responses.CommercialAdsRecords

import org.json.JSONException

import timber.log.Timber

import tracking.AnalyticsUtil
import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.BannerView
import tracking.models.BannersLeadEventModel
import tracking.models.ScreenViewEventModel

import utils.ConnectivityReceiver

/**
 * Serves as the item and child click listener for both adapters, and is set as
 * viewModel.mainActivityCallback so the view model can reach onNetworkError.
 */
class CommercialAdsFragment : BaseFragment<MainViewModel, CommercailAdsFragmentBinding>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
    MainActivityCallBack {

    /**
     * Created in setupCommercialAdsList; the scroll listener, handleLogEvent and every click
     * handler read it, so it must be set up before any of them run.
     */
    private lateinit var commercialAdsAdapter: CommercialAdsGridAdapter
    /**
     * Created in setupAdsCategoryList; its activePosition marks the highlighted category, and the
     * click and log code read the category id and name from that position.
     */
    private lateinit var commercialAdsCategoryAdapter: CommercialCategoryAdapter
    /**
     * Created in onViewCreated and given the network-error click listener; it is registered in
     * onViewCreated and onResume and unregistered in onPause and onDestroy.
     */
    private var mNetworkReceiver: ConnectivityReceiver? = null
    lateinit var analyticsUtil: AnalyticsUtil
    lateinit var cleverTabEventManager: CleverTabEventManager
    lateinit var firebaseEventManager: FirebaseEventManager
    lateinit var onClickListener: View.OnClickListener
    var RELOAD = false
    /**
     * One-based page number for the ads request. It is raised only in the load-more callback and
     * set back to 1 on a category tap or a reload.
     */
    private var adApiPageCount = 1
    /**
     * Slug sent as the category name with each ads request. It starts as "" so the isNullOrEmpty
     * checks in the category observer fall back to the first slug.
     */
    private var selectedAdsCategory: String? = ""
    /**
     * Lets the category observer issue the first page request once per fragment instance; later
     * category emissions only append to the strip and move the selection.
     */
    private var isFirstTime = true

    // Seed sent with every page request of the ads list
    private var randomSeed = Random.nextLong(8999999999) + 1000000000

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private fun callNumber(number: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:${number}")
        startActivity(intent)
    }

    companion object {
        const val CATEGORY_NAME = "category_name"

        /**
         * newInstance stores the id under this key, while the category observer reads
         * HomeWithTabsFragment.COMMERCIAL_ID, so the id is found only when both constants hold the
         * same string.
         */
        private const val COMMERCIAL_ID = "Commercial_id"

        var RELOAD = false

        /**
         * Both values are optional. When the id is present, the category observer matches on it
         * and ignores the name. The name is used only when no id is stored.
         */
        @JvmStatic
        fun newInstance(commercialId: String? = null, categoryName: String? = null): CommercialAdsFragment {

            val args = Bundle()
            args.putString(COMMERCIAL_ID, commercialId)
            args.putString(CATEGORY_NAME, categoryName)

            val instance = CommercialAdsFragment()
            instance.arguments = args
            return instance
        }
    }

    override fun createViewModel(): MainViewModel {
        return obtainViewModelForActivity(MainViewModel::class.java)

    }

    override fun getLayoutId(): Int {
        return R.layout.commercail_ads_fragment
    }


    /**
     * Called twice in onViewCreated, once for the Firebase screen view and once for the CleverTap
     * one, so each gets its own model.
     */
    private fun generateScreenViewModel(): ScreenViewEventModel {
        val screenViewEventModel = ScreenViewEventModel()
        screenViewEventModel.screenName = "Commercial ads"


        return screenViewEventModel
    }

    /**
     * Logs view events from one of two sources. A layout manager takes precedence and logs every
     * completely visible grid item; otherwise a single record is logged with an empty
     * banner_index. With neither argument, nothing is sent. The layout manager is cast to
     * GridLayoutManager, so any other type would throw.
     */
    private fun handleLogEvent(
        layoutManager: RecyclerView.LayoutManager? = null,
        records: CommercialAdsRecords? = null
    ) {

        // Before categories load there is no item at activePosition, so category_id stays "" and
        // category_name null.
        val commercialCategoryItem =
            commercialAdsCategoryAdapter.getItem(commercialAdsCategoryAdapter.activePosition)
        val category_name = commercialCategoryItem?.name
        var category_id = ""
        if (!commercialCategoryItem?.id.isNullOrEmpty()) category_id = commercialCategoryItem!!.id
        if (layoutManager != null) {
            val first: Int =
                (layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
            val endHasBeenReached: Int =
                layoutManager.findLastCompletelyVisibleItemPosition()
            // The range is inclusive: with first = 2 and last = 5, four ads are logged with
            // banner_index "3" to "6". Nothing is filtered here against earlier sends, and
            // positions where getItem returns null are skipped.
            for (i in first..endHasBeenReached) {
                val clickedItem = commercialAdsAdapter.getItem(i)
                if (clickedItem != null) {
                    val actionSheet = clickedItem

                    // banner_index is the one-based grid position and date_time is the current
                    // Unix time in seconds.
                    val logBody = LogBody(
                        banner_interaction_event_type = LogEventType.VIEW.value,
                        banner_type = LogBannerTypeNumber.COMMERCIAL_ADS.value,
                        view_number = "",
                        banner_index = "${i + 1}",
                        city_name = "",
                        app_version = Utils.getAppVersion(activity),
                        os_version = Utils.getOsNameWithVersion(),
                        device_type = System.getProperty("http.agent")!!,
                        ip = Utils.getDeviceIpAddress(),
                        selected_country = Utils.getCountryKey(),
                        is_logged_in = Utils.getUserLoggedInAsInt(),
                        date_time = "${System.currentTimeMillis() / 1000}",
                        node_id = actionSheet.entity_id,
                        node_name = actionSheet.titleBasedOnLanguage,
                        device_id = Utils.getDeviceId(activity),
                        selected_language = Utils.getCurrentLanguageAsInt(activity),
                        category_id = category_id
                    )

                    // Sends the server log first, then the CleverTap and Firebase view event, for
                    // the same ad.
                    viewModel.sendClickLogAction(logBody)

                    viewModel.sendCleverTapViewAndFirebaseLog(
                        BannerView(
                            actionSheet.entity_id,
                            "Commercial Ads",
                            actionSheet.country, category_name
                        )
                    )

                }
            }
        } else
            if (records != null) {
                val logBody = LogBody(
                    banner_interaction_event_type = LogEventType.VIEW.value,
                    banner_type = LogBannerTypeNumber.COMMERCIAL_ADS.value,
                    view_number = "",
                    banner_index = "",
                    city_name = "",
                    app_version = Utils.getAppVersion(activity),
                    os_version = Utils.getOsNameWithVersion(),
                    device_type = System.getProperty("http.agent")!!,
                    ip = Utils.getDeviceIpAddress(),
                    selected_country = Utils.getCountryKey(),
                    is_logged_in = Utils.getUserLoggedInAsInt(),
                    date_time = "${System.currentTimeMillis() / 1000}",
                    node_id = records.entity_id,
                    node_name = records.titleBasedOnLanguage,
                    device_id = Utils.getDeviceId(activity),
                    selected_language = Utils.getCurrentLanguageAsInt(activity),
                    category_id = category_id
                )

                viewModel.sendClickLogAction(logBody)

                viewModel.sendCleverTapViewAndFirebaseLog(
                    BannerView(
                        records.entity_id,
                        "Commercial Ads",
                        records.country, category_name
                    )
                )

            }
    }

    /**
     * Wires two observers that together decide whether a delivered page replaces the grid or
     * extends it.
     */
    private fun listenToCommercialAds() {
        viewModel.commercialAdsLiveData.observe(viewLifecycleOwner, object : Observer<CommercialAds> {
            override fun onChanged(t: CommercialAds) {
                // removeAdapterData is read at the moment a page arrives. When it is true the page
                // replaces the grid; otherwise the records are appended, which is how load-more
                // pages grow the list.
                if (viewModel.removeAdapterData.value != null) {
                    if (viewModel.removeAdapterData.value!!) {
                        commercialAdsAdapter.setNewData(t?.records)
                        return
                    }
                }
                commercialAdsAdapter.addData(t?.records as MutableList<CommercialAdsRecords>)
            }
        })

        // Clears the grid as soon as the view model flags true; false or null leaves the items in
        // place.
        viewModel.removeAdapterData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                t?.let {
                    if (it) {
                        commercialAdsAdapter.setNewData(arrayListOf())
                    }
                }
            }
        })
    }

    /**
     * Fills the category strip and decides which slug the first ads request uses.
     */
    private fun listenToCommercialCategories() {

        viewModel.commercialAdsCategoriesLiveData.observe(viewLifecycleOwner, object : Observer<ArrayList<CommercialAdsCategoriesRecords>> {
            override fun onChanged(t: ArrayList<CommercialAdsCategoriesRecords>) {
                if (t != null) {
                    // An empty list changes nothing and sends no ads request, so the grid stays
                    // empty until categories arrive.
                    if (t.isEmpty())
                        return
                    // addData appends, so each non-empty emission adds its categories after those
                    // already shown.
                    commercialAdsCategoryAdapter.addData(t)
                    val commercialId = arguments?.getString(HomeWithTabsFragment.COMMERCIAL_ID)
                    val category_name = arguments?.getString(CATEGORY_NAME)

                    if (commercialId != null) {
                        // The loop does not break, so when several categories share the id the
                        // last match stays selected and scrolled to.
                        for (i in 0..t.size - 1) {
                            if (t.get(i).id.equals(commercialId)) {
                                selectedAdsCategory = t.get(i).slug
                                commercialAdsCategoryAdapter.activePosition = i
                                commercialAdsCategoryAdapter.notifyDataSetChanged()
                                viewBinding.commercialCategoriesRV.scrollToPosition(i)
                            }
                        }

                        // Falls back to the first slug only when nothing was chosen before. A slug
                        // set by an earlier emission or a tap is kept even when the id matches
                        // nothing.
                        if (selectedAdsCategory.isNullOrEmpty())
                            selectedAdsCategory = t.get(0).slug
                    } else {
                        // The name is compared with each slug, not the display name, and the first
                        // match wins. With no match, the first category's slug is used when none
                        // was selected before.
                        if (!category_name.isNullOrEmpty()) {
                            for (i in 0..t.size - 1) {
                                if (t.get(i).slug.equals(category_name)) {
                                    selectedAdsCategory = t.get(i).slug
                                    commercialAdsCategoryAdapter.activePosition = i
                                    commercialAdsCategoryAdapter.notifyDataSetChanged()
                                    viewBinding.commercialCategoriesRV.scrollToPosition(i)
                                    break
                                }
                            }
                            if (selectedAdsCategory.isNullOrEmpty())
                                selectedAdsCategory = t.get(0).slug
                        }
                        else
                            selectedAdsCategory = t.get(0).slug
                    }

                    // The first request uses the current page count (1 at startup), the chosen
                    // slug and the seed; the grid then fills through the ads observer.
                    if (isFirstTime) {
                        isFirstTime = false
                        viewModel.getCommercialAdsByCategoryName(
                            selectedAdsCategory,
                            adApiPageCount,
                            false,
                            randomSeed
                        )
                    }
                }
            }
        })
    }

    /**
     * Logs ad views whenever the grid moves or comes to rest.
     */
    private val recyclerViewScrollList = object :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // On reaching idle, logging happens only when both completely visible positions are
            // real, which skips the case of no completely visible item.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val findFirstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()

                val layoutManage =
                    recyclerView.layoutManager as GridLayoutManager
                val findLastCompletelyVisibleItemPosition =
                    layoutManage.findLastCompletelyVisibleItemPosition()


                if (findFirstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION && findLastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                    handleLogEvent(recyclerView.layoutManager)
                }

            }

        }

        // RecyclerView also calls this after a layout pass that changes the visible range, with dx
        // and dy of 0. Logging therefore runs on every scroll step as well as at rest.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            handleLogEvent(recyclerView.layoutManager)
        }
    }

    /**
     * null from the view model ends paging, so the footer shows its end state; false marks the
     * current page done so the next scroll can trigger another load; true is ignored.
     */
    private fun listenToLoadMore() {
        viewModel.loadMore.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                if (t == null) {
                    commercialAdsAdapter.loadMoreEnd()
                } else if (!t) {
                    commercialAdsAdapter.loadMoreComplete()
                }
            }

        })
    }

    /**
     * Opens WhatsApp on the given number with empty text, and does nothing when no WhatsApp
     * activity resolves.
     */
    private fun openWhatsapp(number: String?) {
        val packageManager: PackageManager? = context?.packageManager

        val i = Intent(Intent.ACTION_VIEW)

        try {
            var url = ""
            // A leading "00" is swapped for "+": "0012345" becomes phone=+12345, while other
            // numbers are passed as they are. A number shorter than two characters makes substring
            // throw, and the catch below swallows it.
            url = if (number?.substring(0, 2).equals("00")) {
                "https://api.whatsapp.com/send?phone=+${number?.substring(2, number.length)}&text=" +
                        URLEncoder.encode("", "UTF-8")
            } else {
                "https://api.whatsapp.com/send?phone=$number&text=" +
                        URLEncoder.encode("", "UTF-8")
            }

            // Restricting the intent to the WhatsApp package makes resolveActivity return null
            // when that app is missing, so no chooser or browser opens.
            i.setPackage("com.whatsapp")
            i.data = Uri.parse(url)
            // When the fragment is detached, context is null and the !! throws; the catch absorbs
            // this as well.
            if (i.resolveActivity(packageManager!!) != null) {
                context?.startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also gives the ads grid its two-column GridLayoutManager. The scroll listener and
     * handleLogEvent cast to that type, so this must run before the grid scrolls.
     */
    private fun setupAdsCategoryList() {
        viewBinding.commercialCategoriesRV.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        viewBinding.commercialAdsRV.layoutManager = GridLayoutManager(context, 2)
        commercialAdsCategoryAdapter = CommercialCategoryAdapter(
            R.layout.commercial_ads_cateogories,
            arrayListOf()
        )

        commercialAdsCategoryAdapter.onItemClickListener = this
        commercialAdsCategoryAdapter.onItemChildClickListener = this

        viewBinding.commercialCategoriesRV.adapter = commercialAdsCategoryAdapter

    }

    /**
     * Builds the ads adapter with load-more turned on and attaches the view-logging scroll
     * listener.
     */
    private fun setupCommercialAdsList() {
        commercialAdsAdapter = CommercialAdsGridAdapter(
            R.layout.commercial_ads_item,
            arrayListOf()
        )

        commercialAdsAdapter.setEnableLoadMore(true)
        commercialAdsAdapter.setLoadMoreView(LoadMoreViews())

        // Removing first keeps a single scroll listener when this method runs again from the
        // network-error handler.
        viewBinding.commercialAdsRV.removeOnScrollListener(recyclerViewScrollList)
        viewBinding.commercialAdsRV.addOnScrollListener(recyclerViewScrollList)
        commercialAdsAdapter.setOnLoadMoreListener({
            // Asks for the next page only while fewer ads are shown than the count in the last
            // response. For example, with a count of 45 and 20 ads shown, page 2 is requested with
            // the same slug and seed.
            if (commercialAdsAdapter.data.size < viewModel.commercialAdsLiveData.value!!.count) {
                adApiPageCount += 1
                viewModel.getCommercialAdsByCategoryName(
                    selectedAdsCategory,
                    adApiPageCount,
                    true,
                    randomSeed
                )
            }
        }, viewBinding.commercialAdsRV)
        viewBinding.commercialAdsRV.adapter = commercialAdsAdapter

        commercialAdsAdapter.onItemClickListener = this
        commercialAdsAdapter.onItemChildClickListener = this

    }

    /**
     * Handles the no-internet dialog button. While still offline, a tap does nothing and the
     * dialog stays open.
     */
    fun createNetworkErrorClickListener(): View.OnClickListener {
        return View.OnClickListener {
            if (Utils.isConnected()) {
                Utils.noInterntDialog.setCancelable(true)
                Utils.noInterntDialog.setCanceledOnTouchOutside(true)
                Utils.noInterntDialog.dismiss()

                // Rebuilds only when no categories ever loaded. isFirstTime is still true in that
                // case, because it turns false only after categories are added, so the rebuilt
                // observer makes the first ads request again.
                if (commercialAdsCategoryAdapter.data.size == 0) {
                    // Old observers are removed before the listen methods register new ones, so
                    // each LiveData has one observer from this fragment bound to the new adapters.
                    viewModel.commercialAdsCategoriesLiveData.removeObservers(viewLifecycleOwner)
                    viewModel.commercialAdsLiveData.removeObservers(viewLifecycleOwner)
                    viewModel.removeAdapterData.removeObservers(viewLifecycleOwner)
                    viewModel.loadMore.removeObservers(viewLifecycleOwner)
                    setupAdsCategoryList()
                    listenToCommercialCategories()
                    viewModel.getCommercailCategoriesData()

                    setupCommercialAdsList()
                    listenToCommercialAds()
                    listenToLoadMore()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Unregisters the receiver here as well as in onPause, for any path that reaches destruction
     * without it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mNetworkReceiver != null) {
            Utils.unregisterNetworkChanges(context, mNetworkReceiver)
        }
    }

    /**
     * Handles taps on an ad's image, WhatsApp button and call button. The position indexes
     * commercialAdsAdapter and the category comes from the active strip position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view != null) {
            val actionSheet =
                commercialAdsAdapter.getItem(position) as CommercialAdsRecords
            val clickedNumber: String? = actionSheet.phone_number
            val commercialCategoryItem =
                commercialAdsCategoryAdapter.getItem(commercialAdsCategoryAdapter.activePosition) as CommercialAdsCategoriesRecords
            var category_id = ""
            // Empty category ids stay "" for the WhatsApp and call logs; the image branch passes
            // commercialCategoryItem.id directly.
            if (!commercialCategoryItem.id.isNullOrEmpty()) category_id =
                commercialCategoryItem.id
            // The image tap logs a click, hands every loaded ad to BannerViewActivity, and then
            // sends lead events.
            if (view.id == R.id.image) {

                val logBody = LogBody(
                    banner_interaction_event_type = LogEventType.CLICK.value,
                    banner_type = LogBannerTypeNumber.COMMERCIAL_ADS.value,
                    view_number = "",
                    banner_index = "${position + 1}",
                    city_name = "",
                    app_version = Utils.getAppVersion(activity),
                    os_version = Utils.getOsNameWithVersion(),
                    device_type = System.getProperty("http.agent")!!,
                    ip = Utils.getDeviceIpAddress(),
                    selected_country = Utils.getCountryKey(),
                    is_logged_in = Utils.getUserLoggedInAsInt(),
                    date_time = "${System.currentTimeMillis() / 1000}",
                    node_id = actionSheet.entity_id,
                    node_name = actionSheet.titleBasedOnLanguage,
                    device_id = Utils.getDeviceId(activity),
                    selected_language = Utils.getCurrentLanguageAsInt(activity),
                    category_id = commercialCategoryItem.id
                )

                viewModel.sendClickLogAction(logBody)


                // One detail entry is built per loaded ad, in grid order, so the tapped position
                // lines up with bannerIndex in that list.
                val listAll: MutableList<CommercialDetailsResponse> = ArrayList()
                for (commercialItems in commercialAdsAdapter.data as List<CommercialAdsRecords>) {
                    val commercialDetail = CommercialDetailsResponse(
                        "", "", "", "",
                        "", null
                    )
                    commercialDetail.setCommercialDetails(commercialItems.nodeDetails)
                    val curLang =
                        Utils.getCurrentLanguage(view.context)

                    // An Arabic locale takes the title field; every other language takes en_title.
                    if (curLang.language.equals("ar")) commercialDetail.title =
                        commercialItems.title
                    else commercialDetail.title = commercialItems.en_title
                    commercialDetail.phone_number = commercialItems.phone_number
                    commercialDetail.node_id = commercialItems.entity_id

                    listAll.add(commercialDetail)
                }

                // Passes the category id, the category name as cityName, the shared seed and the
                // total count from the last response. The activity starts only while the fragment
                // is attached.
                activity?.let {
                    BannerViewActivity.startActivity(
                        it,
                        actionSheet.entity_id,
                        LogBannerTypeNumber.COMMERCIAL_ADS.value,
                        commercialCategoryItem.id,
                        "",
                        bannerIndex = "${position + 1}",
                        cityName = commercialCategoryItem.name,
                        banners = listAll,
                        randomSeedCommercial = randomSeed,
                        commericalCategoriesCounts = viewModel.commercialAdsLiveData.value?.count
                    )
                }

                // This branch uses fresh CleverTap and Firebase managers from the view's context;
                // the WhatsApp and call branches use the fields set in onViewCreated.
                var cleverTabEventManager = CleverTabEventManager.newInstance(view.context)

                cleverTabEventManager.bannerLeadEvent(
                    BannersLeadEventModel(
                        actionSheet.entity_id,
                        "Commercial Ads",
                        "Click",
                        actionSheet.country, commercialCategoryItem.name
                    )
                )

                val firebaseEventManager = FirebaseEventManager.getInstance(view.context)

                firebaseEventManager.bannerLeadEvent(
                    BannersLeadEventModel(
                        actionSheet.entity_id,
                        "Commercial Ads",
                        "Click",
                        actionSheet.country, commercialCategoryItem.name
                    )
                )

            } else if (view.id == R.id.tv_commercial_whatsapp_listing) {
                // Analytics go to Firebase and CleverTap first, then the server log with
                // WHATSUP_CLICK, and WhatsApp opens last.
                firebaseEventManager.bannerLeadEvent(
                    analyticsUtil.generateBannerLeadEvent(
                        "whatsapp_listing", commercialCategoryItem.name,
                        actionSheet.country,
                        actionSheet.entity_id
                    )

                )
                cleverTabEventManager.bannerLeadEvent(
                    analyticsUtil.generateBannerLeadEvent(
                        "whatsapp_listing", commercialCategoryItem.name,
                        actionSheet.country,
                        actionSheet.entity_id
                    )
                )

                val logBody = LogBody(
                    banner_interaction_event_type = LogEventType.WHATSUP_CLICK.value,
                    banner_type = LogBannerTypeNumber.COMMERCIAL_ADS.value,
                    view_number = "",
                    banner_index = "${position + 1}",
                    city_name = "",
                    app_version = Utils.getAppVersion(activity),
                    os_version = Utils.getOsNameWithVersion(),
                    device_type = System.getProperty("http.agent")!!,
                    ip = Utils.getDeviceIpAddress(),
                    selected_country = Utils.getCountryKey(),
                    is_logged_in = Utils.getUserLoggedInAsInt(),
                    date_time = "${System.currentTimeMillis() / 1000}",
                    node_id = actionSheet.entity_id,
                    node_name = actionSheet.titleBasedOnLanguage,
                    device_id = Utils.getDeviceId(activity),
                    selected_language = Utils.getCurrentLanguageAsInt(activity),
                    category_id = category_id
                )

                viewModel.sendClickLogAction(logBody)

                openWhatsapp(clickedNumber)

            } else if (view.id == R.id.tv_commercial_call_listing) {
                // Same order as the WhatsApp branch, with PHONE_CLICK and the dialer at the end.
                firebaseEventManager.bannerLeadEvent(
                    analyticsUtil.generateBannerLeadEvent(
                        "phone_listing", commercialCategoryItem.name,
                        actionSheet.country,
                        actionSheet.entity_id
                    )

                )
                cleverTabEventManager.bannerLeadEvent(
                    analyticsUtil.generateBannerLeadEvent(
                        "phone_listing", commercialCategoryItem.name,
                        actionSheet.country,
                        actionSheet.entity_id
                    )
                )

                val logBody = LogBody(
                    banner_interaction_event_type = LogEventType.PHONE_CLICK.value,
                    banner_type = LogBannerTypeNumber.COMMERCIAL_ADS.value,
                    view_number = "",
                    banner_index = "${position + 1}",
                    city_name = "",
                    app_version = Utils.getAppVersion(activity),
                    os_version = Utils.getOsNameWithVersion(),
                    device_type = System.getProperty("http.agent")!!,
                    ip = Utils.getDeviceIpAddress(),
                    selected_country = Utils.getCountryKey(),
                    is_logged_in = Utils.getUserLoggedInAsInt(),
                    date_time = "${System.currentTimeMillis() / 1000}",
                    node_id = actionSheet.entity_id,
                    node_name = actionSheet.titleBasedOnLanguage,
                    device_id = Utils.getDeviceId(activity),
                    selected_language = Utils.getCurrentLanguageAsInt(activity),
                    category_id = category_id
                )

                viewModel.sendClickLogAction(logBody)

                callNumber(clickedNumber)
            }
        }
    }

    /**
     * Only taps on the category strip are handled; ad taps are ignored here and handled through
     * child clicks.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is CommercialCategoryAdapter) {
            // Clears the view model's logged-item lists before the new category loads.
            viewModel.alreadyLoggedArray.clear()
            viewModel.alreadyCleverTapLoggedArray.clear()

            // Starts the new category at page 1 with the unchanged seed. The grid is not cleared
            // here; the ads observer replaces it only when removeAdapterData is true.
            adApiPageCount = 1
            commercialAdsCategoryAdapter.activePosition = position
            commercialAdsCategoryAdapter.notifyDataSetChanged()
            selectedAdsCategory = commercialAdsCategoryAdapter.getItem(position)?.slug
            viewModel.getCommercialAdsByCategoryName(
                selectedAdsCategory,
                adApiPageCount,
                false,
                randomSeed
            )
        }
    }


    /**
     * Shows the shared no-internet dialog; its button runs the listener built in onViewCreated.
     */
    override fun onNetworkError(exception: Exception) {
        Utils.showAlertDialogWhenInternetNotAvailable(context, onClickListener)
    }

    /**
     * Network changes are watched only while the fragment is resumed; onResume registers the
     * receiver again.
     */
    override fun onPause() {
        super.onPause()
        Utils.unregisterNetworkChanges(context, mNetworkReceiver)
    }

    override fun onResume() {
        super.onResume()
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)
    }

    /**
     * Order matters here. The callback and receiver are set before any request, and the analytics
     * managers before any scroll or click. Both adapters exist before their observers, and
     * categories are requested only after the category observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        viewModel.mainActivityCallback = this
        mNetworkReceiver = ConnectivityReceiver()
        onClickListener = createNetworkErrorClickListener()
        mNetworkReceiver?.setReceiverClickListener(onClickListener)
        Utils.registerNetworkBroadcastForNougat(context, mNetworkReceiver)
        firebaseEventManager = FirebaseEventManager.getInstance(activity!!)
        cleverTabEventManager = CleverTabEventManager.newInstance(activity!!)
        analyticsUtil = AnalyticsUtil()
        firebaseEventManager.screenViewEventNew(generateScreenViewModel())

        try {
            cleverTabEventManager.screenViewEvent(generateScreenViewModel())
        } catch (e: JSONException) {
            Timber.e(e)
        }
        setupAdsCategoryList()
        listenToCommercialCategories()

        setupCommercialAdsList()
        listenToCommercialAds()
        listenToLoadMore()
        viewModel.getCommercailCategoriesData()

        // Reloads the current category from the top when the view model signals commercialReload.
        viewModel.commercialReload.observe(viewLifecycleOwner, Observer {
            if (it) {
                adApiPageCount = 1
                // Setting an empty result delivers it to the ads observer, which appends nothing
                // unless removeAdapterData is true.
                viewModel.commercialAdsLiveData.value =
                    CommercialAds(0, 0, arrayListOf())
                // Page 1 is re-requested with a fresh seed drawn from the same
                // 1000000000..9999999999 range as randomSeed. It is stored in randomSeed, so load
                // more and the detail screen receive the same seed.
                randomSeed = 1000000000 + Random.nextLong(8999999999)
                viewModel.getCommercialAdsByCategoryName(
                    selectedAdsCategory,
                    adApiPageCount,
                    false,
                    randomSeed
                )
                // Returns the grid to the first item so the reloaded page is shown from its start.
                viewBinding.commercialAdsRV.layoutManager!!.scrollToPosition(0)
            }
        })
    }
}

package main

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import base.BaseViewModel
import com.selnerix.waseet.classified.utilities.Utils
import enums.LogEventType
import helpers.SingleLiveEvent
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NoNetworkException
import network.bodies.LogBody
import network.responses.AdModel
import network.responses.CommercialAds
import network.responses.CommercialAdsCategoriesRecords
import network.responses.Records
import room_database.CategoryModelNewDatabase
import room_database.HomeTabModelDatabase
import room_database.entities.CategoryModelNew
import room_database.entities.CategoryModelNewWithSubCategories
import room_database.entities.HomeTabModel
import timber.log.Timber
import tracking.CleverTabEventManager
import tracking.FirebaseEventManager
import tracking.models.BannerView

/** The main screen's shared state: home tabs, commercial ads, favourites, the account menus, my ads. */
class MainViewModel(application: Application) : BaseViewModel(application) {

    var mainActivityCallback: MainActivityCallBack? = null

    /** The toolbar title the shown section asks for. */
    val mainTitle = MutableLiveData<String?>()

    /** A link the host opens in the in-app web screen (the Daleel directory). */
    val openExternalLink = MutableLiveData<String?>()

    /** A link the host hands to the browser. */
    val openExternalLinkThroughBrowser = MutableLiveData<String>()

    /** After a page: null = no more pages, false = this page is done. */
    val loadMore = SingleLiveEvent<Boolean?>()

    /** True when the next page replaces the list instead of being appended. */
    val removeAdapterData = MutableLiveData<Boolean>()

    /** Asks the host to go back to its first section. */
    val clearBackStackEvent = SingleLiveEvent<Boolean>()

    override fun start() {}

    override fun stop() {}

    fun clearBackStack() {
        clearBackStackEvent.value = true
    }

    /** A request that found no network is shown by the fragment that registered as callback. */
    private fun onError(e: Throwable) {
        Timber.e(e)
        if (e is NoNetworkException) viewModelScope.launch(Dispatchers.Main) { mainActivityCallback?.onNetworkError(e) }
    }

    // region home: tabs, home categories and CTAs, commercial ads, search

    /** The home tabs stored in Room by the sync. */
    val homeTabLiveData = MutableLiveData<List<HomeTabModel>>()
    val showingTab = MutableLiveData<Boolean>()

    val mainCategoriesObservable = ObservableArrayList<CategoryModelNew>()
    private val userCtaLiveDataList = MutableLiveData<List<Records>>()

    val commercialAdsCategoriesLiveData = MutableLiveData<ArrayList<CommercialAdsCategoriesRecords>>()
    val commercialAdsLiveData = MutableLiveData<CommercialAds>()
    val commercialReload = MutableLiveData<Boolean>()

    /** The commercial ads already logged as seen, and those already sent to the trackers. */
    val alreadyLoggedArray = HashSet<String>()
    val alreadyCleverTapLoggedArray = HashSet<String>()

    val searchResultsLiveData = MutableLiveData<List<AdModel>>()
    val adResultAvailable = ObservableBoolean(true)
    val loadingAds = ObservableBoolean(false)

    fun loadHomeTabs() {
        viewModelScope.launch(Dispatchers.IO) {
            val tabs = HomeTabModelDatabase.getInstance(getApplication()).homeTabModelDao().findAllHomeTabsModel()
            homeTabLiveData.postValue(tabs)
        }
    }

    /** The top categories of the taxonomy (those with no parent), in their order. */
    fun loadMainCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            val rows = CategoryModelNewDatabase.getInstance(getApplication()).categoryModelNewDao().findAllCategoryModelsNew(
                SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE parentId IS NULL OR parentId = ? OR parentId = ? ORDER BY `order`",
                    arrayOf<Any>("", "0"))
            )
            val categories = rows.map { it.categoryModelNew }
            viewModelScope.launch(Dispatchers.Main) {
                mainCategoriesObservable.clear()
                mainCategoriesObservable.addAll(categories)
            }
        }
    }

    /** A category with its sub-categories, for the sub-category screen. */
    val subCategoriesLiveData = MutableLiveData<CategoryModelNewWithSubCategories>()

    fun loadSubCategories(taxonomyId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val row = CategoryModelNewDatabase.getInstance(getApplication()).categoryModelNewDao().findAllCategoryModelsNew(
                SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE id = ? LIMIT 1", arrayOf<Any>(taxonomyId))
            ).firstOrNull()
            if (row != null) subCategoriesLiveData.postValue(row)
        }
    }

    /** The home CTA carousel of the chosen country, loaded on the first call. */
    fun getUserCtaLiveDataList(): LiveData<List<Records>> {
        if (userCtaLiveDataList.value == null) {
            track(api.mainCtas(Utils.getCountryKey()).subscribe({ userCtaLiveDataList.postValue(it.records) }, ::onError))
        }
        return userCtaLiveDataList
    }

    fun getCommercailCategoriesData() {
        track(api.commercialAdsCategories(Utils.getCountryKey()).subscribe({
            commercialAdsCategoriesLiveData.postValue(ArrayList(it.records.sortedBy { c -> c.order }))
        }, ::onError))
    }

    /**
     * One page of a category's commercial ads. A first page replaces the grid, a later one is
     * appended; then [loadMore] tells whether more pages follow.
     */
    fun getCommercialAdsByCategoryName(slug: String?, page: Int, isLoadMore: Boolean, seed: Long) {
        if (!isLoadMore) removeAdapterData.value = true
        track(api.commercialAds(Utils.getCountryKey(), slug ?: "", page, seed).subscribe({
            removeAdapterData.postValue(!isLoadMore)
            commercialAdsLiveData.postValue(it)
            loadMore.postValue(if (page >= it.last_page) null else false)
        }, ::onError))
    }

    /** Sends a banner log; a view is sent once per ad until the list is cleared. */
    fun sendClickLogAction(body: LogBody) {
        if (body.banner_interaction_event_type == LogEventType.VIEW.value && !alreadyLoggedArray.add(body.node_id)) return
        track(api.bannerLog(body).subscribe({}, ::onError))
    }

    /** The banner view event for Firebase and CleverTap, once per banner until the list is cleared. */
    fun sendCleverTapViewAndFirebaseLog(view: BannerView) {
        if (!alreadyCleverTapLoggedArray.add(view.bannerId ?: "")) return
        FirebaseEventManager.getInstance(getApplication()).bannerViewEvent(view)
        CleverTabEventManager.newInstance(getApplication()).bannerViewEvent(view)
    }

    /** Ads whose title or text holds the keyword. */
    fun searchAds(keyword: String, page: Int = 1) {
        loadingAds.set(true)
        track(api.search(Utils.getCountryKey(), keyword, page).subscribe({
            val records = it.records ?: emptyList()
            adResultAvailable.set(records.isNotEmpty())
            loadingAds.set(false)
            searchResultsLiveData.postValue(records)
        }, {
            loadingAds.set(false)
            onError(it)
        }))
    }

    private fun track(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    // endregion

    // region account: menus, settings, help, favourites, login state

    // endregion

    // region my ads: categories of an ad's taxonomy

    // endregion
}

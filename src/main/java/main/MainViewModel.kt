package main

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import ext.plusAssign
import helpers.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import main.adapters.SettingsAdapter
import models.HelpAndEvaluationModel
import models.MoreScreenModel
import models.SettingsModel
import network.NoNetworkException
import network.responses.FavouritesModel
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.launch
import room_database.CategoryModelNewDatabase
import room_database.entities.CategoryModelNew
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import enums.LogEventType
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import network.bodies.LogBody
import network.responses.AdModel
import network.responses.CommercialAds
import network.responses.CommercialAdsCategoriesRecords
import network.responses.Records
import room_database.HomeTabModelDatabase
import room_database.entities.CategoryModelNewWithSubCategories
import room_database.entities.HomeTabModel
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

    /** The selected country's top categories of the taxonomy (those with no parent), in their order. */
    fun loadMainCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            val rows = CategoryModelNewDatabase.getInstance(getApplication()).categoryModelNewDao().findAllCategoryModelsNew(
                SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE countryId = ? COLLATE NOCASE AND (parentId IS NULL OR parentId = ? OR parentId = ?) ORDER BY `order`",
                    arrayOf<Any>(Utils.getCountryKey(), "", "0"))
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

    val userName = ObservableField<String>()

    private val loggedInUser = ObservableBoolean(Utils.isLoggedIn())

    /** Whether a user is signed in; the account and favourites layouts bind to it. */
    fun isLoggedInUser(): ObservableBoolean = loggedInUser

    val moreOptionLiveData = MutableLiveData<List<MoreScreenModel>>()
    val settingsLiveData = MutableLiveData<List<SettingsModel>>()
    val helpAndEvaluationLiveData = MutableLiveData<List<HelpAndEvaluationModel>>()

    val myFavouritesLiveData = MutableLiveData<ArrayList<FavouritesModel>>()
    val favoritesProgressLiveDate = MutableLiveData<Boolean>()
    val favouritesAdResultAvailable = ObservableBoolean(true)

    /** The "More" menu rows; the titles are what AccountFragment matches a tap against. */
    fun prepareMoreOptionList() {
        val app = getApplication<Application>()
        moreOptionLiveData.value = listOf(
            MoreScreenModel(app.getString(R.string.option_daleel), R.drawable.ic_drawer_md, R.drawable.ic_drawer_md_on),
            MoreScreenModel(app.getString(R.string.option_home), R.drawable.ic_drawer_home, R.drawable.ic_drawer_home_on),
            MoreScreenModel(app.getString(R.string.option_settings), R.drawable.ic_drawer_settings, R.drawable.ic_drawer_settings_on,
                isHaveCountryImage = true, countryImageResId = Utils.getResourceForCountry(Utils.getCountryKey())),
            MoreScreenModel(app.getString(R.string.option_chat), R.drawable.ic_customercare_off, R.drawable.ic_customercare_on),
            MoreScreenModel(app.getString(R.string.option_help), R.drawable.ic_drawer_help, R.drawable.ic_drawer_help_on),
            MoreScreenModel(app.getString(R.string.option_favorites), R.drawable.ic_drawer_fav_off, R.drawable.ic_drawer_fav_on)
        )
    }

    /** Row 0: the selected country and city (type 0); row 1: the language (type 1). */
    fun prepareSettingsOptionList() {
        val app = getApplication<Application>()
        val arabic = Utils.isArabicLanguage(app)
        settingsLiveData.value = listOf(
            SettingsModel(SettingsAdapter.COUNTRY_CELL_TYPE, app.getString(R.string.label_settings_country),
                Utils.getCountryNameDependOnSelectedLanguage(),
                if (arabic) Utils.getCityNameAR() else Utils.getCityNameEn(),
                Utils.getResourceForCountry(Utils.getCountryKey())),
            SettingsModel(SettingsAdapter.SIMPLE_CELL_TYPE, app.getString(R.string.label_settings_language),
                app.getString(if (arabic) R.string.label_arabic else R.string.label_english))
        )
    }

    /** Row 0: help, row 1: rate the app, row 2: the terms (HelpAndEvaluationFragment opens by position). */
    fun prepareHelpAndEvaluateList() {
        val app = getApplication<Application>()
        helpAndEvaluationLiveData.value = listOf(
            HelpAndEvaluationModel(app.getString(R.string.label_help_title), app.getString(R.string.label_help_body)),
            HelpAndEvaluationModel(app.getString(R.string.label_evaluation_title), app.getString(R.string.label_evaluation_body),
                app.getString(R.string.rating_dialog_do_rate)),
            HelpAndEvaluationModel(app.getString(R.string.label_terms_title), app.getString(R.string.label_terms_body),
                app.getString(R.string.label_terms_action))
        )
    }

    /** One page of the signed-in user's favourites; a first page empties the list before. */
    fun getMyFavouritesData(page: Int = 1, isLoadMore: Boolean = false) {
        if (!isLoadMore) {
            favoritesProgressLiveDate.value = true
            removeAdapterData.value = true
        }
        compositeDisposable += api.myFavourites(Utils.getUserName(), page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                favoritesProgressLiveDate.value = false
                if (!isLoadMore) favouritesAdResultAvailable.set(list.isNotEmpty())
                myFavouritesLiveData.value = list
                loadMore.value = if (list.isEmpty()) null else false
            }, { e ->
                favoritesProgressLiveDate.value = false
                loadMore.value = false
                if (e is NoNetworkException) mainActivityCallback?.onNetworkError(e)
                else Timber.e(e)
            })
    }

    // endregion

    // region my ads: categories of an ad's taxonomy

    /** Told the category loadCategoryById found (null when the id is unknown). */
    fun interface onCategoryChanged {
        fun onSelectedCategoryChanged(categoryModelNew: CategoryModelNew?)
    }

    /** The English titles from the top category down to the last loaded one, joined by "/". */
    var categoryPath: String = ""

    /** The top category of the last loaded one (the category itself when it has no parent). */
    var parentTaxonomyModel: CategoryModelNew? = null

    /**
     * Looks the category up in the stored taxonomy, walks up its parents to fill categoryPath and
     * parentTaxonomyModel, then tells the listener on the main thread.
     */
    fun loadCategoryById(id: String, listener: onCategoryChanged) {
        viewModelScope.launch {
            val db = CategoryModelNewDatabase.getInstance(getApplication())
            val category = findCategory(db, id)
            val path = ArrayList<CategoryModelNew>()
            var current = category
            while (current != null && path.none { it.id == current!!.id }) {
                path.add(0, current)
                current = current.parentId?.takeIf { it.isNotEmpty() && it != "0" }?.let { findCategory(db, it) }
            }
            parentTaxonomyModel = path.firstOrNull()
            categoryPath = path.joinToString("/") { it.title ?: "" }
            listener.onSelectedCategoryChanged(category)
        }
    }

    private suspend fun findCategory(db: CategoryModelNewDatabase, id: String): CategoryModelNew? =
        db.findCategoryModelNew(SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE id = ?", arrayOf<Any>(id)))

    // endregion
}

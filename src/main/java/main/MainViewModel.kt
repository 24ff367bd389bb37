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

/** The main screen's shared state: home tabs, commercial ads, favourites, the account menus, my ads. */
class MainViewModel(application: Application) : BaseViewModel(application) {

    var mainActivityCallback: MainActivityCallBack? = null

    override fun start() {}

    override fun stop() {}

    // region home: tabs, home categories and CTAs, commercial ads, search

    // endregion

    // region account: menus, settings, help, favourites, login state

    val userName = ObservableField<String>()

    private val loggedInUser = ObservableBoolean(Utils.isLoggedIn())

    /** Whether a user is signed in; the account and favourites layouts bind to it. */
    fun isLoggedInUser(): ObservableBoolean = loggedInUser

    /** The toolbar title of the screen shown in the main shell. */
    val mainTitle = MutableLiveData<String?>()

    /** A link to open inside the app (the Daleel directory). */
    val openExternalLink = MutableLiveData<String?>()

    /** A link to hand to the browser or the store. */
    val openExternalLinkThroughBrowser = MutableLiveData<String>()

    val moreOptionLiveData = MutableLiveData<List<MoreScreenModel>>()
    val settingsLiveData = MutableLiveData<List<SettingsModel>>()
    val helpAndEvaluationLiveData = MutableLiveData<List<HelpAndEvaluationModel>>()

    val myFavouritesLiveData = MutableLiveData<ArrayList<FavouritesModel>>()
    val favoritesProgressLiveDate = MutableLiveData<Boolean>()
    val favouritesAdResultAvailable = ObservableBoolean(true)

    /** A page finished: false; no further page: null. */
    val loadMore = SingleLiveEvent<Boolean?>()

    /** Any value empties the shown list before a first page is loaded again. */
    val removeAdapterData = MutableLiveData<Boolean>()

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
    var categoryPath_2: String = ""

    /** The top category of the last loaded one (the category itself when it has no parent). */
    var parentTaxonomyModel: CategoryModelNew? = null

    /**
     * Looks the category up in the stored taxonomy, walks up its parents to fill categoryPath_2 and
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
            categoryPath_2 = path.joinToString("/") { it.title ?: "" }
            listener.onSelectedCategoryChanged(category)
        }
    }

    private suspend fun findCategory(db: CategoryModelNewDatabase, id: String): CategoryModelNew? =
        db.findCategoryModelNew(SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE id = ?", arrayOf<Any>(id)))

    // endregion
}

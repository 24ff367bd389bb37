/*
 * Fetches each catalogue data set from the realtime database into its own live data, writes the
 * sets into Room when asked, and reports through one combined live data when every write is done.
 * Each fetch starts only when its lazy property is first read, and it is read once, with no later
 * updates. The check methods compare a fetched version with the version kept in preferences. Each
 * save method runs its Room writes on the IO dispatcher, records the version, and then sets its
 * flag on the main thread. The mediator listens to all five flags.
 */
package splash

import android.app.Application
import android.content.Context
import android.view.inputmethod.InputMethodSession
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.selnerix.waseet.classified.firebase_center.FirebaseCenter
import com.selnerix.waseet.classified.model.CTA
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.WaseetDataVersions
import room_database.CTACountryDatabase
import room_database.CategoryModelNewDatabase
import room_database.CtaModelNewDatabase
import room_database.DBCountryDatabase
import room_database.HomeTabModelDatabase
import room_database.entities.CTACity
import room_database.entities.CTACountry
import room_database.entities.CTAModel
import room_database.entities.CategoryModelNew
import room_database.entities.CtaModelNew
import room_database.entities.DBCountry
import room_database.entities.HomeTabModel
import timber.log.Timber

/**
 * The splash's data sync: reads the data versions and each data set from the realtime database,
 * stores the sets into Room and keeps the version of each stored set in preferences, so a set is
 * reloaded only when its version changes. The sync is finished once every set (and the home tabs)
 * is saved locally.
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each flag is null until its save method has stored the set, and is then set to true; no code
     * here resets it to false.
     */
    val categoriesSavedLocally = MutableLiveData<Boolean>()
    val ctaSavedLocally = MutableLiveData<Boolean>()
    val oldCtasSavedLocally = MutableLiveData<Boolean>()
    val oldCountriesSavedLocally = MutableLiveData<Boolean>()
    /**
     * Private because only saveTabsToRealm sets it, yet it still gates the combined sync status.
     */
    private val tabsSavedLocally = MutableLiveData<Boolean>()

    /** Emits true once, when the last of the data sets is saved. */
    val syncStatusLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Every flag change re-runs the full check, so the order in which the saves finish does
        // not matter.
        for (saved in listOf(categoriesSavedLocally, ctaSavedLocally, oldCtasSavedLocally, oldCountriesSavedLocally, tabsSavedLocally)) {
            addSource(saved) {
                val finished = isSyncFinished()
                // The first emission turns null into false, and the value only changes after that,
                // so observers see false and then true without repeats; for example, with four
                // flags true the value stays false, and the fifth flag makes it true.
                if (finished != value) value = finished
            }
        }
    }

    /**
     * The single read of the version node starts on the first access to this property, and the
     * result is not refreshed afterwards.
     */
    val versionsLiveData: LiveData<WaseetDataVersions> by lazy {
        MutableLiveData<WaseetDataVersions>().also { live ->
            readOnce(VERSION) { live.value = it.getValue(WaseetDataVersions::class.java) }
        }
    }

    val categoriesLiveData: LiveData<ArrayList<CategoryModelNew>> by lazy {
        MutableLiveData<ArrayList<CategoryModelNew>>().also { live ->
            readOnce(TAXONOMY) { taxonomy ->
                val categories = ArrayList<CategoryModelNew>()
                // The expected shape is taxonomy/<country key>/<category key>, and snapshots that
                // do not parse to a model are skipped.
                for (country in taxonomy.children) {
                    for (category in country.children) {
                        val model = category.getValue(CategoryModelNew::class.java) ?: continue
                        // An empty id falls back to the node key, and a missing country id falls
                        // back to the parent country key.
                        if (model.id.isEmpty()) model.id = category.key.orEmpty()
                        if (model.countryId == null) model.countryId = country.key
                        categories.add(model)
                    }
                }
                live.value = categories
            }
        }
    }

    val multiCtaLiveData: LiveData<ArrayList<CtaModelNew>> by lazy {
        MutableLiveData<ArrayList<CtaModelNew>>().also { live ->
            readOnce(MULTI_CTA) { multiCta ->
                val ctas = ArrayList<CtaModelNew>()
                for (country in multiCta.children) {
                    for (cta in country.children) {
                        val model = cta.getValue(CtaModelNew::class.java) ?: continue
                        // Uses the node key when reading the id throws (see hasId), not when it is
                        // empty.
                        if (!model.hasId()) model.id = cta.key.orEmpty()
                        if (model.countryId == null) model.countryId = country.key
                        ctas.add(model)
                    }
                }
                live.value = ctas
            }
        }
    }

    /** The calls to action of each country and city, as the background sync reads them. */
    val oldCtasLiveData: LiveData<ArrayList<CTACountry>> by lazy {
        MutableLiveData<ArrayList<CTACountry>>().also { live ->
            readOnce(OLD_CTA) { ctaRoot ->
                val countries = ArrayList<CTACountry>()
                // A country is added even when none of its cities parse, and then its list is
                // empty.
                for (country in ctaRoot.children) {
                    val ctaCountry = CTACountry()
                    ctaCountry.countryName = country.key.orEmpty()
                    ctaCountry.list = ArrayList()
                    for (city in country.children) {
                        val cta = city.getValue(CTA::class.java) ?: continue
                        val ctaCity = CTACity()
                        ctaCity.cityName = city.key.orEmpty()
                        // Copies the fields one by one from the database model into the Room
                        // model.
                        ctaCity.ctaModel = CTAModel().apply {
                            cta_en = cta.cta_en
                            cta_ar = cta.cta_ar
                            image = cta.image
                            title_ar = cta.title_ar
                            title_en = cta.title_en
                            url_ar = cta.url_ar
                            url_en = cta.url_en
                        }
                        ctaCountry.list.add(ctaCity)
                    }
                    countries.add(ctaCountry)
                }
                live.value = countries
            }
        }
    }

    /** The countries as the country loader read and stored them, read back from Room. */
    val oldCountriesLiveData: LiveData<ArrayList<DBCountry>> by lazy {
        MutableLiveData<ArrayList<DBCountry>>().also { live ->
            FirebaseCenter.getInstance().forceSyncCountries(InputMethodSession.EventCallback { _, loaded ->
                if (!loaded) {
                    Timber.e("can't load countries")
                    return@EventCallback
                }
                viewModelScope.launch {
                    live.value = withContext(Dispatchers.IO) {
                        // The Room query runs on the IO dispatcher, null rows are dropped, and the
                        // list is assigned back on the main thread.
                        ArrayList(countryDatabase().findAllDBCountries().orEmpty().filterNotNull())
                    }
                }
            })
        }
    }

    val tabsLiveData: LiveData<ArrayList<HomeTabModel>> by lazy {
        MutableLiveData<ArrayList<HomeTabModel>>().also { live ->
            readOnce(TABS) { tabsRoot ->
                val tabs = ArrayList<HomeTabModel>()
                for (tab in tabsRoot.children) {
                    val model = tab.getValue(HomeTabModel::class.java) ?: continue
                    // The id always comes from the node key, unlike the fallback rules used for
                    // categories and calls to action.
                    model.id = tab.key.orEmpty()
                    tabs.add(model)
                }
                live.value = tabs
            }
        }
    }

    /**
     * A flag that is still null counts as not done.
     */
    fun isSyncFinished(): Boolean =
        listOf(categoriesSavedLocally, ctaSavedLocally, oldCtasSavedLocally, oldCountriesSavedLocally, tabsSavedLocally)
            .all { it.value == true }

    /**
     * Returns true when the stored version differs in either direction; for example, stored 3 and
     * fetched 4 gives true, and a set never stored (-1) always gives true.
     */
    fun checkTaxonomyNeedUpdate(version: Int): Boolean = savedVersion(TAXONOMY) != version

    fun checkMultiCtaNeedUpdate(version: Int): Boolean = savedVersion(MULTI_CTA) != version

    fun checkOldCtasNeedUpdate(version: Int): Boolean = savedVersion(OLD_CTA) != version

    fun checkOldCountriesNeedUpdate(version: Int): Boolean = savedVersion(COUNTRIES) != version

    /** Replaces the stored taxonomy: each category, and below it its sub categories, one row each. */
    fun saveCategoriesInToRealm(version: Int, categories: ArrayList<CategoryModelNew>) {
        save(categoriesSavedLocally, TAXONOMY, version) {
            val rows = ArrayList<CategoryModelNew>()
            categories.forEach { flatten(it, rows) }
            val dao = CategoryModelNewDatabase.getInstance(getApplication()).categoryModelNewDao()
            // Deleting before inserting means categories no longer on the server do not remain in
            // the table.
            dao.deleteAllCategoryModelsNew()
            dao.insertAllCategoryModelsNew(rows)
        }
    }

    fun saveCtaInToRealm(version: Int, ctas: ArrayList<CtaModelNew>) {
        save(ctaSavedLocally, MULTI_CTA, version) {
            val dao = CtaModelNewDatabase.getInstance(getApplication()).ctaModelNewDao()
            dao.deleteAllCtaModelNew()
            dao.insertAllCtaModelsNew(ctas)
        }
    }

    fun saveOldCtaInToRealm(version: Int, ctaCountries: ArrayList<CTACountry>) {
        save(oldCtasSavedLocally, OLD_CTA, version) {
            val dao = CTACountryDatabase.getInstance(getApplication()).ctaCountryDao()
            dao.deleteAllCTACountries()
            dao.insertAllCTACountries(ctaCountries)
        }
    }

    fun saveOldCountriesToRealm(version: Int, countries: ArrayList<DBCountry>) {
        save(oldCountriesSavedLocally, COUNTRIES, version) {
            // Inserts without clearing the table first, unlike the other saves.
            countryDatabase().dbCountryDao().insertAllDBCountries(countries)
        }
    }

    /** Tabs carry no version: they are replaced on every launch. */
    fun saveTabsToRealm(tabs: ArrayList<HomeTabModel>) {
        // The null key skips the preference write, so tabs have no stored version.
        save(tabsSavedLocally, null, 0) {
            val dao = HomeTabModelDatabase.getInstance(getApplication()).homeTabModelDao()
            dao.deleteAllHomeTabsModel()
            dao.insertAllHomeTabsModel(tabs)
        }
    }

    private fun flatten(category: CategoryModelNew, rows: MutableList<CategoryModelNew>) {
        // Children are sorted by their order field, and a missing order counts as 0; a missing map
        // gives no children.
        val children = category.subcategoriesMap?.entries?.sortedBy { it.value.order ?: 0 }.orEmpty()
        // Uses the map key when a child's id is empty, which matches the id that the loop below
        // assigns to that child.
        category.subCategoriesIds = children.map { it.value.id.ifEmpty { it.key } }
        category.setupPrimaryKey()
        rows.add(category)
        // Depth-first and pre-order: a parent A with children B (order 2) and C (order 1) gives
        // rows A, C, then C's descendants, then B; a child with no parent id or country id
        // inherits them from its parent.
        for ((key, child) in children) {
            if (child.id.isEmpty()) child.id = key
            if (child.parentId == null) child.parentId = category.id
            if (child.countryId == null) child.countryId = category.countryId
            flatten(child, rows)
        }
    }

    /**
     * The store lambda runs on the IO dispatcher, so the Room calls stay off the main thread.
     */
    private fun save(saved: MutableLiveData<Boolean>, versionKey: String?, version: Int, store: suspend () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                store()
                // The version is written only after store returns, so if store throws, the old
                // version stays and the next version check still reports the set as needing an
                // update; commit writes the version synchronously on this IO thread.
                if (versionKey != null) versions().edit().putInt(versionKey, version).commit()
            }
            // Set after withContext returns, so it runs back on the main dispatcher of
            // viewModelScope and can assign the value directly.
            saved.value = true
        }
    }

    private fun readOnce(path: String, onData: (DataSnapshot) -> Unit) {
        // A single-value listener delivers the data once and then detaches.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = onData(snapshot)

            override fun onCancelled(error: DatabaseError) {
                // Only logs, so the live data for that path never gets a value.
                Timber.e("can't load %s: %s", path, error.message)
            }
        })
    }

    private fun countryDatabase() = DBCountryDatabase.getInstance(getApplication())

    private fun versions() = getApplication<Application>().getSharedPreferences(VERSIONS_PREFERENCES, Context.MODE_PRIVATE)

    /** -1 when the set was never stored, so any version reloads it. */
    private fun savedVersion(key: String) = versions().getInt(key, -1)

    /**
     * Returns false when reading the id throws, and true otherwise.
     */
    private fun CtaModelNew.hasId(): Boolean = runCatching { id }.isSuccess

    companion object {
        /**
         * Name of the private preferences file that holds the stored version of each data set.
         */
        const val VERSIONS_PREFERENCES = "data_versions"
        const val VERSION = "version"
        /**
         * Used both as database paths and as preference keys for the stored versions; COUNTRIES is
         * used only as a key, and TABS only as a path.
         */
        const val TAXONOMY = "taxonomy"
        const val MULTI_CTA = "multicta"
        const val OLD_CTA = "cta"
        const val COUNTRIES = "countries"
        const val TABS = "tabs"
    }
}

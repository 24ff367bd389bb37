/*
 * Calls SplashViewModel's fetch and save steps directly, in the activity's order, and checks what
 * lands in Room and when syncStatusLiveData turns true. Each LiveData is read through waitFor,
 * which idles the main looper every 20 ms until a non-null value appears or ten seconds pass. The
 * first test stores every data set, then checks that the saved versions make the update checks
 * answer false. The second test marks four sets as already saved, so only the tabs still need
 * storing.
 */
package splash

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import room_database.CTACountryDatabase
import room_database.CategoryModelNewDatabase
import room_database.CtaModelNewDatabase
import room_database.DBCountryDatabase
import room_database.HomeTabModelDatabase

/**
 * The splash's sync chain through its view model, step by step as SplashActivity drives it: each
 * data set from the realtime database into Room, then the sync is finished and the stored
 * versions make the next launch skip the unchanged sets.
 * (The activity itself is tested in src/test/after-merge, once the data-binding mapper builds.)
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun everyDataSetIsStoredAndTheSyncFinishes() {
        val viewModel = SplashViewModel(app)
        // The empty observer keeps syncStatusLiveData active, since the test reads its value
        // directly instead of reacting to changes.
        viewModel.syncStatusLiveData.observeForever { }
        val versions = waitFor(viewModel.versionsLiveData)
        // On a fresh database, the taxonomy check is expected to report that an update is needed.
        assertTrue(viewModel.checkTaxonomyNeedUpdate(versions.taxonomy))

        viewModel.saveCategoriesInToRealm(versions.taxonomy, waitFor(viewModel.categoriesLiveData))
        viewModel.saveCtaInToRealm(versions.multicta, waitFor(viewModel.multiCtaLiveData))
        viewModel.saveOldCtaInToRealm(versions.cta, waitFor(viewModel.oldCtasLiveData))
        viewModel.saveOldCountriesToRealm(versions.countries, waitFor(viewModel.oldCountriesLiveData))
        // With four sets stored but the tabs not yet stored, the sync must not count as finished.
        assertFalse(viewModel.isSyncFinished())
        viewModel.saveTabsToRealm(waitFor(viewModel.tabsLiveData))

        // takeIf turns false into null, so waitFor keeps polling until the status is true.
        waitFor { viewModel.syncStatusLiveData.value?.takeIf { it } }
        runBlocking {
            val cars = CategoryModelNewDatabase.getInstance(app).categoryModelNewDao()
                .findAllCategoryModelsNew(SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE id = ?", arrayOf("101")))
            // Category 101 is read back with its two subcategories. Sorting the ids makes the
            // check independent of the order in which they were stored.
            assertEquals(listOf("1011", "1012"), cars.single().subCategories!!.map { it.id }.sorted())
            assertTrue(CtaModelNewDatabase.getInstance(app).ctaModelNewDao().findAllCtaModelsNew().any { it.id == "cta_jo_1" })
            assertTrue(CTACountryDatabase.getInstance(app).ctaCountryDao().findAllCTACountries().any { it.countryName == "jo" })
            assertEquals(2, HomeTabModelDatabase.getInstance(app).homeTabModelDao().findAllHomeTabsModel().size)
        }
        val jordan = DBCountryDatabase.getInstance(app).findAllDBCountries()!!.single { it!!.key == "jo" }!!
        assertTrue(jordan.cities.any { it.key == "amman" })

        // The versions just stored now match, so these checks report no update. A multicta version
        // one higher than the stored one still asks for an update.
        assertFalse(viewModel.checkTaxonomyNeedUpdate(versions.taxonomy))
        assertFalse(viewModel.checkOldCountriesNeedUpdate(versions.countries))
        assertTrue(viewModel.checkMultiCtaNeedUpdate(versions.multicta + 1))
    }

    @Test
    fun dataSetsMarkedUnchangedCountAsSaved() {
        val viewModel = SplashViewModel(app)
        viewModel.syncStatusLiveData.observeForever { }
        // These four sets are marked as saved without storing anything, so only the tabs still
        // have to be saved before the sync can finish.
        viewModel.categoriesSavedLocally.value = true
        viewModel.ctaSavedLocally.value = true
        viewModel.oldCtasSavedLocally.value = true
        viewModel.oldCountriesSavedLocally.value = true
        assertFalse(viewModel.isSyncFinished())

        viewModel.saveTabsToRealm(waitFor(viewModel.tabsLiveData))
        waitFor { viewModel.syncStatusLiveData.value?.takeIf { it } }
        assertTrue(viewModel.isSyncFinished())
    }

    /**
     * The overload for LiveData polls its current value through the lambda form below.
     */
    private fun <T : Any> waitFor(live: LiveData<T>): T = waitFor { live.value }

    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}

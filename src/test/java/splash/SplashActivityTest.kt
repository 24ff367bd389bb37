/*
 * Drives SplashActivity under Robolectric against the bundled realtime-database JSON, or a
 * temporary copy changed per test, and checks which screen the splash opens next. With a saved
 * country and city, the splash syncs every data set into the Room databases and opens
 * MainActivity. If the force-update config demands a newer minimum version, a non-cancelable
 * dialog blocks that instead. Without a saved country, the splash opens CountryActivity and
 * finishes. Results arrive on the main looper, so waitFor idles it until a value appears or ten
 * seconds pass, and tearDown clears the data-source property so later tests read the default data.
 */
package splash

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnerix.waseet.classified.activity.CountryActivity
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.SplashActivity
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.runBlocking
import main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import room_database.CTACountryDatabase
import room_database.CategoryModelNewDatabase
import room_database.CtaModelNewDatabase
import room_database.DBCountryDatabase
import room_database.HomeTabModelDatabase
import java.io.File

/** The splash: first run, the data sync into Room and the version gate. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * This is a getter, not a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        System.clearProperty(FirebaseDatabase.SOURCE_PROPERTY)
    }

    @Test
    fun savedCountrySyncsTheDataIntoRoomAndOpensTheMainScreen() {
        saveJordanAmman()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent().putExtra("Commercial_id", "77")).setup().get()

        // The sync runs asynchronously, so the next activity appears only after the main looper
        // has been idled, possibly several times.
        val started = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("77", started.getStringExtra("Commercial_id"))
        runBlocking {
            val categories = CategoryModelNewDatabase.getInstance(app).categoryModelNewDao()
                .findAllCategoryModelsNew(SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE parentId = ?", arrayOf("0")))
            assertTrue(categories.any { it.categoryModelNew!!.id == "101" && it.subCategories!!.isNotEmpty() })
            assertEquals(2, HomeTabModelDatabase.getInstance(app).homeTabModelDao().findAllHomeTabsModel().size)
            assertTrue(CtaModelNewDatabase.getInstance(app).ctaModelNewDao().findAllCtaModelsNew().any { it.id == "cta_jo_1" })
            assertTrue(CTACountryDatabase.getInstance(app).ctaCountryDao().findAllCTACountries().any { it.countryName == "jo" })
        }
        assertTrue(DBCountryDatabase.getInstance(app).findAllDBCountries()!!.any { it!!.key == "jo" })
        // After the sync, the taxonomy version saved under SplashViewModel.TAXONOMY reads 1. The
        // default of -1 would show that nothing was stored.
        assertEquals(1, app.getSharedPreferences(SplashViewModel.VERSIONS_PREFERENCES, 0).getInt(SplashViewModel.TAXONOMY, -1))
    }

    @Test
    fun aForcedUpdateVersionShowsTheBlockingDialog() {
        // The test expects a minimum version of 9.0.0 to lie above the app's own version, so the
        // forced update triggers.
        useData { it.getAsJsonObject("force_update_android").addProperty("min_version", "9.0.0") }
        saveJordanAmman()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val dialog = waitFor { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        // One more idle lets any pending navigation run; none may start while the dialog blocks
        // the splash.
        idle()
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun anUpdateConfigWithAnUnknownKeyStillOpensTheMainScreen() =
        opensTheMainScreenWithUpdateConfig { it.addProperty("store_url", "market://details") }

    @Test
    fun anUpdateConfigWithoutALatestVersionStillOpensTheMainScreen() =
        opensTheMainScreenWithUpdateConfig { it.remove("latest_version") }

    /**
     * Shared body for the two tolerance tests: it changes only the force_update_android object,
     * then expects MainActivity as if no update were required.
     */
    private fun opensTheMainScreenWithUpdateConfig(change: (JsonObject) -> Unit) {
        useData { change(it.getAsJsonObject("force_update_android")) }
        saveJordanAmman()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val started = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun withNoSavedCountryTheSplashOpensTheCountryChooserWhereEnglishSwitchesTheLanguage() {
        // With checkActivities(true), startActivity fails for activities that cannot be resolved,
        // so the chooser starting at all shows that CountryActivity is registered.
        shadowOf(app).checkActivities(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The activity is read straight after setup without waitFor, so the chooser must be
        // started during creation without waiting on any data.
        val chooser = shadowOf(splash).nextStartedActivity
        assertEquals(CountryActivity::class.java.name, chooser.component!!.className)
        assertTrue(splash.isFinishing)
        // The intent the splash sent is reused to launch the chooser.
        val country = Robolectric.buildActivity(CountryActivity::class.java, chooser).setup().get()
        country.findViewById<RadioButton>(R.id.englishRadio).performClick()
        assertEquals(LanguageEnum.ENGLISH_LANG, Utils.getCurrentLanguage(app))
        // After the English radio button is clicked, the next activity started is expected to be
        // CountryActivity again.
        assertEquals(CountryActivity::class.java.name, shadowOf(country).nextStartedActivity.component!!.className)
    }

    private fun saveJordanAmman() {
        // Marking a country and city as chosen is what sends the splash to the data sync instead
        // of the country chooser.
        Utils.saveCountry(app, "Jordan", "الأردن", "jo", "jo-1", "1")
        Utils.saveCity(app, "Amman", "عمان", "amman")
        Utils.setCountryAndCitySelected(app, true)
    }

    /** Points the realtime database at a copy of the default data changed by [change]. */
    private fun useData(change: (JsonObject) -> Unit) {
        // Reads the default data from the test classpath; if the resource is absent, the !!
        // throws.
        val text = javaClass.classLoader!!.getResource(FirebaseDatabase.DEFAULT_RESOURCE)!!.readText()
        val tree = JsonParser.parseString(text).asJsonObject.also(change)
        // deleteOnExit is used rather than deleting in a finally block, because the file must
        // outlive this method: the activity reads it later in the test.
        val file = File.createTempFile("firebase", ".json").apply { deleteOnExit(); writeText(tree.toString()) }
        System.setProperty(FirebaseDatabase.SOURCE_PROPERTY, file.path)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles before each check, so callbacks already posted run first. After ten seconds check
     * throws IllegalStateException with the message "timed out".
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}

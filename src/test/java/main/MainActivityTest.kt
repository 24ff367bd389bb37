/*
 * Drives MainActivity under Robolectric against a local WaseetServer, with the home tabs seeded in
 * Room before each test. Set-up clears the DataStore singleton, starts the server and points the
 * app at it through HostSetting.PROPERTY, saves the UAE country and stores a home page tab and a
 * commercial_ads tab. Most tests pick the first screen through intent extras; others go through
 * the splash's sync or a notification. Results are awaited with waitUntil, which drains the main
 * looper until a fragment, view or list appears.
 */
package main

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import banner.BannerViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.selnerix.waseet.MainApplication
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.CreateEditAdActivity
import com.selnerix.waseet.classified.activity.RouterActivity
import com.selnerix.waseet.classified.activity.SplashActivity
import com.selnerix.waseet.classified.enumeration.CreateAdType
import com.selnerix.waseet.classified.services.WaseetFirebaseMessagingService
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.runBlocking
import main.adapters.CommercialAdsGridAdapter
import main.adapters.GridAdapter
import main.commercial_ads.CommercialAdsFragment
import main.commercial_ads.HomeWithTabsFragment
import network.HostSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import host.forgetDataStore
import host.listingOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import room_database.CategoryModelNewDatabase
import room_database.HomeTabModelDatabase
import room_database.entities.CategoryModelNew
import room_database.entities.HomeTabModel
import server.WaseetServer
import java.io.File

/**
 * The main screen's jobs: the home tabs, the commercial grid and its next page, a banner's detail,
 * a keyword search, a home CTA, a notification's link, a category leaf's listing. The data-binding mapper comes with the other screens' bindings; without it
 * these tests are skipped.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: WaseetServer
    private lateinit var app: MainApplication

    @Before
    fun setUp() {
        // Must come before anything opens the database, or the singleton would keep pointing at an
        // earlier test's data directory.
        forgetDataStore()
        server = WaseetServer.start(0)
        // Set before any activity starts, so every request in the test goes to this server.
        System.setProperty(HostSetting.PROPERTY, server.url())
        app = RuntimeEnvironment.getApplication() as MainApplication
        Utils.saveCountry(app, "UAE", "الإمارات", "ae", "", "")
        val home = HomeTabModel().apply { id = "1"; enName = "Home page"; arName = "الرئيسية"; order = "1"; tabAction = "home"; mIsHome = "1" }
        val directory = HomeTabModel().apply { id = "2"; enName = "Directory"; arName = "دليل"; order = "2"; tabAction = "commercial_ads"; mIsHome = "0" }
        runBlocking {
            // Replacing the table leaves exactly these two tabs, which the waits for a tab count
            // of 2 rely on.
            HomeTabModelDatabase.getInstance(app).homeTabModelDao().run { deleteAllHomeTabsModel(); insertAllHomeTabsModel(listOf(home, directory)) }
        }
    }

    @After
    fun tearDown() {
        // If setUp failed before the server started, the lateinit is unset and stopping it would
        // throw over the real failure.
        if (::server.isInitialized) server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    /**
     * Unlike host.waitFor, this throws AssertionError at the deadline without a final check after
     * the loop.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The home section's tab content, which the home places in its own fragment manager. */
    private fun tab(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.container) as? HomeWithTabsFragment)?.childFragmentManager?.findFragmentById(R.id.tab_container)

    /**
     * setClass retargets the given intent at MainActivity and keeps its extras; the default is an
     * empty intent.
     */
    private fun start(intent: Intent = Intent()) =
        Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()

    /** The home page the splash opens, once it has synced, for a country (its key as the chooser saves it) and city. */
    private fun homeFromSplash(country: String, key: String, city: String): MainActivity {
        // With activity checking on, starting an activity the manifest does not resolve throws, so
        // the splash's start of MainActivity is checked for real.
        shadowOf(app).checkActivities(true)
        // The hash is the key in lower case plus "-1": "Jo" gives "jo-1".
        Utils.saveCountry(app, country, country, key, key.lowercase() + "-1", "1")
        // The city key is the name in lower case with spaces as hyphens: "Abu Dhabi" gives
        // "abu-dhabi".
        Utils.saveCity(app, city, city, city.lowercase().replace(' ', '-'))
        Utils.setCountryAndCitySelected(app, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var main: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in main for the build
        // below.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { main = it } != null }
        // MainActivity gets the splash's own intent, so whatever extras the splash added come
        // along.
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get().also { activity ->
            waitUntil { tab(activity) is NewHomeFragment }
        }
    }

    @Test
    fun homeTabsComeFromTheStoredTabs() {
        // With no extras the activity opens the home with its tabs.
        val activity = start()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is HomeWithTabsFragment }
        waitUntil { activity.findViewById<TabLayout?>(R.id.tab_layout)?.tabCount == 2 }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // The app starts in Arabic: the tabs show their Arabic names.
        assertEquals("دليل", (tabs.getTabAt(1)!!.customView as TextView).text.toString())
        assertTrue(tab(activity) is NewHomeFragment)
    }

    @Test
    fun commercialGridShowsTheCategoryAndLoadsTheNextPage() {
        // The COMMERCIAL_ID extra opens the commercial tab instead of the home page.
        val activity = start(Intent().putExtra(HomeWithTabsFragment.COMMERCIAL_ID, "71"))
        waitUntil { tab(activity) is CommercialAdsFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.commercialAdsRV)
        // The first page must bring at least 10 ads before the rows are checked.
        waitUntil { grid.adapter?.itemCount?.let { it >= 10 } == true }
        // One more idle so the grid lays out its first row before heights are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        for (id in listOf(R.id.tv_commercial_call_listing, R.id.tv_commercial_whatsapp_listing)) {
            val action = grid.getChildAt(0).findViewById<android.widget.TextView>(id)
            // Each action label must be visible, have a height and show text.
            assertTrue(action.isShown && action.height > 0 && action.text.isNotBlank())
        }
        // Reaching the end of the grid asks for the next page: the last 2 of the 12 ads.
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        waitUntil { (grid.adapter as CommercialAdsGridAdapter).data.size == 12 }
    }

    @Test
    fun aKeywordShowsItsResults() {
        // The KEYWORD extra opens the results container instead of the home.
        val activity = start(Intent().putExtra(MainActivity.KEYWORD, "toyota"))
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is MainContainerFragment }
        val ads = activity.findViewById<RecyclerView>(R.id.rv_ads)
        // The server's data gives exactly one result for "toyota".
        waitUntil { ads.adapter?.itemCount == 1 }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = ads.getChildAt(0)
        for (id in listOf(R.id.image, R.id.title, R.id.price)) assertTrue(row.findViewById<android.view.View>(id).height > 0)
        val title = row.findViewById<android.widget.TextView>(R.id.title)
        // The title must sit below the image: its top at or under the image's bottom.
        assertTrue(title.text.isNotBlank() && title.top >= row.findViewById<android.view.View>(R.id.image).bottom)
    }

    @Test
    fun aBannerOpensItsDetail() {
        val activity = start()
        // The start is recorded on the shadow; the detail screen exists only once built from that
        // intent.
        BannerViewActivity.startActivity(activity, "901", "banner", "71")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BannerViewActivity::class.java.name, next.component?.className)
        val detail = Robolectric.buildActivity(BannerViewActivity::class.java, next).setup().get()
        // The title stays null until the banner's details have been fetched.
        waitUntil { detail.viewModel.bannerTitleDetails.get() != null }
        // The image comes back as a path, as the server returns it.
        assertEquals("/images/banner901.jpg", detail.viewModel.bannerImageUrl.get())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        for (id in listOf(R.id.phoneNumber, R.id.whatsapp, R.id.share)) {
            // The icon's parent is the clickable container, so visibility, height and the listener
            // are checked there.
            val action = detail.findViewById<android.view.View>(id).parent as android.view.View
            assertTrue(action.isShown && action.height > 0 && action.hasOnClickListeners())
        }
    }

    @Test
    fun aCategoryShowsItsSubCategoriesAsTheTaxonomySays() {
        fun category(id: String, parent: String?, layout: String?) = CategoryModelNew().apply {
            this.id = id; parentId = parent; this.layout = layout; title = "c$id"; titleAr = "c$id"; order = id.toInt(); setupPrimaryKey()
        }
        runBlocking {
            // Category 9001 has the "list" layout and two children, so the screen should list 2
            // items.
            CategoryModelNewDatabase.getInstance(app).categoryModelNewDao().insertAllCategoryModelsNew(
                listOf(category("9001", null, "list"), category("9011", "9001", null), category("9012", "9001", null)))
        }
        // The TAXONOMY_ID extra opens the sub-category screen for that category.
        val activity = start(Intent().putExtra(SubCategoryFragment.TAXONOMY_ID, "9001"))
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is SubCategoryFragment }
        // For the "list" layout the container gets one child, the RecyclerView read below.
        waitUntil { activity.findViewById<android.view.ViewGroup>(R.id.view_container).childCount == 1 }
        val list = activity.findViewById<android.view.ViewGroup>(R.id.view_container).getChildAt(0) as RecyclerView
        assertEquals(2, list.adapter!!.itemCount)
        // The category's name is the title while it shows; back on the home, the home's title is.
        assertEquals("c9001", activity.getToolbar().title.toString())
        // Back goes through the dispatcher, as a system back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) !is SubCategoryFragment }
        assertEquals(app.getString(R.string.app_name), activity.getToolbar().title.toString())
    }

    @Test
    fun theSyncedHomeTabShowsTheHomePageWithTheSavedCountrysCategories() {
        // The key is given in mixed case, "Jo", as the chooser saves it.
        val activity = homeFromSplash("Jordan", "Jo", "Amman")
        val grid = (tab(activity) as NewHomeFragment).viewBinding.rvMainCategory.adapter as GridAdapter
        waitUntil { grid.data.isNotEmpty() }
        // The seed's categories for this country, in this order.
        assertEquals(listOf("101", "102", "103", "104"), grid.data.map { it.id })
        // In Arabic (the default) the home lays out right to left, as the splash set it.
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
        // The home section shown again from the bottom bar, after More and My ads, opens the home page again.
        val first = tab(activity)
        for (section in listOf(R.id.nav_more, R.id.nav_my_ads, R.id.nav_home)) {
            // Setting selectedItemId runs the bottom bar's selection listener as a tap would.
            activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = section
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The identity check fails if the old home fragment was merely shown again.
        waitUntil { tab(activity).let { it is NewHomeFragment && it !== first } }
    }

    /**
     * Waits for the holder, since a row exists only after the list has laid it out.
     */
    private fun tapRow(list: RecyclerView, row: Int = 0) {
        waitUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachSectionsLeafOpensTheListingOfItsAds() {
        // A leaf's listing finds ads by its name in their title (SUV: the Land Cruiser) or as their category
        // (Accounting: the job in Abu Dhabi; Kuwait's Furniture: the sofa set in Hawalli).
        listOf(Triple(listOf("UAE", "Ae", "Dubai"), 0, "AE-1001"), Triple(listOf("UAE", "Ae", "Abu Dhabi"), 2, "AE-1003"),
            Triple(listOf("Kuwait", "Kw", "Hawalli"), 3, "KW-1004")).forEach { (place, section, serial) ->
            val activity = homeFromSplash(place[0], place[1], place[2])
            // section is the row of the home's category grid: 0 for Dubai, 2 for Abu Dhabi, 3 for
            // Hawalli; tapping it shows that section's leaves in gridRecyclerView.
            tapRow((tab(activity) as NewHomeFragment).viewBinding.rvMainCategory, section)
            waitUntil { activity.findViewById<RecyclerView?>(R.id.gridRecyclerView) != null }
            // The section's leaf opens its listing link, which the router takes.
            tapRow(activity.findViewById(R.id.gridRecyclerView))
            val link = shadowOf(activity).nextStartedActivity
            // Resolved through the package manager, so the link reaches RouterActivity through the
            // manifest's intent filters, not by naming the class.
            assertEquals(RouterActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            // Follows the router to the listing and waits until it lists exactly the expected ad.
            listingOf(link, listOf(serial))
        }
    }

    @Test
    fun aWaseetCtaOpensItsScreen() {
        // The server's default seed is read and its first main CTA given an in-app adpost link for
        // both languages.
        val seed = JsonParser.parseString(File(WaseetServer.DEFAULT_SEED).readText()).asJsonObject
        seed.getAsJsonArray("main_ctas")[0].asJsonObject.run {
            addProperty("external_url_ar", "waseet://adpost/cars"); addProperty("external_url_en", "waseet://adpost/cars")
        }
        server.stop()
        // The server is restarted from the edited seed in a temporary file; its url can change, so
        // the property is set again.
        server = WaseetServer.start(0, File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.toPath())
        System.setProperty(HostSetting.PROPERTY, server.url())
        // Activity checking is on, so the CTA's start must name a real screen.
        shadowOf(app).checkActivities(true)
        val activity = start()
        waitUntil { tab(activity) is NewHomeFragment }
        val slides = activity.findViewById<ViewGroup>(R.id.ctas_view).getChildAt(0) as RecyclerView
        waitUntil { slides.adapter?.itemCount == 1 }
        // Measured and laid out by hand at 1000 by 500 so the holder at position 0 exists for the
        // click.
        slides.measure(0, 0); slides.layout(0, 0, 1000, 500)
        slides.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CreateEditAdActivity::class.java.name, next.component?.className)
        // The create type extra must be the CARS ordinal; -1 stands for a missing extra.
        assertEquals(CreateAdType.CARS.ordinal, next.getIntExtra("create_edit_ad_type_param", -1))
    }

    @Test
    fun aNotificationWithAnExternalLinkOpensTheBrowser() {
        // With activity checking on, the VIEW intent must resolve, hence the browser entry
        // registered below.
        shadowOf(app).checkActivities(true)
        val url = "https://example.com/offer"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // The collapse key "16" is the id the notification is then read back under; "is_external"
        // marks the url as one for the browser.
        Robolectric.buildService(WaseetFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setCollapseKey("16").addData("server", "1").addData("title", "Offer")
                .addData("body", "New offer").addData("url", url).addData("is_external", "true").build())
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(16).contentIntent).savedIntent
        // The splash hands the notification's extras on to the main screen.
        val activity = start(Intent().putExtras(tap.extras!!))
        // Peeking leaves the intent in place, so the wait does not use it up.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The message's url is opened as the VIEW intent's data.
        assertEquals(url, next.dataString)
    }
}

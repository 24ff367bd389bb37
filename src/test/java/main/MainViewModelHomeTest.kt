package main

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.selnerix.waseet.MainApplication
import com.selnerix.waseet.classified.utilities.Utils
import enums.LogBannerTypeNumber
import enums.LogEventType
import kotlinx.coroutines.runBlocking
import network.HostSetting
import network.bodies.LogBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room_database.HomeTabModelDatabase
import room_database.entities.HomeTabModel
import server.WaseetServer

/** The home region of MainViewModel against the local server and Room. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelHomeTest {

    private lateinit var server: WaseetServer
    private lateinit var app: MainApplication
    private lateinit var viewModel: MainViewModel

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        app = RuntimeEnvironment.getApplication() as MainApplication
        Utils.saveCountry(app, "UAE", "الإمارات", "ae", "", "")
        viewModel = MainViewModel(app)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    private fun <T> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun homeTabsComeFromRoom() {
        val tab = HomeTabModel().apply { id = "1"; enName = "Home page"; arName = "الرئيسية"; order = "1"; tabAction = "home"; mIsHome = "1" }
        val commercial = HomeTabModel().apply { id = "2"; enName = "Directory"; arName = "دليل"; order = "2"; tabAction = "commercial_ads"; mIsHome = "0" }
        runBlocking {
            HomeTabModelDatabase.getInstance(app).homeTabModelDao().run { deleteAllHomeTabsModel(); insertAllHomeTabsModel(listOf(tab, commercial)) }
        }
        viewModel.loadHomeTabs()
        val tabs = waitFor { viewModel.homeTabLiveData.value }
        assertEquals(listOf("Home page", "Directory"), tabs.sortedBy { it.order }.map { it.enName })
        assertTrue(tabs.single { it.id == "2" }.isCommercialAds)
    }

    @Test
    fun commercialGridGetsCategoriesThenPagesOfTheSameOrder() {
        viewModel.getCommercailCategoriesData()
        assertEquals(listOf("restaurants", "clinics"), waitFor { viewModel.commercialAdsCategoriesLiveData.value }.map { it.slug })

        viewModel.getCommercialAdsByCategoryName("restaurants", 1, false, 42L)
        val first = waitFor { viewModel.commercialAdsLiveData.value }
        assertEquals(12, first.count)
        assertEquals(10, first.records.size)
        assertEquals(false, viewModel.loadMore.value)

        viewModel.getCommercialAdsByCategoryName("restaurants", 2, true, 42L)
        val second = waitFor { viewModel.commercialAdsLiveData.value?.takeIf { it !== first } }
        assertEquals(false, viewModel.removeAdapterData.value)
        assertNull(viewModel.loadMore.value)
        assertEquals(12, (first.records + second.records).map { it.entity_id }.toSet().size)
    }

    @Test
    fun aViewIsLoggedOnceAndAClickEachTime() {
        fun log(type: String) = LogBody(type, LogBannerTypeNumber.COMMERCIAL_ADS.value, "", "1", "", "5.0.4", "android", "agent",
            "127.0.0.1", "ae", "0", "0", "3001", "Restaurant 1", "device", "1", "71")
        viewModel.sendClickLogAction(log(LogEventType.VIEW.value))
        viewModel.sendClickLogAction(log(LogEventType.VIEW.value))
        viewModel.sendClickLogAction(log(LogEventType.CLICK.value))
        val logs = waitFor { server.bannerLogs().takeIf { it.size >= 2 } }
        Thread.sleep(200)
        assertEquals(2, server.bannerLogs().size)
        assertTrue(logs.all { it.contains("\"banner_id\":\"3001\"") })
    }

    @Test
    fun keywordSearchShowsTheCountrysMatchingAds() {
        viewModel.searchAds("toyota")
        val results = waitFor { viewModel.searchResultsLiveData.value }
        assertEquals(1, results.size)
        assertTrue(viewModel.adResultAvailable.get())
        assertEquals(false, viewModel.loadingAds.get())
    }
}

/*
 * Seeds Room with two home tabs, the home page and one whose action is daleel, starts MainActivity
 * and selects the second tab. The selection must start DalelActivity with Utils.getDaleelURL as
 * its URL extra, that screen's WebView must load the same URL, and the tab bar must fall back to
 * position 0. The test is skipped when the data-binding mapper class is missing.
 */
package main

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.google.android.material.tabs.TabLayout
import com.selnerix.waseet.MainApplication
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.DalelActivity
import com.selnerix.waseet.classified.utilities.Utils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import room_database.HomeTabModelDatabase
import room_database.entities.HomeTabModel

/** A home tab that is neither the home page nor the directory opens the Daleel site in the web screen. */
@RunWith(RobolectricTestRunner::class)
class DaleelTabTest {

    @Test
    fun daleelTabOpensTheDaleelSiteInTheWebScreen() {
        // assumeTrue skips the test instead of failing it when the generated mapper class is
        // absent.
        assumeTrue(runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess)
        val app = RuntimeEnvironment.getApplication() as MainApplication
        Utils.saveCountry(app, "UAE", "الإمارات", "ae", "", "")
        val home = HomeTabModel().apply { id = "1"; enName = "Home page"; arName = "الرئيسية"; order = "1"; tabAction = "home"; mIsHome = "1" }
        val daleel = HomeTabModel().apply { id = "3"; enName = "Daleel"; arName = "دليل"; order = "3"; tabAction = "daleel"; mIsHome = "0" }
        runBlocking {
            // Deleting first leaves exactly these two tabs, which the wait for a tab count of 2
            // relies on.
            HomeTabModelDatabase.getInstance(app).homeTabModelDao().run { deleteAllHomeTabsModel(); insertAllHomeTabsModel(listOf(home, daleel)) }
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val end = System.currentTimeMillis() + 5000
        // Polls for at most 5 s until the stored tabs are shown; a timeout here surfaces as a
        // failure at getTabAt below.
        while (activity.findViewById<TabLayout?>(R.id.tab_layout)?.tabCount != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Runs the selection listener's work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DalelActivity::class.java.name, started.component?.className)
        assertEquals(Utils.getDaleelURL(activity), started.getStringExtra(DalelActivity.URL))
        // The web screen is built from the very intent the tab started, so it gets the same URL
        // extra.
        val web = Robolectric.buildActivity(DalelActivity::class.java, started).setup().get().findViewById<WebView>(R.id.webView)
        assertEquals(Utils.getDaleelURL(activity), shadowOf(web).lastLoadedUrl)
        // The tab bar returns to the first tab after opening the web screen.
        assertEquals(0, activity.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
    }
}

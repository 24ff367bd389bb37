/*
 * Tests the old my-ads list on the main screen against a local WaseetServer: the user's two ads
 * are listed, deleting one removes it on the server and from the list, and publishing an
 * unpublished ad turns it on. open() builds MainActivity, swaps MyAdsFragment into its container
 * and waits for the adapter to hold rows. press() triggers a row's action and confirms it in the
 * dialog. This file's waitFor runs the main looper before every check and throws after five
 * seconds, unlike the looser version in the wizard tests.
 */
package com.selnerix.waseet.classified.postold

import android.content.DialogInterface
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.AdActionEnum
import com.selnerix.waseet.classified.fragment.MyAdsFragment
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import main.MainActivity
import network.HostSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.WaseetServer
import java.net.URL

/** The old my-ads list on the main screen: the user's ads from the server, delete and publish again. */
@RunWith(RobolectricTestRunner::class)
class OldMyAdsTest {

    private lateinit var server: WaseetServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The user whose ads the server lists, and part of the unpublish URL.
     */
    private val user = "971500000001"

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        Utils.saveCountry(app, "UAE", "UAE", "ae", "", "")
        Utils.saveUserProfile(app, UserData().apply { id = user; firstName = "Demo" })
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    /**
     * Runs queued main-looper tasks, then checks, then sleeps 50 ms, for up to 5000 ms; it fails
     * the test if the check never passes.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** The main screen showing the old my-ads list, once the server's answer is in. */
    private fun open(): MyAdsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs what the activity posted during setup before its container is replaced.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = MyAdsFragment()
        // commitNow attaches the fragment at once, so its view exists before the wait starts.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        // The list fills from the server's answer asynchronously.
        waitFor { fragment.myAdsAdapter.count > 0 }
        return fragment
    }

    private fun titles(fragment: MyAdsFragment): List<String> {
        val list = fragment.requireView().findViewById<ListView>(R.id.my_ads_list)
        // Each row is built through the adapter's getView, with no recycled view and the list as
        // parent, and its title is read from the row.
        return (0 until fragment.myAdsAdapter.count).map {
            fragment.myAdsAdapter.getView(it, null, list).findViewById<TextView>(R.id.contentTxt_my_ads).text.toString()
        }
    }

    /**
     * A row's action as its button reports it (the adapter renumbers the buttons with the row), then
     * Yes in the confirmation.
     */
    private fun press(fragment: MyAdsFragment, row: Int, action: AdActionEnum) {
        // The row index comes from the titles, so the tests do not depend on the server's order.
        fragment.onAdActionsClicked(row, action)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun listShowsTheUsersAds() {
        val fragment = open()
        // Both ads, in the order the server returns them.
        assertEquals(listOf("Toyota Land Cruiser 2018", "Two bedroom flat for rent"), titles(fragment))
    }

    @Test
    fun deleteRemovesTheAdOnTheServer() {
        val fragment = open()
        press(fragment, titles(fragment).indexOf("Toyota Land Cruiser 2018"), AdActionEnum.DELETE)
        // Waits for both the server and the adapter, because the list drops the row only after the
        // server's answer.
        waitFor { server.ad("1001") == null && fragment.myAdsAdapter.count == 1 }
        assertEquals(listOf("Two bedroom flat for rent"), titles(fragment))
        assertNull(server.ad("1001"))
    }

    @Test
    fun publishingAnUnpublishedAdReachesTheServer() {
        // Unpublishes ad 1002 directly on the server first, so publishing it has something to
        // change.
        URL(server.url() + "/en/mobile_apiv6/user_actions/$user/1002/unpublish").readText()
        val fragment = open()
        press(fragment, titles(fragment).indexOf("Two bedroom flat for rent"), AdActionEnum.PUBLISH)
        waitFor { server.ad("1002")!!.contains("\"enabled\":true") }
        // Publishing also marks the ad free.
        assertTrue(server.ad("1002")!!.contains("\"ad_status\":\"free\""))
    }
}

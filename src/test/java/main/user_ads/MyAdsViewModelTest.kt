/*
 * Tests MyAdsViewModel and the My ads screen against a fresh WaseetServer, with a saved profile
 * for user 971500000001 and UAE as the country. The view-model test unpublishes, reposts and
 * deletes in turn, waiting after each step for submitActionStatus and then reading the ad's state
 * from the server. The screen tests build MyAdsScreen and press row buttons. They check the
 * started intents, the effect of a confirmed delete on both the server and the list, navigation to
 * PaymentOptionsFragment, and the no-network dialog after the server is stopped.
 */
package main.user_ads

import host.waitFor
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import newAd.NewAdActivity
import newAd.paymentoptions.PaymentOptionsFragment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import payment.PaymentActivity
import server.WaseetServer

/** My ads lists the signed-in user's ads; its actions reach the local server as the signed-in owner of ads AE-1001 and AE-1002. */
@RunWith(RobolectricTestRunner::class)
class MyAdsViewModelTest {

    private lateinit var server: WaseetServer
    private lateinit var viewModel: MyAdsViewModel

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        val app = RuntimeEnvironment.getApplication()
        Utils.saveUserProfile(app, UserData().apply { setId("971500000001") })
        Utils.saveCountry(app, "UAE", "الإمارات", "ae", "", "")
        // With checkActivities on, starting an intent that matches no declared activity throws, so
        // the Edit and Make sticky intents must resolve.
        shadowOf(app).checkActivities(true)
        viewModel = MyAdsViewModel(app)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    /**
     * Spins the main looper until submitActionStatus is set or 10 s pass, then asserts success. It
     * resets the status to null so the next action's answer is not confused with this one.
     */
    private fun waitForAnswer() {
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.submitActionStatus.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // On timeout the value is still null and the !! fails the test.
        assertTrue(viewModel.submitActionStatus.value!!.isSuccess())
        viewModel.submitActionStatus.value = null
    }

    /**
     * Reads the "enabled" flag from the ad's JSON as the server holds it.
     */
    private fun enabled(serial: String) = JsonParser.parseString(server.ad(serial)).asJsonObject.get("enabled").asBoolean

    @Test
    fun unpublishRepostAndDeleteReachTheServer() {
        viewModel.unPublishMyAdsItem("AE-1001")
        waitForAnswer()
        assertFalse(enabled("AE-1001"))

        viewModel.repostMyAdsItem("AE-1001")
        waitForAnswer()
        assertTrue(enabled("AE-1001"))

        // The delete call takes an Activity; one built but not started is enough here.
        viewModel.deleteMyAdsItem("AE-1002", org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).get())
        waitForAnswer()
        // server.ad gives null once the ad is gone.
        assertNull(server.ad("AE-1002"))
    }

    @Test
    fun rowButtonsEditMakeStickyDeleteAndRepostTheSeedAdsInArabic() {
        // Arabic makes the press checks prove the buttons show words in that language as well.
        val screen = MyAdsScreen("ar")
        assertTrue("the list has no height", screen.fragment.viewBinding.userAdsRecyclerView.height > 0)
        val started = shadowOf(screen.activity)
        screen.press("AE-1001", R.id.EditPostAction)
        waitFor { started.peekNextStartedActivity() != null }
        started.nextStartedActivity.let {
            assertEquals(NewAdActivity::class.java.name, it.component!!.className)
            // The edit extra carries the numeric part of the serial, without the "AE-" prefix.
            assertEquals("1001", it.getStringExtra("edit_ad_id_param"))
        }

        screen.press("AE-1001", R.id.makeSticky)
        waitFor { started.peekNextStartedActivity() != null }
        started.nextStartedActivity.let {
            assertEquals(PaymentActivity::class.java.name, it.component!!.className)
            assertEquals("make_sticky", it.getStringExtra("action"))
        }

        screen.press("AE-1002", R.id.deleteAction)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for both the server-side deletion and the list refresh, so only AE-1001 remains.
        waitFor { server.ad("AE-1002") == null && screen.fragment.userAdsAdapter.data.map { it.serial_number } == listOf("AE-1001") }

        // A free category offers its placements before the repost.
        screen.press("AE-1001", R.id.repostAction)
        waitFor { screen.activity.supportFragmentManager.findFragmentById(R.id.container) is PaymentOptionsFragment }
    }

    @Test
    fun repostWithTheServerUnreachableWarnsOfNoInternet() {
        val screen = MyAdsScreen()
        // The server is stopped only after the screen has loaded its list, so only the repost call
        // fails.
        server.stop()
        screen.press("AE-1001", R.id.repostAction)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The latest alert's title must be the no-network title string.
        assertEquals(screen.activity.getString(R.string.error_no_net_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}

/*
 * Drives PaymentActivity against a default-seeded local server, both for a sticky placement of ad
 * 1001 and for a paid-category repost of AE-1002. pay() launches the screen with its extras, waits
 * for the payment methods, picks the first, presses pay and waits for a final SUCCESS or FAILED.
 * Outcomes are checked on the activity and on the paid flag the server holds for the ad. Unless a
 * test calls settleInvoicesAs first, the payment ends FAILED.
 */
package payment

import host.waitFor
import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import main.user_ads.MyAdsScreen
import payment.models.PaymentStatus
import server.WaseetServer
import server.settleInvoicesAs

/** Paying for a sticky placement of ad 1001 through the payment screen, against the local server. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    private lateinit var server: WaseetServer

    @Before
    fun setUp() {
        // No seed path is given, so the server starts from its default data.
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        Utils.saveCountry(context, "UAE", "الإمارات", "ae", "", "")
        Utils.saveUserProfile(context, UserData().apply { setId("971500000001") })
        shadowOf(context).checkActivities(true)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    /**
     * The default intent carries the extras a sticky placement passes. The repost test passes the
     * intent My ads started instead, so the same steps run with its extras.
     */
    private fun pay(intent: Intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
        .putExtra("nodeId", "1001").putExtra("action", "make_sticky").putExtra("sticky", true)
        .putExtra("price", "50").putExtra("period", "7").putExtra("landing", "<b>Featured ad</b>")): PaymentActivity {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.paymentMethods.value != null }
        // Picks the first method through the listener the method list calls, as a tap would.
        activity.onListFragmentInteraction(0, activity.viewModel.paymentMethods.value!![0])
        activity.viewBinding.btPay.performClick()
        // Either final status ends the wait; each test then asserts which one it got.
        waitFor { activity.viewModel.paymentStatus.value.let { it == PaymentStatus.SUCCESS || it == PaymentStatus.FAILED } }
        return activity
    }

    private fun paidFlag(id: String = "1001") = JsonParser.parseString(server.ad(id)).asJsonObject.get("paid").asString

    @Test
    fun paymentEndsUnpaidAndTheAdStaysUnpaid() {
        val activity = pay()
        assertEquals(PaymentStatus.FAILED, activity.viewModel.paymentStatus.value)
        // On FAILED the screen stays open instead of finishing.
        assertFalse(activity.isFinishing)
        assertEquals("0", paidFlag())
    }

    @Test
    fun gatewaySetToPaidByTheTestMarksTheAdPaid() {
        // The server settles invoices with this status, which the app takes as paid. The status
        // becomes SUCCESS, the activity returns RESULT_OK and the ad's paid flag becomes 1.
        server.settleInvoicesAs { "Succss" }
        val activity = pay()
        assertEquals(PaymentStatus.SUCCESS, activity.viewModel.paymentStatus.value)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("1", paidFlag())
    }

    @Test
    fun paidCategoryRepostOpensPaymentWhichEndsUnpaid() {
        val screen = MyAdsScreen()
        screen.press("AE-1002", com.selnerix.waseet.R.id.repostAction)
        // peek leaves the intent in place, so nextStartedActivity below can still take it.
        waitFor { shadowOf(screen.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(screen.activity).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, intent.component!!.className)
        assertEquals("repost", intent.getStringExtra("action"))
        assertEquals(PaymentStatus.FAILED, pay(intent).viewModel.paymentStatus.value)
        assertEquals("0", paidFlag("1002"))
    }
}

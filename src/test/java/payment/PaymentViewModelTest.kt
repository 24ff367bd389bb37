/*
 * Tests the same sticky payment for ad 1001 on PaymentViewModel alone, without the screen, against
 * a default-seeded local server. pay() sets the fields the screen would take from its intent, then
 * calls start, loads the methods, picks the first and pays. It then waits for SUCCESS or FAILED,
 * and results are checked on the view model and on the server's paid flag.
 */
package payment

import host.waitFor
import android.app.Application
import com.google.gson.JsonParser
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.models.PaymentStatus
import server.WaseetServer
import server.settleInvoicesAs

/**
 * Paying for a sticky placement of ad 1001 the way the payment screen drives it, against the local
 * server (the screen itself is tested in src/test/after-merge, once the binding mappers build).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {

    private lateinit var server: WaseetServer

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        Utils.saveCountry(context, "UAE", "الإمارات", "ae", "", "")
        Utils.saveUserProfile(context, UserData().apply { setId("971500000001") })
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    /**
     * Fields are set before start(). A method is chosen only after the methods arrive, because
     * selectedMethod takes an entry from that list.
     */
    private fun pay(): PaymentViewModel {
        val viewModel = PaymentViewModel(RuntimeEnvironment.getApplication() as Application)
        viewModel.nodeId = "1001"
        viewModel.action = "make_sticky"
        viewModel.price = "50"
        viewModel.start()
        viewModel.loadPaymentMethods()
        waitFor { viewModel.paymentMethods.value != null }
        viewModel.selectedMethod = viewModel.paymentMethods.value!![0]
        viewModel.pay()
        waitFor { viewModel.paymentStatus.value.let { it == PaymentStatus.SUCCESS || it == PaymentStatus.FAILED } }
        return viewModel
    }

    private fun paidFlag() = JsonParser.parseString(server.ad("1001")).asJsonObject.get("paid").asString

    @Test
    fun paymentEndsUnpaidAndTheAdStaysUnpaid() {
        // With settlement left at the server default, the status is FAILED and the ad's paid flag
        // stays "0".
        assertEquals(PaymentStatus.FAILED, pay().paymentStatus.value)
        assertEquals("0", paidFlag())
    }

    @Test
    fun gatewaySetToPaidByTheTestMarksTheAdPaid() {
        // With settlement answering with this status, both the payment result's paid and the
        // server's flag read "1".
        server.settleInvoicesAs { "Succss" }
        val viewModel = pay()
        assertEquals(PaymentStatus.SUCCESS, viewModel.paymentStatus.value)
        assertEquals("1", viewModel.paymentResult.value!!.paid)
        assertEquals("1", paidFlag())
    }
}

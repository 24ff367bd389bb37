package newAd.paymentoptions

import host.waitFor
import android.content.Context
import org.robolectric.RuntimeEnvironment
import network.HostSetting
import newAd.paymentoptions.presentation.NoAvailableSlotsPresenter
import newAd.paymentoptions.presentation.PaymentOptionValidationPresenter
import newAd.paymentoptions.view.DoubleCheckListener
import newAd.paymentoptions.view.NoAvailableSlotsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WaseetServer
import java.nio.file.Files
import java.nio.file.Paths

/** With every sticky slot taken, the sticky check answers "not available" and the wait-list keeps the phone. */
@RunWith(RobolectricTestRunner::class)
class StickyWaitListTest {

    private lateinit var server: WaseetServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val seed = Files.createTempFile("seed", ".json")
        Files.write(seed, String(Files.readAllBytes(Paths.get(WaseetServer.DEFAULT_SEED)))
            .replace("\"sticky_slots\": 3", "\"sticky_slots\": 0").toByteArray())
        server = WaseetServer.start(0, seed)
        System.setProperty(HostSetting.PROPERTY, server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    @Test
    fun noStickySlotThenThePhoneReachesTheWaitList() {
        var answer: ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse? = null
        PaymentOptionValidationPresenter(context, object : DoubleCheckListener {
            override fun doubleCheckSticky(choosePaymentOptionsResponse: ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse) {
                answer = choosePaymentOptionsResponse
            }
            override fun doubleCheckFree(choosePaymentOptionsResponse: ChoosePaymentOptionsResults.ChoosePaymentOptionsResponse) {}
            override fun onError(message: String) {}
        }).doubleCheckAvailableSlotsSticky("1001", "2")
        waitFor { answer != null }
        assertFalse(answer!!.items.available)

        var sent: String? = null
        NoAvailableSlotsPresenter(context, object : NoAvailableSlotsView {
            override fun onHeaderReceived(header: String) {}
            override fun onError(exception: Exception) {}
            override fun onDataSentSuccessfully(successMessage: String) { sent = "ok" }
            override fun onDataSentError(errorMessage: String) { sent = "error" }
        }).sendUserData("501234567", "971500000001", "12")
        waitFor { sent != null }
        assertEquals("ok", sent)
        assertTrue(server.stickyLeads().single().contains("501234567"))
    }
}

/*
 * Each test starts a local WaseetServer on a free port and points HostSetting at it through a
 * system property, which is cleared again afterwards. The test selects a country, asks the view
 * model for banner 901 and polls until the details arrive. It then checks the image URL, the
 * loading flag and the dial intent built by onCallClicked.
 */
package banner

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.selnerix.waseet.MainApplication
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WaseetServer

/** A banner's details come from the server by id; its call action dials the banner's number. */
@RunWith(RobolectricTestRunner::class)
class BannerViewViewModelTest {

    private lateinit var server: WaseetServer

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; url() gives the address actually bound.
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps later tests from reaching a server that has been stopped.
        System.clearProperty(HostSetting.PROPERTY)
    }

    @Test
    fun bannerDetailsLoadAndCallDialsItsNumber() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // A selected country, with key ae, is saved before the banner is asked for.
        Utils.saveCountry(app, "UAE", "الإمارات", "ae", "", "")
        val viewModel = BannerViewViewModel(app)
        viewModel.loadBanner("901")
        val end = System.currentTimeMillis() + 5000
        // bannerDetails becomes non-null once the reply is in. The main looper is idled so values
        // posted to it are delivered, for up to five seconds.
        while (viewModel.bannerDetails.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("/images/banner901.jpg", viewModel.bannerImageUrl.get())
        assertFalse(viewModel.loading.get())
        viewModel.onCallClicked()
        val dial = viewModel.openIntent.value!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dialled number ends in the banner id 901, as the image path above does.
        assertEquals("tel:971500000901", dial.dataString)
    }
}

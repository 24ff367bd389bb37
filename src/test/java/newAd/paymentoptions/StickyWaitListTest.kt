/*
 * Runs the sticky wait-list flow against a local server whose seed leaves no sticky slots. From My
 * ads, reposting AE-1001 and choosing sticky leads to the no-slots screen. setUp copies the
 * default seed to a temporary file with the slot count changed before starting the server, and
 * points the app at it through HostSetting.PROPERTY, which tearDown clears. The two tests differ
 * only in whether the stored profile carries a phone.
 */
package newAd.paymentoptions

import host.assertShown
import host.waitFor
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.model.UserData
import com.selnerix.waseet.classified.utilities.Utils
import main.MainActivity
import main.user_ads.MyAdsScreen
import org.robolectric.RuntimeEnvironment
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
import java.nio.file.Files
import java.nio.file.Paths

/** With every sticky slot taken, the sticky check answers "not available" and the wait-list keeps the phone. */
@RunWith(RobolectricTestRunner::class)
class StickyWaitListTest {

    private lateinit var server: WaseetServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The replace needs the seed to contain the exact text "sticky_slots": 3. The copy then
        // offers 0 slots, while the default seed file stays untouched.
        val seed = Files.createTempFile("seed", ".json")
        Files.write(seed, String(Files.readAllBytes(Paths.get(WaseetServer.DEFAULT_SEED)))
            .replace("\"sticky_slots\": 3", "\"sticky_slots\": 0").toByteArray())
        server = WaseetServer.start(0, seed)
        System.setProperty(HostSetting.PROPERTY, server.url())
        // A phone is saved alongside the id; the first test expects the wait-list to be prefilled
        // from it.
        Utils.saveUserProfile(context, UserData().apply { id = "971500000001"; phone = "971500000001" })
        Utils.saveCountry(context, "UAE", "الإمارات", "ae", "", "")
        shadowOf(context).checkActivities(true)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    @Test
    fun repostAsStickyFromMyAdsWithNoSlotLeavesThePhoneUnderTheAdsCategory() {
        val activity = openTheWaitListFromARepost()

        val send = activity.findViewById<TextView>(R.id.tv_send_my_number)
        // Send is enabled only once the field holds a number, so the wait covers the prefill.
        waitFor { send.isEnabled }
        assertShown(activity, R.id.et_leave_phone_number, R.id.tv_send_my_number)
        // Shown as 500000001, which is the saved 971500000001 without its leading 971.
        assertEquals("500000001", activity.findViewById<TextView>(R.id.et_leave_phone_number).text.toString())
        send.performClick()
        waitFor { server.stickyLeads().isNotEmpty() }
        val lead = JsonParser.parseString(server.stickyLeads().single()).asJsonObject
        // The lead must carry the last taxonomy id of AE-1001 as the server stores it, together
        // with the user id and the phone as shown.
        val category = JsonParser.parseString(server.ad("AE-1001")).asJsonObject.getAsJsonArray("taxonomy_id").last().asString
        assertEquals(listOf("500000001", "971500000001", category),
            listOf("phone", "user_name", "taxonomy_id").map { lead.get(it).asString })
    }

    @Test
    fun withNoSavedPhoneTheWaitListAsksForANumber() {
        // Replaces setUp's profile with one that has no phone. The field then stays empty, shows
        // the phone error and keeps send disabled.
        Utils.saveUserProfile(context, UserData().apply { id = "971500000001" })
        val activity = openTheWaitListFromARepost()

        val phone = activity.findViewById<TextInputLayout>(R.id.textInputLayout)
        waitFor { phone.error?.toString() == activity.getString(R.string.phone_number_error) }
        assertEquals("", activity.findViewById<TextView>(R.id.et_leave_phone_number).text.toString())
        assertFalse(activity.findViewById<TextView>(R.id.tv_send_my_number).isEnabled)
    }

    /**
     * The path both tests share: My ads' repost on AE-1001, then the sticky option, waiting at
     * each screen change. It returns the hosting MainActivity.
     */
    private fun openTheWaitListFromARepost(): MainActivity {
        val screen = MyAdsScreen()
        val activity = screen.activity
        screen.press("AE-1001", R.id.repostAction)
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is PaymentOptionsFragment }
        activity.findViewById<PaymentOptionsCustomView>(R.id.pocv_sticky).selectButton.performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is NoAvailableSlotsFragment }
        return activity
    }
}

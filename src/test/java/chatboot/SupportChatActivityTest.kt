/*
 * The first test saves Kuwait as the country, starts the support screen and waits for the phone
 * and email the server returns for it. The second sets the chat hours from 9:00 to 17:30 through
 * Utils. It then checks SupportChatActivity.isChatOpen for a Monday inside those hours, after
 * them, and inside them again once Monday is switched off.
 */
package chatboot

import android.os.Looper
import android.widget.TextView
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.utilities.Utils
import network.HostSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WaseetServer
import java.util.Calendar

/** The support screen shows the selected country's contacts; the chat is open only on the set days and hours. */
@RunWith(RobolectricTestRunner::class)
class SupportChatActivityTest {

    private lateinit var server: WaseetServer

    @Before
    fun setUp() {
        server = WaseetServer.start(0)
        System.setProperty(HostSetting.PROPERTY, server.url())
        // Every test here starts with Kuwait, key kw, as the selected country.
        Utils.saveCountry(RuntimeEnvironment.getApplication(), "Kuwait", "Kuwait", "kw", "h", "1")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(HostSetting.PROPERTY)
    }

    @Test
    fun showsTheCountrysContacts() {
        val activity = Robolectric.buildActivity(SupportChatActivity::class.java).setup().get()
        val phone = activity.findViewById<TextView>(R.id.phoneNumber)
        val end = System.currentTimeMillis() + 5000
        // The phone number appears only once the contacts reply arrives, so the test polls for up
        // to five seconds, idling the main looper.
        while (phone.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("+96522000000", phone.text.toString())
        assertEquals("support@kw.example", activity.findViewById<TextView>(R.id.email).text.toString())
    }

    @Test
    fun chatOpensOnTheSetDaysAndHours() {
        Utils.setChatEnabledFromHourAndMinute(9, 0)
        Utils.setChatEnabledToHourAndMinute(17, 30)
        // The calendar is set to a Monday at 10:00, inside the 9:00 to 17:30 window.
        val monday = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 1, 10, 0) }
        assertTrue(SupportChatActivity.isChatOpen(monday))
        // 18:00 is past the 17:30 end, so the chat is closed.
        monday.set(Calendar.HOUR_OF_DAY, 18)
        assertFalse(SupportChatActivity.isChatOpen(monday))
        monday.set(Calendar.HOUR_OF_DAY, 10)
        // With Monday switched off, 10:00 is closed too, so the day check applies on its own,
        // beside the hours.
        Utils.setChatEnabledForDay(false, "monday")
        assertFalse(SupportChatActivity.isChatOpen(monday))
    }
}

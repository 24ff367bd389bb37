/*
 * Runs the app's countries sync and waits for it, then opens the country screen. It checks that
 * the toolbar comes first and that the cover flow, country name and city list are shown, then taps
 * the first city. The saved country key, the saved city key and the next started activity are read
 * back through Utils and Robolectric's shadow.
 */
package com.selnerix.waseet.classified.activity

import android.widget.ListView
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.firebase_center.FirebaseCenter
import com.selnerix.waseet.classified.utilities.Utils
import host.assertShown
import host.assertToolbarFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room_database.DBCountryDatabase

/** Tapping a city saves the shown country and that city, then restarts through the splash. */
@RunWith(RobolectricTestRunner::class)
class CountryActivityTest {

    @Test
    fun countryAndCitySaved() {
        // Countries in Room come from the countries sync, run here the way the app runs it.
        var synced = false
        // The callback's second argument reports completion; the loop below runs until it is true.
        FirebaseCenter.getInstance().forceSyncCountries { _, done -> synced = done }
        val end = System.currentTimeMillis() + 10000
        // Polls for up to ten seconds, idling the main looper every 20 ms so callbacks the sync
        // posts there can run. A sync that never finishes falls through to the screen with
        // whatever Room holds.
        while (!synced && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        val activity = Robolectric.buildActivity(CountryActivity::class.java).setup().get()
        // The key is looked up as Kw, and the assertion below compares in lower case, so the
        // stored casing does not matter there.
        val country = DBCountryDatabase.getInstance(activity).findAllDBCountries()!!.first { it!!.key == "Kw" }!!
        val list = activity.findViewById<ListView>(R.id.city_list)
        assertToolbarFirst(activity)
        assertShown(activity, R.id.coverflow, R.id.country_name, R.id.city_list)
        // A first row with nonzero height shows the list was laid out, not just filled.
        assertTrue(list.getChildAt(0).height > 0)
        list.performItemClick(null, 0, 0)

        assertEquals("kw", Utils.getCountryKey().lowercase())
        assertEquals(country.cities[0].key, Utils.getCityKey())
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

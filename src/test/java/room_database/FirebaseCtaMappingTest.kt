/*
 * Two tests write a small JSON tree to a temporary file and point the realtime database at it
 * through a system property. Each test reads one node with a single-value listener and checks how
 * DataSnapshot.getValue fills the entity classes. The answer arrives on the main looper, so each
 * test idles that looper in a polling loop until the result is set or five seconds pass. The
 * finally block clears the property and deletes the file, so the next test reads only its own
 * data.
 */
package room_database

import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room_database.entities.HomeTabModel
import room_database.entities.CTACountry
import java.io.File

/**
 * The Realtime Database stand-in reads the JSON tree the setting points at and maps a node onto the
 * project's CTA entities: nested objects, a JSON array as a list, unknown keys skipped; the answer comes
 * on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseCtaMappingTest {

    @Test
    fun ctaCountryNodeMapsOntoTheEntity() {
        val json = File.createTempFile("firebase", ".json")
        json.writeText(
            """{"cta": {"jo": {"countryName": "jo", "list": [
                 {"cityName": "amman", "ctaModel": {"cta_en": "Post now", "title_en": "Post your ad", "promo": 1}},
                 {"cityName": "irbid", "ctaModel": {"cta_en": "Browse", "title_en": "Browse cars"}}]}}}"""
        )
        System.setProperty(FirebaseDatabase.SOURCE_PROPERTY, json.path)
        try {
            var country: CTACountry? = null
            FirebaseDatabase.getInstance().getReference("cta").child("jo")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // The callback hands its result out through this captured var, and the
                        // polling loop below reads it.
                        country = snapshot.getValue(CTACountry::class.java)
                    }

                    override fun onCancelled(error: DatabaseError) = fail(error.message)
                })
            val deadline = System.currentTimeMillis() + 5000
            // Under Robolectric the main looper does not run by itself, so the callback fires only
            // when idle() is called. The loop stops as soon as the value is set or after 5000 ms.
            while (country == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }

            // If the deadline passed with no answer, the !! throws here, so the test fails with a
            // NullPointerException rather than a timeout message.
            val read = country!!
            assertEquals("jo", read.countryName)
            assertEquals(listOf("amman", "irbid"), read.list.map { it.cityName })
            assertEquals("Post your ad", read.list[0].ctaModel.title_en)
            assertEquals("Browse", read.list[1].ctaModel.cta_en)
            // The irbid entry's ctaModel has no url_en in the JSON, so that field stays null and
            // the mapping does not fail.
            assertNull(read.list[1].ctaModel.url_en)
        } finally {
            System.clearProperty(FirebaseDatabase.SOURCE_PROPERTY)
            json.delete()
        }
    }

    @Test
    fun propertyNamesMapAndExcludedPropertiesAreLeftOut() {
        val json = File.createTempFile("firebase", ".json")
        // The JSON keys tab_name, en_tab_name, tab_action and is_homepage differ from the Kotlin
        // names checked below (arName, enName, isCommercialAds, isHome). The extra title key must
        // be left out of the mapping.
        json.writeText("""{"tabs": {"t1": {"id": "t1", "tab_name": "الرئيسية", "en_tab_name": "Home", "tab_action": " commercial_ads ",
            "is_homepage": "1", "title": "not a field"}}}""")
        System.setProperty(FirebaseDatabase.SOURCE_PROPERTY, json.path)
        try {
            var tab: HomeTabModel? = null
            // Unlike the first test, the path is given as one slash-separated string rather than
            // through child().
            FirebaseDatabase.getInstance().getReference("tabs/t1").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    tab = snapshot.getValue(HomeTabModel::class.java)
                }

                override fun onCancelled(error: DatabaseError) = fail(error.message)
            })
            val deadline = System.currentTimeMillis() + 5000
            while (tab == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val read = tab!!
            assertEquals("Home", read.enName)
            assertEquals("الرئيسية", read.arName)
            // tab_action is " commercial_ads " with surrounding spaces, and the test still expects
            // isCommercialAds to be true.
            assertEquals(true, read.isCommercialAds)
            // is_homepage is the string "1", and the test expects isHome to read it as true.
            assertEquals(true, read.isHome)
        } finally {
            System.clearProperty(FirebaseDatabase.SOURCE_PROPERTY)
            json.delete()
        }
    }
}

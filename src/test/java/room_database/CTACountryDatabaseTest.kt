/*
 * Checks that a CTACountry stored in an in-memory CTACountryDatabase comes back from a raw query
 * by country name, with its nested city and call-to-action texts. It also checks that an unknown
 * name yields null. The database is built inside the test and closed at its end, so nothing
 * carries over.
 */
package room_database

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import room_database.entities.CTACity
import room_database.entities.CTACountry
import room_database.entities.CTAModel

/**
 * Runs with the plain framework Application rather than the one the manifest names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CTACountryDatabaseTest {

    @Test
    fun storedCountryIsFoundWithItsCities() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CTACountryDatabase::class.java).build()
        val country = CTACountry().apply {
            countryName = "kw"
            list = listOf(CTACity().apply {
                cityName = "hawalli"
                ctaModel = CTAModel().apply { cta_en = "Call"; title_en = "Offer" }
            })
        }
        db.ctaCountryDao().insertAllCTACountries(listOf(country))

        // The name is bound through the ? placeholder. The whole country returns, with its list
        // holding hawalli and that city's offer title.
        val found = db.findCTACountry(SimpleSQLiteQuery("SELECT * FROM CTACountry WHERE countryName = ?", arrayOf("kw")))
        assertEquals("hawalli", found!!.list[0].cityName)
        assertEquals("Offer", found.list[0].ctaModel.title_en)
        // jo was never stored, so this lookup must return null rather than throw.
        assertNull(db.findCTACountry(SimpleSQLiteQuery("SELECT * FROM CTACountry WHERE countryName = ?", arrayOf("jo"))))
        db.close()
    }
}

/*
 * Stores one DBCountry holding a nested DBCity list in an in-memory database built for this test,
 * then looks it up by key through a raw SQL query and checks that the city and the boolean flag
 * come back. It then deletes all countries and checks that the same query finds nothing.
 * Main-thread queries are allowed because the DAO and lookups run directly inside runBlocking.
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
import room_database.entities.DBCity
import room_database.entities.DBCountry

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DBCountryDatabaseTest {

    @Test
    fun storedCountryIsFoundByKeyWithItsCities() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DBCountryDatabase::class.java)
            .allowMainThreadQueries().build()
        val country = DBCountry().apply {
            country_hash = "h1"
            key = "kw"
            new_waseet = true
            cities = listOf(DBCity().apply { key = "hawalli"; name_en = "Hawalli" })
        }
        db.dbCountryDao().insertAllDBCountries(listOf(country))

        val found = db.findDBCountry(SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf("kw")))
        assertEquals("Hawalli", found!!.cities[0].name_en)
        assertEquals(true, found.new_waseet)
        assertEquals(1, db.findAllDBCountries()!!.size)
        // deleteAllDBCountry is expected to return the number of rows removed, which is 1 for the
        // single stored country.
        assertEquals(1, db.deleteAllDBCountry())
        assertNull(db.findDBCountry(SimpleSQLiteQuery("SELECT * FROM DBCountry WHERE key = ?", arrayOf("kw"))))
        db.close()
    }
}

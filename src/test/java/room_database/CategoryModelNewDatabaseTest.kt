/*
 * Checks parent and child lookups on CategoryModelNew rows in an in-memory database. Four rows are
 * inserted: roots 1 and 2, plus 11 and 12 under 1. Category 1 is then read with its
 * sub-categories, read again through the database's own finder, and both roots are fetched by an
 * id list.
 */
package room_database

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import room_database.entities.CategoryModelNew

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoryModelNewDatabaseTest {

    /**
     * setupPrimaryKey runs last, after id, parent, order and country are set.
     */
    private fun category(id: String, parentId: String?, order: Int) = CategoryModelNew().apply {
        this.id = id
        this.parentId = parentId
        this.order = order
        countryId = "kw"
        setupPrimaryKey()
    }

    @Test
    fun categoryComesWithItsSubCategories() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CategoryModelNewDatabase::class.java).build()
        val dao = db.categoryModelNewDao()
        dao.insertAllCategoryModelsNew(listOf(category("1", null, 1), category("11", "1", 2), category("12", "1", 1), category("2", null, 2)))

        val query = SimpleSQLiteQuery("SELECT * FROM CategoryModelNew WHERE id = ?", arrayOf("1"))
        val withSubs = dao.findCategoryModelNew(query)
        assertEquals("1", withSubs.categoryModelNew!!.id)
        // The children are compared as a set, so their order values, 2 for 11 and 1 for 12, do not
        // matter here.
        assertEquals(setOf("11", "12"), withSubs.subCategories!!.map { it.id }.toSet())
        assertEquals("1", db.findCategoryModelNew(query)!!.id)
        // Asked for as 2, 1, the roots come back as 1, 2, which matches both their ids and their
        // order values rather than the order of the list passed in.
        assertEquals(listOf("1", "2"), dao.findAllCategoryModelsNewInRange(listOf("2", "1")).map { it.categoryModelNew!!.id })
        db.close()
    }
}

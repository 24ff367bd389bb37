/*
 * Declares a Room database with one table of CategoryModelNew rows and keeps one instance per
 * process. Callers get it from getInstance, then use the DAO or findCategoryModelNew, which runs a
 * raw query the caller builds and unwraps the DAO's wrapper row to its category.
 */
package room_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import room_database.daos.CategoryModelNewDao
import room_database.entities.CategoryModelNew
import room_database.entities.CategoryModelNewWithSubCategories

/**
 * The category tree (taxonomy): each category row names its parent.
 */
@Database(entities = [CategoryModelNew::class], version = 1, exportSchema = false)
abstract class CategoryModelNewDatabase : RoomDatabase() {

    abstract fun categoryModelNewDao(): CategoryModelNewDao

    /**
     * The category of the first row the query selects, or null when it selects none.
     */
    suspend fun findCategoryModelNew(query: SimpleSQLiteQuery): CategoryModelNew? {
        val row: CategoryModelNewWithSubCategories? = categoryModelNewDao().findCategoryModelNew(query)
        // Only the wrapper's categoryModelNew part is passed on; a null row stays null.
        return row?.categoryModelNew
    }

    companion object {
        private const val DATABASE_NAME = "category_model_new_database"

        @Volatile
        private var instance: CategoryModelNewDatabase? = null

        fun getInstance(context: Context): CategoryModelNewDatabase =
            instance ?: synchronized(this) {
                // Rechecked under the lock so two racing callers build one database, not two.
                instance ?: Room.databaseBuilder(context.applicationContext, CategoryModelNewDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}

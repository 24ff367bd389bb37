/*
 * Declares one Room database with twelve entity tables and keeps a single instance per process.
 * The tables cover countries, cities, areas, form types, forms, commercial ads, commercial
 * categories, categories, main and sub categories, fields and values. Its wrapper methods forward
 * to DBCountryDao. The find methods run a raw query the caller builds and return one row, null or
 * a list, while deleteAllDBCountry suspends and returns the DAO's Int result.
 */
package room_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import room_database.daos.DBCountryDao
import room_database.entities.CommercialCategories
import room_database.entities.DBArea
import room_database.entities.DBCategory
import room_database.entities.DBCity
import room_database.entities.DBCommercialAds
import room_database.entities.DBCountry
import room_database.entities.DBField
import room_database.entities.DBForm
import room_database.entities.DBFormType
import room_database.entities.DBMainCategory
import room_database.entities.DBSubCategory
import room_database.entities.DBValue

/**
 * The local copy of the countries with their cities, categories and ad forms. The country helpers
 * read it synchronously, so it allows queries on the main thread.
 */
@Database(
    entities = [DBCountry::class, DBCity::class, DBArea::class, DBFormType::class, DBForm::class,
        DBCommercialAds::class, CommercialCategories::class, DBCategory::class, DBMainCategory::class,
        DBSubCategory::class, DBField::class, DBValue::class],
    version = 1,
    exportSchema = false
)
abstract class DBCountryDatabase : RoomDatabase() {

    abstract fun dbCountryDao(): DBCountryDao

    /**
     * Non-suspend, so each lookup blocks its calling thread until SQLite answers.
     */
    fun findDBCountry(query: SimpleSQLiteQuery): DBCountry? = dbCountryDao().findDBCountry(query)

    /**
     * Both the list and its entries are nullable, so callers must handle a null list as well as
     * null elements.
     */
    fun findAllDBCountries(): MutableList<DBCountry?>? = dbCountryDao().findAllDBCountries()

    fun findAllDBCountriesUsingQuery(query: SimpleSQLiteQuery): MutableList<DBCountry?>? =
        dbCountryDao().findAllDBCountriesUsingQuery(query)

    fun findDBCity(query: SimpleSQLiteQuery): DBCity? = dbCountryDao().findDBCity(query)

    fun findDBMainCategory(query: SimpleSQLiteQuery): DBMainCategory? = dbCountryDao().findDBMainCategory(query)

    suspend fun deleteAllDBCountry(): Int = dbCountryDao().deleteAllDBCountry()

    companion object {
        private const val DATABASE_NAME = "db_country_database"

        @Volatile
        private var instance: DBCountryDatabase? = null

        fun getInstance(context: Context): DBCountryDatabase =
            instance ?: synchronized(this) {
                // This lifts Room's main-thread check for every DAO call on this database, not
                // just the helpers above.
                instance ?: Room.databaseBuilder(context.applicationContext, DBCountryDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}

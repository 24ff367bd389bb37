/*
 * One Room database, built lazily and shared through getInstance, holding the CTA country, city
 * and model tables behind a single DAO.
 */
package room_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import room_database.daos.CTACountryDao
import room_database.entities.CTACity
import room_database.entities.CTACountry
import room_database.entities.CTAModel

/**
 * The calls to action of each country and city.
 */
@Database(entities = [CTACountry::class, CTACity::class, CTAModel::class], version = 1, exportSchema = false)
abstract class CTACountryDatabase : RoomDatabase() {

    abstract fun ctaCountryDao(): CTACountryDao

    /**
     * The first row the query selects, or null when it selects none.
     */
    suspend fun findCTACountry(query: SimpleSQLiteQuery): CTACountry? {
        // The query's own SQL decides which rows match; this only passes it on.
        val ctaCountry: CTACountry? = ctaCountryDao().findCTACountry(query)
        return ctaCountry
    }

    suspend fun deleteAllCTACountries(): Int = ctaCountryDao().deleteAllCTACountries()

    companion object {
        private const val DATABASE_NAME = "cta_country_database"

        @Volatile
        private var instance: CTACountryDatabase? = null

        // The volatile field lets callers skip the lock once the database exists; the second null
        // check inside synchronized stops two threads each building one, and the application
        // context keeps no activity alive.
        fun getInstance(context: Context): CTACountryDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, CTACountryDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}

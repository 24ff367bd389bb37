/*
 * Declares a Room database with one table of CtaModelNew rows and keeps one instance per process,
 * built lazily by getInstance from the application context. Unlike the country database, its
 * builder doesn't allow main-thread queries, so synchronous DAO calls made there throw.
 */
package room_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import room_database.daos.CtaModelNewDao
import room_database.entities.CtaModelNew

/**
 * The user's calls to action (the home screen's CTA banners).
 */
@Database(entities = [CtaModelNew::class], version = 1, exportSchema = false)
abstract class CtaModelNewDatabase : RoomDatabase() {

    abstract fun ctaModelNewDao(): CtaModelNewDao

    companion object {
        private const val DATABASE_NAME = "cta_model_new_database"

        @Volatile
        private var instance: CtaModelNewDatabase? = null

        fun getInstance(context: Context): CtaModelNewDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, CtaModelNewDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}

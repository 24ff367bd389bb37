/*
 * Declares a one-table Room database for HomeTabModel rows at version 1 and keeps one process-wide
 * instance, built lazily on first request from the application context, so no shorter-lived
 * context is held.
 */
package room_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import room_database.daos.HomeTabModelDao
import room_database.entities.HomeTabModel

/**
 * The tabs of the home screen.
 */
@Database(entities = [HomeTabModel::class], version = 1, exportSchema = false)
abstract class HomeTabModelDatabase : RoomDatabase() {

    abstract fun homeTabModelDao(): HomeTabModelDao

    companion object {
        private const val DATABASE_NAME = "home_tab_model_database"

        @Volatile
        private var instance: HomeTabModelDatabase? = null

        /**
         * The volatile field is read without the lock, then again inside it, so concurrent first
         * calls build only one database.
         */
        fun getInstance(context: Context): HomeTabModelDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, HomeTabModelDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}

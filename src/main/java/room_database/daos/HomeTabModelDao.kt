/*
 * Stores and reads HomeTabModel rows through Room: inserts skip conflicting rows, deletes work by
 * entity or clear the table, and every method, the lookups included, is a suspend function, so
 * coroutines run them off the main thread.
 */
package room_database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import room_database.entities.HomeTabModel

/*
THIS CLASS IS TO REPRESENT Interface TO MAKE Queries.
THIS CLASS IS TO REPRESENT Queries for defined Entity.
 */

@Dao
interface HomeTabModelDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertHomeTabModel(homeTabModel: HomeTabModel): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllHomeTabsModel(homeTabModelList: List<HomeTabModel>): List<Long>

    @Delete
    suspend fun deleteHomeTabModel(homeTabModel: HomeTabModel): Int

    @Query("DELETE FROM HomeTabModel")
    suspend fun deleteAllHomeTabsModel(): Int

    @Query("SELECT * FROM HomeTabModel")
    suspend fun findAllHomeTabsModel(): MutableList<HomeTabModel>

    /**
     * Returns null when the caller's query matches no row, and the first row when it matches
     * several.
     */
    @RawQuery
    suspend fun findHomeTabModel(query: SimpleSQLiteQuery): HomeTabModel?
}

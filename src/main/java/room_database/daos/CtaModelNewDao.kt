/*
 * Room data access for the CtaModelNew table: full reads, raw lookups, inserts that skip
 * conflicts, and deletes, all as suspend calls.
 */
package room_database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import room_database.entities.CtaModelNew

@Dao
interface CtaModelNewDao {
    @Query("SELECT * FROM CtaModelNew")
    suspend fun findAllCtaModelsNew(): List<CtaModelNew>

    @RawQuery
    suspend fun findCtaModelNew(query: SimpleSQLiteQuery): CtaModelNew

    /**
     * Returns the inserted row id, or -1 if the IGNORE strategy drops the row on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCtaModelNew(ctaModelNew: CtaModelNew): Long

    @Query("DELETE FROM CtaModelNew")
    suspend fun deleteAllCtaModelNew(): Int

    @Delete
    suspend fun deleteCtaModelNew(ctaModelNew: CtaModelNew): Int

    /**
     * Returns one id per list element in the same order, with -1 for each element that was
     * skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllCtaModelsNew(ctaModelsNewList: List<CtaModelNew>): List<Long>
}

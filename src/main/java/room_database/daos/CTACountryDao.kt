/*
 * Room data access for the CTACountry, CTACity and CTAModel tables, with the same operations for
 * each: raw single-row lookups, inserts that skip conflicting rows, deletes of one row or a whole
 * table, and full-table reads. Every method is a suspend function, so it must be called from a
 * coroutine.
 */
package room_database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import room_database.entities.CTACity
import room_database.entities.CTACountry
import room_database.entities.CTAModel

@Dao
interface CTACountryDao {

    /**
     * The caller supplies the whole SQL and its arguments, and the result columns must match the
     * CTACountry fields for Room to map the row.
     */
    @RawQuery
    suspend fun findCTACountry(query: SimpleSQLiteQuery): CTACountry

    @RawQuery
    suspend fun findCTACity(query: SimpleSQLiteQuery): CTACity

    @RawQuery
    suspend fun findCTAModel(query: SimpleSQLiteQuery): CTAModel

    /**
     * Returns the new row id, or -1 when a conflict causes the row to be skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCTACountry(ctaCountry: CTACountry): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCTAModel(ctaModel: CTAModel): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCTACity(ctaCity: CTACity): Long

    /**
     * Returns the number of rows removed, which is 0 for an empty table.
     */
    @Query("DELETE FROM CTACountry")
    suspend fun deleteAllCTACountries(): Int

    @Query("DELETE FROM CTAModel")
    suspend fun deleteAllCTAModels(): Int

    @Query("DELETE FROM CTACity")
    suspend fun deleteAllCTACities(): Int

    @Delete
    suspend fun deleteCTACountry(ctaCountry: CTACountry): Int

    @Delete
    suspend fun deleteCTAModel(ctaModel: CTAModel): Int

    @Delete
    suspend fun deleteCTACity(ctaCity: CTACity): Int

    @Query("SELECT * FROM CTACountry")
    suspend fun findAllCTACountries(): List<CTACountry>

    @Query("SELECT * FROM CTAModel")
    suspend fun findAllCTAModels(): List<CTAModel>

    @Query("SELECT * FROM CTACity")
    suspend fun findAllCTACities(): List<CTACity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllCTACountries(ctaCountryList: List<CTACountry>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllCTAModels(ctaModelList: List<CTAModel>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllCTACities(ctaCityList: List<CTACity>): List<Long>
}

/*
 * Room data access for the CategoryModelNew table, with results read back as
 * CategoryModelNewWithSubCategories. Inserts skip conflicting rows. Reads come either from a raw
 * query built by the caller or from a list of ids.
 */
package room_database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import room_database.entities.CategoryModelNew
import room_database.entities.CategoryModelNewWithSubCategories

@Dao
interface CategoryModelNewDao {

    @RawQuery
    suspend fun findCategoryModelNew(query: SimpleSQLiteQuery): CategoryModelNewWithSubCategories

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCategoryModelNew(categoryModelNew: CategoryModelNew): Long

    @Query("DELETE FROM CategoryModelNew")
    suspend fun deleteAllCategoryModelsNew(): Int

    /**
     * Room expands the list into one placeholder per id, so an empty list matches no rows. The
     * column name order is quoted in backticks because ORDER is an SQL keyword.
     */
    @Query("SELECT * FROM CategoryModelNew WHERE id IN (:list) ORDER BY `order`")
    suspend fun findAllCategoryModelsNewInRange(list: List<String>): List<CategoryModelNewWithSubCategories>

    @Delete
    suspend fun deleteCategoryModelNew(categoryModelNew: CategoryModelNew): Int

    @RawQuery
    suspend fun findAllCategoryModelsNew(query: SimpleSQLiteQuery): List<CategoryModelNewWithSubCategories>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllCategoryModelsNew(categoryModelNewList: List<CategoryModelNew>): List<Long>
}

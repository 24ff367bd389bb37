/*
 * Declares the Room data-access interface for twelve tables: countries, cities and areas, form
 * types and forms, commercial ads and commercial categories, the three category tables, fields and
 * values. Every table gets the same six methods: a single insert and a batch insert that skip
 * conflicting rows, a delete by entity, a clear-all delete, a load-all select, and a raw-query
 * lookup whose SQL the caller builds at runtime. Countries also have a raw query that returns a
 * list. The inserts and deletes are suspend functions for coroutines, while the selects block, and
 * Room by default rejects blocking calls on the main thread.
 */
package room_database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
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
 * Room generates the implementation at build time, and each annotated method becomes one statement
 * on its table, except the raw queries, which run whatever SQL they are given.
 */
@Dao
interface DBCountryDao {

    /**
     * With IGNORE, a row whose primary key or unique column already exists is left unchanged and
     * the call returns -1 instead of a new row id, so inserting a country again never overwrites
     * the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBCountry(dBCountry: DBCountry): Long

    /**
     * Returns one row id per element, in input order, and a skipped element yields -1; for
     * example, inserting [A, B] when B already exists returns [idA, -1], and an empty list returns
     * an empty list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBCountries(dbCountryList: List<DBCountry>): List<Long>

    /**
     * The row is matched by the entity's primary key alone, and the result is the number of rows
     * removed, which is 0 when no row has that key.
     */
    @Delete
    suspend fun deleteDBCountry(dBCountry: DBCountry): Int

    /**
     * Empties the table in one statement and returns how many rows were removed; the other tables
     * stay as they are.
     */
    @Query("DELETE FROM DBCountry")
    suspend fun deleteAllDBCountry(): Int

    /**
     * Room returns an empty list, not null, for an empty table despite the nullable type, and
     * without an ORDER BY the order is whatever SQLite returns.
     */
    @Query("SELECT * FROM DBCountry")
    fun findAllDBCountries(): MutableList<DBCountry?>?

    @RawQuery
    fun findDBCountry(query: SimpleSQLiteQuery): DBCountry?

    @RawQuery
    fun findAllDBCountriesUsingQuery(query: SimpleSQLiteQuery): MutableList<DBCountry?>?



    //=================================================== DBCity =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBCity(dBCity: DBCity): Long

    /**
     * Same conflict rule as the country batch insert, so a caller that counts the cities it saved
     * must leave out the -1 entries.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBCities(dbCityList: List<DBCity>): List<Long>

    @Delete
    suspend fun deleteDBCity(dBCity: DBCity): Int

    @Query("DELETE FROM DBCity")
    suspend fun deleteAllDBCities(): Int

    /**
     * Blocking load of the whole city table, so the caller must already be on a background thread.
     */
    @Query("SELECT * FROM DBCity")
    fun findAllDBCities(): MutableList<DBCity?>?

    @RawQuery
    fun findDBCity(query: SimpleSQLiteQuery): DBCity?

    //=================================================== DBArea =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBArea(dbArea: DBArea): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBAreas(dbAreaList: List<DBArea>): List<Long>

    /**
     * Matches the area by primary key, so the other fields of the passed object do not affect
     * which row goes.
     */
    @Delete
    suspend fun deleteDBArea(dbArea: DBArea): Int

    @Query("DELETE FROM DBArea")
    suspend fun deleteAllDBAreas(): Int

    /**
     * Loads the whole area table at once, which gives an empty list when nothing has been stored
     * yet.
     */
    @Query("SELECT * FROM DBArea")
    fun findAllDBAreas(): MutableList<DBArea?>?

    @RawQuery
    fun findDBArea(query: SimpleSQLiteQuery): DBArea?



    //=================================================== DBFormType =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBFormType(dBFormType: DBFormType): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBFormTypes(dBFormTypeList: List<DBFormType>): List<Long>

    @Delete
    suspend fun deleteDBFormType(dBFormType: DBFormType): Int

    /**
     * Returns the number of form types removed, which lets a caller check that a clear actually
     * took place before it reloads the table.
     */
    @Query("DELETE FROM DBFormType")
    suspend fun deleteAllDBFormTypes(): Int

    @Query("SELECT * FROM DBFormType")
    fun findAllDBFormTypes(): MutableList<DBFormType?>?

    @RawQuery
    fun findDBFormType(query: SimpleSQLiteQuery): DBFormType?


    //=================================================== DBForm =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBForm(dBForm: DBForm): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBForms(dBFormList: List<DBForm>): List<Long>

    @Delete
    suspend fun deleteDBForm(dBForm: DBForm): Int

    @Query("DELETE FROM DBForm")
    suspend fun deleteAllDBForms(): Int

    /**
     * Like the other load-all selects, this reads every form row into memory in a single call.
     */
    @Query("SELECT * FROM DBForm")
    fun findAllDBForms(): MutableList<DBForm?>?

    @RawQuery
    fun findDBForm(query: SimpleSQLiteQuery): DBForm?



    //=================================================== DBCommercialAds =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBCommercialAds(dBCommercialAds: DBCommercialAds): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBCommercialAds(dBCommercialAdsList: List<DBCommercialAds>): List<Long>

    @Delete
    suspend fun deleteDBCommercialAds(dBCommercialAds: DBCommercialAds): Int

    @Query("DELETE FROM DBCommercialAds")
    suspend fun deleteAllDBCommercialAds(): Int

    /**
     * Reads every stored commercial ad with no filter; for a subset, a caller uses the raw lookup
     * below.
     */
    @Query("SELECT * FROM DBCommercialAds")
    fun findAllDBCommercialAds(): MutableList<DBCommercialAds?>?

    @RawQuery
    fun findDBCommercialAds(query: SimpleSQLiteQuery): DBCommercialAds?



    //=================================================== CommercialCategories =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCommercialCategories(commercialAds: CommercialCategories): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllCommercialCategories(commercialCategoriesList: List<CommercialCategories>): List<Long>

    @Delete
    suspend fun deleteCommercialCategories(commercialCategories: CommercialCategories): Int

    @Query("DELETE FROM CommercialCategories")
    suspend fun deleteAllCommercialCategories(): Int

    /**
     * An empty table yields an empty list, so callers can treat the nullable result as a list
     * without a separate null case.
     */
    @Query("SELECT * FROM CommercialCategories")
    fun findAllCommercialCategories(): MutableList<CommercialCategories?>?

    @RawQuery
    fun findCommercialCategories(query: SimpleSQLiteQuery): CommercialCategories?



    //=================================================== DBCategory =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBCategory(dBCategory: DBCategory): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBCategories(dBCategoryList: List<DBCategory>): List<Long>

    @Delete
    suspend fun deleteDBCategory(dBCategory: DBCategory): Int

    @Query("DELETE FROM DBCategory")
    suspend fun deleteAllDBCategories(): Int

    /**
     * Unlike the other load-all selects, this one is typed non-null, so callers get a plain list
     * that is empty when the table is.
     */
    @Query("SELECT * FROM DBCategory")
    fun findAllDBCategories(): MutableList<DBCategory>

    /**
     * Room maps the result columns to DBCategory by name, returns null when the caller's SQL
     * matches no row, and keeps only the first row when several match.
     */
    @RawQuery
    fun findDBCategory(query: SimpleSQLiteQuery): DBCategory?


    //=================================================== DBMainCategory =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBMainCategory(dBMainCategory: DBMainCategory): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBMainCategories(dbMainCategoryList: List<DBMainCategory>): List<Long>

    @Delete
    suspend fun deleteDBMainCategory(dBMainCategory: DBMainCategory): Int

    @Query("DELETE FROM DBMainCategory")
    suspend fun deleteAllDBMainCategories(): Int

    /**
     * Blocking select of every main category, subject to the same main-thread rule as the other
     * finds.
     */
    @Query("SELECT * FROM DBMainCategory")
    fun findAllDBMainCategories(): MutableList<DBMainCategory?>?

    @RawQuery
    fun findDBMainCategory(query: SimpleSQLiteQuery): DBMainCategory?




    //=================================================== DBSubCategory =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBSubCategory(dBSubCategory: DBSubCategory): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBSubCategories(dBSubCategoryList: List<DBSubCategory>): List<Long>

    @Delete
    suspend fun deleteDBSubCategory(dBSubCategory: DBSubCategory): Int

    @Query("DELETE FROM DBSubCategory")
    suspend fun deleteAllDBSubCategories(): Int

    /**
     * Returns all sub-categories in storage order, since the statement has no ORDER BY.
     */
    @Query("SELECT * FROM DBSubCategory")
    fun findAllDBSubCategories(): MutableList<DBSubCategory?>?

    @RawQuery
    fun findDBSubCategory(query: SimpleSQLiteQuery): DBSubCategory?




    //=================================================== DBField =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBField(dBField: DBField): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBFields(dbFieldList: List<DBField>): List<Long>

    @Delete
    suspend fun deleteDBField(dBField: DBField): Int

    @Query("DELETE FROM DBField")
    suspend fun deleteAllDBFields(): Int

    /**
     * Reads the whole field table; an empty table gives an empty list, not null.
     */
    @Query("SELECT * FROM DBField")
    fun findAllDBFields(): MutableList<DBField?>?

    @RawQuery
    fun findDBField(query: SimpleSQLiteQuery): DBField?


    //=================================================== DBValue =======================================================//
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDBValue(dBValue: DBValue): Long

    /**
     * Values that collide with stored rows are skipped and reported as -1, while the rest of the
     * batch is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllDBValues(dBValueList: List<DBValue>): List<Long>

    @Delete
    suspend fun deleteDBValue(dBValue: DBValue): Int

    @Query("DELETE FROM DBValue")
    suspend fun deleteAllDBValues(): Int

    /**
     * Last load-all select in the interface; it blocks the calling thread until every value row
     * has been read.
     */
    @Query("SELECT * FROM DBValue")
    fun findAllDBValues(): MutableList<DBValue?>?

    @RawQuery
    fun findDBValue(query: SimpleSQLiteQuery): DBValue?
}

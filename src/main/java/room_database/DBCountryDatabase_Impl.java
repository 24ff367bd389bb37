/*
 * Builds and checks the SQLite file behind the country database. An open helper is assembled whose
 * callback creates twelve tables, drops them on a destructive migration, and compares each table
 * on disk with the layout the entities expect before the file is used. On open, the callback gives
 * the database and its invalidation tracker to the base class before any registered callbacks run,
 * so later queries and DAO calls find both in place. The same twelve table names recur in the
 * create, drop, validate, tracker and clear steps, and all of those lists have to change together
 * when a table is added or renamed. The DAO is made lazily, once per database object.
 */
package room_database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import room_database.daos.DBCountryDao;
import room_database.daos.DBCountryDao_Impl;

/**
 * Room's implementation of DBCountryDatabase: it creates and checks the tables of DBCountry, DBCity, DBArea, DBFormType, DBForm, DBCommercialAds, CommercialCategories, DBCategory, DBMainCategory, DBSubCategory, DBField, DBValue,
 * and hands out one DAO instance per database. The identity hash stored in room_master_table is
 * the MD5 of the CREATE TABLE statements, so a schema change is seen as a different database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBCountryDatabase_Impl extends DBCountryDatabase {
  // Cached DAO, null until the first dbCountryDao() call; volatile so a thread that reads it
  // without the lock sees either null or a fully built object.
  private volatile DBCountryDao _dBCountryDao;

  // Called by the base class when the database object is initialised; no file is opened here, and
  // the callbacks below run on the first request for a readable or writable database.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version stored in the file: a new file goes
    // through createAllTables, and a file at another version goes down the migration path. The two
    // strings after the delegate are the identity hash and the legacy hash; on open, the hash
    // stored in room_master_table must match one of them, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nested data such as cities, mainCategories or form has no link to another table here:
        // each is a single TEXT column. No foreign keys or indexes are declared in any statement,
        // which matches the empty sets built in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBCountry` (`country_hash` TEXT NOT NULL, `new_waseet` INTEGER NOT NULL, `type` TEXT, `key` TEXT, `name_ar` TEXT, `name_en` TEXT, `country_support` TEXT, `cities` TEXT, `mainCategories` TEXT, `form` TEXT, `commercialAds` TEXT, PRIMARY KEY(`country_hash`))");
        // The composite key (key, name_en) lets two rows share a key when their English names
        // differ; the order inside PRIMARY KEY, not the column order, sets the key positions
        // checked later.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBCity` (`name_en` TEXT NOT NULL, `key` TEXT NOT NULL, `name_ar` TEXT, `areas` TEXT, PRIMARY KEY(`key`, `name_en`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBArea` (`name_en` TEXT NOT NULL, `key` TEXT NOT NULL, `name_ar` TEXT, PRIMARY KEY(`key`, `name_en`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBFormType` (`key` TEXT NOT NULL, `dbFields` TEXT, `dbValues` TEXT, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBForm` (`country_abb` TEXT NOT NULL, `type` TEXT NOT NULL, `formTypes` TEXT, PRIMARY KEY(`country_abb`, `type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBCommercialAds` (`country_hash` TEXT NOT NULL, `type` TEXT, `name_ar` TEXT, `name_en` TEXT, `commercialCategories` TEXT, PRIMARY KEY(`country_hash`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CommercialCategories` (`name_en` TEXT NOT NULL, `name` TEXT NOT NULL, `name_ar` TEXT, PRIMARY KEY(`name`, `name_en`))");
        // The key order here is (key, name_en, name_ar), while DBSubCategory below uses (key,
        // name_ar, name_en); the validation code mirrors each order, so copying one layout onto
        // the other would fail the check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBCategory` (`key` TEXT NOT NULL, `name_ar` TEXT NOT NULL, `name_en` TEXT NOT NULL, `subCategories` TEXT, PRIMARY KEY(`key`, `name_en`, `name_ar`))");
        // This table spells its columns nameAr and nameEn rather than name_ar and name_en; the SQL
        // and the validation map must use exactly the same spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBMainCategory` (`shortName` TEXT NOT NULL, `nameAr` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `icon` TEXT, `enabledCities` TEXT, `categories` TEXT, PRIMARY KEY(`shortName`, `nameEn`, `nameAr`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBSubCategory` (`key` TEXT NOT NULL, `name_ar` TEXT NOT NULL, `name_en` TEXT NOT NULL, PRIMARY KEY(`key`, `name_ar`, `name_en`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBField` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`, `value`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBValue` (`key` TEXT NOT NULL, `categoryKey` TEXT NOT NULL, `countryKey` TEXT NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_index` TEXT, PRIMARY KEY(`key`, `categoryKey`, `countryKey`))");
        // dropAllTables leaves room_master_table in place, so IF NOT EXISTS is what lets this
        // statement succeed when the tables are rebuilt after a destructive drop.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id with INSERT OR REPLACE keeps a single hash row: writing again
        // overwrites it instead of adding a second. This string must equal the two hashes passed
        // to RoomOpenHelper, or a file created here would fail its own identity check on the next
        // open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3a85e08c1da8769fb5add177d7dc087')");
      }

      // Runs when Room falls back to a destructive migration; RoomOpenHelper then rebuilds the
      // tables through createAllTables, so every stored row is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DBCountry`");
        db.execSQL("DROP TABLE IF EXISTS `DBCity`");
        db.execSQL("DROP TABLE IF EXISTS `DBArea`");
        db.execSQL("DROP TABLE IF EXISTS `DBFormType`");
        db.execSQL("DROP TABLE IF EXISTS `DBForm`");
        db.execSQL("DROP TABLE IF EXISTS `DBCommercialAds`");
        db.execSQL("DROP TABLE IF EXISTS `CommercialCategories`");
        db.execSQL("DROP TABLE IF EXISTS `DBCategory`");
        db.execSQL("DROP TABLE IF EXISTS `DBMainCategory`");
        db.execSQL("DROP TABLE IF EXISTS `DBSubCategory`");
        db.execSQL("DROP TABLE IF EXISTS `DBField`");
        db.execSQL("DROP TABLE IF EXISTS `DBValue`");
        // mCallbacks is read once into a local and null-checked because no callbacks may have been
        // registered; each callback hears of the destructive migration only after the tables are
        // already gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, so callbacks here can write into tables
      // that already exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the tracker prepared on this connection before the callbacks run,
        // so a callback that queries through this database or observes a table finds both ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Clears full-text-search sync triggers before migrations run; none of the tables created
      // here is an FTS table, as the empty shadow-table map in createInvalidationTracker also
      // shows.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after migrations, since no FTS tables or triggers are declared.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Each table found on disk must match the entity's columns, types, nullability and key
      // positions; a mismatch makes Room refuse to open the file.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type, not-null flag, 1-based position in the primary key (0
        // when outside the key), default value and origin. The 11 only sizes the map to the column
        // count, and the map keys must be the column names for the comparison with what is read
        // from the file.
        final HashMap<String, TableInfo.Column> _columnsDBCountry = new HashMap<String, TableInfo.Column>(11);
        _columnsDBCountry.put("country_hash", new TableInfo.Column("country_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // new_waseet is the only non-key column of DBCountry declared NOT NULL, so it carries
        // notNull true with key position 0; changing its nullability in the SQL without this flag
        // would fail validation.
        _columnsDBCountry.put("new_waseet", new TableInfo.Column("new_waseet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("country_support", new TableInfo.Column("country_support", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("cities", new TableInfo.Column("cities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("mainCategories", new TableInfo.Column("mainCategories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("form", new TableInfo.Column("form", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountry.put("commercialAds", new TableInfo.Column("commercialAds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBCountry = new TableInfo("DBCountry", _columnsDBCountry, _foreignKeysDBCountry, _indicesDBCountry);
        // TableInfo.read loads the columns, foreign keys and indexes the file actually has; a
        // missing table reads back with no columns, which cannot equal the eleven expected here.
        final TableInfo _existingDBCountry = TableInfo.read(db, "DBCountry");
        if (!_infoDBCountry.equals(_existingDBCountry)) {
          // The checks stop at the first mismatching table, in the order written here, and the
          // message names the entity class with both layouts so the differing column can be
          // spotted; RoomOpenHelper throws with this text.
          return new RoomOpenHelper.ValidationResult(false, "DBCountry(room_database.entities.DBCountry).\n"
                  + " Expected:\n" + _infoDBCountry + "\n"
                  + " Found:\n" + _existingDBCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsDBCity = new HashMap<String, TableInfo.Column>(4);
        // name_en is declared first but is second in PRIMARY KEY(key, name_en), so it gets
        // position 2 and key gets position 1.
        _columnsDBCity.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCity.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCity.put("areas", new TableInfo.Column("areas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBCity = new TableInfo("DBCity", _columnsDBCity, _foreignKeysDBCity, _indicesDBCity);
        final TableInfo _existingDBCity = TableInfo.read(db, "DBCity");
        if (!_infoDBCity.equals(_existingDBCity)) {
          return new RoomOpenHelper.ValidationResult(false, "DBCity(room_database.entities.DBCity).\n"
                  + " Expected:\n" + _infoDBCity + "\n"
                  + " Found:\n" + _existingDBCity);
        }
        final HashMap<String, TableInfo.Column> _columnsDBArea = new HashMap<String, TableInfo.Column>(3);
        _columnsDBArea.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBArea.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBArea.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBArea = new TableInfo("DBArea", _columnsDBArea, _foreignKeysDBArea, _indicesDBArea);
        final TableInfo _existingDBArea = TableInfo.read(db, "DBArea");
        if (!_infoDBArea.equals(_existingDBArea)) {
          return new RoomOpenHelper.ValidationResult(false, "DBArea(room_database.entities.DBArea).\n"
                  + " Expected:\n" + _infoDBArea + "\n"
                  + " Found:\n" + _existingDBArea);
        }
        // A single-column key, so only key has a position, 1; a column added to the key in the SQL
        // would also need a position here.
        final HashMap<String, TableInfo.Column> _columnsDBFormType = new HashMap<String, TableInfo.Column>(3);
        _columnsDBFormType.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBFormType.put("dbFields", new TableInfo.Column("dbFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBFormType.put("dbValues", new TableInfo.Column("dbValues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBFormType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBFormType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBFormType = new TableInfo("DBFormType", _columnsDBFormType, _foreignKeysDBFormType, _indicesDBFormType);
        final TableInfo _existingDBFormType = TableInfo.read(db, "DBFormType");
        if (!_infoDBFormType.equals(_existingDBFormType)) {
          return new RoomOpenHelper.ValidationResult(false, "DBFormType(room_database.entities.DBFormType).\n"
                  + " Expected:\n" + _infoDBFormType + "\n"
                  + " Found:\n" + _existingDBFormType);
        }
        // country_abb and type form the key in their declared order, giving positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsDBForm = new HashMap<String, TableInfo.Column>(3);
        _columnsDBForm.put("country_abb", new TableInfo.Column("country_abb", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBForm.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBForm.put("formTypes", new TableInfo.Column("formTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBForm = new TableInfo("DBForm", _columnsDBForm, _foreignKeysDBForm, _indicesDBForm);
        final TableInfo _existingDBForm = TableInfo.read(db, "DBForm");
        if (!_infoDBForm.equals(_existingDBForm)) {
          return new RoomOpenHelper.ValidationResult(false, "DBForm(room_database.entities.DBForm).\n"
                  + " Expected:\n" + _infoDBForm + "\n"
                  + " Found:\n" + _existingDBForm);
        }
        final HashMap<String, TableInfo.Column> _columnsDBCommercialAds = new HashMap<String, TableInfo.Column>(5);
        _columnsDBCommercialAds.put("country_hash", new TableInfo.Column("country_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCommercialAds.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCommercialAds.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCommercialAds.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCommercialAds.put("commercialCategories", new TableInfo.Column("commercialCategories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBCommercialAds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBCommercialAds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBCommercialAds = new TableInfo("DBCommercialAds", _columnsDBCommercialAds, _foreignKeysDBCommercialAds, _indicesDBCommercialAds);
        final TableInfo _existingDBCommercialAds = TableInfo.read(db, "DBCommercialAds");
        if (!_infoDBCommercialAds.equals(_existingDBCommercialAds)) {
          return new RoomOpenHelper.ValidationResult(false, "DBCommercialAds(room_database.entities.DBCommercialAds).\n"
                  + " Expected:\n" + _infoDBCommercialAds + "\n"
                  + " Found:\n" + _existingDBCommercialAds);
        }
        // The key is (name, name_en) with name_en declared first, so name is 1 and name_en is 2,
        // the same pattern as DBCity.
        final HashMap<String, TableInfo.Column> _columnsCommercialCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsCommercialCategories.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommercialCategories.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommercialCategories.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommercialCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommercialCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommercialCategories = new TableInfo("CommercialCategories", _columnsCommercialCategories, _foreignKeysCommercialCategories, _indicesCommercialCategories);
        final TableInfo _existingCommercialCategories = TableInfo.read(db, "CommercialCategories");
        if (!_infoCommercialCategories.equals(_existingCommercialCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "CommercialCategories(room_database.entities.CommercialCategories).\n"
                  + " Expected:\n" + _infoCommercialCategories + "\n"
                  + " Found:\n" + _existingCommercialCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsDBCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsDBCategory.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // name_ar is 3 and name_en is 2 because the key clause lists name_en before name_ar.
        _columnsDBCategory.put("name_ar", new TableInfo.Column("name_ar", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCategory.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCategory.put("subCategories", new TableInfo.Column("subCategories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBCategory = new TableInfo("DBCategory", _columnsDBCategory, _foreignKeysDBCategory, _indicesDBCategory);
        final TableInfo _existingDBCategory = TableInfo.read(db, "DBCategory");
        if (!_infoDBCategory.equals(_existingDBCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "DBCategory(room_database.entities.DBCategory).\n"
                  + " Expected:\n" + _infoDBCategory + "\n"
                  + " Found:\n" + _existingDBCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsDBMainCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsDBMainCategory.put("shortName", new TableInfo.Column("shortName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // As in DBCategory, nameEn comes second in the key clause and nameAr third, so their
        // positions are 2 and 3.
        _columnsDBMainCategory.put("nameAr", new TableInfo.Column("nameAr", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBMainCategory.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBMainCategory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBMainCategory.put("enabledCities", new TableInfo.Column("enabledCities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBMainCategory.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBMainCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBMainCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBMainCategory = new TableInfo("DBMainCategory", _columnsDBMainCategory, _foreignKeysDBMainCategory, _indicesDBMainCategory);
        final TableInfo _existingDBMainCategory = TableInfo.read(db, "DBMainCategory");
        if (!_infoDBMainCategory.equals(_existingDBMainCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "DBMainCategory(room_database.entities.DBMainCategory).\n"
                  + " Expected:\n" + _infoDBMainCategory + "\n"
                  + " Found:\n" + _existingDBMainCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsDBSubCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsDBSubCategory.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Here name_ar is 2 and name_en is 3, the reverse of DBCategory, following the key clause
        // (key, name_ar, name_en).
        _columnsDBSubCategory.put("name_ar", new TableInfo.Column("name_ar", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBSubCategory.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBSubCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBSubCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBSubCategory = new TableInfo("DBSubCategory", _columnsDBSubCategory, _foreignKeysDBSubCategory, _indicesDBSubCategory);
        final TableInfo _existingDBSubCategory = TableInfo.read(db, "DBSubCategory");
        if (!_infoDBSubCategory.equals(_existingDBSubCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "DBSubCategory(room_database.entities.DBSubCategory).\n"
                  + " Expected:\n" + _infoDBSubCategory + "\n"
                  + " Found:\n" + _existingDBSubCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsDBField = new HashMap<String, TableInfo.Column>(2);
        // DBField has no columns outside the key: both are NOT NULL and together form the key, so
        // one key with two different values makes two rows.
        _columnsDBField.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBField.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBField = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBField = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBField = new TableInfo("DBField", _columnsDBField, _foreignKeysDBField, _indicesDBField);
        final TableInfo _existingDBField = TableInfo.read(db, "DBField");
        if (!_infoDBField.equals(_existingDBField)) {
          return new RoomOpenHelper.ValidationResult(false, "DBField(room_database.entities.DBField).\n"
                  + " Expected:\n" + _infoDBField + "\n"
                  + " Found:\n" + _existingDBField);
        }
        final HashMap<String, TableInfo.Column> _columnsDBValue = new HashMap<String, TableInfo.Column>(6);
        // With a three-part key, the same key value can appear in many rows as long as the pair
        // categoryKey, countryKey differs.
        _columnsDBValue.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBValue.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBValue.put("countryKey", new TableInfo.Column("countryKey", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBValue.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBValue.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBValue.put("name_index", new TableInfo.Column("name_index", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBValue = new TableInfo("DBValue", _columnsDBValue, _foreignKeysDBValue, _indicesDBValue);
        final TableInfo _existingDBValue = TableInfo.read(db, "DBValue");
        if (!_infoDBValue.equals(_existingDBValue)) {
          return new RoomOpenHelper.ValidationResult(false, "DBValue(room_database.entities.DBValue).\n"
                  + " Expected:\n" + _infoDBValue + "\n"
                  + " Found:\n" + _existingDBValue);
        }
        // Reached only when all twelve tables match, and RoomOpenHelper then accepts the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3a85e08c1da8769fb5add177d7dc087", "c3a85e08c1da8769fb5add177d7dc087");
    // A null config.name gives an in-memory database; otherwise the name is the database file
    // name. The callback ties RoomOpenHelper to the create, upgrade and open events of that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder configuration, so another SQLite implementation can be
    // plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The names passed
    // below must match the CREATE TABLE names exactly; a table left out would change without
    // notifying its observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBCountry","DBCity","DBArea","DBFormType","DBForm","DBCommercialAds","CommercialCategories","DBCategory","DBMainCategory","DBSubCategory","DBField","DBValue");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so a failure part-way rolls back all of them instead of
      // leaving some tables emptied. room_master_table is not in the list, so the file still
      // passes its identity check afterwards.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DBCountry`");
      _db.execSQL("DELETE FROM `DBCity`");
      _db.execSQL("DELETE FROM `DBArea`");
      _db.execSQL("DELETE FROM `DBFormType`");
      _db.execSQL("DELETE FROM `DBForm`");
      _db.execSQL("DELETE FROM `DBCommercialAds`");
      _db.execSQL("DELETE FROM `CommercialCategories`");
      _db.execSQL("DELETE FROM `DBCategory`");
      _db.execSQL("DELETE FROM `DBMainCategory`");
      _db.execSQL("DELETE FROM `DBSubCategory`");
      _db.execSQL("DELETE FROM `DBField`");
      _db.execSQL("DELETE FROM `DBValue`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws; the transaction is then rolled back, the checkpoint and
      // VACUUM still run, and the exception propagates afterwards.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file so VACUUM can shrink it;
      // the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction; if the caller had an outer transaction open,
      // endTransaction above only closed the nested one, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The DAOs call their type converters statically, so none has to be provided to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry because this database declares one DAO class.
    _typeConvertersMap.put(DBCountryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because this database declares no auto-migrations, so no spec instances have to be
    // supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, so moving a file from another version depends only on migrations added through the
    // builder or on destructive fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DBCountryDao dbCountryDao() {
    // The unlocked read is the fast path once the DAO exists; the second check inside
    // synchronized(this) stops two threads that both saw null from building two DAOs.
    if (_dBCountryDao != null) {
      return _dBCountryDao;
    } else {
      synchronized(this) {
        if(_dBCountryDao == null) {
          // The DAO receives this database, through which its queries run.
          _dBCountryDao = new DBCountryDao_Impl(this);
        }
        return _dBCountryDao;
      }
    }
  }
}

/*
 * When the file is opened, RoomOpenHelper drives the delegate below: createAllTables and onCreate
 * for a new file, onValidateSchema to compare the tables on disk with the entities, then onOpen to
 * record the database and start invalidation tracking. The InvalidationTracker watches the three
 * tables so observers learn of writes, and clearAllTables empties them in one transaction. No
 * migrations or auto-migration specs are declared, so the schema is fixed at version 1.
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

import room_database.daos.CTACountryDao;
import room_database.daos.CTACountryDao_Impl;

/**
 * Room's implementation of CTACountryDatabase: it creates and checks the tables of CTACountry, CTACity, CTAModel,
 * and hands out one DAO instance per database. The identity hash stored in room_master_table is
 * the MD5 of the CREATE TABLE statements, so a schema change is seen as a different database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CTACountryDatabase_Impl extends CTACountryDatabase {
  // Volatile so the double-checked creation in ctaCountryDao publishes a fully built DAO to every
  // thread.
  private volatile CTACountryDao _cTACountryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 here must match the @Database version; the same hash is passed as both the current
    // and the legacy identity and is compared with the one room_master_table holds when an
    // existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // countryName is the only key and cannot be null; list may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CTACountry` (`countryName` TEXT NOT NULL, `list` TEXT, PRIMARY KEY(`countryName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CTACity` (`cityName` TEXT NOT NULL, `cta_en` TEXT, `title_en` TEXT, `image` TEXT, `cta_ar` TEXT, `title_ar` TEXT, `url_ar` TEXT, `url_en` TEXT, PRIMARY KEY(`cityName`))");
        // The key is the pair (cta_en, title_en): rows ("A", "x") and ("A", "y") both stay, while
        // a second ("A", "x") collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CTAModel` (`cta_en` TEXT NOT NULL, `title_en` TEXT NOT NULL, `image` TEXT, `cta_ar` TEXT, `title_ar` TEXT, `url_ar` TEXT, `url_en` TEXT, PRIMARY KEY(`cta_en`, `title_en`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the single row instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9ead9acaa1c5f1d5c15bff6d4aa0259')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called when Room falls back to destructive migration; callbacks hear of it only after
        // all three tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `CTACountry`");
        db.execSQL("DROP TABLE IF EXISTS `CTACity`");
        db.execSQL("DROP TABLE IF EXISTS `CTAModel`");
        // mCallbacks is null when the builder was given no callbacks, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables has built the schema.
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
        // mDatabase is set before the tracker is initialised, because the tracker works on this
        // open database; callbacks then see it fully set up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Each table found on disk must match the entity's columns, types, nullability and key
      // positions; a mismatch makes Room refuse to open the file.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type, not-null, position in the primary key (0 means not in
        // the key) and default; countryName is key position 1, list is 0.
        final HashMap<String, TableInfo.Column> _columnsCTACountry = new HashMap<String, TableInfo.Column>(2);
        _columnsCTACountry.put("countryName", new TableInfo.Column("countryName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTACountry.put("list", new TableInfo.Column("list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCTACountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCTACountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCTACountry = new TableInfo("CTACountry", _columnsCTACountry, _foreignKeysCTACountry, _indicesCTACountry);
        // TableInfo.read reads the live table; on a mismatch the message holds both the expected
        // and the found form so the difference can be seen.
        final TableInfo _existingCTACountry = TableInfo.read(db, "CTACountry");
        if (!_infoCTACountry.equals(_existingCTACountry)) {
          return new RoomOpenHelper.ValidationResult(false, "CTACountry(room_database.entities.CTACountry).\n"
                  + " Expected:\n" + _infoCTACountry + "\n"
                  + " Found:\n" + _existingCTACountry);
        }
        // Sized for the eight columns of CTACity; cityName alone is the key.
        final HashMap<String, TableInfo.Column> _columnsCTACity = new HashMap<String, TableInfo.Column>(8);
        _columnsCTACity.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTACity.put("cta_en", new TableInfo.Column("cta_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTACity.put("title_en", new TableInfo.Column("title_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTACity.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTACity.put("cta_ar", new TableInfo.Column("cta_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTACity.put("title_ar", new TableInfo.Column("title_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTACity.put("url_ar", new TableInfo.Column("url_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTACity.put("url_en", new TableInfo.Column("url_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCTACity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCTACity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCTACity = new TableInfo("CTACity", _columnsCTACity, _foreignKeysCTACity, _indicesCTACity);
        final TableInfo _existingCTACity = TableInfo.read(db, "CTACity");
        if (!_infoCTACity.equals(_existingCTACity)) {
          return new RoomOpenHelper.ValidationResult(false, "CTACity(room_database.entities.CTACity).\n"
                  + " Expected:\n" + _infoCTACity + "\n"
                  + " Found:\n" + _existingCTACity);
        }
        final HashMap<String, TableInfo.Column> _columnsCTAModel = new HashMap<String, TableInfo.Column>(7);
        // Key positions 1 and 2 give the order cta_en then title_en, matching PRIMARY
        // KEY(`cta_en`, `title_en`) in createAllTables.
        _columnsCTAModel.put("cta_en", new TableInfo.Column("cta_en", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTAModel.put("title_en", new TableInfo.Column("title_en", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTAModel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTAModel.put("cta_ar", new TableInfo.Column("cta_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTAModel.put("title_ar", new TableInfo.Column("title_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTAModel.put("url_ar", new TableInfo.Column("url_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCTAModel.put("url_en", new TableInfo.Column("url_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCTAModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCTAModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCTAModel = new TableInfo("CTAModel", _columnsCTAModel, _foreignKeysCTAModel, _indicesCTAModel);
        final TableInfo _existingCTAModel = TableInfo.read(db, "CTAModel");
        if (!_infoCTAModel.equals(_existingCTAModel)) {
          return new RoomOpenHelper.ValidationResult(false, "CTAModel(room_database.entities.CTAModel).\n"
                  + " Expected:\n" + _infoCTAModel + "\n"
                  + " Found:\n" + _existingCTAModel);
        }
        // Reached only when all three tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c9ead9acaa1c5f1d5c15bff6d4aa0259", "c9ead9acaa1c5f1d5c15bff6d4aa0259");
    // The helper uses the name from the builder's configuration, so the file is the one
    // getInstance asked for, built by the configured factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and the tracker watches the three
    // tables by name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CTACountry","CTACity","CTAModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CTACountry`");
      _db.execSQL("DELETE FROM `CTACity`");
      _db.execSQL("DELETE FROM `CTAModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even after a failed delete; VACUUM follows only outside a transaction,
      // since SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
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
    // An empty list for the DAO means the builder need supply no type converter instances.
    _typeConvertersMap.put(CTACountryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are required, so the set is empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // No auto-migrations exist for version 1, so the list is empty.
    return _autoMigrations;
  }

  @Override
  public CTACountryDao ctaCountryDao() {
    // Fast path without the lock once the DAO exists.
    if (_cTACountryDao != null) {
      return _cTACountryDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so two threads arriving together build only one DAO.
        if(_cTACountryDao == null) {
          _cTACountryDao = new CTACountryDao_Impl(this);
        }
        return _cTACountryDao;
      }
    }
  }
}

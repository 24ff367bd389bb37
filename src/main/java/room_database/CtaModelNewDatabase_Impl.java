/*
 * Builds the SQLite open helper behind CtaModelNewDatabase and handles Room's create, open,
 * migrate and validate calls for its CtaModelNew table. On creation the delegate writes the table
 * and the identity row. Each open records the connection, starts change tracking and runs the
 * registered callbacks. An existing file is used only after its table matches the expected column
 * list. clearAllTables wipes the table and compacts the file, and ctaModelNewDao builds its DAO on
 * first use and returns the same one afterwards.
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

import room_database.daos.CtaModelNewDao;
import room_database.daos.CtaModelNewDao_Impl;

/**
 * Room's implementation of CtaModelNewDatabase: it creates and checks the tables of CtaModelNew,
 * and hands out one DAO instance per database. The identity hash stored in room_master_table is
 * the MD5 of the CREATE TABLE statements, so a schema change is seen as a different database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CtaModelNewDatabase_Impl extends CtaModelNewDatabase {
  // Holds the DAO once ctaModelNewDao has built it; volatile makes the lock-free read there see a
  // completely constructed object.
  private volatile CtaModelNewDao _ctaModelNewDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 here must match @Database(version = 1). The identity and legacy hashes after the
    // delegate are compared with the row in room_master_table each time the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // A single TEXT id is the primary key, so inserting an existing id conflicts with the
        // stored row. changed, created and enabled are the INTEGER columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CtaModelNew` (`id` TEXT NOT NULL, `city` TEXT, `changed` INTEGER, `created` INTEGER, `cta_order` TEXT, `enabled` INTEGER, `ctaAr` TEXT, `ctaEn` TEXT, `image` TEXT, `titleAr` TEXT, `titleEn` TEXT, `urlAr` TEXT, `urlEn` TEXT, `countryId` TEXT, `cityId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because the id stays fixed, INSERT OR REPLACE keeps exactly one identity row, and its
        // hash has to equal the one given to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd089b98a678b96214f28165b98e30c66')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Reached only on a destructive migration. After the drop, each callback's
        // onDestructiveMigration runs, and RoomOpenHelper then calls createAllTables to rebuild.
        db.execSQL("DROP TABLE IF EXISTS `CtaModelNew`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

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
        // Storing the connection and initialising the tracker first lets any onOpen callback read
        // from and observe the database.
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
        // Drops Room's FTS content sync triggers so they don't fire while a migration rewrites
        // tables.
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
        // Capacity 15 covers the 15 columns. The third Column argument marks NOT NULL, and the
        // fourth gives the primary key position, where 0 means outside the key.
        final HashMap<String, TableInfo.Column> _columnsCtaModelNew = new HashMap<String, TableInfo.Column>(15);
        // id alone forms the key, so it is the only column at position 1 and the only one marked
        // NOT NULL.
        _columnsCtaModelNew.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("changed", new TableInfo.Column("changed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("cta_order", new TableInfo.Column("cta_order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("ctaAr", new TableInfo.Column("ctaAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("ctaEn", new TableInfo.Column("ctaEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("titleAr", new TableInfo.Column("titleAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("urlAr", new TableInfo.Column("urlAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("urlEn", new TableInfo.Column("urlEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCtaModelNew.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCtaModelNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCtaModelNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCtaModelNew = new TableInfo("CtaModelNew", _columnsCtaModelNew, _foreignKeysCtaModelNew, _indicesCtaModelNew);
        // Reads the table's actual columns, foreign keys and indices from SQLite so equals can
        // compare them with the expected shape.
        final TableInfo _existingCtaModelNew = TableInfo.read(db, "CtaModelNew");
        if (!_infoCtaModelNew.equals(_existingCtaModelNew)) {
          // RoomOpenHelper throws when validation returns false; the message prints the expected
          // and found shapes side by side.
          return new RoomOpenHelper.ValidationResult(false, "CtaModelNew(room_database.entities.CtaModelNew).\n"
                  + " Expected:\n" + _infoCtaModelNew + "\n"
                  + " Found:\n" + _existingCtaModelNew);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d089b98a678b96214f28165b98e30c66", "d089b98a678b96214f28165b98e30c66");
    // The helper opens the file named by config.name, which is the DATABASE_NAME handed to
    // Room.databaseBuilder, using the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no FTS shadow tables or views, so only direct writes to CtaModelNew
    // notify its observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CtaModelNew");
  }

  @Override
  public void clearAllTables() {
    // The CtaModelNewDatabase builder doesn't allow main-thread queries, so calling this on the
    // main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's transaction wrappers keep the invalidation tracker in step. If DELETE throws,
      // endTransaction in finally rolls the deletion back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CtaModelNew`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves logged pages into the database file before VACUUM rebuilds
      // it. VACUUM is skipped while any transaction is still open, because SQLite does not allow
      // it there.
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
    // The DAO maps to an empty list, so the builder needs no type converter instances for it.
    _typeConvertersMap.put(CtaModelNewDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Version 1 has no auto-migrations, so neither specs nor migrations are returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CtaModelNewDao ctaModelNewDao() {
    // Lazy double-checked creation: one unlocked read once the DAO is built, and a recheck inside
    // the lock so two first callers share one CtaModelNewDao_Impl.
    if (_ctaModelNewDao != null) {
      return _ctaModelNewDao;
    } else {
      synchronized(this) {
        if(_ctaModelNewDao == null) {
          _ctaModelNewDao = new CtaModelNewDao_Impl(this);
        }
        return _ctaModelNewDao;
      }
    }
  }
}

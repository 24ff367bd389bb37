/*
 * Builds and checks the SQLite file for the home-tab database, a single HomeTabModel table keyed
 * by id. The open callback creates that table and the hash row, drops it on a destructive
 * migration, and compares the table on disk with the expected layout before any query runs. Once
 * opened, the base class holds the database and an invalidation tracker watching this one table.
 * The DAO is created on first request and then reused.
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

import room_database.daos.HomeTabModelDao;
import room_database.daos.HomeTabModelDao_Impl;

/**
 * Room's implementation of HomeTabModelDatabase: it creates and checks the tables of HomeTabModel,
 * and hands out one DAO instance per database. The identity hash stored in room_master_table is
 * the MD5 of the CREATE TABLE statements, so a schema change is seen as a different database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeTabModelDatabase_Impl extends HomeTabModelDatabase {
  // Cached DAO; volatile so the unlocked read in homeTabModelDao sees either null or a fully built
  // object.
  private volatile HomeTabModelDao _homeTabModelDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 here must match the @Database version, and the two hash strings after the delegate
    // must equal the one written by createAllTables, or the next open of the file fails the
    // identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Backticks let order serve as a column name, since ORDER is an SQL keyword; id, the
        // single-column key, is the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HomeTabModel` (`id` TEXT NOT NULL, `order` TEXT, `arName` TEXT, `enName` TEXT, `tabAction` TEXT, `mIsHome` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // One row with a fixed id, replaced rather than duplicated when written again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74a1ccf7a96a148b24ef86ba6b71e872')");
      }

      // Used on destructive fallback; RoomOpenHelper recreates the table afterwards, so all rows
      // are lost, and callbacks learn of it only after the drop.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `HomeTabModel`");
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
        // The database and tracker are set up before user callbacks run so those callbacks can
        // query and observe the table.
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
        // Only id is not-null and sits at key position 1; the other five columns are nullable with
        // position 0. Changing a column's type or nullability in the SQL without a matching change
        // here makes opening fail.
        final HashMap<String, TableInfo.Column> _columnsHomeTabModel = new HashMap<String, TableInfo.Column>(6);
        _columnsHomeTabModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTabModel.put("order", new TableInfo.Column("order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTabModel.put("arName", new TableInfo.Column("arName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTabModel.put("enName", new TableInfo.Column("enName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTabModel.put("tabAction", new TableInfo.Column("tabAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTabModel.put("mIsHome", new TableInfo.Column("mIsHome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeTabModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeTabModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeTabModel = new TableInfo("HomeTabModel", _columnsHomeTabModel, _foreignKeysHomeTabModel, _indicesHomeTabModel);
        // A missing table reads back with no columns and so fails the comparison.
        final TableInfo _existingHomeTabModel = TableInfo.read(db, "HomeTabModel");
        if (!_infoHomeTabModel.equals(_existingHomeTabModel)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeTabModel(room_database.entities.HomeTabModel).\n"
                  + " Expected:\n" + _infoHomeTabModel + "\n"
                  + " Found:\n" + _existingHomeTabModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "74a1ccf7a96a148b24ef86ba6b71e872", "74a1ccf7a96a148b24ef86ba6b71e872");
    // A null name builds an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only HomeTabModel is tracked; observers of it are told when the tracker sees the table
    // change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HomeTabModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed in the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; room_master_table keeps its row, so the identity check
      // still passes later.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HomeTabModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint first so VACUUM works on a main file that holds all committed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped while an outer transaction is still open, because SQLite rejects VACUUM within a
      // transaction.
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
    _typeConvertersMap.put(HomeTabModelDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations exist for this database, so the set stays empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Empty, so other versions are handled only by builder migrations or destructive fallback.
    return _autoMigrations;
  }

  @Override
  public HomeTabModelDao homeTabModelDao() {
    if (_homeTabModelDao != null) {
      return _homeTabModelDao;
    } else {
      // Second check under the lock keeps two threads that both saw null from creating two DAOs.
      synchronized(this) {
        if(_homeTabModelDao == null) {
          _homeTabModelDao = new HomeTabModelDao_Impl(this);
        }
        return _homeTabModelDao;
      }
    }
  }
}

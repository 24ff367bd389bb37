/*
 * Builds the SQLite open helper behind CategoryModelNewDatabase and answers Room's lifecycle calls
 * on it. createOpenHelper wraps a delegate in RoomOpenHelper. On first creation the delegate
 * writes the table and the identity row. On each open it stores the connection and starts change
 * tracking. An existing file is accepted only if its table matches the expected shape.
 * clearAllTables empties the table and compacts the file, and categoryModelNewDao lazily builds
 * the one DAO that shares this database.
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

import room_database.daos.CategoryModelNewDao;
import room_database.daos.CategoryModelNewDao_Impl;

/**
 * Room's implementation of CategoryModelNewDatabase: it creates and checks the tables of CategoryModelNew,
 * and hands out one DAO instance per database. The identity hash stored in room_master_table is
 * the MD5 of the CREATE TABLE statements, so a schema change is seen as a different database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryModelNewDatabase_Impl extends CategoryModelNewDatabase {
  // Set lazily by categoryModelNewDao; volatile so the unlocked null check there sees a DAO fully
  // built by another thread.
  private volatile CategoryModelNewDao _categoryModelNewDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries schema version 1, matching @Database(version = 1). The two strings
    // passed after the delegate are the identity and legacy hashes that RoomOpenHelper checks
    // against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Rows are unique per (idAndCountryKey, id) pair, so one id can appear under several
        // idAndCountryKey values. `order` must stay backquoted because ORDER is an SQL keyword,
        // and IF NOT EXISTS makes a repeat call a no-op.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryModelNew` (`idAndCountryKey` TEXT NOT NULL, `id` TEXT NOT NULL, `countryId` TEXT, `deepLink` TEXT, `description` TEXT, `descriptionAr` TEXT, `formType` TEXT, `layout` TEXT, `parentId` TEXT, `taxonomyImage` TEXT, `taxonomyName` TEXT, `title` TEXT, `titleAr` TEXT, `price` TEXT, `period` TEXT, `desabled` TEXT, `taxonomy_order` TEXT, `order` INTEGER, `subCategoriesIds` TEXT, PRIMARY KEY(`idAndCountryKey`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite one row, so the table keeps a single
        // hash. That hash must equal the one passed to RoomOpenHelper below, or opening the file
        // throws.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9036371dd9fa020476ab65a62c031fc')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called when a destructive migration is chosen. Every registered callback then gets
        // onDestructiveMigration, and RoomOpenHelper recreates the table through createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `CategoryModelNew`");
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
        // The connection is stored and the invalidation tracker set up before the callbacks run,
        // so an onOpen callback can already query and observe this database.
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
        // Removes Room's FTS content sync triggers before a migration changes tables.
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
        // Sized for the 19 columns. In each Column the boolean means NOT NULL, and the int is the
        // column's position in the primary key, with 0 meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCategoryModelNew = new HashMap<String, TableInfo.Column>(19);
        // Positions 1 and 2 follow PRIMARY KEY(idAndCountryKey, id); swapping them would make an
        // unchanged table fail validation.
        _columnsCategoryModelNew.put("idAndCountryKey", new TableInfo.Column("idAndCountryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("descriptionAr", new TableInfo.Column("descriptionAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("formType", new TableInfo.Column("formType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("taxonomyImage", new TableInfo.Column("taxonomyImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("taxonomyName", new TableInfo.Column("taxonomyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("titleAr", new TableInfo.Column("titleAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("desabled", new TableInfo.Column("desabled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("taxonomy_order", new TableInfo.Column("taxonomy_order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // order is the only INTEGER column, while price and taxonomy_order are TEXT. Changing any
        // of these types without a migration fails validation on existing files.
        _columnsCategoryModelNew.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModelNew.put("subCategoriesIds", new TableInfo.Column("subCategoriesIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryModelNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryModelNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryModelNew = new TableInfo("CategoryModelNew", _columnsCategoryModelNew, _foreignKeysCategoryModelNew, _indicesCategoryModelNew);
        // TableInfo.read reports the table as SQLite sees it. equals then compares its columns,
        // foreign keys and indices with the shape built above.
        final TableInfo _existingCategoryModelNew = TableInfo.read(db, "CategoryModelNew");
        if (!_infoCategoryModelNew.equals(_existingCategoryModelNew)) {
          // RoomOpenHelper turns a false result into an exception carrying this text, so printing
          // both shapes shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "CategoryModelNew(room_database.entities.CategoryModelNew).\n"
                  + " Expected:\n" + _infoCategoryModelNew + "\n"
                  + " Found:\n" + _existingCategoryModelNew);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c9036371dd9fa020476ab65a62c031fc", "c9036371dd9fa020476ab65a62c031fc");
    // config.name is the DATABASE_NAME given to Room.databaseBuilder. The factory is the
    // builder's, by default the framework SQLite one.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, a write to CategoryModelNew notifies only observers of that
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CategoryModelNew");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because CategoryModelNewDatabase's builder does not allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's own transaction methods are used so the invalidation tracker stays in sync.
      // endTransaction in finally closes the transaction even if DELETE throws, rolling the
      // deletion back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CategoryModelNew`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies the write-ahead log into the main file, and VACUUM then shrinks
      // it. VACUUM runs only when no outer transaction is open, since SQLite refuses VACUUM inside
      // one.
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
    // An empty list: no type converter instances need to be registered on the builder for this
    // DAO.
    _typeConvertersMap.put(CategoryModelNewDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist at version 1, so both this set and the migration list below stay
    // empty.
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
  public CategoryModelNewDao categoryModelNewDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists, and the recheck
    // under the lock keeps concurrent first calls from building two.
    if (_categoryModelNewDao != null) {
      return _categoryModelNewDao;
    } else {
      synchronized(this) {
        if(_categoryModelNewDao == null) {
          _categoryModelNewDao = new CategoryModelNewDao_Impl(this);
        }
        return _categoryModelNewDao;
      }
    }
  }
}

/*
 * Stores and reads three tables, CTACity, CTAModel and CTACountry, through Room. Each write
 * (insert with OR IGNORE, delete of one row by its key columns, delete of a whole table) runs
 * through CoroutinesRoom.execute with inTransaction true and is wrapped in begin,
 * setTransactionSuccessful and end, so an exception rolls the work back. Reads run with
 * inTransaction false and come in two kinds: a caller-built query whose first row is mapped by
 * converters that tolerate missing columns, or a fixed SELECT * whose rows are all mapped with
 * strict column lookup. A CTACity row holds its CTAModel flattened into the same columns. A
 * CTACountry keeps its city list as one string through CTACityListTypeConverter. The constructor
 * builds every adapter and shared statement once, bound to the one database instance.
 */
package room_database.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import room_database.entities.CTACity;
import room_database.entities.CTACountry;
import room_database.entities.CTAModel;
import room_database.type_converters.CTACityListTypeConverter;

/**
 * Each DAO method takes a Continuation and returns whatever CoroutinesRoom.execute returns, so
 * Kotlin callers use these methods as suspend functions and the work runs off the calling thread.
 */
final public class CTACountryDao_Impl implements CTACountryDao {
  /**
   * The database every adapter, shared statement and query is bound to; the transaction calls in
   * each write method also go through it.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters hold the INSERT text and the bind logic for one entity type; each insert
   * method calls its adapter inside an open transaction.
   */
  private final EntityInsertionAdapter<CTACity> __insertionAdapterOfCTACity;

  private final EntityInsertionAdapter<CTAModel> __insertionAdapterOfCTAModel;

  private final EntityInsertionAdapter<CTACountry> __insertionAdapterOfCTACountry;

  /**
   * Deletion adapters bind only the columns named in their WHERE clause, so fields outside that
   * clause have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<CTACity> __deletionAdapterOfCTACity;

  private final EntityDeletionOrUpdateAdapter<CTAModel> __deletionAdapterOfCTAModel;

  private final EntityDeletionOrUpdateAdapter<CTACountry> __deletionAdapterOfCTACountry;

  /**
   * Shared statements are compiled once and lent out by acquire; each delete-all method must
   * release the statement after use so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCTACities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCTAModels;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCTACountries;

  public CTACountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCTACity = new EntityInsertionAdapter<CTACity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a key or unique constraint and leaves the
        // stored row unchanged, so inserting the same city twice keeps the first version.
        return "INSERT OR IGNORE INTO `CTACity` (`cityName`,`cta_en`,`title_en`,`image`,`cta_ar`,`title_ar`,`url_ar`,`url_en`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Parameter numbers follow the column list in createQuery, starting at 1; each nullable
      // String is bound as SQL NULL and never passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, CTACity value) {
        if (value.cityName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cityName);
        }
        // The embedded ctaModel is flattened into columns 2 to 8 of the same row, in the same
        // order as the CTAModel table's own columns.
        if (value.ctaModel != null) {
          if (value.ctaModel.cta_en == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.ctaModel.cta_en);
          }
          if (value.ctaModel.title_en == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.ctaModel.title_en);
          }
          if (value.ctaModel.image == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, value.ctaModel.image);
          }
          if (value.ctaModel.cta_ar == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.ctaModel.cta_ar);
          }
          if (value.ctaModel.title_ar == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, value.ctaModel.title_ar);
          }
          if (value.ctaModel.url_ar == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, value.ctaModel.url_ar);
          }
          if (value.ctaModel.url_en == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.ctaModel.url_en);
          }
        } else {
          // With no model, all seven model columns are NULL; both city readers then see every
          // model column as NULL and give back ctaModel as null, so a city saved without a model
          // reads back the same way.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__insertionAdapterOfCTAModel = new EntityInsertionAdapter<CTAModel>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders for seven columns; the binds below must keep this exact order.
        return "INSERT OR IGNORE INTO `CTAModel` (`cta_en`,`title_en`,`image`,`cta_ar`,`title_ar`,`url_ar`,`url_en`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CTAModel value) {
        if (value.cta_en == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cta_en);
        }
        if (value.title_en == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title_en);
        }
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.cta_ar == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cta_ar);
        }
        if (value.title_ar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title_ar);
        }
        if (value.url_ar == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.url_ar);
        }
        if (value.url_en == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.url_en);
        }
      }
    };
    this.__insertionAdapterOfCTACountry = new EntityInsertionAdapter<CTACountry>(__db) {
      @Override
      public String createQuery() {
        // The list column holds the whole city list as one string, so its cities are not rows of
        // the CTACity table.
        return "INSERT OR IGNORE INTO `CTACountry` (`countryName`,`list`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CTACountry value) {
        if (value.countryName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.countryName);
        }
        final String _tmp;
        // The list is turned into text while the insert transaction is open; if listToString
        // returns null, the column is stored as NULL.
        _tmp = CTACityListTypeConverter.listToString(value.list);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCTACity = new EntityDeletionOrUpdateAdapter<CTACity>(__db) {
      @Override
      public String createQuery() {
        // Only cityName picks the row. A city whose other fields differ from the stored row still
        // deletes it; a null cityName binds NULL, and since NULL = NULL is never true in SQL, no
        // row is deleted and the count is 0.
        return "DELETE FROM `CTACity` WHERE `cityName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CTACity value) {
        if (value.cityName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cityName);
        }
      }
    };
    this.__deletionAdapterOfCTAModel = new EntityDeletionOrUpdateAdapter<CTAModel>(__db) {
      @Override
      public String createQuery() {
        // Both cta_en and title_en must match for a row to go. If either is null in the passed
        // model, the comparison with NULL matches nothing and the delete removes 0 rows.
        return "DELETE FROM `CTAModel` WHERE `cta_en` = ? AND `title_en` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CTAModel value) {
        if (value.cta_en == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cta_en);
        }
        if (value.title_en == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title_en);
        }
      }
    };
    this.__deletionAdapterOfCTACountry = new EntityDeletionOrUpdateAdapter<CTACountry>(__db) {
      @Override
      public String createQuery() {
        // Deletion is by countryName alone; the stored list plays no part in which row is removed.
        return "DELETE FROM `CTACountry` WHERE `countryName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CTACountry value) {
        if (value.countryName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.countryName);
        }
      }
    };
    // With no WHERE clause this empties the whole table; executeUpdateDelete reports how many rows
    // were removed.
    this.__preparedStmtOfDeleteAllCTACities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CTACity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCTAModels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CTAModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCTACountries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CTACountry";
        return _query;
      }
    };
  }

  /**
   * Maps a row from a query whose column set the caller chose. getColumnIndex gives -1 for an
   * absent column, and that field keeps its default. For example, SELECT cityName FROM CTACity
   * yields a city with only cityName set and ctaModel null.
   */
  private CTACity entityCursorConverterCTACity(final Cursor cursor) {
    final int _cursorIndexOfCityName = cursor.getColumnIndex("cityName");
    final int _cursorIndexOfCtaEn = cursor.getColumnIndex("cta_en");
    final int _cursorIndexOfTitleEn = cursor.getColumnIndex("title_en");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    final int _cursorIndexOfCtaAr = cursor.getColumnIndex("cta_ar");
    final int _cursorIndexOfTitleAr = cursor.getColumnIndex("title_ar");
    final int _cursorIndexOfUrlAr = cursor.getColumnIndex("url_ar");
    final int _cursorIndexOfUrlEn = cursor.getColumnIndex("url_en");
    final CTAModel _tmpCtaModel;
    // The embedded model exists only if at least one of its columns is present and non-null
    if ((_cursorIndexOfCtaEn != -1 && !cursor.isNull(_cursorIndexOfCtaEn)) || (_cursorIndexOfTitleEn != -1 && !cursor.isNull(_cursorIndexOfTitleEn)) || (_cursorIndexOfImage != -1 && !cursor.isNull(_cursorIndexOfImage)) || (_cursorIndexOfCtaAr != -1 && !cursor.isNull(_cursorIndexOfCtaAr)) || (_cursorIndexOfTitleAr != -1 && !cursor.isNull(_cursorIndexOfTitleAr)) || (_cursorIndexOfUrlAr != -1 && !cursor.isNull(_cursorIndexOfUrlAr)) || (_cursorIndexOfUrlEn != -1 && !cursor.isNull(_cursorIndexOfUrlEn))) {
      // Once any model column holds a value, every present model column is copied, including those
      // that are NULL.
      _tmpCtaModel = new CTAModel();
      if (_cursorIndexOfCtaEn != -1) {
        _tmpCtaModel.cta_en = cursor.getString(_cursorIndexOfCtaEn);
      }
      if (_cursorIndexOfTitleEn != -1) {
        _tmpCtaModel.title_en = cursor.getString(_cursorIndexOfTitleEn);
      }
      if (_cursorIndexOfImage != -1) {
        _tmpCtaModel.image = cursor.getString(_cursorIndexOfImage);
      }
      if (_cursorIndexOfCtaAr != -1) {
        _tmpCtaModel.cta_ar = cursor.getString(_cursorIndexOfCtaAr);
      }
      if (_cursorIndexOfTitleAr != -1) {
        _tmpCtaModel.title_ar = cursor.getString(_cursorIndexOfTitleAr);
      }
      if (_cursorIndexOfUrlAr != -1) {
        _tmpCtaModel.url_ar = cursor.getString(_cursorIndexOfUrlAr);
      }
      if (_cursorIndexOfUrlEn != -1) {
        _tmpCtaModel.url_en = cursor.getString(_cursorIndexOfUrlEn);
      }
    }  else  {
      _tmpCtaModel = null;
    }
    // cityName is filled separately from the model, so a row with only model columns still gives a
    // city, with cityName left at its default.
    final CTACity _result = new CTACity();
    if (_cursorIndexOfCityName != -1) {
      _result.cityName = cursor.getString(_cursorIndexOfCityName);
    }
    _result.ctaModel = _tmpCtaModel;
    return _result;
  }

  /**
   * If the list column is absent, list keeps whatever CTACountry sets by default. If it is present
   * but NULL, list becomes whatever stringToList returns for null.
   */
  private CTACountry entityCursorConverterCTACountry(final Cursor cursor) {
    final int _cursorIndexOfCountryName = cursor.getColumnIndex("countryName");
    final int _cursorIndexOfList = cursor.getColumnIndex("list");
    final CTACountry _result = new CTACountry();
    if (_cursorIndexOfCountryName != -1) {
      _result.countryName = cursor.getString(_cursorIndexOfCountryName);
    }
    if (_cursorIndexOfList != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfList);
      _result.list = CTACityListTypeConverter.stringToList(_tmp);
    }
    return _result;
  }

  /**
   * Unlike the city converter, this always returns a model object, even when none of the seven
   * columns is in the result, in which case every field keeps its default.
   */
  private CTAModel entityCursorConverterCTAModel(final Cursor cursor) {
    final int _cursorIndexOfCtaEn = cursor.getColumnIndex("cta_en");
    final int _cursorIndexOfTitleEn = cursor.getColumnIndex("title_en");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    final int _cursorIndexOfCtaAr = cursor.getColumnIndex("cta_ar");
    final int _cursorIndexOfTitleAr = cursor.getColumnIndex("title_ar");
    final int _cursorIndexOfUrlAr = cursor.getColumnIndex("url_ar");
    final int _cursorIndexOfUrlEn = cursor.getColumnIndex("url_en");
    final CTAModel _result = new CTAModel();
    if (_cursorIndexOfCtaEn != -1) {
      _result.cta_en = cursor.getString(_cursorIndexOfCtaEn);
    }
    if (_cursorIndexOfTitleEn != -1) {
      _result.title_en = cursor.getString(_cursorIndexOfTitleEn);
    }
    if (_cursorIndexOfImage != -1) {
      _result.image = cursor.getString(_cursorIndexOfImage);
    }
    if (_cursorIndexOfCtaAr != -1) {
      _result.cta_ar = cursor.getString(_cursorIndexOfCtaAr);
    }
    if (_cursorIndexOfTitleAr != -1) {
      _result.title_ar = cursor.getString(_cursorIndexOfTitleAr);
    }
    if (_cursorIndexOfUrlAr != -1) {
      _result.url_ar = cursor.getString(_cursorIndexOfUrlAr);
    }
    if (_cursorIndexOfUrlEn != -1) {
      _result.url_en = cursor.getString(_cursorIndexOfUrlEn);
    }
    return _result;
  }

  @Override
  public Object insertAllCTACities(final List<? extends CTACity> ctaCityList,
      final Continuation<? super List<Long>> $completion) {
    // The true flag asks Room to run this as a write transaction, so the whole list goes in as one
    // unit.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back rows already inserted from the same list.
        __db.beginTransaction();
        try {
          // Gives one row id per entity, in the list's order.
          final List<Long> _result = __insertionAdapterOfCTACity.insertAndReturnIdsList(ctaCityList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCTACity(final CTACity cTACity, final Continuation<? super Long> $completion) {
    // Same transaction pattern as the list insert, for a single city.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The id is a boxed Long for the Continuation; the row's embedded model columns go in
          // with it.
          final Long _result = __insertionAdapterOfCTACity.insertAndReturnId(cTACity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAllCTAModels(final List<? extends CTAModel> ctaModelList,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Models are inserted into their own table here; nothing in this method touches CTACity.
          final List<Long> _result = __insertionAdapterOfCTAModel.insertAndReturnIdsList(ctaModelList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCTAModel(final CTAModel cTAModel, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCTAModel.insertAndReturnId(cTAModel);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAllCTACountries(final List<? extends CTACountry> ctaCountryList,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Each country's list is turned into text by the adapter's bind for every element.
          final List<Long> _result = __insertionAdapterOfCTACountry.insertAndReturnIdsList(ctaCountryList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCTACountry(final CTACountry cTACountry,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // A conflicting countryName-keyed row is kept as is because of OR IGNORE in the
          // adapter's query.
          final Long _result = __insertionAdapterOfCTACountry.insertAndReturnId(cTACountry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCTACity(final CTACity ctaCity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // _total holds the number of rows handle reports removed: 0 when no stored row matches,
        // which is not an error.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the key columns and runs the DELETE inside the open transaction.
          _total +=__deletionAdapterOfCTACity.handle(ctaCity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCTAModel(final CTAModel ctaModel, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The count comes from the two-column match in the CTAModel deletion adapter.
          _total +=__deletionAdapterOfCTAModel.handle(ctaModel);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCTACountry(final CTACountry ctaCountry,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Only countryName is bound, so the passed list has no effect on the count.
          _total +=__deletionAdapterOfCTACountry.handle(ctaCountry);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllCTACities(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is taken before the transaction starts and given back in finally after it
        // ends, so an exception during the delete still returns it to the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCTACities.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release runs after endTransaction so the statement is not reused while this
          // transaction is still open.
          __preparedStmtOfDeleteAllCTACities.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllCTAModels(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same acquire, transaction and release order as deleteAllCTACities, for the CTAModel
        // table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCTAModels.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllCTAModels.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllCTACountries(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Clears CTACountry only; cities stored inside each country's list go with their row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCTACountries.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllCTACountries.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Runs the caller's query as given, with no SQL of its own and no check of its columns. Only the
   * first row is used; an empty result gives null, and extra rows are ignored.
   */
  @Override
  public Object findCTACity(SimpleSQLiteQuery query, final Continuation<? super CTACity> $completion) {
        final SupportSQLiteQuery internalQuery = query;
        return CoroutinesRoom.execute(__db, false, new Callable<CTACity>() {
          @Override
          public CTACity call() throws Exception {
            // Third argument false asks DBUtil.query not to copy the cursor, and null passes no
            // cancellation signal.
            final Cursor cursor = DBUtil.query(__db, internalQuery, false, null);
            try {
              // moveToFirst returns false on an empty result, which is the only path that returns
              // null.
              if (cursor.moveToFirst()) {
                return entityCursorConverterCTACity(cursor);
              } else {
                return null;
              }
            } finally {
              cursor.close();
            }
          }
        }, $completion);
  }

  @Override
  public Object findCTAModel(SimpleSQLiteQuery query, final Continuation<? super CTAModel> $completion) {
        // The query is widened to SupportSQLiteQuery so DBUtil.query can take it unchanged.
        final SupportSQLiteQuery internalQuery = query;
        return CoroutinesRoom.execute(__db, false, new Callable<CTAModel>() {
          @Override
          public CTAModel call() throws Exception {
            final Cursor cursor = DBUtil.query(__db, internalQuery, false, null);
            try {
              if (cursor.moveToFirst()) {
                return entityCursorConverterCTAModel(cursor);
              } else {
                return null;
              }
            } finally {
              cursor.close();
            }
          }
        }, $completion);
  }

  @Override
  public Object findCTACountry(SimpleSQLiteQuery query,
      final Continuation<? super CTACountry> $completion) {
        // Rows come from the caller's query, so the country converter's missing-column handling
        // applies.
        final SupportSQLiteQuery internalQuery = query;
        return CoroutinesRoom.execute(__db, false, new Callable<CTACountry>() {
          @Override
          public CTACountry call() throws Exception {
            final Cursor cursor = DBUtil.query(__db, internalQuery, false, null);
            try {
              if (cursor.moveToFirst()) {
                return entityCursorConverterCTACountry(cursor);
              } else {
                return null;
              }
            } finally {
              cursor.close();
            }
          }
        }, $completion);
  }

  @Override
  public Object findAllCTACities(Continuation<? super List<? extends CTACity>> $completion) {
    // Zero bind arguments are declared because the SQL has no placeholders. The pooled statement
    // is acquired outside the callable and released in finally after the cursor closes.
    final String _sql = "SELECT * FROM CTACity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends CTACity>>() {
      @Override
      public List<? extends CTACity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing, unlike the lenient lookup the
          // find methods use, since SELECT * on this table should return every column.
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfCtaEn = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_en");
          final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCtaAr = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_ar");
          final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
          final int _cursorIndexOfUrlAr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_ar");
          final int _cursorIndexOfUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "url_en");
          // Sized to the row count up front; an empty table gives an empty list, never null.
          final List<CTACity> _result = new ArrayList<CTACity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CTACity _item;
            final CTAModel _tmpCtaModel;
            // The model is null only when all seven columns are NULL; a single value, such as an
            // image alone, creates a model with the other six fields null.
            if (_cursor.isNull(_cursorIndexOfCtaEn) && _cursor.isNull(_cursorIndexOfTitleEn) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfCtaAr) && _cursor.isNull(_cursorIndexOfTitleAr) && _cursor.isNull(_cursorIndexOfUrlAr) && _cursor.isNull(_cursorIndexOfUrlEn)) {
              _tmpCtaModel = null;
            } else {
              _tmpCtaModel = new CTAModel();
              _tmpCtaModel.cta_en = _cursor.getString(_cursorIndexOfCtaEn);
              _tmpCtaModel.title_en = _cursor.getString(_cursorIndexOfTitleEn);
              _tmpCtaModel.image = _cursor.getString(_cursorIndexOfImage);
              _tmpCtaModel.cta_ar = _cursor.getString(_cursorIndexOfCtaAr);
              _tmpCtaModel.title_ar = _cursor.getString(_cursorIndexOfTitleAr);
              _tmpCtaModel.url_ar = _cursor.getString(_cursorIndexOfUrlAr);
              _tmpCtaModel.url_en = _cursor.getString(_cursorIndexOfUrlEn);
            }
            _item = new CTACity();
            // cityName is read for every row, whatever the model columns hold.
            _item.cityName = _cursor.getString(_cursorIndexOfCityName);
            _item.ctaModel = _tmpCtaModel;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findAllCTAModels(Continuation<? super List<? extends CTAModel>> $completion) {
    final String _sql = "SELECT * FROM CTAModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends CTAModel>>() {
      @Override
      public List<? extends CTAModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All seven columns are required here, and each model is built even when every value is
          // NULL.
          final int _cursorIndexOfCtaEn = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_en");
          final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCtaAr = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_ar");
          final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
          final int _cursorIndexOfUrlAr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_ar");
          final int _cursorIndexOfUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "url_en");
          final List<CTAModel> _result = new ArrayList<CTAModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CTAModel _item;
            _item = new CTAModel();
            _item.cta_en = _cursor.getString(_cursorIndexOfCtaEn);
            _item.title_en = _cursor.getString(_cursorIndexOfTitleEn);
            _item.image = _cursor.getString(_cursorIndexOfImage);
            _item.cta_ar = _cursor.getString(_cursorIndexOfCtaAr);
            _item.title_ar = _cursor.getString(_cursorIndexOfTitleAr);
            _item.url_ar = _cursor.getString(_cursorIndexOfUrlAr);
            _item.url_en = _cursor.getString(_cursorIndexOfUrlEn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findAllCTACountries(Continuation<? super List<? extends CTACountry>> $completion) {
    // Reads every country; each row's list text is rebuilt into objects below.
    final String _sql = "SELECT * FROM CTACountry";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends CTACountry>>() {
      @Override
      public List<? extends CTACountry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
          final List<CTACountry> _result = new ArrayList<CTACountry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CTACountry _item;
            _item = new CTACountry();
            _item.countryName = _cursor.getString(_cursorIndexOfCountryName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfList);
            // stringToList is called for every row, including those whose list column is NULL, so
            // its result for null becomes that country's list.
            _item.list = CTACityListTypeConverter.stringToList(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released only after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }
}

/*
 * Room data-access code for the `CtaModelNew` table, giving suspend-style insert, delete and query
 * calls. The constructor builds three reusable SQL pieces on the shared `RoomDatabase`: an insert
 * adapter that skips conflicting rows, a delete-by-`id` adapter and a statement that empties the
 * table. Each public method wraps its work in a `Callable` handed to `CoroutinesRoom.execute`.
 * Writes run inside a begin/commit/end transaction, and reads turn cursor rows into `CtaModelNew`
 * objects. Pooled statements are acquired and then released in `finally` blocks, so they can be
 * reused on later calls.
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

import room_database.entities.CtaModelNew;

public final class CtaModelNewDao_Impl implements CtaModelNewDao {
  /**
   * Every adapter and statement below is built on this database, and every method runs its
   * transactions and cursors through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CtaModelNew> __insertionAdapterOfCtaModelNew;

  private final EntityDeletionOrUpdateAdapter<CtaModelNew> __deletionAdapterOfCtaModelNew;

  /**
   * Built once and shared across calls: acquire() hands out the compiled statement and release()
   * must return it, or later calls compile a fresh copy each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCtaModelNew;

  public CtaModelNewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCtaModelNew = new EntityInsertionAdapter<CtaModelNew>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a table constraint is skipped instead of failing
        // the whole call, and SQLite then reports no rowid for it, which surfaces as -1 from the
        // insert methods below.
        return "INSERT OR IGNORE INTO `CtaModelNew` (`id`,`city`,`changed`,`created`,`cta_order`,`enabled`,`ctaAr`,`ctaEn`,`image`,`titleAr`,`titleEn`,`urlAr`,`urlEn`,`countryId`,`cityId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CtaModelNew value) {
        // The id field is read directly rather than through a getter, unlike the other fields; a
        // null binds SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getCity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCity());
        }
        if (value.getChanged() == null) {
          stmt.bindNull(3);
        } else {
          // The null check comes first because bindLong takes a primitive, so unboxing a null Long
          // would throw.
          stmt.bindLong(3, value.getChanged());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCreated());
        }
        if (value.getCta_order() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCta_order());
        }
        if (value.getEnabled() == null) {
          stmt.bindNull(6);
        } else {
          // The Integer enabled value is widened to long for binding; SQLite stores it as an
          // INTEGER either way.
          stmt.bindLong(6, value.getEnabled());
        }
        if (value.getCtaAr() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCtaAr());
        }
        if (value.getCtaEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCtaEn());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getTitleAr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitleAr());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitleEn());
        }
        if (value.getUrlAr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrlAr());
        }
        if (value.getUrlEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrlEn());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountryId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCityId());
        }
      }
    };
    this.__deletionAdapterOfCtaModelNew = new EntityDeletionOrUpdateAdapter<CtaModelNew>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete; every other field of the passed object is
        // ignored.
        return "DELETE FROM `CtaModelNew` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CtaModelNew value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a delete matches no
        // row and counts 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAllCtaModelNew = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed.
        final String _query = "DELETE FROM CtaModelNew";
        return _query;
      }
    };
  }

  // Tolerates missing columns, since raw queries may select only some of them.
  private CtaModelNew __entityCursorConverter_roomDatabaseEntitiesCtaModelNew(Cursor cursor) {
    // Used only by findCtaModelNew, whose caller-built query may name any columns; getColumnIndex
    // gives -1 for an absent column, so that field is left as the no-argument constructor set it.
    final CtaModelNew _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCity = cursor.getColumnIndex("city");
    final int _cursorIndexOfChanged = cursor.getColumnIndex("changed");
    final int _cursorIndexOfCreated = cursor.getColumnIndex("created");
    final int _cursorIndexOfCtaOrder = cursor.getColumnIndex("cta_order");
    final int _cursorIndexOfEnabled = cursor.getColumnIndex("enabled");
    final int _cursorIndexOfCtaAr = cursor.getColumnIndex("ctaAr");
    final int _cursorIndexOfCtaEn = cursor.getColumnIndex("ctaEn");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    final int _cursorIndexOfTitleAr = cursor.getColumnIndex("titleAr");
    final int _cursorIndexOfTitleEn = cursor.getColumnIndex("titleEn");
    final int _cursorIndexOfUrlAr = cursor.getColumnIndex("urlAr");
    final int _cursorIndexOfUrlEn = cursor.getColumnIndex("urlEn");
    final int _cursorIndexOfCountryId = cursor.getColumnIndex("countryId");
    final int _cursorIndexOfCityId = cursor.getColumnIndex("cityId");
    _entity = new CtaModelNew();
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      // Cursor.getString already yields null for a NULL cell, so text columns need no isNull
      // check.
      _tmpId = cursor.getString(_cursorIndexOfId);
      _entity.id = _tmpId;
    }
    if (_cursorIndexOfCity != -1) {
      final String _tmpCity;
      _tmpCity = cursor.getString(_cursorIndexOfCity);
      _entity.setCity(_tmpCity);
    }
    if (_cursorIndexOfChanged != -1) {
      final Long _tmpChanged;
      // The isNull check matters because getLong returns 0 for a NULL cell; without it a stored
      // NULL changed time would come back as 0 instead of null.
      if (cursor.isNull(_cursorIndexOfChanged)) {
        _tmpChanged = null;
      } else {
        _tmpChanged = cursor.getLong(_cursorIndexOfChanged);
      }
      _entity.setChanged(_tmpChanged);
    }
    if (_cursorIndexOfCreated != -1) {
      final Long _tmpCreated;
      if (cursor.isNull(_cursorIndexOfCreated)) {
        _tmpCreated = null;
      } else {
        _tmpCreated = cursor.getLong(_cursorIndexOfCreated);
      }
      _entity.setCreated(_tmpCreated);
    }
    if (_cursorIndexOfCtaOrder != -1) {
      final String _tmpCta_order;
      _tmpCta_order = cursor.getString(_cursorIndexOfCtaOrder);
      _entity.setCta_order(_tmpCta_order);
    }
    if (_cursorIndexOfEnabled != -1) {
      final Integer _tmpEnabled;
      // Same guard as the Long columns: getInt on NULL would give 0, turning an unknown enabled
      // flag into a definite value.
      if (cursor.isNull(_cursorIndexOfEnabled)) {
        _tmpEnabled = null;
      } else {
        _tmpEnabled = cursor.getInt(_cursorIndexOfEnabled);
      }
      _entity.setEnabled(_tmpEnabled);
    }
    if (_cursorIndexOfCtaAr != -1) {
      final String _tmpCtaAr;
      _tmpCtaAr = cursor.getString(_cursorIndexOfCtaAr);
      _entity.setCtaAr(_tmpCtaAr);
    }
    if (_cursorIndexOfCtaEn != -1) {
      final String _tmpCtaEn;
      _tmpCtaEn = cursor.getString(_cursorIndexOfCtaEn);
      _entity.setCtaEn(_tmpCtaEn);
    }
    if (_cursorIndexOfImage != -1) {
      final String _tmpImage;
      _tmpImage = cursor.getString(_cursorIndexOfImage);
      _entity.setImage(_tmpImage);
    }
    if (_cursorIndexOfTitleAr != -1) {
      final String _tmpTitleAr;
      _tmpTitleAr = cursor.getString(_cursorIndexOfTitleAr);
      _entity.setTitleAr(_tmpTitleAr);
    }
    if (_cursorIndexOfTitleEn != -1) {
      final String _tmpTitleEn;
      _tmpTitleEn = cursor.getString(_cursorIndexOfTitleEn);
      _entity.setTitleEn(_tmpTitleEn);
    }
    if (_cursorIndexOfUrlAr != -1) {
      final String _tmpUrlAr;
      _tmpUrlAr = cursor.getString(_cursorIndexOfUrlAr);
      _entity.setUrlAr(_tmpUrlAr);
    }
    if (_cursorIndexOfUrlEn != -1) {
      final String _tmpUrlEn;
      _tmpUrlEn = cursor.getString(_cursorIndexOfUrlEn);
      _entity.setUrlEn(_tmpUrlEn);
    }
    if (_cursorIndexOfCountryId != -1) {
      final String _tmpCountryId;
      _tmpCountryId = cursor.getString(_cursorIndexOfCountryId);
      _entity.setCountryId(_tmpCountryId);
    }
    if (_cursorIndexOfCityId != -1) {
      final String _tmpCityId;
      _tmpCityId = cursor.getString(_cursorIndexOfCityId);
      _entity.setCityId(_tmpCityId);
    }
    // Reads only the row the cursor currently points at; the caller must position it first.
    return _entity;
  }

  @Override
  public Object deleteAllCtaModelNew(final Continuation<? super Integer> continuation) {
    // The true flag runs the Callable as a write on Room's transaction executor; the Object result
    // follows the compiled suspend-function convention with the Continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction starts and released only after it ends, so the statement
        // is never handed to another caller while in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCtaModelNew.acquire();
        __db.beginTransaction();
        try {
          // Returns the number of rows removed, e.g. 5 for a table holding five rows and 0 for an
          // empty one.
          final Integer _result = _stmt.executeUpdateDelete();
          // Marking success before endTransaction makes it commit; if executeUpdateDelete throws,
          // this line is skipped and endTransaction rolls the delete back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction in the same finally, so the pooled statement is
          // returned even when the delete fails.
          __preparedStmtOfDeleteAllCtaModelNew.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCtaModelNew(final CtaModelNew ctaModelNew,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle() returns the rows affected, so the total is 1 when a row with that id existed
        // and 0 otherwise.
        int _total = 0;
        __db.beginTransaction();
        try {
          // The total is returned as an int and boxed to match the Callable's Integer type.
          _total +=__deletionAdapterOfCtaModelNew.handle(ctaModelNew);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findAllCtaModelsNew(final Continuation<? super List<CtaModelNew>> continuation) {
    final String _sql = "SELECT * FROM CtaModelNew";
    // Zero bind arguments, since the query has no placeholders; the pooled query object is
    // released once the Callable finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means this read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CtaModelNew>>() {
      @Override
      public List<CtaModelNew> call() throws Exception {
        // No cursor copy and no cancellation signal: the cursor reads the live result and is
        // closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unlike the converter above, missing columns throw here; SELECT * over this table
          // returns all fifteen, so each lookup should succeed.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfCtaOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_order");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCtaAr = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaAr");
          final int _cursorIndexOfCtaEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaEn");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "titleAr");
          final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "titleEn");
          final int _cursorIndexOfUrlAr = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAr");
          final int _cursorIndexOfUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "urlEn");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          // The cursor's row count sizes the list up front; an empty table yields an empty list,
          // never null.
          final List<CtaModelNew> _result = new ArrayList<CtaModelNew>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CtaModelNew _item;
            _item = new CtaModelNew();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final Long _tmpChanged;
            // NULL checks are needed only for the numeric columns, because getLong and getInt
            // would otherwise turn NULL into 0.
            if (_cursor.isNull(_cursorIndexOfChanged)) {
              _tmpChanged = null;
            } else {
              _tmpChanged = _cursor.getLong(_cursorIndexOfChanged);
            }
            _item.setChanged(_tmpChanged);
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            _item.setCreated(_tmpCreated);
            final String _tmpCta_order;
            _tmpCta_order = _cursor.getString(_cursorIndexOfCtaOrder);
            _item.setCta_order(_tmpCta_order);
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            _item.setEnabled(_tmpEnabled);
            final String _tmpCtaAr;
            _tmpCtaAr = _cursor.getString(_cursorIndexOfCtaAr);
            _item.setCtaAr(_tmpCtaAr);
            final String _tmpCtaEn;
            _tmpCtaEn = _cursor.getString(_cursorIndexOfCtaEn);
            _item.setCtaEn(_tmpCtaEn);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpTitleAr;
            _tmpTitleAr = _cursor.getString(_cursorIndexOfTitleAr);
            _item.setTitleAr(_tmpTitleAr);
            final String _tmpTitleEn;
            _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
            _item.setTitleEn(_tmpTitleEn);
            final String _tmpUrlAr;
            _tmpUrlAr = _cursor.getString(_cursorIndexOfUrlAr);
            _item.setUrlAr(_tmpUrlAr);
            final String _tmpUrlEn;
            _tmpUrlEn = _cursor.getString(_cursorIndexOfUrlEn);
            _item.setUrlEn(_tmpUrlEn);
            final String _tmpCountryId;
            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            _item.setCountryId(_tmpCountryId);
            final String _tmpCityId;
            _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            _item.setCityId(_tmpCityId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first, then the pooled query is released for reuse, on both
          // success and failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findCtaModelNew(final SimpleSQLiteQuery simpleSQLiteQuery,
      final Continuation<? super CtaModelNew> continuation) {
    // The caller's query is run as given, so it decides which columns and rows come back; that is
    // why the lenient converter is used.
    final SupportSQLiteQuery _internalQuery = simpleSQLiteQuery;
    return CoroutinesRoom.execute(__db, false, new Callable<CtaModelNew>() {
      @Override
      public CtaModelNew call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final CtaModelNew _result;
          // Only the first row is converted; any further rows are ignored, and no rows at all
          // yields null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_roomDatabaseEntitiesCtaModelNew(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object belongs to the caller and is not a
          // pooled statement.
          _cursor.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAllCtaModelsNew(final List<CtaModelNew> ctaModelsNewList,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // One transaction wraps the whole list, so an exception partway through rolls back every
        // insert already made in this call.
        __db.beginTransaction();
        try {
          // Returns one rowid per input item, in order; ignored conflicts give -1, e.g. three
          // items where the second conflicts give [r1, -1, r3].
          final List<Long> _result = __insertionAdapterOfCtaModelNew.insertAndReturnIdsList(ctaModelsNewList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCtaModelNew(final CtaModelNew ctaModelNew,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when OR IGNORE skipped the row because it conflicted.
          final Long _result = __insertionAdapterOfCtaModelNew.insertAndReturnId(ctaModelNew);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}

/*
 * Implements the HomeTabModel DAO on a Room database, so callers can insert, delete and read tab
 * rows. The insert adapter, the delete adapter and the delete-all statement are built once in the
 * constructor and reused. Each public method wraps its work in a Callable and hands it, with the
 * caller's Continuation, to CoroutinesRoom.execute. Write methods pass true for inTransaction and
 * also open an explicit transaction, which commits only if the statement returns without throwing.
 * Read methods map cursor rows onto HomeTabModel via its setters: findAllHomeTabsModel needs every
 * column, while findHomeTabModel runs a caller-supplied query and tolerates absent columns.
 */
package room_database.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import room_database.entities.HomeTabModel;

@SuppressWarnings("unchecked")
public final class HomeTabModelDao_Impl implements HomeTabModelDao {
  private final RoomDatabase db;

  /**
   * Built on INSERT OR IGNORE, so a row that hits an existing key is skipped rather than replaced,
   * and its insert reports -1 instead of a row id.
   */
  private final EntityInsertionAdapter<HomeTabModel> __insertionAdapterOfHomeTabModel;

  private final EntityDeletionOrUpdateAdapter<HomeTabModel> __deletionAdapterOfHomeTabModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHomeTabsModel;

  public HomeTabModelDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHomeTabModel = new EntityInsertionAdapter<HomeTabModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `HomeTabModel` (`id`,`order`,`arName`,`enName`,`tabAction`,`mIsHome`) VALUES (?,?,?,?,?,?)";
      }

      // Binds in the INSERT's column order: id, order, arName, enName, tabAction, mIsHome go to
      // slots 1 through 6. Each null value becomes SQL NULL rather than a string.
      @Override
      public void bind(SupportSQLiteStatement stmt, HomeTabModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getOrder() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrder());
        }
        if (value.getArName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArName());
        }
        if (value.getEnName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnName());
        }
        if (value.getTabAction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTabAction());
        }
        if (value.getMIsHome() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMIsHome());
        }
      }
    };
    // Matches rows by id alone; the other fields of the passed model play no part. A null id binds
    // NULL, and `id = NULL` matches no row, so nothing is deleted.
    this.__deletionAdapterOfHomeTabModel = new EntityDeletionOrUpdateAdapter<HomeTabModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HomeTabModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeTabModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Shared statement that is compiled once and then borrowed through acquire and returned
    // through release, so calls do not each prepare their own copy.
    this.__preparedStmtOfDeleteAllHomeTabsModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HomeTabModel";
        return _query;
      }
    };
  }

  /**
   * Resolves to the new row id, or -1 when INSERT OR IGNORE skipped the model.
   */
  @Override
  public Object insertHomeTabModel(final HomeTabModel homeTabModels,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction is always ended in finally; without setTransactionSuccessful before
        // that, ending it rolls the insert back.
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfHomeTabModel.insertAndReturnId(homeTabModels);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * All models are inserted in one transaction, so an exception part way rolls back the earlier
   * rows too. The returned ids line up by index with the input list, with -1 for each ignored
   * model.
   */
  @Override
  public Object insertAllHomeTabsModel(final List<HomeTabModel> homeTabModelList,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfHomeTabModel.insertAndReturnIdsList(homeTabModelList);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the number of rows the id-based DELETE removed, so 0 means no row had that id.
   */
  @Override
  public Object deleteHomeTabModel(final HomeTabModel model,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        db.beginTransaction();
        try {
          _total +=__deletionAdapterOfHomeTabModel.handle(model);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Clears the whole table and resolves to the count of rows removed.
   */
  @Override
  public Object deleteAllHomeTabsModel(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHomeTabsModel.acquire();
        db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          // Released after endTransaction and inside finally, so the shared statement returns to
          // the pool even when the delete throws.
          __preparedStmtOfDeleteAllHomeTabsModel.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Resolves to every row in the table, or to an empty list when the table is empty.
   */
  @Override
  public Object findAllHomeTabsModel(Continuation<? super List<HomeTabModel>> continuation) {
    final String _sql = "SELECT * FROM HomeTabModel";
    // The query holds no arguments (0). It is acquired outside the Callable and released only in
    // the Callable's finally, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<HomeTabModel>>() {
      @Override
      public List<HomeTabModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if the table lacks any expected column, instead of
          // reading from index -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfArName = CursorUtil.getColumnIndexOrThrow(_cursor, "arName");
          final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
          final int _cursorIndexOfTabAction = CursorUtil.getColumnIndexOrThrow(_cursor, "tabAction");
          final int _cursorIndexOfMIsHome = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsHome");
          // Presized to the cursor's row count, so the list does not need to grow while rows are
          // added.
          final List<HomeTabModel> _result = new ArrayList<HomeTabModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HomeTabModel _item;
            _item = new HomeTabModel();
            _item.id = _cursor.getString(_cursorIndexOfId);
            final String _tmpOrder;
            _tmpOrder = _cursor.getString(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final String _tmpArName;
            _tmpArName = _cursor.getString(_cursorIndexOfArName);
            _item.setArName(_tmpArName);
            final String _tmpEnName;
            _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
            _item.setEnName(_tmpEnName);
            final String _tmpTabAction;
            _tmpTabAction = _cursor.getString(_cursorIndexOfTabAction);
            _item.setTabAction(_tmpTabAction);
            final String _tmpMIsHome;
            _tmpMIsHome = _cursor.getString(_cursorIndexOfMIsHome);
            _item.setMIsHome(_tmpMIsHome);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs the caller's raw query, so its column set is not known in advance. Only the first row is
   * mapped, and a query that returns no rows resolves to null.
   */
  @Override
  public Object findHomeTabModel(SimpleSQLiteQuery supportSQLiteQuery,
      Continuation<? super HomeTabModel> continuation) {
    return CoroutinesRoom.execute(db, false, new Callable<HomeTabModel>() {
      @Override
      @Nullable
      public HomeTabModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, supportSQLiteQuery, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return cursorToHomeTabModel(_cursor);
          }
          else{
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Maps the current row to a model, skipping columns missing from the raw query's result
  @NonNull
  private HomeTabModel cursorToHomeTabModel(Cursor _cursor) {

    // getColumnIndex gives -1 for an absent column. For example, "SELECT id, enName FROM
    // HomeTabModel" sets only id and enName, and order, arName, tabAction and mIsHome keep
    // whatever new HomeTabModel() holds.
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfOrder = _cursor.getColumnIndex("order");
    final int _cursorIndexOfArName = _cursor.getColumnIndex("arName");
    final int _cursorIndexOfEnName = _cursor.getColumnIndex("enName");
    final int _cursorIndexOfTabAction = _cursor.getColumnIndex("tabAction");
    final int _cursorIndexOfMIsHome = _cursor.getColumnIndex("mIsHome");
    HomeTabModel _item = new HomeTabModel();
    if (_cursorIndexOfId != -1)  _item.id = _cursor.getString(_cursorIndexOfId);
    if (_cursorIndexOfOrder != -1) _item.setOrder(_cursor.getString(_cursorIndexOfOrder));
    if (_cursorIndexOfArName != -1) _item.setArName(_cursor.getString(_cursorIndexOfArName));
    if (_cursorIndexOfEnName != -1)_item.setEnName(_cursor.getString(_cursorIndexOfEnName));
    if (_cursorIndexOfTabAction != -1) _item.setTabAction(_cursor.getString(_cursorIndexOfTabAction));
    if (_cursorIndexOfMIsHome != -1) _item.setMIsHome(_cursor.getString(_cursorIndexOfMIsHome));
    return _item;
  }
}

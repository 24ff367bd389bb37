/*
 * Wraps one SQLite database shipped as an app asset behind a process-wide singleton, and exposes
 * thin insert, update, delete, query and count helpers over it. SQLiteAssetHelper supplies the
 * database file under the name and version below. Every helper asks it for a readable or writable
 * handle on each call rather than keeping one open. The dbAction classes get the shared instance
 * through getInstance and build their table-specific queries on these generic methods. The query
 * helpers return live cursors that the caller must close.
 */
package com.selnerix.waseet.classified.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataStore extends SQLiteAssetHelper {

    private static String DATABASE_NAME = "waseet_datastore_2.2.sqlite3";
    /**
     * Raising this version makes the next open of the database call onUpgrade with the stored and
     * the new version.
     */
    private static final int DATABASE_VERSION = 7;
    private static DataStore instance = null;

    private SQLiteDatabase database = null;
    private SQLiteQueryBuilder queryBuilder = null;


    private DataStore(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DataStore getInstance(Context context) {

        // The first caller's context is the one kept; later calls return the same instance
        // whatever context they pass.
        if (instance == null)
            instance = new DataStore(context);

        return instance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Upgrades are left entirely to SQLiteAssetHelper's own handling.
        super.onUpgrade(db, oldVersion, newVersion);
    }

    public long insert(String tableName, ContentValues values) {
        // Returns -1 both when SQLite reports a failed insert and when the insert throws;
        // otherwise it returns the new row id.
        long isInserted = -1;
        database = this.getWritableDatabase();
        try {
            isInserted = database.insert(tableName, null, values);
            return isInserted;
        } catch (Exception e) {
            return isInserted;
        }
    }

    public void update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        database = this.getWritableDatabase();
        database.update(tableName, values, whereClause, whereArgs);

    }

    public int delete(String tableName, String whereClause, String[] whereArgs) {
        database = this.getWritableDatabase();
        return database.delete(tableName, whereClause, whereArgs);

    }

    /**
     * A null whereClause deletes every row of the table, which is how the removeAll methods clear
     * their tables.
     */
    public void delete(String tableName, String whereClause) {
        database = this.getWritableDatabase();
        database.delete(tableName, whereClause, null);

    }

    public Cursor getGenericQuery(final String[] columns, String tableName) {
        database = this.getReadableDatabase();
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(tableName);
        Cursor cursor = queryBuilder.query(database, columns, null, null, null, null, null);
        return cursor;
    }

    public Cursor getGenericQuery(String query, String[] args) {
        database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, args);
        return cursor;
    }

    public Cursor getGenericQueryWithCondition(final String[] columns, String tableName, String whereStatement) {
        database = this.getReadableDatabase();
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(tableName);
        Cursor cursor = queryBuilder.query(database, columns, whereStatement, null, null, null, null);
        return cursor;
    }

    public Cursor getGenericQueryWithCondition(final String[] columns, String tableName, String whereStatement, String[] selectionArgs) {
        database = this.getReadableDatabase();
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(tableName);
        Cursor cursor = queryBuilder.query(database, columns, whereStatement, selectionArgs, null, null, null);
        return cursor;
    }

    public Cursor getGenericQueryWithConditionSorting(final String[] columns, String tableName, String whereStatement, String[] selectionArgs, String sortingStatement) {
        database = this.getReadableDatabase();
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(tableName);
        Cursor cursor = queryBuilder.query(database, columns, whereStatement, selectionArgs, null, null, sortingStatement);
        return cursor;
    }

    /**
     * The limit goes into the LIMIT clause as its decimal string, so 5 becomes "5".
     */
    public Cursor getGenericQueryWithCondition(final String[] columns, String tableName, String whereStatement, String[] selectionArgs, int limit) {
        database = this.getReadableDatabase();
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(tableName);
        Cursor cursor = queryBuilder.query(database, columns, whereStatement, selectionArgs, null, null, null, String.valueOf(limit));
        return cursor;
    }


    public long getCountWithCondition(String tableName, String whereCondition, String[] whereArgs) {
        database = this.getReadableDatabase();
        // Counts matching rows with a COUNT query and returns no cursor; a null condition counts
        // the whole table.
        return DatabaseUtils.queryNumEntries(database, tableName, whereCondition, whereArgs);
    }
}

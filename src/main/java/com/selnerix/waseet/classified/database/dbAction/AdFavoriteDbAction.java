/*
 * Stores favorite ads per country in a local table keyed by serial number, each with a free-text
 * note. addFavorite checks getFavorite first, so it inserts a given serial at most once. The
 * lookups read rows back into Favorite objects, either one row by serial or all rows for a country
 * as a map keyed by serial.
 */
package com.selnerix.waseet.classified.database.dbAction;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.selnerix.waseet.classified.database.DataStore;
import com.selnerix.waseet.classified.database.dbModel.Favorite;

import java.util.HashMap;
import java.util.Map;

public class AdFavoriteDbAction {

    private static final String AD_FAVORITE_TABLE = "my_favorites";
    private static final String AD_SERIAL_ID = "serial_number";
    private static final String AD_NOTE = "note";
    private static final String AD_COUNTRY = "country_iso";

    private DataStore dataStore = null;

    public AdFavoriteDbAction(Context context) {
        dataStore = DataStore.getInstance(context);
    }

    public long addFavorite(String country, String serialId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(AD_COUNTRY, country);
        contentValues.put(AD_SERIAL_ID, serialId);
        // New favorites start with an empty note, which updateNote later replaces.
        contentValues.put(AD_NOTE, "");

        // Stays -1 when the serial is already a favorite, so -1 covers both a duplicate and a
        // failed insert; otherwise it is the new row id.
        long result = -1;
        Favorite fav = getFavorite(serialId);
        if (fav == null) {
            result = dataStore.insert(AD_FAVORITE_TABLE, contentValues);
        }
        return result;
    }

    public boolean checkSerialNumberExist(String serialID) {
        String where = "" + AD_SERIAL_ID + "=?";
        // A null serial is bound as an empty string because Android rejects null selection
        // arguments.
        long count = dataStore.getCountWithCondition(AD_FAVORITE_TABLE, where, new String[]{(serialID == null ? "" : serialID)});

        return (count > 0);
    }

    public int deleteFavorite(String serialId) {
        return dataStore.delete(AD_FAVORITE_TABLE, "" + AD_SERIAL_ID + "=?", new String[]{serialId});
    }

    public Map<String, Favorite> getFavoritesForCountry(String iso) {
        Map<String, Favorite> favorites = new HashMap<>();

        String[] columns = {AD_SERIAL_ID, AD_NOTE, AD_COUNTRY};
        String[] args = {iso};

        Cursor cursor = dataStore.getGenericQueryWithCondition(columns, AD_FAVORITE_TABLE, "" + AD_COUNTRY + "=?", args);
        // When no rows match, the empty map created above is returned, so callers get an empty map
        // rather than null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                favorites = new HashMap<>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Favorite obj = new Favorite();
                    obj.setSerialNumber(cursor.getString(0));
                    // Null notes become empty strings here, while getFavorite below passes a null
                    // note through unchanged.
                    obj.setNote((cursor.getString(1) == null ? "" : cursor.getString(1)));
                    obj.setCountry(cursor.getString(2));
                    // If two rows share a serial, the later row replaces the earlier one in the
                    // map.
                    favorites.put(obj.getSerialNumber(), obj);
                    cursor.moveToNext();
                }

            }
            cursor.close();
        }

        return favorites;
    }

    public Favorite getFavorite(String serialNumber) {
        String[] columns = {AD_SERIAL_ID, AD_NOTE, AD_COUNTRY};
        String[] args = {serialNumber};

        Favorite favorite = null;
        Cursor cursor = dataStore.getGenericQueryWithCondition(columns, AD_FAVORITE_TABLE, ""
                + AD_SERIAL_ID + "=?", args);
        if (cursor != null) {
            // Only the first matching row is read; null is returned when there is none.
            if (cursor.moveToFirst()) {
                favorite = new Favorite();
                favorite.setSerialNumber(cursor.getString(0));
                favorite.setNote(cursor.getString(1));
                favorite.setCountry(cursor.getString(2));
            }
            cursor.close();
        }

        return favorite;
    }

    public void updateNote(String serialNumber, String note) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(AD_NOTE, note);
        dataStore.update(AD_FAVORITE_TABLE, contentValues, "" + AD_SERIAL_ID + "=?", new String[]{serialNumber});
    }

    public void removeAllFavorites() {
        dataStore.delete(AD_FAVORITE_TABLE, null);
    }

}

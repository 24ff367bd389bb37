/*
 * Reads the request keys of one form type's fields from the form_fields table and returns them as
 * map keys with null values. A shared instance is created eagerly. The data store comes from the
 * context constructor or, when that was not used, is fetched on the first query from
 * Init.mContext.
 */
package com.selnerix.waseet.classified.database.dbAction;

import android.content.Context;
import android.database.Cursor;

import androidx.collection.ArrayMap;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.database.DataStore;
import com.selnerix.waseet.classified.enumeration.FormType;

public class FormsDAO {

    // table and column names
    private static final String FORM_FIELDS_TABLE = "form_fields";
    private static final String FORM_FIELD_ID = "form_field_id";
    private static final String MAIN_CATEGORY_ID = "main_category_id";
    private static final String FORM_FIELD_KEY = "field_key";
    private static final String FORM_FIELD_REQUEST_KEY = "field_request_key";

    private DataStore mDataStore;

    private static FormsDAO ourInstance = new FormsDAO();

    public static FormsDAO getInstance() {
        if(ourInstance == null) {
            ourInstance = new FormsDAO();
        }
        return ourInstance;
    }

    /**
     * Sets the data store that getReqFieldsMap queries; without it the application's is used.
     */
    public FormsDAO(Context context) {
        mDataStore = DataStore.getInstance(context);
    }

    public FormsDAO() {

    }

    public ArrayMap<String, String> getReqFieldsMap(FormType featureModel) {

        if(featureModel == null) {
            return null;
        }

        final String[] columns = {MAIN_CATEGORY_ID, FORM_FIELD_ID, FORM_FIELD_KEY, FORM_FIELD_REQUEST_KEY};
        // Rows match when main_category_id equals the enum ordinal, so the third FormType constant
        // selects id 2, and reordering the enum's constants changes which rows are read.
        final String whereStatement = columns[0] + "=" + featureModel.ordinal();

        if (mDataStore == null) mDataStore = DataStore.getInstance(Init.mContext);
        final Cursor cursor = mDataStore.getGenericQueryWithCondition(columns, FORM_FIELDS_TABLE, whereStatement);
        final ArrayMap<String, String> reqFieldsMap = new ArrayMap<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            // Only the request-key column is kept. Duplicate keys collapse into one entry, and no
            // matching rows yields an empty map.
            reqFieldsMap.put(cursor.getString(3), null);
            cursor.moveToNext();

        }
        cursor.close();

        return reqFieldsMap;
    }

}

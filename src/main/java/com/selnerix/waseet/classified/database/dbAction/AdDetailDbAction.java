/*
 * Records which user reported which ad in a local table, and answers whether a given user has
 * already reported a given ad by counting matching rows.
 */
package com.selnerix.waseet.classified.database.dbAction;

import android.content.ContentValues;
import android.content.Context;

import com.selnerix.waseet.classified.database.DataStore;

public class AdDetailDbAction {
    private static final String AD_DETAILS_REPORT_HISTORY_TABLE = "ad_details_report_history";
    private static final String AD_SERIAL_ID = "ad_serial_id";
    private static final String USER_ID = "user_id";

    private DataStore dataStore = null;

    public AdDetailDbAction(Context context) {
        dataStore = DataStore.getInstance(context);
    }

    public long reportAdWithUserId(String userId, String adId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, userId);
        contentValues.put(AD_SERIAL_ID, adId);
        return dataStore.insert(AD_DETAILS_REPORT_HISTORY_TABLE, contentValues);
    }

    public boolean checkIfUserIdReportAdWithSerialId(String userId, String adId) {
        String whereCondition = ""
                + USER_ID + "=?"
                + " AND "
                + AD_SERIAL_ID + "=?";
        // A null user id is bound as an empty string because Android rejects null selection
        // arguments; any count above zero means already reported.
        long count = dataStore.getCountWithCondition(AD_DETAILS_REPORT_HISTORY_TABLE, whereCondition, new String[]{(userId == null ? "" : userId), adId});
        return (count > 0);
    }

    public void removeAllReportedAds() {
        // A null where clause removes every report row.
        dataStore.delete(AD_DETAILS_REPORT_HISTORY_TABLE, null);
    }

}

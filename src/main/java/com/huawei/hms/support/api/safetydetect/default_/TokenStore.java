/*
 * Reads and writes token strings in a private SharedPreferences file in device-protected storage,
 * which is readable before the user first unlocks the device. Instances come only from create, and
 * getToken returns an empty string for a missing or empty value.
 */
package com.huawei.hms.support.api.safetydetect.default_;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class TokenStore {
    private static final String TAG = "a0";
    private final SharedPreferences prefs;

    public static TokenStore create(Context context) {
        return new TokenStore(context);
    }

    public String getToken(String key) {
        String token = this.prefs.getString(key, null);
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "Get String from sp failed " + key);
            return "";
        }
        return token;
    }

    public void saveToken(String key, String value) {
        // apply writes in the background, so a failed write is never reported to the caller.
        this.prefs.edit().putString(key, value).apply();
    }

    private TokenStore(Context context) {
        this.prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("safetydetect.token", Context.MODE_PRIVATE);
    }
}

// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry here serves:
// nothing is sent anywhere; log lines and caught exceptions go to the device log (android.util.Log).
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception", throwable);
    }
}

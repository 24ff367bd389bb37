// Stand-in for the static API of the early AppsFlyer SDK (com.appsflyer), which no registry here serves (the
// served 4.x+ SDKs have another API): nothing is recorded or sent; each call is written to the device log.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";

    private AppsFlyerLib() {
    }

    public static void onActivityResume(Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onActivityPause(Activity activity) {
        Log.d(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "event " + eventName + (eventValues == null ? "" : " " + eventValues));
    }
}

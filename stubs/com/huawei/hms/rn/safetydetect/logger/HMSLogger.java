// Stand-in for com.huawei.hms.rn.safetydetect.logger.HMSLogger of the npm package
// @hmscore/react-native-hms-safetydetect (not on Maven; the original needs the HMS analytics SDK).
package com.huawei.hms.rn.safetydetect.logger;

import android.util.Log;

/**
 * Records Safety Detect API calls as single events. Without the HMS analytics SDK they go to the
 * Android log.
 */
public final class HMSLogger {
    private static final String TAG = "HMSLogger";

    public void sendSingleEvent(String methodName) {
        Log.i(TAG, "singleEvent " + methodName + " success");
    }

    public void sendSingleEvent(String methodName, String errorCode) {
        Log.i(TAG, "singleEvent " + methodName + " failed: " + errorCode);
    }
}

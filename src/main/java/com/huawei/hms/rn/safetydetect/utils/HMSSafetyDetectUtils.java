/*
 * Bridges a Huawei task to a React Native promise. On success it logs the event and resolves with
 * true, dropping the task's result. On failure it logs the event with the exception message and
 * rejects.
 */
package com.huawei.hms.rn.safetydetect.utils;

import com.facebook.react.bridge.Promise;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.rn.safetydetect.logger.HMSLogger;

public class HMSSafetyDetectUtils {

    public static void taskHandler(Task task, final Promise promise, final HMSLogger hmsLogger, final String event) {
        task
                .addOnSuccessListener(result -> {
                    hmsLogger.sendSingleEvent(event);
                    promise.resolve(true);
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        hmsLogger.sendSingleEvent(event, e.getMessage());
                        // The code string is "ERROR: " joined to the message, so a null message
                        // gives "ERROR: null".
                        promise.reject("ERROR: " + e.getMessage());
                    }
                });

    }
}

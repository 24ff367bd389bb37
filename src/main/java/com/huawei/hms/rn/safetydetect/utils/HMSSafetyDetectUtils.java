package com.huawei.hms.rn.safetydetect.utils;

import com.facebook.react.bridge.Promise;
import com.huawei.hms.rn.safetydetect.logger.HMSLogger;

import unnamed.Vb0;
import unnamed.kP;

public class HMSSafetyDetectUtils {

    /**
     * Resolves the promise with true, discarding the task result, or rejects it with the exception
     * message; the event is logged on both paths.
     */
    public static void taskHandler(Vb0 task, final Promise promise, final HMSLogger hmsLogger, final String event) {
        task
                .c(result -> {
                    hmsLogger.sendSingleEvent(event);
                    promise.resolve(true);
                })
                .b(new kP() {
                    @Override
                    public void onFailure(final Exception e) {
                        hmsLogger.sendSingleEvent(event, e.getMessage());
                        promise.reject("ERROR: " + e.getMessage());
                    }
                });

    }
}

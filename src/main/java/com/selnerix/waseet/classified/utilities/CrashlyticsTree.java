/*
 * Timber tree that forwards only ERROR-priority logs to Crashlytics: the message goes to its log,
 * and any attached throwable is recorded as a non-fatal exception; other priorities are dropped.
 */
package com.selnerix.waseet.classified.utilities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, @NonNull String message, Throwable t) {
        if (priority != Log.ERROR) {
            return;
        }

        Crashlytics.log(message);

        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}

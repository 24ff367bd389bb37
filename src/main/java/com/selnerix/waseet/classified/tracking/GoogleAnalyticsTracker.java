package com.selnerix.waseet.classified.tracking;

import android.content.Context;

/**
 * Placeholder for Google Analytics tracking; all calls are no-ops.
 */
public class GoogleAnalyticsTracker {
    private static GoogleAnalyticsTracker instance;

    /**
     * The context is ignored and every method below does nothing, so calls record no data.
     */
    private GoogleAnalyticsTracker(Context context) {
    }
    /**
     * Gets the current session's {@link GoogleAnalyticsTracker}.
     *
     * @param context the context passed to the tracker on first creation.
     * @return the current session's {@link GoogleAnalyticsTracker}.
     */
    public static GoogleAnalyticsTracker getInstance(Context context) {
        // Later calls return the first instance whatever context they pass.
        if (instance == null) {
            instance = new GoogleAnalyticsTracker(context);
        }
        return instance;
    }

    public void sendEvent(String category, String action, String label){
    }

    public void sendEvent(String category, String action, String label, String dimensionName, String dimensionVal, String metricName, String metricValue){
    }

    public void trackScreen(String screenName) {
    }
}

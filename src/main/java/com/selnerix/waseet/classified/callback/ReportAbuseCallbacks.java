package com.selnerix.waseet.classified.callback;

/**
 * An interface to respond when reporting an ad is done
 */
public interface ReportAbuseCallbacks {
    void onReportAdDone(String s);
}

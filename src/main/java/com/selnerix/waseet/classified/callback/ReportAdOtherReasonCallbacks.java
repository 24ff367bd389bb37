package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * This interface is implemented in the dialog fragment
 * in order to respond when buttons in the reportAbuse dialog
 * are clicked
 */

public interface ReportAdOtherReasonCallbacks {
    void onSendOtherReason(String reason);
    void onCancelOtherReason();
}

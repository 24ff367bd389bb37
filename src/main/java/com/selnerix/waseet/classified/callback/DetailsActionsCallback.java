/*
 * Delivers contact actions from a details view: an email address, a number to call, or a number to
 * message.
 */
package com.selnerix.waseet.classified.callback;

public interface DetailsActionsCallback {
    void onEmailClicked(String email);
    void onCallClicked(String mobile);
    void onMessageClicked(String mobile);
}

package com.selnerix.waseet.classified.callback;

/**
 * The Callback interface for verification code
 */
public interface SMSListenerCallbacks {
    void setSMSCode(String message);
}

package com.selnerix.waseet.classified.callback;

/**
 * Callback interface for the Activity stack
 */

public interface ActivityStackCallbacks {
    void onConfigurationChange();
}

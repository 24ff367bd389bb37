package com.selnerix.waseet.classified.callback;

/**
 * @Description Callback used when adding a new ad of the same type is clicked
 */
public interface NewAddCallbacks {
    void onNewAddFromTheSameTypeClicked();
}

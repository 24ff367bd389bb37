package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * Callback interface used when a page is not found
 */

public interface OnPageNotFoundCallbacks {
    void pageNotFound();
}

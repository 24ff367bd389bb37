package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * Callback interface to respond when the SearchView is shown or closed
 */
public interface SearchHistoryViewCallBacks {
    void onSearchViewShown();
    void onSearchViewClosed();
}

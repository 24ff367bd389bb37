package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * Callback used when the search view is clicked
 */
public interface SearchCallBack {
    void onSearchViewClicked();
}

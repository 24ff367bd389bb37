package com.selnerix.waseet.classified.callback;

/**
 * ********************************************
 *
 * @Description This interface notifies the parent when the list view scrolling has stopped.
 * <p>
 */

public interface ListViewScrollCallbacks {
    void onListViewFinishScrolling();
}

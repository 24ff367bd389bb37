package com.selnerix.waseet.classified.callback;

/**
 * @Description
 * This is the Interface to inform the parent with the
 * drawer item that is clicked
 */

public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}

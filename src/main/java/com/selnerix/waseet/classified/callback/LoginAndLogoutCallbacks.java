package com.selnerix.waseet.classified.callback;

/**
 * The Interface for sending login and logout actions
 * so that the needed view can be populated accordingly
 */
public interface LoginAndLogoutCallbacks {
    void onLoginPressed();
    void onLogoutPressed();
}

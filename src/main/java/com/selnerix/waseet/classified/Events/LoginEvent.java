package com.selnerix.waseet.classified.Events;

import com.selnerix.waseet.classified.model.UserData;

/**
 * The user signed in. Carries the profile to save when the poster has it.
 */
public class LoginEvent {

    private UserData mUserData;

    public void setUserData(UserData userData) {
        this.mUserData = userData;
    }

    public UserData getmUserData() {
        return mUserData;
    }
}

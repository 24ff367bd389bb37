/*
 * Receives each new Firebase Cloud Messaging registration token and, after the base class handles
 * it, stores it through Utils.setFCMKey.
 */
package com.selnerix.waseet.classified.services;

import com.selnerix.waseet.classified.utilities.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;

public class WaseetFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = "firebase_messaging";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Utils.setFCMKey(s);
    }
}

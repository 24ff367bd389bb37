/*
 * Wraps Firebase Analytics in a singleton. Its constructor pushes the user's profile, language,
 * location and app version as user properties, and logEvent adds shared device and user fields to
 * each event's Bundle before sending it. The FirebaseAnalytics handle is a static field that only
 * the constructor sets, so the static addUserProperty depends on an instance having been built
 * first. Touching the class creates that instance eagerly, so Init.mContext must already be set.
 * reportEventWithKeyAndValue turns a JSONObject into a Bundle and passes it on to logEvent.
 */
package com.selnerix.waseet.classified.tracking;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.utilities.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseWrapper {
    /**
     * Created when the class is initialized, so the first call to any static member here also runs
     * the constructor.
     */
    private static FirebaseWrapper ourInstance = new FirebaseWrapper();
    /**
     * Static and replaced on every construction; after resetInstance, getInstance builds a new
     * instance and sends all profile properties again.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    private FirebaseWrapper() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(Init.mContext);

        // Logged-out users stay "Anonymous"; otherwise a user name containing "fb|", for example
        // "fb|12345", gives "Facebook", and any other name gives "7awi".
        String signup_method = "Anonymous";
        if (Utils.isLoggedIn()) {
            if (Utils.getUserName().contains("fb|"))
                signup_method = "Facebook";
            else
                signup_method = "7awi";
        }
        addUserProperty("Signed_Up", signup_method);
        // Each getter is called twice, once for the null test and once for the value; null becomes
        // "Anonymous".
        addUserProperty("First_Name", (Utils.getFirstName(Init.mContext) == null) ? "Anonymous" : Utils.getFirstName(Init.mContext));
        addUserProperty("User_Name", (Utils.getUserName() == null) ? "Anonymous" : Utils.getUserName());
        addUserProperty("Last_Name", (Utils.getLastName(Init.mContext) == null) ? "Anonymous" : Utils.getLastName(Init.mContext));
        addUserProperty("Mobile_Number", (Utils.getUserMobileNumber(Init.mContext) == null) ? "Anonymous" : Utils.getUserMobileNumber(Init.mContext));
        // Email falls back on emptiness instead of a null check, so an empty string becomes
        // "Anonymous".
        addUserProperty("Email", (Utils.getUserEmail(Init.mContext).isEmpty()) ? "Anonymous" : Utils.getUserEmail(Init.mContext));

        // update language user property:
        addUserProperty("app_language", Utils.getCurrentLanguage(Init.mContext).getLanguage());
        // update country user property:
        addUserProperty("country", Utils.getCountryNameEN());
        // update city user property:
        addUserProperty("city", Utils.getCityNameEn());
        try {
            // Uses the installed package's versionName; if the lookup fails, a fixed fallback
            // string is stored instead.
            addUserProperty("Android_App_Version", Init.mContext.getPackageManager().getPackageInfo(
                    Init.mContext.getPackageName(), 0
            ).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            addUserProperty("Android_App_Version", "2.3");
        }

    }

    /**
     * Writes the common fields into the caller's bundle and returns the same object; if the
     * version lookup fails, app_version is stored as null. The platform has no separator, so
     * release "13" gives "Android13".
     */
    private Bundle addBasicInformation(Bundle bundle) {
        String version = null;
        try {
            version = Init.mContext.getPackageManager().getPackageInfo(
                    Init.mContext.getPackageName(), 0
            ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String userName = Utils.getUserName();
        bundle.putString("user_name", userName == null ? "" : userName);
        bundle.putString("platform", "Android" + Build.VERSION.RELEASE);
        bundle.putString("app_version", version);
        bundle.putString("is_logged", Utils.isLoggedIn() ? "Yes" : "No");
        bundle.putString("country", Utils.getCountryNameEN());
        bundle.putString("city", Utils.getCityNameEn());

        return bundle;
    }

    public static void addUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
    }

    public static FirebaseWrapper getInstance() {
        // Builds a new instance only when resetInstance has cleared the field, which reruns all of
        // the constructor's property setup.
        return ourInstance == null ? ourInstance = new FirebaseWrapper() : ourInstance;
    }

    public static void resetInstance() {
        ourInstance = null;
    }

    /**
     * Shared fields are written after the caller's, so a caller-supplied key such as "country" or
     * "city" is overwritten. Returns the singleton so calls can be chained.
     */
    public FirebaseWrapper logEvent(@NonNull String eventName, @NonNull Bundle bundle) {
        bundle = addBasicInformation(bundle);
        firebaseAnalytics.logEvent(eventName, bundle);
        return ourInstance;
    }

    /**
     * A null object sends only the shared fields. Values are read with getString, which Android's
     * org.json coerces to text, so {"count":3} becomes "count"="3". A key that throws is printed
     * and skipped, and the loop goes on with the rest.
     */
    public void reportEventWithKeyAndValue(String eventName, JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        if (jsonObject != null) {
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    String value = jsonObject.getString(key);
                    bundle.putString(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        logEvent(eventName, bundle);
    }
}

/*
 * Turns each Topic into its FCM topic name. DIV, GENERAL, LOGGED_IN, FACEBOOK_USERS and
 * EMAIL_USERS have fixed names. Language, country, city and version are read afresh on each call
 * from Utils and the package info, so the same Topic can give a new name after the user changes
 * settings, which is how updateTopics notices a change.
 */
package com.selnerix.waseet.classified.utilities.firebase;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.utilities.Utils;

public class TopicsData {
    public enum Topic {
        DIV, GENERAL, LANGUAGE, COUNTRY, CITY, VERSION,
        LOGGED_IN, FACEBOOK_USERS, EMAIL_USERS
    }

    public String getDiv() {
        return "div";
    }

    public String getGeneral() {
        return "general";
    }

    public String getLanguage() {
        return Utils.getCurrentLanguage(Init.mContext)
                .getLanguage();
    }

    public String getCountry() {
        // Spaces become underscores and letters lowercase: "United Arab Emirates" gives
        // "united_arab_emirates", which fits the topic pattern.
        return Utils.getCountryNameEN().replace(" ", "_").toLowerCase();
    }

    public String getCity() {
        // city topic is prefixed with the country topic
        String city = Utils.getCityNameEn().replace(" ", "_").toLowerCase();
        // Example: country "Saudi Arabia" and city "Al Khobar" give "saudi_arabia_al_khobar",
        // which keeps same-named cities in different countries apart.
        return getCountry() + "_" + city;
    }

    public String getVersion() {
        String version;
        try {
            PackageInfo pInfo = Init.mContext.getPackageManager().
                    getPackageInfo(Init.mContext.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to a string resource when the package lookup fails.
            version = Init.mContext.getString(R.string.label_version_summary);
        }
        return version;
    }

    public String getLoggedIn() {
        return "logged_in";
    }

    public String getFacebookUsers() {
        return "facebook_users";
    }

    public String getEmailUsers() {
        return "email_users";
    }

    public String getTopicString(Topic topic) {
        String topicName;

        switch (topic) {
            case DIV:
                topicName = getDiv();
                break;
            case GENERAL:
                topicName = getGeneral();
                break;
            case LANGUAGE:
                topicName = getLanguage();
                break;
            case COUNTRY:
                topicName = getCountry();
                break;
            case CITY:
                topicName = getCity();
                break;
            case VERSION:
                topicName = getVersion();
                break;
            case LOGGED_IN:
                topicName = getLoggedIn();
                break;
            case FACEBOOK_USERS:
                topicName = getFacebookUsers();
                break;
            case EMAIL_USERS:
                topicName = getEmailUsers();
                break;
            // Not reached for a non-null topic, since all nine constants have a case; a null topic
            // throws NullPointerException at the switch.
            default:
                topicName = "";
        }

        return topicName;
    }
}

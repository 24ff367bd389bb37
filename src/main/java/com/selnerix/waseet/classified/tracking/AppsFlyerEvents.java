/*
 * Three event-name strings held as constants in a class that cannot be instantiated, because its
 * only constructor is private.
 */
package com.selnerix.waseet.classified.tracking;

public final class AppsFlyerEvents {

    /** ATTRIBUTE */
    public static final String EVENT_POSTS_AD          = "Ad posted";
    public static final String EVENT_SIGN_UP           = "User signup";
    public static final String EVENT_CONTACTED_AD_OWNER= "Contacted an ad owner";

    private AppsFlyerEvents(){}
}

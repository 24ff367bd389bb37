package com.selnerix.waseet.classified.enumeration;

/**
 * Ad tier; the constants carry no values, so only name and order matter.
 */
public enum GenericAdStatus {
    URGENT,             // the ad status is an urgent ad type
    FEATURED,            // the ad status is featured ad type
    NORMAL              // the ad is a normal ad type
}

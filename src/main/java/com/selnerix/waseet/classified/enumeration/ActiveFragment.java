package com.selnerix.waseet.classified.enumeration;

/**
 * Identifies the tab fragment currently in front.
 */
public enum ActiveFragment {
    CLASSIFIEDS,      // classifieds ads fragment tab
    MY_ADS,           // my ads fragment tab
    MY_FAVORITE,      // my favorite fragment tab
}

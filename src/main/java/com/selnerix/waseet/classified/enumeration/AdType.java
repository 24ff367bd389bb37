/*
 * Three ad list kinds: generic, my ads and all categories.
 */
package com.selnerix.waseet.classified.enumeration;

public enum AdType {

    GENERIC,
    MY_ADS,
    ALL_CATEGORIES,
}

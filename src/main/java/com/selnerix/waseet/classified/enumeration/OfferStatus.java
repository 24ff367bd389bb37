/*
 * Two offer states: normal or special.
 */
package com.selnerix.waseet.classified.enumeration;

public enum OfferStatus {
    NORMAL,
    SPECIAL
}

/*
 * Four event-name strings, one per kind of posted ad named in each constant, held in a class whose
 * private constructor blocks instantiation.
 */
package com.selnerix.waseet.classified.tracking;

public final class IntercomEvents {

    /** ATTRIBUTE */
    public static final String EVENT_POST_CLASSIFIED_ADD   = "USER-CLASSIFIED-ADD";
    public static final String EVENT_POST_JOBS_ADD         = "USER-JOBS-ADD";
    public static final String EVENT_POST_REAL_ESTATE_ADD  = "USER-REAL_ESTATE-ADD";
    public static final String EVENT_POST_CAR_ADD          = "USER-CARS-ADD";


    private IntercomEvents(){}
}

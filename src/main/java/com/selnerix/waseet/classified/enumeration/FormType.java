package com.selnerix.waseet.classified.enumeration;

/**
 * Rent and sale share REAL_ESTATE, and both job kinds share JOB.
 */
public enum  FormType {
    REAL_ESTATE,        // real estate FormType
    JOB,                // job FormType
    CAR,                // car FormType
    CLASSIFIED          // classified FormType
}

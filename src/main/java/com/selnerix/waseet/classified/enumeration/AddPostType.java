/*
 * Maps each post type to its category key; rent and sale share real_estate, and both job kinds
 * share jobs.
 */
package com.selnerix.waseet.classified.enumeration;

public enum AddPostType {
    CARS ("cars"),
    REAL_ESTATE_FOR_RENT ("real_estate"),
    REAL_ESTATE_FOR_SALE ("real_estate"),
    JOB_OPPORTUNITIES ("jobs"),
    LOOKING_FOR_JOB ("jobs"),
    CLASSIFIED_ADS ("classified");


    private final String name;

    AddPostType (String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

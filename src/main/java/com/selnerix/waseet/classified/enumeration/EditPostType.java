/*
 * Maps each edit post type to its category key, with the same values as AddPostType; rent and sale
 * share real_estate, and both job kinds share jobs.
 */
package com.selnerix.waseet.classified.enumeration;

public enum EditPostType {
    CARS ("cars"),
    REAL_ESTATE_FOR_RENT ("real_estate"),
    REAL_ESTATE_FOR_SALE ("real_estate"),
    JOB_OPPORTUNITIES ("jobs"),
    LOOKING_FOR_JOB ("jobs"),
    CLASSIFIED_ADS ("classified");


    private final String name;

    EditPostType (String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Gives each filter a numeric ID; ALL_CATEGORIES is declared last but has ID 0, and the rent and
 * sale IDs are the reverse of those in FloatingLabels.
 */
package com.selnerix.waseet.classified.enumeration.filter;

public enum FilterType {

    CAR_FILTER ( 1 ),
    REAL_ESTATE_FOR_SALE_FILTER( 2 ),
    REAL_ESTATE_FOR_RENT_FILTER ( 3 ),
    JOB_OPPORTUNITY_FILTER( 4 ),
    LOOKING_FOR_JOB_FILTER(5),
    CLASSIFIEDS_FILTER( 6 ),
    ALL_CATEGORIES ( 0 );

    //======[ Attributes ]======
    private final int id;

    //======[ Functions ]======
    FilterType ( int id) {
        this.id = id;
    }

    public int getID ( ) {
        return id;
    }
}

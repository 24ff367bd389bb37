/*
 * Gives each floating-label set a numeric ID read through getID. The sale and rent constants are
 * declared in the opposite order to their IDs 3 and 2, so ordinal() and getID differ for them.
 */
package com.selnerix.waseet.classified.enumeration;

public enum FloatingLabels {
    FLOATING ( 0 ),
    CAR_FLOATING ( 1 ),
    REAL_ESTATE_SALE_FLOATING( 3 ),
    REAL_ESTATE_RENT_CAR_FLOATING ( 2 ),
    JOB_OPPORTUNITIES_FLOATING( 4 ),
    LOOKING_FOR_JOB_FLOATING(5),
    CLASSIFIEDS_FLOATING( 6 );

    //======[ Attributes ]======
    private final int id;


    //======[ Methods ]======
    FloatingLabels ( int id) {
        this.id = id;
    }

    public int getID ( ) {
        return id;
    }
}

/*
 * Maps each API call to its route string, read through getRoute.
 */
package com.selnerix.waseet.classified.enumeration;

public enum APIRoutesEnum {

    MY_ADS ( "/my_ads/get" ),
    CARS_LISTING ( "cars" );

    private final String route;

    APIRoutesEnum ( String route ) {
        this.route = route;
    }

    public String getRoute ( ) {
        return route;
    }

}

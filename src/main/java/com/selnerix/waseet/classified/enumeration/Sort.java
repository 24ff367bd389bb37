/*
 * Pairs each sort order with a query string that starts with ? and encodes the space as %20, and
 * with an index from 0 to 3 matching the declaration order.
 */
package com.selnerix.waseet.classified.enumeration;

public enum Sort {

    DATE_DESC ( "?sort=ds_created%20desc", 0),
    DATE_ASC ( "?sort=ds_created%20asc", 1),
    PRICE_DESC ( "?sort=ps_price%20desc", 2),
    PRICE_ASC ( "?sort=ps_price%20asc", 3);


    private final String sort;
    private final int index;

    Sort ( String sort, int index ) {
        this.sort = sort;
        this.index = index;
    }

    public int getIndex ( ) {
        return index;
    }

    public String getSort ( ) {
        return sort;
    }
}

package com.selnerix.waseet.classified.callback;

import room_database.entities.DBCategory;

/**
 * Interface for sending the selected category to the parent Activity/Fragment
 */
public interface OfferCategoriesCallback {
    void selectOfferCategory(DBCategory category);
}

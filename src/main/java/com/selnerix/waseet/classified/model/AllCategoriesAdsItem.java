/*
 * Groups two ads under one category title and a FilterType, so one list entry can show a pair of
 * items for each category. The constructor fills all four fields, and the setters can replace any
 * of them later.
 */
package com.selnerix.waseet.classified.model;

import com.selnerix.waseet.classified.enumeration.filter.FilterType;

public class AllCategoriesAdsItem {
    String categoryTitle;
    GenericAdItem firstItem;
    GenericAdItem secondItem;
    FilterType mType;

    /**
     * The argument order differs from the field order: both items come first, then the title, then
     * the type. No argument is checked for null.
     */
    public AllCategoriesAdsItem(GenericAdItem firstItem, GenericAdItem secondItem, String categoryTitle, FilterType type) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.categoryTitle = categoryTitle;
        this.mType = type;

    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public FilterType getType() {
        return mType;
    }

    public GenericAdItem getFirstItem() {

        return firstItem;
    }

    public GenericAdItem getSecondItem() {
        return secondItem;
    }


    public void setType(FilterType mType) {
        this.mType = mType;
    }


    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setFirstItem(GenericAdItem firstItem) {
        this.firstItem = firstItem;
    }

    public void setSecondItem(GenericAdItem secondItem) {
        this.secondItem = secondItem;
    }
}

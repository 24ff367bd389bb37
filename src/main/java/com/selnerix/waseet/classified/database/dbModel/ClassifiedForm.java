/*
 * Form data for a general classified listing: category and subcategory IDs, an int price with an
 * undefined-price flag, and a user ID. Apart from the user ID, each member is a plain field
 * accessor.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class ClassifiedForm extends Form
{
    private int classifiedCategoryId;
    private int classifiedSubCategoryId;
    private int price;
    private boolean undefinedPrice;
    private int userId;

    public int getClassifiedCategoryId() {
        return classifiedCategoryId;
    }

    public int getClassifiedSubCategoryId() {
        return classifiedSubCategoryId;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Overrides the Form accessor and returns this class's own userId field. It reads only what
     * setUserId on this class stored.
     */
    @Override
    public int getUserId() {
        return userId;
    }

    public boolean isUndefinedPrice() {
        return undefinedPrice;
    }

    public void setClassifiedCategoryId(int iClassifiedCategoryId) {
        this.classifiedCategoryId = iClassifiedCategoryId;
    }

    public void setClassifiedSubCategoryId(int iClassifiedSubCategoryId) {
        this.classifiedSubCategoryId = iClassifiedSubCategoryId;
    }

    public void setPrice(int iPrice) {
        this.price = iPrice;
    }

    public void setUndefinedPrice(boolean iUndefinedPrice) {
        this.undefinedPrice = iUndefinedPrice;
    }

    @Override
    public void setUserId(int iUserId) {
        this.userId = iUserId;
    }
}

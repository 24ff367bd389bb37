/*
 * Car listing form data built on Form. The category, subcategory, type, color and year-of-make
 * selections are stored as int IDs, along with an int price and two price flags. Every member is a
 * direct field accessor, and nothing here ties the flags to the price, so callers decide how they
 * combine.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class CarForm extends Form
{
    private int categoryId;
    private int colorId;
    private boolean negotiablePrice;
    /**
     * Price is a whole-number int. A fractional amount must be rounded before setPrice, and values
     * above 2147483647 cannot be held.
     */
    private int price;
    private int subCategoryId;
    private int typeId;
    private boolean undefinedPrice;
    private int yearOfMakeId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getColorId() {
        return colorId;
    }

    public int getPrice() {
        return price;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getYearOfMakeId() {
        return yearOfMakeId;
    }

    public boolean isNegotiablePrice() {
        return negotiablePrice;
    }

    public boolean isUndefinedPrice() {
        return undefinedPrice;
    }

    public void setCategoryId(int iCategoryId) {
        this.categoryId = iCategoryId;
    }

    public void setColorId(int iColorId) {
        this.colorId = iColorId;
    }

    public void setNegotiablePrice(boolean iNegotiablePrice) {
        this.negotiablePrice = iNegotiablePrice;
    }

    public void setPrice(int iPrice) {
        this.price = iPrice;
    }

    public void setSubCategoryId(int iSubCategoryId) {
        this.subCategoryId = iSubCategoryId;
    }

    public void setTypeId(int iTypeId) {
        this.typeId = iTypeId;
    }

    public void setUndefinedPrice(boolean iUndefinedPrice) {
        this.undefinedPrice = iUndefinedPrice;
    }

    public void setYearOfMakeId(int iYearOfMakeId) {
        this.yearOfMakeId = iYearOfMakeId;
    }
}

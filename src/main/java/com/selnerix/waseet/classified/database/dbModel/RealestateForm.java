/*
 * Adds real estate listing values to the Form base type: property type, bedroom and bathroom ids,
 * a price with undefined and negotiable flags, size, a type id and a user id. All values are
 * stored as given, and nothing checks the price against its flags.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class RealestateForm extends Form {
    private int propertyTypeId;
    private int numberOfBedroomsId;
    private int numberOfBathroomsId;
    /**
     * Both price flags default to false and are set separately from price, so a stored price stays
     * as it is when undefinedPrice becomes true.
     */
    private boolean undefinedPrice;
    private boolean negotiablePrice;
    private int price;
    private int size;
    private int typeId;
    /**
     * userId is declared in this class, and the overridden accessors below read and write this
     * field.
     */
    private int userId;

    /**
     * This overrides Form's setter, so the value goes into this class's own userId field, and
     * getUserId on a RealestateForm returns that value.
     */
    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    public int getNumberOfBathroomsId() {
        return numberOfBathroomsId;
    }

    public int getNumberOfBedroomsId() {
        return numberOfBedroomsId;
    }

    public int getPrice() {
        return price;
    }

    public int getPropertyTypeId() {
        return propertyTypeId;
    }

    public int getSize() {
        return size;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean isNegotiablePrice() {
        return negotiablePrice;
    }

    public boolean isUndefinedPrice() {
        return undefinedPrice;
    }

    public void setNegotiablePrice(boolean negotiablePrice) {
        this.negotiablePrice = negotiablePrice;
    }

    public void setNumberOfBathroomsId(int numberOfBathroomsId) {

        this.numberOfBathroomsId = numberOfBathroomsId;
    }

    public void setNumberOfBedroomsId(int numberOfBedroomsId) {
        this.numberOfBedroomsId = numberOfBedroomsId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPropertyTypeId(int propertyTypeId) {
        this.propertyTypeId = propertyTypeId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUndefinedPrice(boolean undefinedPrice) {
        this.undefinedPrice = undefinedPrice;
    }
}

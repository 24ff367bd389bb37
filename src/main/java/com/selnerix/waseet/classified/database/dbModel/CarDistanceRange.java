/*
 * Data holder for one car distance range option, made of an int ID plus a string key and value.
 * Each getter returns the stored field and each setter overwrites it. Unset strings read back as
 * null and an unset ID as 0.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class CarDistanceRange
{
    private int carDistanceRangeID;
    private String carDistanceRangeKey;
    private String carDistanceRangeValue;

    public int getCarDistanceRangeID() {
        return carDistanceRangeID;
    }

    public String getCarDistanceRangeKey() {
        return carDistanceRangeKey;
    }

    public String getCarDistanceRangeValue() {
        return carDistanceRangeValue;
    }

    public void setCarDistanceRangeID(int iCarDistanceRangeID) {
        this.carDistanceRangeID = iCarDistanceRangeID;
    }

    public void setCarDistanceRangeKey(String iCarDistanceRangeKey) {
        this.carDistanceRangeKey = iCarDistanceRangeKey;
    }

    public void setCarDistanceRangeValue(String iCarDistanceRangeValue) {
        this.carDistanceRangeValue = iCarDistanceRangeValue;
    }
}

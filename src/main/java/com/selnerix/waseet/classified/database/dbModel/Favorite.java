package com.selnerix.waseet.classified.database.dbModel;

/**
 * One row of the local favourites table: the ad's serial number, the country it belongs to and
 * the user's note on it.
 */
public class Favorite
{
    private String serialNumber;
    private String country;
    private String note;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getNote() {
        return note;
    }

    public void setSerialNumber(String iSerialNumber) {
        this.serialNumber = iSerialNumber;
    }

    public void setCountry(String iCountry) {
        this.country = iCountry;
    }

    public void setNote(String iNote) {
        this.note = iNote;
    }
}

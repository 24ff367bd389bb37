/*
 * Data holder for a country dialing entry: an int ID plus the country name, code and ISO strings.
 * It can be built empty and filled through setters, or filled in one step through the
 * four-argument constructor.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class CountryCode
{
    private int mId;
    private String mCountryName;
    private String mCountryCode;
    private String mCountryISO;

    public CountryCode() {
    }

    /**
     * Arguments go in the order ID, name, code, ISO. Name, code and ISO are all Strings, so
     * swapping them still compiles but stores values in the wrong fields.
     */
    public CountryCode(int iId, String iCountryName, String iCountryCode, String iCountryISO) {
        this.mId = iId;
        this.mCountryName = iCountryName;
        this.mCountryCode = iCountryCode;
        this.mCountryISO = iCountryISO;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryISO() {
        return mCountryISO;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public int getId() {
        return mId;
    }

    public void setCountryCode(String iCountryCode) {
        this.mCountryCode = iCountryCode;
    }

    public void setCountryISO(String iCountryISO) {
        this.mCountryISO = iCountryISO;
    }

    public void setCountryName(String iCounryName) {
        this.mCountryName = iCounryName;
    }

    public void setId(int iId) {
        this.mId = iId;
    }
}

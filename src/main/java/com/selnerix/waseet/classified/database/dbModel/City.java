/*
 * Data holder for one city: its ID, its Arabic and English names, and the ID of its country. The
 * getters and setters move values in and out directly with no validation, and unset ints read as
 * 0.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class City
{
    private int cityId;
    private String cityNameAr;
    private String cityNameEn;
    private int countryId;

    public int getCityId() {
        return cityId;
    }

    public String getCityNameAr() {
        return cityNameAr;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCityId(int iCityId) {
        this.cityId = iCityId;
    }

    public void setCityNameAr(String iCityNameAr) {
        this.cityNameAr = iCityNameAr;
    }

    public void setCityNameEn(String iCityNameEn) {
        this.cityNameEn = iCityNameEn;
    }

    public void setCountryId(int iCountryId) {
        this.countryId = iCountryId;
    }
}

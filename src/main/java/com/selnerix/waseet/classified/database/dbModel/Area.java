/*
 * Data holder for one area: its ID, its Arabic and English names, and the ID of the city it
 * belongs to. The accessors copy values in and out with no checks, so an unset city ID reads as 0.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class Area
{
    private int areaId;
    private String areaNameAr;
    private String areaNameEn;
    private int cityId;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaNameAr() {
        return areaNameAr;
    }

    public String getAreaNameEn() {
        return areaNameEn;
    }

    public int getCityId() {
        return cityId;
    }

    public void setAreaId(int iAreaId) {
        this.areaId = iAreaId;
    }

    public void setAreaNameAr(String iAreaNameAr) {
        this.areaNameAr = iAreaNameAr;
    }

    public void setAreaNameEn(String iAreaNameEn) {
        this.areaNameEn = iAreaNameEn;
    }

    public void setCityId(int iCityId) {
        this.cityId = iCityId;
    }
}

/*
 * Data holder for one country: its ID, name, ISO string, support email, a hash string and the
 * isNewWaseet flag. The flag has two accessors that share the name isNewWaseet. The one taking a
 * boolean sets the flag and the one with no arguments reads it.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class Country
{
    private String counrtyHash;
    private int countryId;
    private String countryName;
    private String countrySupportEmail;
    private String iso;
    private boolean isNewWaseet;

    public String getCounrtyHash() {
        return counrtyHash;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountrySupportEmail() {
        return countrySupportEmail;
    }

    public String getIso() {
        return iso;
    }

    /**
     * This overload acts as the setter: after isNewWaseet(true), isNewWaseet() returns true.
     */
    public void isNewWaseet(boolean value) {
        this.isNewWaseet = value;
    }

    public void setCounrtyHash(String iCounrtyHash) {
        this.counrtyHash = iCounrtyHash;
    }

    public void setCountryId(int iCountryId) {
        this.countryId = iCountryId;
    }

    public void setCountryName(String iCountryName) {
        this.countryName = iCountryName;
    }

    public void setCountrySupportEmail(String iCountrySupportEmail) {
        this.countrySupportEmail = iCountrySupportEmail;
    }

    public void setIso(String iIso) {
        this.iso = iIso;
    }

    public boolean isNewWaseet() {
        return isNewWaseet;
    }
}

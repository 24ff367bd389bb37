/*
 * Record of one stored search: a local int ID, the search term, and a section key with its display
 * text. All fields are read and written through plain getters and setters, and the strings are
 * null until set.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class AdvSearchHistory
{
    private int localId;
    private String searchTerm;
    private String sectionDisplay;
    private String sectionKey;

    public int getLocalId() {
        return localId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSectionDisplay() {
        return sectionDisplay;
    }

    public String getSectionKey() {
        return sectionKey;
    }

    public void setLocalId(int iLocalId) {
        this.localId = iLocalId;
    }

    public void setSearchTerm(String iSearchTerm) {
        this.searchTerm = iSearchTerm;
    }

    public void setSectionDisplay(String iSectionDisplay) {
        this.sectionDisplay = iSectionDisplay;
    }

    public void setSectionKey(String iSectionKey) {
        this.sectionKey = iSectionKey;
    }
}

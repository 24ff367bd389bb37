package com.selnerix.waseet.classified.database.dbModel;

/**
 * Advanced-search section: its id and its name in the current database language.
 */
public class AdvSearchSection
{
    private int sectionID;
    private String sectionName;

    public int getSectionID() {
        return sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionID(int iSectionID) {
        this.sectionID = iSectionID;
    }

    public void setSectionName(String iSectionName) {
        this.sectionName = iSectionName;
    }
}

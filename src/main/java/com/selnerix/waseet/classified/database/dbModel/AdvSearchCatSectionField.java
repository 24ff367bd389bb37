/*
 * Data holder that extends AdvSearchField with two int IDs: the category section it belongs to and
 * its own category-section-field ID. Each accessor reads or writes one field with no checks.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class AdvSearchCatSectionField extends AdvSearchField
{
    private int categorySectionID;
    private int categorySectionFieldID;

    public int getCategorySectionFieldID() {
        return categorySectionFieldID;
    }

    public int getCategorySectionID() {
        return categorySectionID;
    }

    public void setCategorySectionFieldID(int iCategorySectionFieldID) {
        this.categorySectionFieldID = iCategorySectionFieldID;
    }

    public void setCategorySectionID(int iCategorySectionID) {
        this.categorySectionID = iCategorySectionID;
    }
}

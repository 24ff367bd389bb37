/*
 * Plain data holder that adds a category ID and a category-section ID to AdvSearchSection. The
 * getters and setters read and write the two ints directly.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class AdvSearchCatSection extends AdvSearchSection
{
    private int categoryID;
    private int categorySectionID;

    public int getCategoryID() {
        return categoryID;
    }

    public int getCategorySectionID() {
        return categorySectionID;
    }

    public void setCategoryID(int iCategoryID) {
        this.categoryID = iCategoryID;
    }

    public void setCategorySectionID(int iCategorySectionID) {
        this.categorySectionID = iCategorySectionID;
    }
}

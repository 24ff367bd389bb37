/*
 * Represents a main category as an int id, a name and a key, each kept as given through getters
 * and setters with no checks, so unset values read as 0 or null.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class MainCategory {

    private int mainCategoryId;
    private String mainCategoryName;
    private String mainCategoryKey;

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public String getMainCategoryKey() {
        return mainCategoryKey;
    }

    public String getMainCategoryName() {
        return mainCategoryName;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public void setMainCategoryKey(String mainCategoryKey) {
        this.mainCategoryKey = mainCategoryKey;
    }

    public void setMainCategoryName(String mainCategoryName) {
        this.mainCategoryName = mainCategoryName;
    }
}

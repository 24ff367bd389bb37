/*
 * Base data holder for advanced-search form elements. It carries a UI component ID and name, which
 * subclasses such as AdvSearchField inherit through these accessors.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class AdvSearchUIComponent
{
    private int uiComponentID;
    private String uiComponentName;

    public int getUiComponentID() {
        return uiComponentID;
    }

    public String getUiComponentName() {
        return uiComponentName;
    }

    public void setUiComponentID(int iUiComponentID) {
        this.uiComponentID = iUiComponentID;
    }

    public void setUiComponentName(String iUiComponentName) {
        this.uiComponentName = iUiComponentName;
    }
}

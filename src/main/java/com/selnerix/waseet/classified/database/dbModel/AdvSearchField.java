/*
 * Data holder for one advanced-search field. It extends AdvSearchUIComponent with an int ID and
 * three strings: a key, a name and a request type. The getters and setters read and write these
 * fields directly, and the strings stay null until they are set.
 */
package com.selnerix.waseet.classified.database.dbModel;

public class AdvSearchField extends AdvSearchUIComponent
{
    private int fieldID;
    private String fieldKey;
    private String fieldName;
    private String fieldRequestType;

    public int getFieldID() {
        return fieldID;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldRequestType() {
        return fieldRequestType;
    }

    public void setFieldID(int iFieldID) {
        this.fieldID = iFieldID;
    }

    public void setFieldKey(String iFieldKey) {
        this.fieldKey = iFieldKey;
    }

    public void setFieldName(String iFieldName) {
        this.fieldName = iFieldName;
    }

    public void setFieldRequestType(String iFieldRequestType) {
        this.fieldRequestType = iFieldRequestType;
    }
}

/*
 * Describes one section of an advanced-search form for a category. It inherits the category and
 * category-section IDs from AdvSearchCatSection and adds a key, a label, a display order, a
 * property string, a property ID and the list of field properties in the section. All members are
 * plain accessors with no validation, so callers fill the object through the setters and read it
 * back the same way.
 */
package com.selnerix.waseet.classified.database.dbModel;

import java.util.List;

public class AdvSearchCatSectionProperty extends AdvSearchCatSection
{
    private String categorySectionKey;
    private String categorySectionLabel;
    private int categorySectionOrder;
    private String categorySectionProperty;
    private int categorySectionPropertyID;
    /**
     * Null until setFieldsProperties is called. The setter stores the given list reference itself,
     * so later changes to that list show through the getter.
     */
    private List<AdvSearchFieldProperty> fieldsProperties;

    public String getCategorySectionKey() {
        return categorySectionKey;
    }

    public String getCategorySectionLabel() {
        return categorySectionLabel;
    }

    public int getCategorySectionOrder() {
        return categorySectionOrder;
    }

    public String getCategorySectionProperty() {
        return categorySectionProperty;
    }

    public int getCategorySectionPropertyID() {
        return categorySectionPropertyID;
    }

    public List<AdvSearchFieldProperty> getFieldsProperties() {
        return fieldsProperties;
    }

    public void setCategorySectionKey(String iCategorySectionKey) {
        this.categorySectionKey = iCategorySectionKey;
    }

    public void setCategorySectionLabel(String iCategorySectionLabel) {
        this.categorySectionLabel = iCategorySectionLabel;
    }

    public void setCategorySectionOrder(int iCategorySectionOrder) {
        this.categorySectionOrder = iCategorySectionOrder;
    }

    public void setCategorySectionProperty(String iCategorySectionProperty) {
        this.categorySectionProperty = iCategorySectionProperty;
    }

    public void setCategorySectionPropertyID(int iCategorySectionPropertyID) {
        this.categorySectionPropertyID = iCategorySectionPropertyID;
    }

    public void setFieldsProperties(List<AdvSearchFieldProperty> iFieldsProperties) {
        this.fieldsProperties = iFieldsProperties;
    }
}

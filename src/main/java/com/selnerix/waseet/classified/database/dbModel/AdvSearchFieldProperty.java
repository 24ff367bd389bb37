/*
 * Describes one advanced-search field and loads its selectable options on demand.
 * getDataSourceData reads fieldDataSource and asks a new AdvSearchDbAction, built on
 * Init.mContext, for the matching list, then stores it in dataSourceData. The other lists and
 * values are plain properties set and read through accessors.
 */
package com.selnerix.waseet.classified.database.dbModel;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.database.dbAction.AdvSearchDbAction;
import com.selnerix.waseet.classified.enumeration.filter.FilterType;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.List;

public class AdvSearchFieldProperty extends AdvSearchCatSectionField
{
    /**
     * Chooses which lookup getDataSourceData runs. The fixed names are category, subcategory,
     * area, city and main_category, and any other non-empty name goes to getGenericList.
     */
    private String fieldDataSource;
    private String fieldDefaultValue;
    private String fieldHintValue;
    private int fieldOrder;
    private int fieldPropertyID;
    private String fieldPropertyKey;
    private String fieldTitleValue;
    // Selection datasource object
    private List<GenericFormSelectionModel> dataSourceData;
    // Main categories
    private List<GenericFormSelectionModel> mainCategory;
    // Sub categories
    private List<GenericFormSelectionModel> subCategory;
    // Categories
    private List<GenericFormSelectionModel> category;
    // Cities
    private List<GenericFormSelectionModel> city;
    // Areas
    private List<GenericFormSelectionModel> area;
    // Parent id selection
    private int parentID;

    public List<GenericFormSelectionModel> getArea()
    {
        return area;
    }

    public List<GenericFormSelectionModel> getCategory()
    {
        return category;
    }

    public List<GenericFormSelectionModel> getCity()
    {
        return city;
    }

    /**
     * The parentID argument is used only by the subcategory and area lookups, and it shadows the
     * parentID field, which this method never reads. filterType is passed only to the category,
     * subcategory and generic lookups.
     */
    public List<GenericFormSelectionModel> getDataSourceData(int parentID, FilterType filterType) {
        // With a null or empty source no query runs, and the method returns whatever
        // dataSourceData already holds. That is null unless setDataSourceData or an earlier call
        // stored a list.
        if(fieldDataSource != null && !fieldDataSource.isEmpty()) {

                // A new database action object is created on each call, so every call queries
                // again and overwrites dataSourceData.
                AdvSearchDbAction dbAction = new AdvSearchDbAction(Init.mContext);
                // Matching uses case-sensitive equals, so "Category" falls through to the generic
                // lookup. The area and city lookups also pass Utils.getCountryKey().
                if(fieldDataSource.equals("category")) { dataSourceData = dbAction.getCategoryList(filterType); }
                else if(fieldDataSource.equals("subcategory")) { dataSourceData = dbAction.getSubCategoryList(filterType, parentID); }
                else if(fieldDataSource.equals("area")) { dataSourceData = dbAction.getAreasList(Utils.getCountryKey(), parentID); }
                else if(fieldDataSource.equals("city")) { dataSourceData = dbAction.getCitiesList(Utils.getCountryKey()); }
                else if(fieldDataSource.equals("main_category")) { dataSourceData = dbAction.getMainCategoriesList(); }
                else {
                    // Any other source name is treated as a generic list name and queried with the
                    // filter type.
                    dataSourceData = dbAction.getGenericList(fieldDataSource, filterType);

                    // For these two source names the last returned entry is dropped. If the list
                    // is empty, remove(-1) throws IndexOutOfBoundsException.
                    if(fieldDataSource.equals("form_realestate_number_of_bedrooms") || fieldDataSource.equals("form_realestate_number_of_bathrooms")) {
                        // For example, a list of five options loses the item at index 4 and four
                        // options remain.
                        dataSourceData.remove(dataSourceData.size() - 1);
                    }
                }
        }

        // Returns the stored field itself, so the caller and this object share one list.
        return dataSourceData;
    }

    public String getFieldDataSource()
    {
        return fieldDataSource;
    }

    public String getFieldDefaultValue()
    {
        return fieldDefaultValue;
    }

    public String getFieldHintValue()
    {
        return fieldHintValue;
    }

    public int getFieldOrder()
    {
        return fieldOrder;
    }

    public int getFieldPropertyID()
    {
        return fieldPropertyID;
    }

    public String getFieldPropertyKey()
    {
        return fieldPropertyKey;
    }

    public String getFieldTitleValue()
    {
        return fieldTitleValue;
    }

    public List<GenericFormSelectionModel> getMainCategory()
    {
        return mainCategory;
    }

    public int getParentID()
    {
        return parentID;
    }

    public List<GenericFormSelectionModel> getSubCategory()
    {
        return subCategory;
    }

    public void setArea(List<GenericFormSelectionModel> iArea)
    {
        this.area = iArea;
    }

    public void setCategory(List<GenericFormSelectionModel> iCategory)
    {
        this.category = iCategory;
    }

    public void setCity(List<GenericFormSelectionModel> iCity)
    {
        this.city = iCity;
    }

    public void setDataSourceData(List<GenericFormSelectionModel> iDataSourceData)
    {
        this.dataSourceData = iDataSourceData;
    }

    public void setFieldDataSource(String iFieldDataSource)
    {
        this.fieldDataSource = iFieldDataSource;
    }

    public void setFieldDefaultValue(String iFieldDefaultValue)
    {
        this.fieldDefaultValue = iFieldDefaultValue;
    }

    public void setFieldHintValue(String iFieldHintValue)
    {
        this.fieldHintValue = iFieldHintValue;
    }

    public void setFieldOrder(int iFieldOrder)
    {
        this.fieldOrder = iFieldOrder;
    }

    public void setFieldPropertyID(int iFieldPropertyID)
    {
        this.fieldPropertyID = iFieldPropertyID;
    }

    public void setFieldPropertyKey(String iFieldPropertyKey)
    {
        this.fieldPropertyKey = iFieldPropertyKey;
    }

    public void setFieldTitleValue(String iFieldTitleValue)
    {
        this.fieldTitleValue = iFieldTitleValue;
    }

    public void setMainCategory(List<GenericFormSelectionModel> iMainCategory)
    {
        this.mainCategory = iMainCategory;
    }

    public void setParentID(int iParentID)
    {
        this.parentID = iParentID;
    }

    public void setSubCategory(List<GenericFormSelectionModel> iSubCategory)
    {
        this.subCategory = iSubCategory;
    }
}

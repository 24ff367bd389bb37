/*
 * Holds one form field row as plain mutable state: category key, Arabic and English names and
 * parent ids, field id and request key, Arabic and English hint and error texts, status,
 * visibility, form type, the required value, a validation rule and maximum, input type, data
 * source, and widget key and id. Every getter returns its field unchanged and every setter
 * overwrites it, with no checks or conversions, so any validation of these values has to happen in
 * the code that fills or reads the object.
 */
package com.selnerix.waseet.classified.database.dbModel;

/**
 * Until a setter runs, the int fields read as 0 and the String fields as null, so a 0 from a
 * getter can mean either an unset value or a stored 0.
 */
public class FormsFields {
    private int id;
    /**
     * The field is spelled categorKey and so are its getter and setter, so anything that maps keys
     * or columns by property name has to use this spelling.
     */
    private String categorKey;
    private int mainCategoryId;
    /**
     * Arabic and English variants are kept in separate fields here and for hints and errors, and
     * this class never picks one by locale.
     */
    private String categoryNameAr;
    private String categoryNameEn;
    private int categoryParentId;
    private int parentId;
    private int fieldsId;
    private String fieldRequestKey;
    private String listSelectedItemName;
    private String fieldsHintEn;
    private String fieldsHintAr;
    private int fieldsStatus;
    private int fieldsVisibility;
    private int formsType;
    /**
     * Stored as an int rather than a boolean, so callers decide which numbers count as required,
     * and no range is enforced.
     */
    private int required;
    private String errorEn;
    private String errorAr;
    /**
     * validationRule is a free String and validationMax a plain int, and neither setter checks the
     * rule's format or that the maximum is positive.
     */
    private String validationRule;
    private int validationMax;
    private int fieldInputType;
    /**
     * dataSource, widgetKey and widgetId are stored as given, and this class does not link them to
     * one another.
     */
    private String dataSource;
    private String widgetKey;
    private int widgetId;

    public String getCategorKey() {
        return categorKey;
    }

    public String getCategoryNameAr() {
        return categoryNameAr;
    }

    public String getCategoryNameEn() {
        return categoryNameEn;
    }

    public int getCategoryParentId() {
        return categoryParentId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getErrorAr() {
        return errorAr;
    }

    public String getErrorEn() {
        return errorEn;
    }

    public int getFieldInputType() {
        return fieldInputType;
    }

    public String getFieldRequestKey() {
        return fieldRequestKey;
    }

    public String getFieldsHintAr() {
        return fieldsHintAr;
    }

    public String getFieldsHintEn() {
        return fieldsHintEn;
    }

    public int getFieldsId() {
        return fieldsId;
    }

    public int getFieldsStatus() {
        return fieldsStatus;
    }

    public int getFieldsVisibility() {
        return fieldsVisibility;
    }

    public int getFormsType() {
        return formsType;
    }

    public int getId() {
        return id;
    }

    public String getListSelectedItemName() {
        return listSelectedItemName;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getRequired() {
        return required;
    }

    public int getValidationMax() {
        return validationMax;
    }

    public String getValidationRule() {
        return validationRule;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public String getWidgetKey() {
        return widgetKey;
    }

    /**
     * The String setters accept null and store it as is.
     */
    public void setCategorKey(String categorKey) {
        this.categorKey = categorKey;
    }

    public void setCategoryNameAr(String categoryNameAr) {
        this.categoryNameAr = categoryNameAr;
    }

    public void setCategoryNameEn(String categoryNameEn) {
        this.categoryNameEn = categoryNameEn;
    }

    public void setCategoryParentId(int categoryParentId) {
        this.categoryParentId = categoryParentId;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setErrorAr(String errorAr) {
        this.errorAr = errorAr;
    }

    public void setErrorEn(String errorEn) {
        this.errorEn = errorEn;
    }

    public void setFieldInputType(int fieldInputType) {
        this.fieldInputType = fieldInputType;
    }

    public void setFieldRequestKey(String fieldRequestKey) {
        this.fieldRequestKey = fieldRequestKey;
    }

    public void setFieldsHintAr(String fieldsHintAr) {
        this.fieldsHintAr = fieldsHintAr;
    }

    public void setFieldsHintEn(String fieldsHintEn) {
        this.fieldsHintEn = fieldsHintEn;
    }

    public void setFieldsId(int fieldsId) {
        this.fieldsId = fieldsId;
    }

    public void setFieldsStatus(int fieldsStatus) {
        this.fieldsStatus = fieldsStatus;
    }

    public void setFieldsVisibility(int fieldsVisibility) {
        this.fieldsVisibility = fieldsVisibility;
    }

    public void setFormsType(int formsType) {
        this.formsType = formsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListSelectedItemName(String listSelectedItemName) {
        this.listSelectedItemName = listSelectedItemName;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setValidationMax(int validationMax) {
        this.validationMax = validationMax;
    }

    public void setValidationRule(String validationRule) {
        this.validationRule = validationRule;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetKey(String widgetKey) {
        this.widgetKey = widgetKey;
    }
}

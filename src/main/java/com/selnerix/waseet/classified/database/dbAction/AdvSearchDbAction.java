/*
 * Turns stored catalogue data and saved searches into the lists that drive advanced-search forms.
 * Category, subcategory, city, area and preset-value choices are read through CountryHelper and
 * flattened into GenericFormSelectionModel items: name carries the stable key, translation_name
 * the label in the current language, and id the item's list position. The section and field layout
 * and the search history come from raw SQL run through DataStore, with Cursor rows copied into
 * model objects. History rows are added only when their term and section pair is new, are deleted
 * by term, and each deletion is reported to two tracking managers.
 */
package com.selnerix.waseet.classified.database.dbAction;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.database.DataStore;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchCatSectionProperty;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchFieldProperty;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchHistory;
import com.selnerix.waseet.classified.database.dbModel.GenericFormSelectionModel;
import com.selnerix.waseet.classified.enumeration.DataBaseName;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.enumeration.filter.FilterType;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import room_database.entities.DBArea;
import room_database.entities.DBCategory;
import room_database.entities.DBCity;
import room_database.entities.DBMainCategory;
import room_database.entities.DBSubCategory;
import room_database.entities.DBValue;
import room_database.room_helpers.CountryHelper;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.DeleteSearchEventModel;

/**
 * Each method builds its result from scratch on every call and closes any cursor it opens, so the
 * only state shared between calls is the Context and DataStore taken in the constructor. Some
 * methods pick the language from a DataBaseName argument and others from
 * Utils.getCurrentLanguage(Init.mContext), so a caller passing a DataBaseName must keep it
 * consistent with the app language.
 */
public class AdvSearchDbAction {

    // advanced search history table
    public static final String ADVANCED_SEARCH_HISTORY_TABLE = "adv_search_history";

    /**
     * Holds the local id of a history row. getSearchHistory sorts on it in descending order, so
     * larger ids, which come from later inserts, are listed first.
     */
    public static final String ADVANCED_SEARCH_HISTORY_SECTION_LOCAL_ID_COLUMN = "section_local_id";

    public static final String ADVANCED_SEARCH_HISTORY_SECTION_KEY_COLUMN = "section_key";

    /**
     * The search term column is used in three places: the duplicate check in saveHistory, the
     * delete condition in removeItemHistory and the second column read in getSearchHistory.
     */
    public static final String ADVANCED_SEARCH_HISTORY_TERM = "search_term";


    // section name(category) table
    public static final String SECTION_EN_NAME = "section_name_en";
    public static final String SECTION_AR_NAME = "section_name_ar";
    public static final String SECTION_ID = "section_id";

    // category
    public static final String CATEGORY_ID = "category_id";

    // category section table
    public static final String CATEGORY_SECTION_ID = "category_section_id";
    /**
     * These column constants are looked up by plain column name with getColumnIndex on the section
     * query's result, so each one must match the unqualified column name selected there exactly,
     * including the _en or _ar suffix chosen for the active language.
     */
    public static final String CATEGORY_SECTION_ORDER = "category_section_order";
    public static final String CATEGORY_SECTION_PROPERTY_ID = "category_section_property_id";
    public static final String CATEGORY_SECTION_PROPERTY_KEY = "category_section_property_key";
    public static final String CATEGORY_SECTION_FIELD_ID = "category_section_field_id";
    public static final String CATEGORY_SECTION_EN_NAME = "category_section_name_en";

    public static final String CATEGORY_SECTION_AR_NAME = "category_section_name_ar";

    // field table
    public static final String FIELD_ID = "field_id";
    public static final String FIELD_AR_NAME = "field_name_ar";

    public static final String FIELD_EN_NAME = "field_name_en";
    public static final String FIELD_REQUEST_TYPE = "field_request_type";
    public static final String FIELD_KEY = "field_key";

    // ui component table
    public static final String UI_COMPONENT_ID = "ui_component_id";
    public static final String UI_COMPONENT_NAME = "ui_component_name";

    // field property table
    public static final String FIELD_PROPERTY_ID = "field_property_id";
    public static final String FIELD_ORDER = "field_order";
    public static final String FIELD_DATA_SOURCE = "field_datasource";
    public static final String FIELD_EN_DEFAULT_VALUE = "field_default_value_en";
    public static final String FIELD_AR_DEFAULT_VALUE = "field_default_value_ar";
    public static final String FIELD_EN_TITLE_VALUE = "field_title_value_en";
    public static final String FIELD_AR_TITLE_VALUE = "field_title_value_ar";
    public static final String FIELD_EN_HINT_VALUE = "field_hint_value_en";
    public static final String FIELD_AR_HINT_VALUE = "field_hint_value_ar";
    public static final String FIELD_PROPERTY_KEY = "field_property_key";
    public static final String PARENT_ID = "field_parent_id";

    /**
     * Used only to build a new CountryHelper on each call. Language checks go through
     * Init.mContext instead, so this context does not decide which language labels are returned.
     */
    private Context context;

    /**
     * Obtained from DataStore.getInstance in the constructor and used for every raw query, insert
     * and delete in this class.
     */
    private DataStore dataStore;

    public AdvSearchDbAction(Context context) {
        dataStore = DataStore.getInstance(context);
        this.context = context;
    }

    /**
     * Builds a new event object holding the deleted term; removeItemHistory calls it once for each
     * tracking manager, so each manager gets its own instance.
     */
    private DeleteSearchEventModel generateDeleteSearchEventModel(String live_search_term) {
        return new DeleteSearchEventModel(live_search_term);
    }

    /**
     * Reads every row the DataStore generic query returns for key. The projection is fixed at
     * three columns: id at index 0, the localized name at index 1 and name_key at index 2. The
     * localized name goes into translation_name and name_key into name, matching the key-in-name
     * convention used by the other lists here.
     */
    public List<GenericFormSelectionModel> getAdvSelections(String key, DataBaseName name) {
        String[] projection = {"id", ((name == DataBaseName.ENGLISH_DATABASE) ? "name_en" : "name_ar"), "name_key"};
        List<GenericFormSelectionModel> alluserLocation = new ArrayList<>();
        // When the cursor is null the method returns an empty list instead of failing.
        Cursor cursor = dataStore.getGenericQuery(projection, key);
        if (cursor != null) {
            // moveToNext from the initial position before the first row returns false on an empty
            // result, so no model is created. On a non-empty result moveToFirst lands on that same
            // first row before the loop starts.
            if (cursor.moveToNext()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
                    advSearchSelectionProperty.setId(cursor.getInt(0));
                    advSearchSelectionProperty.setName(cursor.getString(2));
                    advSearchSelectionProperty.setTranslation_name(cursor.getString(1));
                    alluserLocation.add(advSearchSelectionProperty);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return alluserLocation;
    }




    /**
     * Uses cityKey as the argument to getCityByCountryKey, picks the city at selectedPosition in
     * that list and returns one item per area of that city. The result is empty when no cities
     * come back or the chosen city's area list is null.
     */
    public List<GenericFormSelectionModel> getAreasList(String cityKey, int selectedPosition) {
        List<GenericFormSelectionModel> areas = new ArrayList<>();
        CountryHelper countryHelper = new CountryHelper(context);
        List<DBCity> cities = countryHelper.getCityHelper().getCityByCountryKey(cityKey);
        if (cities != null && !cities.isEmpty()) {
            // selectedPosition must be a valid index into the city list; for example, the id of an
            // item from getCitiesList, which is that city's position in the same list when the
            // same key is passed.
            DBCity city = cities.get(selectedPosition);
            List<DBArea> neighbourhoods = city.areas;
            if (neighbourhoods == null) {
                return areas;
            }
            int areaSize = neighbourhoods.size();
            for (int i = 0; i < areaSize; i++) {
                GenericFormSelectionModel neighbourhoodsModel = new GenericFormSelectionModel();
                neighbourhoodsModel.setName(neighbourhoods.get(i).key);
                // check current language
                if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                    neighbourhoodsModel.setTranslation_name(neighbourhoods.get(i).name_en);
                } else {
                    neighbourhoodsModel.setTranslation_name(neighbourhoods.get(i).name_ar);
                }
                // The id is the area's position in the city's list, not a database id. For areas
                // [a, b, c] the ids are 0, 1 and 2.
                neighbourhoodsModel.setId(i);
                areas.add(neighbourhoodsModel);
            }

        }
        return areas;
    }




    /**
     * Returns the first-level choices for a filter type. Cars and classifieds list the categories
     * under a fixed main-category key. Real estate for rent or sale, job opportunities and looking
     * for a job list the subcategories under fixed key pairs. All of them are scoped to
     * Utils.getCountryKey(). A filter type that matches no case, or a lookup that returns null,
     * gives an empty list.
     */
    public List<GenericFormSelectionModel> getCategoryList(
            FilterType filterType) {
        List<GenericFormSelectionModel> alluserLocation = new ArrayList<>();
        CountryHelper countryHelper = new CountryHelper(context);
        switch (filterType) {
            case CAR_FILTER: {
                List<DBCategory> categories = countryHelper.getMainCategoryHelper()
                        .getCategoriesByMainCategoryAndCountryKey("cars", Utils.getCountryKey());
                if (categories != null) {
                    for (int i = 0; i < categories.size(); i++) {
                        DBCategory dbCategory = categories.get(i);
                        GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
                        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                            advSearchSelectionProperty.setTranslation_name(dbCategory.name_en);
                        } else {
                            advSearchSelectionProperty.setTranslation_name(dbCategory.name_ar);
                        }
                        // The id is the item's position in the lookup list. For cars and
                        // classifieds getSubCategoryList issues the same lookup and indexes it
                        // with selectedPosition, so passing this id back selects the same category
                        // as long as the country key has not changed.
                        advSearchSelectionProperty.setId(i);
                        advSearchSelectionProperty.setName(dbCategory.key);
                        alluserLocation.add(advSearchSelectionProperty);
                    }
                }
                break;
            }

            case CLASSIFIEDS_FILTER: {
                List<DBCategory> dbCategories = countryHelper.getMainCategoryHelper()
                        .getCategoriesByMainCategoryAndCountryKey("classifieds", Utils.getCountryKey());
                if (dbCategories != null) {
                    for (int i = 0; i < dbCategories.size(); i++) {
                        DBCategory category = dbCategories.get(i);
                        GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
                        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                            advSearchSelectionProperty.setTranslation_name(category.name_en);
                        } else {
                            advSearchSelectionProperty.setTranslation_name(category.name_ar);
                        }
                        advSearchSelectionProperty.setId(i);
                        advSearchSelectionProperty.setName(category.key);
                        alluserLocation.add(advSearchSelectionProperty);

                    }
                }
                break;
            }
            // For the real estate and job filters this list is made of subcategories, and unlike
            // getSubCategoryList no "all" entry is added, so ids here start at 0 for the first
            // real subcategory.
            case REAL_ESTATE_FOR_RENT_FILTER: {
                List<DBSubCategory> dbSubCategories = countryHelper.getMainCategoryHelper()
                        .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("real_estate/rent", "rent", Utils.getCountryKey());
                if (dbSubCategories != null) {
                    for (int i = 0; i < dbSubCategories.size(); i++) {
                        DBSubCategory dbSubCategory = dbSubCategories.get(i);
                        GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
                        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                            advSearchSelectionProperty.setTranslation_name(dbSubCategory.name_en);
                        } else {
                            advSearchSelectionProperty.setTranslation_name(dbSubCategory.name_ar);
                        }
                        advSearchSelectionProperty.setId(i);
                        advSearchSelectionProperty.setName(dbSubCategory.key);
                        alluserLocation.add(advSearchSelectionProperty);

                    }
                }
                break;
            }

            case REAL_ESTATE_FOR_SALE_FILTER: {
                List<DBSubCategory> dbSubCategories = countryHelper.getMainCategoryHelper()
                        .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("real_estate/sale", "sale", Utils.getCountryKey());
                if (dbSubCategories != null) {
                    for (int i = 0; i < dbSubCategories.size(); i++) {
                        DBSubCategory dbSubCategory = dbSubCategories.get(i);
                        GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
                        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                            advSearchSelectionProperty.setTranslation_name(dbSubCategory.name_en);
                        } else {
                            advSearchSelectionProperty.setTranslation_name(dbSubCategory.name_ar);
                        }
                        advSearchSelectionProperty.setId(i);
                        advSearchSelectionProperty.setName(dbSubCategory.key);
                        alluserLocation.add(advSearchSelectionProperty);

                    }
                }
                break;
            }
            case JOB_OPPORTUNITY_FILTER: {
                List<DBSubCategory> dbSubCategories = countryHelper.getMainCategoryHelper()
                        .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("jobs/available", "jobs_available", Utils.getCountryKey());
                if (dbSubCategories != null) {
                    for (int i = 0; i < dbSubCategories.size(); i++) {
                        DBSubCategory dbSubCategory = dbSubCategories.get(i);
                        GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
                        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                            advSearchSelectionProperty.setTranslation_name(dbSubCategory.name_en);
                        } else {
                            advSearchSelectionProperty.setTranslation_name(dbSubCategory.name_ar);
                        }
                        advSearchSelectionProperty.setId(i);
                        advSearchSelectionProperty.setName(dbSubCategory.key);
                        alluserLocation.add(advSearchSelectionProperty);

                    }
                }
                break;
            }
            case LOOKING_FOR_JOB_FILTER: {
                List<DBSubCategory> dbSubCategories = countryHelper.getMainCategoryHelper()
                        .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("jobs/wanted", "jobs_wanted", Utils.getCountryKey());
                if (dbSubCategories != null) {
                    for (int i = 0; i < dbSubCategories.size(); i++) {
                        DBSubCategory dbSubCategory = dbSubCategories.get(i);
                        GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
                        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                            advSearchSelectionProperty.setTranslation_name(dbSubCategory.name_en);
                        } else {
                            advSearchSelectionProperty.setTranslation_name(dbSubCategory.name_ar);
                        }
                        advSearchSelectionProperty.setId(i);
                        advSearchSelectionProperty.setName(dbSubCategory.key);
                        alluserLocation.add(advSearchSelectionProperty);

                    }
                }
                break;
            }
        }
        return alluserLocation;
    }

    /**
     * Builds the advanced-search form for one category. A single query left-joins category
     * sections to their property, section name, section fields, field properties, fields and UI
     * components, and orders rows by section order and then field order. Rows are then grouped
     * into one AdvSearchCatSectionProperty per category_section_id, each holding its
     * AdvSearchFieldProperty list in field order. The English and Arabic queries differ only in
     * which localized columns they select.
     */
    public List<AdvSearchCatSectionProperty> getCategorySectionsForMainCategoryID(int categoryID, DataBaseName name) {

        // Stays null when the cursor is null or has no rows, so callers must handle a null return
        // and not just an empty list.
        List<AdvSearchCatSectionProperty> categorySections = null;
        String query = "";
        // get adv search from db according to the chosen category // localization
        if (name == DataBaseName.ENGLISH_DATABASE) {
            query = "SELECT adv_search_category_section.category_section_id , adv_search_category_section.section_id , adv_search_category_section.category_id , "
                    + "adv_search_category_section_property.category_section_name_en , adv_search_category_section_property.category_section_order , adv_search_category_section_property.category_section_property_id , "
                    + "adv_search_category_section_property.category_section_property_key , adv_search_category_section_field.category_section_field_id , "
                    + "adv_search_field.field_id , adv_search_field.field_key , adv_search_field.field_name_en , adv_search_field.field_request_type , "
                    + "adv_search_ui_component.ui_component_id , adv_search_ui_component.ui_component_name , "
                    + "adv_search_field_property.field_datasource , adv_search_field_property.field_default_value_en ,  "
                    + "adv_search_field_property.field_hint_value_en , adv_search_field_property.field_order , adv_search_field_property.field_property_id ,  "
                    + "adv_search_field_property.field_title_value_en , adv_search_field_property.field_parent_id , adv_search_field_property.field_property_key , "
                    + "adv_search_section.section_name_en FROM adv_search_category_section"
                    + " LEFT JOIN adv_search_category_section_property ON adv_search_category_section.category_section_id = adv_search_category_section_property.category_section_id"
                    + " LEFT JOIN adv_search_section ON adv_search_category_section.section_id = adv_search_section.section_id"
                    + " LEFT JOIN adv_search_category_section_field ON adv_search_category_section_property.category_section_id = adv_search_category_section_field.category_section_id"
                    + " LEFT JOIN adv_search_field_property ON adv_search_category_section_field.category_section_field_id = adv_search_field_property.category_section_field_id"
                    + " LEFT JOIN adv_search_field ON adv_search_category_section_field.field_id = adv_search_field.field_id"
                    + " LEFT JOIN adv_search_ui_component ON adv_search_field.ui_component_id = adv_search_ui_component.ui_component_id"
                    + " WHERE adv_search_category_section.category_id = ?"
                    + " ORDER BY adv_search_category_section_property.category_section_order , adv_search_field_property.field_order ;";
        } else {
            query = "SELECT adv_search_category_section.category_section_id , adv_search_category_section.section_id , adv_search_category_section.category_id , "
                    + "adv_search_category_section_property.category_section_name_ar , adv_search_category_section_property.category_section_order , adv_search_category_section_property.category_section_property_id , "
                    + "adv_search_category_section_property.category_section_property_key , adv_search_category_section_field.category_section_field_id , "
                    + "adv_search_field.field_id , adv_search_field.field_key , adv_search_field.field_name_ar , adv_search_field.field_request_type , "
                    + "adv_search_ui_component.ui_component_id , adv_search_ui_component.ui_component_name , "
                    + "adv_search_field_property.field_datasource , adv_search_field_property.field_default_value_ar ,  "
                    + "adv_search_field_property.field_hint_value_ar , adv_search_field_property.field_order , adv_search_field_property.field_property_id , "
                    + "adv_search_field_property.field_title_value_ar , adv_search_field_property.field_parent_id , adv_search_field_property.field_property_key , "
                    + "adv_search_section.section_name_ar FROM adv_search_category_section"
                    + " LEFT JOIN adv_search_category_section_property ON adv_search_category_section.category_section_id = adv_search_category_section_property.category_section_id"
                    + " LEFT JOIN adv_search_section ON adv_search_category_section.section_id = adv_search_section.section_id"
                    + " LEFT JOIN adv_search_category_section_field ON adv_search_category_section_property.category_section_id = adv_search_category_section_field.category_section_id"
                    + " LEFT JOIN adv_search_field_property ON adv_search_category_section_field.category_section_field_id = adv_search_field_property.category_section_field_id"
                    + " LEFT JOIN adv_search_field ON adv_search_category_section_field.field_id = adv_search_field.field_id"
                    + " LEFT JOIN adv_search_ui_component ON adv_search_field.ui_component_id = adv_search_ui_component.ui_component_id"
                    + " WHERE adv_search_category_section.category_id = ?"
                    + " ORDER BY adv_search_category_section_property.category_section_order , adv_search_field_property.field_order ;";


        }
        // categoryID is bound as a selection argument in place of the single ? in the WHERE
        // clause.
        String selectionArgs[] = {String.valueOf(categoryID)};
        Cursor catSectionCursor = dataStore.getGenericQuery(query, selectionArgs);


        AdvSearchCatSectionProperty catSectionProperty = null;
        // Stores the id of the section currently being filled, with -1 meaning none is open yet,
        // so real section ids must never be -1. Grouping also requires all rows of one section to
        // arrive next to each other. For example, rows with section ids 5, 5, 7 give section 5
        // with two fields and section 7 with one field.
        int currentCategorySectionID = -1;
        List<AdvSearchFieldProperty> fieldsProperties = null;
        if (catSectionCursor != null) {
            if (catSectionCursor.moveToNext()) {
                categorySections = new ArrayList<>();
                catSectionCursor.moveToFirst();
                while (!catSectionCursor.isAfterLast()) {
                    // rows are ordered by section; start a new section when its id changes
                    if (currentCategorySectionID != catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_SECTION_ID))) {
                        // A change of id closes the previous section by attaching its collected
                        // fields and adding it to the result. This is skipped for the very first
                        // row because nothing is open yet.
                        if (currentCategorySectionID != -1) {

                            catSectionProperty.setFieldsProperties(fieldsProperties);
                            categorySections.add(catSectionProperty);
                        }
                        currentCategorySectionID = catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_SECTION_ID));
                        catSectionProperty = new AdvSearchCatSectionProperty();
                        fieldsProperties = new ArrayList<>();
                        catSectionProperty.setCategorySectionPropertyID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_SECTION_PROPERTY_ID)));
                        catSectionProperty.setCategorySectionOrder(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_SECTION_ORDER)));
                        catSectionProperty.setCategorySectionLabel(catSectionCursor.getString(catSectionCursor.getColumnIndex((name == DataBaseName.ENGLISH_DATABASE) ? AdvSearchDbAction.CATEGORY_SECTION_EN_NAME : AdvSearchDbAction.CATEGORY_SECTION_AR_NAME)));
                        catSectionProperty.setCategorySectionID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_SECTION_ID)));
                        catSectionProperty.setCategorySectionKey(catSectionCursor.getString(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_SECTION_PROPERTY_KEY)));
                        catSectionProperty.setCategoryID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_ID)));
                        catSectionProperty.setSectionID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.SECTION_ID)));
                        catSectionProperty.setSectionName(catSectionCursor.getString(catSectionCursor.getColumnIndex((name == DataBaseName.ENGLISH_DATABASE) ? AdvSearchDbAction.SECTION_EN_NAME : AdvSearchDbAction.SECTION_AR_NAME)));


                    }
                    // A field entry is created for every row. Because of the LEFT JOINs, a section
                    // with no fields still produces one row, so it ends up with one entry whose
                    // field columns come from NULL values.
                    AdvSearchFieldProperty fieldProperty = new AdvSearchFieldProperty();
                    fieldProperty.setFieldPropertyID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.FIELD_PROPERTY_ID)));
                    fieldProperty.setFieldOrder(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.FIELD_ORDER)));
                    fieldProperty.setFieldDataSource(catSectionCursor.getString(catSectionCursor.getColumnIndex(AdvSearchDbAction.FIELD_DATA_SOURCE)));
                    fieldProperty.setFieldDefaultValue(catSectionCursor.getString(catSectionCursor.getColumnIndex((name == DataBaseName.ENGLISH_DATABASE) ? AdvSearchDbAction.FIELD_EN_DEFAULT_VALUE : AdvSearchDbAction.FIELD_AR_DEFAULT_VALUE)));
                    fieldProperty.setFieldTitleValue(catSectionCursor.getString(catSectionCursor.getColumnIndex((name == DataBaseName.ENGLISH_DATABASE) ? AdvSearchDbAction.FIELD_EN_TITLE_VALUE : AdvSearchDbAction.FIELD_AR_TITLE_VALUE)));
                    fieldProperty.setFieldHintValue(catSectionCursor.getString(catSectionCursor.getColumnIndex((name == DataBaseName.ENGLISH_DATABASE) ? AdvSearchDbAction.FIELD_EN_HINT_VALUE : AdvSearchDbAction.FIELD_AR_HINT_VALUE)));
                    fieldProperty.setFieldPropertyKey(catSectionCursor.getString(catSectionCursor.getColumnIndex(AdvSearchDbAction.FIELD_PROPERTY_KEY)));
                    fieldProperty.setParentID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.PARENT_ID)));
                    fieldProperty.setCategorySectionFieldID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_SECTION_FIELD_ID)));
                    fieldProperty.setCategorySectionID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.CATEGORY_SECTION_ID)));
                    fieldProperty.setFieldID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.FIELD_ID)));
                    fieldProperty.setFieldName(catSectionCursor.getString(catSectionCursor.getColumnIndex((name == DataBaseName.ENGLISH_DATABASE) ? AdvSearchDbAction.FIELD_EN_NAME : AdvSearchDbAction.FIELD_AR_NAME)));
                    fieldProperty.setFieldKey(catSectionCursor.getString(catSectionCursor.getColumnIndex(AdvSearchDbAction.FIELD_KEY)));
                    fieldProperty.setFieldRequestType(catSectionCursor.getString(catSectionCursor.getColumnIndex(AdvSearchDbAction.FIELD_REQUEST_TYPE)));
                    fieldProperty.setUiComponentID(catSectionCursor.getInt(catSectionCursor.getColumnIndex(AdvSearchDbAction.UI_COMPONENT_ID)));
                    fieldProperty.setUiComponentName(catSectionCursor.getString(catSectionCursor.getColumnIndex(AdvSearchDbAction.UI_COMPONENT_NAME)));
                    fieldsProperties.add(fieldProperty);

                    catSectionCursor.moveToNext();
                }
                // The loop only flushes a section when the next one starts, so the last open
                // section is attached and added here. Without this step the final section would be
                // lost.
                catSectionProperty.setFieldsProperties(fieldsProperties);
                categorySections.add(catSectionProperty);
            }
            catSectionCursor.close();
        }

        return categorySections;
    }

    /**
     * Returns one item per city that getCityByCountryKey gives for country_key: the city key goes
     * in name, the localized name in translation_name and the list position in id. getAreasList
     * expects that position as its selectedPosition.
     */
    public List<GenericFormSelectionModel> getCitiesList(String country_key) {
        List<GenericFormSelectionModel> citiesModels = new ArrayList<>();
        CountryHelper countryHelper = new CountryHelper(context);
        List<DBCity> cities = countryHelper.getCityHelper().getCityByCountryKey(country_key);
        for (int i = 0; i < cities.size(); i++) {
            GenericFormSelectionModel citiesModel = new GenericFormSelectionModel();
            citiesModel.setName(cities.get(i).key);
            // check current language
            if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                citiesModel.setTranslation_name(cities.get(i).name_en);
            } else {
                citiesModel.setTranslation_name(cities.get(i).name_ar);
            }
            citiesModel.setId(i);
            citiesModels.add(citiesModel);
        }
        return citiesModels;
    }

    /**
     * Returns preset choices for one form key within a filter type. The car distance key is
     * answered from the generic table through getAdvSelections. The other recognised keys select
     * one DBValue record by country, main category and value key. Any other key or filter type
     * leaves valueModel null and gives an empty list. key must not be null, since it is compared
     * with equals.
     */
    public List<GenericFormSelectionModel> getGenericList(String key,
                                                          FilterType filterType) {
        List<GenericFormSelectionModel> entries = new ArrayList<>();
        DBValue valueModel = null;
        CountryHelper countryHelper = new CountryHelper(context);
        switch (filterType) {
            case CAR_FILTER: {
                // This branch returns early using the current DataBaseName, so it skips the
                // DBValue mapping below.
                if (key.equals("form_car_distance")) {
                    return getAdvSelections(key, Utils.getCurrentDataBaseName(Init.mContext));
                }
                if (key.equals("form_car_year_of_make")) {
                    valueModel = countryHelper.getFormHelper()
                            .getValueByCountryAndMainCategoryAndValueKey(
                                    Utils.getCountryKey(), "cars", "year_field_name_values");
                }
                break;
            }

            case REAL_ESTATE_FOR_RENT_FILTER:
            case REAL_ESTATE_FOR_SALE_FILTER: {
                if (key.equals("form_realestate_number_of_bedrooms")) {
                    valueModel = countryHelper.getFormHelper()
                            .getValueByCountryAndMainCategoryAndValueKey(Utils.getCountryKey(), "realestate", "bedrooms_field_name_values");
                } else if (key.equals("form_realestate_number_of_bathrooms")) {
                    valueModel = countryHelper.getFormHelper()
                            .getValueByCountryAndMainCategoryAndValueKey(Utils.getCountryKey(), "realestate", "bathrooms_field_name_values");
                }
                break;
            }

            case JOB_OPPORTUNITY_FILTER:
            case LOOKING_FOR_JOB_FILTER: {
                if (key.equals("form_job_experience")) {
                    valueModel = countryHelper.getFormHelper()
                            .getValueByCountryAndMainCategoryAndValueKey(Utils.getCountryKey(), "jobs", "work_experience_field_name_values");
                } else if (key.equals("form_job_education")) {
                    valueModel = countryHelper.getFormHelper()
                            .getValueByCountryAndMainCategoryAndValueKey(Utils.getCountryKey(), "jobs", "educational_level_field_name_values");
                }
                break;
            }
        }
        // Covers an unrecognised key as well as a lookup that found no record.
        if (valueModel == null) {
            return entries;
        }
        // display values according to language
        List<String> entry;
        // check current language
        if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
            entry = valueModel.name_en;
        } else {
            entry = valueModel.name_ar;
        }
        // name_index and the chosen label list are parallel: position i of each describes the same
        // choice. The loop length comes from the label list, so name_index must be at least that
        // long. For labels [One, Two] and indexes [1, 2], the ids are 0 and 1.
        List<String> value = valueModel.name_index;
        // set models values
        int cnt = entry.size();
        for (int i = 0; i < cnt; i++) {
            GenericFormSelectionModel formSelectionModel = new GenericFormSelectionModel();
            formSelectionModel.setName(value.get(i));
            formSelectionModel.setTranslation_name(entry.get(i));
            formSelectionModel.setId(i);
            entries.add(formSelectionModel);
        }
        return entries;
    }

    /**
     * Lists the main categories for the user's country, using the helper query that leaves out
     * offers. Each item holds the shortName key and the localized label. Unlike the other lists,
     * no id is set on these items.
     */
    public List<GenericFormSelectionModel> getMainCategoriesList() {
        List<GenericFormSelectionModel> categoriesModels = new ArrayList<>();
        CountryHelper countryHelper = new CountryHelper(context);
        List<DBMainCategory> mainCategories = countryHelper.getMainCategoryHelper().getMainCategoriesByUserCountryWithoutOffers();
        for (DBMainCategory mainCategory : mainCategories) {
            GenericFormSelectionModel categoriesModel = new GenericFormSelectionModel();
            // check current language
            if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                categoriesModel.setTranslation_name(mainCategory.nameEn);
            } else {
                categoriesModel.setTranslation_name(mainCategory.nameAr);
            }
            categoriesModel.setName(mainCategory.shortName);
            categoriesModels.add(categoriesModel);
        }
        return categoriesModels;
    }

    /**
     * Returns the saved searches newest first. Columns are read by position: 0 is the local id, 1
     * the term, 2 the section key and 3 the main category name in the language chosen by name. The
     * LEFT JOIN on main_category.name_key keeps history rows whose section key matches no
     * category, so those rows get a null name.
     */
    public List<AdvSearchHistory> getSearchHistory(DataBaseName name) {
        String query = "SELECT " + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_TABLE + "." + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_SECTION_LOCAL_ID_COLUMN + " , " + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_TABLE + "." + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_TERM + " , " + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_TABLE + "." + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_SECTION_KEY_COLUMN +
                " ,"
                + (name.equals(DataBaseName.ENGLISH_DATABASE) ? " main_category.name_en" : " main_category.name_ar") +
                " FROM "
                + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_TABLE + " LEFT JOIN main_category ON " + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_TABLE + "." + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_SECTION_KEY_COLUMN + " = main_category.name_key ORDER BY " + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_TABLE + "." + AdvSearchDbAction.ADVANCED_SEARCH_HISTORY_SECTION_LOCAL_ID_COLUMN + " DESC;";
        Cursor cursor = dataStore.getGenericQuery(query, null);
        List<AdvSearchHistory> advanceSearchHistoryList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AdvSearchHistory advanceSearchHistory = new AdvSearchHistory();
            advanceSearchHistory.setLocalId(cursor.getInt(0));
            advanceSearchHistory.setSectionKey(cursor.getString(2));
            advanceSearchHistory.setSearchTerm(cursor.getString(1));
            // A null or empty category name, as for a search saved with no matching section, is
            // shown with the label_all_waseet string resource instead.
            advanceSearchHistory.setSectionDisplay((cursor.getString(3) == null) || cursor.getString(3).isEmpty() ? Init.mContext.getResources().getString(R.string.label_all_waseet) : cursor.getString(3));
            advanceSearchHistoryList.add(advanceSearchHistory);
            cursor.moveToNext();
        }
        cursor.close();
        return advanceSearchHistoryList;
    }

    /**
     * Returns the second-level choices. For cars and classifieds it takes the subcategories of the
     * category at selectedPosition in the same list getCategoryList builds. For the real estate
     * and job filters it uses the same fixed subcategory lists and ignores selectedPosition. A
     * null list gives an empty result.
     */
    public List<GenericFormSelectionModel> getSubCategoryList(FilterType filterType, int selectedPosition) {

        List<DBSubCategory> dbSubCategories = null;
        CountryHelper countryHelper = new CountryHelper(context);
        switch (filterType) {

            case CAR_FILTER: {
                List<DBCategory> categories = countryHelper.getMainCategoryHelper()
                        .getCategoriesByMainCategoryAndCountryKey("cars", Utils.getCountryKey());
                if (categories != null) {
                    // selectedPosition must be a valid index into this category list.
                    DBCategory dbCategory = categories.get(selectedPosition);
                    dbSubCategories = dbCategory.subCategories;
                }

                break;
            }

            case CLASSIFIEDS_FILTER: {
                List<DBCategory> dbCategories = countryHelper.getMainCategoryHelper()
                        .getCategoriesByMainCategoryAndCountryKey("classifieds", Utils.getCountryKey());
                if (dbCategories != null) {
                    DBCategory dbCategory = dbCategories.get(selectedPosition);
                    dbSubCategories = dbCategory.subCategories;
                }
                break;
            }
            case REAL_ESTATE_FOR_RENT_FILTER: {
                dbSubCategories = countryHelper.getMainCategoryHelper()
                        .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("real_estate/rent", "rent", Utils.getCountryKey());
                break;
            }

            case REAL_ESTATE_FOR_SALE_FILTER: {
                dbSubCategories = countryHelper.getMainCategoryHelper()
                        .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("real_estate/sale", "sale", Utils.getCountryKey());
                break;
            }
            case JOB_OPPORTUNITY_FILTER: {
                dbSubCategories = countryHelper.getMainCategoryHelper()
                        .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("jobs/available", "jobs_available", Utils.getCountryKey());
                break;
            }
            case LOOKING_FOR_JOB_FILTER: {
                dbSubCategories = countryHelper.getMainCategoryHelper()
                        .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("jobs/wanted", "jobs_wanted", Utils.getCountryKey());
                break;
            }
        }

        List<GenericFormSelectionModel> alluserLocation = new ArrayList<>();
        if (dbSubCategories == null) {
            return alluserLocation;
        }
        int subcategorySize = dbSubCategories.size();
        int startIndex = 0;
        // prepend an "all" entry when the list does not start with one
        if (dbSubCategories != null && dbSubCategories.size() > 0 && !dbSubCategories.get(0).key.equalsIgnoreCase("all")) {
            GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
            advSearchSelectionProperty.setName("all");
            // check current language
            if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                advSearchSelectionProperty.setTranslation_name("All");
            } else {
                advSearchSelectionProperty.setTranslation_name("الكل");
            }
            advSearchSelectionProperty.setId(0);
            alluserLocation.add(advSearchSelectionProperty);
            startIndex = 1;
        }

        for (int i = 0; i < subcategorySize; i++) {
            DBSubCategory subCategory = dbSubCategories.get(i);
            GenericFormSelectionModel advSearchSelectionProperty = new GenericFormSelectionModel();
            // check current language
            if (Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ENGLISH_LANG)) {
                advSearchSelectionProperty.setTranslation_name(subCategory.name_en);
            } else {
                advSearchSelectionProperty.setTranslation_name(subCategory.name_ar);
            }

            // startIndex shifts the real entries past the synthetic item. For keys [sedan, suv]
            // the ids become all=0, sedan=1 and suv=2; for [all, sedan] they stay 0 and 1.
            advSearchSelectionProperty.setId(i + startIndex);
            advSearchSelectionProperty.setName(subCategory.key);
            alluserLocation.add(advSearchSelectionProperty);
        }
        return alluserLocation;
    }

    /**
     * Removes a saved search and reports the removal to the Firebase and CleverTap event managers.
     * The row is deleted first, so the local deletion does not depend on either tracker call
     * working.
     */
    public void removeItemHistory(AdvSearchHistory history) {
        // The condition matches on the term only, so every history row with this term is deleted,
        // whatever its section key.
        dataStore.delete(ADVANCED_SEARCH_HISTORY_TABLE, ADVANCED_SEARCH_HISTORY_TERM + "=?", new String[]{history.getSearchTerm()});
        FirebaseEventManager.Companion.getInstance(Init.mContext).deleteSearchEvent(generateDeleteSearchEventModel(history.getSearchTerm()));
        // Only this second tracker call is wrapped, and a JSONException from it is logged with
        // Timber instead of being passed to the caller.
        try {
            CleverTabEventManager.newInstance(Init.mContext).deleteSearchEvent(generateDeleteSearchEventModel(history.getSearchTerm()));
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Inserts a history row for the pair of section key and search term, and returns the row id
     * from dataStore.insert. If that exact pair is already stored it returns -1 without writing.
     * The same term under a different section key is still saved as a new row.
     */
    public long saveHistory(AdvSearchHistory history) {
        // check from existence before save it
        Cursor cursor = dataStore.getGenericQueryWithCondition(null, ADVANCED_SEARCH_HISTORY_TABLE, ADVANCED_SEARCH_HISTORY_TERM + "=? AND " + ADVANCED_SEARCH_HISTORY_SECTION_KEY_COLUMN + "=?", new String[]{history.getSearchTerm(), history.getSectionKey()});
        // The row exists when the lookup returns at least one row. The cursor is closed before
        // either branch so it is released on both paths.
        boolean exists = cursor != null && cursor.moveToFirst();
        if (cursor != null) {
            cursor.close();
        }
        if (exists) {
            // A caller can tell this duplicate case from a successful insert by the -1 return
            // value.
            return -1;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(ADVANCED_SEARCH_HISTORY_SECTION_KEY_COLUMN, history.getSectionKey());
        contentValues.put(ADVANCED_SEARCH_HISTORY_TERM, history.getSearchTerm());
        // The local id column is not set here, so its value comes from the table itself.
        // getSearchHistory relies on that id to list the newest entries first.
        return dataStore.insert(ADVANCED_SEARCH_HISTORY_TABLE, contentValues);
    }
}

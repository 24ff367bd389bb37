/*
 * Builds an advanced-search form inside a navigation drawer from section and field descriptions
 * read from a local database, collects the user's choices, and hands them to the host activity.
 * setup must run after onCreateView and onAttach. It maps the post type to a FilterType, sizes the
 * drawer, wires the drawer toggle and the search and reset buttons, then calls resetLayout.
 * resetLayout clears the container and the shared advSearchParams map and calls
 * renderAdvancedSearchForm, which builds one card per section and attaches listeners that put or
 * remove entries in that map by field key. Choosing a different main category calls resetLayout
 * again, so the whole form and every collected value are rebuilt, and the search button passes the
 * map with a category key to the callbacks.
 */
package com.selnerix.waseet.classified.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.AdvSearchSpinnerAdapter;
import com.selnerix.waseet.classified.callback.AdvancedSearchDrawerCallbacks;
import com.selnerix.waseet.classified.database.dbAction.AdvSearchDbAction;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchCatSectionProperty;
import com.selnerix.waseet.classified.database.dbModel.AdvSearchFieldProperty;
import com.selnerix.waseet.classified.database.dbModel.GenericFormSelectionModel;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.enumeration.filter.FilterType;
import com.selnerix.waseet.classified.model.AdvSearchQuery;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.gc.materialdesign.views.CheckBox;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvancedSearchDrawerFragment extends Fragment implements View.OnTouchListener {

    /**
     * Subcategory names for which the bedroom and bathroom cards are made visible. The category
     * listener checks them only while mType is one of the two real-estate filters; any other
     * choice hides those cards again.
     */
    private static final String[] mSubCategoriesContainsBedAndBathRooms = new String[]{
            "rent_apartments", "rent_chalet", "rent_house_villa", "rent_other_real_estate", "sale_apartments"
            , "sale_chalet", "sale_house_villa", "sale_other_real_estate"};

    /**
     * Set from setup's isMainFilter. When false, the main-category spinner is locked after its
     * selection fires, and the reset button keeps the current mType instead of going back to
     * ALL_CATEGORIES.
     */
    private boolean isFromSearch = true;
    private boolean isFirstTime = true;
    /**
     * Receives one wrapper layout per section from renderAdvancedSearchForm, and resetLayout
     * empties it before each rebuild.
     */
    private LinearLayout mDrawerContainer;
    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private CustomTextView mSearchButton;
    private ImageButton mResetSearchButton;
    private ScrollView mScrollView;
    /**
     * Points at the last "searchfield" edit text built by a render. onDrawerOpened requests focus
     * on it.
     */
    private MaterialEditText materialEditText;
    /**
     * Collected query parts keyed by request key. It is created in onCreateView, cleared by
     * resetLayout, and filled or pruned by every field listener. The search button hands over this
     * same map object, not a snapshot.
     */
    private Map<String, AdvSearchQuery> advSearchParams;
    /**
     * Root view of the fragment, which setValueForComponentByTag searches by tag.
     */
    private View view;
    /**
     * Keyword text that is written back into the searchfield on each render and updated as the
     * user types. The reset button sets it to "".
     */
    private String mKey = "";
    /**
     * Preselection for the category spinner when mType is CAR_FILTER or CLASSIFIEDS_FILTER.
     * openDrawerFromEmptyView clears it.
     */
    private String mCategory = "";
    /**
     * Preselection for the subcategory spinner, and also for the category spinner for types other
     * than cars and classifieds.
     */
    private String mSubCategory = "";
    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private AdvancedSearchDrawerCallbacks mCallbacks;
    /**
     * View that represents this drawer fragment.
     */
    private View mFragmentContainerView;
    /**
     * Current filter type. getID() picks which sections are loaded from the database and which
     * position the main-category spinner selects.
     */
    private FilterType mType;

    /**
     * Turns each section into a card of input components and attaches the listeners that keep
     * advSearchParams in step with the UI. Parent and child dropdowns are linked through maps that
     * are created fresh for each section, so a child spinner is found only when it sits in the
     * same section as its parent. The parent listener reads those maps only when a selection
     * fires, so the child may come after the parent in field order. The bedroom and bathroom cards
     * are kept in a map shared across sections because a category in another section toggles them.
     */
    private void renderAdvancedSearchForm(List<AdvSearchCatSectionProperty> data) {

        // Read once and reused. The text- and layout-direction setters used below need API 17
        // (JELLY_BEAN_MR1), so every such call is guarded by this value.
        final int sdkVersion = Build.VERSION.SDK_INT;
        Map<String, AdvSearchCatSectionProperty> bathAndBedMap = new HashMap<>();
        // Holds the bedroom and bathroom cards after they are added. A category listener that
        // fires later, after layout, looks them up here to show or hide them.
        Map<String, View> bedAndBathMapLayout = new HashMap<>();
        /** Loop through all sections */
        for (AdvSearchCatSectionProperty field : data) {

            // One vertical wrapper per section holds the card (or the checkbox card that replaces
            // it) and an 8-pixel spacer below it.
            LinearLayout frameLayout = new LinearLayout(getActivity());
            frameLayout.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout linearLayout = frameLayout;
            //Inflate card view section
            View sectionCardFetched = View.inflate(getActivity().getApplicationContext(), R.layout.card_adv_search_section, null);
            //text view to display the section header
            CustomTextView mtvSectionHeader = sectionCardFetched.findViewById(R.id.section_header);
            // Headers read right to left when the current language is Arabic and left to right
            // otherwise. The same test decides direction for every component below.
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //Change the text direction for text view depending on the current locale
                mtvSectionHeader.setTextDirection(
                        Utils.getCurrentLanguage(getActivity())
                                .equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            }
            /** Set section label as section header */
            if (!field.getCategorySectionLabel().trim().isEmpty() && !field.getCategorySectionKey().trim().equalsIgnoreCase("adv_search_keywords_value")) {
                mtvSectionHeader.setText(field.getCategorySectionLabel());
            } else {
                // Reached when the label is blank or the section is the keyword section, so the
                // card starts directly with its fields.
                mtvSectionHeader.setVisibility(View.GONE);
            }
            /** Check for bath and bedroom section */
            if (field.getSectionID() == 10 || field.getSectionID() == 11) {
                // Sections 10 and 11 start hidden only for the two real-estate filters. For other
                // types they are shown like any other section.
                if (mType == FilterType.REAL_ESTATE_FOR_RENT_FILTER ||
                        mType == FilterType.REAL_ESTATE_FOR_SALE_FILTER) {
                    bathAndBedMap.put("bedrooms_section_obj", field);
                    // Hidden until the category listener finds a chosen category listed in
                    // mSubCategoriesContainsBedAndBathRooms.
                    sectionCardFetched.setVisibility(View.GONE);
                }
            }
            if (field.getSectionID() == 11) {
                if (mType == FilterType.REAL_ESTATE_FOR_RENT_FILTER ||
                        mType == FilterType.REAL_ESTATE_FOR_SALE_FILTER) {
                    bathAndBedMap.put("bathrooms_section_obj", field);
                    sectionCardFetched.setVisibility(View.GONE);
                }
            }
            /** Maps linking parent spinners to their dependent fields and layouts */
            final Map<String, RelativeLayout> moSpinnerLayout = new HashMap<>();
            final Map<String, RelativeLayout> moSubCategorySpinnerLayout = new HashMap<>();
            final Map<String, RelativeLayout> moCategorySpinnerLayout = new HashMap<>();
            final Map<String, AdvSearchFieldProperty> moSpinnerParent = new HashMap<>();
            // Created only when the section's first checkbox field is met. It stays null for
            // sections without checkboxes, and that null check decides the card swap after the
            // field loop.
            View invisibleSectionCard = null;

            /** Loop through all fields in the section */
            for (AdvSearchFieldProperty fields : field.getFieldsProperties()) {

                // The same container of the section card is looked up for each field. Every
                // component except checkboxes is appended to it in field order.
                final LinearLayout lsSectionContainer = sectionCardFetched.findViewById(R.id.section_fields_container);

                // Get the correct values based on each component
                final List<GenericFormSelectionModel> moListSpinner = fields.getDataSourceData(0, mType);

                // A parentID of 0 marks a top-level spinner that is filled now and gets its own
                // listener. Any other dropdown starts disabled with only its default entry, and is
                // registered so its parent's listener can fill it later.
                if (fields.getUiComponentName().equals("dropdown")) {
                    // Construct component dropdown layout and render the corresponding data
                    final RelativeLayout moLinearLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.component_dropdown, null);
                    // get arrays spinner
                    final Spinner arrayspinner = moLinearLayout.findViewById(R.id.component_dropdown_spinner);
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        arrayspinner.setLayoutDirection(
                                Utils.getCurrentLanguage(getActivity())
                                        .equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR
                        );
                    }

                    /** parent id = 0 means it is a parent field */
                    if (fields.getParentID() == 0) {
                        /** Check for main category to add ALL WASEET as the first element */
                        if (fields.getFieldDataSource().equals("main_category")) {
                            // This "all" entry has a translation but no name. The listener treats
                            // a null name as the "all" choice, so position 0 of the main-category
                            // list means every category.
                            GenericFormSelectionModel allSelectionItem = new GenericFormSelectionModel();
                            allSelectionItem.setTranslation_name(getString(R.string.label_all_waseet));
                            moListSpinner.add(0, allSelectionItem);
                        } else if (!fields.getFieldDataSource().equals("city")) {
                            // Parent lists other than city and main_category get the same kind of
                            // nameless leading entry, labelled with the field's default value.
                            // City lists get none, so their position 0 is a real city.
                            GenericFormSelectionModel allSelectionItem = new GenericFormSelectionModel();
                            allSelectionItem.setTranslation_name(fields.getFieldDefaultValue());
                            moListSpinner.add(0, allSelectionItem);
                        }

                        ArrayAdapter<GenericFormSelectionModel> adapter = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moListSpinner);
                        arrayspinner.setAdapter(adapter);
                        if (fields.getFieldDataSource().equals("city")) {
                            // The city spinner starts on the index that Utils.getIndex returns for
                            // Utils.getCityKey() in this list.
                            arrayspinner.setSelection(Utils.getIndex(moListSpinner, Utils.getCityKey()));
                        }
                        if (fields.getFieldDataSource().equals("main_category")) {
                            // Selects position mType.getID(). The listener maps a position back
                            // through FilterType.values()[i == 0 ? 6 : i - 1]. If that gives a
                            // type other than mType, the selection counts as a change and the form
                            // is rebuilt.
                            arrayspinner.setSelection(mType.getID());
                        }
                        // The fragment's onTouch hides the soft keyboard and returns false, so the
                        // spinner still opens normally.
                        arrayspinner.setOnTouchListener(this);
                        // Handles every top-level dropdown. It first records or removes the chosen
                        // value, then fills the dependent spinner: category and subcategory for
                        // main_category, or the registered child for any other parent.
                        arrayspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                                final int sdkIndex = Build.VERSION.SDK_INT;
                                // A null name on mItem marks the leading "all" entry added above.
                                // Every branch below tests that first.
                                GenericFormSelectionModel mItem = moListSpinner.get(i);
                                /** Check if this is not the "all select item" */
                                if (mItem.getName() != null) {
                                    /** Add this field to hash map */
                                    AdvSearchQuery moField = new AdvSearchQuery();
                                    // The field key holds two request keys joined by "-", and both
                                    // get the same chosen value. For example, key "x-y" with item
                                    // "3" stores x→3 and y→3. The key must contain "-", or key[1]
                                    // is out of bounds.
                                    if (fields.getFieldDataSource().equals("form_realestate_number_of_bedrooms") ||
                                            fields.getFieldDataSource().equals("form_realestate_number_of_bathrooms")) {
                                        String[] key = fields.getFieldKey().split("-");
                                        moField.setRequestType(fields.getFieldRequestType());
                                        moField.setKey(key[0]);
                                        moField.setValue(mItem.getName());
                                        advSearchParams.put(key[0], moField);
                                        moField = new AdvSearchQuery();
                                        moField.setRequestType(fields.getFieldRequestType());
                                        moField.setKey(key[1]);
                                        moField.setValue(mItem.getName());
                                        advSearchParams.put(key[1], moField);
                                    } else {
                                        /** check if it is car distance to split the value of the selected item*/
                                        if (fields.getFieldDataSource().equals("form_car_distance")) {
                                            // Both the key and the chosen name are split on "-".
                                            // For example, item "0-5000" stores the first key →0
                                            // and the second →5000. A name with no "-" stores only
                                            // the first key and removes any earlier second key.
                                            String[] keyArray = fields.getFieldKey().split("-");
                                            String[] valueArray = mItem.getName().split("-");
                                            moField.setRequestType(fields.getFieldRequestType());
                                            moField.setKey(keyArray[0]);
                                            moField.setValue(valueArray[0]);
                                            advSearchParams.put(keyArray[0], moField);
                                            if (valueArray.length > 1) {
                                                moField = new AdvSearchQuery();
                                                moField.setRequestType(fields.getFieldRequestType());
                                                moField.setKey(keyArray[1]);
                                                moField.setValue(valueArray[1]);
                                                advSearchParams.put(keyArray[1], moField);
                                            } else {
                                                advSearchParams.remove(keyArray[1]);
                                            }
                                        } else {
                                            //add this item to hash map
                                            moField.setRequestType(fields.getFieldRequestType());
                                            // Ordinary dropdowns store one entry under their own
                                            // field key, replacing any earlier choice.
                                            moField.setKey(fields.getFieldKey());
                                            moField.setValue(mItem.getName());
                                            advSearchParams.put(fields.getFieldKey(), moField);
                                        }
                                    }
                                } else {
                                    // For city and area, the "all" entry leaves the map untouched.
                                    // For main_category it stores the value "all".
                                    if (fields.getFieldDataSource().equals("city") ||
                                            fields.getFieldDataSource().equals("area") ||
                                            fields.getFieldDataSource().equals("main_category")) {
                                        if (fields.getFieldDataSource().equals("main_category")) {
                                            AdvSearchQuery moField = new AdvSearchQuery();
                                            moField.setRequestType(fields.getFieldRequestType());
                                            moField.setKey(fields.getFieldKey());
                                            // The name is always null in this branch, so the
                                            // stored value is "all".
                                            moField.setValue((mItem.getName() == null ? "all" : mItem.getName()));
                                            advSearchParams.put(fields.getFieldKey(), moField);
                                        }
                                    } else {
                                        /** If user selects the ALL ITEM value and it is not city,
                                         * area or main category then remove this field's keys from hash map*/
                                        String[] key = fields.getFieldKey().split("-");
                                        // Choosing "all" on any other dropdown removes its key, or
                                        // both halves of a "-" joined key.
                                        advSearchParams.remove(key[0]);
                                        if (key.length > 1) {
                                            advSearchParams.remove(key[1]);
                                        }
                                    }
                                }
                                /** if the main category field is selected */
                                if (fields.getFieldDataSource().equals("main_category")) {
                                    // Position 0 ("all") maps to values()[6], and any other
                                    // position to values()[i - 1]. For example, position 3 gives
                                    // values()[2].
                                    FilterType selectedType = FilterType.values()[i == 0 ? 6 : i - 1];
                                    if (!selectedType.equals(mType)) {
                                        mType = selectedType;
                                        // resetLayout clears advSearchParams and renders a new
                                        // form, whose own main-category spinner then records its
                                        // value again. The rest of this call still works on the
                                        // maps captured by the old render.
                                        resetLayout(mType.getID());
                                    }
                                    if (!isFromSearch) {
                                        // When the fragment was not opened from the main filter,
                                        // the main category is locked and dimmed after its first
                                        // selection.
                                        arrayspinner.setEnabled(false);
                                        arrayspinner.setClickable(false);
                                        moLinearLayout.setAlpha(.3f);
                                        moLinearLayout.setClickable(false);
                                    }
                                    // The "category" child registered in this section, if any. The
                                    // "obj" and "cat" entries are always put together, so the
                                    // layout lookup below finds a value whenever this one is
                                    // non-null.
                                    AdvSearchFieldProperty moSpinnerValue = moSpinnerParent.get("obj");
                                    if (moSpinnerValue != null) {
                                        // Loads categories under the chosen main item. The list is
                                        // final because the nested listener reads it.
                                        final List<GenericFormSelectionModel> moListCategory = moSpinnerValue.getDataSourceData(mItem.getId(), mType);
                                        GenericFormSelectionModel allCategoryItem = new GenericFormSelectionModel();
                                        allCategoryItem.setTranslation_name(moSpinnerValue.getFieldDefaultValue());
                                        allCategoryItem.setName(moSpinnerValue.getFieldDefaultValue());
                                        // The list is refilled in place rather than replaced,
                                        // because the category listener below captured this same
                                        // list object. An empty result gets no leading entry.
                                        if (moListCategory.size() > 0) {
                                            List<GenericFormSelectionModel> updatedListCategory = new ArrayList<>();
                                            updatedListCategory.add(allCategoryItem);
                                            updatedListCategory.addAll(moListCategory);
                                            moListCategory.clear();
                                            moListCategory.addAll(updatedListCategory);
                                            updatedListCategory.clear();
                                        }

                                        final RelativeLayout moLinearLayoutCategory = moCategorySpinnerLayout.get("cat");
                                        final Spinner calendarSpinnerCategory = moLinearLayoutCategory.findViewById(R.id.component_dropdown_spinner);
                                        if (sdkIndex >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            calendarSpinnerCategory.setLayoutDirection(
                                                    Utils.getCurrentLanguage(getActivity())
                                                            .equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR
                                            );
                                        }
                                        // Initializing an ArrayAdapter
                                        ArrayAdapter<GenericFormSelectionModel> spinnerArrayAdapterCategory = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moListCategory);
                                        spinnerArrayAdapterCategory.setDropDownViewResource(R.layout.spinner_dropdown_row);
                                        calendarSpinnerCategory.setAdapter(spinnerArrayAdapterCategory);
                                        // A category list exists, so the spinner and its dimmed
                                        // layout are switched back on.
                                        calendarSpinnerCategory.setEnabled(true);
                                        calendarSpinnerCategory.setClickable(true);
                                        moLinearLayoutCategory.setAlpha(1f);
                                        moLinearLayoutCategory.setClickable(true);

                                        calendarSpinnerCategory.setOnTouchListener(AdvancedSearchDrawerFragment.this);
                                        // Runs on each category choice. It records the value (a
                                        // null name is sent as "all"), toggles the bedroom and
                                        // bathroom cards, and then fills the subcategory spinner
                                        // from the chosen category's id.
                                        calendarSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                                                AdvSearchQuery moField = new AdvSearchQuery();
                                                moField.setRequestType(moSpinnerValue.getFieldRequestType());
                                                moField.setKey(moSpinnerValue.getFieldKey());
                                                moField.setValue((moListCategory.get(i).getName() == null ? "all" : moListCategory.get(i).getName()));
                                                advSearchParams.put(moSpinnerValue.getFieldKey(), moField);
                                                if (Arrays.asList(mSubCategoriesContainsBedAndBathRooms).contains(moListCategory.get(i).getName()) &&
                                                        (mType == FilterType.REAL_ESTATE_FOR_RENT_FILTER ||
                                                                mType == FilterType.REAL_ESTATE_FOR_SALE_FILTER)) {
                                                    View bedCardSectionView = bedAndBathMapLayout.get("bedrooms_layout_card");
                                                    View bathCardSectionView = bedAndBathMapLayout.get("bathrooms_layout_card");
                                                    // Both cards must have been stored. That happens
                                                    // only for real-estate filters whose sections 10 and
                                                    // 11 were rendered.
                                                    if (bedCardSectionView != null && bathCardSectionView != null) {
                                                        bedCardSectionView.setVisibility(View.VISIBLE);
                                                        bathCardSectionView.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    View bedCardSectionView = bedAndBathMapLayout.get("bedrooms_layout_card");
                                                    View bathCardSectionView = bedAndBathMapLayout.get("bathrooms_layout_card");
                                                    if (bedCardSectionView != null && bathCardSectionView != null) {
                                                        bedCardSectionView.setVisibility(View.GONE);
                                                        bathCardSectionView.setVisibility(View.GONE);
                                                    }
                                                }
                                                // This local hides the outer moSpinnerValue. From
                                                // here on it is the "subcategory" field, not the
                                                // category field.
                                                AdvSearchFieldProperty moSpinnerValue = moSpinnerParent.get("sub-obj");
                                                if (moSpinnerValue != null) {
                                                    // Fetched again on each category choice, so each new
                                                    // category gets a fresh subcategory list and a new
                                                    // listener.
                                                    final List<GenericFormSelectionModel> moListSubCategory = moSpinnerValue.getDataSourceData(moListCategory.get(i).getId(), mType);
                                                    final RelativeLayout moLinearLayoutSubCategory = moSubCategorySpinnerLayout.get("subcat");
                                                    final Spinner calendarSpinnerCategory = moLinearLayoutSubCategory.findViewById(R.id.component_dropdown_spinner);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                        calendarSpinnerCategory.setLayoutDirection(
                                                                Utils.getCurrentLanguage(getActivity())
                                                                        .equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR
                                                        );
                                                    }
                                                    GenericFormSelectionModel allSubCategoryItem = new GenericFormSelectionModel();
                                                    allSubCategoryItem.setTranslation_name(moSpinnerValue.getFieldDefaultValue());
                                                    // Set before the adapter, so the selection made
                                                    // below is recorded in the map once the spinner
                                                    // reports it.
                                                    calendarSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                            AdvSearchQuery moField = new AdvSearchQuery();
                                                            moField.setRequestType(moSpinnerValue.getFieldRequestType());
                                                            moField.setKey(moSpinnerValue.getFieldKey());
                                                            moField.setValue((moListSubCategory.get(i).getName() == null ? "all" : moListSubCategory.get(i).getName()));
                                                            advSearchParams.put(moSpinnerValue.getFieldKey(), moField);
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                                        }
                                                    });
                                                    // Position 0 is replaced, not inserted: the fetched
                                                    // list already starts with its own "all" entry.
                                                    // That entry has a null name, which the listener
                                                    // above sends as "all".
                                                    if (moListSubCategory.size() != 0) {
                                                        moListSubCategory.set(0, allSubCategoryItem);
                                                        // Initializing an ArrayAdapter
                                                        ArrayAdapter<GenericFormSelectionModel> spinnerArrayAdapterCategory = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moListSubCategory);
                                                        spinnerArrayAdapterCategory.setDropDownViewResource(R.layout.spinner_dropdown_row);
                                                        calendarSpinnerCategory.setAdapter(spinnerArrayAdapterCategory);
                                                        calendarSpinnerCategory.setEnabled(true);
                                                        calendarSpinnerCategory.setClickable(true);
                                                        moLinearLayoutSubCategory.setAlpha(1f);
                                                        moLinearLayoutSubCategory.setClickable(true);
                                                    } else {
                                                        // No subcategories: the spinner shows only the
                                                        // default entry and is disabled and dimmed.
                                                        moListSubCategory.add(allSubCategoryItem);
                                                        // Initializing an ArrayAdapter
                                                        ArrayAdapter<GenericFormSelectionModel> spinnerArrayAdapterCategory = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moListSubCategory);
                                                        spinnerArrayAdapterCategory.setDropDownViewResource(R.layout.spinner_dropdown_row);
                                                        calendarSpinnerCategory.setAdapter(spinnerArrayAdapterCategory);
                                                        calendarSpinnerCategory.setEnabled(false);
                                                        calendarSpinnerCategory.setClickable(false);
                                                        moLinearLayoutSubCategory.setAlpha(.3f);
                                                        moLinearLayoutSubCategory.setClickable(false);
                                                    }
                                                    // Tries to start on mSubCategory. Where it lands
                                                    // when that name is absent depends on
                                                    // Utils.getIndex.
                                                    calendarSpinnerCategory.setSelection(Utils.getIndex(moListSubCategory, mSubCategory));
                                                }
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                            }
                                        });
                                        // Cars and classifieds preselect mCategory here. Every
                                        // other type preselects mSubCategory in the category
                                        // spinner.
                                        calendarSpinnerCategory.setSelection(Utils.getIndex(moListCategory,
                                                (!mType.equals(FilterType.CAR_FILTER) && !mType.equals(FilterType.CLASSIFIEDS_FILTER)) ? mSubCategory : mCategory));
                                    }
                                } else {
                                    // The single non-category child of this section. It is stored
                                    // under a fixed key, so a later child dropdown in the same
                                    // section replaces an earlier one.
                                    AdvSearchFieldProperty moSpinnerValue = moSpinnerParent.get("childFieldObj");
                                    if (moSpinnerValue != null) {
                                        // Child options for the chosen parent item's id.
                                        final List<GenericFormSelectionModel> moChildList = moSpinnerValue.getDataSourceData(mItem.getId(), mType);
                                        final RelativeLayout moLinearLayoutChildValue = moSpinnerLayout.get("childspinner");
                                        final Spinner calendarChildSpinnerCategory = moLinearLayoutChildValue.findViewById(R.id.component_dropdown_spinner);
                                        if (sdkIndex >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            calendarChildSpinnerCategory.setLayoutDirection(
                                                    Utils.getCurrentLanguage(getActivity())
                                                            .equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR
                                            );
                                        }
                                        calendarChildSpinnerCategory.setOnTouchListener(AdvancedSearchDrawerFragment.this);
                                        calendarChildSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                AdvSearchQuery moField = new AdvSearchQuery();
                                                moField.setRequestType(moSpinnerValue.getFieldRequestType());
                                                moField.setKey(moSpinnerValue.getFieldKey());
                                                moField.setValue((moChildList.get(i).getName() == null ? "all" : moChildList.get(i).getName()));
                                                advSearchParams.put(moSpinnerValue.getFieldKey(), moField);
                                                // Position 0 is the leading default entry. The value
                                                // just put is removed again, so choosing it leaves
                                                // no entry for the child key.
                                                if (i == 0) {
                                                    advSearchParams.remove(moSpinnerValue.getFieldKey());
                                                }
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {

                                            }
                                        });
                                        GenericFormSelectionModel allChildItem = new GenericFormSelectionModel();
                                        allChildItem.setTranslation_name(moSpinnerValue.getFieldDefaultValue());
                                        // A real parent choice with child data prepends a default
                                        // entry and enables the child. A parent "all" (i == 0) or
                                        // an empty list instead appends the default entry and
                                        // disables the child, which stays on position 0.
                                        if (moChildList.size() != 0 && i > 0) {
                                            moChildList.add(0, allChildItem);
                                            ArrayAdapter<GenericFormSelectionModel> spinnerArrayAdapterChild = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moChildList);
                                            spinnerArrayAdapterChild.setDropDownViewResource(R.layout.spinner_dropdown_row);
                                            calendarChildSpinnerCategory.setAdapter(spinnerArrayAdapterChild);
                                            calendarChildSpinnerCategory.setEnabled(true);
                                            calendarChildSpinnerCategory.setClickable(true);
                                            moLinearLayoutChildValue.setAlpha(1f);
                                            moLinearLayoutChildValue.setClickable(true);
                                        } else {
                                            moChildList.add(allChildItem);
                                            ArrayAdapter<GenericFormSelectionModel> spinnerArrayAdapterChild = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moChildList);
                                            spinnerArrayAdapterChild.setDropDownViewResource(R.layout.spinner_dropdown_row);
                                            calendarChildSpinnerCategory.setAdapter(spinnerArrayAdapterChild);
                                            calendarChildSpinnerCategory.setEnabled(false);
                                            calendarChildSpinnerCategory.setClickable(false);
                                            moLinearLayoutChildValue.setAlpha(.3f);
                                            moLinearLayoutChildValue.setClickable(false);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
                    } else {

                        // Child dropdowns render disabled, with only their default entry, until a
                        // parent selection fills them.
                        GenericFormSelectionModel allSubChildItem = new GenericFormSelectionModel();
                        allSubChildItem.setTranslation_name(fields.getFieldDefaultValue());
                        moListSpinner.add(0, allSubChildItem);
                        // Construct the data source
                        ArrayAdapter<GenericFormSelectionModel> spinnerArrayAdapter = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moListSpinner);
                        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
                        arrayspinner.setAdapter(spinnerArrayAdapter);
                        moLinearLayout.setAlpha(.3f);
                        moLinearLayout.setClickable(false);
                        arrayspinner.setEnabled(false);
                        arrayspinner.setClickable(false);
                        // Registering under fixed keys is what lets the parent listeners above
                        // find this spinner and its layout within the same section.
                        if (fields.getFieldDataSource().equals("category")) {
                            moSpinnerParent.put("obj", fields);
                            moCategorySpinnerLayout.put("cat", moLinearLayout);
                        }
                        if (fields.getFieldDataSource().equals("subcategory")) {
                            moSpinnerParent.put("sub-obj", fields);
                            moSubCategorySpinnerLayout.put("subcat", moLinearLayout);
                        }
                        if (!fields.getFieldDataSource().equals("subcategory") && !fields.getFieldDataSource().equals("category")) {
                            moSpinnerParent.put("childFieldObj", fields);
                            moSpinnerLayout.put("childspinner", moLinearLayout);
                        }
                    }
                    lsSectionContainer.addView(moLinearLayout);
                }
                // Two separate lists are fetched so that the "from" and "to" spinners can each
                // carry their own placeholder entry.
                if (fields.getUiComponentName().equals("dropdownrange")) {
                    final List<GenericFormSelectionModel> moListSpinnerFrom = fields.getDataSourceData(0, mType);
                    final List<GenericFormSelectionModel> moListSpinnerTo = fields.getDataSourceData(0, mType);
                    if (fields.getFieldDataSource().equals("form_car_year_of_make") ||
                            fields.getFieldDataSource().equals("form_realestate_number_of_bedrooms") ||
                            fields.getFieldDataSource().equals("form_realestate_number_of_bathrooms")) {
                        // The hint holds the two placeholder labels joined by "-", for example
                        // "From-To". These entries have no name, so selecting them removes the
                        // key. Other range sources get no placeholder, so their position 0 is a
                        // real value.
                        String[] extract = fields.getFieldHintValue().split("-");
                        GenericFormSelectionModel moSpinnerFrom = new GenericFormSelectionModel();
                        moSpinnerFrom.setTranslation_name(extract[0]);
                        moListSpinnerFrom.add(0, moSpinnerFrom);
                        GenericFormSelectionModel moSpinnerTo = new GenericFormSelectionModel();
                        moSpinnerTo.setTranslation_name(extract[1]);
                        moListSpinnerTo.add(0, moSpinnerTo);
                    }
                    final LinearLayout mLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.component_dropdown_range, null);
                    // get arrays spinner
                    Spinner arrayspinner = mLayout.findViewById(R.id.range_start_spinner_value);
                    Spinner arraySpinnerTo = mLayout.findViewById(R.id.range_end_spinner_value);
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        arrayspinner.setLayoutDirection(
                                Utils.getCurrentLanguage(getActivity())
                                        .equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR
                        );
                        arraySpinnerTo.setLayoutDirection(
                                Utils.getCurrentLanguage(getActivity())
                                        .equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR
                        );
                    }
                    // Construct the data source
                    ArrayAdapter<GenericFormSelectionModel> adapterFrom = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moListSpinnerFrom);
                    // Construct the data source
                    ArrayAdapter<GenericFormSelectionModel> adapterTo = new AdvSearchSpinnerAdapter(getActivity(), R.layout.spinner_row, moListSpinnerTo);
                    adapterFrom.setDropDownViewResource(R.layout.spinner_dropdown_row);
                    adapterTo.setDropDownViewResource(R.layout.spinner_dropdown_row);
                    // The field key holds the "from" and "to" request keys joined by "-". Each
                    // spinner is tagged with its key so setValueForComponentByTag can find it.
                    final String[] arrayKeys = fields.getFieldKey().split("-");
                    arrayspinner.setOnTouchListener(this);
                    arrayspinner.setTag(arrayKeys[0]);
                    arrayspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            if (moListSpinnerFrom.get(position).getName() != null) {
                                AdvSearchQuery moField = new AdvSearchQuery();
                                moField.setRequestType(fields.getFieldRequestType());
                                moField.setKey(arrayKeys[0]);
                                moField.setValue(moListSpinnerFrom.get(position).getName());
                                // The position is stored with the value. setValueForComponentByTag
                                // selects spinners by an index of this kind.
                                moField.setIndex(position);
                                advSearchParams.put(arrayKeys[0], moField);
                            } else {
                                advSearchParams.remove(arrayKeys[0]);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {

                        }
                    });
                    arraySpinnerTo.setOnTouchListener(this);
                    arraySpinnerTo.setTag(arrayKeys[1]);
                    arraySpinnerTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            if (moListSpinnerTo.get(position).getName() != null) {
                                AdvSearchQuery moField = new AdvSearchQuery();
                                moField.setRequestType(fields.getFieldRequestType());
                                moField.setKey(arrayKeys[1]);
                                moField.setValue(moListSpinnerTo.get(position).getName());
                                moField.setIndex(position);
                                advSearchParams.put(arrayKeys[1], moField);
                            } else {
                                advSearchParams.remove(arrayKeys[1]);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {

                        }
                    });

                    arrayspinner.setAdapter(adapterFrom);
                    arraySpinnerTo.setAdapter(adapterTo);
                    // Range dropdowns that have a parent are made INVISIBLE, not GONE, so they
                    // still take up their space in the section.
                    if (fields.getParentID() != 0) {
                        mLayout.setVisibility(View.INVISIBLE);
                    }
                    lsSectionContainer.addView(mLayout);
                }
                if (fields.getUiComponentName().equals("searchfield")) {
                    // Stored in the field, which then points at this render's searchfield for the
                    // focus request in onDrawerOpened.
                    materialEditText = (MaterialEditText) getActivity().getLayoutInflater().inflate(R.layout.component_text, null);
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        int alignType = Utils.getCurrentLanguage(getActivity()).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
                        materialEditText.setTextDirection(alignType);
                    }
                    materialEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            AdvSearchQuery moField = new AdvSearchQuery();
                            moField.setRequestType(fields.getFieldRequestType());
                            moField.setKey(fields.getFieldKey());
                            // mKey follows the typed text, so the keyword survives a rebuild of
                            // the form. Unlike the other text fields, an empty keyword is stored,
                            // not removed.
                            mKey = s.toString().trim();
                            moField.setValue(mKey);
                            advSearchParams.put(fields.getFieldKey(), moField);
                        }
                    });
                    // The watcher is already attached, so restoring the text fires
                    // afterTextChanged and puts the keyword into the map as soon as the form is
                    // built.
                    materialEditText.setText(mKey);
                    materialEditText.setHint(fields.getFieldHintValue());
                    materialEditText.clearFocus();
                    lsSectionContainer.addView(materialEditText);
                }
                if (fields.getUiComponentName().equals("edittext")) {
                    final MaterialEditText materialEditText = (MaterialEditText) getActivity().getLayoutInflater().inflate(R.layout.component_text, null);
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        materialEditText.setTextDirection(
                                Utils.getCurrentLanguage(getActivity())
                                        .equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR
                        );
                    }
                    materialEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            AdvSearchQuery moField = new AdvSearchQuery();
                            moField.setRequestType(fields.getFieldRequestType());
                            moField.setKey(fields.getFieldKey());
                            moField.setValue(s.toString().trim());
                            advSearchParams.put(fields.getFieldKey(), moField);
                            if (s.toString().trim().isEmpty()) {
                                // An empty or blank entry removes the key, so only non-empty
                                // values reach the search.
                                advSearchParams.remove(fields.getFieldKey());
                            }
                        }
                    });
                    materialEditText.setHint(fields.getFieldHintValue());
                    materialEditText.clearFocus();
                    lsSectionContainer.addView(materialEditText);
                }
                if (fields.getUiComponentName().equals("checkbox")) {
                    // All checkbox fields of a section share one invisible card, which replaces
                    // the card added at the end of the section loop. Other fields of the section
                    // keep their own card, added before it.
                    if (invisibleSectionCard == null) {
                        // The card is built with the application context, like the section card
                        // above.
                        invisibleSectionCard = View.inflate(getActivity().getApplicationContext(), R.layout.card_adv_search_invisible_section, null);
                    }
                    LinearLayout invisibleSectionContainer = invisibleSectionCard.findViewById(R.id.invisible_section_fields_container);

                    final RelativeLayout moRelativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.component_checkbox, null);
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        moRelativeLayout.setLayoutDirection(
                                Utils.getCurrentLanguage(getActivity())
                                        .equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR
                        );
                    }
                    CheckBox checkBox = moRelativeLayout.findViewById(R.id.component_checkbox_checkbox);
                    // One query object per checkbox, created here and reused on every check. Only
                    // its value and its presence in the map change.
                    final AdvSearchQuery advSearchQuery = new AdvSearchQuery();
                    advSearchQuery.setRequestType(fields.getFieldRequestType());
                    advSearchQuery.setKey(fields.getFieldKey());
                    checkBox.setOnTouchListener(this);
                    checkBox.setOncheckListener(new CheckBox.OnCheckListener() {
                        @Override
                        public void onCheck(CheckBox checkBox, boolean isChecked) {
                            // A checked box sends "1", and an unchecked box removes the key
                            // entirely.
                            if (isChecked) {
                                advSearchQuery.setValue("1");
                                advSearchParams.put(fields.getFieldKey(), advSearchQuery);
                            } else {
                                advSearchParams.remove(fields.getFieldKey());
                            }
                        }
                    });
                    CustomTextView checkBoxMessage = moRelativeLayout.findViewById(R.id.component_checkbox_message);
                    checkBoxMessage.setText(fields.getFieldTitleValue());
                    invisibleSectionContainer.addView(moRelativeLayout);
                }

                if (fields.getUiComponentName().equals("range")) {
                    final LinearLayout mLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.component_text_range, null);
                    // The hint and the key both hold "from" and "to" parts joined by "-". Each
                    // part goes to one of the two edit texts, and both strings must contain "-".
                    String[] hint = fields.getFieldHintValue().split("-");
                    String[] key = fields.getFieldKey().split("-");

                    MaterialEditText materialEditText = mLayout.findViewById(R.id.range_start_value);
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        materialEditText.setTextDirection(
                                Utils.getCurrentLanguage(getActivity())
                                        .equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR
                        );
                    }
                    materialEditText.setHint(hint[0]);
                    // Tagged with its request key so setValueForComponentByTag can set its text.
                    materialEditText.setTag(key[0]);
                    materialEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            AdvSearchQuery moField = new AdvSearchQuery();
                            moField.setRequestType(fields.getFieldRequestType());
                            moField.setKey(key[0]);
                            moField.setValue(s.toString().trim());
                            // Blank input removes the "from" key, the same rule the "to" box
                            // follows below.
                            advSearchParams.put(key[0], moField);
                            if (s.toString().trim().isEmpty()) {
                                advSearchParams.remove(key[0]);
                            }
                        }
                    });
                    MaterialEditText materialEditText1 = mLayout.findViewById(R.id.range_end_value);
                    materialEditText1.setHint(hint[1]);
                    materialEditText1.setTag(key[1]);
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        materialEditText1.setTextDirection(
                                Utils.getCurrentLanguage(getActivity())
                                        .equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR
                        );
                    }
                    materialEditText1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            AdvSearchQuery moField = new AdvSearchQuery();
                            moField.setRequestType(fields.getFieldRequestType());
                            moField.setKey(key[1]);
                            moField.setValue(s.toString().trim());
                            advSearchParams.put(key[1], moField);
                            if (s.toString().trim().isEmpty()) {
                                advSearchParams.remove(key[1]);
                            }
                        }
                    });
                    lsSectionContainer.addView(mLayout);
                }
            }
            if (invisibleSectionCard != null) {
                LinearLayout sectionFieldsContainer = sectionCardFetched.findViewById(R.id.section_fields_container);
                // The normal card is kept only if non-checkbox fields were added to it. It goes
                // into the wrapper before the checkbox card, which then takes its place for the
                // code below.
                if (sectionFieldsContainer.getChildCount() > 0) {
                    linearLayout.addView(sectionCardFetched);
                }
                sectionCardFetched = invisibleSectionCard;
            }
            /** section id 10 is the bedrooms section; keep its card so it can be
             * shown for subcategories that have bedrooms */
            if (field.getSectionID() == 10 &&
                    (mType == FilterType.REAL_ESTATE_FOR_RENT_FILTER ||
                            mType == FilterType.REAL_ESTATE_FOR_SALE_FILTER)) {
                // Stored after any card swap, so the map holds the card actually added to the
                // wrapper.
                bedAndBathMapLayout.put("bedrooms_layout_card", sectionCardFetched);
            }
            /** section id 11 is the bathrooms section; keep its card so it can be
             * shown for subcategories that have bathrooms */
            if (field.getSectionID() == 11 &&
                    (mType == FilterType.REAL_ESTATE_FOR_RENT_FILTER ||
                            mType == FilterType.REAL_ESTATE_FOR_SALE_FILTER)) {
                bedAndBathMapLayout.put("bathrooms_layout_card", sectionCardFetched);
            }
            linearLayout.addView(sectionCardFetched);

            LinearLayout ll = new LinearLayout(getActivity());
            // The spacer is 8 raw pixels high, not 8 dp, so it looks thinner on denser screens.
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));

            //add end line view
            linearLayout.addView(ll);

            //add components as the given categories
            mDrawerContainer.addView(linearLayout);


            // Called once per section. Any keyboard raised while the form builds is dismissed.
            Utils.hideSoftKeyboard(getActivity(), null);
        }
    }

    /**
     * Rebuilds the form for a filter type: it empties the container and the collected values,
     * loads that type's sections from the current database, and renders them. The map is cleared
     * in place, so it stays the same object the search button passes on.
     */
    private void resetLayout(int typeId) {
        mDrawerContainer.removeAllViews();
        if (advSearchParams != null) {
            advSearchParams.clear();
        }
        AdvSearchDbAction advDataBaseAction
                = new AdvSearchDbAction(getActivity());
        /** get the sections of the main category; the same order
         * of sections will be used to render the fields */
        List<AdvSearchCatSectionProperty> formSectionProperties =
                advDataBaseAction.getCategorySectionsForMainCategoryID
                        (typeId, Utils.getCurrentDataBaseName(getActivity()));
        renderAdvancedSearchForm(formSectionProperties);
        // Posted so the scroll runs after the new views are laid out. Scrolling at once would use
        // the old content height.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     * @param toolbar      The Toolbar of the activity.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar, String postType, boolean isMainFilter, String mCategory, String mSubCategory, String mKey) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // postType labels map to filter types, and any unmatched label falls to ALL_CATEGORIES
        // even though default is written first. The search button's switch maps these types back
        // to the same labels. A null postType throws in the switch.
        switch (postType) {
            default:
                mType = FilterType.ALL_CATEGORIES;
                break;
            case "classifieds":
                mType = FilterType.CLASSIFIEDS_FILTER;
                break;
            case "cars":
                mType = FilterType.CAR_FILTER;
                break;
            case "jobs/wanted":
                mType = FilterType.LOOKING_FOR_JOB_FILTER;
                break;
            case "jobs/available":
                mType = FilterType.JOB_OPPORTUNITY_FILTER;
                break;
            case "real_estate/sale":
                mType = FilterType.REAL_ESTATE_FOR_SALE_FILTER;
                break;
            case "real_estate/rent":
                mType = FilterType.REAL_ESTATE_FOR_RENT_FILTER;
                break;
        }
        this.isFromSearch = isMainFilter;
        this.mCategory = mCategory;
        this.mSubCategory = mSubCategory;
        this.mKey = mKey;
        // The drawer is the screen width minus 56 dp. For example, a 1080-pixel-wide screen at
        // density 3 gives a 168-pixel margin and a 912-pixel drawer.
        ViewGroup.MarginLayoutParams layoutParams = (DrawerLayout.LayoutParams) mFragmentContainerView.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, getResources().getDisplayMetrics());
        layoutParams.width = displayMetrics.widthPixels - margin;

        mFragmentContainerView.setLayoutParams(layoutParams);

        mDrawerLayout.setStatusBarBackgroundColor(getResources().getColor(android.R.color.background_light));

        mActionBarDrawerToggle = new ActionBarDrawerToggle(
                getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);

                // After detach, getActivity() is null and mCallbacks has been cleared, so the rest
                // of this callback is skipped.
                if (!isAdded()) {
                    return;
                }

                getActivity().supportInvalidateOptionsMenu();
                Utils.hideKeyboard(getActivity());
                mCallbacks.onDrawerClosed();
            }

            @Override
            public void onDrawerSlide(final View drawerView, final float slideOffset) {

                super.onDrawerSlide(drawerView, slideOffset);

                // Each slide event posts its own delayed check on the Handler of the current
                // thread. After 250 ms, an offset above 0.5 runs the opened logic and anything
                // else runs the closed logic. For example, 0.7 opens and 0.3 closes, so both
                // callbacks can run many times during one drag.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        if (slideOffset > .5) {
                            onDrawerOpened(drawerView);
                        } else
                            onDrawerClosed(drawerView);
                    }
                }, 250);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // The focus request runs before the isAdded check, so it happens even when the
                // fragment is not attached.
                if (materialEditText != null) {
                    materialEditText.requestFocus();
                }
                if (!isAdded()) {
                    return;
                }

                getActivity().supportInvalidateOptionsMenu();
                mDrawerLayout.bringToFront();
            }

        };

        // With the drawer indicator off, the toolbar's navigation button finishes the activity
        // instead of toggling the drawer.
        mActionBarDrawerToggle.setDrawerIndicatorEnabled(false);

        mActionBarDrawerToggle.setToolbarNavigationClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the toggle reads the drawer's state after the layout has settled.
                mActionBarDrawerToggle.syncState();
            }
        });
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = advSearchParams.size();
                String categoryKey = "all";
                // The inverse of setup's mapping: each filter type becomes its post-type label,
                // and ALL_CATEGORIES becomes "all".
                switch (mType) {
                    case ALL_CATEGORIES:
                        categoryKey = "all";
                        break;
                    case CAR_FILTER:
                        categoryKey = "cars";
                        break;
                    case CLASSIFIEDS_FILTER:
                        categoryKey = "classifieds";
                        break;
                    case JOB_OPPORTUNITY_FILTER:
                        categoryKey = "jobs/available";
                        break;
                    case LOOKING_FOR_JOB_FILTER:
                        categoryKey = "jobs/wanted";
                        break;
                    case REAL_ESTATE_FOR_RENT_FILTER:
                        categoryKey = "real_estate/rent";
                        break;
                    case REAL_ESTATE_FOR_SALE_FILTER:
                        categoryKey = "real_estate/sale";
                        break;

                }
                // The live map is handed over, so a later reset or rebuild clears the same object
                // the receiver holds.
                mCallbacks.onAdvancedSearchClicked(advSearchParams, categoryKey);
            }
        });

        mResetSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View focusedView = getActivity().getCurrentFocus();
                Utils.hideSoftKeyboard(getActivity(), focusedView != null ? focusedView
                        .getWindowToken() : null);
                // Reset clears only the keyword. mCategory and mSubCategory are kept, so the
                // rebuilt form preselects them again.
                AdvancedSearchDrawerFragment.this.mKey = "";
                // Only the main filter goes back to all categories. Otherwise the form is rebuilt
                // for the current type.
                if (isFromSearch) {
                    mType = FilterType.ALL_CATEGORIES;
                }
                resetLayout(mType.getID());
            }
        });
        // First render, after the listeners and toggle are in place.
        resetLayout(mType.getID());
    }

    /**
     * Clears both preselections before rebuilding, so the category and subcategory spinners do not
     * start on the old choice. Needs setup to have run first.
     */
    public void openDrawerFromEmptyView() {
        mCategory = "";
        mSubCategory = "";
        resetLayout(mType.getID());
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement AdvancedSearchDrawerCallbacks. Any other activity
            // fails here with a ClassCastException.
            mCallbacks = (AdvancedSearchDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdvancedSearchCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The toggle exists only after setup, so a configuration change before setup has no toggle
        // to forward to.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(
                R.layout.fragment_adv_search_drawer, container, false);
        mDrawerContainer = view.findViewById(R.id.advance_search_container);
        mSearchButton = view.findViewById(R.id.advanced_search_button);
        mResetSearchButton = view.findViewById(R.id.advanced_search_top_drawer_reset_action);
        mScrollView = view.findViewById(R.id.advanced_search_container_scrollview);

        // A fresh map for each created view. Listeners and the search button all use this one
        // object until the view is created again.
        advSearchParams = new HashMap<>();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared on detach. The drawer-closed callback checks isAdded before using it.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View focusedView = getActivity().getCurrentFocus();
        // Returns false so the touched spinner or checkbox still handles the event after the
        // keyboard is hidden.
        Utils.hideSoftKeyboard(getActivity(), focusedView != null ? focusedView.getWindowToken() : null);
        return false;
    }

    public ActionBarDrawerToggle getActionBarDrawerToggle() {
        return mActionBarDrawerToggle;
    }

    public void setActionBarDrawerToggle(ActionBarDrawerToggle mActionBarDrawerToggle) {
        this.mActionBarDrawerToggle = mActionBarDrawerToggle;
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public void setDrawerLayout(DrawerLayout mDrawerLayout) {
        this.mDrawerLayout = mDrawerLayout;
    }

    public boolean isDrawerOpen() {
        // Returns false, rather than failing, when setup has not yet set the drawer layout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void openDrawer() {
        // Needs setup to have set both the drawer layout and the container view.
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * Finds a view by the tag given to it during rendering. Range spinners and range edit texts
     * are tagged with their request keys. A spinner takes the index and an edit text takes the
     * value, and any other view or a missing tag is ignored.
     */
    public void setValueForComponentByTag(String tag, String value, int index) {
        View view1 = view.findViewWithTag(tag);
        if (view1 != null && view1 instanceof Spinner) {
            ((Spinner) view1).setSelection(index);
        } else if (view1 != null && view1 instanceof MaterialEditText) {
            ((MaterialEditText) view.findViewWithTag(tag)).setText(value);
        }
    }
}

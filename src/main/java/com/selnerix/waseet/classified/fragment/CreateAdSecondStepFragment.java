/*
 * Builds the second step of the ad form: price or salary, category, location, contact details and
 * the agreement box, using a different set of fields for each ad type. Form values are not kept in
 * this fragment. Each selection, tick or validated text is broadcast on the EventBus as a
 * FormFieldsEvent that adds or removes one named field. onCreate reads the type, the edit and
 * saved-form flags and any earlier values from the arguments. onCreateView then runs the type's
 * setUp method, followed by location, contact and agreement setup, in that order. Before
 * submitting, the host calls validation(), which flags and scrolls to missing fields and posts the
 * final typed values.
 */
package com.selnerix.waseet.classified.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.Events.FormFieldsEvent;
import com.selnerix.waseet.classified.adapter.AreaAdapter;
import com.selnerix.waseet.classified.adapter.CarAdapter;
import com.selnerix.waseet.classified.adapter.CategoryAdapter;
import com.selnerix.waseet.classified.adapter.CityLocationAdapter;
import com.selnerix.waseet.classified.adapter.CountryCodeSpinnerAdapter;
import com.selnerix.waseet.classified.adapter.SubCategoryAdapter;
import com.selnerix.waseet.classified.adapter.ValuesAdapter;
import com.selnerix.waseet.classified.database.dbAction.LocationDbAction;
import com.selnerix.waseet.classified.database.dbModel.CountryCode;
import com.selnerix.waseet.classified.enumeration.CreateAdType;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.gc.materialdesign.views.CheckBox;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import room_database.entities.DBArea;
import room_database.entities.DBCategory;
import room_database.entities.DBCity;
import room_database.entities.DBSubCategory;
import room_database.entities.DBValue;
import room_database.room_helpers.CountryHelper;

public class CreateAdSecondStepFragment extends  Fragment {

    /**
     * Sets a checkbox from the view's message queue instead of immediately. Several setUp methods
     * queue more than one check update for the same box, and the later post overrides the earlier
     * one. A null view is skipped.
     */
    static final Setter<CheckBox, Boolean> CHECK = (view, value, index) -> {
        if(view != null)
            view.post(() -> view.setChecked(value));
    };

    /**
     * Used to lock category pickers while an existing ad is edited. It disables the spinner and
     * dims it to half opacity.
     */
    static final Setter<Spinner, Boolean> ENABLE = (view, value, index) -> {
        if(view != null)
            view.setEnabled(value);
        view.setAlpha(0.5f);
    };

    /**
     * Changes visibility only for views present in the current layout, so the same calls can be
     * made for every ad type.
     */
    static final Setter<View, Integer> VISIBILITY = (view, value, index) -> {
        if(view != null)
            view.setVisibility(value);
    };


    @BindView(R.id.forms_scrollview)
    ScrollView formScrollView;

    @BindView(R.id.country_code_spinner)
    Spinner countryCodeSpinner;

    @Nullable
    @BindView(R.id.country_code_spinner_layout_container)
    LinearLayout countryCodeLayout;

    @BindView(R.id.phone_number_edit_text)
    MaterialEditText mobileNumber;

    @BindView(R.id.email_edit_text)
    MaterialEditText email;

    @Nullable
    @BindView(R.id.price_edit_text)
    MaterialEditText price;

    @Nullable
    @BindView(R.id.area_edit_text)
    MaterialEditText area;

    @Nullable
    @BindView(R.id.salary_edit_text)
    MaterialEditText salary;

    @BindView(R.id.category_spinner)
    @Nullable
    Spinner categorySpinner;

    @BindView(R.id.category_spinner_error)
    @Nullable
    CustomTextView categorySpinnerError;

    @BindView(R.id.category_dropdown)
    @Nullable
    RelativeLayout categoryLayout;

    @BindView(R.id.sub_category_spinner)
    @Nullable
    Spinner subCategorySpinner;

    @BindView(R.id.sub_category_spinner_error)
    @Nullable
    CustomTextView subCategorySpinnerError;

    @BindView(R.id.sub_category_dropdown)
    @Nullable
    RelativeLayout subCategoryLayout;

    @BindView(R.id.number_of_bedrooms_spinner)
    @Nullable
    Spinner numberOfBedroomsSpinner;

    @BindView(R.id.number_of_bedrooms_spinner_error)
    @Nullable
    CustomTextView numberOfBedroomsError;

    @BindView(R.id.number_of_bedrooms_dropdown)
    @Nullable
    RelativeLayout numberOfBedRoomsLayout;

    @BindView(R.id.number_of_bathrooms_spinner)
    @Nullable
    Spinner numberOfBathroomsSpinner;

    @BindView(R.id.number_of_bathrooms_spinner_error)
    @Nullable
    CustomTextView numberOfBathroomsError;

    @BindView(R.id.number_of_bathrooms_dropdown)
    @Nullable
    RelativeLayout numberOfBathRoomsLayout;

    @Nullable
    @BindView(R.id.color_spinner)
    Spinner colorSpinner;

    @Nullable
    @BindView(R.id.color_spinner_error)
    CustomTextView colorSpinnerError;

    @Nullable
    @BindView(R.id.color_dropdown)
    RelativeLayout colorLayout;

    @Nullable
    @BindView(R.id.year_of_make_spinner)
    Spinner yearOfMakeSpinner;

    @Nullable
    @BindView(R.id.year_of_make_spinner_error)
    CustomTextView yearOfMakeSpinnerError;

    @Nullable
    @BindView(R.id.year_of_make_dropdown)
    RelativeLayout yearOfMakeLayout;

    @Nullable
    @BindView(R.id.car_used_confirm_checkbox)
    CheckBox carUsedConfirm;

    @Nullable
    @BindView(R.id.price_negotiable_confirm_checkbox)
    CheckBox priceNegotiableConfirm;

    @Nullable
    @BindView(R.id.price_unspecified_confirm_checkbox)
    CheckBox priceUnspecifiedConfirm;

    @Nullable
    @BindView(R.id.price_unspecified_confirm_layout)
    RelativeLayout priceUnspecifiedLayout;

    @Nullable
    @BindView(R.id.salary_unspecified_confirm_checkbox)
    CheckBox salaryUnspecifiedConfirm;

    @Nullable
    @BindView(R.id.job_experience_spinner)
    Spinner jobExperienceSpinner;

    @Nullable
    @BindView(R.id.job_experience_spinner_error)
    CustomTextView jobExperienceError;

    @Nullable
    @BindView(R.id.job_experience_dropdown)
    RelativeLayout jobExperienceLayout;

    @Nullable
    @BindView(R.id.education_level_spinner)
    Spinner educationLevelSpinner;

    @Nullable
    @BindView(R.id.education_level_spinner_error)
    CustomTextView educationLevelError;

    @Nullable
    @BindView(R.id.education_level_dropdown)
    RelativeLayout educationalLevelLayout;


    @BindView(R.id.city_spinner)
    Spinner citySpinner;

    @BindView(R.id.city_spinner_error)
    CustomTextView citySpinnerError;

    @BindView(R.id.city_dropdown)
    RelativeLayout cityLayout;

    @BindView(R.id.area_spinner)
    Spinner areaSpinner;

    @Nullable
    @BindView(R.id.area_spinner_error)
    CustomTextView areaSpinnerError;

    @BindView(R.id.area_dropdown)
    RelativeLayout areaLayout;

    @BindView(R.id.mobile_number_confirm_checkbox)
    CheckBox contactViaMobileConfirm;

    @BindView(R.id.email_confirm_checkbox)
    CheckBox contactViaEmailConfirm;

    @BindView(R.id.chat_confirm_checkbox)
    CheckBox contactViaChatConfirm;

    @BindView(R.id.waseet_agreement_confirm_checkbox)
    CheckBox tocConfirm;

    /**
     * Earlier field values, keyed by form field name such as "price", "categories" or "city". They
     * come from an existing ad when editing or from a saved draft. The map is null when the
     * arguments carried none. Many reads assume the key "country" is present whenever isEdit is
     * true.
     */
    private HashMap<String, String> data;

    private AreaAdapter areaAdapter;

    private CityLocationAdapter cityAdapter;

    private CategoryAdapter categoryAdapter;

    private SubCategoryAdapter subCategoryAdapter;

    private CarAdapter carsAdapter;

    private ValuesAdapter colorsAdapter;

    private ValuesAdapter yearsAdapter;

    private ValuesAdapter educationalLevelAdapter;

    private ValuesAdapter jobExperienceAdapter;

    private ValuesAdapter bedroomsAdapter;

    private ValuesAdapter bathroomsAdapter;

    /**
     * Chooses the layout, the setUp method and the validation branch. It is restored in onCreate
     * from the ordinal stored by newInstance.
     */
    private CreateAdType mType;

    /**
     * Option groups for value spinners. After setup, a hint string sits at index 0 of each group's
     * name_ar, name_en and name_index lists, so list positions match spinner positions. The
     * name_index entry at the selected position is the value that gets posted.
     */
    private DBValue colors, years, educationalLevel, jobExperience, bedrooms, bathrooms;

    /**
     * The city, area, category and sub-category lists are handed to their adapters and then
     * changed in place, followed by notifyDataSetChanged. Listeners read these same lists by
     * spinner position, so index 0 in each is a placeholder entry.
     */
    private ArrayList<DBCity> cities = new ArrayList<>();

    private ArrayList<DBArea> areas = new ArrayList<>();

    private ArrayList<DBCategory> categories = new ArrayList<>();

    private ArrayList<DBSubCategory> subCategories = new ArrayList<>();

    /**
     * Country dial entries backing the country code spinner. The phone validator reads this list
     * by the spinner's selected position.
     */
    private List<CountryCode> countryCode = new ArrayList<>();

    private PhoneNumberUtil phoneUtil;

    private ArrayAdapter<CountryCode> countryCodeAdapter;

    /**
     * isEdit and isSavedForm both mean data should be loaded into the fields. isEdit also locks
     * category pickers, takes the country from data and turns off draft saving in onPause.
     */
    private boolean isEdit = false;

    private boolean isSavedForm = false;

    /**
     * Both flags are true only while earlier data is being restored. They let the first,
     * programmatic spinner selection keep the stored category or city, and its sub-category or
     * area, instead of posting the change and clearing the dependent field.
     */
    private boolean isFirstTimeSelectCategory = true;

    private boolean isFirstTimeSelectCity = true;

    /**
     * Set by the host through setIsAdPosted. Once true, onPause stops writing draft values.
     */
    private boolean isAdPosted = false;

    /**
     * Real estate sub-category keys that show the bedroom and bathroom spinners. For these keys,
     * validation also requires both spinners to have a value.
     */
    private static final List<String> mCategoriesContainsBedAndBathRooms = Arrays.asList(
            "sale_apartments",
            "sale_chalet",
            "sale_house_villa",
            "sale_other_real_estate",
            "rent_apartments",
            "rent_chalet",
            "rent_house_villa",
            "rent_other_real_estate"
    );

    /**
     * Shared listener body for the agreement box. It posts "1" or "0" under "agreement".
     */
    private void postAgreementChoice(CheckBox view, boolean isChecked){
        // The keyboard is closed before the event is posted, as in every checkbox listener here,
        // so a tick does not leave the keyboard covering the form.
        Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
        EventBus.getDefault().post(new FormFieldsEvent("add", "agreement", isChecked ? "1" : "0"));
    }

    /**
     * Focus on the specific view.
     * @param view the view to get the focus.
     */
    private void focusOnView(final View view){
        // Running the scroll from a posted Runnable lets any visibility changes made during
        // validation take effect first. The handler is created on the calling thread, which is the
        // main thread here.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The scroll goes to the top of the view's parent container, not the view itself,
                // so the surrounding row is brought into view as well.
                View container = (View) view.getParent();
                int y = container.getTop();
                formScrollView.scrollTo(0, y);
                view.requestFocus();
                // For spinners, the click opens the drop-down so the user can pick a value at
                // once.
                if(view instanceof Spinner)
                    view.performClick();
            }
        });
    }

    /**
     * Get the index associated with an area.
     * @param areas areas list to be scanned.
     * @param key the area key that is compared with the area's key.
     * @return index of the area in the specified list, shifted by one.
     */
    private int indexOfArea(List<DBArea> areas, String key){
        // Matching trims the stored key and ignores case against the given key. A miss returns 0,
        // the placeholder position.
        int index = 0;
        for (DBArea area : areas) {
            // The spinner's area list has a placeholder at index 0 that the city's own area list
            // lacks, which is why a match is shifted by one. For example, city areas ["north",
            // "south"] with key "SOUTH" match at 1, so 2 is returned.
            if(area.key.trim().equalsIgnoreCase(key))
                return index + 1;
            index++;
        }
        return 0;
    }

    /**
     * Get the index associated with a category.
     * @param categories category list to be scanned.
     * @param key the category key that is compared with the category's key.
     * @return index of the category in the specified list.
     */
    private int indexOfCategory(List<DBCategory> categories, String key){
        // Unlike indexOfArea there is no shift, because the category list passed in already holds
        // the placeholder at index 0. When nothing matches, 0 selects that placeholder.
        int index = 0;
        for (DBCategory category : categories) {
            if(category.key.trim().equalsIgnoreCase(key))
                return index;
            index++;
        }
        return 0;
    }

    /**
     * Get the index associated with a city.
     * @param cities city list to be scanned.
     * @param key the city key that is compared with the city's key.
     * @return index of the city in the specified list.
     */
    private int indexOfCity(List<DBCity> cities, String key){
        int index = 0;
        for (DBCity city : cities) {
            if(city.key.trim().equalsIgnoreCase(key))
                return index;
            index++;
        }
        return 0;
    }

    /**
     * Get the index associated with a sub category.
     * @param subCategories sub category list to be scanned.
     * @param key the sub category key that is compared with the sub category's key.
     * @return index of the sub category in the specified list.
     */
    private int indexOfSubCategory(List<DBSubCategory> subCategories, String key){
        int index = 0;
        for (DBSubCategory category : subCategories) {
            if(category.key.trim().equalsIgnoreCase(key))
                return index;
            index++;
        }
        return 0;
    }

    /**
     * Get the index associated with a value.
     * @param value value group to be scanned.
     * @param key value key that is compared with a value's name index.
     * @return index of the value in the specified group.
     */
    private int indexOfValue(DBValue value, String key){
        // Only name_index is compared, not the display names, because name_index holds the values
        // that get posted and stored.
        int index = 0;
        for (String name : value.name_index) {
            if(name.trim().equalsIgnoreCase(key))
                return index;
            index++;
        }
        return 0;
    }

    /**
     * Allows creating a new instance of this fragment.
     * @param type type creation.
     * @param isEdit ad update request.
     * @param isSavedForm ad restoring request.
     * @param values ad fields values.
     * @return the created fragment.
     */
    public static CreateAdSecondStepFragment newInstance(CreateAdType type, boolean isEdit, boolean isSavedForm, HashMap<String, String> values) {
        // The type is stored by ordinal, and onCreate turns it back with CreateAdType.values().
        // The stored number is only meaningful against the same enum order.
        CreateAdSecondStepFragment fragment = new CreateAdSecondStepFragment();
        Bundle args = new Bundle();
        args.putInt("create_edit_ad_type_param", type.ordinal());
        // The values map travels as a Serializable, so onCreate receives a map and not the
        // caller's instance.
        args.putSerializable("create_edit_ad_values_param", values);
        args.putBoolean("create_edit_ad_is_edit_param", isEdit);
        args.putBoolean("create_ad_is_saved_form_param", isSavedForm);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Allows setting up the car interface.
     */
    private void setUpCars() {
        // Default ticks are used when there is no data. The used-car box is ticked unless car_type
        // is "New Car", and the no-price box is ticked unless no_price is "0". The posted
        // runnables below set these boxes again afterwards.
        ViewCollections.set(carUsedConfirm, CHECK, data == null || !data.containsKey("car_type") || !data.get("car_type").equalsIgnoreCase("New Car"));
        ViewCollections.set(priceNegotiableConfirm, CHECK, data != null && data.containsKey("negotiable") && data.get("negotiable").equalsIgnoreCase("1"));
        ViewCollections.set(priceUnspecifiedConfirm, CHECK, data == null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("0"));
        // Defaults are posted at once, so the collector already holds car_type "Used Car",
        // negotiable "0" and no_price "0" even if the user never touches these boxes.
        EventBus.getDefault().post(new FormFieldsEvent("add", "car_type", (data == null || !data.containsKey("car_type") ? "Used Car" : data.get("car_type"))));
        EventBus.getDefault().post(new FormFieldsEvent("add", "negotiable", (data == null || !data.containsKey("negotiable") ? "0" : data.get("negotiable"))));
        EventBus.getDefault().post(new FormFieldsEvent("add", "no_price", (data == null || !data.containsKey("no_price") ? "0" : data.get("no_price"))));
        // configuring cars category
        carsAdapter = new CarAdapter(getContext(), R.layout.spinner_row_car, categories, categoryLayout);
        carsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row_car);
        categorySpinner.setAdapter(carsAdapter);
        ViewCollections.set(subCategoryLayout, VISIBILITY, View.GONE);
        subCategoryAdapter = new SubCategoryAdapter(getContext(), R.layout.spinner_row, subCategories, subCategoryLayout);
        subCategoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        subCategorySpinner.setAdapter(subCategoryAdapter);
        // The category query is scoped by the edited ad's country when editing, otherwise by the
        // current country key. A leading "all" entry is removed, then a placeholder is inserted at
        // 0.
        categories.addAll(new CountryHelper(getActivity()).getMainCategoryHelper()
                                                                   .getCategoriesByMainCategoryAndCountryKey("cars", isEdit ? data.get("country") : Utils.getCountryKey()));
        if(categories.get(0).key.equalsIgnoreCase("all"))
            categories.remove(0);
        DBCategory select_category = new DBCategory();
        select_category.name_en = select_category.name_ar = getString(R.string.form_field_hint_car_type);
        select_category.key = "select_car";
        categories.add(0, select_category);
        carsAdapter.notifyDataSetChanged();
        // The stored category is selected only when restoring. Otherwise the placeholder is
        // selected, which the validator treats as missing.
        categorySpinner.setSelection((isEdit || isSavedForm) && data != null && data.get("categories") != null ? indexOfCategory(categories, data.get("categories")) : 0);
        // Spinner reports a selection when it is next laid out, so this listener also receives the
        // selection made just above.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // While restoring, the first call skips posting so the stored category and
                // sub-category stay as they are. Any later change posts the new category, or
                // removes it at position 0, and removes the sub-category because it belonged to
                // the old category.
                if((!isEdit && !isSavedForm) || !isFirstTimeSelectCategory){
                    EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "categories", categories.get(i).key));
                    EventBus.getDefault().post(new FormFieldsEvent("remove", "sub_categories", ""));
                }
                ViewCollections.set(categorySpinnerError, VISIBILITY, View.GONE);

                // The sub-category list is rebuilt from the chosen category on every selection. A
                // category without sub-categories hides the sub-category row.
                subCategories.clear();
                if(categories.get(i).subCategories != null && categories.get(i).subCategories.size() > 0){
                    ViewCollections.set(subCategoryLayout, VISIBILITY, View.VISIBLE);
                    subCategories.addAll(categories.get(i).subCategories);
                    if(subCategories.get(0).key.equalsIgnoreCase("all"))
                        subCategories.remove(0);
                    DBSubCategory select_sub_category = new DBSubCategory();
                    select_sub_category.name_ar = select_sub_category.name_en = getString(R.string.form_field_hint_car_category);
                    select_sub_category.key = "select_car_category";
                    subCategories.add(0, select_sub_category);
                    subCategoryAdapter.notifyDataSetChanged();
                    // Only the first selection restores the stored sub-category. After the user
                    // changes the category, the sub-category is reset to the placeholder.
                    if(isFirstTimeSelectCategory){
                        isFirstTimeSelectCategory = false;
                        subCategorySpinner.setSelection((isEdit || isSavedForm) && data != null && data.get("sub_categories") != null ? indexOfSubCategory(subCategories, data.get("sub_categories")) : 0);
                    }else
                        subCategorySpinner.setSelection(0);
                    // The sub-category listener is registered again on each category change. It
                    // posts the chosen key, or a remove at position 0.
                    subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "sub_categories", subCategories.get(i).key));
                            ViewCollections.set(subCategorySpinnerError, VISIBILITY, View.GONE);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }else{
                    // The first-time flag is also cleared on this branch, so a later category
                    // change behaves as a user change.
                    ViewCollections.set(subCategoryLayout, VISIBILITY, View.GONE);
                    isFirstTimeSelectCategory = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Colours and years are value groups for the ad's country. The hint is placed at index 0
        // of all three parallel lists so that name_index.get(position) lines up with the spinner.
        colors = new CountryHelper(getActivity()).getFormHelper()
                                      .getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "cars", "color_field_name_values");
        String color = getString(R.string.form_field_hint_color);
        colors.name_ar.add(0, color);
        colors.name_en.add(0, color);
        colors.name_index.add(0, color);
        colorsAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, colors, colorLayout);
        colorsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        colorSpinner.setAdapter(colorsAdapter);
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "color", colors.name_index.get(i)));
                ViewCollections.set(colorSpinnerError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Here the listener is set before the selection. The stored colour is found with
        // indexOfValue, and an unknown value falls back to the hint at 0.
        colorSpinner.setSelection((isEdit || isSavedForm) && data != null && data.get("color") != null ? indexOfValue(colors, data.get("color")) : 0);
        // The price must be 2 to 9 digits with no leading zero. For example, "50" and "123456789"
        // pass, while "5", "050" and "1234567890" fail.
        price.addValidator(new RegexpValidator(getString(R.string.price_error), "^[1-9][0-9]{1,8}$"));
        price.setText(data != null && data.containsKey("price") && data.get("price") != null ? data.get("price") : "");
        years = new CountryHelper(getActivity()).getFormHelper()
                                    .getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "cars", "year_field_name_values");
        String year = getString(R.string.form_field_hint_year);
        years.name_ar.add(0, year);
        years.name_en.add(0, year);
        years.name_index.add(0, year);
        yearsAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, years, yearOfMakeLayout);
        yearsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        yearOfMakeSpinner.setAdapter(yearsAdapter);
        yearOfMakeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "year", years.name_index.get(i)));
                ViewCollections.set(yearOfMakeSpinnerError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        yearOfMakeSpinner.setSelection((isEdit || isSavedForm) && data != null && data.get("year") != null ? indexOfValue(years, data.get("year")) : 0);
        // A ticked box means "Used Car" and an unticked one means "New Car". This matches the
        // default posted above.
        carUsedConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "car_type", isChecked ? "Used Car" : "New Car"));
            }
        });
        // Posted checkbox updates run in posting order after the current main-thread work. This
        // runnable was queued after the CHECK call above, so its value is the one that remains.
        // For cars, the box ends up checked unless the restored car_type is "New Car".
        carUsedConfirm.post(new Runnable() {
            @Override
            public void run() {
                carUsedConfirm.setChecked(data == null || !"New Car".equalsIgnoreCase(data.get("car_type")));
            }
        });
        // Negotiable is posted as "1" or "0". The queued runnable restores the tick only when
        // editing or restoring with negotiable "1".
        priceNegotiableConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "negotiable", isChecked ? "1" : "0"));
            }
        });
        priceNegotiableConfirm.post(new Runnable() {
            @Override
            public void run() {
                priceNegotiableConfirm.setChecked((isEdit || isSavedForm) && data != null && data.containsKey("negotiable") && data.get("negotiable").equalsIgnoreCase("1"));
            }
        });
        // Ticking "price unspecified" posts no_price "1", then disables and clears the price
        // field. Unticking enables it again, still empty.
        priceUnspecifiedConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "no_price", isChecked ? "1" : "0"));
                price.setEnabled(!isChecked);
                price.setText("");
            }
        });
        // This post runs after the CHECK post queued earlier, so it decides the final state. With
        // no data, the box ends up unticked and the price is enabled and empty. With no_price "0",
        // the stored price is shown.
        priceUnspecifiedConfirm.post(new Runnable() {
            @Override
            public void run() {
                priceUnspecifiedConfirm.setChecked(data != null && data != null && data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("1"));
                price.setEnabled((data == null ? true : ( data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("0") )));
                price.setText((data == null ? "" : ( data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("0") ? data.get("price") : "")) );

            }
        });
    }

    /**
     * Allows setting up the classified fields.
     */
    private void setUpClassified() {
        // The default tick is overridden by the runnable posted at the end of this method, which
        // ticks only when no_price is "1".
        ViewCollections.set(priceUnspecifiedConfirm, CHECK, data == null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("0"));
        categoryAdapter = new CategoryAdapter(getContext(), R.layout.spinner_row, categories);
        categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        categorySpinner.setAdapter(categoryAdapter);
        ViewCollections.set(subCategoryLayout, VISIBILITY, View.GONE);
        subCategoryAdapter = new SubCategoryAdapter(getContext(), R.layout.spinner_row, subCategories, subCategoryLayout);
        subCategoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        subCategorySpinner.setAdapter(subCategoryAdapter);
        // When editing, category and sub-category are locked, so an existing ad keeps its
        // category.
        if(isEdit){
            ViewCollections.set(categorySpinner, ENABLE, false);
            ViewCollections.set(subCategorySpinner, ENABLE, false);
        }
        // When the list is empty, the "all" check is skipped and the placeholder becomes the only
        // entry.
        categories.addAll(new CountryHelper(getActivity()).getMainCategoryHelper()
                .getCategoriesByMainCategoryAndCountryKey("classifieds", isEdit ? data.get("country") : Utils.getCountryKey()));
        if(categories != null && categories.size() != 0 && categories.get(0).key.equalsIgnoreCase("all"))
            categories.remove(0);
        DBCategory select_category = new DBCategory();
        select_category.name_en = select_category.name_ar = getString(R.string.form_field_hint_category);
        select_category.key = "select_classified";
        categories.add(0, select_category);
        categoryAdapter.notifyDataSetChanged();
        // A single placeholder object is shared by every sub-category rebuild in the listener
        // below.
        DBSubCategory select_sub_category = new DBSubCategory();
        select_sub_category.name_ar = select_sub_category.name_en = getString(R.string.form_field_hint_sub_category);
        select_sub_category.key = "select_sub_category";
        // Unlike cars, a stored category is selected whenever data has one, including drafts and
        // edits.
        categorySpinner.setSelection( (data != null && data.get("categories") != null ? indexOfCategory(categories, data.get("categories")) : 0) );
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if((!isEdit && !isSavedForm) || !isFirstTimeSelectCategory){
                    EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "categories", categories.get(i).key));
                    EventBus.getDefault().post(new FormFieldsEvent("remove", "sub_categories", ""));
                }
                ViewCollections.set(categorySpinnerError, VISIBILITY, View.GONE);
                // Free stuff hides the price and its "unspecified" option. Validation also skips
                // the price check for this category.
                if(categories.get(i).key.equalsIgnoreCase("free_stuff")) {
                    ViewCollections.set(price, VISIBILITY, View.GONE);
                    ViewCollections.set(priceUnspecifiedLayout, VISIBILITY, View.GONE);
                } else {
                    ViewCollections.set(price, VISIBILITY, View.VISIBLE);
                    ViewCollections.set(priceUnspecifiedLayout, VISIBILITY, View.VISIBLE);
                }
                // The adapter is cleared before the chosen category's sub-categories are added, so
                // entries from the previous category do not remain.
                subCategoryAdapter.clear();
                if(categories.get(i).subCategories != null && categories.get(i).subCategories.size() > 0){
                    ViewCollections.set(subCategoryLayout, VISIBILITY, View.VISIBLE);
                    subCategories.addAll(categories.get(i).subCategories);
                    if(subCategories.get(0).key.equalsIgnoreCase("all"))
                        subCategories.remove(0);
                    subCategories.add(0, select_sub_category);
                    subCategoryAdapter.notifyDataSetChanged();
                    if(isFirstTimeSelectCategory){
                        isFirstTimeSelectCategory = false;
                        subCategorySpinner.setSelection((isEdit || isSavedForm) && data != null && data.get("sub_categories") != null ? indexOfSubCategory(subCategories, data.get("sub_categories")) : 0);
                    }else
                        subCategorySpinner.setSelection(0);
                    subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "sub_categories", subCategories.get(i).key));
                            ViewCollections.set(subCategorySpinnerError, VISIBILITY, View.GONE);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }else{
                    // When a category has no sub-categories, the category key itself is posted as
                    // sub_categories. A placeholder at position 0 posts a remove instead.
                    ViewCollections.set(subCategoryLayout, VISIBILITY, View.GONE);
                    EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "sub_categories", categories.get(i).key));
                    isFirstTimeSelectCategory = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The price text is filled here, and the posted runnable below sets it again according to
        // no_price.
        price.setText(data != null && data.containsKey("price") && data.get("price") != null ? data.get("price") : "");
        priceUnspecifiedConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "no_price", isChecked ? "1" : "0"));
                price.setEnabled(!isChecked);
                price.setText("");
            }
        });
        // This runs after the earlier CHECK post on the same box, so its state is the one that
        // remains.
        priceUnspecifiedConfirm.post(new Runnable() {
            @Override
            public void run() {
                priceUnspecifiedConfirm.setChecked(data != null && data != null && data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("1"));
                price.setEnabled((data == null ? true : ( data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("0") )));
                price.setText((data == null ? "" : ( data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("0") ? data.get("price") : "")) );
            }
        });
    }

    /**
     * Allows setting up the contact information section.
     */
    private void setUpContact() {
        // Dial codes are loaded from the current location database. This list backs both the
        // spinner and the phone validator.
        countryCode = new LocationDbAction(getActivity()).getAllCountryPhoneDetails(Utils.getCurrentDataBaseName(getActivity()));
        countryCodeAdapter = new CountryCodeSpinnerAdapter(getActivity(), R.layout.spinner_row, countryCode, countryCodeLayout);
        countryCodeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        countryCodeSpinner.setAdapter(countryCodeAdapter);
        String key = Utils.getCountryKey();
        // Country code position is chosen in this order. First, the country of a stored phone
        // number when restoring. Then, for a logged-in user with a number longer than 10
        // characters, the country of that number. Otherwise, the current country key. A logged-in
        // user with no number gets position 0.
        int position = (isEdit || isSavedForm) && data != null && data.get("phone_number") != null ? Utils.getCountryCodeIndexFromMobileNumber(data.get("phone_number"), countryCode) : (Utils.isLoggedIn() && Utils.getUserMobileNumber(getContext()) != null ?
                (Utils.getUserMobileNumber(getContext()).length() > 10 ? Utils.getCountryCodeIndexFromMobileNumber(Utils.getUserMobileNumber(getContext()), countryCode) : Utils.getSelectedCountryCode(key , countryCode))
                : (!Utils.isLoggedIn() ? Utils.getSelectedCountryCode(key , countryCode) : 0));
        // The selected country code is removed from the stored number, so the field shows only the
        // local part and the code stays in the spinner.
        if ((isEdit || isSavedForm) && data != null && data.get("phone_number") != null)
            mobileNumber.setText(data.get("phone_number").replace(countryCode.get(position).getCountryCode(), ""));
        else if (Utils.isLoggedIn() && Utils.getUserMobileNumber(getContext()) != null)
            mobileNumber.setText(Utils.getUserMobileNumber(getContext()).replace(countryCode.get(position).getCountryCode(), ""));
        countryCodeSpinner.setSelection(position);
        // Contact flags are posted straight away with defaults hide_email "0", no_phone_number "0"
        // and enable_chat "1", or with the stored values.
        EventBus.getDefault().post(new FormFieldsEvent("add", "hide_email", data != null && data.containsKey("hide_email") ? data.get("hide_email"): "0"));
        EventBus.getDefault().post(new FormFieldsEvent("add", "no_phone_number", data != null && data.containsKey("no_phone_number") ? data.get("no_phone_number"): "0"));
        EventBus.getDefault().post(new FormFieldsEvent("add", "enable_chat", data != null && data.containsKey("enable_chat") ? data.get("enable_chat"): "1"));

        // The email box states the opposite of hide_email. A tick posts "0" and enables the email
        // field. Unticking posts "1", disables the field and removes any posted email. The field
        // is cleared in both cases.
        contactViaEmailConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "hide_email", isChecked ? "0": "1"));
                email.setText("");
                if(isChecked){
                    email.setEnabled(true);
                }else{
                    email.setEnabled(false);
                    EventBus.getDefault().post(new FormFieldsEvent("remove", "email", ""));
                }
            }
        });

        // No_phone_number is also inverted: a tick posts "0".
        contactViaMobileConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "no_phone_number", isChecked ? "0": "1"));
            }
        });
        // Both boxes are ticked unless the stored flag is "1", so a new ad is contactable by email
        // and phone by default.
        ViewCollections.set(contactViaEmailConfirm, CHECK, data == null || !data.containsKey("hide_email") || !data.get("hide_email").equalsIgnoreCase("1"));
        ViewCollections.set(contactViaMobileConfirm, CHECK, data == null || !data.containsKey("no_phone_number") || !data.get("no_phone_number").equalsIgnoreCase("1") );

        // Besides returning validity, this validator posts the full phone_number, made of the dial
        // code plus local digits, or removes it when the number is rejected.
        mobileNumber.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_phone_number)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                if(text != null)
                    text.toString().trim().length();
                //Regex that matches a 7 to 15 digits number and allows single space between digits
                if(text.toString().matches("^(?:[0-9] ?){6,14}[0-9]$") && !(text.length()>2 && text.charAt(0)=='0' && text.charAt(1)=='0')){
                    // Text reaching here is 7 to 15 digits with single optional spaces, not
                    // starting with "00". For example, "50 123 4567" passes and "0012345678" does
                    // not.
                    try {
                        // The number is read from the field itself, without any "+". One leading
                        // zero is dropped, so "0501234567" becomes "501234567" before the dial
                        // code is prepended.
                        String number = mobileNumber.getText().toString().replace("+", "");
                        if(number.charAt(0) == '0') {
                            number = number.substring(1, number.length());
                        }
                        // libphonenumber parses the number with the selected country's ISO code as
                        // the default region, then checks it against that region's numbering
                        // rules.
                        Phonenumber.PhoneNumber numberProto = phoneUtil.parse(countryCode.get(countryCodeSpinner.getSelectedItemPosition()).getCountryCode()+number, countryCode.get(countryCodeSpinner.getSelectedItemPosition()).getCountryISO());
                        if (phoneUtil.isValidNumber(numberProto)) {

                            EventBus.getDefault().post(new FormFieldsEvent("add", "phone_number", countryCode.get(countryCodeSpinner.getSelectedItemPosition()).getCountryCode() + number));
                            return true;
                        } else {
                            // A number that parses but is not valid removes any earlier posted
                            // phone_number, so a stale value is not kept.
                            EventBus.getDefault().post(new FormFieldsEvent("remove", "phone_number", null));
                        }
                    } catch (NumberParseException e) {
                        // an unparsable number is reported as invalid
                    }
                }
                // Failing the pattern or throwing NumberParseException both end here as invalid,
                // without changing the posted phone_number.
                return false;

            }
        });
        // Stored emails may contain "%40", the URL-encoded "@", so it is decoded for display.
        email.setText((data != null && data.containsKey("email") && data.get("email") != null ? data.get("email").replace("%40", "@") : ""));
    }

    /**
     * Allows setting up the job interface.
     * @param category the category key.
     */
    private void setUpJob(String category) {
        // The salary tick defaults to true unless salary_unknown is "0". The runnable posted at
        // the end of this method sets it again, ticking only for "1".
        ViewCollections.set(salaryUnspecifiedConfirm, CHECK, data == null || !data.containsKey("salary_unknown") || !data.get("salary_unknown").equalsIgnoreCase("0"));
        // For jobs, the category comes from the ad type itself, not from a spinner, and is posted
        // at once.
        EventBus.getDefault().post(new FormFieldsEvent("add", "categories", category));
        subCategoryAdapter = new SubCategoryAdapter(getContext(), R.layout.spinner_adapter_row, subCategories, subCategoryLayout);
        subCategoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        subCategorySpinner.setAdapter(subCategoryAdapter);
        if(isEdit){
            ViewCollections.set(subCategorySpinner, ENABLE, false);
        }
        // Sub-categories are looked up by the "jobs/" + category path and the "jobs_" + category
        // key for the ad's country. A leading "all" entry is removed, then a placeholder is
        // inserted at 0.
        subCategories.addAll(new CountryHelper(getActivity()).getMainCategoryHelper()
                                           .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("jobs/"+category, "jobs_"+category, isEdit ? data.get("country") : Utils.getCountryKey()));
        if(subCategories.get(0).key.equalsIgnoreCase("all"))
            subCategories.remove(0);
        DBSubCategory select_sub_category = new DBSubCategory();
        select_sub_category.name_ar = select_sub_category.name_en = getString(R.string.form_field_hint_category);
        select_sub_category.key = "select_sub_category";
        subCategories.add(0, select_sub_category);
        subCategoryAdapter.notifyDataSetChanged();
        subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "sub_categories", subCategories.get(i).key));
                ViewCollections.set(subCategorySpinnerError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A stored sub-category is selected whenever data has one. Otherwise, or when it is not
        // found, the placeholder at 0 is selected.
        subCategorySpinner.setSelection(data != null && data.get("sub_categories") != null ? indexOfSubCategory(subCategories, data.get("sub_categories")) : 0);
        // Uses the same 2-to-9-digit rule as price. Validation applies it again itself, without
        // calling salary.validate().
        salary.addValidator(new RegexpValidator(getString(R.string.price_error), "^[1-9][0-9]{1,8}$"));
        salary.setText(data != null && data.containsKey("salary") && data.get("salary") != null ? data.get("salary") : "");
        // Job experience and education level follow the same hint-at-index-0 pattern as the other
        // value spinners, using the "jobs" value groups.
        jobExperience = new CountryHelper(getActivity()).getFormHelper()
                                       .getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "jobs", "work_experience_field_name_values");
        String experience = getString(R.string.form_field_hint_job_experience);
        jobExperience.name_ar.add(0, experience);
        jobExperience.name_en.add(0, experience);
        jobExperience.name_index.add(0, experience);
        jobExperienceAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, jobExperience, jobExperienceLayout);
        jobExperienceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        jobExperienceSpinner.setAdapter(jobExperienceAdapter);
        jobExperienceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "work_experience", jobExperience.name_index.get(i)));
            ViewCollections.set(jobExperienceError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        jobExperienceSpinner.setSelection(data != null && data.get("work_experience") != null ? indexOfValue(jobExperience, data.get("work_experience")) : 0);
        educationalLevel = new CountryHelper(getActivity()).getFormHelper()
                                       .getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "jobs", "educational_level_field_name_values");
        String education = getString(R.string.form_field_hint_year_educational_level);
        educationalLevel.name_ar.add(0, education);
        educationalLevel.name_en.add(0, education);
        educationalLevel.name_index.add(0, education);
        educationalLevelAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, educationalLevel, educationalLevelLayout);
        educationalLevelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        educationLevelSpinner.setAdapter(educationalLevelAdapter);
        educationLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "educational_level", educationalLevel.name_index.get(i)));
                ViewCollections.set(educationLevelError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        educationLevelSpinner.setSelection(data != null && data.get("educational_level") != null ? indexOfValue(educationalLevel, data.get("educational_level")) : 0);

        // Ticking "salary unspecified" posts salary_unknown "1", then disables and clears the
        // salary field.
        salaryUnspecifiedConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "salary_unknown", isChecked ? "1" : "0"));
                salary.setEnabled(!isChecked);
                salary.setText("");
            }
        });
        // This post runs after the CHECK post from the start of this method, so its result stands.
        // With no data, the box is unticked and salary is enabled and empty.
        salaryUnspecifiedConfirm.post(new Runnable() {
            @Override
            public void run() {
                salaryUnspecifiedConfirm.setChecked(data != null && data.containsKey("salary_unknown") && data.get("salary_unknown").equalsIgnoreCase("1"));
                salary.setEnabled((data == null ? true : ( data.containsKey("salary_unknown") && data.get("salary_unknown").equalsIgnoreCase("0") )));
                salary.setText((data == null ? "" : ( data.containsKey("salary_unknown") && data.get("salary_unknown").equalsIgnoreCase("0") ? data.get("salary") : "")) );
            }
        });
    }

    /**
     * Allows setting up the location interface.
     */
    private void setUpLocation() {
        // The area row stays hidden until a city with areas is selected.
        cityAdapter = new CityLocationAdapter(getContext(), R.layout.spinner_adapter_row, cities, cityLayout);
        cityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        citySpinner.setAdapter(cityAdapter);
        ViewCollections.set(areaLayout, VISIBILITY, View.GONE);
        areaAdapter = new AreaAdapter(getContext(), R.layout.spinner_adapter_row, areas, areaLayout);
        areaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        areaSpinner.setAdapter(areaAdapter);
        // When editing, cities come from the ad's country, otherwise from the current country key.
        cities.addAll(new CountryHelper(getActivity()).getCityHelper().getCityByCountryKey(isEdit ? data.get("country") : Utils.getCountryKey()));
        DBCity select_city = new DBCity();
        select_city.name_ar = select_city.name_en = getString(R.string.form_field_hint_city);
        select_city.key = "select_city";
        // The first loaded city is dropped and a placeholder takes index 0. Position 0 therefore
        // means no city, both in the listener and in validation.
        cities.remove(0);
        cities.add(0, select_city);
        cityAdapter.notifyDataSetChanged();
        // A stored city is used when present. Otherwise the index comes from the current city key,
        // through Utils.getSelectedCity.
        citySpinner.setSelection( data != null && data.get("city") != null ? indexOfCity(cities, data.get("city")) : Utils.getSelectedCity(Utils.getCityKey(), cities));
        // This one placeholder is inserted at index 0 of the area list on every city change.
        DBArea select_area = new DBArea();
        select_area.name_ar = select_area.name_en = getString(R.string.form_field_hint_region);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // While restoring, the first selection posts nothing, so the stored city and area
                // stay as they are. Later changes post the city, or a remove at 0, and remove the
                // area.
                if(!isEdit && !isSavedForm || !isFirstTimeSelectCity){
                    EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "city", cities.get(i).key));
                    EventBus.getDefault().post(new FormFieldsEvent("remove", "area", ""));
                }
                ViewCollections.set(citySpinnerError, VISIBILITY, View.GONE);
                ViewCollections.set(areaSpinnerError, VISIBILITY, View.GONE);

                // The area list is rebuilt for each city and always has the placeholder at 0. The
                // row is shown only when the city has areas.
                areas.clear();
                if(cities.get(i).areas != null && cities.get(i).areas.size() > 0){
                    ViewCollections.set(areaLayout, VISIBILITY, View.VISIBLE);
                    areas.addAll(cities.get(i).areas);
                }
                areas.add(0, select_area);
                areaAdapter.notifyDataSetChanged();
                if(isFirstTimeSelectCity){
                    isFirstTimeSelectCity = false;
                    // The stored area is searched in the city's own list. indexOfArea adds one to
                    // step over the placeholder.
                    areaSpinner.setSelection(data != null && data.get("area") != null ? indexOfArea(cities.get(i).areas, data.get("area")) : 0);
                }else
                    areaSpinner.setSelection(0);
                // The area listener is registered again on each city change. It posts the area
                // key, or a remove at position 0.
                areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "area", areas.get(i).key));
                        ViewCollections.set(areaSpinnerError, VISIBILITY, View.GONE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Allows setting up the real estate interface.
     * @param category the category key.
     */
    private void setUpRealEstate(String category) {
        // The real estate category, taken from the ad type, is posted up front.
        EventBus.getDefault().post(new FormFieldsEvent("add", "categories", category));
        ViewCollections.set(priceNegotiableConfirm, CHECK, data != null && data.containsKey("negotiable") && data.get("negotiable").equalsIgnoreCase("1"));
        ViewCollections.set(priceUnspecifiedConfirm, CHECK, data == null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("0"));
        // Bedroom and bathroom rows start visible only when data has a value for them. The
        // sub-category listener then shows or hides them by sub-category key.
        ViewCollections.set(numberOfBedRoomsLayout, VISIBILITY, (data != null && data.containsKey("bedrooms") && data.get("bedrooms") != null ? View.VISIBLE : View.GONE));
        ViewCollections.set(numberOfBathRoomsLayout, VISIBILITY, (data != null && data.containsKey("bathrooms") && data.get("bathrooms") != null ? View.VISIBLE : View.GONE));
        subCategoryAdapter = new SubCategoryAdapter(getContext(), R.layout.spinner_adapter_row, subCategories, subCategoryLayout);
        subCategoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        subCategorySpinner.setAdapter(subCategoryAdapter);
        if(isEdit){
            ViewCollections.set(subCategorySpinner, ENABLE, false);
        }
        price.setText(data != null && data.containsKey("price") && data.get("price") != null ? data.get("price") : "");
        // The size field uses the "size" key. Validation posts it after applying the
        // country-dependent factor.
        area.setText(data != null && data.containsKey("size") && data.get("size") != null ? data.get("size") : "");
        // The alternative area hint is used when the current country key is "ae", or when the ad's
        // stored country is "ae". Validation uses the same test to choose the size factor.
        area.setHint(getString((Utils.getCountryKey().equalsIgnoreCase("ae") || (data != null && data.containsKey("country") && data.get("country").equalsIgnoreCase("ae")) ? R.string.form_field_hint_area_ae : R.string.form_field_hint_area )));
        // Sub-categories are looked up by the "real_estate/" + category path. A leading "all"
        // entry is removed, then a placeholder is inserted at 0.
        subCategories.addAll(new CountryHelper(getActivity()).getMainCategoryHelper()
                                           .getSubCategoryByMainCategoryKeyAndSubCategoryKeyAndCountryKey("real_estate/"+category, category, isEdit ? data.get("country") : Utils.getCountryKey()));
        if(subCategories.get(0).key.equalsIgnoreCase("all"))
            subCategories.remove(0);
        DBSubCategory select_sub_category = new DBSubCategory();
        select_sub_category.name_ar = select_sub_category.name_en = getString(R.string.form_field_hint_category);
        select_sub_category.key = "select_sub_category";
        subCategories.add(0, select_sub_category);
        subCategoryAdapter.notifyDataSetChanged();
        subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "sub_categories", subCategories.get(i).key));
                ViewCollections.set(subCategorySpinnerError, VISIBILITY, View.GONE);
                ViewCollections.set(numberOfBedroomsError, VISIBILITY, View.GONE);
                ViewCollections.set(numberOfBathroomsError, VISIBILITY, View.GONE);
                // Only keys in mCategoriesContainsBedAndBathRooms show the room spinners. For
                // example, "rent_apartments" shows them, while a key not in that list hides both.
                ViewCollections.set(numberOfBedRoomsLayout, VISIBILITY, (mCategoriesContainsBedAndBathRooms.contains(subCategories.get(i).key) ? View.VISIBLE : View.GONE));
                ViewCollections.set(numberOfBathRoomsLayout, VISIBILITY, (mCategoriesContainsBedAndBathRooms.contains(subCategories.get(i).key) ? View.VISIBLE : View.GONE));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The stored sub-category is restored only when editing or restoring a draft. Otherwise
        // the placeholder is selected.
        subCategorySpinner.setSelection((isEdit || isSavedForm) && data != null && data.get("sub_categories") != null ? indexOfSubCategory(subCategories, data.get("sub_categories")) : 0);
        // Bedrooms and bathrooms use the "realestate" value groups, each with its hint inserted at
        // 0 of all three lists.
        bedrooms = new CountryHelper(getActivity()).getFormHelper()
                                    .getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "realestate", "bedrooms_field_name_values");
        String bedrooms_hint = getString(R.string.form_field_hint_bed_rooms);
        bedrooms.name_ar.add(0, bedrooms_hint);
        bedrooms.name_en.add(0, bedrooms_hint);
        bedrooms.name_index.add(0, bedrooms_hint);
        bedroomsAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, bedrooms, numberOfBedRoomsLayout);
        bedroomsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        numberOfBedroomsSpinner.setAdapter(bedroomsAdapter);
        numberOfBedroomsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "bedrooms", bedrooms.name_index.get(i)));
                ViewCollections.set(numberOfBedroomsError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        numberOfBedroomsSpinner.setSelection((isEdit || isSavedForm) && data != null && data.get("bedrooms") != null ? indexOfValue(bedrooms, data.get("bedrooms")) : 0);
        bathrooms = new CountryHelper(getActivity()).getFormHelper()
                                      .getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "realestate", "bathrooms_field_name_values");
        String bathroom_hint = getString(R.string.form_field_hint_bath_rooms);
        bathrooms.name_ar.add(0, bathroom_hint);
        bathrooms.name_en.add(0, bathroom_hint);
        bathrooms.name_index.add(0, bathroom_hint);
        bathroomsAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, bathrooms, numberOfBathRoomsLayout);
        bathroomsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        numberOfBathroomsSpinner.setAdapter(bathroomsAdapter);
        numberOfBathroomsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "bathrooms", bathrooms.name_index.get(i)));
                ViewCollections.set(numberOfBathroomsError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        numberOfBathroomsSpinner.setSelection((isEdit || isSavedForm) && data != null && data.get("bathrooms") != null ? indexOfValue(bathrooms, data.get("bathrooms")) : 0);
        priceNegotiableConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "negotiable", isChecked ? "1" : "0"));
            }
        });
        // This post runs after the CHECK post at the start of this method, so negotiable ends up
        // ticked only when restoring with "1".
        priceNegotiableConfirm.post(new Runnable() {
            @Override
            public void run() {
                priceNegotiableConfirm.setChecked((isEdit || isSavedForm) && data != null && data.containsKey("negotiable") && data.get("negotiable").equalsIgnoreCase("1"));
            }
        });
        priceUnspecifiedConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean isChecked) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "no_price", isChecked ? "1" : "0"));
                price.setEnabled(!isChecked);
                price.setText("");
            }
        });
        // Unlike cars and classifieds, price here stays enabled unless no_price is exactly "1".
        // Stored price text is shown only when no_price is "0".
        priceUnspecifiedConfirm.post(new Runnable() {
            @Override
            public void run() {
                priceUnspecifiedConfirm.setChecked(data != null && data != null && data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("1"));
                price.setEnabled(data == null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("1"));
                price.setText((data == null ? "" : ( data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("0") ? data.get("price") : "")) );
            }
        });
    }

    /**
     * Allows the user being sure that he accepts the conditions of use and privacy.
     */
    private void setUpTOC() {
        // The agreement starts ticked and is posted as "1", so the collector has a value even if
        // the box is never touched.
        ViewCollections.set(tocConfirm, CHECK, true);
        EventBus.getDefault().post(new FormFieldsEvent("add", "agreement", "1"));
        tocConfirm.setOncheckListener((view, isChecked) -> postAgreementChoice(view, isChecked));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mType stays null and onCreateView would fail on mType.getLayout(), so
        // this fragment should be created through newInstance.
        if (getArguments() != null) {
            // A missing type defaults to ordinal 0, the first CreateAdType constant.
            mType = CreateAdType.values()[getArguments().getInt("create_edit_ad_type_param", 0)];
            isEdit = getArguments().getBoolean("create_edit_ad_is_edit_param");
            isSavedForm = getArguments().getBoolean("create_ad_is_saved_form_param");
            data = (HashMap<String, String>) getArguments().getSerializable("create_edit_ad_values_param");
            // The first-time flags are true only when restoring data that holds that field. A new
            // ad therefore posts its first category and city selections normally.
            isFirstTimeSelectCategory = (data != null && data.containsKey("categories"));
            isFirstTimeSelectCity = (data != null && data.containsKey("city"));
        }
        // PhoneNumberUtil.getInstance returns the shared libphonenumber instance used by the phone
        // validator.
        phoneUtil = PhoneNumberUtil.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root must be a ScrollView because of the cast. It is inflated without a
        // parent, so any layout params declared on the root are not applied.
        ScrollView rootView = (ScrollView) inflater.inflate(mType.getLayout(), null);
        ButterKnife.bind(this, rootView);
        // The type-specific setup runs before the location, contact and agreement setup, which
        // every type shares.
        switch (mType){
            case CARS:
                setUpCars();
                break;
            case JOB_AVAILABLE:
            case JOB_WANTED:
                setUpJob(mType.getCategory());
                break;
            case CLASSIFIED:
                setUpClassified();
                break;
            case REAL_ESTATE_FOR_RENT:
            case REAL_ESTATE_FOR_SALE:
                setUpRealEstate(mType.getCategory());
                break;
        }
        setUpLocation();
        setUpContact();
        setUpTOC();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onPause() {

        // Drafts are saved only for new ads that have not been posted. Only price, salary, size
        // and email are written here, under the type's save-form key, and empty fields are
        // skipped.
        if(!isEdit && !isAdPosted){
            switch (mType) {
                case CARS:
                    if(price != null && !price.getText().toString().isEmpty())
                        Utils.saveValueForForm(getContext(), "price", price.getText().toString(), mType.getSaveFormKey());
                    break;
                case JOB_AVAILABLE:
                case JOB_WANTED:
                    if(salary != null && !salary.getText().toString().isEmpty())
                        Utils.saveValueForForm(getContext(), "salary", salary.getText().toString(), mType.getSaveFormKey());
                    break;
                case CLASSIFIED:
                    if(price != null && !price.getText().toString().isEmpty())
                        Utils.saveValueForForm(getContext(), "price", price.getText().toString(), mType.getSaveFormKey());
                    break;
                case REAL_ESTATE_FOR_RENT:
                case REAL_ESTATE_FOR_SALE:
                    if(price != null && !price.getText().toString().isEmpty())
                        Utils.saveValueForForm(getContext(), "price", price.getText().toString(), mType.getSaveFormKey());
                    if(area != null && !area.getText().toString().isEmpty())
                        Utils.saveValueForForm(getContext(), "size", area.getText().toString(), mType.getSaveFormKey());
                    break;
            }
            // Email is saved for every ad type, after the type-specific fields.
            if(email != null && !email.getText().toString().isEmpty())
                Utils.saveValueForForm(getContext(), "email", email.getText().toString(), mType.getSaveFormKey());
        }
        super.onPause();
    }

    /**
     * The host should call this after a successful post, so that the following onPause does not
     * save the submitted values as a draft.
     */
    public void setIsAdPosted(boolean isAdPosted) {
        this.isAdPosted = isAdPosted;
    }

    /**
     * Allows checks if the all inputs where filled by this fragment.
     * @return true if all inputs were filled otherwise false.
     */
    public boolean validation() {
        // Every failing field shows its error and sets result to false. shouldFocusOnView makes
        // only the first failing field, in check order, get scrolled to and focused.
        boolean result = true;
        boolean shouldFocusOnView = false;

        // ================== check accepting agreement term and conditions ==================
        if(!tocConfirm.isCheck()){
            // The agreement is checked first. When it is unticked, it takes the focus ahead of any
            // other failing field.
            String message = getString(R.string.label_message_validation_form_tos_check);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            shouldFocusOnView = true;
            result = false;
            focusOnView(tocConfirm);
        }

        // ============= check the fields of the ad type ================
        switch (mType){
            // The selection position is compared with 0 because index 0 in every list is the hint
            // placeholder.
            case CARS:
                if (categorySpinner.getSelectedItemPosition() == 0) {
                    ViewCollections.set(categorySpinnerError, VISIBILITY, View.VISIBLE);
                    if(!shouldFocusOnView){
                        shouldFocusOnView = true;
                        focusOnView(categoryLayout);
                    }
                    result = false;
                }
                if (subCategorySpinner.getSelectedItemPosition() == 0) {
                    ViewCollections.set(subCategorySpinnerError, VISIBILITY, View.VISIBLE);
                    if(!shouldFocusOnView){
                        shouldFocusOnView = true;
                        focusOnView(subCategoryLayout);
                    }
                    result = false;
                }
                // The price is checked only when "unspecified" is unticked. A valid price is
                // posted, and an invalid one removes any earlier price.
                if (!priceUnspecifiedConfirm.isCheck()) {
                    if (price == null || !price.validate()) {
                        EventBus.getDefault().post(new FormFieldsEvent("remove", "price", ""));
                        if(!shouldFocusOnView){
                            shouldFocusOnView = true;
                            focusOnView(price);
                        }
                        result = false;
                    } else {
                        EventBus.getDefault().post(new FormFieldsEvent("add", "price", price.getText().toString()));
                    }
                }
                break;

            case REAL_ESTATE_FOR_RENT:
            case REAL_ESTATE_FOR_SALE:
                // A missing real estate sub-category shows its error but does not take the focus.
                // The room checks run only once a sub-category is chosen.
                if (subCategorySpinner.getSelectedItemPosition() == 0) {
                    ViewCollections.set(subCategorySpinnerError, VISIBILITY, View.VISIBLE);
                    result = false;
                }else{
                    // Both room counts are required only for sub-categories listed in
                    // mCategoriesContainsBedAndBathRooms.
                    if(mCategoriesContainsBedAndBathRooms.contains(subCategories.get(subCategorySpinner.getSelectedItemPosition()).key) &&  numberOfBathroomsSpinner.getSelectedItemPosition() == 0 ){
                        ViewCollections.set(numberOfBathroomsError, VISIBILITY, View.VISIBLE);
                        if(!shouldFocusOnView){
                            shouldFocusOnView = true;
                            focusOnView(numberOfBathRoomsLayout);
                        }
                        result = false;
                    }

                    if(mCategoriesContainsBedAndBathRooms.contains(subCategories.get(subCategorySpinner.getSelectedItemPosition()).key) && numberOfBedroomsSpinner.getSelectedItemPosition() == 0){
                        ViewCollections.set(numberOfBedroomsError, VISIBILITY, View.VISIBLE);
                        if(!shouldFocusOnView){
                            shouldFocusOnView = true;
                            focusOnView(numberOfBedRoomsLayout);
                        }
                        result = false;
                    }
                }

                // As for the other categories, the price is required while "unspecified" is
                // unticked.
                if (!priceUnspecifiedConfirm.isCheck()) {
                    // When price.validate() fails, it applies the 2-to-9-digit rule added in setup
                    // and shows its error on the field.
                    if (price == null || !price.validate()) {
                        EventBus.getDefault().post(new FormFieldsEvent("remove", "price", ""));
                        if(!shouldFocusOnView){
                            shouldFocusOnView = true;
                            focusOnView(price);
                        }
                        result = false;
                    } else {
                        EventBus.getDefault().post(new FormFieldsEvent("add", "price", price.getText().toString()));
                    }
                }
                // Size is optional. An empty field removes it, and a filled one is posted as a
                // whole number.
                if(area != null && !area.getText().toString().isEmpty()) {
                    // For "ae", the entered size is multiplied by 0.09290304 and rounded. For
                    // example, 1000 becomes round(92.90304) = 93. Other countries use a factor of
                    // 1.0, so 1000 stays 1000. Long.valueOf throws on text that is not a whole
                    // number.
                    EventBus.getDefault().post(new FormFieldsEvent("add", "size", String.valueOf(Math.round(Long.valueOf(area.getText().toString()) * ( Utils.getCountryKey().equalsIgnoreCase("ae") || (data != null && data.containsKey("country") && data.get("country").equalsIgnoreCase("ae")) ? 0.092903040000 : 1.0)))) ) ;
                }else{
                    EventBus.getDefault().post(new FormFieldsEvent("remove", "size", "") );
                }
                break;
            case JOB_AVAILABLE:
            case JOB_WANTED:
                if (subCategorySpinner.getSelectedItemPosition() == 0) {
                    ViewCollections.set(subCategorySpinnerError, VISIBILITY, View.VISIBLE);
                    if(!shouldFocusOnView){
                        shouldFocusOnView = true;
                        focusOnView(subCategoryLayout);
                    }
                    result = false;

                }

                if (educationLevelSpinner.getSelectedItemPosition() == 0) {
                    ViewCollections.set(educationLevelError, VISIBILITY, View.VISIBLE);
                    if(!shouldFocusOnView){
                        shouldFocusOnView = true;
                        focusOnView(educationalLevelLayout);
                    }
                    result = false;
                }

                // An invalid salary only removes the posted salary. It does not fail validation,
                // unlike price.
                if (!salaryUnspecifiedConfirm.isCheck()) {
                    // This is the same 2-to-9-digit rule. An empty field is passed as isEmpty true
                    // and fails the pattern.
                    RegexpValidator validator = new RegexpValidator(getString(R.string.price_error), "^[1-9][0-9]{1,8}$");
                    if (salary == null || !validator.isValid(salary.getText().toString(), salary.getText().length() == 0) ) {
                        EventBus.getDefault().post(new FormFieldsEvent("remove", "salary", ""));
                    } else {
                        EventBus.getDefault().post(new FormFieldsEvent("add", "salary", salary.getText().toString()));
                    }
                }

                // When contacting by email is ticked, the email is validated here and posted
                // URL-encoded with UTF-8, so "@" becomes "%40". This matches the decoding done in
                // setUpContact.
                if (contactViaEmailConfirm.isCheck()) {
                    if (email == null || !email.validate()) {
                        if(!shouldFocusOnView){
                            shouldFocusOnView = true;
                            focusOnView(email);
                        }
                        EventBus.getDefault().post(new FormFieldsEvent("remove", "email", ""));
                        result = false;

                    } else {
                        try {
                            // UTF-8 is always supported, so the fallback that posts the raw text
                            // should not be reached in practice.
                            EventBus.getDefault().post(new FormFieldsEvent("add", "email", URLEncoder.encode(email.getText().toString(), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            EventBus.getDefault().post(new FormFieldsEvent("add", "email", email.getText().toString()));
                        }
                    }
                }
                break;
            case CLASSIFIED:
                if (categorySpinner.getSelectedItemPosition() == 0) {
                    ViewCollections.set(categorySpinnerError, VISIBILITY, View.VISIBLE);
                    if(!shouldFocusOnView){
                        shouldFocusOnView = true;
                        focusOnView(categoryLayout);
                    }
                    result = false;
                }
                if (subCategorySpinner.getSelectedItemPosition() == 0) {
                    ViewCollections.set(subCategorySpinnerError, VISIBILITY, View.VISIBLE);
                    if(!shouldFocusOnView){
                        shouldFocusOnView = true;
                        focusOnView(subCategoryLayout);
                    }
                    result = false;
                }
                // Index 0 holds the placeholder, whose key is not "free_stuff", so price is still
                // required when no category is chosen.
                if (!categories.get(categorySpinner.getSelectedItemPosition()).key.equalsIgnoreCase("free_stuff") && !priceUnspecifiedConfirm.isCheck()) {
                    if (price == null || !price.validate()) {
                        EventBus.getDefault().post(new FormFieldsEvent("remove", "price", ""));
                        if(!shouldFocusOnView){
                            shouldFocusOnView = true;
                            focusOnView(price);
                        }
                        result = false;
                    } else {
                        EventBus.getDefault().post(new FormFieldsEvent("add", "price", price.getText().toString()));
                    }
                }
                break;

        }

        // ================ check selected location ================
        if (citySpinner.getSelectedItemPosition() == 0) {
            // A missing city fails for every ad type.
            ViewCollections.set(citySpinnerError, VISIBILITY, View.VISIBLE);
            if(!shouldFocusOnView){
                shouldFocusOnView = true;
                focusOnView(cityLayout);
            }
            result = false;
        }


        // mobileNumber.validate() runs the custom validator from setUpContact, which also posts or
        // removes phone_number as a side effect.
        if (!mobileNumber.validate()) {
            if(!shouldFocusOnView){
                shouldFocusOnView = true;
                focusOnView(mobileNumber);
            }
            result = false;
        }


        // Email is mandatory for job ads while contact via email is ticked. Otherwise it is
        // checked only when something was typed, so an empty email passes.
        if (((mType == CreateAdType.JOB_WANTED || mType == CreateAdType.JOB_AVAILABLE) && contactViaEmailConfirm.isCheck()) || !TextUtils.isEmpty(email.getText())) {
            email.addValidator(new RegexpValidator(getString(R.string.email_error), "[a-zA-Z0-9_\\.\\+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-\\.]+"));
            if (!email.validate()) {
                if(!shouldFocusOnView){
                    shouldFocusOnView = true;
                    focusOnView(email);
                }
                EventBus.getDefault().post(new FormFieldsEvent("remove", "email", ""));
                result = false;
            } else {
                // The trimmed plain address is posted here. For job ads, this follows the encoded
                // value posted in the switch above.
                EventBus.getDefault().post(new FormFieldsEvent("add", "email", email.getText().toString().trim()));
            }
        }
        // False means at least one field failed. Failing fields show their error views or
        // messages, and the first one has been focused.
        return result;
    }


}

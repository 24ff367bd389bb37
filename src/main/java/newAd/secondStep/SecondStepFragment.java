/*
 * Builds the second page of the create-or-edit ad form. It shows fields for the ad type (cars,
 * jobs, real estate or general classifieds) plus location, contact and terms sections. Each value
 * goes out as a FormFieldsEvent on the default EventBus instead of being held here. newInstance
 * packs the type, the edit and saved-form flags and a map of prior values. onCreate unpacks them,
 * and onViewCreated runs the type setup and, 200 ms later, the location, contact and terms setup.
 * Many restored widget states are applied through posted runnables. validation checks fields in a
 * fixed order, focuses the first failure and posts add or remove events, while onPause stores
 * draft values for new ads.
 */
package newAd.secondStep;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.Events.FormFieldsEvent;
import com.selnerix.waseet.classified.adapter.CityLocationAdapter;
import com.selnerix.waseet.classified.adapter.CountryCodeSpinnerAdapter;
import com.selnerix.waseet.classified.adapter.ValuesAdapter;
import com.selnerix.waseet.classified.database.dbAction.LocationDbAction;
import com.selnerix.waseet.classified.database.dbModel.CountryCode;
import com.selnerix.waseet.classified.enumeration.CreateAdType;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.selnerix.waseet.databinding.FragmentFirstStepBinding;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import ext.FragmentExtKt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import newAd.NewAdViewModel;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import room_database.entities.DBArea;
import room_database.entities.DBCategory;
import room_database.entities.DBCity;
import room_database.entities.DBSubCategory;
import room_database.entities.DBValue;
import room_database.room_helpers.CountryHelper;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

public class SecondStepFragment extends BaseFragment<NewAdViewModel, FragmentFirstStepBinding> {

    /**
     * ButterKnife setter for ViewCollections.set that skips a null view, so optional bindings
     * missing from the current type's layout can be passed without a check.
     */
    static final Setter<View, Integer> VISIBILITY = (v, visibility, index) -> {
        if (v != null)
            v.setVisibility(visibility);
    };
    static final Setter<Spinner, Boolean> ENABLE = (v, enable, index) -> {
        if (v != null)
            v.setEnabled(enable);
        v.setAlpha(0.5f);
    };
    /**
     * Skips a null box and defers setChecked through the box's message queue, so it runs after the
     * current pass; later posts to the same box run after it, in order.
     */
    static final Setter<CheckBox, Boolean> CHECK = (v, checked, index) -> {
        if (v != null)
            v.post(new Runnable() {
                @Override
                public void run() {
                    v.setChecked(checked);
                }
            });
    };
    @BindView(R.id.forms_scrollview)
    ScrollView formScrollView;
    @BindView(R.id.progressBarCircularIndeterminate)
    ProgressBarCircularIndeterminate loading;
    @BindView(R.id.price_edit_text)
    @Nullable
    MaterialEditText price;
    @BindView(R.id.salary_edit_text)
    @Nullable
    MaterialEditText salary;
    @BindView(R.id.area_edit_text)
    @Nullable
    MaterialEditText area;
    @BindView(R.id.city_dropdown)
    RelativeLayout cityLayout;
    @BindView(R.id.city_spinner)
    Spinner citySpinner;
    @BindView(R.id.city_spinner_error)
    CustomTextView citySpinnerError;
    @BindView(R.id.location_section)
    View locationSection;
    /**
     * Backs the city spinner; after setUpLocation, index 0 is the hint entry keyed select_city and
     * the rest come from the country's city table.
     */
    private List<DBCity> cities = new ArrayList<>();
    /**
     * Cleared and refilled with the selected city's areas on each city selection.
     */
    private List<DBArea> areas = new ArrayList<>();
    private List<DBCategory> categories = new ArrayList<>();
    private List<DBSubCategory> subCategories = new ArrayList<>();
    @BindView(R.id.category_dropdown)
    @Nullable
    RelativeLayout categoryLayout;
    @BindView(R.id.sub_category_dropdown)
    @Nullable
    RelativeLayout subCategoryLayout;
    @BindView(R.id.area_spinner)
    Spinner areaSpinner;
    @BindView(R.id.area_spinner_error)
    @Nullable
    CustomTextView areaSpinnerError;
    @BindView(R.id.category_spinner_error)
    @Nullable
    CustomTextView categorySpinnerError;
    @BindView(R.id.sub_category_spinner_error)
    @Nullable
    CustomTextView subCategorySpinnerError;
    /**
     * When true, lookups use the ad's own country from data, and together with isSavedForm it
     * turns on restoring of stored selections.
     */
    private boolean isEdit = false;
    private boolean isSavedForm = false;
    /**
     * Lets the city listener swallow the first selection callback in edit or saved-form mode so
     * the restored city is not re-posted.
     */
    private boolean isFirstTimeSelectCity = true;
    @BindView(R.id.price_unspecified_confirm_layout)
    @Nullable
    RelativeLayout priceUnspecifiedLayout;
    @BindView(R.id.price_unspecified_confirm_checkbox)
    @Nullable
    CheckBox priceUnspecifiedConfirm;
    @BindView(R.id.car_used_confirm_checkbox)
    @Nullable
    CheckBox carUsedConfirm;
    @BindView(R.id.price_negotiable_confirm_checkbox)
    @Nullable
    CheckBox priceNegotiableConfirm;
    @BindView(R.id.salary_unspecified_confirm_checkbox)
    @Nullable
    CheckBox salaryUnspecifiedConfirm;
    @BindView(R.id.year_of_make_dropdown)
    @Nullable
    RelativeLayout yearOfMakeLayout;
    @BindView(R.id.year_of_make_spinner)
    @Nullable
    Spinner yearOfMakeSpinner;
    @BindView(R.id.year_of_make_spinner_error)
    @Nullable
    CustomTextView yearOfMakeSpinnerError;
    @BindView(R.id.color_dropdown)
    @Nullable
    RelativeLayout colorLayout;
    @BindView(R.id.color_spinner)
    @Nullable
    Spinner colorSpinner;
    @BindView(R.id.color_spinner_error)
    @Nullable
    CustomTextView colorSpinnerError;
    @BindView(R.id.waseet_agreement_confirm_checkbox)
    CheckBox tocConfirm;
    @BindView(R.id.submitAd)
    View submitBtn;
    @BindView(R.id.mobile_number_confirm_checkbox)
    CheckBox contactViaMobileConfirm;
    @BindView(R.id.country_code_spinner_layout_container)
    @Nullable
    LinearLayout countryCodeLayout;
    @BindView(R.id.country_code_spinner)
    Spinner countryCodeSpinner;
    @BindView(R.id.emailCheckboxTxt)
    View emailCheckboxTxt;
    @BindView(R.id.email_confirm_checkbox)
    CheckBox contactViaEmailConfirm;
    @BindView(R.id.chat_confirm_checkbox)
    CheckBox contactViaChatConfirm;
    @BindView(R.id.email_devider)
    @Nullable
    View emailDevider;
    @BindView(R.id.job_experience_spinner)
    @Nullable
    Spinner jobExperienceSpinner;
    @BindView(R.id.job_experience_spinner_error)
    @Nullable
    CustomTextView jobExperienceError;
    @BindView(R.id.education_level_spinner)
    @Nullable
    Spinner educationLevelSpinner;
    @BindView(R.id.education_level_spinner_error)
    @Nullable
    CustomTextView educationLevelError;
    @BindView(R.id.job_experience_dropdown)
    @Nullable
    RelativeLayout jobExperienceLayout;
    @BindView(R.id.education_level_dropdown)
    @Nullable
    RelativeLayout educationalLevelLayout;
    @BindView(R.id.tv)
    TextView tvBtn;
    @BindView(R.id.email_edit_text)
    MaterialEditText email;
    @BindView(R.id.phone_number_edit_text)
    MaterialEditText mobileNumber;
    @BindView(R.id.number_of_bedrooms_dropdown)
    @Nullable
    RelativeLayout numberOfBedRoomsLayout;
    @BindView(R.id.number_of_bedrooms_spinner_error)
    @Nullable
    CustomTextView numberOfBedroomsError;
    @BindView(R.id.number_of_bathrooms_dropdown)
    @Nullable
    RelativeLayout numberOfBathRoomsLayout;
    @BindView(R.id.number_of_bathrooms_spinner_error)
    @Nullable
    CustomTextView numberOfBathroomsError;
    /**
     * Phone number utility singleton set in onCreate and used by the mobile number validator.
     */
    private PhoneNumberUtil phoneUtil;
    /**
     * Ad type read from arguments; it picks the layout, the setup branch, the checks in validation
     * and the draft key in onPause.
     */
    private CreateAdType mType;
    /**
     * Spinner value lists; each gets the hint inserted at index 0 of name_ar, name_en and
     * name_index, so a spinner position equals its name_index position.
     */
    private DBValue bedrooms, bathrooms, colors, years, jobExperience, educationalLevel;
    /**
     * Prior values keyed by form field name, or null for a fresh form; reads check for null first,
     * except the country lookups taken when isEdit is true.
     */
    private HashMap<String, String> data;
    /**
     * Phone country list; the country code spinner's position indexes into it, which is how the
     * validator finds the selected code and ISO region.
     */
    private List<CountryCode> countryCode = new ArrayList<>();
    /**
     * While true, onPause skips saving draft values.
     */
    private boolean isAdPosted = false;
    /**
     * Handler and runnable are fields so onDestroyView can cancel exactly the delayed
     * setUpSections call posted in onViewCreated.
     */
    private final Handler sectionsHandler = new Handler();
    private final Runnable setUpSectionsRunnable = () -> setUpSections();

    /**
     * Hides the keyboard and posts agreement as 1 when checked, 0 when not.
     */
    private void onAgreementChecked(CheckBox box, boolean checked) {
        Utils.hideSoftKeyboard(getContext(), box.getWindowToken());
        EventBus.getDefault().post(new FormFieldsEvent("add", "agreement", checked ? "1" : "0"));
    }
    /**
     * Checked means used: posts the labels Used Car or New Car, the same text restoreCarUsedState
     * compares against.
     */
    private void onCarTypeChecked(CheckBox box, boolean checked) {
        Utils.hideSoftKeyboard(getContext(), box.getWindowToken());
        EventBus.getDefault().post(new FormFieldsEvent("add", "car_type", checked? "Used Car" : "New Car"));
    }
    /**
     * The mapping is inverted: a checked contact-by-mobile box posts no_phone_number 0, an
     * unchecked one posts 1.
     */
    private void onNoPhoneNumberChecked(CheckBox box, boolean checked) {
        Utils.hideSoftKeyboard(getContext(), box.getWindowToken());
        EventBus.getDefault().post(new FormFieldsEvent("add", "no_phone_number",  checked ? "0" : "1"));
    }
    /**
     * Checking disables and clears price; unchecking enables it again but still empty, so a price
     * must be typed anew.
     */
    private void onPriceUnspecifiedChecked(CheckBox box, boolean checked) {
        Utils.hideSoftKeyboard(getContext(), box.getWindowToken());
        EventBus.getDefault().post(new FormFieldsEvent("add", "no_price", checked ? "1" : "0"));
        price.setEnabled(!checked);
        price.setText("");
    }
    /**
     * Same handling as the price box, applied to salary and salary_unknown.
     */
    private void onSalaryUnspecifiedChecked(CheckBox box, boolean checked) {
        Utils.hideSoftKeyboard(getContext(), box.getWindowToken());
        EventBus.getDefault().post(new FormFieldsEvent("add", "salary_unknown", checked ? "1" : "0"));
        salary.setEnabled(!checked);
        salary.setText("");
    }

    /**
     * Runs location, then contact, then terms; each posts its default field events, so the form
     * gets those values even if the user touches nothing.
     */
    private void setUpSections() {
        setUpLocation();
        setUpContact();
        setUpTOC();
    }

    /**
     * Field values reach the form through the events that validation posts while it checks.
     */
    private void onSubmitClicked(View view) {
        validation();
    }

    /**
     * Observed from the view model's loading LiveData in onViewCreated.
     */
    private void setLoading(Boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts the work to the current thread's looper, so scrolling happens after pending layout and
     * the target positions are settled.
     */
    private void focusOnView(final View view) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Scrolls to the top of the view's parent, which keeps the surrounding container
                // in sight; the cast assumes the parent is a View.
                int height = ((View) view.getParent()).getTop();
                formScrollView.scrollTo(0, height);
                view.requestFocus();
                // A spinner is also clicked so its dropdown opens right away.
                if (view instanceof Spinner)
                    view.performClick();

            }
        });
    }

    /**
     * Observed from the view model's mSubmitEnabled LiveData.
     */
    private void setSubmitEnabled(Boolean enabled) {
        submitBtn.setEnabled(enabled);
    }

    /**
     * Screen view model sent to both tracking managers from onCreate.
     */
    private ScreenViewEventModel generateScreenViewModel() {
        ScreenViewEventModel screenViewEventModel = new ScreenViewEventModel();
        screenViewEventModel.setScreenName("03_add_post_more_details");
        return screenViewEventModel;
    }

    private int indexOfArea(List<DBArea> areas, String key) {
        int index = 0;
        for (DBArea area : areas) {
            if (area.key.trim().equalsIgnoreCase(key)) {
                return index + 1;
            }
            index++;
        }
        return 0;
    }

    /**
     * Matches the trimmed city key ignoring case and returns its list position, or 0, the hint
     * city, when nothing matches. Example: keys select_city, dubai, sharjah with SHARJAH give 2.
     */
    private int indexOfCity(List<DBCity> areas, String key) {
        int index = 0;
        for (DBCity area : areas) {
            if (area.key.trim().equalsIgnoreCase(key)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Searches name_index, which already holds the hint at 0, so the result is a spinner position.
     * Example: hint, Red, Blue with blue gives 2; an unknown key gives 0, the hint.
     */
    private int indexOfValue(DBValue value, String key) {
        int index = 0;
        for (String str : value.name_index) {
            if (str.trim().equalsIgnoreCase(key)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    private void restoreCarUsedState() {
        // The box stays checked unless the data holds car_type "New Car", matching the posted
        // default.
        carUsedConfirm.setChecked(data == null || !data.containsKey("car_type") || !data.get("car_type").equalsIgnoreCase("New Car"));
    }

    /**
     * Restores the negotiable box only in edit or saved-form mode; a fresh form stays unchecked
     * even if data holds 1.
     */
    private void restorePriceNegotiableState() {
        priceNegotiableConfirm.setChecked ((isEdit||isSavedForm) && data != null && data.containsKey("negotiable") && data.get("negotiable").equalsIgnoreCase("1"));
    }

    /**
     * The type is stored as its ordinal and mapped back with CreateAdType.values() in onCreate, so
     * both sides rely on enum order. The value map must be Serializable to go into the bundle.
     */
    public static SecondStepFragment newInstance(CreateAdType type, boolean isEdit, boolean isSavedForm,
                                                 HashMap<String, String> value) {
        SecondStepFragment fragment = new SecondStepFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("create_edit_ad_type_param", type.ordinal());
        bundle.putSerializable("create_edit_ad_values_param", value);
        bundle.putBoolean("create_edit_ad_is_edit_param", isEdit);
        bundle.putBoolean("create_ad_is_saved_form_param", isSavedForm);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The box is checked only when no_price is 1.
     */
    private void restorePriceUnspecifiedState() {
        priceUnspecifiedConfirm.setChecked(data != null && data!=null &&data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("1"));
        // The price is editable unless no_price is "1".
        price.setEnabled(data==null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("1"));
        // Shows the stored price unless data is null or no_price is 1; a missing price key also
        // gives empty text.
        price.setText(data!=null && (!data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("1")) && data.get("price") != null ? data.get("price") : "");
    }

    /**
     * Queues CHECK posts for the three boxes from data, then posts defaults for car_type (Used
     * Car), negotiable (0) and no_price (0), so the form holds them before any box is touched.
     */
    private void setUpCars() {
        ViewCollections.set(carUsedConfirm, CHECK, data == null || !data.containsKey("car_type") || !data.get("car_type").equalsIgnoreCase("New Car"));
        ViewCollections.set(priceNegotiableConfirm, CHECK, data != null && data.containsKey("negotiable") && data.get("negotiable").equalsIgnoreCase("1"));
        // This posted state is replaced by restorePriceUnspecifiedState, queued later on the same
        // box, which checks it only when no_price is 1.
        ViewCollections.set(priceUnspecifiedConfirm, CHECK, data==null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("0"));
        EventBus.getDefault().post(new FormFieldsEvent("add","car_type",  data!=null && data.containsKey("car_type") ? data.get("car_type") : "Used Car"));
        EventBus.getDefault().post(new FormFieldsEvent("add","negotiable",  data!=null && data.containsKey("negotiable") ? data.get("negotiable") : "0"));
        EventBus.getDefault().post(new FormFieldsEvent("add","no_price",  data!=null && data.containsKey("no_price") ? data.get("no_price") : "0"));

        // Colors come from the ad's country when editing, else the current country; in edit mode
        // data must hold country.
        this.colors = new CountryHelper(getContext()).getFormHelper().getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "cars", "color_field_name_values");
        String colorHint = getString(R.string.form_field_hint_color);
        // The hint goes in at 0 in all three lists to keep them aligned with spinner positions.
        colors.name_ar.add(0, colorHint);
        colors.name_en.add(0, colorHint);
        colors.name_index.add(0, colorHint);
        ValuesAdapter colorAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, colors, colorLayout);
        colorAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item);
        colorSpinner.setAdapter(colorAdapter);
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint, so it removes color; any other position adds the
                // name_index entry, not the displayed name.
                EventBus.getDefault().post(new FormFieldsEvent(position == 0 ? "remove" : "add", "color", colors.name_index.get(position)));
                ViewCollections.set(colorSpinnerError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A stored color is restored only in edit or saved-form mode; an unmatched value falls
        // back to the hint at 0.
        colorSpinner.setSelection((isEdit||isSavedForm) && data != null && data.get("color") != null ? indexOfValue(colors, data.get("color")) : 0);
        // Nonzero first digit, up to eight more digits, an optional dot, then at least one digit:
        // 50 and 12.5 pass, 0.5 and 050 fail.
        price.addValidator(new RegexpValidator(getString(R.string.price_error), "^[1-9][0-9]{0,8}\\.?[0-9]+?$"));
        // Preloads the stored price; onViewCreated clears it again for a fresh form.
        price.setText(data!=null && data.containsKey("price") && data.get("price") != null ? data.get("price") : "");

        // Built the same way as the color list, with the year hint at 0.
        this.years = new CountryHelper(getContext()).getFormHelper().getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "cars", "year_field_name_values");
        String years_hint = getString(R.string.form_field_hint_year);
        years.name_ar.add(0, years_hint);
        years.name_en.add(0, years_hint);
        years.name_index.add(0, years_hint);
        ValuesAdapter yearsAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, years, yearOfMakeLayout);
        yearsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item);
        yearOfMakeSpinner.setAdapter(yearsAdapter);
        yearOfMakeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new FormFieldsEvent(position == 0 ? "remove" : "add", "year", years.name_index.get(position)));
                ViewCollections.set(yearOfMakeSpinnerError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Same restore rule as color: only edit or saved forms, and an unknown year selects the
        // hint.
        yearOfMakeSpinner.setSelection((isEdit||isSavedForm) && data != null && data.get("year") != null ? indexOfValue(years, data.get("year")) : 0);


        // The used-car box is restored from a post so it lands after the CHECK post queued at the
        // top of this method.
        carUsedConfirm.setOncheckListener((box, checked) -> onCarTypeChecked(box, checked));
        carUsedConfirm.post(() -> restoreCarUsedState());
        priceNegotiableConfirm.setOncheckListener(new CheckBox.OnCheckListener() {

            @Override
            public void onCheck(CheckBox view, boolean check) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                // Posts negotiable as 1 or 0 on every change.
                EventBus.getDefault().post(new FormFieldsEvent("add", "negotiable", check ? "1" : "0"));
            }
        });

        // Queued after the earlier CHECK post, so this restore decides the final negotiable state.
        priceNegotiableConfirm.post(() -> restorePriceNegotiableState());

        priceUnspecifiedConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean check) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "no_price", check ? "1" : "0"));
                price.setEnabled(!check);
                price.setText("");
            }
        });

        // Queued last on the box, so its state replaces the one from the initial CHECK post.
        priceUnspecifiedConfirm.post(() -> restorePriceUnspecifiedState());
    }

    /**
     * Same pattern as the car price: an initial CHECK post, a preload, a listener, then
     * restorePriceUnspecifiedFields queued afterwards, whose state wins.
     */
    private void setUpClassified() {
        ViewCollections.set(priceUnspecifiedConfirm, CHECK, data == null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("0"));

        price.setText(data!=null && data.containsKey("price") && data.get("price") != null ? data.get("price") : "");
        priceUnspecifiedConfirm.setOncheckListener((box, checked) -> onPriceUnspecifiedChecked(box, checked));
        priceUnspecifiedConfirm.post(() -> restorePriceUnspecifiedFields());
    }

    /**
     * Checks the box only for no_price 1, then enables price from the box's own state. Price text
     * returns only when no_price is exactly 0, so a map with a price but no no_price key leaves
     * the field empty.
     */
    private void restorePriceUnspecifiedFields() {
        priceUnspecifiedConfirm.setChecked(data != null && data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("1"));
        price.setEnabled(!priceUnspecifiedConfirm.isCheck());
        price.setText(data != null && data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("0") ? data.get("price") : "");
    }

    /**
     * Fills the phone country spinner and picks its position, restores the number and contact
     * flags, hides the email opt-out and attaches the phone validator.
     */
    private void setUpContact() {

         // Loaded from the current database; spinner positions match this list's indexes.
         countryCode = new LocationDbAction(getActivity()).getAllCountryPhoneDetails(Utils.getCurrentDataBaseName(getActivity()));
        ArrayAdapter<CountryCode> mArrayAdapter = new CountryCodeSpinnerAdapter(getActivity(),
                R.layout.spinner_row,
                countryCode, countryCodeLayout);
        mArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        countryCodeSpinner.setAdapter(mArrayAdapter);

        Utils.getCountryKey();
        // Stays 0 for a logged-in user with no stored number, since none of the branches below
        // sets it.
        int selectedPosition = 0;

        // A stored number wins. The country entry is found from that number, and the field shows
        // the number with that country code text removed.
        if ((isEdit || isSavedForm) && data != null && data.get("phone_number") != null) {

            int pos = Utils.getCountryCodeIndexFromMobileNumber(data.get("phone_number"), countryCode);
            selectedPosition = pos;
            mobileNumber.setText(
                    data.get("phone_number").replace(countryCode.get(pos).getCountryCode(), "")
            );
        } else if (Utils.isLoggedIn() && Utils.getUserMobileNumber(getContext()) != null) {

            int pos;
            // Numbers longer than 10 characters go through getCountryCodeIndexFromMobileNumber;
            // shorter ones take the entry for the current country key.
            if (Utils.getUserMobileNumber(getContext()).length() > 10) {
                pos = Utils.getCountryCodeIndexFromMobileNumber(Utils.getUserMobileNumber(getContext()), countryCode);
            } else {
                pos = Utils.getSelectedCountryCode(Utils.getCountryKey(), countryCode);
            }

            selectedPosition = pos;
            mobileNumber.setText(
                    Utils.getUserMobileNumber(getContext()).replace(countryCode.get(pos).getCountryCode(), "")
            );
        } else if (!Utils.isLoggedIn()) {
            // Logged-out users start on the current country's code with an empty number.
            selectedPosition = Utils.getSelectedCountryCode(Utils.getCountryKey(), countryCode);
        }
        countryCodeSpinner.setSelection(selectedPosition);

        // Posts stored contact flags or their defaults: hide_email 0, no_phone_number 0,
        // enable_chat 1.
        EventBus.getDefault().post(new FormFieldsEvent("add", "hide_email", data!=null && data.containsKey("hide_email") ? data.get("hide_email"): "0"));
        EventBus.getDefault().post(new FormFieldsEvent("add", "no_phone_number", data!=null && data.containsKey("no_phone_number") ? data.get("no_phone_number"): "0"));
        EventBus.getDefault().post(new FormFieldsEvent("add", "enable_chat", data!=null && data.containsKey("enable_chat") ? data.get("enable_chat"): "1"));

        if (emailDevider != null)
            emailDevider.setVisibility(View.GONE);
        emailCheckboxTxt.setVisibility(View.GONE);
        contactViaEmailConfirm.setVisibility(View.GONE);
        // Posted after the restored value above, so the last hide_email this method sends is 0
        // while the email opt-out stays hidden.
        EventBus.getDefault().post(new FormFieldsEvent("add", "hide_email", "0"));
        contactViaMobileConfirm.setOncheckListener((box, checked) -> onNoPhoneNumberChecked(box, checked));
        // The box is checked unless no_phone_number is 1, matching the inverted mapping in
        // onNoPhoneNumberChecked.
        ViewCollections.set(contactViaMobileConfirm, CHECK, data == null || !data.containsKey("no_phone_number") || !data.get("no_phone_number").equalsIgnoreCase("1"));

        // Runs on each mobileNumber.validate() call. It checks the digit pattern, then parses the
        // number with the selected country code and region. It posts the number when it is valid
        // and removes it otherwise.
        mobileNumber.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_phone_number)) {

            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                if (text == null || text.toString().trim().length() == 0) {
                    // empty input is left to the pattern check below
                }
                // Seven to fifteen digits, each optionally followed by one space, with no leading
                // 00: 079 123 4567 passes, 00962791 fails.
                if (text.toString().matches("^(?:[0-9] ?){6,14}[0-9]$") &&
                        !(text.length() > 2 &&
                                text.charAt(0) == '0' &&
                                text.charAt(1) == '0')
                ) {
                    try {
                        // Reads the field's current text rather than the argument, strips any plus
                        // sign and drops one leading 0, so 0791234567 becomes 791234567 before the
                        // code is prefixed.
                        String mobNum = mobileNumber.getText().toString().replace("+", "");
                        if (mobNum.charAt(0) == '0')
                            mobNum = mobNum.substring(1, mobNum.length());
                        // Code and ISO region both come from the spinner's selected entry, so
                        // changing the country changes which numbers count as valid.
                        Phonenumber.PhoneNumber phone = phoneUtil.parse(countryCode.get(countryCodeSpinner.getSelectedItemPosition()).getCountryCode() + mobNum, countryCode.get(countryCodeSpinner.getSelectedItemPosition()).getCountryISO());
                        boolean correct = phoneUtil.isValidNumber(phone);
                        if (correct) {
                            // Only a number that passes isValidNumber is posted, as code plus
                            // digits; any other result removes phone_number so an earlier valid
                            // number does not remain.
                            EventBus.getDefault().post(new FormFieldsEvent("add", "phone_number", countryCode.get(countryCodeSpinner.getSelectedItemPosition()).getCountryCode() + mobNum));
                        } else {
                            EventBus.getDefault().post(new FormFieldsEvent("remove", "phone_number", null));

                        }
                        return correct;
                    } catch (NumberParseException e) {
                    }
                }
                // Reached when the pattern fails or parsing throws NumberParseException; either
                // way nothing is posted and the field shows its error.
                return false;
            }
        });
        // %40 is the URL-encoded at sign that the job branch of validation posts, so it is turned
        // back into @ for display.
        email.setText(data != null && data.containsKey("email") && data.get("email") != null ? data.get("email")
                .replace("%40", "@")
                : "");

    }

    /**
     * Builds the salary field and the two job spinners like the car ones, but stored selections
     * are restored whenever data has a value, not only in edit or saved mode.
     */
    private void setUpJob(String category) {
        // Queued first; restoreSalaryUnspecifiedFields is queued at the end and decides the final
        // state.
        ViewCollections.set(salaryUnspecifiedConfirm, CHECK, data == null || !data.containsKey("salary_unknown") || !data.get("salary_unknown").equalsIgnoreCase("0"));
        // One to nine digits with no leading zero: 4500 passes, 0450 and 1234567890 fail.
        salary.addValidator(new RegexpValidator(getString(R.string.price_error), "^[1-9][0-9]{0,8}$"));
        salary.setText(data != null && data.containsKey("salary") && data.get("salary") != null ? data.get("salary") : "" );

        // Values come from the ad's country when editing, else the current country, with the hint
        // inserted at 0 as for cars.
        this.jobExperience = new CountryHelper(getContext()).getFormHelper().getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "jobs", "work_experience_field_name_values");
        String jobExperienceHint = getString(R.string.form_field_hint_job_experience);
        jobExperience.name_ar.add(0, jobExperienceHint);
        jobExperience.name_en.add(0, jobExperienceHint);
        jobExperience.name_index.add(0, jobExperienceHint);
        ValuesAdapter jobExperiencAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, jobExperience, jobExperienceLayout);
        jobExperiencAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item);
        jobExperienceSpinner.setAdapter(jobExperiencAdapter);
        jobExperienceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 removes work_experience; others add the name_index entry.
                EventBus.getDefault().post(new FormFieldsEvent(position == 0 ? "remove" : "add", "work_experience", jobExperience.name_index.get(position)));
                ViewCollections.set(jobExperienceError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Unmatched stored values fall back to the hint at 0, which validation does not reject for
        // this spinner.
        jobExperienceSpinner.setSelection(data != null && data.get("work_experience") != null ? indexOfValue(jobExperience, data.get("work_experience")) : 0);

        this.educationalLevel = new CountryHelper(getContext()).getFormHelper().getValueByCountryAndMainCategoryAndValueKey(isEdit ? data.get("country") : Utils.getCountryKey(), "jobs", "educational_level_field_name_values");
        String educationLevel = getString(R.string.form_field_hint_year_educational_level);
        educationalLevel.name_ar.add(0, educationLevel);
        educationalLevel.name_en.add(0, educationLevel);
        educationalLevel.name_index.add(0, educationLevel);
        ValuesAdapter educationLevelAdapter = new ValuesAdapter(getContext(), R.layout.spinner_row, educationalLevel, educationalLevelLayout);
        educationLevelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item);
        educationLevelSpinner.setAdapter(educationLevelAdapter);
        educationLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 removes educational_level; validation rejects position 0 for job ads.
                EventBus.getDefault().post(new FormFieldsEvent(position == 0 ? "remove" : "add", "educational_level", educationalLevel.name_index.get(position)));
                ViewCollections.set(educationLevelError, VISIBILITY, View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        educationLevelSpinner.setSelection(
                data != null &&
                        data.get("educational_level") != null
                        ? indexOfValue(educationalLevel, data.get("educational_level"))
                        : 0
        );

        salaryUnspecifiedConfirm.setOncheckListener((box, checked) -> onSalaryUnspecifiedChecked(box, checked));


        // Runs after the CHECK post above, so the box and the salary field end up matching
        // salary_unknown.
        salaryUnspecifiedConfirm.post(() -> restoreSalaryUnspecifiedFields());

    }


    /**
     * Fills the city spinner from the country's cities with a hint at 0, restores or preselects a
     * city, and reposts city and area events on selection. When only one real city exists, it is
     * chosen automatically.
     */
    private void setUpLocation() {
        ArrayAdapter<DBCity> citySpinnerAdapter = new CityLocationAdapter(getContext(), R.layout.spinner_adapter_row, this.cities, cityLayout);
        citySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        citySpinner.setAdapter(citySpinnerAdapter);
        // Areas are tracked in the list but their spinner stays hidden in this step.
        areaSpinner.setVisibility(View.GONE);
        this.cities.addAll(new CountryHelper(getContext()).getCityHelper().getCityByCountryKey(isEdit?data.get("country") :Utils.getCountryKey()));
        DBCity city = new DBCity();
        city.name_ar = city.name_en = getString(R.string.form_field_hint_city);
        city.key = "select_city";
        // The first loaded entry is dropped and the hint city takes its place; an empty lookup
        // would make remove(0) throw.
        this.cities.remove(0);
        this.cities.add(0, city);

        // Refreshes the spinner after the list was filled and changed behind the adapter.
        citySpinnerAdapter.notifyDataSetChanged();
        // Without a stored city, Utils.getSelectedCity picks the position for the saved city key.
        citySpinner.setSelection(data != null && data.get("city") != null ?
                indexOfCity(this.cities, data.get("city")) :
                Utils.getSelectedCity(Utils.getCityKey(), cities));

        DBArea area = new DBArea();
        area.name_ar = area.name_en = getString(R.string.form_field_hint_region);

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // In edit or saved-form mode, city events are posted only while
                // isFirstTimeSelectCity is false. onCreate clears that flag when the restored data
                // has no city; otherwise the first reported selection clears it.
                if (isEdit||isSavedForm) {
                    if (!isFirstTimeSelectCity) {

                        EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "city", cities.get(i).key));
                        // A city change also removes area, since areas belong to the previous
                        // city.
                        EventBus.getDefault().post(new FormFieldsEvent("remove", "area", ""));
                    } else {
                        isFirstTimeSelectCity = false;
                    }
                } else {
                    EventBus.getDefault().post(new FormFieldsEvent(i == 0 ? "remove" : "add", "city", cities.get(i).key));
                    EventBus.getDefault().post(new FormFieldsEvent("remove", "area", ""));
                }
                ViewCollections.set(citySpinnerError, VISIBILITY, View.GONE);
                // Rebuilt on every selection, so only the current city's areas remain; a city with
                // null or empty areas leaves the list empty.
                areas.clear();

                if (cities.get(i).areas != null && cities.get(i).areas.size() > 0) {
                    areas.addAll(cities.get(i).areas);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // One real city besides the hint: it is selected and posted directly, and the location
        // section is hidden since there is nothing to choose.
        if (cities != null && cities.size() == 2) {
            citySpinner.setSelection(1);
            EventBus.getDefault().post(new FormFieldsEvent("add", "city", cities.get(1).key));
            locationSection.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the category, hides the bedroom and bathroom dropdowns, restores price and size, and
     * sets up the negotiable and no-price boxes as for cars.
     */
    private void setUpRealEstate(String category) {
        EventBus.getDefault().post(new FormFieldsEvent("add", "categories", category));
        ViewCollections.set(priceNegotiableConfirm, CHECK, data != null && data.containsKey("negotiable") && data.get("negotiable").equalsIgnoreCase("1"));
        // Queued first; the no-price restore posted at the end of this method decides the final
        // state.
        ViewCollections.set(priceUnspecifiedConfirm, CHECK, data == null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("0"));

        if (data != null && data.containsKey("bedrooms")) {
            data.get("bedrooms");
        }
        // Both bedroom and bathroom dropdowns are hidden for either real-estate type.
        ViewCollections.set(numberOfBedRoomsLayout, VISIBILITY, View.GONE);

        if (data != null && data.containsKey("bathrooms")) {
            data.get("bathrooms");
        }
        ViewCollections.set(numberOfBathRoomsLayout, VISIBILITY, View.GONE);
        price.setText(data!=null && data.containsKey("price") && data.get("price") != null ? data.get("price") : "");
        // Restores the stored size text as is; the unit conversion happens only in validation.
        area.setText(data!=null && data.containsKey("size") && data.get("size") != null ? data.get("size") : "");
        // The ae hint is used when either the current country or the ad's country is ae, the same
        // test validation uses to pick the conversion factor.
        area.setHint(getString(!Utils.getCountryKey().equalsIgnoreCase("ae") && (data==null || !data.containsKey("country") || !data.get("country").equalsIgnoreCase("ae")) ? R.string.form_field_hint_area : R.string.form_field_hint_area_ae));
        priceNegotiableConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean check) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "negotiable", check ? "1" : "0"));
            }
        });
        priceNegotiableConfirm.post(new Runnable() {
            @Override
            public void run() {
                // Same rule as restorePriceNegotiableState: restored only in edit or saved-form
                // mode.
                priceNegotiableConfirm.setChecked((isEdit||isSavedForm) && data != null && data.containsKey("negotiable") && data.get("negotiable").equalsIgnoreCase("1"));
            }
        });

        priceUnspecifiedConfirm.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean check) {
                Utils.hideSoftKeyboard(getContext(), view.getWindowToken());
                EventBus.getDefault().post(new FormFieldsEvent("add", "no_price", check ? "1" : "0"));
                price.setEnabled(!check);
                price.setText("");
            }
        });

        priceUnspecifiedConfirm.post(new Runnable() {
            @Override
            public void run() {
                // Checked only for no_price 1. Price is enabled unless no_price is 1, and its text
                // returns only when no_price is exactly 0.
                priceUnspecifiedConfirm.setChecked(data!= null && data != null && data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("1"));
                price.setEnabled(data==null || !data.containsKey("no_price") || !data.get("no_price").equalsIgnoreCase("1"));
                price.setText(data != null && data.containsKey("no_price") && data.get("no_price").equalsIgnoreCase("0") ? data.get("price") : "");
            }
        });
    }

    /**
     * The terms box starts checked and agreement 1 is posted before the listener is attached, so
     * unchecking it later posts 0.
     */
    private void setUpTOC() {
        ViewCollections.set(tocConfirm, CHECK, true);
        EventBus.getDefault().post(new FormFieldsEvent("add", "agreement", "1"));
        tocConfirm.setOncheckListener((box, checked) -> onAgreementChecked(box, checked));
    }

    /**
     * Same rules as restorePriceUnspecifiedFields, applied to salary_unknown and salary.
     */
    private void restoreSalaryUnspecifiedFields() {
        salaryUnspecifiedConfirm.setChecked(data != null && data.containsKey("salary_unknown") && data.get("salary_unknown").equalsIgnoreCase("1"));
        salary.setEnabled(!salaryUnspecifiedConfirm.isCheck());
        salary.setText(data != null && data.containsKey("salary_unknown") && data.get("salary_unknown").equalsIgnoreCase("0") ? data.get("salary") : "");
    }

    @Override
    public int getLayoutId() {
        // Depends on mType having been set from arguments in onCreate, which must come before the
        // layout is inflated.
        return mType.getLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Maps the stored ordinal back to the enum; a missing key gives ordinal 0.
            mType = CreateAdType.values()[getArguments().getInt("create_edit_ad_type_param", 0)];
            isEdit = getArguments().getBoolean("create_edit_ad_is_edit_param");
            isSavedForm = getArguments().getBoolean("create_ad_is_saved_form_param");
            // A null map means a fresh form; every later read of data checks for that.
            data = (HashMap<String, String>) getArguments().getSerializable("create_edit_ad_values_param");

            if(data!=null && data.containsKey("categories")){
            }
            // With no stored city there is no restored selection to swallow, so city events post
            // from the first callback.
            if(data == null|| (!data.containsKey("city"))){
                isFirstTimeSelectCity = false;
            }
        }
        // Used by the mobile number validator attached in setUpContact.
        phoneUtil = PhoneNumberUtil.getInstance();
        // Screen views go to the Firebase manager only for new ads, and always to the other
        // manager, whose JSONException is logged instead of thrown.
        if (!isEdit)
            FirebaseEventManager.Companion.getInstance(getContext()).screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(getContext()).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the delayed setUpSections call if it has not run, so it cannot touch views after
        // they are destroyed.
        sectionsHandler.removeCallbacks(setUpSectionsRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onPause() {
        // Drafts are saved only for new ads not yet posted; each value goes under the type's
        // save-form key, and empty fields are skipped.
        if(!isEdit&&!isAdPosted) {
            switch (mType) {

                case CARS:

                    if(price!=null && !price.getText().toString().isEmpty()) {
                        Utils.saveValueForForm(getContext(), "price", price.getText().toString(), mType.getSaveFormKey());
                    }
                    break;

                case  JOB_AVAILABLE:
                case  JOB_WANTED:

                    if (salary!=null && !salary.getText().toString().isEmpty()) {
                        Utils.saveValueForForm(getContext(), "salary", salary.getText().toString(), mType.getSaveFormKey());
                    }
                    break;

                case CLASSIFIED:
                    if(price!=null && !price.getText().toString().isEmpty()) {
                        Utils.saveValueForForm(getContext(), "price", price.getText().toString(), mType.getSaveFormKey());
                    }
                    break;

                case  REAL_ESTATE_FOR_RENT:

                case  REAL_ESTATE_FOR_SALE:
                    if(price!=null && !price.getText().toString().isEmpty()) {
                        Utils.saveValueForForm(getContext(), "price", price.getText().toString(), mType.getSaveFormKey());
                    }
                    if(area!=null && !area.getText().toString().isEmpty()) {
                        Utils.saveValueForForm(getContext(), "size", area.getText().toString(), mType.getSaveFormKey());
                    }
                    break;


            }
            // Email is saved for every type, after the type-specific values.
            if(email!=null && !email.getText().toString().isEmpty()) {
                Utils.saveValueForForm(getContext(), "email", email.getText().toString(), mType.getSaveFormKey());
            }

        }


        super.onPause();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Type-specific setup runs now; the shared sections follow after a delay.
        switch (mType) {
            case CARS:
                setUpCars();
                break;
                case JOB_AVAILABLE:
                case JOB_WANTED:
                    setUpJob(mType.getCategory());
                    break;
            case REAL_ESTATE_FOR_RENT:
                case REAL_ESTATE_FOR_SALE:
                    setUpRealEstate(mType.getCategory());
                    break;
            case CLASSIFIED:
                setUpClassified();
                break;
        }
         submitBtn.setVisibility(View.VISIBLE);
        if (categoryLayout!=null) {
            categoryLayout.setVisibility(View.GONE);
        }

        if (subCategoryLayout!=null) {
            subCategoryLayout.setVisibility(View.GONE);
        }
        // Location, contact and terms setup waits 200 ms; onDestroyView cancels it if the view
        // goes first.
        sectionsHandler.postDelayed(
                setUpSectionsRunnable,
                200
        );
        submitBtn.setOnClickListener(view1 -> onSubmitClicked(view1));
        // Both observers are tied to the view lifecycle, so they stop with this fragment's view.
        viewModel.getMLoading().observe(getViewLifecycleOwner(), isLoading -> setLoading(isLoading));
        viewModel.getMSubmitEnabled().observe(getViewLifecycleOwner(), enabled -> setSubmitEnabled(enabled));

        // Fresh forms start with an empty price, undoing any preload by the setup methods; edit
        // and saved forms keep the restored price.
        if ((isEdit||isSavedForm) && price != null) {
        } else if( price != null)
            price.setText("");

        // The title follows the view model's edit flag, not this fragment's argument.
        tvBtn.setText(viewModel.isEdit() ?
                R.string.title_activity_edit_post :
                R.string.title_activity_add_post
        );

    }

    @NotNull
    @Override
    public NewAdViewModel createViewModel() {
        return FragmentExtKt.obtainViewModelForActivity(this, NewAdViewModel.class);

    }

    /**
     * Checks fields in a fixed order: terms, education level for jobs, the type's price or salary,
     * city, mobile, then email. Each failure clears the result and shows its error, and the
     * pressed flag keeps focus on the first failure. Valid values are posted as add events and
     * invalid ones as remove events.
     */
    public boolean validation() {
        boolean mapValidation = true;
        boolean pressed = false;
        // An unchecked terms box shows a toast and takes focus first, since it is checked before
        // anything else.
        if (!tocConfirm.isCheck()) {
            String message = getString(R.string.label_message_validation_form_tos_check);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            pressed = true;
            mapValidation= false;
            focusOnView(tocConfirm);

        }

        // Job ads must pick an education level; position 0 is the hint.
        if ((mType==CreateAdType.JOB_AVAILABLE||mType==CreateAdType.JOB_WANTED) && educationLevelSpinner.getSelectedItemPosition() ==0) {
            mapValidation = false;
                ViewCollections.set(educationLevelError, VISIBILITY, View.VISIBLE);
                if(!pressed){ pressed = true;
                    focusOnView(educationalLevelLayout);
                }

        }

        switch (mType) {

            case CARS:
                     // The car price is checked only when the no-price box is unchecked; an
                     // invalid price fails the form and removes price.
                     if (!priceUnspecifiedConfirm.isCheck()) {
                         if (price==null || !price.validate()) {
                             mapValidation = false;
                             EventBus.getDefault().post(new FormFieldsEvent("remove", "price", ""));
                             if (!pressed) {
                                 pressed = true;
                                 focusOnView(price);
                             }
                         } else {
                             EventBus.getDefault().post(new FormFieldsEvent("add", "price", price.getText().toString()));
                         }
                     }
                break;
          case JOB_AVAILABLE:
                  case JOB_WANTED:
                     // An invalid salary only removes salary without failing the form; a checked
                     // salary-unknown box skips the check.
                     if (!salaryUnspecifiedConfirm.isCheck()) {
                         RegexpValidator salaryValidator = new RegexpValidator(getString(R.string.price_error), "^[1-9][0-9]{0,8}$");
                         if (salary == null || !salaryValidator.isValid(salary.getText().toString(), salary.getText().length() == 0)) {
                             EventBus.getDefault().post(new FormFieldsEvent("remove", "salary", ""));
                         } else {
                             EventBus.getDefault().post(new FormFieldsEvent("add", "salary", salary.getText().toString()));
                         }

                     }
                     if (contactViaEmailConfirm.isCheck()) {
                         if (email == null || !email.validate()) {
                             mapValidation = false;
                             ViewCollections.set(categorySpinnerError, VISIBILITY, View.VISIBLE);
                             EventBus.getDefault().post(new FormFieldsEvent("remove", "email", ""));
                         } else {
                             try {
                                 // The email is URL-encoded, so an at sign becomes %40, which
                                 // setUpContact decodes; if UTF-8 is reported unsupported the raw
                                 // text is posted.
                                 EventBus.getDefault().post(new FormFieldsEvent("add", "email", URLEncoder.encode(email.getText().toString(), "UTF-8")));
                             } catch (UnsupportedEncodingException e) {
                                 EventBus.getDefault().post(new FormFieldsEvent("add", "email", email.getText().toString()));
                             }
                         }
                     }
                     break;

                 case CLASSIFIED:
                     // The classified price is checked here whatever the no-price box shows, and a
                     // failure blocks the form.
                     if (price==null || !price.validate()) {
                         mapValidation = false;
                         EventBus.getDefault().post(new FormFieldsEvent("remove", "price", ""));
                         if (!pressed) {
                             pressed = true;
                             focusOnView(price);
                         }
                     } else {
                         EventBus.getDefault().post(new FormFieldsEvent("add", "price", price.getText().toString()));
                     }
                break;
                     case REAL_ESTATE_FOR_RENT:
                     case REAL_ESTATE_FOR_SALE:
                         // For real estate an invalid price only removes price; it does not fail
                         // the form.
                         if (!priceUnspecifiedConfirm.isCheck()) {
                        if (price == null || !price.validate()) {
                                     EventBus.getDefault().post(new FormFieldsEvent("remove", "price", ""));
                                 } else {
                                     EventBus.getDefault().post(new FormFieldsEvent("add", "price", price.getText().toString()));
                                 }
                            }

                            // The text must parse as a long, otherwise Long.valueOf throws
                            // NumberFormatException. For ae, 1000 becomes 92.90304 and rounds to
                            // 93; elsewhere 1000 is posted as 1000.
                            if (area != null && !area.getText().toString().isEmpty()) {
                                // 0.09290304 converts square feet to square metres
                                EventBus.getDefault().post(new FormFieldsEvent("add", "size", String.valueOf(
                                        Math.round((double) Long.valueOf(area.getText().toString())
                                                * (Utils.getCountryKey().equalsIgnoreCase("ae") || data != null && data.containsKey("country")
                                                && data.get("country").equalsIgnoreCase("ae") ? 0.09290304 : 1.0))
                                )));
                            } else {
                                EventBus.getDefault().post(new FormFieldsEvent("remove", "size", ""));
                            }
                            break;
        }

            // Position 0 is the hint city, so no real city has been chosen.
            if (citySpinner.getSelectedItemPosition() == 0) {
                if (!pressed) {
                    pressed = true;
                    focusOnView(cityLayout);
                }
                mapValidation = false;
                ViewCollections.set(citySpinnerError, VISIBILITY, View.VISIBLE);
            }



        // Runs the phone validator from setUpContact, which also posts or removes phone_number.
        if (!mobileNumber.validate()) {
            mapValidation = false;
            if(!pressed) {
                pressed = true;
                focusOnView(mobileNumber);
            }
        }

        // Email is required for job ads; for other types it is checked only when something was
        // typed.
        if(mType==CreateAdType.JOB_AVAILABLE||mType==CreateAdType.JOB_WANTED || !TextUtils.isEmpty(email.getText())) {

            email.addValidator(new RegexpValidator(getString(R.string.email_error), "[a-zA-Z0-9_\\.\\+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-\\.]+"));
            if(!email.validate()) {
                if(!pressed) {
                    pressed = true;
                    focusOnView(email);
                }
                mapValidation = false;

                EventBus.getDefault().post(new FormFieldsEvent("remove", "email", ""));
            }else
            {
                // Posted trimmed and without URL-encoding.
                EventBus.getDefault().post(new FormFieldsEvent("add", "email", email.getText().toString().trim()));
            }
        }

        // True only when no check above failed.
        return mapValidation;
    }

}

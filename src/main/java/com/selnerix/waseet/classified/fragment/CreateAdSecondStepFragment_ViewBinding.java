/*
 * Binds the views of the second create-ad step's layout into fields of its fragment by resource
 * id, and clears them again in unbind. The constructor must run once against the inflated root
 * view before the fragment reads any of these fields. unbind must run once afterwards, and a
 * second call throws. Views looked up as required must exist in every layout the fragment uses, or
 * binding fails at once. The rest, such as the color, year of make, bedroom and salary widgets,
 * are optional and stay null when the current layout lacks them.
 */
package com.selnerix.waseet.classified.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.gc.materialdesign.views.CheckBox;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * this class is responsible for the controls and any related views
 * in the second step fragment of create ad.
 */
public class CreateAdSecondStepFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets this to null, and that is how a repeated
     * unbind call is detected.
     */
    private CreateAdSecondStepFragment target;
    
    /**
     * Runs on the UI thread with the fragment's inflated root view. Each lookup searches source by
     * id and casts the view to the declared type. The quoted string only names the field in the
     * exception that is thrown when a required view is absent or a view has the wrong type.
     */
    @UiThread
    public CreateAdSecondStepFragment_ViewBinding(CreateAdSecondStepFragment target, View source) {
        this.target = target;
        
        // Optional lookups return null when the id is not in this layout. Fragment code must
        // null-check categoryLayout, and every other field bound this way, before using it.
        target.categoryLayout = Utils.findOptionalViewAsType(source, R.id.category_dropdown, "field 'categoryLayout'", RelativeLayout.class);
        target.subCategoryLayout = Utils.findOptionalViewAsType(source, R.id.sub_category_dropdown, "field 'subCategoryLayout'", RelativeLayout.class);
        target.countryCodeLayout = Utils.findOptionalViewAsType(source, R.id.country_code_spinner_layout_container, "field 'countryCodeLayout'", LinearLayout.class);
        // Required lookup: a layout without this id makes the constructor throw
        // IllegalStateException, and the whole binding is aborted.
        target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_dropdown, "field 'cityLayout'", RelativeLayout.class);
        target.areaLayout = Utils.findRequiredViewAsType(source, R.id.area_dropdown, "field 'areaLayout'", RelativeLayout.class);
        target.formScrollView = Utils.findRequiredViewAsType(source, R.id.forms_scrollview, "field 'formScrollView'", ScrollView.class);
        target.colorLayout = Utils.findOptionalViewAsType(source, R.id.color_dropdown, "field 'colorLayout'", RelativeLayout.class);
        target.yearOfMakeLayout = Utils.findOptionalViewAsType(source, R.id.year_of_make_dropdown, "field 'yearOfMakeLayout'", RelativeLayout.class);
        target.numberOfBedRoomsLayout = Utils.findOptionalViewAsType(source, R.id.number_of_bedrooms_dropdown, "field 'numberOfBedRoomsLayout'", RelativeLayout.class);
        target.numberOfBathRoomsLayout = Utils.findOptionalViewAsType(source, R.id.number_of_bathrooms_dropdown, "field 'numberOfBathRoomsLayout'", RelativeLayout.class);
        target.jobExperienceLayout = Utils.findOptionalViewAsType(source, R.id.job_experience_dropdown, "field 'jobExperienceLayout'", RelativeLayout.class);
        target.educationalLevelLayout = Utils.findOptionalViewAsType(source, R.id.education_level_dropdown, "field 'educationalLevelLayout'", RelativeLayout.class);
        target.priceUnspecifiedLayout = Utils.findOptionalViewAsType(source, R.id.price_unspecified_confirm_layout, "field 'priceUnspecifiedLayout'", RelativeLayout.class);
        target.categorySpinner = Utils.findOptionalViewAsType(source, R.id.category_spinner, "field 'categorySpinner'", Spinner.class);
        target.subCategorySpinner = Utils.findOptionalViewAsType(source, R.id.sub_category_spinner, "field 'subCategorySpinner'", Spinner.class);
        // The city, area and country code spinners are all required, so every layout must contain
        // them. The country code container bound above is only optional.
        target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", Spinner.class);
        target.areaSpinner = Utils.findRequiredViewAsType(source, R.id.area_spinner, "field 'areaSpinner'", Spinner.class);
        target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.country_code_spinner, "field 'countryCodeSpinner'", Spinner.class);
        target.colorSpinner = Utils.findOptionalViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
        target.yearOfMakeSpinner = Utils.findOptionalViewAsType(source, R.id.year_of_make_spinner, "field 'yearOfMakeSpinner'", Spinner.class);
        target.numberOfBedroomsSpinner = Utils.findOptionalViewAsType(source, R.id.number_of_bedrooms_spinner, "field 'numberOfBedroomsSpinner'", Spinner.class);
        target.numberOfBathroomsSpinner = Utils.findOptionalViewAsType(source, R.id.number_of_bathrooms_spinner, "field 'numberOfBathroomsSpinner'", Spinner.class);
        target.educationLevelSpinner = Utils.findOptionalViewAsType(source, R.id.education_level_spinner, "field 'educationLevelSpinner'", Spinner.class);
        target.jobExperienceSpinner = Utils.findOptionalViewAsType(source, R.id.job_experience_spinner, "field 'jobExperienceSpinner'", Spinner.class);
        target.categorySpinnerError = Utils.findOptionalViewAsType(source, R.id.category_spinner_error, "field 'categorySpinnerError'", CustomTextView.class);
        target.subCategorySpinnerError = Utils.findOptionalViewAsType(source, R.id.sub_category_spinner_error, "field 'subCategorySpinnerError'", CustomTextView.class);
        target.citySpinnerError = Utils.findRequiredViewAsType(source, R.id.city_spinner_error, "field 'citySpinnerError'", CustomTextView.class);
        // Unlike the city error label, the area error label is optional. Code that shows an area
        // error must therefore check it for null.
        target.areaSpinnerError = Utils.findOptionalViewAsType(source, R.id.area_spinner_error, "field 'areaSpinnerError'", CustomTextView.class);
        target.colorSpinnerError = Utils.findOptionalViewAsType(source, R.id.color_spinner_error, "field 'colorSpinnerError'", CustomTextView.class);
        target.yearOfMakeSpinnerError = Utils.findOptionalViewAsType(source, R.id.year_of_make_spinner_error, "field 'yearOfMakeSpinnerError'", CustomTextView.class);
        target.numberOfBedroomsError = Utils.findOptionalViewAsType(source, R.id.number_of_bedrooms_spinner_error, "field 'numberOfBedroomsError'", CustomTextView.class);
        target.numberOfBathroomsError = Utils.findOptionalViewAsType(source, R.id.number_of_bathrooms_spinner_error, "field 'numberOfBathroomsError'", CustomTextView.class);
        target.jobExperienceError = Utils.findOptionalViewAsType(source, R.id.job_experience_spinner_error, "field 'jobExperienceError'", CustomTextView.class);
        target.educationLevelError = Utils.findOptionalViewAsType(source, R.id.education_level_spinner_error, "field 'educationLevelError'", CustomTextView.class);
        // The mobile, email and chat checkboxes and the agreement checkbox are required in every
        // layout. The price, car-used and salary checkboxes below are optional.
        target.contactViaMobileConfirm = Utils.findRequiredViewAsType(source, R.id.mobile_number_confirm_checkbox, "field 'contactViaMobileConfirm'", CheckBox.class);
        target.contactViaEmailConfirm = Utils.findRequiredViewAsType(source, R.id.email_confirm_checkbox, "field 'contactViaEmailConfirm'", CheckBox.class);
        target.contactViaChatConfirm = Utils.findRequiredViewAsType(source, R.id.chat_confirm_checkbox, "field 'contactViaChatConfirm'", CheckBox.class);
        target.tocConfirm = Utils.findRequiredViewAsType(source, R.id.waseet_agreement_confirm_checkbox, "field 'tocConfirm'", CheckBox.class);
        target.priceNegotiableConfirm = Utils.findOptionalViewAsType(source, R.id.price_negotiable_confirm_checkbox, "field 'priceNegotiableConfirm'", CheckBox.class);
        target.priceUnspecifiedConfirm = Utils.findOptionalViewAsType(source, R.id.price_unspecified_confirm_checkbox, "field 'priceUnspecifiedConfirm'", CheckBox.class);
        target.carUsedConfirm = Utils.findOptionalViewAsType(source, R.id.car_used_confirm_checkbox, "field 'carUsedConfirm'", CheckBox.class);
        target.salaryUnspecifiedConfirm = Utils.findOptionalViewAsType(source, R.id.salary_unspecified_confirm_checkbox, "field 'salaryUnspecifiedConfirm'", CheckBox.class);
        // Of the text fields only email and mobileNumber are required. price, salary and area may
        // be null, depending on which layout was inflated.
        target.price = Utils.findOptionalViewAsType(source, R.id.price_edit_text, "field 'price'", MaterialEditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'email'", MaterialEditText.class);
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'mobileNumber'", MaterialEditText.class);
        target.salary = Utils.findOptionalViewAsType(source, R.id.salary_edit_text, "field 'salary'", MaterialEditText.class);
        target.area = Utils.findOptionalViewAsType(source, R.id.area_edit_text, "field 'area'", MaterialEditText.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        CreateAdSecondStepFragment target = this.target;
        // A second call throws. unbind must therefore be paired one-to-one with a successful
        // constructor call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are nulled, so the guard above trips on any later
        // call.
        this.target = null;
        
        // Every field assigned in the constructor is nulled here, optional ones included. A field
        // added to the constructor needs a matching line in this list.
        target.categoryLayout = null;
        target.subCategoryLayout = null;
        target.countryCodeLayout = null;
        target.cityLayout = null;
        target.areaLayout = null;
        target.formScrollView = null;
        target.colorLayout = null;
        target.yearOfMakeLayout = null;
        target.numberOfBedRoomsLayout = null;
        target.numberOfBathRoomsLayout = null;
        target.jobExperienceLayout = null;
        target.educationalLevelLayout = null;
        target.priceUnspecifiedLayout = null;
        target.categorySpinner = null;
        target.subCategorySpinner = null;
        target.citySpinner = null;
        target.areaSpinner = null;
        target.countryCodeSpinner = null;
        target.colorSpinner = null;
        target.yearOfMakeSpinner = null;
        target.numberOfBedroomsSpinner = null;
        target.numberOfBathroomsSpinner = null;
        target.educationLevelSpinner = null;
        target.jobExperienceSpinner = null;
        target.categorySpinnerError = null;
        target.subCategorySpinnerError = null;
        target.citySpinnerError = null;
        target.areaSpinnerError = null;
        target.colorSpinnerError = null;
        target.yearOfMakeSpinnerError = null;
        target.numberOfBedroomsError = null;
        target.numberOfBathroomsError = null;
        target.jobExperienceError = null;
        target.educationLevelError = null;
        target.contactViaMobileConfirm = null;
        target.contactViaEmailConfirm = null;
        target.contactViaChatConfirm = null;
        target.tocConfirm = null;
        target.priceNegotiableConfirm = null;
        target.priceUnspecifiedConfirm = null;
        target.carUsedConfirm = null;
        target.salaryUnspecifiedConfirm = null;
        target.price = null;
        target.email = null;
        target.mobileNumber = null;
        target.salary = null;
        target.area = null;
    }
}

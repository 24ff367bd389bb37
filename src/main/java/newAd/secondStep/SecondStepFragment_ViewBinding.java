/*
 * Binds views from an inflated layout into fields of a SecondStepFragment and later clears them
 * again. The constructor looks up each field by resource id under the given root view, so the
 * layout must already be inflated when it runs. Required lookups fail the whole binding when an id
 * is absent, while optional lookups leave their field null, so fragment code must null-check the
 * optional fields. unbind nulls the same fields and drops the fragment reference, and it may run
 * only once per instance.
 */
package newAd.secondStep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Implements Butter Knife's Unbinder so the owner can release every view reference this binding
 * set with one call.
 */
public class SecondStepFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It becomes null in unbind, and that null is how a
   * second unbind call is detected.
   */
  private SecondStepFragment target;

  /**
   * Must run on the main thread. Each lookup searches the view tree below source by id, and a view
   * found with the wrong class fails the cast check and throws instead of being assigned.
   */
  @UiThread
  public SecondStepFragment_ViewBinding(SecondStepFragment target, View source) {
    // The reference is kept only so unbind can reach the same fragment later.
    this.target = target;

    // Optional lookups return null when the id is absent from source, so categoryLayout and the
    // other optional fields may be null in the fragment. The quoted description appears only in
    // error messages.
    target.categoryLayout = Utils.findOptionalViewAsType(source, R.id.category_dropdown, "field 'categoryLayout'", RelativeLayout.class);
    target.subCategoryLayout = Utils.findOptionalViewAsType(source, R.id.sub_category_dropdown, "field 'subCategoryLayout'", RelativeLayout.class);
    target.countryCodeLayout = Utils.findOptionalViewAsType(source, R.id.country_code_spinner_layout_container, "field 'countryCodeLayout'", LinearLayout.class);
    // Required lookups throw IllegalStateException naming the field when the id is missing. Every
    // layout this fragment inflates must therefore contain city_dropdown and each other id bound
    // through a required call.
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_dropdown, "field 'cityLayout'", RelativeLayout.class);
    target.formScrollView = Utils.findRequiredViewAsType(source, R.id.forms_scrollview, "field 'formScrollView'", ScrollView.class);
    target.colorLayout = Utils.findOptionalViewAsType(source, R.id.color_dropdown, "field 'colorLayout'", RelativeLayout.class);
    target.yearOfMakeLayout = Utils.findOptionalViewAsType(source, R.id.year_of_make_dropdown, "field 'yearOfMakeLayout'", RelativeLayout.class);
    target.numberOfBedRoomsLayout = Utils.findOptionalViewAsType(source, R.id.number_of_bedrooms_dropdown, "field 'numberOfBedRoomsLayout'", RelativeLayout.class);
    target.numberOfBathRoomsLayout = Utils.findOptionalViewAsType(source, R.id.number_of_bathrooms_dropdown, "field 'numberOfBathRoomsLayout'", RelativeLayout.class);
    target.jobExperienceLayout = Utils.findOptionalViewAsType(source, R.id.job_experience_dropdown, "field 'jobExperienceLayout'", RelativeLayout.class);
    target.educationalLevelLayout = Utils.findOptionalViewAsType(source, R.id.education_level_dropdown, "field 'educationalLevelLayout'", RelativeLayout.class);
    target.priceUnspecifiedLayout = Utils.findOptionalViewAsType(source, R.id.price_unspecified_confirm_layout, "field 'priceUnspecifiedLayout'", RelativeLayout.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", Spinner.class);
    target.areaSpinner = Utils.findRequiredViewAsType(source, R.id.area_spinner, "field 'areaSpinner'", Spinner.class);
    // findRequiredView returns a plain View with no cast. locationSection must exist, but it may
    // be of any view class.
    target.locationSection = Utils.findRequiredView(source, R.id.location_section, "field 'locationSection'");
    // The country code spinner is required, even though its container countryCodeLayout is
    // optional.
    target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.country_code_spinner, "field 'countryCodeSpinner'", Spinner.class);
    target.colorSpinner = Utils.findOptionalViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
    target.yearOfMakeSpinner = Utils.findOptionalViewAsType(source, R.id.year_of_make_spinner, "field 'yearOfMakeSpinner'", Spinner.class);
    target.educationLevelSpinner = Utils.findOptionalViewAsType(source, R.id.education_level_spinner, "field 'educationLevelSpinner'", Spinner.class);
    target.jobExperienceSpinner = Utils.findOptionalViewAsType(source, R.id.job_experience_spinner, "field 'jobExperienceSpinner'", Spinner.class);
    // Error labels for the dropdowns are bound as optional, except citySpinnerError, which every
    // layout must supply.
    target.categorySpinnerError = Utils.findOptionalViewAsType(source, R.id.category_spinner_error, "field 'categorySpinnerError'", CustomTextView.class);
    target.subCategorySpinnerError = Utils.findOptionalViewAsType(source, R.id.sub_category_spinner_error, "field 'subCategorySpinnerError'", CustomTextView.class);
    target.citySpinnerError = Utils.findRequiredViewAsType(source, R.id.city_spinner_error, "field 'citySpinnerError'", CustomTextView.class);
    target.areaSpinnerError = Utils.findOptionalViewAsType(source, R.id.area_spinner_error, "field 'areaSpinnerError'", CustomTextView.class);
    target.colorSpinnerError = Utils.findOptionalViewAsType(source, R.id.color_spinner_error, "field 'colorSpinnerError'", CustomTextView.class);
    target.yearOfMakeSpinnerError = Utils.findOptionalViewAsType(source, R.id.year_of_make_spinner_error, "field 'yearOfMakeSpinnerError'", CustomTextView.class);
    target.numberOfBedroomsError = Utils.findOptionalViewAsType(source, R.id.number_of_bedrooms_spinner_error, "field 'numberOfBedroomsError'", CustomTextView.class);
    target.numberOfBathroomsError = Utils.findOptionalViewAsType(source, R.id.number_of_bathrooms_spinner_error, "field 'numberOfBathroomsError'", CustomTextView.class);
    target.jobExperienceError = Utils.findOptionalViewAsType(source, R.id.job_experience_spinner_error, "field 'jobExperienceError'", CustomTextView.class);
    target.educationLevelError = Utils.findOptionalViewAsType(source, R.id.education_level_spinner_error, "field 'educationLevelError'", CustomTextView.class);
    target.contactViaMobileConfirm = Utils.findRequiredViewAsType(source, R.id.mobile_number_confirm_checkbox, "field 'contactViaMobileConfirm'", CheckBox.class);
    target.contactViaEmailConfirm = Utils.findRequiredViewAsType(source, R.id.email_confirm_checkbox, "field 'contactViaEmailConfirm'", CheckBox.class);
    // Unlike its neighbours, emailDevider is looked up with findViewById directly. It gets no
    // description, stays null when absent and has no class check inside this call.
    target.emailDevider = source.findViewById(R.id.email_devider);
    target.contactViaChatConfirm = Utils.findRequiredViewAsType(source, R.id.chat_confirm_checkbox, "field 'contactViaChatConfirm'", CheckBox.class);
    target.tocConfirm = Utils.findRequiredViewAsType(source, R.id.waseet_agreement_confirm_checkbox, "field 'tocConfirm'", CheckBox.class);
    target.priceNegotiableConfirm = Utils.findOptionalViewAsType(source, R.id.price_negotiable_confirm_checkbox, "field 'priceNegotiableConfirm'", CheckBox.class);
    target.priceUnspecifiedConfirm = Utils.findOptionalViewAsType(source, R.id.price_unspecified_confirm_checkbox, "field 'priceUnspecifiedConfirm'", CheckBox.class);
    target.carUsedConfirm = Utils.findOptionalViewAsType(source, R.id.car_used_confirm_checkbox, "field 'carUsedConfirm'", CheckBox.class);
    target.salaryUnspecifiedConfirm = Utils.findOptionalViewAsType(source, R.id.salary_unspecified_confirm_checkbox, "field 'salaryUnspecifiedConfirm'", CheckBox.class);
    // price, salary and area are optional inputs, while email and mobileNumber below are required
    // in every layout.
    target.price = Utils.findOptionalViewAsType(source, R.id.price_edit_text, "field 'price'", MaterialEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'email'", MaterialEditText.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'mobileNumber'", MaterialEditText.class);
    target.salary = Utils.findOptionalViewAsType(source, R.id.salary_edit_text, "field 'salary'", MaterialEditText.class);
    target.area = Utils.findOptionalViewAsType(source, R.id.area_edit_text, "field 'area'", MaterialEditText.class);
    // submitBtn is also fetched without a cast, so any view class with that id satisfies the
    // binding.
    target.submitBtn = Utils.findRequiredView(source, R.id.submitAd, "field 'submitBtn'");
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvBtn'", TextView.class);
    target.emailCheckboxTxt = Utils.findRequiredView(source, R.id.emailCheckboxTxt, "field 'emailCheckboxTxt'");
    // This is the last lookup. If an earlier required lookup throws, this field and the other
    // later fields stay unassigned, and no binding object reaches the caller.
    target.loading = Utils.findRequiredViewAsType(source, R.id.progressBarCircularIndeterminate, "field 'loading'", ProgressBarCircularIndeterminate.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this method so these fields
   * are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecondStepFragment target = this.target;
    // A second call finds target already null and throws. Callers must therefore unbind each
    // binding instance exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the guard above trips on any later
    // call even while the fragment object lives on.
    this.target = null;

    // Each field assigned in the constructor is nulled here, including optional ones that may
    // already be null. This leaves the fragment holding no view references after its view is torn
    // down.
    target.categoryLayout = null;
    target.subCategoryLayout = null;
    target.countryCodeLayout = null;
    target.cityLayout = null;
    target.formScrollView = null;
    target.colorLayout = null;
    target.yearOfMakeLayout = null;
    target.numberOfBedRoomsLayout = null;
    target.numberOfBathRoomsLayout = null;
    target.jobExperienceLayout = null;
    target.educationalLevelLayout = null;
    target.priceUnspecifiedLayout = null;
    target.citySpinner = null;
    target.areaSpinner = null;
    target.locationSection = null;
    target.countryCodeSpinner = null;
    target.colorSpinner = null;
    target.yearOfMakeSpinner = null;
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
    // emailDevider is cleared like the rest, even though the constructor bound it without Utils.
    target.emailDevider = null;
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
    target.submitBtn = null;
    target.tvBtn = null;
    target.emailCheckboxTxt = null;
    // loading is the last field cleared, matching the last lookup in the constructor. Any field
    // added to the constructor needs a matching line here.
    target.loading = null;
  }
}

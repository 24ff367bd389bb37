/*
 * Collects a phone number and country code from a signed-in user, checks it locally, and submits
 * it to the single sign-on API as a profile update. setPhoneViews fills the country spinner from
 * the local location database and attaches a validator. validateAddPhone fetches a token, then
 * sends the update. On status 200 it opens SmsVerificationActivity, and an OK result from there is
 * passed back to this screen's caller. Each failure goes through checkError,
 * onRegistrationStatusError or onParserError. These show a message, send an analytics event and
 * call disableFields(false) so the user can try again.
 */
package com.selnerix.waseet.classified.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.CountryCodeSpinnerAdapter;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.database.dbAction.LocationDbAction;
import com.selnerix.waseet.classified.database.dbModel.CountryCode;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.UserData;
import com.selnerix.waseet.classified.newApiManger.ApiManger;
import com.selnerix.waseet.classified.newApiManger.responses.Token;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.crashlytics.android.Crashlytics;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class AddPhoneActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Intent extra key for the UserData that onCreate reads back; without it the activity
     * finishes.
     */
    public static final String USER_DATA = "user_data";
    /**
     * Request code the caller gets back in onActivityResult when this screen returns RESULT_OK.
     */
    public static final int ADD_PHONE_REQUEST_CODE = 865;
    private UserData mUserData;
    private MaterialEditText mPhoneNumber;
    private TextView mDone;
    private ProgressBarCircularIndeterminate mLoading;
    private TextView mError;
    private Spinner mCountryCodeSpinner;

    /**
     * Countries loaded from the local database; spinner positions index straight into this list.
     */
    private List<CountryCode> mCountryCode;
    private int mSelectedCountryCodeIndex;
    /**
     * Country used to build and validate the number; the spinner listener keeps it in step with
     * the user's choice.
     */
    private CountryCode mSelectedCountryCode;
    private PhoneNumberUtil phoneUtil;
    private Disposable mDisposable;


    /**
     * Starts the screen through the calling activity so that the caller receives the verification
     * result.
     */
    public static void startActivityForResult(Activity activity, UserData userData) {
        Intent registrationIntent = new Intent(activity, AddPhoneActivity.class);
        registrationIntent.putExtra(USER_DATA, userData);
        activity.startActivityForResult(registrationIntent, ADD_PHONE_REQUEST_CODE);
    }

    private void onDoneClicked(View view) {
        validateAddPhone();
    }

    // Error types: 10001 no internet, 10002 network I/O trouble, 10003 server error, 10004 parsing error
    private void checkError(Throwable e) {
        // Connectivity is checked first, so any failure while offline is reported as no
        // connection, whatever the exception type.
        if (!Utils.isConnected()) {
            this.apiRequestError(new ApiError(APIHelper.ERROR_NO_CONNECTION, null));
        } else {
            if (e instanceof HttpException) {
                try {
                    // An HTTP error body is expected to be JSON holding a "message" object. If the
                    // body can't be read or parsed, the catch reports a server error carrying the
                    // HTTP status code as text.
                    JSONObject responseObject = new JSONObject(((HttpException) e).response().errorBody().string());
                    this.onRegistrationStatusError(responseObject);
                } catch (Exception exception) {
                    apiRequestError(new ApiError(APIHelper.ERROR_SERVER, String.valueOf(((HttpException) e).code())));
                }
            } else if (e instanceof IllegalStateException) {
                // This path only logs an analytics event and re-enables the form; no error text is
                // shown.
                this.onJSONError();
            } else if (e instanceof JSONException) {
                Crashlytics.logException(e);
                this.apiRequestError(new ApiError(APIHelper.ERROR_PARSE, null));
            } else if (e instanceof IOException) {
                Crashlytics.logException(e);
                this.apiRequestError(new ApiError(APIHelper.ERROR_TIMEOUT, null));
            } else {
                Crashlytics.logException(e);
                this.apiRequestError(new ApiError(APIHelper.ERROR_SERVER, null));
            }
        }
    }

    /**
     * Sends the update using the login ticket, authenticity token and service returned by
     * getToken, plus the user's id and the normalised phone.
     */
    private ObservableSource requestProfileUpdate(String phone, Token response) throws Exception {
        return ApiManger.getSSOApi().
                updateProfile(response.getLt(),
                        response.getAuthenticity_token(),
                        response.getService(),
                        mUserData.getId(),
                        phone);
    }

    /**
     * Country and city keys attached to every analytics error event. A failure to add them is
     * ignored, so this always returns an object, possibly empty.
     */
    private JSONObject getErrorDetails(){
        JSONObject errorDetails = new JSONObject();
        try {
            errorDetails.put("CountryISO", Utils.getCountryKey());
            errorDetails.put("CityName", Utils.getCityKey());
        }catch (Exception ex){}
        return errorDetails;
    }

    /**
     * Relies on the validator having passed: an empty field would fail at charAt(0). Example: code
     * "+44" and input "07911 123456" become "7911 123456", then "+447911123456", and finally
     * "447911123456".
     */
    private String getValidPhone() {
        String actualPhone = mPhoneNumber.getText().toString().charAt(0) == '0' ? mPhoneNumber.getText().toString().substring(1) : mPhoneNumber.getText().toString();
        return (mSelectedCountryCode.getCountryCode() + actualPhone.replace(" ", "")).replace("+","");
    }

    private void initViews() {
        mDone = (TextView) findViewById(R.id.done);
        mLoading = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate);
        mError = (TextView) findViewById(R.id.errorText);

        mDone.setOnClickListener(view -> onDoneClicked(view));
    }



    /**
     * disableFields(false) restores the form, so it is usable again if the user comes back from
     * SMS verification without success.
     */
    private void onAddPhoneSucess() {
        disableFields(false);
        SmsVerificationActivity.startActivityForResult(this, mUserData);
    }

    private void onRegistrationStatusError(JSONObject jsonObject) throws JSONException {
        StringBuilder errorMessageHTML = new StringBuilder();
        String reason = null;
        boolean error = false;
        // A missing "message" object throws JSONException to the caller. onNext turns that into
        // onParserError; checkError catches it and reports a server error.
        jsonObject = jsonObject.getJSONObject("message");

        if (jsonObject.has("telephoneNumber")) {
            error = true;
            reason = jsonObject.getString("telephoneNumber");
            // Records the rejected number (country code plus the number without its leading zero,
            // spaces kept) through Utils as a used name.
            Utils.addUsedUserName(mSelectedCountryCode.getCountryCode() + (mPhoneNumber.getText().toString().charAt(0) == '0' ? mPhoneNumber.getText().toString().substring(1, mPhoneNumber.getText().toString().length()) : mPhoneNumber.getText().toString()));

            // Maps the server reason to a localised message; any reason not listed gets the
            // general try-again text.
            switch (reason) {

                case "telephoneNumber_used_error":
                    errorMessageHTML.append(getString(R.string.label_message_validation_phone_number_reserved));
                    break;
                case "password_confirm_doesnt_match_error":
                    errorMessageHTML.append(getString(R.string.label_message_validation_password_mismatch));
                    break;
                case "password_error":
                    errorMessageHTML.append(getString(R.string.label_message_validation_wrong_password));
                    break;
                case "username_error":
                    errorMessageHTML.append(getString(R.string.label_message_validation_username_mismatch));
                    break;
                default:
                    errorMessageHTML.append(getString(R.string.label_message_error_general_try_again));

            }

            mError.setText(errorMessageHTML.toString());
            mError.setVisibility(View.VISIBLE);
        }

        JSONObject errorDetails = getErrorDetails();
        try {
            // reason stays null when the server gave no "telephoneNumber" entry; the event is
            // still sent.
            errorDetails.put("ResponseMessage", reason);
        }catch (Exception e){}
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_AddPhone", "On_SSO_AddPhone" + errorDetails);

        errorMessageHTML.toString();

        mPhoneNumber.setEnabled(error);
        mCountryCodeSpinner.setEnabled(error);
        mCountryCodeSpinner.setAlpha(error ? 1.0f : 0.5f);
        // Runs last, so the phone field and spinner end up enabled and the loading indicator
        // hidden whatever the branch above did.
        disableFields(false);

    }

    private void setPhoneViews() {
        mPhoneNumber = (MaterialEditText) findViewById(R.id.phoneNumber);
        mCountryCodeSpinner = (Spinner) findViewById(R.id.country_code_spinner);
        // Loads the country list from the database chosen for the current locale.
        mCountryCode = new LocationDbAction(this).getAllCountryPhoneDetails(Utils.getCurrentDataBaseName(this));
        CountryCodeSpinnerAdapter countryCodeSpinnerAdapter = new CountryCodeSpinnerAdapter(this,
                R.layout.spinner_row,
                mCountryCode,
                null);
        countryCodeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        mCountryCodeSpinner.setAdapter(countryCodeSpinnerAdapter);
        // Preselects the country that matches the app's current country key.
        mSelectedCountryCodeIndex = Utils.getSelectedCountryCode(Utils.getCountryKey(), mCountryCode);
        mSelectedCountryCode = mCountryCode.get(mSelectedCountryCodeIndex);
        mCountryCodeSpinner.setSelection(mSelectedCountryCodeIndex);
        // Clears names and emails that earlier attempts marked as used.
        Utils.resetUsedNamesAndEmails();
        mCountryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mSelectedCountryCode = mCountryCode.get(i);
                mSelectedCountryCodeIndex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Touching the spinner hides the soft keyboard through onTouch.
        mCountryCodeSpinner.setOnTouchListener(this);
        mCountryCodeSpinner.setLayoutDirection(!Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        mPhoneNumber.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        mPhoneNumber.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_phone_number)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                boolean toReturn = true;
                // Accepts 7 to 15 digits with at most one space between digits and none at either
                // end. For example, "791 234 567" passes and "12 34" fails.
                toReturn = text.toString().matches("^(?:[0-9] ?){6,14}[0-9]$");

                if (toReturn) {
                    if (text.length() > 2) {
                        boolean firstCharZero = text.charAt(0) == '0';
                        boolean secondCharZero = text.charAt(1) == '0';
                        // Rejects numbers that start with "00" (three or more characters); a
                        // number with the international prefix typed in would not combine with the
                        // chosen country code.
                        if (firstCharZero & secondCharZero) {
                            return false;
                        }
                    }
                    try {
                        // Reads the field directly instead of the text argument. It drops a
                        // leading zero before prepending the country code, the same way
                        // getValidPhone does.
                        String actualPhone = mPhoneNumber.getText().toString().replace("+","");
                        actualPhone = actualPhone.charAt(0) == '0' ? actualPhone.substring(1, actualPhone.length()) : actualPhone;
                        // Parses with the selected country's ISO region, so isValidNumber checks
                        // the length and prefix rules of that country.
                        Phonenumber.PhoneNumber numberProto = phoneUtil.parse(mSelectedCountryCode.getCountryCode() + actualPhone, mSelectedCountryCode.getCountryISO());
                        return phoneUtil.isValidNumber(numberProto);
                    } catch (NumberParseException e) {
                        return false;
                    }

                }
                return toReturn;
            }
        });

        // Assigned after the validator is attached; this works because the validator only runs
        // later, when validate() is called.
        phoneUtil = PhoneNumberUtil.getInstance();

    }

    private void setupToolbar() {

        final Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Get a support ActionBar corresponding to this toolbar
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                // Enable the Up button
                ab.setDisplayHomeAsUpEnabled(true);
            }

            // Assumes the toolbar's first child is the title TextView.
            TextView txtToolbar = (TextView) toolbar.getChildAt(0);
            txtToolbar.setText(R.string.add_phone_title);
        }

    }

    private void validateAddPhone() {
        // Shows the validator's message on the field and stops here when the number fails.
        if (!mPhoneNumber.validate())
            return;
        // disableFields(true) doesn't touch the loading indicator or the button label, so they are
        // set here before it.
        mLoading.setVisibility(View.VISIBLE);
        mDone.setText(getString(R.string.label_message_validation));
        mDone.setEnabled(false);
        mError.setVisibility(View.GONE);
        disableFields(true);
        // The phone is built on the main thread before the request starts, so the value sent can't
        // change as the user edits.
        String phoneNumberItem = getValidPhone();
        ApiManger.getSSOApi().getToken(Utils.getCurrentLanguageAsString(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .flatMap(response -> requestProfileUpdate(phoneNumberItem, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can cancel a request still in flight.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            // Converts the Gson object to org.json so the status and any "message"
                            // object can be read the same way as HTTP error bodies.
                            JSONObject data = new JSONObject(jsonObject.toString());

                            // A status other than 200 inside a successful response is treated as a
                            // server rejection, like an HTTP error body.
                            if (data.getInt("status") == 200) {
                                onAddPhoneSucess();
                            } else {
                                onRegistrationStatusError(data);
                            }
                        } catch (JSONException e) {
                            onParserError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkError(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * No connection and timeout share the network message. Other types get the general message,
     * and only server errors also send an analytics event.
     */
    public void apiRequestError(ApiError apiError) {
        JSONObject errorDetails = getErrorDetails();
        try {
            errorDetails.put("NetworkStatusCode", apiError.getNetworkStatusCode());
        }catch (Exception e){}
        if (apiError != null && (apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION || apiError.getErrorType() == APIHelper.ERROR_TIMEOUT)) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_No Internet", "Error_AddPhone", "On_SSO_AddPhone" + errorDetails);
            mError.setText(getString(R.string.label_message_error_cannot_access_network));
        } else {
            if (apiError != null && apiError.getErrorType() == APIHelper.ERROR_SERVER) {
                GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Server Issues", "Error_AddPhone", "On_SSO_AddPhone" + errorDetails);
            }
            mError.setText(getString(R.string.label_message_error_general_try_again));
        }
        mError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mDone.setText(getString(R.string.action_login));
        disableFields(false);

    }

    /**
     * true locks the form while a request runs; false unlocks it, hides the loading indicator and
     * restores the "done" label.
     */
    public void disableFields(boolean toDisable) {
        if (!toDisable) {
            mLoading.setVisibility(View.GONE);
            mDone.setText(getString(R.string.action_done));
        }
        mDone.setEnabled(!toDisable);
        mPhoneNumber.setEnabled(!toDisable);
        mCountryCodeSpinner.setEnabled(!toDisable);
        // A dimmed spinner signals the locked state, since a disabled spinner may look the same as
        // an enabled one.
        mCountryCodeSpinner.setAlpha((toDisable) ? 0.5f : 1.0f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode isn't checked: any OK result passes the returned data to this screen's
        // caller and closes it. Other results leave the form open for another attempt.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);
        setupToolbar();
        mUserData = getIntent().getParcelableExtra(USER_DATA);
        // finish() only schedules closing; the setup below still runs.
        if (mUserData == null) finish();
        initViews();
        // Must run after initViews: it reads the views and needs the layout already set.
        setPhoneViews();

    }

    @Override
    protected void onDestroy() {
        // Disposing stops the Rx callbacks from updating views after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sends an analytics error event and unlocks the form without showing any message.
     */
    public void onJSONError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_AddPhone", "On_SSO_AddPhone" + getErrorDetails());
        disableFields(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //action bar id
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends an analytics error event and unlocks the form without showing any message.
     */
    public void onParserError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_AddPhone", "On_SSO_AddPhone" + getErrorDetails());
        disableFields(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View mView;
        // Uses the focused view's window token when there is one; otherwise the token passed is
        // null.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            mView = getCurrentFocus();
        else
            mView = null;

        Utils.hideSoftKeyboard(this, mView != null ? mView.getWindowToken() : null);

        // Returning false lets the spinner still handle the touch and open its dropdown.
        return false;
    }
}

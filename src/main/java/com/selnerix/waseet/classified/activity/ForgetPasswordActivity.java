/*
 * Runs the screen where a user asks for a password reset, either by email or username or by phone
 * number. onCreate builds the toolbar, the phone inputs (country codes loaded from the local
 * database), the email input and the type spinner; the type spinner's position, held in
 * mSelectedType, chooses which input is shown, validated and sent. On Send, verifyUser fetches an
 * SSO token and flatMaps it into one of three forget-password calls. The JSON reply goes either to
 * onVerifyFinish, which opens SmsVerificationActivity, or to the error handlers, which post view
 * updates through the shared handler. A RESULT_OK from that child activity is passed back to this
 * screen's caller, and this screen then closes.
 */
package com.selnerix.waseet.classified.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.adapter.CountryCodeSpinnerAdapter;
import com.selnerix.waseet.classified.adapter.LoginTypeAdapter;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.database.dbAction.LocationDbAction;
import com.selnerix.waseet.classified.database.dbModel.CountryCode;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.newApiManger.ApiManger;
import com.selnerix.waseet.classified.newApiManger.responses.Token;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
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
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ForgotPasswordEventModel;
import tracking.models.ScreenViewEventModel;

/**
 * Acts as the touch listener of the country-code spinner so that touching it hides the soft
 * keyboard.
 */
public class ForgetPasswordActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Request code sent by startActivityForResult below, for callers to match in their
     * onActivityResult.
     */
    public static final int FORGET_PASSWORD_CODE = 990;

    private static final String TAG = "ForgetPasswordActivity";
    /**
     * Position of the email entry in the type spinner; when mSelectedType equals it the
     * email/username path is used, and any other position selects the phone path.
     */
    private static int EMAIL = 0;
    /**
     * Filled once in setPhoneViews; spinner positions of mCountryCodeSpinner index straight into
     * this list.
     */
    private List<CountryCode> mCountryCode;
    /**
     * Assigned at the end of setPhoneViews, after the phone validator that reads it has been
     * registered.
     */
    private PhoneNumberUtil phoneUtil;
    private Toolbar mToolbar;
    private TextView mTitle;
    private TextView mError;
    private ProgressBarCircularIndeterminate mLoading;
    private TextView mSend;
    private Spinner mCountryCodeSpinner;
    private MaterialEditText mPhoneNumber;
    private MaterialEditText mEmail;
    private View phoneArea;
    private Spinner mTypeSpinner;
    /**
     * Last position picked in the type spinner; its default of 0 equals EMAIL. It is read by
     * handleTypeChange, validateAndSend, getObservable and onVerifyFinish.
     */
    private int mSelectedType;
    private CountryCode mSelectedCountryCode;
    private int mSelectedCountryCodeIndex;
    /**
     * Built when the activity is constructed, so it posts to the main looper; the error paths use
     * it to defer view updates.
     */
    Handler handler = new Handler();
    /**
     * Parallel English and Arabic label lists in the same order, so a spinner position means the
     * same type in either language; setLoginTypes appends to them.
     */
    ArrayList<String> enText = new ArrayList<>();
    ArrayList<String> arText = new ArrayList<>();

    /**
     * Opens this screen so that the caller gets RESULT_OK under FORGET_PASSWORD_CODE once the
     * reset flow completes.
     */
    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(
                new Intent(activity, ForgetPasswordActivity.class), FORGET_PASSWORD_CODE);
    }

    /**
     * A null error, or any type other than no-connection or timeout, shows the general message;
     * either way it undoes verifyUser's sending state by hiding the spinner and re-enabling Send.
     */
    private void showApiError(ApiError e) {
        if (e != null && (e.getErrorType() == APIHelper.ERROR_NO_CONNECTION || e.getErrorType() == APIHelper.ERROR_TIMEOUT)) {
            mError.setText(getString(R.string.label_message_error_while_connecting_try_again));
        } else {
            mError.setText(getString(R.string.label_message_error_general_try_again));
        }
        mError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.INVISIBLE);
        mSend.setText(getString(R.string.action_send));
        mSend.setEnabled(true);
    }

    /**
     * Maps a failure from the Rx chain to a handler. Connectivity is checked first, so any error
     * while offline is reported as no connection, whatever its type. Only the last three branches
     * log to Crashlytics.
     */
    private void checkError(Throwable e) {
        if (!Utils.isConnected()) {
            apiRequestError(new ApiError(APIHelper.ERROR_NO_CONNECTION, null));
            return;
        }
        if (e instanceof HttpException) {
            try {
                HttpException error = (HttpException) e;
                // The HTTP error body is read as JSON and handled like a non-200 status; a null
                // response or body, a body that isn't JSON, or a JSONException from
                // onStatusFinishError all land in the catch below.
                JSONObject jsonError = new JSONObject(error.response().errorBody().string());
                onStatusFinishError(jsonError);
            } catch (Exception ex) {
                // The HTTP status is passed as a string, e.g. "404" for a 404 reply, which
                // apiRequestError adds to the analytics payload as NetworkStatusCode.
                apiRequestError(new ApiError(APIHelper.ERROR_SERVER, String.valueOf(((HttpException) e).code())));
            }
        } else if (e instanceof IllegalStateException) {
            // Treated as a malformed response and reported through onJSONError, without a
            // Crashlytics log.
            onJSONError();
        } else if (e instanceof JSONException) {
            Crashlytics.logException(e);
            apiRequestError(new ApiError(APIHelper.ERROR_PARSE, null));
        } else if (e instanceof IOException) {
            Crashlytics.logException(e);
            apiRequestError(new ApiError(APIHelper.ERROR_TIMEOUT, null));
        } else {
            Crashlytics.logException(e);
            apiRequestError(new ApiError(APIHelper.ERROR_SERVER, null));
        }
    }

    /**
     * Shows the same general message and resets the same views as showApiError's fallback branch.
     */
    private void showJsonError() {
        mError.setText(getString(R.string.label_message_error_general_try_again));
        mError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.INVISIBLE);
        mSend.setText(getString(R.string.action_send));
        mSend.setEnabled(true);
    }

    /**
     * Same view reset as showJsonError; reached through onParserError when a reply can't be read
     * as the expected JSON.
     */
    private void showParserError() {
        mError.setText(getString(R.string.label_message_error_general_try_again));
        mError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.INVISIBLE);
        mSend.setText(getString(R.string.action_send));
        mSend.setEnabled(true);
    }

    /**
     * Sends an analytics event only for timeout/no-connection and server errors, with country,
     * city and status code appended as JSON text; other types, such as ERROR_PARSE, skip the event
     * but still show the message.
     */
    public void apiRequestError(ApiError apiError) {
        JSONObject errorDetails = getErrorDetails();

        try {
            errorDetails.put("NetworkStatusCode", apiError.getNetworkStatusCode());
        } catch (Exception e) {
        }

        if (apiError.getErrorType() == APIHelper.ERROR_TIMEOUT || apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_No Internet", "Error_Forget_Password", "Api_Request_Error" + errorDetails);

        } else if (apiError.getErrorType() == APIHelper.ERROR_SERVER) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Server Issues", "Error_Forget_Password", "Api_Request_Error" + errorDetails);
        }

        // Posting defers the view update to the main looper, so it works whichever thread reports
        // the error.
        handler.post(() -> showApiError(apiError));
    }

    public void onParserError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Forget_Password", "On_Parser_Error" + getErrorDetails());
        handler.post(() -> showParserError());
    }

    public void onJSONError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Forget_Password", "On_JSON_Error" + getErrorDetails());
        handler.post(() -> showJsonError());
    }

    /**
     * Builds the tracking model from the phone field's text whichever type is chosen; the login
     * label is "Mobile" for spinner positions 1 or 2 and null otherwise, and the country name is
     * always the English one.
     */
    private ForgotPasswordEventModel generateForgotPasswordEventModel(String phoneNumber) {

        int userSelected = mTypeSpinner.getSelectedItemPosition();

        String loginPhone = null;

        if (userSelected == 1 || userSelected == 2) {
            loginPhone = "Mobile";
        }

        // A field with no Editable yields a model with a null identifier instead of throwing.
        if (mPhoneNumber.getText() != null) {
            return new ForgotPasswordEventModel(mPhoneNumber.getText().toString(), loginPhone, Utils.getCountryNameEN());
        } else {
            return new ForgotPasswordEventModel(null, loginPhone, Utils.getCountryNameEN());
        }
    }

    private ScreenViewEventModel generateScreenViewModel() {
        ScreenViewEventModel screenViewEventModel = new ScreenViewEventModel();
        screenViewEventModel.setScreenName("Forgot Password");
        return screenViewEventModel;
    }


    /**
     * A fresh object each call, holding the current country key and city key; a failing put is
     * swallowed, which leaves only the keys added before it.
     */
    private JSONObject getErrorDetails() {
        JSONObject errorDetails = new JSONObject();

        try {
            errorDetails.put("CountryISO", Utils.getCountryKey());
            errorDetails.put("CityName", Utils.getCityKey());
        } catch (Exception e) {
        }

        return errorDetails;
    }

    /**
     * Picks the message from "msg" when it exists and isn't null, else from "message";
     * "user_is_social" gives the social-account message and any other value gives not-registered.
     * If both keys are missing, getString throws JSONException to the caller: onNext then reports
     * a parser error, and checkError falls back to a server error.
     */
    public void onStatusFinishError(JSONObject data) throws JSONException {
        String errorMsg = getString(R.string.label_message_validation_not_registered_before_);
        if (!data.isNull("msg")) {
            switch (data.getString("msg")) {
                case "user_is_social":
                    errorMsg = getString(R.string.label_message_validation_facebook_used_email);
                    break;

                default:
                    errorMsg = getString(R.string.label_message_validation_not_registered_before_);
                    break;
            }
        } else {
            switch (data.getString("message")) {
                case "user_is_social":
                    errorMsg = getString(R.string.label_message_validation_facebook_used_email);
                    break;

                default:
                    errorMsg = getString(R.string.label_message_validation_not_registered_before_);
                    break;
            }
        }

        JSONObject errorDetails = getErrorDetails();

        try {
            // ResponseMessage always comes from "message", even when "msg" chose the text shown; a
            // missing key just leaves it out.
            errorDetails.put("ResponseMessage", data.getString("message"));
        } catch (Exception e) {
        }

        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Forget_Password", "On_SSO_Forget_Password" + errorDetails);

        // Copied into a final local so the lambda can capture it.
        String finalErrorMsg = errorMsg;
        handler.post(() -> showErrorMessage(finalErrorMsg));
    }

    /**
     * Shows a server-chosen message and returns the Send button to its idle state.
     */
    private void showErrorMessage(final String finalErrorMsg) {
        mError.setText(finalErrorMsg);
        mError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.INVISIBLE);
        mSend.setText(getString(R.string.action_send));
        mSend.setEnabled(true);
    }

    /**
     * Runs inside the flatMap of verifyUser after the token arrives; each call forwards the
     * token's lt, authenticity token and service values.
     */
    private ObservableSource<JsonObject> getObservable(Token token) {
        if (mSelectedType == EMAIL) {
            String email = mEmail.getText().toString();

            // Text that passes Utils.isValidEmail goes to the email endpoint, and any other text,
            // e.g. "ali", is sent unchanged as a username.
            return Utils.isValidEmail(email) ?
                    ApiManger.getSSOApi().forgetPasswordByEmail(
                            token.getLt(),
                            token.getAuthenticity_token(),
                            token.getService(),
                            email
                    ) :
                    ApiManger.getSSOApi().forgetPasswordByUserName(
                            token.getLt(),
                            token.getAuthenticity_token(),
                            token.getService(),
                            email
                    );
        } else {
            return ApiManger.getSSOApi().forgetPasswordByPhone(
                    token.getLt(),
                    token.getAuthenticity_token(),
                    token.getService(),
                    getValidPhone());
        }
    }

    /**
     * Builds the phone number as the API expects it: e.g. input "0791234567" loses its leading
     * zero to "791234567", gets the selected country code prefixed, and then every '+' is removed.
     * Empty input throws at charAt(0), and the method then returns "".
     */
    private String getValidPhone() {
        String mobile = "";
        try {
            // Drop a leading zero and prefix the selected country code, without '+'
            if (mPhoneNumber.getText().toString().charAt(0) == '0') {
                mobile = mPhoneNumber.getText().toString().substring(1);
            } else {
                mobile = mPhoneNumber.getText().toString();
            }
            // Spaces are removed only from the typed part, before the country code is joined on.
            mobile = mSelectedCountryCode.getCountryCode() + mobile.replace(" ", "");
            mobile = mobile.replace("+", "");
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
        return mobile;
    }

    /**
     * Shows exactly one of the email field or the phone area, to match the chosen type.
     */
    private void handleTypeChange() {
        if (mSelectedType == EMAIL) {
            phoneArea.setVisibility(View.GONE);
            mEmail.setVisibility(View.VISIBLE);
        } else {
            mEmail.setVisibility(View.GONE);
            phoneArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entries are added email first, so position 0 matches EMAIL; the Arabic list is shown only
     * when the current language is Arabic.
     */
    private void setLoginTypes() {

        enText.add("Recover using Email");
        arText.add("استرجاع بأستخدام الإيميل");
        enText.add("Recover using phone");
        arText.add("استرجاع بأستخدام رقم الهاتف");

        ArrayList<String> text = null;
        if (Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG)) {
            text = arText;
        } else {
            text = enText;
        }
        mTypeSpinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<String> spinner_adapter = new LoginTypeAdapter(this, R.layout.spinner_row, text, null);
        spinner_adapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        mTypeSpinner.setAdapter(spinner_adapter);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mSelectedType = i;
                handleTypeChange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting EMAIL lets the listener set mSelectedType and show the email field, so the
        // screen opens in email mode.
        mTypeSpinner.setSelection(EMAIL);
    }

    /**
     * The validator rejects only empty text; whether the text is an email or a username is decided
     * later in getObservable.
     */
    private void setEmailViews() {
        mEmail = findViewById(R.id.email);
        mEmail.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        mEmail.addValidator(new METValidator(getString(R.string.label_message_validation_email_or_phone_number_or_username_required)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                if (text == null || text.length() == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        });

    }

    /**
     * Loads the country list from the current database and preselects the entry that
     * Utils.getSelectedCountryCode finds for the current country key, keeping mSelectedCountryCode
     * and its index in step with the spinner.
     */
    private void setPhoneViews() {
        phoneArea = findViewById(R.id.phoneArea);
        mPhoneNumber = (MaterialEditText) findViewById(R.id.phoneNumber);
        mCountryCodeSpinner = (Spinner) findViewById(R.id.country_code_spinner);

        mCountryCode = new LocationDbAction(this).getAllCountryPhoneDetails(Utils.getCurrentDataBaseName(this));
        ArrayAdapter<CountryCode> spinner_adapter = new CountryCodeSpinnerAdapter(this, R.layout.spinner_row, mCountryCode, null);
        spinner_adapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        mCountryCodeSpinner.setAdapter(spinner_adapter);

        mSelectedCountryCodeIndex = Utils.getSelectedCountryCode(Utils.getCountryKey(), mCountryCode);
        mSelectedCountryCode = mCountryCode.get(mSelectedCountryCodeIndex);
        mCountryCodeSpinner.setSelection(mSelectedCountryCodeIndex);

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
        mCountryCodeSpinner.setOnTouchListener(this);
        // The spinner's layout direction is set against the language: RTL for non-Arabic, LTR for
        // Arabic.
        if (!Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG)) {
            mCountryCodeSpinner.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            mCountryCodeSpinner.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        mPhoneNumber.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        // A number passes only if it matches the digit pattern, doesn't start with "00", and
        // libphonenumber accepts it for the selected country.
        mPhoneNumber.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_phone_number)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                boolean returnValue = false;
                if (text != null && text.toString().trim().length() != 0) {

                    // Needs 7 to 15 digits with at most one space between digits and none at
                    // either end: e.g. "079 123 4567" (10 digits) matches, while "079  1234567"
                    // with a double space does not.
                    Pattern digitPattern = Pattern.compile("^(?:[0-9] ?){6,14}[0-9]$");
                    Matcher matcher = digitPattern.matcher(text.toString());
                    if (matcher.matches()) {
                        // Numbers starting with "00" are rejected
                        if (text.length() > 2) {
                            if (text.charAt(0) == '0' & text.charAt(1) == '0') {
                                return returnValue;
                            }
                        }
                        try {


                            // The text is reread from the field and any '+' removed; one leading
                            // zero is dropped, as in getValidPhone, so both build the same number.
                            String mobile = mPhoneNumber.getText().toString().replace("+", "");

                            if (mobile.charAt(0) == '0') {
                                mobile = mobile.substring(1);
                            }
                            // The country code is prefixed and the selected ISO is given as the
                            // region; a parse failure is caught below and counts as invalid.
                            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(mSelectedCountryCode.getCountryCode() + mobile, mSelectedCountryCode.getCountryISO());
                            returnValue = phoneUtil.isValidNumber(numberProto);
                        } catch (NumberParseException e) {
                            returnValue = false;
                        }
                    } else {
                        returnValue = false;
                    }
                } else {
                    returnValue = false;
                }
                return returnValue;
            }
        });

        phoneUtil = PhoneNumberUtil.getInstance();
    }

    /**
     * Takes the toolbar's first child as the title view and wires Send; mSend must be set here
     * before any error or loading code touches it.
     */
    private void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            mTitle = (TextView) mToolbar.getChildAt(0);
            mTitle.setText(R.string.title_activity_forget_password);
        }
        mSend = (TextView) findViewById(R.id.sendButton);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSend();
            }
        });
    }

    /**
     * Validates only the field of the current type and logs a Firebase event when it fails; only a
     * valid field leads to the network request.
     */
    private void validateAndSend() {
        boolean valid;
        if (mSelectedType == EMAIL) {
            valid = mEmail.validate();

            if (!valid) {
                try {
                    JSONObject eventParams = new JSONObject();
                    eventParams.put("Error", "Empty Email");
                    eventParams.put("Login Email", "No Username");

                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_login_error", eventParams);
                } catch (JSONException e1) {

                }
            }

        } else {
            valid = mPhoneNumber.validate();

            if (!valid) {
                try {
                    JSONObject eventParams = new JSONObject();
                    eventParams.put("Error", "Empty Phone");
                    eventParams.put("Login Phone", "No Username");

                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_login_error", eventParams);
                } catch (JSONException e1) {

                }
            }
        }

        if (valid) {
            verifyUser();
        }
    }

    /**
     * Shows the loading state and disables Send so that only one request runs at a time, then
     * chains the token fetch into the chosen forget-password call.
     */
    private void verifyUser() {

        mError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mSend.setText(getString(R.string.label_message_sending));
        mSend.setEnabled(false);

        mError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);

        ForgetPasswordActivity activity = this;
        // observeOn before flatMap makes getObservable run on the main thread, where it reads the
        // input views. A null token is filtered out, so the chain then completes without onNext
        // and onComplete just resets the button.
        ApiManger.getSSOApi().getToken(Utils.getCurrentLanguageAsString(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Token>() {
            @Override
            public boolean test(Token token) throws Exception {
                return token != null;
            }
        }).flatMap(new Function<Token, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(Token token) throws Exception {
                return activity.getObservable(token);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(jsonObject.toString());

                    // A "status" of 200 means success and any other value goes to
                    // onStatusFinishError; a missing or non-integer status throws JSONException
                    // and reports a parser error.
                    if (jObj.getInt("status") == 200) {
                        onVerifyFinish();
                    } else {
                        onStatusFinishError(jObj);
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
                // Runs after onNext, so the button is also reset after a success or a status
                // error, besides any reset those paths post.
                mLoading.setVisibility(View.INVISIBLE);
                mSend.setText(getString(R.string.action_send));
                mSend.setEnabled(true);
            }
        });
    }

    /**
     * The login sent on is the email text, or the normalized number from getValidPhone; after the
     * toast and two analytics events it opens SmsVerificationActivity with that login and the
     * email flag.
     */
    public void onVerifyFinish() {
        String login;
        boolean isEmail;
        if (mSelectedType == EMAIL) {
            login = mEmail.getText().toString();
            isEmail = true;
            Toast.makeText(this, getString(R.string.label_message_mail_sent_to_your_email_please_check), Toast.LENGTH_LONG).show();
            FirebaseEventManager.Companion.getInstance(this).forgotPasswordEvent(generateForgotPasswordEventModel(login));
            try {
                CleverTabEventManager.newInstance(this).forgotPasswordEvent(generateForgotPasswordEventModel(login));
            } catch (JSONException e) {
                Timber.e(e);
            }
        } else {
            login = getValidPhone();
            isEmail = false;
            Toast.makeText(this, getString(R.string.label_message_mail_sent_to_your_phone_please_check), Toast.LENGTH_LONG).show();
            FirebaseEventManager.Companion.getInstance(this).forgotPasswordEvent(generateForgotPasswordEventModel(login));
            try {
                CleverTabEventManager.newInstance(this).forgotPasswordEvent(generateForgotPasswordEventModel(login));
            } catch (JSONException e) {
                Timber.e(e);
            }
        }
        SmsVerificationActivity.startActivityForResult(this, login, isEmail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted: RESULT_OK from the child passes RESULT_OK back to this
        // screen's caller and closes it, while other results leave the user here.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Order matters: mError and mLoading come first for the error handlers, and the phone and
     * email views must exist before setLoginTypes, whose listener calls handleTypeChange on both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        mError = findViewById(R.id.errorText);
        mLoading = findViewById(R.id.progressBarCircularIndeterminate);

        mError.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        setupToolbar();
        setPhoneViews();
        setEmailViews();
        setLoginTypes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }

    /**
     * The screen view is reported to each tracker on every resume, not just the first time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Forget Password Screen");
        AppsFlyerLib.onActivityResume(this);
        FirebaseEventManager.Companion.getInstance(this).screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Hides the keyboard using the focused view's window token, or null when there is none;
     * returning false lets the spinner still handle the touch and open.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Utils.hideSoftKeyboard(this, (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) ? getCurrentFocus().getWindowToken() : null);
        return false;
    }
}

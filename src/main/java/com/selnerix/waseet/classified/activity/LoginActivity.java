/*
 * Runs the sign-in screen. The user picks email or phone sign-in and enters an identifier and
 * password; the screen checks them locally, asks the SSO API for a login token, then posts the
 * credentials with it. A successful response goes through a blocked-user check. onLoginFinish then
 * sends the user to phone verification or phone entry, or to onLoginEvent, which saves the
 * profile, downloads favourites into the local database and finishes with RESULT_OK. Facebook
 * sign-in and the results of the follow-up screens rejoin this path through onActivityResult. The
 * spinner listeners set mSelectedType and mSelectedCountryCode, which the validators and register
 * read; failure paths log the error, some also showing a message, and re-enable the controls.
 */
package com.selnerix.waseet.classified.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.Events.LoginEvent;
import com.selnerix.waseet.classified.adapter.CountryCodeSpinnerAdapter;
import com.selnerix.waseet.classified.adapter.LoginTypeAdapter;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.database.dbAction.AdFavoriteDbAction;
import com.selnerix.waseet.classified.database.dbAction.LocationDbAction;
import com.selnerix.waseet.classified.database.dbModel.CountryCode;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.UserData;
import com.selnerix.waseet.classified.newApiManger.ApiManger;
import com.selnerix.waseet.classified.newApiManger.responses.Token;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import network.Api;
import network.responses.FavouritesIds;
import network.responses.GenericResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

import tracking.AdjustEventManager;
import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;
import tracking.models.UserLoginEventModel;

import utils.ConnectivityReceiver;

/**
 * Implements View.OnClickListener for the login, register, Facebook and forgot-password views, and
 * View.OnTouchListener so that touching the country-code spinner hides the keyboard. The input
 * handlers read views that onCreate binds, so they depend on onCreate having finished its setup.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
        ActivityStackCallbacks, View.OnTouchListener {

    public static final int LOGIN_CODE = 11;
    public static final int REFRESH_ACCOUNT = 12;
    private static final String TAG = "LoginActivity";
    /**
     * Pattern the second password validator applies: one or more characters, each an ASCII letter
     * or digit, a character in the Arabic block U+0600 to U+06FF, whitespace, or one of the listed
     * punctuation marks. For example "pass@word1" matches, while "pa<ss" fails on the angle
     * bracket.
     */
    private static final String LOGIN_PASSWORD_ALLOWED_REGEX = "^[a-zA-Z0-9\\u0600-\\u06ff\\s\\-\\_\\.\\@\\#\\$\\%\\^\\&\\+\\=\\(\\)\\*\\\"\\'\\:\\;\\!\\?]+$";

    /**
     * PHONE and EMAIL equal the positions of the two entries in the login-type spinner. The
     * spinner listener stores the chosen position in mSelectedType, so it is compared with these
     * values directly.
     */
    private static int PHONE = 1;
    private static int EMAIL = 0;
    private ConnectivityReceiver mNetworkReceiver;
    private TextView mLoginButton;

    CallbackManager callbackManager;
    private MaterialEditText mEmail, mPassword, mPhoneNumber;
    private ProgressBarCircularIndeterminate mLoading;
    private TextView mError;
    private TextView mForgetPassword, mRegisterButton;
    private Spinner mCountryCodeSpinner, mTypeSpinner;
    private PhoneNumberUtil phoneUtil;
    private List<CountryCode> mCountryCode;
    private CountryCode mSelectedCountryCode;
    /**
     * mSelectedType starts at 0, which is EMAIL, and changes only when the type spinner's listener
     * reports a selection.
     */
    private int mSelectedCountryCodeIndex, mSelectedType;
    private View phoneArea;
    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper;
     * onLoginStatusFinishError posts the error UI through it.
     */
    Handler handler = new Handler();
    /**
     * Replaced in onCreate by the starting Intent's "email" extra, which is null when that extra
     * is absent. It is then passed on to the registration screen.
     */
    String mail = "";
    /**
     * Labels for the two login types in each language. setLoginTypes appends to these lists, so
     * they hold two entries only because it runs once per activity.
     */
    private ArrayList<String> enText = new ArrayList<>();
    private ArrayList<String> arText = new ArrayList<>();
    /**
     * Holds the favourites-download subscription started in getAndSaveFavouritesIntoDB.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * A Facebook login asks Facebook for the user's id, name and email, then signs in to the SSO
     * service through FacebookNoEmailActivity, which asks for the email when Facebook gave none.
     * Its result comes back with the user data like the other sign-in screens.
     */
    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // user is null when the Graph request failed, so name and email are then passed as
            // null rather than ending the flow. optString returns an empty string when a field
            // such as email was not granted.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (user, response) -> {
                Intent intent = new Intent(LoginActivity.this, FacebookNoEmailActivity.class);
                intent.putExtra("id", loginResult.getAccessToken().getUserId());
                intent.putExtra("name", user == null ? null : user.optString("name"));
                intent.putExtra("email", user == null ? null : user.optString("email"));
                startActivityForResult(intent, FacebookNoEmailActivity.NO_EMAIL_CODE);
                // The controls that the Facebook click disabled are re-enabled once the follow-up
                // screen is started; its result comes back through onActivityResult.
                enableDisableControls(true);
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            enableDisableControls(true);
        }

        @Override
        public void onError(FacebookException error) {
            Timber.e(error);
            // Treated as a server error: apiRequestError shows the general message and re-enables
            // the controls that the Facebook click disabled.
            apiRequestError(new ApiError(APIHelper.ERROR_SERVER, null));
        }
    };

    /**
     * Runs on the io scheduler with the per-country lists of favourite ids; a null response stores
     * nothing. Each country's list is written under its two-letter key, and saveFavourites skips
     * null or empty lists.
     */
    private void saveFavouriteIds(FavouritesIds response) throws Exception {

        if (response != null) {

            saveFavourites(response.getKw(), "kw");
            saveFavourites(response.getAe(), "ae");
            saveFavourites(response.getBh(), "bh");
            saveFavourites(response.getEg(), "eg");
            saveFavourites(response.getIq(), "iq");
            saveFavourites(response.getLb(), "lb");
            saveFavourites(response.getOm(), "om");
            saveFavourites(response.getPs(), "ps");
            saveFavourites(response.getQa(), "qa");
            saveFavourites(response.getSa(), "sa");
            saveFavourites(response.getSy(), "sy");
            saveFavourites(response.getYe(), "ye");

        }
    }

    /**
     * Show the login error message to the user
     */
    private void showLoginError() {
        try {

            // The report names the typed username, or "No Username" when the email field is empty.
            // A JSON failure only skips the report, so the error still reaches the screen.
            FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_login_error",
                    (new JSONObject()).put("Error", "Incorrect Username or Password")
                            .put("Login Username", mEmail.getText().toString().isEmpty()
                                    ? "No Username" : mEmail.getText().toString()));
        } catch (JSONException e) {

        }

        mError.setText(getString(R.string.label_message_validation_wrong_username_password));
        mError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mLoginButton.setText(getString(R.string.action_login));
        this.enableDisableControls(true);
    }

    /**
     * Turns a failure from the token or login request into a UI outcome. Connectivity is checked
     * first, so any error while offline becomes the no-connection dialog whatever its type. An
     * HttpException's error body is parsed as JSON and handled like a rejected login. If the body
     * can't be read or isn't JSON, the HTTP code is reported as a server error instead: a 502 with
     * an HTML page, for example, becomes ERROR_SERVER with "502".
     */
    private void checkError(Throwable e) {

        if (!Utils.isConnected()) {
            apiRequestError(new ApiError(APIHelper.ERROR_NO_CONNECTION, null));
            return;
        }
        if (e instanceof HttpException) {
            try {
                String errorMessage = null;
                errorMessage = ((HttpException) e).response().errorBody().string();
                onLoginStatusFinishError(new JSONObject(errorMessage));
            } catch (Exception ex) {
                apiRequestError(new ApiError(APIHelper.ERROR_SERVER,
                        String.valueOf(((HttpException) e).code())));
            }
        } else if (e instanceof IllegalStateException) {
            // An IllegalStateException only logs the error and re-enables input; no message is
            // shown.
            onJSONError();
        } else if (e instanceof JSONException) {
            // The remaining branches log to Crashlytics first, then map JSON failures to
            // ERROR_PARSE, IOExceptions to ERROR_TIMEOUT and anything else to ERROR_SERVER.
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
     * when user Sign in the app with his user name and password
     *
     * @param textView the edited view
     * @param id       the IME action id
     * @param keyEvent the key event, if any
     * @return true if the action was handled
     */
    private boolean handleEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Runs on the password field's IME action. Either the Enter key or the Done action counts,
        // and the method then returns true, so the action is consumed even when validation fails.
        if (((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE)) {

            Utils.hideSoftKeyboard(LoginActivity.this, getCurrentFocus().getWindowToken());

            boolean emailValid = false, passwordValid = false;
            // Only the field for the current login type is validated. The hidden field is ignored,
            // since removeFields cleared it on the last type switch.
            emailValid = (mSelectedType == EMAIL) ? mEmail.validate() : mPhoneNumber.validate();

            passwordValid = mPassword.validate();

            if ((emailValid && passwordValid)) {
                mError.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mLoginButton.setText(getString(R.string.label_message_signing_in));
                mLoginButton.setEnabled(false);
                String email = mEmail.getText().toString();
                // Strips an international prefix, so "00965..." and "+965..." both become
                // "965...".
                if (mEmail.getText().toString().startsWith("00")) {
                    email = mEmail.getText().toString().substring(2);
                } else if (mEmail.getText().toString().startsWith("+")) {
                    email = mEmail.getText().toString().substring(1);
                }
                email = email.trim();

                // Submit form
                validateAndRegister();
                // Disables input after the request has started. The request's callbacks run later
                // on the main thread and enable it again.
                enableDisableControls(false);
            }
            return true;
        }

        return false;
    }

    /**
     * generate Screen View Event Model
     *
     * @return ScreenViewEventModel
     */
    private ScreenViewEventModel generateScreenViewModel() {

        ScreenViewEventModel screenViewModel = new ScreenViewEventModel();
        screenViewModel.setScreenName("Login");
        return screenViewModel;
    }

    /**
     * generate User Login Event Model
     *
     * @param profile UserData
     * @return UserLoginEventModel
     */
    private UserLoginEventModel generateUserLoginEventModel(UserData profile) {

        // Only spinner position 1 or 2 yields "Mobile". With the two types that setLoginTypes
        // installs, phone sign-in (1) reports "Mobile" and email sign-in (0) reports a null type.
        int selectedLoginTypePosition = this.mTypeSpinner.getSelectedItemPosition();
        String loginType = null;
        if ((selectedLoginTypePosition == 1) || (selectedLoginTypePosition == 2)) {
            loginType = "Mobile";
        }

        return new UserLoginEventModel(profile.getId(), loginType, Utils.getCountryNameEN());
    }

    /**
     * Get all favourite ids from the server and save them in the db per country.
     */
    private void getAndSaveFavouritesIntoDB() {
        // Called from onLoginEvent right after the profile is saved; the request is keyed by
        // Utils.getUserName(). observeOn(io) moves saveFavouriteIds and its database writes off
        // the main thread, and errors are only logged at info level.
        compositeDisposable.add(
                Api.INSTANCE.create("6")
                        .getFavoriteIds(Utils.getUserName())
                        .observeOn(Schedulers.io())
                        .subscribe(this::saveFavouriteIds, Timber::i)
        );
    }

    /**
     * Builds the country and city context attached to each analytics error event. If a lookup
     * throws, the object is returned with whatever was added before it.
     */
    private JSONObject getErrorDetails() {
        JSONObject errorDetails = new JSONObject();
        try {
            errorDetails.put("CountryISO", Utils.getCountryKey());
            errorDetails.put("CityName", Utils.getCityKey());
        } catch (Exception ex) {

        }
        return errorDetails;
    }

    /**
     * Builds the phone identifier sent as the login name: drop one leading 0, remove spaces,
     * prefix the selected country code, then drop any "+". For example, code "+971" with input
     * "050 123 4567" gives "971501234567". The first character is read without a length check, so
     * the phone validator must have passed first.
     */
    private String getValidPhone() {

        String phone = mPhoneNumber.getText().toString();
        if (phone.charAt(0) == '0') {
            phone = phone.substring(1);
        }
        phone = phone.replace(" ", "");

        return (mSelectedCountryCode.getCountryCode() + phone).replace("+", "");
    }

    /**
     * Shows the email field for EMAIL and the phone area for any other type, hiding the other one.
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
     * Login reactive way
     */
    private void register() {

        // Disables all inputs and shows progress before the request. Each outcome of onNext and
        // onError below leads back to enableDisableControls(true).
        this.enableDisableControls(false);

        mError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mLoginButton.setText(getString(R.string.label_message_signing_in));
        mLoginButton.setEnabled(false);

        // The identifier depends on mSelectedType: the raw email text for EMAIL, otherwise the
        // normalized number from getValidPhone.
        String phone = (mSelectedType == EMAIL) ? mEmail.getText().toString() : getValidPhone();
        String password = mPassword.getText().toString();

        try {
            FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_login",
                    (new JSONObject()).put("Type", "ExampleSSO"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Two chained SSO calls. getToken fetches a fresh login ticket in the current language on
        // the io scheduler, then flatMap posts lt, authenticity_token and service from that token
        // together with the credentials. Results arrive on the main thread, so the Observer may
        // update views.
        ApiManger.getSSOApi()
                .getToken(Utils.getCurrentLanguageAsString(this))
                .subscribeOn(Schedulers.io())
                .filter(Objects::nonNull)
                .flatMap((Function<Token,
                        ObservableSource<JsonObject>>) token -> ApiManger.getSSOApi()
                        .login(token.getLt(), token.getAuthenticity_token(), token.getService(), phone, password))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {

                    @Override
                    public void onError(Throwable e) {
                        checkError(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            // The SSO body carries its own status field. A status of 200 goes on
                            // to the blocked-user check, any other value is treated as wrong
                            // credentials, and a body without a numeric status goes to
                            // onParserError.
                            JSONObject response = new JSONObject(jsonObject.toString());
                            int status = response.getInt("status");
                            if (status == 200) {
                                checkIfUserBlockedBeforeSaveHisData(response);
                            } else {
                                onLoginStatusFinishError(response);
                            }
                        } catch (JSONException e) {
                            onParserError();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void removeFields() {
        mPhoneNumber.setText("");
        mEmail.setText("");
        mPassword.setText("");
    }

    /**
     * Adds each id as a favourite under countryCode. A null or empty list writes nothing and
     * creates no db action.
     */
    private void saveFavourites(List<String> List, String countryCode) {
        if (List != null) {
            if (!List.isEmpty()) {
                AdFavoriteDbAction adFavoriteDbAction = new AdFavoriteDbAction(LoginActivity.this);
                for (int i = 0; i < List.size(); i++) {
                    adFavoriteDbAction.addFavorite(countryCode, List.get(i));
                }
            }
        }
    }

    /**
     * set email views
     */
    private void setEmailViews() {
        mEmail = (MaterialEditText) findViewById(R.id.email);
        // Arabic text runs right to left; any other language runs left to right. The password and
        // phone fields follow the same rule.
        mEmail.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        // Add a non-empty validator
        mEmail.addValidator(new METValidator(getString(R.string.label_message_validation_email_or_phone_number_or_username_required)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                // Only emptiness is checked, so any non-empty text is sent to the server as the
                // login name.
                return text != null && text.length() != 0;
            }
        });
    }

    /**
     * set types
     */
    private void setLoginTypes() {
        // In both lists index 0 is email and index 1 is phone, matching EMAIL and PHONE.
        enText.add("Login using Email");
        enText.add("Login using phone");

        arText.add("تسجيل دخول بأستخدام الإيميل");
        arText.add("تسجيل دخول بأستخدام رقم الهاتف");
        ArrayList<String> countryArray = null;
        // countryArray holds the login-type labels for the current language.
        if (Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG)) countryArray = arText;
        else countryArray = enText;

        mTypeSpinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter dataAdapter = new LoginTypeAdapter(LoginActivity.this, R.layout.spinner_row, countryArray, null);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        mTypeSpinner.setAdapter(dataAdapter);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position as the login type. Switching types clears all three input
                // fields, so no text from the hidden field is kept.
                mSelectedType = position;
                handleTypeChange();
                removeFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Phone sign-in is preselected; mSelectedType changes only when the listener reports the
        // selection.
        mTypeSpinner.setSelection(PHONE);
    }

    /**
     * set Password
     */
    private void setPassword() {
        mPassword = (MaterialEditText) findViewById(R.id.password);
        mPassword.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        // Add a non-empty validator
        mPassword.addValidator(new METValidator(getString(R.string.label_message_validation_password_required)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return text != null && text.length() != 0;
            }
        });
        // An empty password fails both validators. A non-empty one passes only if every character
        // is allowed by LOGIN_PASSWORD_ALLOWED_REGEX, so a password containing "<" or "/" is
        // rejected before any request.
        mPassword.addValidator(new METValidator(getString(R.string.label_message_validation_password_no_special_character)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                if ((text != null && text.length() != 0) && text.toString().matches(LOGIN_PASSWORD_ALLOWED_REGEX))
                    return true;
                return false;
            }
        });
        // Add action done listener

        mPassword.setOnEditorActionListener((textView, id, keyEvent) -> handleEditorAction(textView, id, keyEvent));
        // Edit text gravity based on current locale
        switch (Utils.getCurrentLanguage(LoginActivity.this)) {
            // Gravity is set only for Arabic and English; any other language keeps the layout's
            // gravity.
            case ARABIC_LANG:
                mPassword.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case ENGLISH_LANG:
                mPassword.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
        }

        // Forget password text view
        mForgetPassword = (TextView) findViewById(R.id.forgetPassword);

        // The click goes through onClick, which opens the forgot-password screen for a result.
        mForgetPassword.setOnClickListener(this);
    }

    /**
     * set phone number views
     */
    private void setPhoneViews() {
        /*View phone view*/
        phoneArea = findViewById(R.id.phoneArea);
        mPhoneNumber = (MaterialEditText) findViewById(R.id.phoneNumber);
        mCountryCodeSpinner = (Spinner) findViewById(R.id.country_code_spinner);

        LocationDbAction locationAction = new LocationDbAction(LoginActivity.this);
        // The country phone list comes from the database named by Utils.getCurrentDataBaseName.
        // Its order defines the spinner positions that the listener below maps back into
        // mCountryCode.
        mCountryCode = locationAction.getAllCountryPhoneDetails(Utils.getCurrentDataBaseName(LoginActivity.this));

        ArrayAdapter dataAdapter = new CountryCodeSpinnerAdapter(LoginActivity.this, R.layout.spinner_row, mCountryCode, null);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        mCountryCodeSpinner.setAdapter(dataAdapter);
        // Preselects the entry for the current country key and keeps mSelectedCountryCode in step,
        // so getValidPhone and the phone validator have a code before the user touches the
        // spinner.
        mSelectedCountryCodeIndex = Utils.getSelectedCountryCode(Utils.getCountryKey(), mCountryCode);
        mSelectedCountryCode = mCountryCode.get(mSelectedCountryCodeIndex);
        mCountryCodeSpinner.setSelection(mSelectedCountryCodeIndex);
        Utils.resetUsedNamesAndEmails();
        mCountryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedCountryCode = mCountryCode.get(position);
                mSelectedCountryCodeIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mCountryCodeSpinner.setOnTouchListener(this);
        // The spinner's layout direction is the opposite of the language's: left to right for
        // Arabic, right to left otherwise.
        mCountryCodeSpinner.setLayoutDirection(Utils.getCurrentLanguage(LoginActivity.this).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        mPhoneNumber.setTextDirection(Utils.getCurrentLanguage(LoginActivity.this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        // Add a phone number validator
        mPhoneNumber.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_phone_number)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                boolean value = false;
                if (text != null) {
                    String number = text.toString().trim();
                    int size = number.length();
                }
                // Accepts 7 to 15 digits, where each digit may be followed by one space, with no
                // leading or trailing space. For example "50 123 4567" passes, while "12345" and
                // "50  123 4567" fail.
                final String NUMBER_PATTERN = "^(?:[0-9] ?){6,14}[0-9]$";
                value = text.toString().matches(NUMBER_PATTERN);
                if (!value) {

                } else {
                    // A number starting with "00" is rejected before any parsing. The length check
                    // always holds here, because the pattern needs at least seven digits.
                    if (text.length() > 2) {
                        boolean checkStartWithZeroZero = text.charAt(0) == '0' & text.charAt(1) == '0';
                        if (checkStartWithZeroZero) {
                            value = false;
                            return value;
                        }
                    }
                    try {

                        // The number is read again from the field, with "+" removed and one
                        // leading 0 dropped, then joined to the selected country code and parsed
                        // for the selected ISO region. libphonenumber's isValidNumber then decides
                        // the result.
                        String number = mPhoneNumber.getText().toString().replace("+", "");
                        if (number.charAt(0) == '0') {
                            number = number.substring(1, number.length());
                        }
                        Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(mSelectedCountryCode.getCountryCode() + number, mSelectedCountryCode.getCountryISO());
                        value = phoneUtil.isValidNumber(phoneNumber);
                    } catch (NumberParseException e) {
                        // A parse failure is printed and leaves value true from the pattern match.
                        System.err.println("NumberParseException was thrown: " + e.toString());
                    }

                }
                return value;
            }
        });
        // phoneUtil is assigned after the validator is added. The validator reads it only when
        // validate() is called later.
        phoneUtil = PhoneNumberUtil.getInstance();
    }

    /**
     * setup application toolbar
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (toolbar != null) {
            TextView title;
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // The title is taken as the toolbar's first child; the layout must place a TextView
            // there or the cast fails.
            title = (TextView) toolbar.getChildAt(0);
            title.setText(R.string.title_activity_login);
        }
    }

    /**
     * This method is called to validate all the fields of the Login Activity
     */
    private void validateAndRegister() {
        // Validates the field for the current login type and the password, sending an analytics
        // error event for each check that fails. Both checks always run, so both error messages
        // can show at once; register starts only when both pass.
        boolean emailValid = false, passwordValid = false;
        if (mSelectedType == EMAIL) {
            emailValid = mEmail.validate();
            if (!emailValid) {
                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_login_error",
                            (new JSONObject()).put("Error", "Empty Email")
                                    .put("Login Email", "No Username"));
                } catch (JSONException e) {

                }
            }
        } else {
            emailValid = mPhoneNumber.validate();
            if (!emailValid) {
                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_login_error",
                            (new JSONObject()).put("Error", "Empty Phone")
                                    .put("Login Phone", "No Username"));
                } catch (JSONException e) {

                }
            }
        }

        passwordValid = mPassword.validate();

        if (!passwordValid) {
            try {
                FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_login_error",
                        (new JSONObject()).put("Error", "Empty Password")
                                .put("Login Username", mEmail.getText().toString().isEmpty() ? "No Username" : mEmail.getText().toString()));
            } catch (JSONException e) {

            }
        }
        if ((emailValid && passwordValid)) {
            register();
        }
    }

    /**
     * Handles a request failure by its type. The network status code is added to errorDetails
     * inside a try. A null apiError throws there, the exception is swallowed, and the null case
     * still reaches the general-message branch.
     */
    public void apiRequestError(ApiError apiError) {
        JSONObject errorDetails = getErrorDetails();
        try {
            errorDetails.put("NetworkStatusCode", (apiError.getNetworkStatusCode()));
        } catch (Exception e) {

        }

        if ((apiError != null) && ((apiError.getErrorType() == APIHelper.ERROR_NO_CONNECTION) || apiError.getErrorType() == APIHelper.ERROR_TIMEOUT)) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_No Internet", "Error_Login", "Api_Request_Error" + errorDetails);
            // No connection and timeouts show the no-internet dialog instead of the inline error.
            // Its button dismisses the dialog only once a connection is back; otherwise the dialog
            // stays open.
            Utils.showAlertDialogWhenInternetNotAvailable(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isConnected()) {
                        Utils.noInterntDialog.setCancelable(true);
                        Utils.noInterntDialog.setCanceledOnTouchOutside(true);
                        Utils.noInterntDialog.dismiss();

                    }
                }
            });

        } else {
            if (apiError != null) {
                if ((apiError.getErrorType() == APIHelper.ERROR_SERVER)) {
                    GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Server Issues", "Error_Login", "Api_Request_Error" + errorDetails);
                }
            }
            mError.setText(getString(R.string.label_message_error_general_try_again));
            mError.setVisibility(View.VISIBLE);
        }
        // Runs for each error type, restoring the idle button label and re-enabling input.
        mLoading.setVisibility(View.GONE);
        mLoginButton.setText(getString(R.string.action_login));
        this.enableDisableControls(true);
    }

    /**
     * check if the logged user blocked before or not.
     *
     * @param response the login response
     */
    public void checkIfUserBlockedBeforeSaveHisData(JSONObject response) {
        // A 200 SSO response is turned into UserData, and the user's id is checked before anything
        // is saved. Status "200" continues to onLoginFinish and "413" shows the blocked-user
        // dialog. Any other status, or a network error, returns the screen to idle with no
        // message.
        UserData userData = Utils.getUserData(response);
        Api.INSTANCE.create("9")
                .checkIfUserBlocked(userData.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GenericResponse result) {
                        if (result.getStatus().equals("200")) {
                            onLoginFinish(userData);
                        } else {
                            if (result.getStatus().equals("413")) {
                                Utils.showAlertDialogForBlockedUser(LoginActivity.this, false);
                            }
                            mLoading.setVisibility(View.GONE);
                            mLoginButton.setText(getString(R.string.action_login));
                            enableDisableControls(true);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        Timber.e(e);
                        mLoading.setVisibility(View.GONE);
                        mLoginButton.setText(getString(R.string.action_login));
                        enableDisableControls(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Toggles each input and button together. register and the Facebook click disable them, and
     * the result and error handlers enable them again.
     */
    public void enableDisableControls(boolean enable) {
        mLoginButton.setEnabled(enable);
        mPhoneNumber.setEnabled(enable);
        mCountryCodeSpinner.setEnabled(enable);
        mTypeSpinner.setEnabled(enable);
        mForgetPassword.setEnabled(enable);
        mRegisterButton.setEnabled(enable);
        mEmail.setEnabled(enable);
        mPassword.setEnabled(enable);
    }

    /**
     * Results from the screens this activity starts arrive here. A successful forgot-password
     * result only shows a toast. Any other RESULT_OK is expected to carry UserData under
     * "user_data" and completes sign-in through onLoginEvent; other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Facebook login result goes to the callback registered with the login manager.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) return;
        if (requestCode == ForgetPasswordActivity.FORGET_PASSWORD_CODE && resultCode == RESULT_OK) {

            Toast.makeText(getApplicationContext(), getString(R.string.forget_password_login), Toast.LENGTH_LONG).show();
        } else {
            if (resultCode == RESULT_OK) {
                UserData userData = data.getParcelableExtra("user_data");

                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setUserData(userData);

                onLoginEvent(loginEvent);
            }
        }
    }

    /**
     * Hides the keyboard first; a failure there is only logged, so the click still goes ahead.
     */
    @Override
    public void onClick(View view) {

        try {
            Utils.hideKeyboard(this);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        // Dispatches on the id of the clicked view; onCreate and setPassword attach this listener
        // to the four views handled below.
        switch (view.getId()) {
            case R.id.forgetPassword:
                ForgetPasswordActivity.startActivityForResult(this);
                break;
            case R.id.registerNow:
                FirebaseWrapper.getInstance().reportEventWithKeyAndValue("new_user_form_clicked", null);
                // Passes the email from the starting Intent on to registration.
                RegistrationActivity.startActivityForResult(this, mail);
                break;
            case R.id.facebookButton:
                mError.setVisibility(View.GONE);
                // The callback is registered on each Facebook click, then a read-permission login
                // for the public profile and email starts. Controls stay disabled until
                // facebookCallback handles the outcome.
                LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));

                try {
                    FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_login",
                            (new JSONObject()).put("Type", "Facebook"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.enableDisableControls(false);
                break;
            case R.id.loginButton:
                validateAndRegister();
                break;
        }
    }

    /**
     * Setup order matters. callbackManager must exist before any Facebook result arrives, and
     * setLoginTypes runs last because its listener uses the password, phone and email views bound
     * by the three calls before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        callbackManager = CallbackManager.Factory.create();

        //init receiver
        mNetworkReceiver = new ConnectivityReceiver();
        // The receiver's dialog button dismisses the no-internet dialog only when a connection is
        // available.
        mNetworkReceiver.setReceiverClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isConnected()) {
                    Utils.noInterntDialog.setCancelable(true);
                    Utils.noInterntDialog.setCanceledOnTouchOutside(true);
                    Utils.noInterntDialog.dismiss();

                }
            }
        });

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity.
        Utils.registerNetworkBroadcastForNougat(this, mNetworkReceiver);//register receive
        // Screen view events
        FirebaseEventManager.Companion.getInstance(this).
                screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(this).
                    screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }

        setupToolbar();

        mail = getIntent().getStringExtra("email");

        mError = (TextView) findViewById(R.id.errorText);

        mLoading = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate);

        mRegisterButton = (TextView) findViewById(R.id.registerNow);
        mRegisterButton.setOnClickListener(this);

        mLoginButton = (TextView) findViewById(R.id.loginButton);
        mLoginButton.setOnClickListener(this);
        findViewById(R.id.facebookButton).setOnClickListener(this);


        //Arrange all views
        setPassword();
        setPhoneViews();
        setEmailViews();

        setLoginTypes();
    }

    /**
     * unregister the Receiver for Network Connectivity
     */
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        Utils.unregisterNetworkChanges(this, mNetworkReceiver);
        super.onDestroy();
    }

    /**
     * Only logs the error and re-enables input; the progress indicator and the signing-in label
     * stay as register set them.
     */
    public void onJSONError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Login", "On_JSON_Error" + getErrorDetails());
        this.enableDisableControls(true);
    }

    /**
     * Completes sign-in for results from onActivityResult and onLoginFinish. It resets the cached
     * names and emails, rebuilds the Firebase wrapper, saves the profile, sends a local broadcast
     * and starts the favourites download, then returns RESULT_OK and finishes.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        Utils.resetUsedNamesAndEmails();
        // resetInstance runs before the profile is saved and getInstance after it, so the new
        // wrapper is created once the profile is stored.
        FirebaseWrapper.resetInstance();
        Utils.saveUserProfile(LoginActivity.this, event.getmUserData());
        FirebaseWrapper.getInstance();
        Intent last_seen_action = new Intent();
        last_seen_action.setAction("com.selnerix.waseet.LOCAL_MESSAGES");
        last_seen_action.putExtra("action", 3);
        sendBroadcast(last_seen_action);
        this.getAndSaveFavouritesIntoDB();
        // finish() only schedules the close, so a caller such as onLoginFinish goes on to run its
        // remaining code after this returns.
        setResult(RESULT_OK);
        LoginActivity.this.finish();
    }

    /**
     * Routes a user who passed the block check. A missing or empty phone opens AddPhoneActivity,
     * an unverified phone opens SmsVerificationActivity, and only a verified phone completes
     * sign-in here; the results of the other two screens return through onActivityResult.
     */
    public void onLoginFinish(UserData profile) {
        if (profile.getPhone() != null && profile.getPhone().length() > 0) {
            if (!profile.isVerified())
                SmsVerificationActivity.startActivityForResult(LoginActivity.this, profile);
            else {
                // An empty LoginEvent is posted for EventBus subscribers, while this activity
                // handles a populated event directly.
                EventBus.getDefault().post(new LoginEvent());
                LoginEvent event = new LoginEvent();
                event.setUserData(profile);
                onLoginEvent(event);
                // adjust tracking
                AdjustEventManager.Companion.getInstance(this)
                        .sendLoginEventToAdjust(profile.getId());

                // FireBase Event
                FirebaseEventManager.Companion.getInstance(this).
                        userLoginEvent(generateUserLoginEventModel(profile));

                // Clevertap Event
                try {
                    CleverTabEventManager.newInstance(this).
                            userLoginEvent(generateUserLoginEventModel(profile));
                    CleverTabEventManager.newInstance(this).sendUserProfile();
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        } else {
            AddPhoneActivity.startActivityForResult(LoginActivity.this, profile);
        }
        // Runs on all three branches, so the screen is idle again when a follow-up screen returns.
        mLoading.setVisibility(View.GONE);
        mLoginButton.setText(getString(R.string.action_login));
        this.enableDisableControls(true);
    }

    /**
     * Called for a non-200 login status and for parsed HTTP error bodies. The response content is
     * not inspected, so each such case shows the wrong-credentials message. Posting through
     * handler defers the UI update to a later turn of the main loop.
     */
    public void onLoginStatusFinishError(JSONObject response) {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Login", "Login_Error" + getErrorDetails());
        handler.post(
                () -> showLoginError()
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes the screen without setting a result.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Same as onJSONError, but for a login body that can't be read as JSON.
     */
    public void onParserError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Login", "On_Parser_Error" + getErrorDetails());
        this.enableDisableControls(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // AppsFlyer session tracking follows the activity's pause and resume.
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsTracker.getInstance(getApplication()).
                trackScreen("Login Screen");
        AppsFlyerLib.onActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A null token is passed when nothing has focus. Returning false leaves the touch
        // unconsumed, so the spinner still opens.
        Utils.hideSoftKeyboard(this, (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) ? getCurrentFocus().getWindowToken() : null);
        return false;
    }

    /**
     * Required by ActivityStackCallbacks; this screen does nothing here.
     */
    @Override
    public void onConfigurationChange() {

    }

}

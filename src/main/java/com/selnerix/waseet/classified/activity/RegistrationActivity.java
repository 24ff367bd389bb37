/*
 * Runs the phone-number sign-up screen: the user picks a country dial code, types a phone number
 * and a password twice, and the fields' validators check them on submit. requestRegister validates
 * the fields, stops on numbers already recorded as taken, and asks the user to confirm. Confirming
 * calls sendApiRequest, which fetches a token and then posts the registration. The JSON reply goes
 * to onRegistrationFinish or onRegistrationStatusError, and stream failures go to checkError.
 * Success opens a dialog at once, or waits in mPendingUserData until onResume if the activity is
 * paused. From that dialog the user moves on to SMS verification, whose OK result is handed back
 * to the caller.
 */
package com.selnerix.waseet.classified.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.Events.LoginEvent;
import com.selnerix.waseet.classified.adapter.CountryCodeSpinnerAdapter;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

import tracking.AdjustEventManager;
import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;
import tracking.models.SignUpEventModel;

import utils.ConnectivityReceiver;

public class RegistrationActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Request code the caller receives in its onActivityResult for this screen's result.
     */
    public static final int REGISTRATION_CODE = 12;
    /**
     * Allows only ASCII letters, digits, characters in the Arabic block U+0600–U+06FF, whitespace,
     * and the punctuation listed between the brackets. The trailing + means at least one such
     * character is needed.
     */
    public static final String REGISTRATION_PASSWORD_ALLOWED_REGEX = "^[a-zA-Z0-9\\u0600-\\u06ff\\s\\-\\_\\.\\@\\#\\$\\%\\^\\&\\+\\=\\(\\)\\*\\\"\\'\\:\\;\\!\\?]+$";
    private TextView mRegisterButton;
    private TextView mError;
    private ProgressBarCircularIndeterminate mLoading;
    private MaterialEditText mPhoneNumber;
    private MaterialEditText mPassword;
    private MaterialEditText mConfirmPassword;
    private Spinner mCountryCodeSpinner;
    private List<CountryCode> mCountryCode;
    private CountryCode mSelectedCountryCode;
    private Handler handler = new Handler();
    private boolean isPaused = false;
    private Toolbar mToolbar;
    private TextView mTitle;
    private ConnectivityReceiver mNetworkReceiver;
    /**
     * True only while a success reply that arrived during onPause is waiting in mPendingUserData
     * for onResume to show it.
     */
    private boolean notReplaced = false;
    /**
     * Index into mCountryCode, kept in step with mSelectedCountryCode by the spinner listener.
     */
    private int mSelectedCountryCodeIndex;

    /**
     * Filled as a side effect by the length validator on mPassword and read by the mismatch
     * validator on mConfirmPassword. That validator therefore depends on mPassword being validated
     * first.
     */
    private CharSequence password;
    /**
     * Kept so that onDestroy can dispose the token-and-register chain and its callbacks do not
     * touch views after the activity is gone.
     */
    private Disposable mRegistrationDisposable;
    /**
     * Holds the user from a success reply that came while the activity was paused. onResume hands
     * it to showRegistrationSuccess and then clears it.
     */
    private UserData mPendingUserData;

    /**
     * Opens this screen so that the caller gets REGISTRATION_CODE back. The username is put in the
     * intent under the "mail" key.
     */
    public static void startActivityForResult(Activity callerActivity, String username) {
        final Intent registrationIntent = new Intent(callerActivity, RegistrationActivity.class);
        registrationIntent.putExtra("mail", username);
        callerActivity.startActivityForResult(registrationIntent, REGISTRATION_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        setupToolbar();

        mNetworkReceiver = new ConnectivityReceiver();
        // Tapping the connectivity receiver's view closes the shared no-internet dialog, but only
        // once a connection is back.
        mNetworkReceiver.setReceiverClickListener(v -> {

            if (Utils.isConnected()) {
                Utils.noInterntDialog.dismiss();
            }

        });

        Utils.registerNetworkBroadcastForNougat(RegistrationActivity.this, mNetworkReceiver);

        mRegisterButton = findViewById(R.id.registerButton);
        mError = findViewById(R.id.errorText);
        mLoading = findViewById(R.id.progressBarCircularIndeterminate);

        mCountryCodeSpinner = findViewById(R.id.country_code_spinner);
        // Loads every country with its phone details from the current database. The spinner, the
        // selection index and the lookups by position all index this same list.
        mCountryCode = new LocationDbAction(this).getAllCountryPhoneDetails(Utils.getCurrentDataBaseName(this));
        CountryCodeSpinnerAdapter countryCodeSpinnerAdapter = new CountryCodeSpinnerAdapter(this, R.layout.spinner_row, mCountryCode, null);
        countryCodeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row);
        mCountryCodeSpinner.setAdapter(countryCodeSpinnerAdapter);

        // The returned index must be within mCountryCode. If the list is empty or the index is out
        // of range, get throws IndexOutOfBoundsException while the screen is being created.
        mSelectedCountryCodeIndex = Utils.getSelectedCountryCode(Utils.getCountryKey(), mCountryCode);
        mSelectedCountryCode = mCountryCode.get(mSelectedCountryCodeIndex);
        mCountryCodeSpinner.setSelection(mSelectedCountryCodeIndex);
        // Runs once per creation, before any addUsedUserName call in onRegistrationStatusError and
        // any isUserNameUsed check in requestRegister.
        Utils.resetUsedNamesAndEmails();

        mCountryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the country object and its index in step. The phone validator, the
                // confirmation text and getValidPhone all read mSelectedCountryCode.
                mSelectedCountryCode = mCountryCode.get(position);
                mSelectedCountryCodeIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Touching the spinner hides the soft keyboard through onTouch.
        mCountryCodeSpinner.setOnTouchListener(this);

        mPhoneNumber = findViewById(R.id.phoneNumber);
        mPassword = findViewById(R.id.password);
        mConfirmPassword = findViewById(R.id.confirmPassword);

        // In Arabic the text fields run right to left. The spinner below is set to the opposite
        // layout direction, LTR in Arabic and RTL otherwise.
        mPhoneNumber.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        mPassword.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        mConfirmPassword.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        mCountryCodeSpinner.setLayoutDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        mPhoneNumber.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        // Only the two password fields get explicit gravity. Languages other than Arabic and
        // English keep the layout's gravity.
        switch (Utils.getCurrentLanguage(this)) {
            case ARABIC_LANG:
                mPassword.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mConfirmPassword.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case ENGLISH_LANG:
                mPassword.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mConfirmPassword.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            default:
                break;
        }
        mPassword.addValidator(new METValidator(getString(R.string.label_message_validation_password_minimum_maximum)) {
            @Override
            public boolean isValid(@NonNull CharSequence textInBox, boolean b) {
                // Records the current password for the mismatch validator on mConfirmPassword.
                password = textInBox;
                // Length is 4 to 30 inclusive. For example "abc" fails and "abcd" passes.
                return (textInBox != null && textInBox.toString().length() >= 4 && textInBox.toString().length() <= 30);
            }
        });


        mPassword.addValidator(new METValidator(getString(R.string.label_message_validation_password_no_special_character)) {
            @Override
            public boolean isValid(@NonNull CharSequence textInBox, boolean b) {
                // Empty text fails. Otherwise every character must be in
                // REGISTRATION_PASSWORD_ALLOWED_REGEX, so for example "pass<1" fails on '<'.
                boolean valid = textInBox != null && textInBox.length() != 0 && textInBox.toString().matches(REGISTRATION_PASSWORD_ALLOWED_REGEX);

                return valid;
            }
        });


        mConfirmPassword.addValidator(new METValidator(getString(R.string.label_message_validation_password_mismatch)) {
            @Override
            public boolean isValid(@NonNull CharSequence textInBox, boolean b) {
                // Reads the password that the mPassword validator stored. requestRegister
                // validates mPassword first, so this holds the current password text.
                boolean passwordCompare = textInBox.toString().equalsIgnoreCase(password.toString());

                // Whitespace-only input fails even when it equals the stored password.
                return (textInBox != null && textInBox.toString().trim().length() != 0 && passwordCompare);

            }
        });
        // The Done action or Enter on the last field submits the form, just as the register button
        // does.
        mConfirmPassword.setOnEditorActionListener((v, actionId, event) -> {
            return handleEditorAction(v, actionId, event);

        });
        mPhoneNumber.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_phone_number)) {
            @Override
            public boolean isValid(@NonNull CharSequence textInBox, boolean b) {
                boolean valid = false;

                if (textInBox != null && textInBox.toString().trim().length() > 0) {
                    valid = true;
                }
                // This result replaces the non-empty check above. The pattern accepts 7 to 15
                // digits, each optionally followed by one space but not at the end. For example
                // "079 123 4567" has 10 digits and passes.
                valid = textInBox.toString().matches("^(?:[0-9] ?){6,14}[0-9]$");
                if (valid) {
                    if (textInBox.length() > 2) {
                        // Input starting with "00" is rejected before any parsing.
                        if ((textInBox.charAt(0) == '0') & (textInBox.charAt(1) == '0')) {
                            return false;
                        }
                    }
                    // validate this phone
                    try {
                        // Reads the field's own text rather than textInBox, strips '+', and drops
                        // one leading zero.
                        String phoneNumber = mPhoneNumber.getText().toString().replace("+", "");

                        if ((phoneNumber.charAt(0) == '0')) {
                            phoneNumber = phoneNumber.substring(1, phoneNumber.length());
                        }


                        // Puts the dial code in front of the national number and parses it with
                        // the country's ISO code as the default region. With code "+962" and input
                        // "0791234567" the parsed string is "+962791234567". isValidNumber then
                        // decides the result, and a parse failure counts as invalid.
                        Phonenumber.PhoneNumber phone = phoneUtil.parse(mSelectedCountryCode.getCountryCode() + phoneNumber, mSelectedCountryCode.getCountryISO());
                        valid = phoneUtil.isValidNumber(phone);

                    } catch (NumberParseException e1) {
                        valid = false;
                    }
                }
                return valid;
            }
        });
        // Assigned after the validators are registered. The phone validator reads it only when it
        // runs, from requestRegister.
        phoneUtil = PhoneNumberUtil.getInstance();


        mRegisterButton.setOnClickListener((v) -> {
            handleRegisterClick(v);
        });
    }

    private PhoneNumberUtil phoneUtil;

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter on a hardware key event, or the IME Done action, submits and consumes the event.
        // Any other action falls through to the default handling.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
            requestRegister();
            return true;
        }
        return false;
    }

    private void handleRegisterClick(View view) {
        requestRegister();
    }

    /**
     * Sorts a stream failure into one of the error paths. The connection check comes first, so any
     * failure while offline is reported as no-connection whatever its type.
     */
    private void checkError(final Throwable t) {

        if (!Utils.isConnected()) {
            apiRequestError(new ApiError(APIHelper.ERROR_NO_CONNECTION, null));
        } else if (t instanceof HttpException) {

            try {

                String error;
                // An HTTP error body is treated like a normal error reply and goes to
                // onRegistrationStatusError. A null body, a non-JSON body, or a missing "message"
                // object throws into the catch, which reports a server error carrying the HTTP
                // code as a string.
                error = ((HttpException) t).response().errorBody().string();
                JSONObject jsonObject = new JSONObject(error);

                onRegistrationStatusError(jsonObject);

            } catch (Exception e) {
                apiRequestError(new ApiError(APIHelper.ERROR_SERVER, String.valueOf(((HttpException) t).code())));
            }


        } else if (t instanceof IllegalStateException) {

            // An IllegalStateException gets the general try-again message through onJSONError, and
            // it is not logged to the crash reporter.
            onJSONError();
        } else if (t instanceof JSONException) {
            Crashlytics.logException(t);
            apiRequestError(new ApiError(APIHelper.ERROR_PARSE, null));
        } else if (t instanceof IOException) {
            Crashlytics.logException(t);
            //probably network error
            apiRequestError(new ApiError(APIHelper.ERROR_TIMEOUT, null));
        } else {
            Crashlytics.logException(t);
            apiRequestError(new ApiError(APIHelper.ERROR_SERVER, null));
        }
    }

    /**
     * Clears the loading state and restores the button label before the success dialog opens.
     * Fields stay disabled until the dialog's Done button is pressed.
     */
    private void showRegistrationSuccess(UserData user) {
        mLoading.setVisibility(View.GONE);
        mRegisterButton.setText(getString(R.string.action_register));
        successDialog(user);
    }

    /**
     * Shows the message only when it is non-empty, so an empty string re-enables the button
     * without changing the error text. The text fields themselves are re-enabled by disableFields,
     * not here.
     */
    private void enableFields(String text) {
        if (!TextUtils.isEmpty(text)) {
            mError.setText(text);
            mError.setVisibility(View.VISIBLE);
        }
        mLoading.setVisibility(View.INVISIBLE);

        mRegisterButton.setText(getResources().getString(R.string.action_register));
        mRegisterButton.setEnabled(true);
    }

    private void registrationConfirmationDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(RegistrationActivity.this);
        // The message shows the dial code followed by the typed number with one leading zero
        // dropped. Unlike getValidPhone, spaces and '+' are kept.
        final Dialog dialog = builder.setTitle(getString(R.string.label_confirm_information))
                .setMessage(getString(R.string.label_message_sms_will_be_pushed) + mSelectedCountryCode.getCountryCode()
                        + (mPhoneNumber.getText().toString().charAt(0) == '0' ? mPhoneNumber.getText().toString().substring(1, mPhoneNumber.getText().toString().length()) : mPhoneNumber.getText().toString())
                        + ", " + getString(R.string.label_message_are_you_sure_all_the_fields))
                .setPositiveButton(getString(R.string.action_done), (dialog1, which) -> {
                    handleConfirmDone(dialog1, which);
                })
                .setNegativeButton(getString(R.string.action_edit), (dialog12, which) -> {
                    handleConfirmEdit(dialog12, which);
                }).setIcon(null)
                .create();
        dialog.show();
        // setLayoutDirection exists from API 17 onward, so older devices keep the default
        // direction. The dialog is right to left in Arabic and left to right otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dialog.getWindow().getDecorView().setLayoutDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Choosing Edit sends nothing. It re-enables every field and the button so the user can change
     * the input.
     */
    private void handleConfirmEdit(final DialogInterface dialog, final int which) {

        disableFields(false);
        mRegisterButton.setText(getString(R.string.action_register));
        mRegisterButton.setEnabled(true);
        mLoading.setVisibility(View.GONE);
    }

    private void handleConfirmDone(final DialogInterface dialog, final int which) {

        // Choosing Done sends the registration. sendApiRequest disables the fields again while the
        // request runs.
        disableFields(false);
        sendApiRequest();
    }

    private void requestRegister() {

        try {
            // Failing to hide the keyboard is logged and does not stop the submit.
            Utils.hideKeyboard(this);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // All three validators run without short-circuiting, so each invalid field shows its own
        // error at once. mPassword must come before mConfirmPassword because its validator sets
        // password.
        boolean p = mPassword.validate();
        boolean cp = mConfirmPassword.validate();
        boolean pn = mPhoneNumber.validate();


        if (p && cp && pn) {
            boolean exists = false;

            // While the phone field is locked after a non-username server error, the local
            // used-number check is skipped.
            if (mPhoneNumber.isEnabled()) {
                // The key is the dial code plus the number with one leading zero dropped, the same
                // form that onRegistrationStatusError records after a "username_used_error".
                exists = Utils.isUserNameUsed(mSelectedCountryCode.getCountryCode()
                        + (mPhoneNumber.getText().toString().charAt(0) == '0' ? mPhoneNumber.getText().toString().substring(1, mPhoneNumber.getText().toString().length()) : mPhoneNumber.getText().toString()));
            }

            if (exists) {
                final StringBuilder errors = new StringBuilder();

                if (exists) {
                    errors.append(getString(R.string.label_message_validation_phone_number_reserved));
                    mPhoneNumber.requestFocus();
                }
                mError.setText(errors.toString());
                mError.setVisibility(View.VISIBLE);
            } else {
                // Nothing is sent until the user confirms in this dialog.
                registrationConfirmationDialog();
            }
        }
    }

    private void sendApiRequest() {
        // request the token


        mError.setVisibility(View.INVISIBLE);
        // Collapses the error text, puts the form into its loading state and locks every field
        // before the request starts.
        mError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mRegisterButton.setText(getString(R.string.label_message_validation));
        mRegisterButton.setEnabled(false);
        disableFields(true);

        // Built on the main thread before the chain starts, so the request uses the number as it
        // was when the user confirmed.
        final String validPhoneNumber = getValidPhone();

        // Two calls run in sequence: the token is fetched on the io scheduler, and flatMap feeds
        // it into the register call. Results are delivered on the main thread.
        ApiManger.getSSOApi().getToken(Utils.getCurrentLanguageAsString(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Token>() {
            @Override
            public boolean test(Token token) throws Exception {
                return token != null;
            }
        })
                .flatMap(new Function<Token, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(Token token) throws Exception {
                        return requestSsoRegistration(validPhoneNumber, token);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the subscription for disposal in onDestroy.
                        mRegistrationDisposable = d;
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        try {
                            JSONObject json = new JSONObject(jsonObject.toString());
                            // Status 200 means success. Any other status is read as an error
                            // reply, for example
                            // {"status":400,"message":{"username":"username_used_error"}}.
                            if (json.getInt("status") == 200) {
                                onRegistrationFinish(json);
                            } else {
                                onRegistrationStatusError(json);
                            }

                        } catch (JSONException e) {
                            // Catches a missing or non-integer "status" and also a JSONException
                            // thrown by onRegistrationStatusError, for example when "message" is
                            // absent. Both cases show the general try-again message.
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

    @io.reactivex.annotations.NonNull
    private ObservableSource requestSsoRegistration(String validPhoneNumber, Token token) throws Exception {
        return ApiManger.getSSOApi().register(token.getLt(),
                token.getAuthenticity_token(),
                token.getService(), validPhoneNumber,
                validPhoneNumber,
                mPassword.getText().toString(),
                mConfirmPassword.getText().toString());
    }

    private void setupToolbar() {
        mToolbar = findViewById(R.id.toolbar_actionbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // Relies on the toolbar's first child being a TextView. Any other view there makes the
            // cast throw.
            mTitle = (TextView) mToolbar.getChildAt(0);
            mTitle.setText(R.string.title_activity_registration);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * called when the server returns OK status
     */
    public void onRegistrationFinish(JSONObject jsonObject) {
        // Sends the sign-up to each analytics tracker and then shows the result. When paused, the
        // user is parked for onResume instead of opening a dialog on a stopped activity.
        UserData userData = Utils.getUserData(jsonObject);
        SignUpEventModel signUpEventModel = generateSignUpEventModel(userData);

        final AdjustEventManager adjustEventManager = AdjustEventManager.Companion.getInstance(this);
        adjustEventManager.sendSignUpEventToAdjust(userData.getId());

        FirebaseEventManager firebaseEventManager = setsFirebaseEvent(signUpEventModel);

        try {
            // A JSONException from the tracker is only logged, so it does not block showing
            // success.
            CleverTabEventManager.newInstance(this).signUpEvent(signUpEventModel);
            CleverTabEventManager.newInstance(this).sendUserProfile();
        } catch (JSONException e) {
            Timber.e(e);
        }

        if (!isPaused) {
            handler.post(() -> {
                showRegistrationSuccess(userData);
            });
            notReplaced = false;
        } else {
            mPendingUserData = userData;
            notReplaced = true;
        }
        AppsFlyerLib.trackEvent(getApplicationContext(), "User signup", null);


    }

    /**
     * called when the server returns error(not OK) status
     *
     * @param jsonObject
     * @throws JSONException
     */
    public void onRegistrationStatusError(JSONObject jsonObject) throws JSONException {

        final StringBuilder errors = new StringBuilder();
        // Throws JSONException when "message" is missing. onNext turns that into the parser error,
        // and checkError turns it into a server error.
        JSONObject message = jsonObject.getJSONObject("message");
        // The phone field and spinner are re-enabled only when the reply names a username problem.
        // Otherwise they are locked so that only the passwords can be changed.
        boolean enablePhone = false;
        disableFields(false);
        String errorMessage = null;
        if (message.has("username")) {
            errorMessage = message.getString("username");
            // Only a "username_used_error" rejection records this number as used. A later
            // requestRegister with the same number then stops locally with the "reserved" message,
            // without calling the server.
            switch (errorMessage) {
                // The error is picked from the value under "username". For example
                // "password_error" shows the wrong-password text, and any unknown value shows the
                // general try-again text.
                case "username_error":
                    errors.append(getString(R.string.label_message_validation_username_mismatch));
                    break;
                case "username_used_error":
                    Utils.addUsedUserName(mSelectedCountryCode.getCountryCode()
                            + (mPhoneNumber.getText().toString().charAt(0) == '0' ? mPhoneNumber.getText().toString().substring(1, mPhoneNumber.getText().toString().length()) : mPhoneNumber.getText().toString()));
                    errors.append(getString(R.string.label_message_validation_phone_number_reserved));
                    break;
                case "password_error":
                    errors.append(getString(R.string.label_message_validation_wrong_password));
                    break;
                case "password_confirm_doesnt_match_error":
                    errors.append(getString(R.string.label_message_validation_password_mismatch));
                    break;
                default:
                    errors.append(getString(R.string.label_message_error_general_try_again));
                    break;
            }
            enablePhone = true;
        }
        // If "username" was absent, errorMessage is null. org.json's put with a null value removes
        // the key rather than storing null, so the event then carries only the location fields.
        JSONObject errorDetails = getErrorDetails();
        try {
            errorDetails.put("ResponseMessage", errorMessage);
        } catch (Exception e) {
            //nothing to do
        }

        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Registration", "On_SSO_Registration" + errorDetails);
        // Overrides the state set by disableFields(false) above for the phone field and the
        // spinner only. The spinner is half transparent while locked.
        mPhoneNumber.setEnabled(enablePhone);
        mCountryCodeSpinner.setEnabled(enablePhone);
        mCountryCodeSpinner.setAlpha(enablePhone ? 1 : 0.5f);

        // When no "username" key was present, errors is empty. The error line then stays hidden
        // from sendApiRequest, and only the button comes back.
        enableFields(errors.toString());
    }

    /**
     * Passing true locks all four inputs and dims the spinner to half opacity. Passing false
     * unlocks them and restores full opacity.
     */
    public void disableFields(boolean disable) {
        mPhoneNumber.setEnabled(!disable);
        mCountryCodeSpinner.setEnabled(!disable);
        mCountryCodeSpinner.setAlpha(disable ? 0.5f : 1);
        mConfirmPassword.setEnabled(!disable);
        mPassword.setEnabled(!disable);

    }

    public void apiRequestError(final ApiError error) {
        JSONObject errorDetails = getErrorDetails();
        try {
            errorDetails.put("NetworkStatusCode", error.getNetworkStatusCode());
        } catch (Exception e) {
            //nothing to do
        }

        // Only the timeout, no-connection and server types are sent to analytics. A parse error is
        // not.
        if ((error.getErrorType() == APIHelper.ERROR_TIMEOUT) || (error.getErrorType() == APIHelper.ERROR_NO_CONNECTION)) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_No Internet", "Error_Registration", "Api_Request_Error" + errorDetails);
        } else if (error.getErrorType() == APIHelper.ERROR_SERVER) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Server Issues", "Error_Registration", "Api_Request_Error" + errorDetails);
        }
        // The UI reset is posted to the main handler. Connection and timeout errors open the
        // no-internet dialog instead of the inline error text. In every case the form is unlocked
        // again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ((error != null) && ((error.getErrorType() == APIHelper.ERROR_NO_CONNECTION) || (error.getErrorType() == APIHelper.ERROR_TIMEOUT))) {
                    Utils.showAlertDialogWhenInternetNotAvailable(RegistrationActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog closes only once a connection is back. Before that it is
                            // made cancelable so the user can dismiss it later.
                            if (Utils.isConnected()) {
                                Utils.noInterntDialog.setCancelable(true);
                                Utils.noInterntDialog.setCanceledOnTouchOutside(true);
                                Utils.noInterntDialog.dismiss();
                            }
                        }
                    });
                } else {
                    mError.setText(getString(R.string.label_message_error_general_try_again));
                    mError.setVisibility(View.VISIBLE);
                }
                mLoading.setVisibility(View.INVISIBLE);

                mRegisterButton.setText(getString(R.string.action_register));
                mRegisterButton.setEnabled(true);
                disableFields(false);
            }
        });
    }

    /**
     * Used when onNext cannot read the reply as JSON.
     */
    public void onParserError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Registration", "On_Parser_Error" + getErrorDetails());
        enableFields(getString(R.string.label_message_error_general_try_again));
    }

    /**
     * Used when checkError receives an IllegalStateException.
     */
    public void onJSONError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Registration", "On_JSON_Error" + getErrorDetails());
        enableFields(getString(R.string.label_message_error_general_try_again));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the flags before posting, so a pending success is shown only once even if
        // onResume runs again.
        isPaused = false;
        if (notReplaced && mPendingUserData != null) {
            final UserData pendingUserData = mPendingUserData;
            notReplaced = false;
            mPendingUserData = null;
            handler.post(() -> showRegistrationSuccess(pendingUserData));
        }
        GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Registration Screen");
        AppsFlyerLib.onActivityResume(this);

        // Each resume sends a "Sign Up" screen view to analytics.
        final FirebaseEventManager firebaseEventManager = FirebaseEventManager.Companion.getInstance(this);
        firebaseEventManager.screenViewEventNew(generateScreenViewModel());

        try {
            CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }


    private ScreenViewEventModel generateScreenViewModel() {
        final ScreenViewEventModel screenViewEventModel = new ScreenViewEventModel();
        screenViewEventModel.setScreenName("Sign Up");
        return screenViewEventModel;
    }


    private SignUpEventModel generateSignUpEventModel(UserData userData) {
        return new SignUpEventModel(userData.getId(),
                userData.getMail(),
                userData.getPhone(),
                Utils.getCountryNameEN());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before pause handling so that any later onRegistrationFinish parks its result for
        // onResume.
        isPaused = true;
        AppsFlyerLib.onActivityPause(this);


    }

    /**
     * Sends the sign-up event to Firebase and returns the manager instance it used.
     */
    private FirebaseEventManager setsFirebaseEvent(SignUpEventModel signUpEventModel) {
        FirebaseEventManager firebaseEventManager = FirebaseEventManager.Companion.getInstance(RegistrationActivity.this);
        firebaseEventManager.signUpEvent(signUpEventModel);
        return firebaseEventManager;
    }

    /**
     * Builds a small JSON object with the current country and city keys. Callers append its
     * toString() to analytics labels, for example
     * "On_Parser_Error{"CountryISO":...,"CityName":...}".
     */
    private JSONObject getErrorDetails() {
        JSONObject errorDetailsJsonObject = new JSONObject();
        try {
            errorDetailsJsonObject.put("CountryISO", Utils.getCountryKey());
            errorDetailsJsonObject.put("CityName", Utils.getCityKey());
        } catch (Exception e) {
            //nothing to do
        }
        return errorDetailsJsonObject;
    }

    /**
     * Must be called only after the phone validator passed, since charAt(0) throws on empty text.
     * With country code "+962" and input "0791234567" the result is "962791234567". Spaces are
     * removed, and "+" is removed after the code is prepended.
     */
    private String getValidPhone() {

        // The validator's regex has already ensured that the text starts with a digit.
        String phoneNumber = mPhoneNumber.getText().toString();
        if ((phoneNumber.charAt(0) == '0')) {
            phoneNumber = phoneNumber.substring(1, phoneNumber.length());
        }
        phoneNumber = phoneNumber.replace(" ", "");
        phoneNumber = mSelectedCountryCode.getCountryCode() + phoneNumber;
        phoneNumber = phoneNumber.replace("+", "");
        return phoneNumber;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Uses the focused view's window token when there is one, or null when nothing has focus.
        IBinder windowToken = getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null ? getCurrentFocus().getWindowToken() : null;

        Utils.hideSoftKeyboard(RegistrationActivity.this, windowToken);

        // Returns false so the spinner still receives the touch and opens its dropdown after the
        // keyboard is hidden.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the connectivity receiver that was registered in onCreate.
        Utils.unregisterNetworkChanges(this, mNetworkReceiver);
        if (mRegistrationDisposable != null) {
            mRegistrationDisposable.dispose();
        }
        super.onDestroy();
    }

    private void successDialog(final UserData userData) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(RegistrationActivity.this);

        // The welcome message ends with the user's id from the server reply.
        final Dialog dialog = builder.setTitle(getString(R.string.label_message_operation_done_successfully))
                .setMessage(getString(R.string.label_message_welcome_your_username_is) + userData.getId())
                .setPositiveButton(getString(R.string.action_done), (dialog1, which) -> {
                    handleSuccessConfirmed(userData, dialog1, which);
                }).setIcon(null)
                .create();
        dialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dialog.getWindow().getDecorView().setLayoutDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
        // Listens for the Back key on the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            return handleSuccessDialogKey(dialog1, keyCode, event);
        });
    }

    private boolean handleSuccessDialogKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Back, on key release only, posts a login event, reports the registration and closes the
        // screen without RESULT_OK, so SMS verification is skipped. Key presses and other keys are
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            EventBus.getDefault().post(new LoginEvent());
            FirebaseWrapper.getInstance().reportEventWithKeyAndValue("user_account_register", null);
            finish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlocks the form and opens SMS verification. Its outcome comes back through
     * onActivityResult.
     */
    private void handleSuccessConfirmed(UserData userData, DialogInterface dialog, int which) {
        enableFields("");
        disableFields(false);
        SmsVerificationActivity.startActivityForResult(this, userData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful SMS verification closes this screen, passing the verification result
        // on to the caller. Other results leave the user on the form.
        if (resultCode == Activity.RESULT_OK && requestCode == SmsVerificationActivity.REQUEST_CODE_SMS_VERIFY) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}

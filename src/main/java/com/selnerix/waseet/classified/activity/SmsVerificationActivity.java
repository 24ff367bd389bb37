/*
 * Collects a six-character code that was sent by SMS or email and checks it with the SSO API.
 * onCreate reads the user data and the email and forget-password flags from the intent, then wires
 * the views. Typing the sixth character fires a two-step request: first a token is fetched, then
 * the verify call is made with it. The returned status goes through checkStatus, which either
 * continues (returns RESULT_OK with the user data, or opens SetPasswordActivity), shows a dialog
 * that closes the screen, or marks the code invalid. Failures pass through checkError to the error
 * label. In phone mode, a 60-second countdown keeps the resend link disabled until it ends.
 */
package com.selnerix.waseet.classified.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.UserData;
import com.selnerix.waseet.classified.newApiManger.ApiManger;
import com.selnerix.waseet.classified.newApiManger.responses.Token;
import com.selnerix.waseet.classified.tracking.FirebaseWrapper;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.crashlytics.android.Crashlytics;
import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

import tracking.CleverTabEventManager;
import tracking.FirebaseEventManager;
import tracking.models.ScreenViewEventModel;

public class SmsVerificationActivity extends AppCompatActivity {

    /**
     * Both static starters launch this screen under this code, so callers match it in their
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SMS_VERIFY = 432;
    /**
     * Also the key under which login returns the same UserData in its result intent.
     */
    public static final String USER_DATA = "user_data";
    public static final String IS_EMAIL = "is_email";
    public static final String FORGET_PASSWORD = "forget_password";

    /**
     * Static, so it is shared by every instance and outlives any one activity. It is only written
     * by setCallback and read by getCallback.
     */
    private static ActivityStackCallbacks callback;
    private CustomTextView mResendCode;
    private ProgressBarDeterminate mProgressBarDeterminate;
    private CustomTextView mCountTime;
    private CountDownTimer mCountDownTimer;
    private TextView mError;
    private TextView help, hint;
    /**
     * Read by the METValidator on mCodeContainer. It starts true and is set false only by a 403
     * status; nothing in this class sets it back to true.
     */
    boolean isCodeValid = true;
    private MaterialEditText mCodeContainer;
    private UserData mUserData;
    private boolean mIsEmail;
    private boolean mIsForgetPassword;
    /**
     * Holds the subscriptions of the two verify requests so that onDestroy can dispose them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    Handler handler;

    {
        // A no-argument Handler binds to the looper of the thread that builds the activity, which
        // is the main thread. checkStatus posts navigation and dialogs through it.
        handler = new Handler();
    }

    /**
     * Opens the same dialog as showCodeErrorDialog. checkStatus calls it for status 21614.
     */
    private void showPhoneErrorDialog() {
        errorDialog();
    }

    private void showCodeErrorDialog() {
        errorDialog();
    }

    /**
     * Phone sign-up entry point. IS_EMAIL and FORGET_PASSWORD are not set, so onCreate reads both
     * as false: the code goes to verifySms, and success returns the user data to the caller.
     */
    public static void startActivityForResult(Activity activity, UserData userData) {
        Intent intent = new Intent(activity, SmsVerificationActivity.class);
        intent.putExtra(USER_DATA, userData);
        activity.startActivityForResult(intent, REQUEST_CODE_SMS_VERIFY);
    }

    /**
     * Forget-password entry point. The UserData carries only the id, and FORGET_PASSWORD is true,
     * so a verified code opens SetPasswordActivity instead of returning.
     */
    public static void startActivityForResult(Activity activity, String id, boolean isEmail) {
        Intent intent = new Intent(activity, SmsVerificationActivity.class);
        UserData userData = new UserData();
        userData.setId(id);
        intent.putExtra(USER_DATA, userData);
        intent.putExtra(IS_EMAIL, isEmail);
        intent.putExtra(FORGET_PASSWORD, true);
        activity.startActivityForResult(intent, REQUEST_CODE_SMS_VERIFY);
    }

    /**
     * Connectivity is checked first, so any exception while offline is reported as no connection.
     * An HTTP error's code goes through checkStatus; for example, 403 marks the code wrong, and a
     * code that checkStatus does not list, such as 500, changes nothing on screen. If reading the
     * code throws, the error is shown as a server error carrying that code.
     */
    private void checkError(Throwable e) {
        if (!Utils.isConnected()) {
            apiRequestError(new ApiError(APIHelper.ERROR_NO_CONNECTION, null));
        } else {
            if (e instanceof HttpException) {
                try {
                    checkStatus(((HttpException) e).response().code());

                } catch (Exception ex) {
                    apiRequestError(new ApiError(APIHelper.ERROR_SERVER, String.valueOf(((HttpException) e).code())));
                }
            } else if (e instanceof IllegalStateException) {
                onJSONError();
            } else if (e instanceof JSONException) {
                Crashlytics.logException(e);
                apiRequestError(new ApiError(APIHelper.ERROR_PARSE, null));// JSON error
            } else if (e instanceof IOException) {
                Crashlytics.logException(e);
                apiRequestError(new ApiError(APIHelper.ERROR_TIMEOUT, null));
            } else {
                Crashlytics.logException(e);
                apiRequestError(new ApiError(APIHelper.ERROR_SERVER, null));
            }
        }
    }

    /**
     * Runs on the main thread through handler. On sign-up it logs the event and returns RESULT_OK.
     * In the reset flow, the RESULT_OK from SetPasswordActivity arrives in onActivityResult, which
     * then closes this screen as well.
     */
    private void proceedAfterVerification() {
        if (!mIsForgetPassword) {
            FirebaseWrapper.getInstance().reportEventWithKeyAndValue("signup_sms_received", null);
            login();
        } else {
            SetPasswordActivity.startActivityForResult(SmsVerificationActivity.this, mUserData.getId(), mIsEmail);
        }
    }

    /**
     * Its only button finishes the activity, returning the user to the previous screen. The layout
     * direction is applied after show(), once the window's decor view exists: RTL for Arabic, LTR
     * for anything else.
     */
    private void errorDialog() {
        Dialog dialog = new AlertDialog.Builder(SmsVerificationActivity.this)
                .setTitle(getString(R.string.label_error))
                .setMessage(getString(R.string.label_message_validation_wrong_phone_number))
                .setPositiveButton(getString(R.string.action_done), (di, i) -> onErrorDialogOk(di, i))
                .setIcon(null)
                .create();

        dialog.show();
        dialog.getWindow().getDecorView().setLayoutDirection(
                Utils.getCurrentLanguage(SmsVerificationActivity.this).equals(LanguageEnum.ARABIC_LANG)
                        ? View.LAYOUT_DIRECTION_RTL
                        : View.LAYOUT_DIRECTION_LTR
        );
    }

    private void onErrorDialogOk(DialogInterface di, int i) {
        finish();
    }

    /**
     * onResume builds a fresh model for each tracker it reports to.
     */
    private ScreenViewEventModel generateScreenViewModel() {
        ScreenViewEventModel eventModel = new ScreenViewEventModel();
        eventModel.setScreenName("Activate Account");

        return eventModel;
    }

    public static ActivityStackCallbacks getCallback() {
        return callback;
    }

    /**
     * Country and city keys sent with analytics errors. A failed put is ignored, so the result is
     * never null but may be partial.
     */
    private JSONObject getErrorDetails() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CountryISO", Utils.getCountryKey());
            parameters.put("CityName", Utils.getCityKey());
        } catch (Exception ignored) {
        }
        return parameters;
    }

    /**
     * Fires the resend request and restarts the 60-second timer, then disables and dims the link.
     * The timer's onFinish is what enables the link again.
     */
    private void onResendClicked(View view) {
        resendSms();
        setupProgressBarTimer();
        mResendCode.setEnabled(false);
        mResendCode.setClickable(false);
        mResendCode.setTextColor(Color.parseColor("#37000000"));
    }

    /**
     * Leaves without calling setResult, so the caller receives RESULT_CANCELED.
     */
    private void onChangeNumberClicked(View view) {
        finish();
    }

    /**
     * Hands back the same UserData that came in, under USER_DATA, with RESULT_OK.
     */
    private void login() {
        Intent intent = new Intent();
        intent.putExtra(SmsVerificationActivity.USER_DATA, mUserData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Second step of the resend chain: sends the token's three fields plus the user's id and
     * phone.
     */
    private ObservableSource requestResendSms(Token token) throws Exception {
        return ApiManger.getSSOApi().reSendSms(token.getLt(), token.getAuthenticity_token(), token.getService(), mUserData.getId(), mUserData.getPhone());
    }

    /**
     * A range of 0 to 60 matches the timer's seconds, so progress counts the seconds elapsed.
     */
    private void initProgressBarRange() {
        this.mProgressBarDeterminate.setMin(0);
        this.mProgressBarDeterminate.setMax(60);
    }

    /**
     * The same token-then-request chain as verifySms. A successful response is ignored; only
     * failures reach the screen, through checkError.
     */
    private void resendSms() {
        ApiManger.getSSOApi().getToken(Utils.getCurrentLanguageAsString(SmsVerificationActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(token -> token != null)
                .flatMap(token -> requestResendSms(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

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
     * The email parameter receives the typed code from verifyResetPasswordEmail; it is sent
     * together with the user id.
     */
    private ObservableSource requestEmailPasswordVerification(String email, Token token) throws Exception {
        return ApiManger.getSSOApi().verifyForgetPasswordByEmail(token.getLt(), token.getAuthenticity_token(), token.getService(), mUserData.getId(), email);
    }

    /**
     * Casts the given Context to ActivityStackCallbacks, so a Context that does not implement it
     * throws ClassCastException. Null clears the field.
     */
    public static void setCallback(Context callback) {
        SmsVerificationActivity.callback = callback == null ? null : (ActivityStackCallbacks) callback;
    }

    /**
     * This runs once on start in phone mode and again on every resend. Each call cancels the running
     * timer, then starts a new 60 s timer that ticks every second and replaces the mCountDownTimer
     * reference.
     */
    private void setupProgressBarTimer() {
        // Posted to the bar's queue, so the range is set on the UI thread ahead of the progress
        // updates that onTick posts later.
        this.mProgressBarDeterminate.post(() -> initProgressBarRange());
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 45,300 ms left gives 45 seconds, so progress becomes 15 and the text
                // reads 0:45. The minutes field is always 0 because the timer never runs past 60
                // seconds.
                final int seconds = (int) ((millisUntilFinished / 1000) % 60);

                mProgressBarDeterminate.post(() -> updateProgress(seconds));

                // Formatted with the app's current language locale, so the digits follow that
                // language.
                mCountTime.setText(String.format(new Locale(Init.mCurrentLanguage), "%d:%02d", 0, seconds));
            }

            private void updateProgress(int seconds) {
                mProgressBarDeterminate.setProgress(60 - seconds);
            }

            @Override
            public void onFinish() {
                mResendCode.setTextColor(Color.parseColor("#2196f3"));
                mResendCode.setEnabled(true);
                mResendCode.setClickable(true);
                mCountTime.setText(String.format("%d:%02d", 0, 0));

                mProgressBarDeterminate.post(() -> resetProgressBar());

                // Clearing the field tells setupProgressBarTimer and onDestroy that no timer is
                // running.
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }

            private void resetProgressBar() {
                mProgressBarDeterminate.setProgress(0);
                mProgressBarDeterminate.invalidate();
            }
        }.start();
    }

    /**
     * The title is read from the toolbar's first child, which must be a CustomTextView or the cast
     * throws.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        CustomTextView title = (CustomTextView) toolbar.getChildAt(0);
        title.setText(R.string.title_activity_sms_verification);
    }

    /**
     * Second step of verifySms: sends the token fields, the user id and the typed code.
     */
    private ObservableSource requestPhoneVerification(String smsCode, Token token) throws Exception {
        return ApiManger.getSSOApi().verifyPhone(token.getLt(), token.getAuthenticity_token(), token.getService(), mUserData.getId(), smsCode);
    }

    /**
     * Same chain as verifySms, but the second step calls verifyForgetPasswordByEmail.
     */
    private void verifyResetPasswordEmail(String smsCode) {
        ApiManger.getSSOApi().getToken(Utils.getCurrentLanguageAsString(SmsVerificationActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(token -> token != null)
                .flatMap(token -> requestEmailPasswordVerification(smsCode, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can dispose a request still in flight.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            // Copies the Gson object into org.json to read "status". A missing or
                            // non-integer status throws JSONException, which only sends an
                            // analytics event and shows no message.
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int status = jsonObject1.getInt("status");
                            checkStatus(status);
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
     * Used for phone sign-up and for a reset when the id is not a valid email. Each time the text
     * reaches six characters, a new request is sent.
     */
    private void verifySms(String smsCode) {
        ApiManger.getSSOApi().getToken(Utils.getCurrentLanguageAsString(SmsVerificationActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(token -> token != null)
                .flatMap(token -> requestPhoneVerification(smsCode, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            final int status = jsonObject1.getInt("status");
                            checkStatus(status);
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
     * Timeout and no connection show the network message; every other error type shows the generic
     * try-again text. The analytics label has the params JSON appended as a string.
     */
    public void apiRequestError(ApiError error) {
        JSONObject params = getErrorDetails();
        try {
            params.put("NetworkStatusCode", error.getNetworkStatusCode());
        } catch (Exception ignored) {
        }
        if (error.getErrorType() == APIHelper.ERROR_TIMEOUT || error.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_No Internet", "Error_Registration", "Api_Request_Error" + params);
        } else if (error.getErrorType() == APIHelper.ERROR_SERVER) {
            GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Server Issues", "Error_Registration", "Api_Request_Error" + params);

        }
        if (error != null && (error.getErrorType() == APIHelper.ERROR_NO_CONNECTION || error.getErrorType() == APIHelper.ERROR_TIMEOUT))
            mError.setText(getString(R.string.label_message_error_cannot_access_network));
        else
            mError.setText(getString(R.string.label_message_error_general_try_again));
        mError.setVisibility(View.VISIBLE);
    }

    /**
     * The status comes either from the response body or from an HTTP error code. Cases 200, 21614
     * and 21211 are posted through handler so that navigation and dialogs run after the current
     * callback returns. Any other value is ignored.
     */
    public void checkStatus(int status) {
        switch (status) {
            case 200:
                handler.post(() -> proceedAfterVerification());
                break;
            case 21614:
                handler.post(() -> showPhoneErrorDialog());
                break;
            case 21211:
                handler.post(() -> showCodeErrorDialog());
                break;
            case 403:
                // Must be set before validate(), which runs the validator that reads this flag and
                // then shows the wrong-code message.
                isCodeValid = false;
                mCodeContainer.validate();
                break;
        }

    }

    /**
     * Only SetPasswordActivity is started from here. On its success, this screen also closes with
     * RESULT_OK but without data, passing the success on to its own caller. Any other result keeps
     * the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras written by the static starters. The flags default to false when absent.
        mUserData = getIntent().getParcelableExtra(USER_DATA);
        mIsEmail = getIntent().getBooleanExtra(IS_EMAIL, false);
        mIsForgetPassword = getIntent().getBooleanExtra(FORGET_PASSWORD, false);

        setContentView(R.layout.activity_sms_verification);
        setupToolbar();

        if (mUserData == null) {
            finish();
        }

        mError = findViewById(R.id.errorText);
        mCountTime = findViewById(R.id.countTime);
        TextView mobileNumber = findViewById(R.id.mobile_number);
        mCodeContainer = findViewById(R.id.sms_code);
        mCodeContainer.setTextDirection(Utils.getCurrentLanguage(SmsVerificationActivity.this).equals(LanguageEnum.ARABIC_LANG) ? View.TEXT_DIRECTION_ANY_RTL : View.TEXT_DIRECTION_LTR);
        TextView wrongNumber = findViewById(R.id.message_edit_mobile_number);
        // The number shown comes from the "phone_number" extra, not from mUserData.
        mobileNumber.setText(getIntent().getStringExtra("phone_number"));

        mResendCode = findViewById(R.id.send_sms_again);
        mResendCode.setOnClickListener(view -> onResendClicked(view));
        wrongNumber.setOnClickListener(view -> onChangeNumberClicked(view));

        // Ignores the text and returns isCodeValid, so the error appears only when checkStatus
        // calls validate() after a 403.
        mCodeContainer.addValidator(new METValidator(getString(R.string.label_message_validation_wrong_code)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return isCodeValid;
            }
        });

        mCodeContainer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the previous error message.
                mError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a length of exactly six triggers a request: typing a seventh character does
                // not, and deleting back to six sends again. The email route needs all three
                // conditions (forget-password, email mode, and an id that is a valid email);
                // otherwise the code goes to verifySms.
                if (editable.toString().length() == 6) {
                    if (mIsForgetPassword && mIsEmail && Utils.isValidEmail(mUserData.getId())) {
                        verifyResetPasswordEmail(editable.toString());
                    } else {
                        verifySms(editable.toString());
                    }
                }
            }
        });

        mProgressBarDeterminate = findViewById(R.id.progressDeterminate);
        // Email mode hides the timer, the resend link and the help text, and swaps the wording.
        // Phone mode starts the countdown.
        if (mIsEmail) {
            mResendCode.setVisibility(View.GONE);
            mCountTime.setVisibility(View.GONE);
            mProgressBarDeterminate.setVisibility(View.GONE);
            help = findViewById(R.id.message_help_sms_not_received);
            help.setVisibility(View.GONE);
            hint = findViewById(R.id.message_sms_waiting);
            hint.setText(getString(R.string.veriry_email_title));
            wrongNumber.setText(getString(R.string.action_sms_wrong_email_question_change_from_here));
        } else {
            setupProgressBarTimer();
        }
        mCodeContainer.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps onTick and onFinish from touching views after destroy. clear()
        // disposes any pending verify requests.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * checkError calls this for an IllegalStateException. Unlike onParserError, it also shows the
     * generic message.
     */
    public void onJSONError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Registration", "On_JSON_Error" + getErrorDetails());
        mError.setText(R.string.label_message_error_general_try_again);
        mError.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only records an analytics event; nothing changes on screen.
     */
    public void onParserError() {
        GoogleAnalyticsTracker.getInstance(this).sendEvent("Error_Code Error", "Error_Registration", "On_Parser_Error" + getErrorDetails());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onActivityResume in onResume so that AppsFlyer sees each visit to this
        // screen.
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("SMS Screen");
        AppsFlyerLib.onActivityResume(this);
        // Each tracker gets its own model from generateScreenViewModel.
        FirebaseEventManager.Companion.getInstance(this).screenViewEventNew(generateScreenViewModel());
        try {
            CleverTabEventManager.newInstance(this).screenViewEvent(generateScreenViewModel());
        } catch (JSONException e) {
            Timber.e(e);
        }

    }
}

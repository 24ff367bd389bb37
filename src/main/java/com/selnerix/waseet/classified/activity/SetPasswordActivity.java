/*
 * Lets the user type and confirm a new password for the account whose id arrives in the launching
 * intent, then sends it to the sign-in service. The static startActivityForResult packs the id and
 * the email flag. onCreate reads them back, attaches validators to both fields and wires the send
 * button to sendNewPassword. That method fetches a token, then calls one of two reset endpoints.
 * The activity either finishes with RESULT_OK or shows an error through showError, which makes the
 * button usable again. mDisposable holds the running request so that onDestroy can cancel it.
 */
package com.selnerix.waseet.classified.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.newApiManger.ApiManger;
import com.selnerix.waseet.classified.newApiManger.SSOAPIService;
import com.selnerix.waseet.classified.utilities.Utils;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Last step of the forgot-password flow: after SmsVerificationActivity accepted the code, the user
 * chooses a new password for the verified email or phone (username). RESULT_OK tells the
 * verification screen, and through it ForgetPasswordActivity and LoginActivity, that the password
 * changed.
 */
public class SetPasswordActivity extends AppCompatActivity {

    /**
     * Request code the caller matches in onActivityResult to recognise this screen's result.
     */
    public static final int SET_PASSWORD_CODE = 991;
    public static final String USER_ID = "user_id";
    public static final String IS_EMAIL = "is_email";

    private MaterialEditText mPassword, mConfirmPassword;
    private TextView mError, mSend;
    private ProgressBarCircularIndeterminate mLoading;
    private String mUserId;
    private boolean mIsEmail;
    private Disposable mDisposable;

    public static void startActivityForResult(Activity activity, String userId, boolean isEmail) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(IS_EMAIL, isEmail);
        activity.startActivityForResult(intent, SET_PASSWORD_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        mUserId = getIntent().getStringExtra(USER_ID);
        // A missing flag defaults to false, which sends the request down the username path.
        mIsEmail = getIntent().getBooleanExtra(IS_EMAIL, false);

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) toolbar.getChildAt(0)).setText(R.string.title_activity_set_password);

        mError = findViewById(R.id.errorText);
        mLoading = findViewById(R.id.progressBarCircularIndeterminate);
        mPassword = findViewById(R.id.password);
        mConfirmPassword = findViewById(R.id.confirmPassword);
        mSend = findViewById(R.id.sendButton);

        // The same rules as registration: 4 to 30 characters from the allowed set.
        mPassword.addValidator(new METValidator(getString(R.string.label_message_validation_password_minimum_maximum)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                // Length is counted in chars: "abc" (3) fails, "abcd" (4) passes and a
                // 31-character text fails.
                return text.length() >= 4 && text.length() <= 30;
            }
        });
        mPassword.addValidator(new METValidator(getString(R.string.label_message_validation_password_no_special_character)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                // matches() must accept the whole text, so a single character outside the allowed
                // set rejects the password.
                return text.toString().matches(RegistrationActivity.REGISTRATION_PASSWORD_ALLOWED_REGEX);
            }
        });
        mConfirmPassword.addValidator(new METValidator(getString(R.string.label_message_validation_password_mismatch)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                // The confirmation is compared with the password text as it is when validate()
                // runs, so both fields are rechecked on every tap of send.
                return text.toString().equals(mPassword.getText().toString());
            }
        });
        mSend.setOnClickListener(view -> {
            // The password is validated into a variable first so both fields always run validate()
            // and show their own errors; putting both calls inside a single && would skip the
            // second one whenever the first failed.
            boolean passwordValid = mPassword.validate();
            if (mConfirmPassword.validate() && passwordValid) {
                sendNewPassword();
            }
        });
    }

    /**
     * The email path changes the password of the account found by email, the other that of the
     * account found by username (a username or the phone number). Like SmsVerificationActivity, an
     * id typed in the email field takes the email path only when it is an email address.
     */
    private void sendNewPassword() {
        mError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mSend.setText(getString(R.string.label_message_sending));
        // Disabling the button keeps a second tap from starting a parallel request while this one
        // runs.
        mSend.setEnabled(false);
        // Both texts are read on the main thread before the request, and the lambdas below capture
        // these copies.
        String password = mPassword.getText().toString();
        String confirm = mConfirmPassword.getText().toString();
        SSOAPIService api = ApiManger.getSSOApi();
        // flatMap runs the reset call only after the token arrives, passing on the token's lt,
        // authenticity token and service values.
        api.getToken(Utils.getCurrentLanguageAsString(this))
                .flatMap(token -> mIsEmail && Utils.isValidEmail(mUserId)
                        ? api.resetPasswordViaEmail(token.getLt(), token.getAuthenticity_token(), token.getService(), mUserId, password, confirm)
                        : api.resetPasswordViaPhoneUserName(token.getLt(), token.getAuthenticity_token(), token.getService(), mUserId, password, confirm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        // Only a response with a status field equal to 200 counts as success; a
                        // missing status or any other value shows the general error.
                        if (response.has("status") && response.get("status").getAsInt() == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError(getString(R.string.label_message_error_general_try_again));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        // Errors are logged, and the message depends on connectivity: no
                        // connection gives the connection-error text, otherwise the general retry
                        // text.
                        showError(getString(Utils.isConnected()
                                ? R.string.label_message_error_general_try_again
                                : R.string.label_message_error_while_connecting_try_again));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the screen to its state before sending (error visible, spinner hidden, button label
     * restored and enabled) so the user can try again.
     */
    private void showError(String message) {
        mError.setText(message);
        mError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.INVISIBLE);
        mSend.setText(getString(R.string.action_send));
        mSend.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // The disposable is null when send was never pressed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes without calling setResult, so the caller gets the default
            // cancelled result.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

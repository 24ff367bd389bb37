/*
 * Asks the user to enter or confirm an email after a Facebook sign-in, then sends the Facebook id,
 * name, that email and an app version label to SSOOperator.facebookLogin. The activity is its own
 * callback. A success reply becomes a UserData returned with RESULT_OK. Status replies and
 * request, JSON and parser failures are logged to analytics with country and city, then shown as
 * an error. Every failure path posts through handler to hide the spinner and restore the send
 * button that the click had disabled. All the other SSO callbacks here are empty.
 */
package com.selnerix.waseet.classified.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.apimanager.operator.SSOOperator;
import com.selnerix.waseet.classified.callback.ActivityStackCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.SSOOperatorCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.model.UserData;
import com.selnerix.waseet.classified.tracking.GoogleAnalyticsTracker;
import com.selnerix.waseet.classified.utilities.Utils;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookNoEmailActivity extends AppCompatActivity implements SSOOperatorCallbacks ,ErrorHandlerCallbacks , ActivityStackCallbacks {
    /**
     * Static, so it outlives any single instance; setCallback fills it and getCallback reads it.
     */
    private static ActivityStackCallbacks callback;
    public final static int NO_EMAIL_CODE = 13;
    private Toolbar mToolbar;
    private ProgressBarCircularIndeterminate mLoading;
    private MaterialEditText mEmail;
    private CustomTextView mError , mMessage, mSend;
    /**
     * Created on the thread that builds the activity; callbacks post view updates through it so
     * those updates run on that thread.
     */
    Handler handler = new Handler();
    boolean fromChat = false;

    public static ActivityStackCallbacks getCallback() {
        return callback;
    }


    /**
     * Builds analytics context with country and city keys. If a put throws, the object keeps
     * whatever was already added and is still returned, so callers always get an object, possibly
     * empty.
     */
    private JSONObject getErrorDetails(){
        JSONObject errorDetails = new JSONObject();

        try {
            errorDetails.put("CountryISO", Utils.getCountryKey());
            errorDetails.put("CityName", Utils.getCityKey());

        } catch (Exception e) {

        }
        return errorDetails;
    }

    public static void setCallback(Context context) {
        // The context must implement ActivityStackCallbacks, otherwise this cast throws
        // ClassCastException.
        FacebookNoEmailActivity.callback = (ActivityStackCallbacks) context;
    }

    @Override
    public void onConfigurationChange() {

    }

    @Override
    public void onSSOLoginModulationFinish(JSONObject json) {

    }

    @Override
    public void onSSOLoginStatusModulationFinish(JSONObject json) {

    }

    @Override
    public void onSSORegistrationModulationFinish(JSONObject json) {

    }

    @Override
    public void onSSORegistrationStatusModulationFinish(JSONObject json) {

    }

    @Override
    public void onSSOSMSStatusModulationFinish(int code) {

    }

    @Override
    public void onSSOFacebookLoginModulationFinish(JSONObject json) {
        UserData userData = new UserData();
        try {

            // Each field arrives as an array and only element 0 is used. A missing key gives null,
            // but a present key holding an empty array makes getString(0) throw JSONException.
            JSONArray lastname = json.has("lastname")?json.getJSONArray("lastname"):null;
            JSONArray mail = json.has("mail")?json.getJSONArray("mail"):null;
            if(json.has("createtimestamp")){

                JSONArray createtimestamp = json.getJSONArray("createtimestamp");
            }
            JSONArray firstname = json.has("firstname")?json.getJSONArray("firstname"):null;
            JSONArray cn = json.has("cn")?json.getJSONArray("cn"):null;
            JSONArray mobile = json.has("telephoneNumber")?json.getJSONArray("telephoneNumber"):null;
            // For example, a reply with cn ["u1"] and mail ["m"] gives id "u1" and mail "m", while
            // first name, last name and phone stay null.
            String username = cn!=null?cn.getString(0):null;
            String mailStr = mail!=null?mail.getString(0):null;
            String firstnameStr = firstname!=null?firstname.getString(0):null;
            String mobileStr = mobile!=null?mobile.getString(0):null;
            String lastnamestr = lastname!=null?lastname.getString(0):null;
            userData.setId(username);
            userData.setMail(mailStr);
            userData.setFirstName(firstnameStr);
            userData.setLastName(lastnamestr);
            userData.setPhone(mobileStr);
            // Marked verified whatever the reply contained.
            userData.setVerified(true);
            Intent local = new Intent();
            // If a JSONException is thrown above, this broadcast is skipped and the error is shown.
            local.setAction("com.selnerix.waseet.LOCAL_MESSAGES");
            local.putExtra("action", 3);
            sendBroadcast(local);
        } catch (JSONException e) {
            // Uses the same api name as the request, and the return keeps the activity open so
            // onJSONError's message is visible and send works again.
            onJSONError("facebook_action", Utils.getCurrentLanguage(this), e);
            return;
        }
        // The caller gets RESULT_OK only when the reply could be read; the user data is for the
        // caller to save as the signed-in profile.
        Intent result = new Intent();
        // The key is SmsVerificationActivity's constant, so the caller reads the extra with that
        // same name.
        result.putExtra(SmsVerificationActivity.USER_DATA, userData);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onSSOFacebookLoginStatusModulationFinish(final JSONObject json) throws JSONException {
        // Final so the posted runnable can read it after this method returns.
        final StringBuilder msg = new StringBuilder();
        // getString throws if "msg" is absent, and that exception goes to the caller.
        // generic_error and any unknown code show the general retry message.
        switch (json.getString("msg")) {
            case "generic_error":
                msg.append(getString(R.string.label_message_error_general_try_again));
                break;
            case "email_error":
                msg.append(getString(R.string.label_message_validation_wrong_email));
                break;
            case "email_notvalid_error":
                msg.append(getString(R.string.label_message_validation_wrong_email));
                break;
            case "email_used_error":
                msg.append(getString(R.string.label_message_validation_used_email));
                break;

            default:
                msg.append(getString(R.string.label_message_error_general_try_again));
                break;
        }

        JSONObject errorDetails = getErrorDetails();

        try {
            // The raw status code is added to the analytics details; if it cannot be read, the
            // event is still sent without it.
            errorDetails.put("ResponseMessage", json.getString("msg"));
        } catch (Exception e) {

        }

        // Concatenating the JSONObject appends its JSON text directly after the label.
        GoogleAnalyticsTracker.getInstance(this).sendEvent( "Error_Code Error" , "Error_Facebook_No_Email" , "On_SSO_Facebook_Login" + errorDetails );

        handler.post(new Runnable() {
            @Override
            public void run() {
                mError.setText(msg.toString());
                mError.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                // Restores the label and enabled state that the send click changed, so the user
                // can submit again.
                mSend.setText(getString(R.string.action_register));
                mSend.setEnabled(true);
            }
        });
    }

    @Override
    public void onSSOForgetPasswordModulationFinish(JSONObject json) {

    }

    @Override
    public void onSSOForgetPasswordStatusModulationFinish(JSONObject json) throws JSONException {

    }

    @Override
    public void onSSOCheckUserModulationFinish(JSONObject json) {

    }

    @Override
    public void onSSOCheckUserStatusModulationFinish(JSONObject json) throws JSONException {

    }

    @Override
    public void onSSOSessionModulationFinish(String session, String cookie, String email) {

    }

    @Override
    public void apiRequestError(String apiName, LanguageEnum language, final ApiError error) {

        JSONObject errorDetails = getErrorDetails();

        try {
            errorDetails.put("NetworkStatusCode", error.getNetworkStatusCode());
        } catch (Exception e) {

        }

        // 10001: no connection, 10002: time out, 10003: server error
        if(error.getErrorType() == APIHelper.ERROR_TIMEOUT || error.getErrorType() == APIHelper.ERROR_NO_CONNECTION){

            // Timeouts and lost connections are both logged as no-internet, and server errors are
            // logged separately. Any other error type sends no event but is still shown to the
            // user.
            GoogleAnalyticsTracker.getInstance(this).sendEvent( "Error_No Internet" , "Error_Facebook_No_Email" , "Api_Request_Error" + errorDetails );

        }else if(error.getErrorType() == APIHelper.ERROR_SERVER){

            GoogleAnalyticsTracker.getInstance(this).sendEvent( "Error_Server Issues" , "Error_Facebook_No_Email" , "Api_Request_Error" + errorDetails );

        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only ERROR_NO_CONNECTION gets the connection message; timeouts and server errors
                // show the general retry text.
                if(error != null && error.getErrorType() == APIHelper.ERROR_NO_CONNECTION) {

                    mError.setText(getString(R.string.label_message_error_while_connecting_try_again));
                }else{
                    mError.setText(getString(R.string.label_message_error_general_try_again));
                }
                mError.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                mSend.setText(getString(R.string.action_register));
                mSend.setEnabled(true);
            }
        });
    }

    @Override
    public void onJSONError(String apiName, LanguageEnum language, JSONException e) {

        // Unlike the status path, no response message is added to the details here.
        GoogleAnalyticsTracker.getInstance(this).sendEvent( "Error_Code Error" , "Error_Facebook_No_Email" , "On_JSON_Error" + getErrorDetails() );

        handler.post(new Runnable() {
            @Override
            public void run() {
                mError.setText(getString(R.string.label_message_error_general_try_again));
                mError.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                mSend.setText(getString(R.string.action_register));
                mSend.setEnabled(true);
            }
        });
    }

    @Override
    public void onParserError(String apiName, LanguageEnum language) {

        // Shows the same message and restores the same state as onJSONError.
        GoogleAnalyticsTracker.getInstance(this).sendEvent( "Error_Code Error" , "Error_Facebook_No_Email" , "On_Parser_Error" + getErrorDetails() );

        handler.post(new Runnable() {
            @Override
            public void run() {
                mError.setText(getString(R.string.label_message_error_general_try_again));
                mError.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                mSend.setText(getString(R.string.action_register));
                mSend.setEnabled(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below cast without checking, so this layout must hold each id with the
        // matching view type.
        setContentView(R.layout.activity_facebook_no_email);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            ((TextView) mToolbar.getChildAt(0)).setText(R.string.title_activity_facebook_no_email);
        }

        mError = (CustomTextView) findViewById(R.id.errorText);
        mLoading = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate);
        mEmail = (MaterialEditText) findViewById(R.id.email);
        // setTextDirection exists only from API 17; on older devices the default direction is
        // kept. Arabic uses right-to-left, and every other language uses left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mEmail.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? EditText.TEXT_DIRECTION_RTL : EditText.TEXT_DIRECTION_LTR);
            mError.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? EditText.TEXT_DIRECTION_RTL : EditText.TEXT_DIRECTION_LTR);

        }
        // The email Facebook gave, if any, is offered for the user to confirm.
        mEmail.setText(getIntent().getStringExtra("email"));
        mMessage = (CustomTextView) findViewById(R.id.message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            mMessage.setTextDirection(Utils.getCurrentLanguage(this).equals(LanguageEnum.ARABIC_LANG) ? EditText.TEXT_DIRECTION_RTL : EditText.TEXT_DIRECTION_LTR);
        }
        // The validator's message is what the field shows when the check fails. Empty text fails,
        // and so does anything Patterns.EMAIL_ADDRESS rejects, such as a domain with no dot.
        mEmail.addValidator(new METValidator(getString(R.string.label_message_validation_email_required)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                if(text == null || TextUtils.isEmpty(text.toString()) || !Patterns.EMAIL_ADDRESS.matcher(text.toString()).matches()){
                    return false;
                }
                return true;
            }
        });

        mSend = (CustomTextView) findViewById(R.id.sendButton);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validate runs the validator and shows its message; nothing is sent while the
                // email is invalid.
                if(mEmail.validate()){
                    mError.setVisibility(View.GONE);
                    mLoading.setVisibility(View.VISIBLE);
                    mSend.setText(getString(R.string.label_message_registering));
                    // Disabling send stops a second request until one of the callbacks enables it
                    // again.
                    mSend.setEnabled(false);
                    mLoading.setVisibility(View.VISIBLE);


                    String email = mEmail.getText().toString();
                    String key = getIntent().getStringExtra("key");
                    String id = getIntent().getStringExtra("id");
                    fromChat = getIntent().getBooleanExtra("fromChat", false);
                    HashMap<String, String> loginInfo = new HashMap<>();
                    // Missing extras become null values in the map.
                    loginInfo.put("id", id);
                    loginInfo.put("name", getIntent().getStringExtra("name"));
                    loginInfo.put("email", email);
                    // The app version is prefixed with "android-fb-" to form the version label
                    // sent with the request.
                    loginInfo.put("version", "android-fb-" + Utils.getAppVersion(FacebookNoEmailActivity.this));
                    // "facebook_action" is the same api name the success handler passes to
                    // onJSONError.
                    SSOOperator.getInstance().facebookLogin(FacebookNoEmailActivity.this, "facebook_action", Utils.getCurrentLanguage(FacebookNoEmailActivity.this), loginInfo);

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            // Leaving through the up button sets no result, so the caller receives
            // RESULT_CANCELED.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is tracked on every resume, not only on the first launch.
        GoogleAnalyticsTracker.getInstance(getApplication()).trackScreen("Facebook email required Screen");
        AppsFlyerLib.onActivityResume(this);


    }
}

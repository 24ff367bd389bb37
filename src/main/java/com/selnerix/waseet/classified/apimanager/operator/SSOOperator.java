/*
 * Runs the single-sign-on requests and carries each response back to the screen that asked for it.
 * A request method builds the URL and form data and hands them to APIHelper, with this object as
 * the callback. onRequestSuccess passes the raw text to ParserHelper, onParserGetJSONObject picks
 * an SSOModeler method by action code, and the parsed result returns through an on...Parsed or
 * StatusError method that forwards it to the Context. Errors go to the Context as
 * ErrorHandlerCallbacks, so the Context must implement that interface and the matching operator
 * callback interface, or the casts throw ClassCastException. The action code is the only link
 * between a request and the route its response takes.
 */
package com.selnerix.waseet.classified.apimanager.operator;

import android.content.Context;
import android.os.Looper;

import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.apimanager.modeler.SSOModeler;
import com.selnerix.waseet.classified.apimanager.parser.ParserHelper;
import com.selnerix.waseet.classified.callback.APIRequestCallbacks;
import com.selnerix.waseet.classified.callback.ParserCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.SSOModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.UserStatusModelerCallBacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.SSOOperatorCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.UserStatusOperatorCallBacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.ApiError;
import com.selnerix.waseet.classified.utilities.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ******************************************************************
 *
 * @Description This is the singleton operator class for SSO calls
 * <p>
 * This class is responsible for starting the SSO calls (some of them on a separate thread),
 * prepare all requests (API call, parsing, modulation) and notify the calling view
 * with the response
 */
public class SSOOperator implements APIRequestCallbacks, ParserCallbacks, SSOModelerCallbacks,
        UserStatusModelerCallBacks {

    /**
     * Created eagerly when the class loads. The class has no other fields, so this one shared
     * instance keeps no per-request state, and every call carries its own context, action code and
     * language.
     */
    private static SSOOperator ourInstance = new SSOOperator();

    public static SSOOperator getInstance() {
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to reach the operator.
     */
    private SSOOperator() {
    }


    /**
     * Array responses are accepted but dropped here: no modeler is called and the Context receives
     * no callback for them.
     */
    @Override
    public void onParserGetJSONArray(final Context context, String actionCode, LanguageEnum language, JSONArray jsonArray) {

    }

    @Override
    public void onParserGetJSONObject(final Context context, String actionCode, LanguageEnum language, JSONObject jsonObject) {
        // The try covers only JSONException thrown by the modeler calls, which is reported to the
        // Context through onJSONError with the same action code and language.
        try {
            int actionNumber;
            // Maps the action code to a number first, then dispatches on that number. A null
            // action code makes this string switch throw NullPointerException, which the catch
            // does not handle.
            switch (actionCode) {
                case "login_session":
                    actionNumber = 0;
                    break;
                case "registration_session":
                    actionNumber = 1;
                    break;
                case "check_user_session":
                    actionNumber = 2;
                    break;
                case "login_action":
                    actionNumber = 3;
                    break;
                case "forget_password_action":
                    actionNumber = 4;
                    break;
                case "facebook_action":
                    actionNumber = 5;
                    break;
                case "registration_action":
                    actionNumber = 6;
                    break;
                case "check_user_action":
                    actionNumber = 7;
                    break;
                case "sms_action":
                    actionNumber = 8;
                    break;
                case "user_status":
                    actionNumber = 9;
                    break;

                // Any unknown action code becomes -1, which the second switch ignores, so that
                // response reaches no modeler and no callback.
                default:
                    actionNumber = -1;
                    break;
            }

            // Example: "check_user_action" maps to 7 and goes to
            // getSSOCheckUserDataFromJSONObject. The three session codes 0, 1 and 2 all share the
            // same session modeler method.
            switch (actionNumber) {
                case 0:
                    SSOModeler.getInstance().getSSOSessionDataFromJSONObject(context, jsonObject, this);
                    break;
                case 1:
                    SSOModeler.getInstance().getSSOSessionDataFromJSONObject(context, jsonObject, this);
                    break;
                case 2:
                    SSOModeler.getInstance().getSSOSessionDataFromJSONObject(context, jsonObject, this);
                    break;
                case 3:
                    SSOModeler.getInstance().getSSOLoginDataFromJSONObject(context, jsonObject, this);
                    break;
                case 4:
                    SSOModeler.getInstance().getSSOForgetPasswordDataFromJSONObject(context, jsonObject, this);
                    break;
                case 5:
                    SSOModeler.getInstance().getSSOFacebookLoginDataFromJSONObject(context, jsonObject, this);
                    break;
                case 6:
                    SSOModeler.getInstance().getSSORegistrationDataFromJSONObject(context, jsonObject, this);
                    break;
                case 7:
                    SSOModeler.getInstance().getSSOCheckUserDataFromJSONObject(context, jsonObject, this);
                    break;
                case 8:
                    SSOModeler.getInstance().getSSOSMSDataFromJSONObject(context, jsonObject, this);
                    break;
                case 9:
                    SSOModeler.getInstance().getUserStatusDataFromJSONObject(context, jsonObject, this);
                    break;
                default:
                    break;
            }
        } catch (JSONException ex) {
            ((ErrorHandlerCallbacks) context).onJSONError(actionCode, language, ex);
        }
    }


    /**
     * Reached when the response text cannot be read as JSON, or reads as a plain value such as a
     * number or a quoted string. The Context gets onParserError with no detail of what was
     * received.
     */
    @Override
    public void onParserGetNotJSON(final Context context, String actionCode, LanguageEnum language) {
        ((ErrorHandlerCallbacks) context).onParserError(actionCode, language);
    }


    /**
     * Only actionCode, language and the ApiError reach the view; errorCode and url are not
     * forwarded.
     */
    @Override
    public void onRequestError(final Context context, int errorCode, String url, String actionCode, LanguageEnum language, ApiError error) {
        // Notify the calling view (fragment or activity) of the error
        ((ErrorHandlerCallbacks) context).apiRequestError(actionCode, language, error);
    }


    /**
     * JSONTokener reads the first value of the body. Text starting with { comes back to
     * onParserGetJSONObject, text starting with [ goes to onParserGetJSONArray, and anything else,
     * or a parse failure, goes to onParserGetNotJSON.
     */
    @Override
    public void onRequestSuccess(final Context context, int resultCode, String url, String actionCode, LanguageEnum language, String result) {
        ParserHelper.getInstance().parseResponseType(context, result, actionCode, language, this);
    }


    /**
     * Each modeler callback from here down only casts the Context and forwards the modeled data.
     * Success results go to the ...ModulationFinish method and status errors to the matching
     * ...StatusModulationFinish method.
     */
    @Override
    public void onSSOSessionJSONObjectParsed(Context context, String ssoLoggedIn, String ssoUserNameConfirm, String sessionId) {
        ((SSOOperatorCallbacks) context).onSSOSessionModulationFinish(ssoLoggedIn, ssoUserNameConfirm, sessionId);
    }

    @Override
    public void onSSORegistrationJSONObjectParsed(Context context, JSONObject jsonObject) {
        ((SSOOperatorCallbacks) context).onSSORegistrationModulationFinish(jsonObject);
    }

    @Override
    public void onSSOCheckUserJSONObjectParsed(Context context, JSONObject jsonObject) {
        ((SSOOperatorCallbacks) context).onSSOCheckUserModulationFinish(jsonObject);
    }

    @Override
    public void onSSOSMSJSONObjectParsed(Context context, int result) {
        ((SSOOperatorCallbacks) context).onSSOSMSStatusModulationFinish(result);
    }

    @Override
    public void onSSOLoginJSONObjectParsed(Context context, JSONObject jsonObject) {
        ((SSOOperatorCallbacks) context).onSSOLoginModulationFinish(jsonObject);
    }

    @Override
    public void onSSOForgetPasswordJSONObjectParsed(Context context, JSONObject jsonObject) {
        ((SSOOperatorCallbacks) context).onSSOForgetPasswordModulationFinish(jsonObject);
    }

    @Override
    public void onSSOForgetPasswordJSONObjectStatusError(Context context, JSONObject jsonObject) throws JSONException {
        ((SSOOperatorCallbacks) context).onSSOForgetPasswordStatusModulationFinish(jsonObject);
    }

    @Override
    public void onSSOCheckUserJSONObjectStatusError(Context context, JSONObject jsonObject) throws JSONException {
        ((SSOOperatorCallbacks) context).onSSOCheckUserStatusModulationFinish(jsonObject);
    }

    @Override
    public void onSSOFacebookLoginJSONObjectParsed(Context context, JSONObject jsonObject) {
        ((SSOOperatorCallbacks) context).onSSOFacebookLoginModulationFinish(jsonObject);
    }

    @Override
    public void onSSOFacebookLoginJSONObjectStatusError(Context context, JSONObject jsonObject) throws JSONException {
        ((SSOOperatorCallbacks) context).onSSOFacebookLoginStatusModulationFinish(jsonObject);
    }

    @Override
    public void onSSORegistrationJSONObjectStatusError(Context context, JSONObject jsonObject) throws JSONException {
        ((SSOOperatorCallbacks) context).onSSORegistrationStatusModulationFinish(jsonObject);
    }

    @Override
    public void onSSOLoginJSONObjectStatusError(Context context, JSONObject jsonObject) {
        ((SSOOperatorCallbacks) context).onSSOLoginStatusModulationFinish(jsonObject);
    }

    /**
     * This callback is forwarded to UserStatusOperatorCallBacks, so a Context that calls
     * getUserStatus must implement that interface.
     */
    @Override
    public void onUserStatusJSONObjectParsed(Context context, int result) {
        ((UserStatusOperatorCallBacks) context).onUserStatusModulationFinished(result);
    }


    /**
     * Unlike the SSO requests below, no thread is started here, so ssoCall is invoked on the
     * caller's thread.
     */
    public void loginUserSession(Context context, String actionCode,
                                 LanguageEnum language, String userName, String passWord) {
        // Getting current URL
        String varUrl = "https://login.classifieds.example/cas3/login?service=http://mobileapi.classifieds.example&renew=true";

        // defining data to send
        Map<String, String> data = new HashMap<>();

        // Add requirement data parameters
        data.put("username", userName);
        // The password goes into the form data exactly as given; nothing here hashes or encodes
        // it.
        data.put("password", passWord);
        data.put("encode", "1");

        // Called only after all three fields are in the map, because the map is passed straight to
        // ssoCall.
        APIHelper.getInstance().ssoCall(
                context, actionCode, language, varUrl, data, this);
    }


    /**
     * Sends the caller's map unchanged, so the login fields must already be in data. The call is
     * made from a new thread.
     */
    public void facebookLogin(Context context, String actionCode,
                              LanguageEnum language, Map<String, String> data) {
        // Final copies let the anonymous Runnable capture the arguments.
        final Context varContext = context;
        final String varActionCode = actionCode;
        final LanguageEnum varLanguage = language;
        final Map<String, String> varData = data;

        // Use of multiThread technique for network calls
        Thread varThread = new Thread(new Runnable() {

            // Looper.prepare gives this fresh thread its own message queue. It runs once per
            // thread, which matters because a second prepare on the same thread throws
            // RuntimeException. loop() is never called here.
            @Override
            public void run() {
                // Preparing any Looper
                Looper.prepare();

                // Getting current URL
                String varUrl = "https://login.classifieds.example/cas3/fblogin2?service=http://mobileapi.classifieds.example";

                // Send Request to the SSO API helper
                APIHelper.getInstance().ssoCall(
                        varContext, varActionCode, varLanguage, varUrl, varData, SSOOperator.this);
            }
        });

        // Start running the thread
        varThread.start();
    }


    /**
     * Posts the email to the recovery endpoint from a new thread. The URL's lang parameter is read
     * from Utils.getCurrentLanguage when the thread runs, not taken from the language argument.
     */
    public void forgetPasswordByEmailSession(Context context, String actionCode,
                                             LanguageEnum language, String forgetPasswordEmail) {
        final Map<String, String> varData = new HashMap<String, String>();
        final Context varContext = context;
        final String varActionCode = actionCode;
        final LanguageEnum varLanguage = language;

        // Add requirement data parameters
        varData.put("email", forgetPasswordEmail);

        // Use of multiThread technique for network calls
        Thread varThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Example: if getLanguage() returns "en", the URL begins
                // .../cas3/recover?lang=en&service=..., with the value appended as is and not
                // URL-encoded.
                String varLanguageCode = Utils.getCurrentLanguage(varContext).getLanguage();

                // Getting current URL
                String varUrl = "https://login.classifieds.example/cas3/recover?lang=" + varLanguageCode
                        + "&service=http://mobileapi.classifieds.example&renew=true";

                APIHelper.getInstance().ssoCall(
                        varContext, varActionCode, varLanguage, varUrl, varData, SSOOperator.this);
            }
        });
        //Start running the thread
        varThread.start();

    }


    /**
     * Same flow as forgetPasswordByEmailSession, but sends the form field username and posts to
     * recover_by_username.
     */
    public void forgetPasswordByUserNameSession(Context context, String actionCode,
                                                LanguageEnum language, String forgetPasswordUserName) {
        final Map<String, String> varData = new HashMap<String, String>();
        final Context varContext = context;
        final String varActionCode = actionCode;
        final LanguageEnum varLanguage = language;

        // Add requirement data parameters
        varData.put("username", forgetPasswordUserName);

        // Use of multiThread technique for network calls
        Thread varThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Getting current URL
                String varUrl = "https://login.classifieds.example/cas3/recover_by_username?lang="
                        + Utils.getCurrentLanguage(varContext).getLanguage()
                        + "&service=http://mobileapi.classifieds.example&renew=true";

                //Send Request to the SSO API helper
                APIHelper.getInstance().ssoCall(
                        varContext, varActionCode, varLanguage, varUrl, varData, SSOOperator.this);
            }
        });
        //Start running the thread
        varThread.start();

    }

    /**
     * Issues a GET with null form data and without starting a thread. The path is built by plain
     * concatenation, so fcmToken "t1" and key "k1" give "checkuser/t1/k1", and a slash inside
     * either value adds a path segment.
     */
    public void getUserStatus(Context context, String actionCode, LanguageEnum language, String key, String fcmToken) {
        APIHelper.getInstance().getRequest(context, "checkuser/" + fcmToken + "/" + key, actionCode, language, null, this,
                "classifieds.example/{language}/mobile_apiv6");
    }

    /**
     * Builds the SMS form on the caller's thread, then posts it to smsRoute from a new thread.
     */
    public void smsVerificationCode(final Context context, final String actionCode,
                                    final LanguageEnum language, final String smsRoute, String mobileNumber, String message) {
        Map<String, String> postParameters = new HashMap<String, String>();
        String encodedMessage = null;
        try {
            postParameters.put("to", mobileNumber);

            // URLEncoder uses form encoding, so "code 12" becomes "code+12". The encoded text, not
            // the raw message, is both sent and hashed.
            encodedMessage = URLEncoder.encode(message, "UTF-8");
            postParameters.put("message_body", encodedMessage);

            // Must run after encoding, because the key is derived from the mobile number and the
            // encoded message and so matches the message_body value exactly.
            String md5EncryptedKey = Utils.getMD5EncryptedKey(context, mobileNumber, encodedMessage);
            postParameters.put("key", md5EncryptedKey);
        } catch (Exception e) {
            // Failures are ignored; the request is sent with the parameters set so far
        }

        // Final alias so the anonymous Runnable can capture the map.
        final Map<String, String> varpostParameters = postParameters;
        // Use of multiThread technique for network calls
        Thread varThread = new Thread(new Runnable() {

            @Override
            public void run() {

                // The language passed on is read again from Utils.getCurrentLanguage on the worker
                // thread, not taken from the language argument.
                APIHelper.getInstance().postCall(
                        context, smsRoute, actionCode, Utils.getCurrentLanguage(context), varpostParameters, SSOOperator.this);
            }
        });

        // Start running the thread
        varThread.start();
    }

}

package com.selnerix.waseet.classified.apimanager.modeler;

import android.content.Context;

import com.selnerix.waseet.classified.callback.modeler_callbacks.SSOModelerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.UserStatusModelerCallBacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SSO and user status responses to callbacks based on their status field. There is one
 * shared instance.
 */
public class SSOModeler {

    //SSOModeler should be singleton
    private static SSOModeler ourInstance = new SSOModeler();

    public static SSOModeler getInstance() {
        return ourInstance;
    }

    private SSOModeler() {
    }


    /*
        Parse JSONObject from the check user response

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param ssoModelerCallbacks : the callback methods for this screen
     */
    public void getSSOCheckUserDataFromJSONObject(Context context, JSONObject result, SSOModelerCallbacks ssoModelerCallbacks) throws JSONException {

        // A missing or non-numeric status throws JSONException before any callback. Only exactly
        // 200 counts as success. Any other value, including other 2xx codes, goes to the error
        // callback with the whole response.
        int status = result.getInt("status");
        if (status != 200) {
            ssoModelerCallbacks.onSSOCheckUserJSONObjectStatusError(context, result);
        } else {
            ssoModelerCallbacks.onSSOCheckUserJSONObjectParsed(context, result);
        }
    }

    /*
        Parse JSONObject from the Facebook login response

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param ssoModelerCallbacks : the callback methods for this screen
     */
    public void getSSOFacebookLoginDataFromJSONObject(Context context, JSONObject result, SSOModelerCallbacks ssoModelerCallbacks) throws JSONException {

        // Same rule as the check user response: only 200 goes to the parsed callback.
        int status = result.getInt("status");
        if (status != 200) {
            ssoModelerCallbacks.onSSOFacebookLoginJSONObjectStatusError(context, result);
        } else {
            ssoModelerCallbacks.onSSOFacebookLoginJSONObjectParsed(context, result);
        }
    }

    /*
        Parse JSONObject from the forget password response

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param ssoModelerCallbacks : the callback methods for this screen
     */
    public void getSSOForgetPasswordDataFromJSONObject(Context context, JSONObject result, SSOModelerCallbacks ssoModelerCallbacks) throws JSONException {

        // Same rule: only 200 goes to the parsed callback.
        int status = result.getInt("status");
        if (status != 200) {
            ssoModelerCallbacks.onSSOForgetPasswordJSONObjectStatusError(context, result);
        } else {
            ssoModelerCallbacks.onSSOForgetPasswordJSONObjectParsed(context, result);
        }
    }

    /*
        Parse JSONObject from the login response

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param ssoModelerCallbacks : the callback methods for this screen
     */
    public void getSSOLoginDataFromJSONObject(Context context, JSONObject result, SSOModelerCallbacks ssoModelerCallbacks) throws JSONException {

        // Same rule: only 200 goes to the parsed callback.
        int status = result.getInt("status");
        if (status != 200) {
            ssoModelerCallbacks.onSSOLoginJSONObjectStatusError(context, result);
        } else {
            ssoModelerCallbacks.onSSOLoginJSONObjectParsed(context, result);
        }
    }

    /*
        Parse JSONObject from the registration response

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param ssoModelerCallbacks : the callback methods for this screen
     */
    public void getSSORegistrationDataFromJSONObject(Context context, JSONObject result, SSOModelerCallbacks ssoModelerCallbacks) throws JSONException {

        // Same rule: only 200 goes to the parsed callback.
        int status = result.getInt("status");
        if (status != 200) {
            ssoModelerCallbacks.onSSORegistrationJSONObjectStatusError(context, result);
        } else {
            ssoModelerCallbacks.onSSORegistrationJSONObjectParsed(context, result);
        }
    }

    /*
        Parse JSONObject from the SMS response

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param ssoModelerCallbacks : the callback methods for this screen
     */
    public void getSSOSMSDataFromJSONObject(Context context, JSONObject result, SSOModelerCallbacks ssoModelerCallbacks) throws JSONException {

        /* --------Checking Status -------- */
        int status = result.getInt("status");

        // Unlike the other SSO responses, the status is passed on without a check, so the callback
        // decides what each code means.
        ssoModelerCallbacks.onSSOSMSJSONObjectParsed(context, status);
    }


    /*
        Parse JSONObject from the session response

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param ssoModelerCallbacks : the callback methods for this screen
     */
    public void getSSOSessionDataFromJSONObject(Context context, JSONObject result, SSOModelerCallbacks ssoModelerCallbacks) throws JSONException {


        // Keys missing from the response reach the callback as empty strings, not null.
        String lt = "";
        String service = "";
        String authenticity_token = "";

        if (result.has("lt")) {
            lt = result.getString("lt");
        }

        if (result.has("service")) {
            service = result.getString("service");
        }

        if (result.has("authenticity_token")) {
            authenticity_token = result.getString("authenticity_token");
        }

        ssoModelerCallbacks.onSSOSessionJSONObjectParsed(context, lt, service, authenticity_token);
    }

    /*
        Parse JSONObject from the user status response

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param userStatusModelerCallBacks : the callback methods for this screen
     */
    public void getUserStatusDataFromJSONObject(Context context, JSONObject result, UserStatusModelerCallBacks userStatusModelerCallBacks) throws JSONException {

        // A response with no status is treated as 200. A status that is present but not an int
        // still throws.
        int status;
        /* --------Checking Status -------- */
        status = result.has("status") ? result.getInt("status") : 200;

        userStatusModelerCallBacks.onUserStatusJSONObjectParsed(context, status);
    }
}

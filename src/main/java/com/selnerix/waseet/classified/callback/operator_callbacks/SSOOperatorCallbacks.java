/*
 * Declares Context-free callbacks for SMS status, login, registration, Facebook login, forgotten
 * password, user check and session results. Each JSON flow has a plain method and a Status method,
 * both given the raw JSONObject. The SMS callback takes an int result code instead, and the
 * session callback takes the session key, user id and member id as strings.
 */
package com.selnerix.waseet.classified.callback.operator_callbacks;

import org.json.JSONException;
import org.json.JSONObject;

public interface SSOOperatorCallbacks {

    abstract public void onSSOSMSStatusModulationFinish(int resultCode);

    abstract public void onSSOLoginModulationFinish(JSONObject jsonObject);

    abstract public void onSSOLoginStatusModulationFinish(JSONObject jsonObject);

    abstract public void onSSORegistrationModulationFinish(JSONObject jsonObject);

    /**
     * The registration, Facebook login, forgotten password and user check Status methods declare
     * JSONException; the login Status method does not.
     */
    abstract public void onSSORegistrationStatusModulationFinish(JSONObject jsonObject) throws JSONException;

    abstract public void onSSOFacebookLoginModulationFinish(JSONObject jsonObject);

    abstract public void onSSOFacebookLoginStatusModulationFinish(JSONObject jsonObject) throws JSONException;

    abstract public void onSSOForgetPasswordModulationFinish(JSONObject jsonObject);

    abstract public void onSSOForgetPasswordStatusModulationFinish(JSONObject jsonObject) throws JSONException;

    abstract public void onSSOCheckUserModulationFinish(JSONObject jsonObject);

    abstract public void onSSOCheckUserStatusModulationFinish(JSONObject jsonObject) throws JSONException;

	abstract public void onSSOSessionModulationFinish(String session_key, String UserID, String member_id);
}

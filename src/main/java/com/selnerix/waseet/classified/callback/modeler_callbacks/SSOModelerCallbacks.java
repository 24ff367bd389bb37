/*
 * Declares callbacks for SMS, login, registration, Facebook login, forgotten password, user check
 * and session results, each with a Context. Apart from the SMS and session callbacks, each flow
 * comes as a pair: a Parsed method and a StatusError method, both handed the raw JSONObject rather
 * than a model. Implementers therefore read the fields they need themselves.
 */
package com.selnerix.waseet.classified.callback.modeler_callbacks;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public interface SSOModelerCallbacks {

    abstract public void onSSOSMSJSONObjectParsed(Context context, int resultCode);

    abstract public void onSSOLoginJSONObjectParsed(Context context, JSONObject jsonObject);

    abstract public void onSSOLoginJSONObjectStatusError(Context context, JSONObject jsonObject);

    abstract public void onSSORegistrationJSONObjectParsed(Context context, JSONObject jsonObject);

    /**
     * The registration, Facebook login, forgotten password and user check StatusError methods
     * declare JSONException, so implementers can read required keys without catching it; the login
     * StatusError method does not declare it.
     */
    abstract public void onSSORegistrationJSONObjectStatusError(Context context, JSONObject jsonObject) throws JSONException;

    abstract public void onSSOFacebookLoginJSONObjectParsed(Context context, JSONObject jsonObject);

    abstract public void onSSOFacebookLoginJSONObjectStatusError(Context context, JSONObject jsonObject) throws JSONException;

    abstract public void onSSOForgetPasswordJSONObjectParsed(Context context, JSONObject jsonObject);

    abstract public void onSSOForgetPasswordJSONObjectStatusError(Context context, JSONObject jsonObject) throws JSONException;

    abstract public void onSSOCheckUserJSONObjectParsed(Context context, JSONObject jsonObject);

    abstract public void onSSOCheckUserJSONObjectStatusError(Context context, JSONObject jsonObject) throws JSONException;

	abstract public void onSSOSessionJSONObjectParsed(Context context, String session_key, String userID, String member_id);
}

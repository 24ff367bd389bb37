package com.selnerix.waseet.classified.apimanager.parser;

import android.content.Context;

import com.selnerix.waseet.classified.callback.ParserCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * ********************************************
 *
 * @Description Singleton Class used in parsing JSONArray/JSONObject
 * from a given string
 * <p>
 */
public class ParserHelper {

    // Variable and operational initializations
    // *******************************************
    private static ParserHelper ourInstance = new ParserHelper();

    public static ParserHelper getInstance() {
        return ourInstance;
    }

    private ParserHelper() {
    }

    // Main Methods
    // *******************************************
    public void parseResponseType(Context context, String response, String actionCode, LanguageEnum language, ParserCallbacks callback) {
        // Object initializations
        Object json = null;
        try {
            json = new JSONTokener(response).nextValue();
        } catch (JSONException e) {
            callback.onParserGetNotJSON(context, actionCode, language);
            return;
        }

        if (json instanceof JSONObject) {
            // returns JSONObject if an object begins with {
            callback.onParserGetJSONObject(context, actionCode, language, (JSONObject) json);
        } else if (json instanceof JSONArray) {
            //     returns JSONArray if an array begins with [
            callback.onParserGetJSONArray(context, actionCode, language, (JSONArray) json);
        } else {
            //    any other value is treated as not JSON
            callback.onParserGetNotJSON(context, actionCode, language);
        }
    }
}

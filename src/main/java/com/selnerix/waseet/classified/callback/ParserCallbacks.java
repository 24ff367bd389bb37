/*
 * Receives the outcome of parsing a response string: a JSON object, a JSON array, or notice that
 * the text was not usable JSON. Each is tagged with the request's context, action code and
 * language.
 */
package com.selnerix.waseet.classified.callback;

import android.content.Context;

import com.selnerix.waseet.classified.enumeration.LanguageEnum;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ParserCallbacks {
    void onParserGetJSONObject(Context context, String actionCode,
                               LanguageEnum language, JSONObject jsonObject);

    void onParserGetNotJSON(Context context, String actionCode, LanguageEnum language);

    void onParserGetJSONArray(Context context, String actionCode,
                               LanguageEnum language, JSONArray jsonArray);
}

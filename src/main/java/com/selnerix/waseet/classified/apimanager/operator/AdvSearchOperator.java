/*
 * Singleton that sends autocomplete requests and passes the reply through ParserHelper and
 * AdSearchModeler to the Context's AutoCompleteOperatorCallbacks. The third underscore-separated
 * part of the tag is handed to the modeler. Error paths check that the Context implements
 * ErrorHandlerCallbacks before calling it, while success paths cast the Context without a check.
 */
package com.selnerix.waseet.classified.apimanager.operator;

import android.content.Context;

import com.selnerix.waseet.classified.apimanager.helper.APIHelper;
import com.selnerix.waseet.classified.apimanager.modeler.AdSearchModeler;
import com.selnerix.waseet.classified.apimanager.parser.ParserHelper;
import com.selnerix.waseet.classified.callback.APIRequestCallbacks;
import com.selnerix.waseet.classified.callback.ParserCallbacks;
import com.selnerix.waseet.classified.callback.error_handler_callbacks.ErrorHandlerCallbacks;
import com.selnerix.waseet.classified.callback.modeler_callbacks.AutoCompleteModelerCallbacks;
import com.selnerix.waseet.classified.callback.operator_callbacks.AutoCompleteOperatorCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.AdvSearchSuggestion;
import com.selnerix.waseet.classified.model.ApiError;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvSearchOperator implements APIRequestCallbacks, ParserCallbacks,AutoCompleteModelerCallbacks{

    private static AdvSearchOperator ourInstance=new AdvSearchOperator();

    public static AdvSearchOperator getInstance() {
        return ourInstance;
    }

    private AdvSearchOperator() {
    }

    //**************Public Apis****************
    public void getAutoCompleteRequest(Context context,String tag, LanguageEnum language, String url) {
        // The caller supplies the full relative URL, which is sent against the v6 base with no
        // parameters.
        APIHelper.getInstance().getRequest(context,url,tag,language,null,AdvSearchOperator.this, "classifieds.example/{language}/mobile_apiv6");
    }
    //********* Parser Callbacks ***********
    @Override
    public void onParserGetJSONObject(Context context, String tag, LanguageEnum language, JSONObject jsonObject) {
        try {
            // For example, tag "auto_complete_city" passes "city". A tag with fewer than two
            // underscores throws ArrayIndexOutOfBoundsException, which is not caught here. A
            // JSONException is swallowed, so the Context gets no callback at all.
            AdSearchModeler.getInstance().getAutoCompleteJSONObject(context,tag.split("_")[2],language,jsonObject,this);
        } catch (JSONException e) {
            // malformed suggestions are ignored
        }
    }

    @Override
    public void onParserGetJSONArray(Context context, String tag, LanguageEnum language, JSONArray jsonArray) {
        // Array replies use the same tag segment and the same rule of silently dropping JSON
        // errors.
        try {
            AdSearchModeler.getInstance().getAutoCompleteFromJSONArray(context,tag.split("_")[2],language,jsonArray,this);
        } catch (JSONException e) {
            // malformed suggestions are ignored
        }
    }

    @Override
    public void onParserGetNotJSON(Context context, String tag, LanguageEnum language) {
        // A Context that does not implement ErrorHandlerCallbacks receives nothing, and no
        // exception is thrown.
        if(context instanceof ErrorHandlerCallbacks)
            ((ErrorHandlerCallbacks)context).onParserError(tag, language);
    }

    //********* API Callbacks **************
    @Override
    public void onRequestSuccess(Context context, int position, String url, String tag, LanguageEnum language, String response) {
        ParserHelper.getInstance().parseResponseType(context,response,tag,language,this);
    }

    @Override
    public void onRequestError(Context context, int position, String url, String tag, LanguageEnum language, ApiError error) {
        // Request errors follow the same instanceof guard, so unhandled errors are dropped.
        if(context instanceof ErrorHandlerCallbacks)
            ((ErrorHandlerCallbacks)context).apiRequestError(tag,language,error);
    }

    //********* Modeler Callbacks **********
    @Override
    public void onAutoCompleteJsonObjectParsed(Context context, AdvSearchSuggestion advSearchSuggestion) {
        ((AutoCompleteOperatorCallbacks)context).onAutoCompleteObjectModulationFinish(advSearchSuggestion);
    }

    @Override
    public void onAutoCompleteJsonArrayParsed(Context context, List<AdvSearchSuggestion> advSearchSuggestionList) {
        ((AutoCompleteOperatorCallbacks)context).onAutoCompleteListModulationFinish(advSearchSuggestionList);
    }
}

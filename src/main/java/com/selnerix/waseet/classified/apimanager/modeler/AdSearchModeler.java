package com.selnerix.waseet.classified.apimanager.modeler;

import android.content.Context;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.callback.modeler_callbacks.AutoCompleteModelerCallbacks;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.model.AdvSearchSuggestion;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import room_database.DBCountryDatabase;
import room_database.entities.DBMainCategory;

/**
 * Turns auto-complete responses into AdvSearchSuggestion objects and hands them to
 * AutoCompleteModelerCallbacks. There is one shared instance.
 */
public class AdSearchModeler {

    //AdSearchModeler should be singleton
    private static AdSearchModeler ourInstance = new AdSearchModeler();

    public static AdSearchModeler getInstance() {
        return ourInstance;
    }

    private AdSearchModeler() {
    }

    /*
        Parse JSONArray from the auto complete response

        @param context : the context that is currently passing
        @param result : the JSONArray that needs to be parsed
        @param autoCompleteModelerCallbacks : the callback methods
     */
    public void getAutoCompleteFromJSONArray(Context context, String searchTerm, LanguageEnum currentLang, JSONArray result, AutoCompleteModelerCallbacks autoCompleteModelerCallbacks) throws JSONException {

        onMainCategoriesSyncedForAutoComplete(autoCompleteModelerCallbacks, context, searchTerm, result);
    }

    /*
        Parse JSONObject from the auto complete response
        This case when not return JSONArray and return only json Object

        @param context : the context that is currently passing
        @param result : the JSONObject that needs to be parsed
        @param autoCompleteModelerCallbacks : the callback methods
     */
    public void getAutoCompleteJSONObject(Context context, String searchTerm, LanguageEnum currentLang, JSONObject result, AutoCompleteModelerCallbacks autoCompleteModelerCallbacks) throws JSONException {

        AdvSearchSuggestion advSearchSuggestion = new AdvSearchSuggestion();
        // A missing count or section throws JSONException, and then no callback is made.
        int count = result.getInt("count");
        advSearchSuggestion.setCount(String.valueOf(count));
        String section = result.getString("section");
        advSearchSuggestion.setSectionKey(section);
        advSearchSuggestion.setSearchTerm(searchTerm);

        autoCompleteModelerCallbacks.onAutoCompleteJsonObjectParsed(context, advSearchSuggestion);
    }

    /**
     * Each item must have count and section, or JSONException aborts the whole list. Items whose
     * section has no DBMainCategory row are left out.
     */
    public void onMainCategoriesSyncedForAutoComplete(AutoCompleteModelerCallbacks autoCompleteModelerCallbacks, Context context,String searchTerm, JSONArray result) throws JSONException {
        List<AdvSearchSuggestion> advSearchSuggestionList = new ArrayList<>();
        for (int i = 0; i < result.length(); i ++) {

            JSONObject categories = result.getJSONObject(i);
            AdvSearchSuggestion advSearchSuggestion = new AdvSearchSuggestion();

            int count = categories.getInt("count");

            advSearchSuggestion.setCount(String.valueOf(count));

            String section = categories.getString("section");
            advSearchSuggestion.setSectionKey(section);

            // Runs one database query per item on the calling thread, matching shortName to the
            // section key.
            DBMainCategory dbMainCategory = DBCountryDatabase.Companion.getInstance(context).findDBMainCategory(new SimpleSQLiteQuery("SELECT * FROM DBMainCategory where shortName = ?",new Object[]{advSearchSuggestion.getSectionKey()}));

            // A missing category fails inside this try, so only that item is skipped and the loop
            // goes on.
            try {

                // Uses the Arabic name when the current language is ARABIC_LANG, and the English
                // name otherwise.
                advSearchSuggestion.setSectionDisplay(Utils.getCurrentLanguage(Init.mContext).equals(LanguageEnum.ARABIC_LANG) ? dbMainCategory.nameAr : dbMainCategory.nameEn);
                advSearchSuggestion.setSearchTerm(searchTerm);

                advSearchSuggestionList.add(advSearchSuggestion);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Still called when result is empty, with an empty list.
        autoCompleteModelerCallbacks.onAutoCompleteJsonArrayParsed(context, advSearchSuggestionList);
    }


}

/*
 * Reads country data from the shared DataStore tables: a list of country phone details, and single
 * countries looked up by ISO code. Each query picks the English or Arabic name column by language.
 * A separate method parses the bundled country_code.json asset with Gson instead. The query
 * methods read cursor columns by position, so each column array and its getters must stay in the
 * same order.
 */
package com.selnerix.waseet.classified.database.dbAction;

import android.content.Context;
import android.database.Cursor;

import com.selnerix.waseet.classified.database.DataStore;
import com.selnerix.waseet.classified.database.dbModel.Country;
import com.selnerix.waseet.classified.database.dbModel.CountryCode;
import com.selnerix.waseet.classified.enumeration.DataBaseName;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import newAd.secondStep.model.CountryCodeModel;

public class LocationDbAction {

    public static final String COUNTRY_TABLE = "country";
    public static final String COUNTRY_CODE_TABLE = "country_phone_details";

    public static final String COUNTRY_ID_COLUMN = "id";
    public static final String COUNTRY_HASH_COLUMN = "country_hash";
    public static final String COUNTRY_AR_NAME_COLUMN = "name_ar";
    public static final String COUNTRY_EN_NAME_COLUMN = "name_en";
    public static final String COUNTRY_ISO_COLUMN = "iso";
    public static final String COUNTRY_CODE_COLUMN = "country_code";
    public static final String COUNTRY_EMAIL_SUPPORT_COLUMN = "country_support";

    private DataStore dataStore = null;
    private Context context;

    public LocationDbAction(Context context) {
        dataStore = DataStore.getInstance(context);
        this.context = context;
    }


    public List<CountryCode> getAllCountryPhoneDetails(DataBaseName dataBaseName) {

        // Any value other than ENGLISH_DATABASE, including null, selects the Arabic name column.
        String[] columns = {COUNTRY_ID_COLUMN,
                (dataBaseName == DataBaseName.ENGLISH_DATABASE ? COUNTRY_EN_NAME_COLUMN : COUNTRY_AR_NAME_COLUMN),
                COUNTRY_CODE_COLUMN,
                COUNTRY_ISO_COLUMN,
        };

        Cursor cursor = dataStore.getGenericQuery(columns, COUNTRY_CODE_TABLE);
        List<CountryCode> countryCodeList = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CountryCode obj = new CountryCode();
            obj.setId(cursor.getInt(0));
            obj.setCountryName(cursor.getString(1));
            obj.setCountryCode(cursor.getString(2));
            obj.setCountryISO(cursor.getString(3));
            // Rows with the ISO codes IQ, IL, SY and YE are left out; all other rows are kept in
            // cursor order.
            if (!obj.getCountryISO().equals("IQ") && !obj.getCountryISO().equals("IL") && !obj.getCountryISO().equals("SY") && !obj.getCountryISO().equals("YE"))
                countryCodeList.add(obj);
            cursor.moveToNext();
        }
        cursor.close();

        return countryCodeList;
    }

    public List<CountryCodeModel> getAllCountryPhoneDetailsJson() {
        ArrayList<CountryCodeModel> categoryModels = new ArrayList<>();
        String json;
        try {
            // The asset is read with one read call into a buffer sized by available(), then
            // decoded with the platform default charset, which is UTF-8 on Android.
            InputStream is = context.getAssets().open("country_code.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);

            Type type = new TypeToken<ArrayList<CountryCodeModel>>() {
            }.getType();
            // The TypeToken captures the generic ArrayList<CountryCodeModel> type, so Gson builds
            // CountryCodeModel elements rather than untyped maps.
            categoryModels = new Gson().fromJson(json, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return categoryModels;
    }

    public Country getCountryWithCountryISO(String countryISO, DataBaseName dataBaseName) {
        String[] columns = {
                COUNTRY_ID_COLUMN,
                (dataBaseName == DataBaseName.ENGLISH_DATABASE ? COUNTRY_EN_NAME_COLUMN : COUNTRY_AR_NAME_COLUMN),
                COUNTRY_ISO_COLUMN,
                COUNTRY_HASH_COLUMN,
                COUNTRY_EMAIL_SUPPORT_COLUMN,
        };
        // The ISO code is bound as a parameter rather than concatenated into the condition.
        String whereCondition = "" + COUNTRY_ISO_COLUMN + "=?";
        String[] args = {countryISO};
        Cursor cursor = dataStore.getGenericQueryWithCondition(columns, COUNTRY_TABLE, whereCondition, args);

        Country country = null;

        // Returns null when no row has the ISO code; when several rows match, only the first is
        // used.
        if (cursor.moveToFirst()) {
            country = new Country();
            country.setCountryId(cursor.getInt(0));
            country.setCountryName(cursor.getString(1));
            country.setIso(cursor.getString(2));
            country.setCounrtyHash(cursor.getString(3));
            country.setCountrySupportEmail(cursor.getString(4));
        }
        cursor.close();

        return country;
    }

}

/*
 * Serves country rows from the shared DBCountryDatabase and acts as the entry point to the city,
 * form and main-category helpers. getCityByCountryHash returns deep copies of every country whose
 * country_hash matches, with cities and areas rebuilt object by object. The sub-helpers are
 * created lazily on first request from the stored Context and then reused, so each CountryHelper
 * holds at most one of each. The nested callback interfaces define how asynchronous queries hand
 * back their results, and every one of them allows a null result.
 */
package room_database.room_helpers;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.selnerix.waseet.classified.db_model.forms.Jobs;

import java.util.ArrayList;
import java.util.List;

import room_database.DBCountryDatabase;
import room_database.entities.DBArea;
import room_database.entities.DBCategory;
import room_database.entities.DBCity;
import room_database.entities.DBCountry;
import room_database.entities.DBForm;
import room_database.entities.DBMainCategory;
import room_database.entities.DBSubCategory;
import room_database.entities.DBValue;

public class CountryHelper {

    private final DBCountryDatabase dbCountryDatabase;


    public interface OnFinishCategoryQuery{
        void onFinish(@Nullable List<DBCategory> dbCategories);
    }

    public interface OnFinishSubCategoryQuery{
        void onFinish(@Nullable List<DBSubCategory> dbSubCategories);
    }
    public interface OnFinishMainCategoryQuery{
        void onFinish(@Nullable List<DBMainCategory> dbMainCategories);
    }
    public interface OnFinishFormQuery{
        void onFinash(@Nullable final DBForm dbForm);
    }
    public interface OnFinishJobFormQuery{
        void onFinash(@Nullable final Jobs form);
    }
    public interface OnFinishJobFormValueQuery{
        void onFinash(@Nullable final DBValue value);
    }

    private CityHelper cityHelper;
    private MainCategoryHelper mainCategoryHelper;
    /**
     * Kept so the lazy getters below can construct their helpers later.
     */
    private Context context;
    private FormHelper formHelper;


    public CountryHelper(Context context) {
        this.context = context;
        this.dbCountryDatabase = DBCountryDatabase.Companion.getInstance(context) ;
    }




    /**
     * Returns whole DBCountry copies, not just cities: a query on country_hash may match several
     * rows, and each is copied with its cities and areas. Returns an empty list, not null, when
     * nothing matches.
     */
    public List<DBCountry> getCityByCountryHash(String countryHash) {
        List<DBCountry> dbCountries =new ArrayList<>();
        List<DBCountry> countryList = dbCountryDatabase.findAllDBCountriesUsingQuery(new SimpleSQLiteQuery("SELECT * FROM DBCountry where country_hash = ?" , new Object[]{countryHash}));

        // A null result list is treated like no matches, leaving the empty list.
        if(countryList !=null) {
            for (int i = 0; i < countryList.size(); i++) {
                DBCountry DBCountry = countryList.get(i);
                DBCountry copyDBCountry = new DBCountry();
                copyDBCountry.key = DBCountry.key;
                copyDBCountry.name_ar = DBCountry.name_ar;
                copyDBCountry.name_en = DBCountry.name_en;
                copyDBCountry.type = DBCountry.type;
                copyDBCountry.country_hash = DBCountry.country_hash;
                copyDBCountry.country_support = DBCountry.country_support;
                copyDBCountry.new_waseet = DBCountry.new_waseet;
                // The copy always gets a non-null city list, even when the stored country has
                // none, so callers can iterate without a null check.
                copyDBCountry.cities = new ArrayList<>();
                if (DBCountry.cities != null) {
                    for (int j = 0; j < DBCountry.cities.size(); j++) {
                        DBCity city = DBCountry.cities.get(j);
                        DBCity copyCity = new DBCity();
                        copyCity.key = city.key;
                        copyCity.name_ar = city.name_ar;
                        copyCity.name_en = city.name_en;
                        copyCity.areas = new ArrayList<>();
                        for (int k = 0; k < city.areas.size(); k++) {
                            DBArea dbArea = city.areas.get(k);
                            DBArea copyDBArea = new DBArea();
                            copyDBArea.key = dbArea.key;
                            copyDBArea.name_ar = dbArea.name_ar;
                            copyDBArea.name_en = dbArea.name_en;
                            copyCity.areas.add(copyDBArea);
                        }
                        copyDBCountry.cities.add(copyCity);
                    }

                }
                dbCountries.add(copyDBCountry);
            }
        }
        return dbCountries;
    }




    public CityHelper getCityHelper() {
        // Created on the first call and cached in the field; later calls return the same instance.
        // The two getters below follow the same pattern.
        if(cityHelper==null){
            cityHelper=new CityHelper(context);
        }
        return cityHelper;
    }
    public FormHelper getFormHelper() {
        if(formHelper==null){
            formHelper=new FormHelper(context);
        }
        return formHelper;
    }


    public MainCategoryHelper getMainCategoryHelper() {
        if(mainCategoryHelper==null){
            mainCategoryHelper=new MainCategoryHelper(context);
        }
        return mainCategoryHelper;
    }



}

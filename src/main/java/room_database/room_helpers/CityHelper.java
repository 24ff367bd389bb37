/*
 * Reads the city and area lists nested inside a DBCountry row and returns them as fresh copies.
 * Each lookup loads one country by a query parameter, either country_hash or key, then builds new
 * DBCity and DBArea objects field by field, so callers can change the returned lists without
 * touching the entity objects the query produced. Area lookup goes through the key-based city
 * lookup. A missing country or city list yields an empty list, never null.
 */
package room_database.room_helpers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import room_database.DBCountryDatabase;
import room_database.entities.DBArea;
import room_database.entities.DBCity;
import room_database.entities.DBCountry;

public class CityHelper {

    private final DBCountryDatabase dbCountryDatabase;

    public CityHelper(Context context) {
        this.dbCountryDatabase = DBCountryDatabase.Companion.getInstance(context) ;

    }


    @NonNull
    public List<DBArea> getAreaByCityKeyAndCountryKey(String countryHash, String cityHash) {
        // Cities are stored inside their country's row, so the city is found through the country.
        for (DBCity city : getCityByCountryKey(countryHash)) {
            // Match is by exact key with equals, so a null cityHash never matches; the first
            // matching city wins and its copied area list is returned.
            if (city.key.equals(cityHash)) return city.areas;
        }
        // An unknown country or city gives a new empty list rather than null, keeping the @NonNull
        // promise.
        return new ArrayList<>();
    }

    @NonNull
    public List<DBCity> getCityByCountryHAsh(String countryHAsh) {
        List<DBCity> dbCities=new ArrayList<>();
        // The hash is bound to the '?' placeholder rather than spliced into the SQL; the null
        // check below covers a missing row.
        DBCountry country=dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry where country_hash = ?" , new Object[]{countryHAsh}));
        if(country!=null&&country.cities!=null){
            for (int i = 0; i < country.cities.size(); i++) {
                DBCity city=country.cities.get(i);
                DBCity copyCity=new DBCity();
                copyCity.key=city.key;
                copyCity.name_ar=city.name_ar;
                copyCity.name_en=city.name_en;
                // Areas get a new list, so adding or removing areas on the copy leaves the stored
                // city unchanged.
                copyCity.areas=new ArrayList<>();
                for (int j = 0; j < city.areas.size(); j++) {
                    DBArea dbArea=city.areas.get(j);
                    DBArea copyDBArea=new DBArea();
                    copyDBArea.key=dbArea.key;
                    copyDBArea.name_ar=dbArea.name_ar;
                    copyDBArea.name_en=dbArea.name_en;
                    copyCity.areas.add(copyDBArea);
                }
                dbCities.add(copyCity);
            }
        }

        return dbCities;
    }


    @NonNull
    public List<DBCity> getCityByCountryKey(String countryKey) {
        List<DBCity> dbCities=new ArrayList<>();
        // Same copy logic as getCityByCountryHAsh, but the country is matched on the key column
        // instead of country_hash.
        DBCountry country=dbCountryDatabase.findDBCountry(new SimpleSQLiteQuery("SELECT * FROM DBCountry where key = ?" , new Object[]{countryKey}));
        if(country!=null&&country.cities!=null){
            for (int i = 0; i < country.cities.size(); i++) {
                DBCity city=country.cities.get(i);
                DBCity copyCity=new DBCity();
                copyCity.key=city.key;
                copyCity.name_ar=city.name_ar;
                copyCity.name_en=city.name_en;
                copyCity.areas=new ArrayList<>();
                for (int j = 0; j < city.areas.size(); j++) {
                    DBArea dbArea=city.areas.get(j);
                    DBArea copyDBArea=new DBArea();
                    copyDBArea.key=dbArea.key;
                    copyDBArea.name_ar=dbArea.name_ar;
                    copyDBArea.name_en=dbArea.name_en;
                    copyCity.areas.add(copyDBArea);
                }
                dbCities.add(copyCity);
            }
        }

        return dbCities;
    }


}

/*
 * Room entity for a country keyed by country_hash that nests its whole configuration in one row.
 * Cities, main categories, the form and the commercial-ads setup are each stored through a type
 * converter rather than through relations. getTitle chooses name_ar or name_en from the app
 * language.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.utilities.Utils;

import java.util.List;

import room_database.type_converters.DBCityTypeConverter;
import room_database.type_converters.DBCommercialAdsConverterType;
import room_database.type_converters.DBFormConverter;
import room_database.type_converters.DBMainCategoryListTypeConverter;

@Entity
public class DBCountry{

     @PrimaryKey
     @NonNull
    public String country_hash = "";

     public boolean new_waseet;
     public String type;
     public String key;
     public String name_ar;
     public String name_en;
     public String country_support;

    /**
     * Returns name_ar when Utils reports Arabic for Init.mContext, and name_en otherwise.
     */
    public String getTitle(){
        if (Utils.isArabicLanguage(Init.mContext)){
            return name_ar;
        }else {
            return name_en;
        }
    }



     /**
      * Each of these four nested values is held in a single column by its converter, so reading a
      * DBCountry brings back the whole tree in one row.
      */
     @TypeConverters(DBCityTypeConverter.class)
     public List<DBCity> cities;

     @TypeConverters(DBMainCategoryListTypeConverter.class)
     public List<DBMainCategory> mainCategories;

     @TypeConverters(DBFormConverter.class)
     public DBForm form;

     @TypeConverters(DBCommercialAdsConverterType.class)
    public DBCommercialAds commercialAds;
}

/*
 * Room entity for a value keyed by key, categoryKey and countryKey, which holds Arabic names,
 * English names and an index list, each as a converted string list.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.enumeration.LanguageEnum;

import java.util.List;

import room_database.type_converters.StringListTypeConverter;

@Entity(primaryKeys = {"key", "categoryKey", "countryKey"})
public class DBValue {
    @NonNull
    public String key = "";

    @NonNull
    public String categoryKey = "";

    @NonNull
    public String countryKey = "";


    // Each of the three string lists is stored in its own column through StringListTypeConverter.
    @TypeConverters(StringListTypeConverter.class)
    public List<String> name_ar;

    @TypeConverters(StringListTypeConverter.class)
    public List<String> name_en;

    @TypeConverters(StringListTypeConverter.class)
    public List<String> name_index;


    // Returns name_ar when Init.mCurrentLanguage equals the ARABIC_LANG code, and name_en
    // otherwise. equals is called on mCurrentLanguage, so that field must be set before this runs.
    public List<String> getRealmStringBasedOnLang(){
        if(Init.mCurrentLanguage.equals(LanguageEnum.ARABIC_LANG.getLanguage())){
            return name_ar;
        }else{
            return name_en;
        }
    }
}

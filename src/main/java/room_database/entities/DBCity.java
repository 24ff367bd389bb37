/*
 * Room entity for a city keyed by key plus name_en, which keeps its areas in one converted column
 * and gives a title in the app's current language.
 */
package room_database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.utilities.Utils;
import com.google.firebase.database.Exclude;

import java.util.List;

import room_database.type_converters.DBAreaListTypeConverter;

@Entity(primaryKeys = {"key", "name_en"})
public class DBCity {
    @NonNull
    public String name_en = "";

    @NonNull
    public String key = "";

    public String name_ar;
    // The areas live inside this row through DBAreaListTypeConverter, not in rows of their own.
    @TypeConverters(DBAreaListTypeConverter.class)
    public List<DBArea> areas;

    // Returns name_ar when Utils reports Arabic for Init.mContext, and name_en otherwise; name_ar
    // is nullable, so the result can be null.
    @Exclude
    public String getTitle(){
        if (Utils.isArabicLanguage(Init.mContext)){
            return name_ar;
        }else {
            return name_en;
        }
    }
}

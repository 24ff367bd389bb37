/*
 * Room entity for a commercial category keyed by the pair name and name_en, which holds Arabic and
 * English names and exposes a title in the app's current language.
 */
package room_database.entities;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.classified.utilities.Utils;
import com.google.firebase.database.Exclude;

@Keep
@Entity(primaryKeys = {"name", "name_en"})
public class CommercialCategories {
    @NonNull
    public String name_en = "";

    @NonNull
    public String name = "";
    public String name_ar;

    // Returns name_ar when Utils reports Arabic for Init.mContext, and name_en otherwise; name_ar
    // may be null. @Exclude keeps this getter out of Firebase Realtime Database serialization.
    @Exclude
    public String getTitle(){
        if (Utils.isArabicLanguage(Init.mContext)){
            return name_ar;
        }else {
            return name_en;
        }
    }

}

/*
 * Room converters that store a DBCommercialAds object as a Gson JSON string in a single column and
 * rebuild it on read. A null object is saved as the JSON of a default DBCommercialAds, and an
 * empty column string reads back as a default instance.
 */
package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBCommercialAds

class DBCommercialAdsConverterType {

    companion object {
        @JvmStatic
        @TypeConverter
        fun dbcommercialAdsToString(dbCommercialAds: DBCommercialAds?): String {
            val gson = Gson()
            return if (dbCommercialAds == null) {
                gson.toJson(DBCommercialAds())
            } else {
                gson.toJson(dbCommercialAds)
            }
        }

        /**
         * This method is used to convert the string data back to the DBCommercialAds object
         * using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToDBCommercialAds(string: String): DBCommercialAds {
            // Only the empty string gets a default here; any other text goes to Gson, so it must
            // be JSON that Gson can parse.
            return if (string.isEmpty()) {
                DBCommercialAds()
            } else Gson().fromJson(
                string,
                object : TypeToken<DBCommercialAds?>() {}.type
            )
        }
    }
}

package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBCity

/**
 * Converts a list of DBCity to and from a JSON array string stored in one column.
 */
class DBCityTypeConverter {

    companion object {
        /**
         *
         * This annotation helps us to tell the room that
         * this is actually a type converter
         * */
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<DBCity>?): String {
            val gson = Gson()
            // Null and empty both become "[]"; a read then returns an empty list.
            if (list == null || list.isEmpty()) {
                return gson.toJson(ArrayList<DBCity>())
            }
            return gson.toJson(list)
        }

        /**
         *  This method is used to convert the string data back to the list
         *  using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<DBCity> {
            return if (string == "") {
                ArrayList()
            } else Gson().fromJson(
                string,
                object : TypeToken<ArrayList<DBCity?>?>() {}.type
            )
        }
    }
}

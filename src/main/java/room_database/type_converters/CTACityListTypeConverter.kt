package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.CTACity

class CTACityListTypeConverter {

    companion object {
        /**
         *
         * This annotation helps us to tell the room that
         * this is actually a type converter
         * */
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<CTACity>?): String {
            val gson = Gson()
            // Null and empty both store "[]", so a null list reads back as an empty list, never
            // null.
            if (list == null || list.isEmpty()) {
                return gson.toJson(ArrayList<CTACity>())
            }
            return gson.toJson(list)
        }

        /**
         *  This method is used to convert the string data back to the list
         *  using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<CTACity> {
            // An empty column string yields an empty list instead of handing Gson blank input.
            return if (string == "") {
                ArrayList()
            } else Gson().fromJson(
                string,
                object : TypeToken<ArrayList<CTACity?>?>() {}.type
            )
        }
    }
}

package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBCategory

class DBCategoryListTypeConverter {

    companion object {
        /**
         *
         * This annotation helps us to tell the room that
         * this is actually a type converter
         * */
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<DBCategory>?): String {
            val gson = Gson()
            // Null is written the same as an empty list, "[]", so reads never see null from this
            // side.
            if (list == null || list.isEmpty()) {
                return gson.toJson(ArrayList<DBCategory>())
            }
            return gson.toJson(list)
        }

        /**
         *  This method is used to convert the string data back to the list
         *  using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<DBCategory> {
            // Only the exact empty string is special-cased; other text is parsed by Gson.
            return if (string == "") {
                ArrayList()
            } else Gson().fromJson(
                string,
                object : TypeToken<ArrayList<DBCategory?>?>() {}.type
            )
        }
    }
}

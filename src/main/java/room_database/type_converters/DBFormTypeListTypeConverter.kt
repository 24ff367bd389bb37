package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBFormType

class DBFormTypeListTypeConverter {

    companion object {
        /**
         *
         * This annotation helps us to tell the room that
         * this is actually a type converter
         * */
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<DBFormType>?): String {
            val gson = Gson()
            // Both null and empty lists are saved as "[]", which reads back as an empty list.
            if (list == null || list.isEmpty()) {
                return gson.toJson(ArrayList<DBFormType>())
            }
            return gson.toJson(list)
        }

        /**
         *  This method is used to convert the string data back to the list
         *  using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<DBFormType> {
            // Blank input is checked first so Gson only parses non-empty text; it yields an empty
            // list.
            return if (string == "") {
                ArrayList()
            } else Gson().fromJson(
                string,
                object : TypeToken<ArrayList<DBFormType?>?>() {}.type
            )
        }
    }
}

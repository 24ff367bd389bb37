package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBArea

class DBAreaListTypeConverter {

    companion object {
        /**
         *
         * This annotation helps us to tell the room that
         * this is actually a type converter
         * */
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<DBArea>?): String {
            val gson = Gson()
            // Storing "[]" for null as well as empty means every row parses back to a list, and
            // the null/empty difference is lost.
            if (list == null || list.isEmpty()) {
                return gson.toJson(ArrayList<DBArea>())
            }
            return gson.toJson(list)
        }

        /**
         *  This method is used to convert the string data back to the list
         *  using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<DBArea> {
            // An empty column value is mapped straight to an empty list.
            return if (string == "") {
                ArrayList()
            } else Gson().fromJson(
                string,
                object : TypeToken<ArrayList<DBArea?>?>() {}.type
            )
        }
    }
}

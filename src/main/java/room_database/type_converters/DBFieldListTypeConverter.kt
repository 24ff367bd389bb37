package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBField

class DBFieldListTypeConverter {

    companion object {
        /**
         *
         * This annotation helps us to tell the room that
         * this is actually a type converter
         * */
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<DBField>?): String {
            val gson = Gson()
            // Null is not stored as SQL NULL here; it becomes "[]" like an empty list, so the
            // column always gets an array.
            if (list == null || list.isEmpty()) {
                return gson.toJson(ArrayList<DBField>())
            }
            return gson.toJson(list)
        }

        /**
         *  This method is used to convert the string data back to the list
         *  using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<DBField> {
            // Empty text reads back as an empty list without calling Gson.
            return if (string == "") {
                ArrayList()
            } else Gson().fromJson(
                string,
                object : TypeToken<ArrayList<DBField?>?>() {}.type
            )
        }
    }
}

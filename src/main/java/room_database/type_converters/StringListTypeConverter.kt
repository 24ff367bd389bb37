/*
 * Stores a list of strings in a Room column as a Gson JSON array. Null and empty lists are both
 * written as null, and null or empty text reads back as null.
 */
package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListTypeConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<String>?): String? {
            // Because of this, an empty list does not survive a round trip: emptyList() is stored
            // as null and read back as null.
            if (list.isNullOrEmpty()) return null
            return Gson().toJson(list)
        }

        @JvmStatic
        @TypeConverter
        fun stringToList(string: String?): List<String>? {
            if (string.isNullOrEmpty()) return null
            val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
            return Gson().fromJson(string, listType)
        }
    }
}

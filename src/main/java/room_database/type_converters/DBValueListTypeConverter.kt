/*
 * Maps a list of DBValue to one JSON string for Room and back again, using Gson for both steps.
 */
package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBValue

class DBValueListTypeConverter {
    companion object {

        @JvmStatic
        @TypeConverter
        fun listToString(list: List<DBValue>?): String {
            val gson = Gson()
            // Both null and zero items are stored as "[]", so reading either back gives an empty
            // list.
            if (list.isNullOrEmpty()) {
                return gson.toJson(ArrayList<DBValue>())
            }
            return gson.toJson(list)
        }

        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<DBValue> {
            // An empty string is treated as no data and short-circuits to a new empty ArrayList.
            if (string.isEmpty()) return ArrayList()
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<DBValue>>() {}.type
            )
        }
    }
}

/*
 * Lets Room keep a list of DBMainCategory in one text column by writing it as a JSON array with
 * Gson and reading it back into an ArrayList.
 */
package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBMainCategory

class DBMainCategoryListTypeConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<DBMainCategory>?): String {
            val gson = Gson()
            // Null and empty input give the same result: listToString(null) and
            // listToString(emptyList()) both store "[]".
            if (list.isNullOrEmpty()) {
                return gson.toJson(ArrayList<DBMainCategory>())
            }
            return gson.toJson(list)
        }

        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<DBMainCategory> {
            // An empty column is read as an empty list and is never handed to Gson.
            if (string.isEmpty()) return ArrayList()
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<DBMainCategory>>() {}.type
            )
        }
    }
}

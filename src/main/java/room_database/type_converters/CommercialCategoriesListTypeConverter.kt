package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.CommercialCategories

class CommercialCategoriesListTypeConverter {

    companion object {
        /**
         *
         * This annotation helps us to tell the room that
         * this is actually a type converter
         * */
        @JvmStatic
        @TypeConverter
        fun listToString(list: List<CommercialCategories>?): String {
            val gson = Gson()
            // Null and empty lists are both written as "[]", so null is not kept.
            if (list == null || list.isEmpty()) {
                return gson.toJson(ArrayList<CommercialCategories>())
            }
            return gson.toJson(list)
        }

        /**
         *  This method is used to convert the string data back to the list
         *  using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToList(string: String): List<CommercialCategories> {
            // Blank text gives an empty list.
            return if (string == "") {
                ArrayList()
            } else Gson().fromJson(
                string,
                object : TypeToken<ArrayList<CommercialCategories?>?>() {}.type
            )
        }
    }
}

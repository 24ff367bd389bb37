package room_database.type_converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import room_database.entities.DBForm

class DBFormConverter {

    companion object {
        /**
         * This method is used to convert the form object to a string
         * using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun dbFormToString(dbForm: DBForm?): String {
            val gson = Gson()
            // A null form is saved as a default DBForm's JSON, so null does not round-trip.
            return if (dbForm == null) {
                gson.toJson(DBForm())
            } else {
                gson.toJson(dbForm)
            }
        }

        /**
         * This method is used to convert the string data back to the DBForm object
         * using Google GSON library. */
        @JvmStatic
        @TypeConverter
        fun stringToDBForm(string: String?): DBForm {
            // Unlike the list converters, this read also takes a null string; null or empty gives
            // a default DBForm.
            return if (string.isNullOrEmpty()) {
                DBForm()
            } else Gson().fromJson(
                string,
                object : TypeToken<DBForm?>() {}.type
            )
        }
    }
}

package network.responses

import com.selnerix.waseet.Init
import com.selnerix.waseet.classified.utilities.Utils
import com.google.gson.annotations.SerializedName

/**
 * One category entry. Gson fills these non-null fields by reflection, so a key absent from the
 * JSON can still leave one null.
 */
data class CommercialAdsCategoriesRecords(

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("name_ar")
    val name_ar: String,

    @SerializedName("slug")
    val slug: String,

    @SerializedName("order")
    val order: Int

) {

    // Arabic name when the app runs in Arabic, otherwise the default name
    val title: String get() {
        // The language is checked on every call, so titles follow a language change without
        // reparsing.
        return if (Utils.isArabicLanguage(Init.mContext)) name_ar
        else name
    }

}

/*
 * Gson fills one commercial ad record from JSON, including the nested node details object. Two
 * computed properties then choose the image and title for the current language. Both pass the
 * shared Init.mContext to Utils.isArabicLanguage, so that context is read whenever either property
 * is used.
 */
package network.responses

import com.selnerix.waseet.Init
import com.selnerix.waseet.classified.utilities.Utils
import com.google.gson.annotations.SerializedName
import models.CommercialDetails

/**
 * Every field is declared non-null, but Gson sets fields by reflection. A key missing from the
 * JSON can therefore still leave a field null at runtime.
 */
data class CommercialAdsRecords(

    @SerializedName("title")
    val title: String,

    @SerializedName("image")
    val image: String,

    @SerializedName("english_image")
    val english_image: String,

    @SerializedName("created_since")
    val created_since: String,

    @SerializedName("rejected_reason")
    val rejected_reason: String,

    @SerializedName("en_title")
    val en_title: String,

    @SerializedName("start_date")
    val start_date: String,

    @SerializedName("end_date")
    val end_date: String,

    @SerializedName("data_type")
    val data_type: String,

    @SerializedName("path_alias")
    val path_alias: String,

    @SerializedName("id")
    val id: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("country_trans")
    val country_trans: String,

    @SerializedName("country")
    val country: String,

    @SerializedName("category")
    val category: String,

    @SerializedName("created_date")
    val created_date: String,

    @SerializedName("entity_id")
    val entity_id: String,

    @SerializedName("phone_number")
    val phone_number: String,

    @SerializedName("node_details")
    val nodeDetails: CommercialDetails

)
{
    // Arabic fields are the defaults; English ones are used for any other language
    val imageBasedOnLanguage: String get() = if (Utils.isArabicLanguage(Init.mContext)) image else english_image

    /**
     * The getter is evaluated on each read, so it follows the language in effect at that moment
     * rather than the language when the record was parsed.
     */
    val titleBasedOnLanguage: String get() = if (Utils.isArabicLanguage(Init.mContext)) title else en_title
}

/*
 * Maps one banner record from JSON through Gson's SerializedName keys. Each record carries Arabic
 * and English titles and external URLs, dates, location, a view count, and link settings. The
 * companion's getTitle chooses which title to display from the current language check.
 */
package network.responses

import com.selnerix.waseet.Init
import com.selnerix.waseet.classified.utilities.Utils
import com.google.gson.annotations.SerializedName

data class Records(

    @SerializedName("created_since") val created_since: String,
    @SerializedName("rejected_reason") val rejected_reason: String,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: String,
    @SerializedName("en_title") val en_title: String,
    @SerializedName("start_date") val start_date: String,
    @SerializedName("end_date") val end_date: Long,
    @SerializedName("data_type") val data_type: String,
    @SerializedName("id") val id: String,
    @SerializedName("city") val city: String,
    @SerializedName("country_trans") val country_trans: String,
    @SerializedName("country") val country: String,
    @SerializedName("created_date") val created_date: String,
    @SerializedName("entity_id") val entity_id: String,
    @SerializedName("views") val views: Int,
    @SerializedName("_trans") val _trans: String,
    @SerializedName("_empty_") val _empty_: String,
    @SerializedName("external_url_ar") val external_url_ar: String,
    @SerializedName("external_url_en") val external_url_en: String,
    @SerializedName("has_details") val hasDetails: Boolean,
    @SerializedName("url_type") val urlType: String
) {
    companion object {
        /**
         * Returns title when Utils.isArabicLanguage reports true for Init.mContext, and en_title
         * otherwise, so there is no fallback if the chosen field is empty.
         */
        fun getTitle(records: Records): String {
            return if (Utils.isArabicLanguage(Init.mContext)) {
                records.title
            } else {
                records.en_title
            }
        }
    }
}

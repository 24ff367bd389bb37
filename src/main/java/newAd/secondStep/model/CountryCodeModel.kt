/*
 * Gson-mapped country entry with a numeric code, an ISO code and names in two languages.
 */
package newAd.secondStep.model

import androidx.annotation.Keep
import com.selnerix.waseet.Init
import com.selnerix.waseet.classified.utilities.Utils
import com.google.gson.annotations.SerializedName

@Keep
data class CountryCodeModel(
    @SerializedName("countryCode")
    val countryCode: Int,
    @SerializedName("countryISO")
    val countryISO: String,
    @SerializedName("countryName")
    val countryName: String,
    @SerializedName("countryNameAr")
    val countryNameAr: String
) {
    /**
     * Evaluated on each read, so it gives the Arabic name when Utils reports Arabic, and
     * countryName otherwise.
     */
    val nameOfCountryBasedOnLang get() = if (Utils.isArabicLanguage(Init.mContext)) countryNameAr else countryName
}

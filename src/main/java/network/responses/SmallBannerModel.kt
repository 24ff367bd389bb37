/*
 * Describes one banner item parsed by Gson, carrying Arabic and English titles and external links
 * plus flags for details and country.
 */
package network.responses

import com.selnerix.waseet.Init
import com.selnerix.waseet.classified.utilities.Utils
import com.google.gson.annotations.SerializedName

data class SmallBannerModel(
    @SerializedName("entity_id")
    val entityId : String ,
    @SerializedName("title")
    val title : String ,
    @SerializedName("en_title")
    val en_title : String ,
    val image : String ,
    @SerializedName("data_type")
    val dataType : String ,

    @SerializedName("external_url_ar")
    val external_url_ar: String ,
    @SerializedName("external_url_en")
    val external_url_en: String,

    @SerializedName("has_details")
    val hasDetails : Boolean ,
    @SerializedName("country")
    val country : String ,
    var rowPosition : String ,
){
            /**
             * Returns title when Utils.isArabicLanguage reports Arabic for Init.mContext,
             * otherwise en_title; there is no fallback if the chosen one is empty.
             */
            fun getTitleBasedOnLanguage(): String {
                return if (Utils.isArabicLanguage(Init.mContext)) {
                    title
                } else en_title
            }
        }

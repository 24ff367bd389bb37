/*
 * Describes a lead raised from a banner, with its kind under lead_type; every field is nullable
 * and defaults to null.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class BannersLeadEventModel(
    @SerializedName("banner_id")
    val bannerID: String? = null,

    @SerializedName("banner_type")
    val bannerType:String? =null,
    @SerializedName("lead_type")
    val leadType:String? =null,
    @SerializedName("banner_country")
    val bannerCountry:String?=null,

    @SerializedName("category")
    val category:String?=null
    )

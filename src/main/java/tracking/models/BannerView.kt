/*
 * Carries banner details for a banner view event, which Gson writes under the snake_case keys in
 * the annotations.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * The position property goes out as banner_position.
 */
data class BannerView(
    @SerializedName("banner_id")
     val bannerId: String? =null,

    @SerializedName("banner_type")
     val bannerType:String? =null,

    @SerializedName("banner_country")
    val bannerCountry:String?=null,

    @SerializedName("category")
     val category:String?=null,

    @SerializedName("banner_position")
    val position:String?=null
)

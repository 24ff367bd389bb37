/*
 * Gson model for one banner's details. Every property is nullable and defaults to null, so JSON
 * keys the server leaves out stay null. It inherits nid, status and the isSuccess check from
 * BaseResponse.
 */
package network.responses

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin generates a no-argument constructor that Gson can use.
 * taxonomyIdSingel is typed Any, so Gson keeps whatever JSON shape arrives; for example, a number
 * becomes a Double.
 */
data class BannerDetailsResponse(
    @SerializedName("end_date") val endDate: Long? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("image") val images: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country_trans") val countryTrans: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("entity_id") val entityId: Int? = null,
    @SerializedName("taxonomy_id_singel") val taxonomyIdSingel: Any? = null,
    @SerializedName("taxonomy_id") val taxonomyId: String? = null,
    @SerializedName("en_title") val enTitle: String? = null,
    @SerializedName("data_type") val dataType: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("created_date") val createdDate: String? = null,
    @SerializedName("views") val views: Int? = null,
    @SerializedName("start_date") val startDate: Long? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("external_url_ar") val external_url_ar: String? = null,
    @SerializedName("external_url_en") val external_url_en: String? = null,
    @SerializedName("url_type") val urlType: String? = null,
    @SerializedName("url") val url: String? = null
) : BaseResponse()

/*
 * Holds the fields of a lead event on a post, which Gson serializes with snake_case keys; it has
 * the new-post model's keys plus lead_type and post_type.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so any subset may be set.
 */
data class PostLeadEventModel(
    @SerializedName("post_id")
    val postId: String? = null,

    @SerializedName("lead_type")
    val leadType: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("category_path")
    val categoryPath: String? = null,

    @SerializedName("post_country")
    val postCountry : String? = null,

    @SerializedName("post_city")
    val postCity : String? = null,

    @SerializedName("post_count_images")
    val postCountImage: Int? = null,

    @SerializedName("price_currency")
    val priceCurrency: String? = null,

    @SerializedName("post_price")
    val postPrice : String? = null,

    @SerializedName("post_type")
    val postType : String? = null,
)

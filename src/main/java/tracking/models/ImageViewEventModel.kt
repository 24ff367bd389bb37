/*
 * Carries post details for an image-view tracking event, each property mapped by @SerializedName
 * to its JSON key.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * postCountImage is written under the plural key post_count_images; every field defaults to null,
 * so callers set only what they know.
 */
data class ImageViewEventModel(
    // Common properties
    @SerializedName("post_id")
    val postId: String? = null, // Post id

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("category_path")
    val categoryPath: String? = null,

    @SerializedName("post_country")
    val postCountry: String? = null,

    @SerializedName("post_city")
    val postCity: String? = null,

    @SerializedName("post_count_images")
    val postCountImage: Int? = null, // Count of all images in a post

    @SerializedName("post_price")
    val postPrice: String? = null,

    @SerializedName("price_currency")
    val priceCurrency: String? = null
)

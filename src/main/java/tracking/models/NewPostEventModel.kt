/*
 * Holds the fields of a new-post tracking event, which Gson serializes under the snake_case keys
 * named in each SerializedName annotation.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so callers pass only the values they know.
 */
data class NewPostEventModel(
    @SerializedName("post_id")
    val postId: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("category_path")
    val categoryPath: String? = null,

    @SerializedName("post_country")
    val postCountry : String? = null,

    @SerializedName("post_city")
    val postCity : String? = null,

    @SerializedName("post_count_images")
    val postCountImages: Int? = null,

    @SerializedName("price_currency")
    val priceCurrency: String? = null,

    @SerializedName("post_price")
    val postPrice : String? = null,
)

/*
 * Holds the post details reported with an add-favorite event; Gson writes each property under its
 * @SerializedName key.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers can set only what they know, and Gson by default leaves
 * null fields out of the JSON.
 */
data class AddFavoriteEventModel(
    @SerializedName("post_id")
    val postId: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("category_path")
    val categoryPath: String? = null,
    @SerializedName("post_country")
    val postCountry: String? = null,
    @SerializedName("post_city")
    val postCity: String? = null,
    @SerializedName("post_count_images")
    val postCountImage: Int? = null,
    @SerializedName("post_price")
    val postPrice: String? = null

)

/*
 * Carries post details for an edit-post tracking event, each property mapped by @SerializedName to
 * its JSON key.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so callers set only the fields they know; a default Gson
 * instance leaves nulls out.
 */
data class EditPostEventModel(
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
    val postCountImages: Int? = null, // Count of all images in a post

    @SerializedName("post_price")
    val postPrice: String? = null
)

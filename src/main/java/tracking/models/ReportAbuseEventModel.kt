/*
 * Holds a report-abuse tracking event as immutable nullable fields, which Gson reads and writes
 * under the snake_case names in each annotation.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers set only what they know; the image count is an Int, and
 * the price is kept as a String.
 */
data class ReportAbuseEventModel(
    @SerializedName("post_id") val postId: String? = null,
    @SerializedName("abuse_reason") val abuseReason: String? = null,
    @SerializedName("category") val category : String? = null,
    @SerializedName("category_path") val categoryPath: String? = null,
    @SerializedName("post_country") val postCountry: String? = null,
    @SerializedName("post_city") val postCity: String? = null,
    @SerializedName("post_count_images") val postCountImages: Int? = null,
    @SerializedName("post_price") val postPrice: String? = null
)

/*
 * Post-share event with the post id, its category data, the share medium and the share location,
 * each nullable and mapped by Gson.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class SharePostEventModel(
    @SerializedName("post_id") val postId: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("category_path") val categoryPath: String? = null,
    @SerializedName("medium") val medium: String? = null,
    @SerializedName("share_location") val shareLocation: String? = null
)

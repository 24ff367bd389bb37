package tracking.models

import com.google.gson.annotations.SerializedName

/**
 * Uses the same category keys as the post events, plus the tag name.
 */
data class FilterTagEventModel(
    // Common properties
    @SerializedName("category")
    val category: String? = null,

    @SerializedName("category_path")
    val categoryPath: String? = null,

    // Filter tag event
    @SerializedName("tag_keyword")
    val tagKeyword: String? = null // The name of the tag
)

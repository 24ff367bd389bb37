/*
 * Holds the keyword sent with a delete-search tracking event, serialized by Gson.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class DeleteSearchEventModel(
    // Search event
    @SerializedName("search_keyword")
    val searchKeyword: String? = null
)

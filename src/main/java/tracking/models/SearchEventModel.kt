/*
 * Search event holding the keyword, result count and search type, all nullable and mapped by Gson
 * to snake_case keys.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class SearchEventModel(
    @SerializedName("search_keyword") val searchKeyword: String? = null,
    @SerializedName("search_results") val searchResults: Int? = null,
    @SerializedName("search_type") val searchType: String? = null
)

/*
 * Paged search result of AdModel records; every field is nullable, so absent JSON keys stay null.
 */
package network.responses

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("records")
    val records: List<AdModel>? = null,

    @SerializedName("last_page")
    val lastPage: Int? = null,

    @SerializedName("count")
    val count: Int? = null
): BaseResponse()

/*
 * Gson model for one page of commercial ad records. Unlike the other response models it does not
 * extend BaseResponse, so it has no status or isSuccess.
 */
package network.responses

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The class represents Commercial ads response
 */
data class CommercialAds(
    @SerializedName("count")
    val count: Int,
    @SerializedName("last_page")
    val last_page: Int,
    @SerializedName("records")
    val records: ArrayList<CommercialAdsRecords>
) {
    /**
     * Computed on each read from the current records list.
     */
    val recordsSize: Int
        get() = records.size
}

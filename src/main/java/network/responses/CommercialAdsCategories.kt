/*
 * Gson maps a response's total count and its list of category records into this class.
 */
package network.responses

import com.google.gson.annotations.SerializedName

data class CommercialAdsCategories(

    @SerializedName("count")
    val count: Int,

    @SerializedName("records")
    val records: ArrayList<CommercialAdsCategoriesRecords>

)

/*
 * Gson-mapped page of banner records with total count and last page, typed as a MainCtaResponse.
 */
package network.responses

import com.google.gson.annotations.SerializedName

data class MainCtaBannersModel(
    @SerializedName("count") val count: Int,
    @SerializedName("last_page") val last_page: Int,
    @SerializedName("records") val records: ArrayList<Records>
) : MainCtaResponse()

package models

import java.io.Serializable

/**
 * One page of the commercial ads slider: the ad's title, phone and node id with its details.
 */
class CommercialDetailsResponse(
    var title: String,
    var phone_number: String,
    var node_id: String,
    var image: String,
    var url: String,
    private var details: CommercialDetails?
) : Serializable {

    val commercialDetails: CommercialDetails?
        get() = details

    fun setCommercialDetails(commercialDetails: CommercialDetails?) {
        details = commercialDetails
    }
}

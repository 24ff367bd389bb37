/*
 * Holds one ad record decoded by Gson from the user's ads response, with each JSON key bound to a
 * constructor property through its SerializedName. A few keys land under different property names,
 * so code reads them by the Kotlin names. Besides the decoded fields, the class keeps a mutable
 * selection flag and derives the last taxonomy id on each read.
 */
package network.responses

import com.google.gson.annotations.SerializedName

/**
 * Generated equals, hashCode, copy and toString use only the constructor properties. Nullable Int
 * fields such as no_price and salary_unknown are the only ones typed to accept an absent number.
 */
data class UserAdsRecords(
    @SerializedName("images_count")
    val images_count: Int,
    @SerializedName("created_since")
    val created_since: String,
    @SerializedName("rejected_reason")
    val rejected_reason: String,
    @SerializedName("sub_category_trans")
    val sub_category_trans: String,
    @SerializedName("sub_category")
    val sub_category: String,
    @SerializedName("mobile_grid")
    val mobile_grid: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("no_price")
    val no_price: Int?,
    @SerializedName("salary")
    val salary: String,
    @SerializedName("salary_unknown")
    val salary_unknown: Int?,
    @SerializedName("bedrooms")
    val bedrooms: String,
    @SerializedName("bathrooms")
    val bathrooms: String,
    @SerializedName("size")
    val size: String,
    @SerializedName("country_domain")
    val country_domain: String,
    @SerializedName("map_location")
    val map_location: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("phone_number")
    val phone_number: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("country_trans")
    val country_trans: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("advertisement_type")
    val advertisement_type: String,
    @SerializedName("created_date")
    val created_date: String,
    @SerializedName("serial_number")
    val serial_number: String,
    @SerializedName("data_type_trans")
    val data_type_trans: String,
    @SerializedName("data_type")
    val data_type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("entity_id")
    val entity_id: Int,
    @SerializedName("page_views")
    val page_views: Int,
    @SerializedName("phone_views")
    val phone_views: Int,
    @SerializedName("approved")
    val approved: Boolean,
    @SerializedName("valid_ad")
    val valid_payment: Boolean,
    @SerializedName("rejected")
    val rejected: Boolean,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lng: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("actions")
    val actions: Actions,
    @SerializedName("taxonomy_id")
    val taxonomyList: ArrayList<String>,
    @SerializedName("taxonomy_paid")
    val taxonomy_paid: String,
    @SerializedName("paid")
    val paid: String,
    @SerializedName("expire_date")
    val payment_expiry_date: String,
    @SerializedName("ad_status")
    val adStatus: String,
    @SerializedName("available_actions")
    val availableActions : List<String>,
    @SerializedName("hide_date")
    var hide_date: Int = 0
) {
    // Being declared in the body, this flag is left out of equals, hashCode and copy, so a copied
    // record starts unselected and two records differing only here compare equal.
    var isItemSelected: Boolean = false

    // Last entry of the taxonomy path
    val leafId: String
        get() {
            // Reads the taxonomy list on every access, so for ["12", "34", "56"] the index is 3 -
            // 1 = 2 and the result is "56"; an empty list gives index -1, and get throws
            // IndexOutOfBoundsException.
            return taxonomyList[taxonomyList.size - 1]
        }
}

/*
 * Holds one advertisement record read from JSON, with each property bound to its wire key by
 * SerializedName. Most properties are nullable with null defaults. The record also serves as a
 * multi-type list entity. Its item type comes from a layout flag in the companion object, shared
 * by every instance. Calling toggleLayout switches that flag for all ads at once, so items bound
 * afterwards use the other layout.
 */
package network.responses

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * adStatus is the only parameter without a default, so Kotlin callers must pass it. hideDate falls
 * back to 0 instead of null.
 */
data class AdModel(
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("year")
    val year: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("negotiable")
    val negotiable: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("car_type")
    val carType: String? = null,
    @SerializedName("transmission")
    val transmission: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("no_price")
    val noPrice: Int? = null,
    @SerializedName("salary")
    val salary: String? = null,
    @SerializedName("salary_unknown")
    val salaryUnknown: Int? = null,
    @SerializedName("body_type")
    val bodyType: String? = null,
    @SerializedName("map_location")
    val mapLocation: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("advertisement_type")
    val advertisementType: String? = null,
    @SerializedName("lat")
    val lat: String? = null,
    @SerializedName("data_type_trans")
    val dataTypeTrans: String? = null,
    @SerializedName("created_since")
    val createdSince: String? = null,
    @SerializedName("lng")
    val lng: String? = null,
    @SerializedName("mobile_grid")
    val mobileGrid: String? = null,
    @SerializedName("country_trans")
    val countryTrans: String? = null,
    @SerializedName("serial_number")
    val serialNumber: String? = null,
    @SerializedName("entity_id")
    val entityId: Int? = null,
    @SerializedName("data_type")
    val dataType: String? = null,
    @SerializedName("kilometer")
    val kilometer: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("created_date")
    val createdDate: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("images_count")
    val imagesCount: Int? = null,
    @SerializedName("ad_status")
    val adStatus: String,
    @SerializedName("hide_date")
    val hideDate: Int = 0
) : MultiItemEntity {

    // The type comes from shared companion state rather than from this ad's data, so all ads
    // report the same type at any moment.
    override fun getItemType(): Int {
        return layoutType
    }

    companion object {

        const val HALF_IMAGE_TYPE = 0
        const val FULL_IMAGE_TYPE = 1
        /**
         * Mutable global state that starts on the half-image layout and is changed only through
         * toggleLayout here.
         */
        var layoutType = HALF_IMAGE_TYPE

        //  multiple recycle view item different layouts
        fun toggleLayout() {
            // For example, 0 becomes 1 and 1 becomes 0. Any other value assigned directly to
            // layoutType resets to 0.
            layoutType = if (layoutType == HALF_IMAGE_TYPE) FULL_IMAGE_TYPE else HALF_IMAGE_TYPE
        }
    }
}

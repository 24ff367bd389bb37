/*
 * Holds one category entry parsed from a JSON response and turns it into a database entity. Gson
 * fills the constructor properties, using each SerializedName value as the JSON key and the Kotlin
 * property name otherwise. Callers then call toCategoryModelNew to get a CategoryModelNew, which
 * receives only some of these fields. Almost every value arrives as a nullable string, including
 * numeric ones such as price and order.
 */
package network.responses

import com.google.gson.annotations.SerializedName
import room_database.entities.CategoryModelNew

/**
 * Only id is declared non-nullable. numberOfAds is the one typed number, and with no annotation it
 * is read from the JSON key numberOfAds.
 */
data class CategoryModelTag(
        
        var id: String,
        
        @SerializedName(value = "taxonomy_name")
        var taxonomyName: String?,
        
        var title: String?,
        
        @SerializedName(value = "title_ar")
        var titleAr: String?,
        
        var description: String?,
        
        @SerializedName(value = "description_ar")
        var descriptionAr: String?,
        
        @SerializedName(value = "form_type")
        var formType: String?,
        
        var label: String?,
        
        @SerializedName(value = "view_type")
        var viewType: String?,
        
        var layout: String?,
        
        @SerializedName(value = "deep_linking")
        val deepLink: String?,
        
        @SerializedName(value = "parent_id")
        var parentId: String?,
        
        var weight: String?,
        
        @SerializedName(value = "taxonomy_order")
        var taxonomyOrder: String?,
        
        @SerializedName(value = "taxonomy_enabled")
        var taxonomyEnabled: String?,
        
        @SerializedName(value = "taxonomy_main_enabled")
        var taxonomyMainEnabled: String?,
        
        @SerializedName(value = "taxonomy_image")
        var taxonomyImage: String?,
        
        @SerializedName(value = "web_image")
        var webImage: String?,
        
        var created: String?,
        
        var changed: String?,
        
        var disabled: String?,
        
        var period: String?,
        
        var price: String?,
        
        @SerializedName(value = "sticky_period")
        var stickyPeriod: String?,
        
        @SerializedName(value = "sticky_price")
        var stickyPrice: String?,
        
        @SerializedName(value = "sticky_count")
        var stickyCount: String?,
        
        @SerializedName(value = "fake_discount")
        var fakeDiscount: String?,
        
        @SerializedName(value = "fake_discount_value")
        var fakeDiscountValue: String?,
        
        @SerializedName(value = "fake_discount_sticky")
        var fakeDiscountSticky: String?,
        
        @SerializedName(value = "fake_discount_value_sticky")
        var fakeDiscountValueSticky: String?,
        
        var numberOfAds: Int?
) {
    // Builds a new entity on each call and copies fields one by one. label, viewType, weight,
    // webImage, created, changed, disabled, the sticky and discount fields and numberOfAds are not
    // copied.
    fun toCategoryModelNew(): CategoryModelNew {
        val cmn = CategoryModelNew()
        cmn.id = id
        cmn.deepLink = deepLink
        cmn.description = description
        cmn.descriptionAr = descriptionAr
        cmn.formType = formType
        cmn.layout = layout
        cmn.parentId = parentId
        cmn.taxonomyImage = taxonomyImage
        cmn.taxonomyName = taxonomyName
        cmn.title = title
        cmn.titleAr = titleAr
        cmn.price = price
        cmn.period = period
        cmn.desabled = taxonomyEnabled
        // taxonomyOrder is kept here as its raw string and, on the next line, also as a parsed
        // number.
        cmn.taxonomy_order = taxonomyOrder
        // A null order stays null and "3" becomes 3, but a blank or non-numeric string makes toInt
        // throw NumberFormatException, so the whole conversion fails.
        cmn.order = taxonomyOrder?.toInt()
        return cmn
    }
}

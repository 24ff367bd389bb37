/*
 * Describes one favourited listing as Gson reads it from JSON, with each property tied to its
 * snake_case key through SerializedName. Price, salary and kilometer arrive as strings, so any
 * numeric handling falls to callers. no_price and salary_unknown are nullable integers, and
 * approved, rejected and enabled are booleans. Only note is mutable, and it has no key annotation.
 */
package network.responses

import com.google.gson.annotations.SerializedName

/**
 * Plain class rather than a data class, so equality is by reference and there is no generated copy
 * or toString; hide_date and note take their defaults only when built directly in Kotlin.
 */
class FavouritesModel(
    @SerializedName("created_since")
    val created_since: String,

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

    @SerializedName("country_domain")
    val country_domain: String,

    @SerializedName("country_trans")
    val country_trans: String,

    @SerializedName("country")
    val country: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("username")
    val username: String,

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

    @SerializedName("body_type")
    val body_type: String,

    @SerializedName("transmission")
    val transmission: String,

    @SerializedName("kilometer")
    val kilometer: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("entity_id")
    val entity_id: Int,

    @SerializedName("approved")
    val approved: Boolean,

    @SerializedName("rejected")
    val rejected: Boolean,

    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("hide_date")
    val hide_date: Int = 0,


    var note: String = ""
)

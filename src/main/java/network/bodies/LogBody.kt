/*
 * Holds one banner interaction event, with its app, device, user and location context, as strings
 * that Gson maps to snake_case JSON keys through the annotations.
 */
package network.bodies

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names, for example view_number is written as
 * banner_position and node_id as banner_id. banner_index is the only nullable property, and
 * category_id defaults to an empty string when a caller leaves it out.
 */
data class LogBody(
    @SerializedName("event_type")
    val banner_interaction_event_type : String,
    @SerializedName("banner_type")
    val banner_type : String,
    @SerializedName("banner_position")
    val view_number : String,
    @SerializedName("banner_order")
    val banner_index : String?,
    @SerializedName("banner_taxonomy")
    val city_name : String,
    @SerializedName("app_version")
    val app_version : String,
    @SerializedName("app_os")
    val os_version : String,
    @SerializedName("user_agent")
    val device_type : String,
    @SerializedName("user_ip_address")
    val ip : String,
    @SerializedName("app_country")
    val selected_country : String,
    @SerializedName("user_logged_in")
    val is_logged_in : String,
    @SerializedName("current_time_stamp")
    val date_time : String,
    @SerializedName("banner_id")
    val node_id : String,
    @SerializedName("banner_title")
    val node_name : String,
    @SerializedName("device_id")
    val device_id : String,
    @SerializedName("app_lang")
    val selected_language : String,
    @SerializedName("category_id")
    val category_id: String = ""
)

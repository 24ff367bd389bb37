package network.bodies

import com.google.gson.annotations.SerializedName

data class LogBody(
    @SerializedName("event_type")
    val event_type : String,
    @SerializedName("banner_type")
    val banner_type : String,
    @SerializedName("banner_position")
    val banner_position : String,
    @SerializedName("banner_order")
    val banner_order : String?,
    @SerializedName("banner_taxonomy")
    val banner_taxonomy : String,
    @SerializedName("app_version")
    val app_version : String,
    @SerializedName("app_os")
    val app_os : String,
    @SerializedName("user_agent")
    val user_agent : String,
    @SerializedName("user_ip_address")
    val user_ip_address : String,
    @SerializedName("app_country")
    val app_country : String,
    @SerializedName("user_logged_in")
    val user_logged_in : String,
    @SerializedName("current_time_stamp")
    val current_time_stamp : String,
    @SerializedName("banner_id")
    val banner_id : String,
    @SerializedName("banner_title")
    val banner_title : String,
    @SerializedName("device_id")
    val deviceId : String,
    @SerializedName("app_lang")
    val app_lang : String,
    @SerializedName("category_id")
    val categoryId: String = ""
)

/*
 * Carries three optional string fields, each defaulting to null, that Gson maps to the user_id,
 * login_by and user_country JSON keys.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class UserLoginEventModel(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("login_by") val loginBy: String? = null,
    @SerializedName("user_country") val userCountry: String? = null
)

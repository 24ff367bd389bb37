/*
 * Sign-up event with the user's id, email, mobile and country, all optional strings that Gson maps
 * to snake_case keys.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class SignUpEventModel(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("user_email") val userEmail: String? = null,
    @SerializedName("user_mobile") val userMobile: String? = null,
    @SerializedName("user_country") val userCountry: String? = null
)

package tracking.models

import com.google.gson.annotations.SerializedName

data class ForgotPasswordEventModel(
    // Common properties
    @SerializedName("user_id")
    val userId: String? = null,  // The unique user ID.

    @SerializedName("login_by")
    val loginBy: String? = null,

    // User properties
    @SerializedName("user_country")
    val userCountry: String? = null
)

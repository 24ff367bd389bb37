/*
 * Wraps one value that Gson writes under the contact_type key.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class CustomerContactEventModel(
    @SerializedName("contact_type")
     val postId: String? = null,
)

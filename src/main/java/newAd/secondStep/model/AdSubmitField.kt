/*
 * Gson-mapped key and value pair; the value is untyped, so any JSON fits.
 */
package newAd.secondStep.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdSubmitField(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: Any?
)

/*
 * Minimal response body exposing only the string from the JSON status key.
 */
package network.responses

import com.google.gson.annotations.SerializedName

data class GenericResponse(
    @SerializedName("status")
    val status: String
)

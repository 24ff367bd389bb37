/*
 * Gson model of a repost reply carrying only whether reposting is disabled.
 */
package network.responses

import com.google.gson.annotations.SerializedName

data class Repost(
    @SerializedName("disabled")
    val disabled: Boolean
)

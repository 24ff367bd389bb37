/*
 * Gson deserializes a JSON object's "repost" field into this immutable holder.
 */
package network.responses

import com.google.gson.annotations.SerializedName

data class Actions(

	@SerializedName("repost")
	val repost: Repost
)

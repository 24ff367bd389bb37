/*
 * Carries an outbound event's type under the JSON key outbound_type.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class OutBoundEventModel(
	@SerializedName("outbound_type")
	val outboundType: String? = null
)

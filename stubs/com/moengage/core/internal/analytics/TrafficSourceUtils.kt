// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.analytics.trafficSourceToJson.
package com.moengage.core.internal.analytics

import com.moengage.core.internal.model.analytics.TrafficSource
import org.json.JSONObject

/**
 * Null when there is no traffic source.
 */
fun TrafficSource?.trafficSourceToJson(): JSONObject? = this?.let { JSONObject(it.params) }

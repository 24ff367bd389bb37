// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.model.analytics.TrafficSource.
package com.moengage.core.internal.model.analytics

/**
 * Where a session came from (utm source, medium, campaign ...), as key/value pairs.
 */
class TrafficSource(val params: Map<String, String>)

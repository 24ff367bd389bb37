// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.model.analytics.UserSession.
package com.moengage.core.internal.model.analytics

data class UserSession(val sessionId: String, val startTime: String, val source: TrafficSource?)

// Stand-in for com.moengage.core.config.NotificationConfig of the MoEngage Android SDK (not served by any registry).
package com.moengage.core.config

/**
 * Icons (drawable ids) and flags for push notifications; a colour of -1 means none.
 */
class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean,
    val isBuildingBackStackEnabled: Boolean,
    val isLargeIconDisplayEnabled: Boolean
)

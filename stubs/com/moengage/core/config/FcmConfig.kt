// Stand-in for com.moengage.core.config.FcmConfig of the MoEngage Android SDK (not served by any registry).
package com.moengage.core.config

/**
 * [isRegistrationEnabled]: the SDK registers for an FCM token itself.
 */
class FcmConfig(val isRegistrationEnabled: Boolean)

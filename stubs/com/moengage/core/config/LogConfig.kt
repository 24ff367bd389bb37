// Stand-in for com.moengage.core.config.LogConfig of the MoEngage Android SDK (not served by any registry).
package com.moengage.core.config

/**
 * [level] is the highest log level printed; [isEnabledForReleaseBuild] also prints in release builds.
 */
class LogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean)

// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.logger.Logger.
package com.moengage.core.internal.logger

import android.util.Log

/**
 * Level 1 is an error; any other level is verbose. The message is built only when logged.
 */
class Logger(private val tag: String) {

    fun log(logLevel: Int = 5, tr: Throwable? = null, message: () -> String) {
        if (logLevel == 1) Log.e(tag, message(), tr) else Log.v(tag, message(), tr)
    }
}

/*
 * Receives log calls with a lazily built message and an optional error.
 */
package com.moengage.condition.evaluator

interface Logger {
    fun log(logLevel: LogLevel = LogLevel.VERBOSE, exception: Throwable? = null, message: () -> String)
}

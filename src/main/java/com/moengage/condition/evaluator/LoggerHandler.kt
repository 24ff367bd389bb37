/*
 * Passes each log call to every registered Logger, keyed by a string. The message lambda is handed
 * on unevaluated, so each logger decides whether to build the text.
 */
package com.moengage.condition.evaluator

object LoggerHandler {
    private val loggerInstance: MutableMap<String, Logger> = mutableMapOf()

    internal fun log(logLevel: LogLevel = LogLevel.VERBOSE, exception: Throwable? = null, message: () -> String) {
        for (element in loggerInstance) {
            element.value.log(logLevel, exception, message)
        }
    }

    fun removeLogger(key: String) {
        loggerInstance.remove(key)
    }

    fun setLogger(key: String, logger: Logger) {
        // Keeps the first logger set for a key; replacing it requires removeLogger first.
        if (loggerInstance[key] == null) {
            loggerInstance[key] = logger
        }
    }
}

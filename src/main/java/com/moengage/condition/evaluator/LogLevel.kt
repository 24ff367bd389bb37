package com.moengage.condition.evaluator

/**
 * Level handed to each registered [Logger] with a message.
 */
enum class LogLevel {
    ERROR,
    VERBOSE
}

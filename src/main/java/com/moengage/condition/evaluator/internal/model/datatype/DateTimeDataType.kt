package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.DateValueType
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * A date in the device's default time zone. An ABSOLUTE text is an ISO-8601 date-time, with an
 * offset ("2024-05-01T10:00:00Z") or without one ("2024-05-01T10:00:00"). A relative text is a
 * number of days before (PAST) or after (FUTURE) now.
 */
internal class DateTimeDataType(text: String, valueType: DateValueType) {

    val value: LocalDateTime = when (valueType) {
        DateValueType.ABSOLUTE -> try {
            Instant.parse(text).toLocalDateTime(TimeZone.currentSystemDefault())
        } catch (e: IllegalArgumentException) {
            LocalDateTime.parse(text)
        }

        DateValueType.PAST -> (Clock.System.now() - text.toDouble().days)
            .toLocalDateTime(TimeZone.currentSystemDefault())

        DateValueType.FUTURE -> (Clock.System.now() + text.toDouble().days)
            .toLocalDateTime(TimeZone.currentSystemDefault())
    }

    fun before(other: LocalDateTime): Boolean = value < other

    fun after(other: LocalDateTime): Boolean = value > other

    /**
     * Same calendar day, whatever the time.
     */
    fun on(other: LocalDateTime): Boolean = value.date == other.date

    /**
     * Both bounds are inclusive.
     */
    fun isBetween(start: LocalDateTime, end: LocalDateTime): Boolean = value >= start && value <= end
}

package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DateTimeDataType
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class DateEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_DateEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }
        val filterValueType = campaignAttributeFilter.valueType
        // This is checked before any operator, so even EXISTS and TODAY fail when valueType is
        // null.
        if (filterValueType == null) {
            LoggerHandler.log { "$tag evaluate(): valueType can't be null for date type" }
            return false
        }
        // Creates a value of type `DateTimeDataType` from the tracked attribute's string content and `ABSOLUTE` type.
        val trackedValue =
            DateTimeDataType(trackedEventAttributes.jsonPrimitive.content, DateValueType.ABSOLUTE)
        val filterValue = campaignAttributeFilter.value
        // If the filter value is not available we will consider the scenario for these operators -
        // 1. exists - in this operator we need to check if attributeName exist, but the filter value will
        // not be provided so we need to handle this case.
        // 2. today - Checks date from trackedValue is from current date (today).
        if (filterValue == null) {
            return when (campaignAttributeFilter.operator) {
                // Today is taken from the current instant in the device's default time zone, so
                // the result can differ across zones.
                SupportedOperator.TODAY -> trackedValue.on(
                    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                )
                SupportedOperator.EXISTS -> true
                else -> false
            }
        }

        // Creates the filter date from the `filterValue` string and `valueType`.
        val filterDateObject =
            DateTimeDataType(
                filterValue.jsonPrimitive.content,
                filterValueType
            ).value

        // BEFORE, AFTER and ON compare against the single date built from value.
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.BEFORE -> trackedValue.before(filterDateObject)
            SupportedOperator.AFTER -> trackedValue.after(filterDateObject)
            SupportedOperator.ON -> trackedValue.on(filterDateObject)
            SupportedOperator.BETWEEN -> {
                // BETWEEN needs value1 as the second bound; value supplies the first.
                if (campaignAttributeFilter.value1 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                val endDateValue =
                    DateTimeDataType(
                        campaignAttributeFilter.value1.jsonPrimitive.content,
                        filterValueType
                    ).value
                trackedValue.isBetween(filterDateObject, endDateValue)
            }

            SupportedOperator.IN_THE_LAST -> {
                // The filter date is passed first and now second, the same order BETWEEN uses for
                // value and value1.
                trackedValue.isBetween(
                    filterDateObject,
                    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                )
            }

            SupportedOperator.IN_THE_NEXT -> {
                // Now is passed first and the filter date second, the reverse of IN_THE_LAST.
                trackedValue.isBetween(
                    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                    filterDateObject
                )
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}

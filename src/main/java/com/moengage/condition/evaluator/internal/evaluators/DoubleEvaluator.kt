/*
 * Evaluates numeric attribute filters by reading both sides as Double and comparing them through
 * DoubleDataType. EQUAL_TO, LESS_THAN, GREATER_THAN, BETWEEN and IN take the filter's value;
 * BETWEEN also takes value1. A null filter value is settled before anything is parsed.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_DoubleEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val filterValue = campaignAttributeFilter.value
        // No filter value: only EXISTS passes, because every comparison operator needs a number to
        // compare against.
        if (filterValue == null) {
            LoggerHandler.log { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }
        // The tracked value is parsed before the operator switch. Non-numeric content or a
        // non-primitive element therefore throws for every operator, instead of returning false.
        val trackedValue = DoubleDataType(trackedEventAttributes.jsonPrimitive.double)
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedValue.isEqual(filterValue.jsonPrimitive.double)
            }

            SupportedOperator.LESS_THAN -> {
                trackedValue.isLessThan(filterValue.jsonPrimitive.double)
            }

            SupportedOperator.GREATER_THAN -> {
                trackedValue.isGreaterThan(filterValue.jsonPrimitive.double)
            }

            SupportedOperator.BETWEEN -> {
                // BETWEEN needs value1 as its second bound. Without it the filter fails instead of
                // throwing.
                if (campaignAttributeFilter.value1 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                trackedValue.isInBetween(
                    filterValue.jsonPrimitive.double,
                    campaignAttributeFilter.value1.jsonPrimitive.double
                )
            }

            SupportedOperator.IN -> {
                // IN expects the filter value to be a JSON array and uses exact Double equality.
                // For example, tracked 2.0 matches [1, 2] because "2" parses to 2.0. The return
                // inside forEach is non-local, so it exits evaluate on the first match.
                filterValue.jsonArray.forEach { element ->
                    val value =
                        element.jsonPrimitive.double
                    if (value == trackedValue.value) {
                        return true
                    }
                }
                // No element matched, which also covers an empty filter array, so the filter
                // fails.
                false
            }

            else -> {
                // Operators other than the five handled above give false.
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}

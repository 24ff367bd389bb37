/*
 * Checks a tracked boolean attribute against a filter; only EQUAL_TO and EXISTS can succeed.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.BoolDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

internal class BoolEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_BoolEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }
        val filterValue = campaignAttributeFilter.value
        // With no filter value only EXISTS succeeds, since the caller has already found the
        // attribute present.
        if (filterValue == null) {
            LoggerHandler.log { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // jsonPrimitive.boolean throws when the tracked element or the filter value is not
                // a boolean primitive. The exception reaches the caller instead of becoming false.
                val trackedValue = BoolDataType(trackedEventAttributes.jsonPrimitive.boolean)
                trackedValue.isEqual(filterValue.jsonPrimitive.boolean)
            }

            // EXISTS passes even when a filter value is given, and that value is ignored.
            SupportedOperator.EXISTS -> true
            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}

/*
 * Decides whether a tracked event's attributes satisfy one campaign attribute filter. evaluate
 * looks up the filter's named attribute in the JSON object and picks a type-specific Evaluator
 * from the filter's dataType. It hands the comparison to that evaluator and then inverts the
 * result when negate is set. A missing attributes object or a missing attribute is settled here,
 * without calling any evaluator.
 */
package com.moengage.condition.evaluator.internal

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator
import com.moengage.condition.evaluator.internal.evaluators.Evaluator
import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonObject

internal class FilterConditionEvaluator(
    private val campaignAttributeFilter: AttributeFilter
) {
    private val tag = "ConditionEvaluator_FilterConditionEvaluator"

    /**
     * A fresh evaluator is built on each call. The when is exhaustive over SupportedDataType, so a
     * new enum constant needs a branch here before the code compiles.
     */
    private fun getDataTypeEvaluator(type: SupportedDataType): Evaluator {
        return when (type) {
            SupportedDataType.STRING -> StringEvaluator()
            SupportedDataType.BOOL -> BoolEvaluator()
            SupportedDataType.DOUBLE -> DoubleEvaluator()
            SupportedDataType.ARRAY_STRING -> StringArrayEvaluator()
            SupportedDataType.ARRAY_DOUBLE -> DoubleArrayEvaluator()
            SupportedDataType.DATE -> DateEvaluator()
        }
    }

    fun evaluate(trackedEventAttributes: JsonObject?): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        // With no attributes at all, the result is just negate: a negated filter passes and a
        // plain one fails.
        if (trackedEventAttributes == null) {
            LoggerHandler.log { "$tag evaluate(): tracked attribute filter null with negate ${campaignAttributeFilter.negate}" }
            return campaignAttributeFilter.negate
        }

        val element = trackedEventAttributes[campaignAttributeFilter.name]
        // An absent attribute passes only for a negated EXISTS filter, meaning "does not exist".
        // Every other case fails, including negated filters with other operators.
        if (element == null) {
            LoggerHandler.log { "$tag evaluate(): no value exist for ${campaignAttributeFilter.name}" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS && campaignAttributeFilter.negate
        }

        // A null dataType gives false before negation, so a negated filter with no dataType ends
        // up true.
        val isFilterSatisfied = campaignAttributeFilter.dataType
            ?.let {
                getDataTypeEvaluator(it).evaluate(
                    campaignAttributeFilter,
                    element
                )
            }
            ?: false
        LoggerHandler.log { "$tag evaluate(): isFilterSatisfied = $isFilterSatisfied, negate = ${campaignAttributeFilter.negate}" }
        // Negation is applied once, to the evaluator's outcome: satisfied true with negate true
        // returns false.
        return if (campaignAttributeFilter.negate) !isFilterSatisfied else isFilterSatisfied
    }
}

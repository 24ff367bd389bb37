package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleArrayDataType
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleArrayEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_DoubleArrayEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        // filterValue not available (all operators except exists need a filterValue)
        if (campaignAttributeFilter.value == null) {
            LoggerHandler.log { "$tag evaluate(): filter value or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        val trackedValue =
            DoubleArrayDataType(trackedEventAttributes.jsonArray.map {
                DoubleDataType(
                    it.jsonPrimitive.double
                )
            })

        // trackedValue is empty
        if (trackedValue.value.isEmpty()) {
            LoggerHandler.log { "$tag evaluate(): tracked value is empty" }
            return false
        }

        // if negate is true, only ANY_OF is considered;
        // otherwise the filter's arrayFilterType is used, defaulting to ANY_OF when it is null
        val arrayFilterType = if (campaignAttributeFilter.negate) ArrayFilterType.ANY_OF
        else campaignAttributeFilter.arrayFilterType ?: ArrayFilterType.ANY_OF

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedValue.isEqual(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    arrayFilterType
                )
            }

            SupportedOperator.LESS_THAN -> {
                trackedValue.isLessThan(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    arrayFilterType
                )
            }

            SupportedOperator.GREATER_THAN -> {
                trackedValue.isGreaterThan(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    arrayFilterType
                )
            }

            SupportedOperator.BETWEEN -> {
                // value and value1 are passed as the two bounds, in that order.
                if (campaignAttributeFilter.value1 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                trackedValue.isInBetween(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    campaignAttributeFilter.value1.jsonPrimitive.double,
                    arrayFilterType
                )
            }

            SupportedOperator.IN -> {
                // For IN, the filter value must be a JSON array of numbers; otherwise this throws.
                val filterDoubleIterable = campaignAttributeFilter.value.jsonArray.map {
                    it.jsonPrimitive.double
                }
                // The loop stops early. With tracked [1, 2] and filter [1, 3], ANY_OF returns true
                // at 1, while ALL_OF returns false at 2.
                for (trackedDoubleValue in trackedValue.value) {
                    val isContained = filterDoubleIterable.contains(trackedDoubleValue.value)
                    if (isContained) {
                        // if even 1 element is contained in IN operator and type is ANY_OF, return true
                        if (arrayFilterType == ArrayFilterType.ANY_OF) return true
                    } else {
                        // if any one element is not present in IN operator and type is ALL_OF, return false
                        if (arrayFilterType == ArrayFilterType.ALL_OF) return false
                    }
                }
                // return false if type is ANY_OF as no element is present in IN operator
                // return true if type is ALL_OF and all elements are present in IN operator
                return arrayFilterType == ArrayFilterType.ALL_OF
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}

/*
 * Decides whether a campaign string filter matches a tracked attribute holding a JSON array of
 * strings. evaluate resolves the array filter type, wraps each tracked element in a StringDataType
 * carrying the case flag, and then dispatches on the operator. Most operators go to
 * StringArrayDataType helpers, while IN runs an inline membership loop. Missing filter data, an
 * empty tracked array and unsupported operators all end in false, except EXISTS when the filter
 * data is missing.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.getCaseSensitiveValue
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringArrayDataType
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringArrayEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_StringArrayEvaluator"
    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        LoggerHandler.log { tag + " evaluate(): $trackedEventAttributes" }
        val filterValue = campaignAttributeFilter.value
        val isCaseSensitive = campaignAttributeFilter.caseSensitive

        // A null value or case flag leaves nothing to compare, so only EXISTS matches, and it does
        // so without reading the tracked attributes.
        if (filterValue == null || isCaseSensitive == null) {
            LoggerHandler.log { "$tag evaluate(): filter value or caseSensitive or arrayFilterType is null" }
            return when (campaignAttributeFilter.operator) {
                SupportedOperator.EXISTS -> true
                else -> false
            }
        }

        // Negated filters and filters without an array filter type match on any element
        val filterArrayFilterType =
            when {
                // Example: a negated ALL_OF filter is evaluated here as ANY_OF.
                campaignAttributeFilter.negate || campaignAttributeFilter.arrayFilterType == null -> ArrayFilterType.ANY_OF
                else -> campaignAttributeFilter.arrayFilterType
            }

        // jsonArray and jsonPrimitive throw if the tracked attributes are not an array of
        // primitives, and numbers or booleans are kept as their text content.
        val instance =
            StringArrayDataType(
                trackedEventAttributes.jsonArray.map {
                    StringDataType(it.jsonPrimitive.content, isCaseSensitive)
                },
            )

        // Rejecting an empty list here means ALL_OF can never pass vacuously, and the IN loop
        // always sees at least one element.
        if (instance.value.isEmpty()) {
            LoggerHandler.log { "$tag evaluate(): tracked value is empty" }
            return false
        }
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // The filter string goes through getCaseSensitiveValue with the same flag given to
                // each tracked element, so both sides follow one case rule.
                instance.isEqual(filterValue.jsonPrimitive.content.getCaseSensitiveValue(isCaseSensitive), filterArrayFilterType)
            }

            SupportedOperator.CONTAINS -> {
                instance.contains(filterValue.jsonPrimitive.content.getCaseSensitiveValue(isCaseSensitive), filterArrayFilterType)
            }

            SupportedOperator.STARTS_WITH -> {
                instance.startsWith(filterValue.jsonPrimitive.content.getCaseSensitiveValue(isCaseSensitive), filterArrayFilterType)
            }

            SupportedOperator.ENDS_WITH -> {
                instance.endsWith(filterValue.jsonPrimitive.content.getCaseSensitiveValue(isCaseSensitive), filterArrayFilterType)
            }

            SupportedOperator.IN -> {
                // Unlike the other operators, IN reads the filter value as a JSON array.
                val filterStringArrayList =
                    filterValue.jsonArray.map {
                        it.jsonPrimitive.content.getCaseSensitiveValue(isCaseSensitive)
                    }
                // Example: tracked [a, b] with filter [a]. ANY_OF returns true on a. ALL_OF passes
                // a, then returns false on b. Finishing the loop means every element was found for
                // ALL_OF, or none was found for ANY_OF.
                instance.value.forEach {
                    val any = filterStringArrayList.contains(it.value)
                    if (any && filterArrayFilterType == ArrayFilterType.ANY_OF) {
                        return true
                    } else if (!any && filterArrayFilterType == ArrayFilterType.ALL_OF) {
                        return false
                    }
                }
                return when {
                    filterArrayFilterType == ArrayFilterType.ALL_OF -> true
                    else -> false
                }
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}

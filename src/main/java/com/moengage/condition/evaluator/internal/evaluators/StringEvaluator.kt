/*
 * Decides whether a campaign string filter matches a single tracked string attribute. evaluate
 * wraps the tracked text in a StringDataType with the filter's case flag, prepares each filter
 * string with getCaseSensitiveValue under the same flag, and dispatches on the operator.
 * Single-value operators read the filter as one primitive. IN and the _IN_THE_FOLLOWING operators
 * read it as an array and match if any entry passes.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.getCaseSensitiveValue
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_StringEvaluator"
    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedEventAttributes: JsonElement): Boolean {
        LoggerHandler.log { tag + " evaluate(): $trackedEventAttributes" }
        val caseSensitive = campaignAttributeFilter.caseSensitive
        val value = campaignAttributeFilter.value

        // Without a value or case flag only EXISTS can match, and it does so without looking at
        // the tracked attribute.
        if (caseSensitive == null || value == null) {
            LoggerHandler.log { "$tag evaluate(): caseSensitive or value is null" }
            return when (campaignAttributeFilter.operator) {
                SupportedOperator.EXISTS -> true
                else -> false
            }
        }

        // jsonPrimitive throws if the tracked attribute is an array or object.
        val instance =
            StringDataType(
                value = trackedEventAttributes.jsonPrimitive.content,
                isCaseSensitive = caseSensitive,
            )

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                instance.isEqual(value.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))
            }

            SupportedOperator.CONTAINS -> {
                instance.contains(value.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))
            }

            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> {
                // An empty filter array makes any return false, and the same holds for the other
                // array operators below.
                value.jsonArray.any {
                    instance.contains(it.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))
                }
            }

            SupportedOperator.STARTS_WITH -> {
                instance.startsWith(value.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))
            }

            SupportedOperator.ENDS_WITH -> {
                instance.endsWith(value.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))
            }

            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> {
                value.jsonArray.any {
                    instance.startsWith(it.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))
                }
            }

            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> {
                value.jsonArray.any {
                    instance.endsWith(it.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))
                }
            }

            SupportedOperator.EMPTY -> {
                // isBlank treats whitespace-only text as empty. The filter value is not read here,
                // but it must be non-null to reach this branch.
                instance.value.isBlank()
            }

            SupportedOperator.IN -> {
                // Example: tracked ab with filter [abc, ab] matches on the second entry, because
                // isEqual is used here rather than contains.
                value.jsonArray.any {
                    instance.isEqual(it.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))
                }
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}

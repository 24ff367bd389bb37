/*
 * Decides whether a tracked event's attributes satisfy a campaign filter condition. Map input is
 * converted to JSON, and the "filters" array is walked one entry at a time. An entry carrying
 * "filter_operator" is a nested group handled by evaluateFilters, which calls back into evaluate.
 * Any other entry is decoded as an AttributeFilter and checked by FilterConditionEvaluator. The
 * outer "filter_operator" returns early: OR on the first match, AND on the first miss. Any thrown
 * error gives false.
 */
package com.moengage.condition.evaluator

import com.moengage.condition.evaluator.internal.FilterConditionEvaluator
import com.moengage.condition.evaluator.internal.decodeJsonElement
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedFilterOperator
import com.moengage.condition.evaluator.internal.toJsonObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ConditionEvaluator {

    private val tag: String = "ConditionEvaluator_ConditionEvaluator"

    private fun evaluateFilters(
        campaignFilter: JsonObject,
        trackedEventAttribute: JsonObject,
    ): Boolean {
        LoggerHandler.log(message = {
            "$tag evaluateFilters(): campaignFilter = $campaignFilter, trackedEventAttribute = $trackedEventAttribute"
        })
        // A typed filter matches when any entry of the named attribute satisfies it.
        if (campaignFilter.containsKey("data_type")) {
            // For an "object" attribute, the single object is wrapped in a one-element array. Any
            // other type must already be an array of objects; otherwise jsonArray or jsonObject
            // throws, and the enclosing evaluate turns that into false.
            val dataType =
                (campaignFilter["data_type"])?.jsonPrimitive?.content
            val name = (campaignFilter["name"])?.jsonPrimitive?.content
            var dataArray: JsonArray = JsonArray(emptyList())
            // If the attribute is absent, dataArray stays empty and the loop below never runs, so
            // the result is false.
            if (trackedEventAttribute.containsKey(name)) {
                val data = trackedEventAttribute[name]
                if (dataType == "object") {
                    data?.let {
                        dataArray = JsonArray(dataArray + it.jsonObject)
                    }
                } else {
                    data?.let {
                        dataArray = it.jsonArray
                    }
                }
            }
            for (item in dataArray.toList()) {
                // Each entry is checked against the whole filter object, so that filter's own
                // "filters" and "filter_operator" apply to that single entry.
                if (evaluate(campaignFilter, item.jsonObject)) {
                    LoggerHandler.log(message = {
                        "$tag evaluateFilters(): success"
                    })
                    return true
                }
            }
            LoggerHandler.log(message = {
                "$tag evaluateFilters(): failed, no matching attribute"
            })
            return false
        } else {
            // An untyped group is checked recursively against the same attributes.
            return evaluate(campaignFilter, trackedEventAttribute)
        }
    }

    fun evaluate(
        campaignFilterCondition: Map<String, Any>,
        trackedEventAttributes: Map<String, Any>,
    ): Boolean {
        LoggerHandler.log(message = {
            "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, trackedEventAttributes = $trackedEventAttributes"
        })
        return evaluate(campaignFilterCondition.toJsonObject(), trackedEventAttributes.toJsonObject())
    }

    fun evaluate(
        campaignFilterCondition: JsonObject,
        trackedEventAttributes: JsonObject,
    ): Boolean {
        LoggerHandler.log(message = {
            "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, trackedEventAttributes = $trackedEventAttributes"
        })
        try {
            val filters: JsonArray =
                campaignFilterCondition["filters"]?.jsonArray
                    ?: run {
                        LoggerHandler.log(message = { "$tag evaluate(): no campaign filter available" })
                        return true
                    }

            // When the loop ends, this holds only the last filter's result. With filters [true,
            // false], AND returns false on the second entry and OR returns true on the first. With
            // no recognised operator, the loop runs to the end and returns false, the last result.
            var isFilterSatisfied: Boolean = false

            for (filter in filters) {

                val filterObject: JsonObject = filter.jsonObject

                isFilterSatisfied = if (filterObject.containsKey("filter_operator")) {
                    evaluateFilters(filterObject, trackedEventAttributes)
                } else {
                    val filterModel: AttributeFilter =
                        decodeJsonElement(AttributeFilter.serializer(), filterObject)
                    FilterConditionEvaluator(campaignAttributeFilter = filterModel).evaluate(trackedEventAttributes = trackedEventAttributes)
                }

                // The operator is read from the outer condition on every pass, not from the
                // current filter.
                val condition: String? =
                    (campaignFilterCondition["filter_operator"])?.jsonPrimitive?.content

                if (condition == SupportedFilterOperator.OR.value && isFilterSatisfied) {
                    LoggerHandler.log(message = { "$tag evaluate(): success for OR condition" })
                    return true
                }

                if (condition == SupportedFilterOperator.AND.value && !isFilterSatisfied) {
                    LoggerHandler.log(message = { "$tag evaluate(): Failure for AND condition" })
                    return false
                }
            }

            LoggerHandler.log(message = { "$tag evaluate(): evaluation success? ${filters.size == 0 || isFilterSatisfied}" })

            // An empty "filters" array counts as satisfied, as does a missing "filters" key.
            return (filters.size == 0 || isFilterSatisfied)
        } catch (exception: Throwable) {
            // Errors such as a non-array "filters" or an AttributeFilter that cannot be decoded
            // are logged here, and the method falls through to false.
            LoggerHandler.log(LogLevel.ERROR, exception, message = { "$tag evaluate(): " })
        }

        return false
    }
}

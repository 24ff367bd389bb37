/*
 * Holds one attribute condition decoded from JSON: an attribute name and operator, plus optional
 * flags and types, with operands kept as raw JsonElement so any JSON type can be carried.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Nullable properties declare no defaults, so kotlinx.serialization expects their keys present
 * unless the Json instance allows otherwise.
 */
@Suppress("PropertyName")
@Serializable
internal data class AttributeFilter(
    val name: String,
    val negate: Boolean,
    @SerialName("case_sensitive") val caseSensitive: Boolean?,
    val value: JsonElement?,
    val value1: JsonElement?,
    @SerialName("value_type")
    val valueType: DateValueType?,
    val operator: SupportedOperator,
    @SerialName("data_type")
    val dataType: SupportedDataType?,
    @SerialName("array_filter_type")
    val arrayFilterType: ArrayFilterType?
)

package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.getCaseSensitiveValue

/**
 * [value] is kept lowercased when the comparison is not case sensitive, so the other side must be
 * passed through getCaseSensitiveValue with the same flag.
 */
internal class StringDataType(value: String, isCaseSensitive: Boolean) {

    val value: String = value.getCaseSensitiveValue(isCaseSensitive)

    fun isEqual(other: String): Boolean = value == other

    fun contains(other: String): Boolean = value.contains(other)

    fun startsWith(other: String): Boolean = value.startsWith(other)

    fun endsWith(other: String): Boolean = value.endsWith(other)
}

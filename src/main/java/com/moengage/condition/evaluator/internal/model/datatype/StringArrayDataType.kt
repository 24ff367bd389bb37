/*
 * Applies one string comparison across a list of values. Each element is already case-adjusted by
 * StringDataType.
 */
package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

/**
 * ANY_OF passes when one element matches, ALL_OF when every element does.
 */
internal class StringArrayDataType(val value: List<StringDataType>) {

    fun isEqual(other: String, arrayFilterType: ArrayFilterType): Boolean =
        matches(arrayFilterType) { it.isEqual(other) }

    fun contains(other: String, arrayFilterType: ArrayFilterType): Boolean =
        matches(arrayFilterType) { it.contains(other) }

    fun startsWith(other: String, arrayFilterType: ArrayFilterType): Boolean =
        matches(arrayFilterType) { it.startsWith(other) }

    fun endsWith(other: String, arrayFilterType: ArrayFilterType): Boolean =
        matches(arrayFilterType) { it.endsWith(other) }

    /**
     * With ["ab", "cd"] and startsWith "a", ANY_OF gives true and ALL_OF false. On an empty list,
     * ANY_OF gives false and ALL_OF gives true.
     */
    private fun matches(arrayFilterType: ArrayFilterType, predicate: (StringDataType) -> Boolean): Boolean =
        when (arrayFilterType) {
            ArrayFilterType.ANY_OF -> value.any(predicate)
            ArrayFilterType.ALL_OF -> value.all(predicate)
        }
}

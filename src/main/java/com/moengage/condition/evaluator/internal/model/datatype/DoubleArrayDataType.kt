/*
 * Applies one numeric comparison across a list of values, using the array filter type to combine
 * the results.
 */
package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

/**
 * ANY_OF passes when one element matches, ALL_OF when every element does.
 */
internal class DoubleArrayDataType(val value: List<DoubleDataType>) {

    fun isEqual(other: Double, arrayFilterType: ArrayFilterType): Boolean =
        matches(arrayFilterType) { it.isEqual(other) }

    fun isLessThan(other: Double, arrayFilterType: ArrayFilterType): Boolean =
        matches(arrayFilterType) { it.isLessThan(other) }

    fun isGreaterThan(other: Double, arrayFilterType: ArrayFilterType): Boolean =
        matches(arrayFilterType) { it.isGreaterThan(other) }

    fun isInBetween(start: Double, end: Double, arrayFilterType: ArrayFilterType): Boolean =
        matches(arrayFilterType) { it.isInBetween(start, end) }

    /**
     * With [1, 5] and isLessThan 3, ANY_OF gives true and ALL_OF false. On an empty list, ANY_OF
     * gives false and ALL_OF gives true.
     */
    private fun matches(arrayFilterType: ArrayFilterType, predicate: (DoubleDataType) -> Boolean): Boolean =
        when (arrayFilterType) {
            ArrayFilterType.ANY_OF -> value.any(predicate)
            ArrayFilterType.ALL_OF -> value.all(predicate)
        }
}

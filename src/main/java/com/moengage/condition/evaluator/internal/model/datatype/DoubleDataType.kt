/*
 * Numeric comparisons of one attribute value. Equality is exact, so a computed 0.1 + 0.2 does not
 * equal 0.3.
 */
package com.moengage.condition.evaluator.internal.model.datatype

internal class DoubleDataType(val value: Double) {

    fun isEqual(other: Double): Boolean = value == other

    fun isLessThan(other: Double): Boolean = value < other

    fun isGreaterThan(other: Double): Boolean = value > other

    /**
     * Both bounds are inclusive.
     */
    fun isInBetween(start: Double, end: Double): Boolean = value >= start && value <= end
}

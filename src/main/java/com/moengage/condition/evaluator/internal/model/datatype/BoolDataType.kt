/*
 * Equality of a boolean attribute value with the filter's value.
 */
package com.moengage.condition.evaluator.internal.model.datatype

internal class BoolDataType(val value: Boolean) {

    fun isEqual(other: Boolean): Boolean = value == other
}

package com.moengage.condition.evaluator.internal.model

/**
 * The "filter_operator" of a condition; [value] is the string the JSON carries.
 */
internal enum class SupportedFilterOperator(val value: String) {
    AND("and"),
    OR("or")
}

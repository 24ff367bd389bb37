/*
 * Tells array evaluation to require either one matching element or every element.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ArrayFilterType {
    @SerialName("any_of")
    ANY_OF,
    @SerialName("all_of")
    ALL_OF
}

/*
 * Shared helpers: one decodes a JsonElement into a typed value, and the other lowercases text
 * unless the match is case-sensitive.
 */
package com.moengage.condition.evaluator.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Builds a new Json configuration on every call. Decoding throws when the element has keys the
 * serializer does not declare.
 */
internal inline fun <T : Any> decodeJsonElement(serializer: KSerializer<T>, value: JsonElement): T =
    Json {
        isLenient = true
        ignoreUnknownKeys = false
    }.decodeFromJsonElement(serializer, value)

internal fun String.getCaseSensitiveValue(caseSensitive: Boolean) =
    if (caseSensitive) this else this.lowercase()

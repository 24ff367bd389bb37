/*
 * Serializable payload whose instanceMeta uses the JSON key accountMeta, with optional raw JSON
 * data.
 */
package com.moengage.plugin.base.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PayloadData(
    @SerialName("accountMeta") val instanceMeta: InstanceMeta,
    val data: JsonElement?
)

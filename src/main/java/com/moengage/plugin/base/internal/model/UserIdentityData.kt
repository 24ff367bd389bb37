/*
 * Serializable wrapper for user identities, mapping each key to any JSON value.
 */
package com.moengage.plugin.base.internal.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class UserIdentityData(val identity: Map<String, JsonElement>)

package com.moengage.plugin.base.internal.model

import kotlinx.serialization.Serializable

/**
 * Contains information identifying particular SDK instance. This includes identifiers like App ID.
 */
@Serializable
class InstanceMeta(val appId: String)

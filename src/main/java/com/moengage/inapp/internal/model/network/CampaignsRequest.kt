/*
 * Bundles what an in-app campaigns request sends, building its BaseRequest part from the passed
 * baseRequest.
 */
package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.model.DeviceType
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.inapp.internal.model.meta.InAppCampaign
import kotlinx.serialization.json.JsonObject

/**
 * When omitted, campaigns defaults to an empty list and contexts to an empty set.
 */
internal class CampaignsRequest(
    baseRequest: BaseRequest,
    val campaigns: List<InAppCampaign> = emptyList(),
    val screenName: String,
    val contexts: Set<String> = emptySet(),
    val deviceType: DeviceType,
    val userIdentifiers: JsonObject
) : BaseRequest(baseRequest = baseRequest)

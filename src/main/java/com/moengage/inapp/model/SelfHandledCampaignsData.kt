package com.moengage.inapp.model

import com.moengage.core.model.AccountMeta

/**
 * Data object holding a list of self-handled campaigns.
 *
 * @param accountMeta The [AccountMeta] for the current payload.
 * @param campaigns List of [SelfHandledCampaignData].
 *
 * @see AccountMeta
 * @see SelfHandledCampaignData
 */
data class SelfHandledCampaignsData(
    val accountMeta: AccountMeta,
    val campaigns: List<SelfHandledCampaignData>
)

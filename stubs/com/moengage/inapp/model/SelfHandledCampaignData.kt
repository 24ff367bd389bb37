// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.inapp.model.SelfHandledCampaignData.
package com.moengage.inapp.model

/**
 * One campaign the app shows itself. No member of it is read.
 */
class SelfHandledCampaignData

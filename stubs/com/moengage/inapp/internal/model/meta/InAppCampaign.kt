// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.inapp.internal.model.meta.InAppCampaign.
package com.moengage.inapp.internal.model.meta

/**
 * A campaign's meta data as the server sends it. No member of it is read.
 */
class InAppCampaign

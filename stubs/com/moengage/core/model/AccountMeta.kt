// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.model.AccountMeta.
package com.moengage.core.model

/**
 * Identifies the MoEngage workspace a payload belongs to.
 */
data class AccountMeta(val appId: String)

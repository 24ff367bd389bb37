package com.moengage.inapp.internal.engine.utils

import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.style.ContainerStyle

/**
 * Returns the style to be applied on the primary container.
 */
@Throws(IllegalStateException::class)
internal fun getPrimaryContainerStyle(payload: NativeCampaignPayload): ContainerStyle {
    // A payload without a primary container cannot be drawn, so the caller gets an
    // IllegalStateException.
    val primaryContainer = payload.primaryContainer ?: throw IllegalStateException(
        "no primary container found"
    )
    // This cast throws if the style is not a ContainerStyle.
    return primaryContainer.style as ContainerStyle
}

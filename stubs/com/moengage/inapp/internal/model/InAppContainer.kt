// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.inapp.internal.model InAppContainer, NativeCampaignPayload, ViewCreationMeta.
package com.moengage.inapp.internal.model

import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.style.InAppStyle

class InAppContainer(val style: InAppStyle)

/** A native in-app campaign; without a primary container it cannot be drawn. */
class NativeCampaignPayload(val primaryContainer: InAppContainer?)

/** The screen the in-app is drawn on: its size and the status bar height, in pixels. */
class ViewCreationMeta(val deviceDimensions: ViewDimension, val statusBarHeight: Int)

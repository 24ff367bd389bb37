// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.inapp.internal.model.style InAppStyle and ContainerStyle.
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Background
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.Margin

/** Width and height in percent of the parent; a height of -2.0 means wrap content. */
open class InAppStyle(val height: Double, val width: Double, val margin: Margin)

class ContainerStyle(
    height: Double,
    width: Double,
    margin: Margin,
    val background: Background?,
    val border: Border?
) : InAppStyle(height, width, margin)

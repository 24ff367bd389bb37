/*
 * Holds an HTML nudge's layout: its margin plus a width and a height as doubles.
 */
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Margin

internal data class HtmlNudgeStyle(
    val margin: Margin,
    val width: Double,
    val height: Double
)

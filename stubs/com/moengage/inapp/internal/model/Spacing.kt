// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.inapp.internal.model Margin, Padding, Spacing.
package com.moengage.inapp.internal.model

/** Margins in percent of the available width (left, right) or height (top, bottom). */
data class Margin(val left: Double, val right: Double, val top: Double, val bottom: Double)

/** Padding in percent of the available width (left, right) or height (top, bottom). */
data class Padding(val left: Double, val right: Double, val top: Double, val bottom: Double)

/** Margins or padding in pixels. */
data class Spacing(val left: Int, val right: Int, val top: Int, val bottom: Int)

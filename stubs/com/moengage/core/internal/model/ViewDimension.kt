// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.core.internal.model.ViewDimension.
package com.moengage.core.internal.model

/**
 * A width and height in pixels.
 */
data class ViewDimension(var width: Int, var height: Int)

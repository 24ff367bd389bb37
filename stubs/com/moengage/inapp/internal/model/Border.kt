// Stand-in for the MoEngage Android SDK (not served by any registry): com.moengage.inapp.internal.model Border and Background.
package com.moengage.inapp.internal.model

/** A border; [width] in dp. */
class Border(val width: Double)

/** A container background. No member of it is read. */
class Background

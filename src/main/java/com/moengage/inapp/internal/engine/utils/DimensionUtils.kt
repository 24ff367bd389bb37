/*
 * Turns percentage values from in-app styles into whole pixels relative to a reference size,
 * usually the device dimensions. Every conversion goes through transformViewDimension, which takes
 * a percentage of a constraint and drops the fraction. Margin, padding and view-size helpers apply
 * it on each axis: horizontal values against the width and vertical ones against the height. Two
 * further helpers work out the space left for content after margins and the status bar are
 * removed, or after borders and already excluded space are added up.
 */
package com.moengage.inapp.internal.engine.utils

import android.view.ViewGroup
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Padding
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle

/**
 * Returns the unused space for the in-app container to be drawn on the viewCreationMeta represented by this type.
 */
internal fun getFullScreenViewDimension(
    viewCreationMeta: ViewCreationMeta,
    primaryContainerStyle: InAppStyle
): ViewDimension {
    /*
      The primary container occupies the full width/height available to the in-app.
      We deduct the margin from the width and the height for the primary container.
      The status bar height is deducted from the height as well.
     */
    val containerMargin = transformMargin(
        viewCreationMeta.deviceDimensions,
        primaryContainerStyle.margin
    )

    val horizontalMargin = containerMargin.left + containerMargin.right
    val verticalMargin = containerMargin.top + containerMargin.bottom
    val containerStatusBar = viewCreationMeta.statusBarHeight

    // For example, on a 1080 px wide device with 5% left and right margins (54 px each), the width
    // is 972.
    val containerWidth = viewCreationMeta.deviceDimensions.width - horizontalMargin
    // With a height of 1920, top and bottom margins of 2% (38 px each, since 38.4 truncates) and a
    // 63 px status bar, the height is 1781.
    val containerHeight =
        viewCreationMeta.deviceDimensions.height - verticalMargin - containerStatusBar

    return ViewDimension(
        containerWidth,
        containerHeight
    )
}

/**
 * A border only counts when the container has both a background and a border; its width is scaled
 * by density and taken twice, once per side. For example, width 2 at density 2.75 gives 5, so 10
 * is added on each axis before the container's own excluded size.
 */
internal fun getStyleDimensionsToExclude(
    container: InAppContainer,
    containerToExclude: ViewDimension,
    densityScale: Float
): ViewDimension {
    val containerStyle = container.style as ContainerStyle

    var borderWidth = 0
    if (containerStyle.background != null && containerStyle.border != null) {
        // There is a background + has border. Border will consume extra space in the view.
        borderWidth = (containerStyle.border.width * densityScale).toInt()
    }

    val styleDimensionsToExclude = ViewDimension(2 * borderWidth, 2 * borderWidth)

    styleDimensionsToExclude.width += containerToExclude.width

    styleDimensionsToExclude.height += containerToExclude.height

    return styleDimensionsToExclude
}


/**
 * Only the height checks for -2.0, which maps to WRAP_CONTENT; the width is always treated as a
 * percentage.
 */
internal fun getViewDimensionsFromPercentage(
    viewDimension: ViewDimension,
    style: InAppStyle
): ViewDimension {
    return ViewDimension(
        transformViewDimension(style.width, viewDimension.width),
        if (style.height == -2.0) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            transformViewDimension(style.height, viewDimension.height)
        }
    )
}

/**
 * A zero margin skips the calculation. The result is built in left, right, top, bottom order,
 * matching the argument order of Spacing.
 */
internal fun transformMargin(viewDimension: ViewDimension, margin: Margin): Spacing {

    val left = if (margin.left == 0.0) {
        0
    } else {
        transformViewDimension(margin.left, viewDimension.width)
    }

    val right = if (margin.right == 0.0) {
        0
    } else {
        transformViewDimension(margin.right, viewDimension.width)
    }

    val top = if (margin.top == 0.0) {
        0
    } else {
        transformViewDimension(margin.top, viewDimension.height)
    }

    val bottom = if (margin.bottom == 0.0) {
        0
    } else {
        transformViewDimension(margin.bottom, viewDimension.height)
    }
    return Spacing(left, right, top, bottom)
}

/**
 * Padding follows the same rules as transformMargin, but its parameters come in the opposite
 * order, with the padding first.
 */
internal fun transformPadding(padding: Padding, viewDimension: ViewDimension): Spacing {
    val left = if (padding.left == 0.0) {
        0
    } else {
        transformViewDimension(padding.left, viewDimension.width)
    }

    val right = if (padding.right == 0.0) {
        0
    } else {
        transformViewDimension(padding.right, viewDimension.width)
    }

    val top = if (padding.top == 0.0) {
        0
    } else {
        transformViewDimension(padding.top, viewDimension.height)
    }

    val bottom = if (padding.bottom == 0.0) {
        0
    } else {
        transformViewDimension(padding.bottom, viewDimension.height)
    }
    return Spacing(left, right, top, bottom)
}


/**
 * The product is computed in Double and truncated toward zero, so 33.3% of 1000 gives 333.
 */
internal fun transformViewDimension(newDimension: Double, constraint: Int): Int {
    return (newDimension * constraint / 100).toInt()
}

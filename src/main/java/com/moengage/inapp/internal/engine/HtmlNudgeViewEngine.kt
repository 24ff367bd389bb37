/*
 * Builds the view for an HTML nudge campaign: a RelativeLayout sized from the nudge style's width
 * and height relative to the device dimensions, holding a web view loaded from the campaign's
 * local HTML assets. Its FrameLayout layout params are set first and then changed in place:
 * margins come from the style margin plus status bar and navigation bar insets, and gravity comes
 * from the nudge position. Insets are added only for TOP and the bottom positions; any other
 * position throws, the margin step logs the error, and the view is still built.
 */
package com.moengage.inapp.internal.engine

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.HtmlNudgeCampaignPayload
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.HtmlNudgeStyle
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.model.enums.InAppPosition

internal class HtmlNudgeViewEngine(
    context: Context,
    sdkInstance: SdkInstance,
    private val nudgePayload: HtmlNudgeCampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : HtmlViewEngine(context, sdkInstance, nudgePayload, viewCreationMeta) {

    private val tag = "InApp_8.8.1_HtmlNudgeViewEngine"

    /**
     * Converts each axis against the matching device dimension, width against device width and
     * height against device height.
     */
    private fun getViewDimensions(
        style: HtmlNudgeStyle,
        meta: ViewCreationMeta
    ): ViewDimension {
        return ViewDimension(
            width = transformViewDimension(style.width, meta.deviceDimensions.width),
            height = transformViewDimension(style.height, meta.deviceDimensions.height),
        )
    }

    /**
     * Every failure here is caught and logged, including the exception for an unsupported
     * position, so the params keep their current margins and view creation goes on.
     */
    private fun setContainerMargin(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams) {
        try {
            sdkInstance.logger.log { "$tag setContainerMargin(): ViewCreationMeta : $viewCreationMeta" }

            val margin = transformMarginForInAppPosition(nudgePayload.htmlNudgeStyle.margin, nudgePayload.position)
            sdkInstance.logger.log { "$tag setContainerMargin(): Transformed Margin Spacing : $margin" }

            // Spacing is built as (left, right, top, bottom) in transformMarginForInAppPosition,
            // while setMargins takes (left, top, right, bottom), so the values are passed by
            // property name and not by position.
            layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) { "$tag setContainerMargin(): " }
        }
    }

    override fun createPrimaryContainer(): View {
        sdkInstance.logger.log { "$tag createPrimaryContainer(): $viewCreationMeta" }

        return RelativeLayout(InAppModuleManager.currentActivity).apply {
            // Uses the container id from the nudge payload, so this view is identified by the
            // campaign data and not by a fixed value.
            id = nudgePayload.containerId
            val viewDimension = getViewDimensions(nudgePayload.htmlNudgeStyle, viewCreationMeta)
            sdkInstance.logger.log {
                "$tag createPrimaryContainer(): Height: ${viewDimension.height} - Width: ${viewDimension.width}"
            }

            // The params object is kept in a local because the same object is assigned to the
            // view, so margins and gravity set on it later still take effect.
            val params = FrameLayout.LayoutParams(viewDimension.width, viewDimension.height)
            layoutParams = params

            createWebView(
                rootContainer = this,
                filePath = InAppFileManager(this@HtmlNudgeViewEngine.context, sdkInstance)
                    .getHtmlAssetsPath(payload.campaignId)
            )

            // Margins are set after the web view is created, on the params object the view already
            // holds.
            setContainerMargin(sdkInstance, params)

            // Gravity comes from the nudge position, and the margins from
            // transformMarginForInAppPosition are measured from that anchored edge.
            params.gravity =
                getLayoutGravityFromPositionForHtmlNudge(sdkInstance, nudgePayload.position)
        }
    }

    /**
     * Example in portrait with navigationBarHeight 48, statusBarHeight 24 and a transformed
     * spacing of left 10, right 10, top 5, bottom 5: BOTTOM gives 10, 10, 5, 53. In landscape TOP
     * gives right 58 and top 29, and bottom stays 5.
     */
    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForInAppPosition(margin: Margin, position: InAppPosition): Spacing {
        // Turns the style margin into pixel spacing measured against the device dimensions before
        // any insets are added.
        val viewSpacing = transformMargin(viewCreationMeta.deviceDimensions, margin)
        sdkInstance.logger.log { "$tag transformMarginForInAppPosition() : Position: ${position}, Margin: ${margin}" }
        sdkInstance.logger.log {
            "$tag transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: $viewCreationMeta"
        }
        // navigation bar sits at the side in landscape and at the bottom in portrait
        val sideInset = if (CoreUtils.isLandscapeMode(context)) viewCreationMeta.navigationBarHeight else 0
        // Exactly one of the two insets is nonzero for a given orientation, so the navigation bar
        // is never counted twice.
        val bottomInset = if (!CoreUtils.isLandscapeMode(context)) viewCreationMeta.navigationBarHeight else 0
        // Only TOP and the three bottom positions are supported; every other position throws
        // CouldNotCreateViewException.
        return when (position) {
            // TOP always adds the status bar height to the top, and adds the landscape side inset
            // to the right.
            InAppPosition.TOP -> Spacing(
                viewSpacing.left,
                viewSpacing.right + sideInset,
                viewSpacing.top + viewCreationMeta.statusBarHeight,
                viewSpacing.bottom
            )

            // Bottom positions add no status bar height; they add the navigation bar to the bottom
            // in portrait or to the right in landscape.
            InAppPosition.BOTTOM, InAppPosition.BOTTOM_LEFT, InAppPosition.BOTTOM_RIGHT -> Spacing(
                viewSpacing.left,
                viewSpacing.right + sideInset,
                viewSpacing.top,
                viewSpacing.bottom + bottomInset
            )

            else -> throw CouldNotCreateViewException("Unsupported InApp position: $position")
        }
    }
}

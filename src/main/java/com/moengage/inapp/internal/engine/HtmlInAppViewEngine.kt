/*
 * Builds the view for an HTML in-app campaign: a RelativeLayout as wide as the parent and full
 * height, pushed below the status bar, that hosts a web view loaded from the campaign's local HTML
 * assets. After the web view is added, the container takes focus and listens for keys, so a back
 * press dismisses the campaign. Dismissal builds a DISMISS action and passes it to ActionHandler
 * with the current activity. State such as inAppView, payload and sdkInstance comes from
 * HtmlViewEngine.
 */
package com.moengage.inapp.internal.engine

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.HtmlCampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.actions.DismissAction
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.model.enums.ActionType

internal class HtmlInAppViewEngine(
    context: Context,
    sdkInstance: SdkInstance,
    payload: HtmlCampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : HtmlViewEngine(context, sdkInstance, payload, viewCreationMeta) {

    private val tag = "InApp_8.8.1_HtmlInAppViewEngine"

    /**
     * Returns without doing anything while inAppView is null; otherwise it sends the dismiss
     * action through the same ActionHandler path that other campaign actions use.
     */
    private fun dismissInApp() {
        val view = inAppView ?: return
        val currentActivity = InAppModuleManager.currentActivity
        ActionHandler(currentActivity, sdkInstance)
            .onActionPerformed(view, DismissAction(ActionType.DISMISS), payload)
    }

    /**
     * A view gets key events only while it holds focus, so the container is made clickable and
     * focusable (touch mode included) and asks for focus before the key listener is set.
     */
    private fun handleBackPress(view: View) {
        sdkInstance.logger.log { "$tag handleBackPress() : " }
        view.apply {
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // This listener only logs focus changes and does not change behaviour.
            setOnFocusChangeListener { v, focused ->
                sdkInstance.logger.log {
                    "$tag handleBackPress(): onFocusChanged() : id: ${v.id} hasFocus:$focused focusId: ${v.findFocus()?.id}"
                }
            }
            setOnKeyListener { _, keyCode, event ->
                try {
                    sdkInstance.logger.log { "$tag handleBackPress() : onKey() : $keyCode ${event.action}" }
                    // Only the down event of the back key is handled, so the campaign is dismissed
                    // once per press; the up event falls through and returns false.
                    if (event.action == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK
                    ) {
                        sdkInstance.logger.log {
                            "$tag handleBackPress() : on back button pressed"
                        }
                        dismissInApp()
                        // Returning true consumes the event, so the back press does not reach
                        // other handlers after the dismissal.
                        return@setOnKeyListener true
                    }
                } catch (e: Throwable) {
                    // A failure while dismissing is logged and swallowed, so the handler returns
                    // false and the event is not consumed.
                    sdkInstance.logger.log(LogLevel.ERROR, e) { "$tag handleBackPress(): onKey() : " }
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun createPrimaryContainer(): View {
        return RelativeLayout(InAppModuleManager.currentActivity).apply {
            // id of the primary container
            id = 20001
            layoutParams = RelativeLayout.LayoutParams(parentViewDimensions.width, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply {
                    // The top margin equals the status bar height, which places the container just
                    // under the status bar.
                    this.setMargins(0, statusBarHeight, 0, 0) // top, stay below status bar
                }

            setContainerMargin(sdkInstance, this)

            // Takes the HTML path from InAppFileManager, keyed by the campaign id, and adds the
            // web view inside this container.
            createWebView(
                rootContainer = this,
                filePath = InAppFileManager(this@HtmlInAppViewEngine.context, sdkInstance)
                    .getHtmlAssetsPath(payload.campaignId)
            )

            // Runs last, after the web view is attached, so the container requests focus once its
            // content is in place.
            handleBackPress(this)
        }
    }
}

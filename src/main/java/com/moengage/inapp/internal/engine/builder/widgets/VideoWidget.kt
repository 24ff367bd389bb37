/*
 * Creates the view for a video widget by handing the work to a VideoNudgeBuilder. The builder is
 * given the widget meta, the widget, the parent orientation, the primary container and the space
 * to exclude, and its view is returned unchanged.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.View
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.builder.nudges.VideoNudgeBuilder
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation

/**
 * Builds the video widget using [VideoNudgeBuilder].
 */
internal class VideoWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.8.1_VideoWidget"

    /**
     * Both declared exceptions come from the builder and are not caught here, so the caller must
     * handle a missing video or a view that failed to build.
     */
    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class)
    override fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create(): will create video view"
        }
        // A new builder is made on every call and none is kept, so no state carries over between
        // widgets.
        return VideoNudgeBuilder(widgetBuilderMeta, widget).createView(
            parentOrientation, primaryContainer, toExclude
        )
    }
}

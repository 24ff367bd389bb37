/*
 * Builds a styled TextView for one in-app text widget and returns it without attaching it to a
 * parent. Text, font, colour, padding, margins, background and border all come from the
 * component's TextStyle. Percentages in that style are turned into pixels against the device
 * dimensions from the view-creation meta. The width is that percentage minus the caller's
 * toExclude width, and the height is always wrap-content. Views whose style has a focused state
 * are passed to the constructor's callback once all other styling is applied.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.getFontColorStateList
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.viewAlignmentToGravity
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.TextStyle

/**
 * The callback is only invoked for text views whose style declares a focused-state style, so the
 * caller can learn which view should take initial focus.
 */
internal class TextWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (TextView) -> Unit
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.8.1_TextWidget"

    /**
     * The suppression covers the name-based font lookup through Resources.getIdentifier below.
     */
    @SuppressLint("DiscouragedApi")
    override fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): TextView {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Will create text widget: $widget"
        }

        val textView = TextView(widgetBuilderMeta.context)
        textView.setTextContent(widget.component)

        // The cast throws a ClassCastException if a text widget arrives with any other style type.
        val textWidgetStyle = widget.component.style as TextStyle
        // TextView's single-argument textSize setter treats the value as scaled pixels, so the
        // font size is used unconverted.
        textView.textSize = textWidgetStyle.font.size.toFloat()

        textView.setTextColor(getFontColorStateList(widgetBuilderMeta.sdkInstance, textWidgetStyle))

        // getIdentifier returns 0 when the app package has no font resource with this name, in
        // which case the default typeface stays.
        val fontResourceId = widgetBuilderMeta.context.resources.getIdentifier(
            textWidgetStyle.font.name, "font", widgetBuilderMeta.context.packageName
        )
        if (fontResourceId > 0) {
            textView.typeface = ResourcesCompat.getFont(
                widgetBuilderMeta.context, fontResourceId
            )
        }

        val toAdd = widgetBuilderMeta.viewCreationMeta.deviceDimensions

        val textViewDimension = getViewDimensionsFromPercentage(
            toAdd,
            widget.component.style
        )
        // For example, a 50% width on a 1080 px wide device gives 540, and a toExclude width of 40
        // leaves 500.
        textViewDimension.width -= toExclude.width

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Campaign Dimension: $textViewDimension"
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : toExclude: $toExclude"
        }

        // Any percentage height from the style is discarded so the view grows to fit its text.
        textViewDimension.height = ViewGroup.LayoutParams.WRAP_CONTENT

        //Setting padding for textView
        val textViewPadding = transformPadding(
            textWidgetStyle.padding,
            widgetBuilderMeta.viewCreationMeta.deviceDimensions
        )

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Padding: $textViewPadding"
        }

        // Padding percentages are resolved against the device dimensions, not the text view's own
        // size; left 5 on a 1080 px width gives 54 px.
        textView.setPadding(
            textViewPadding.left,
            textViewPadding.top,
            textViewPadding.right,
            textViewPadding.bottom
        )

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Final Dimensions: $textViewDimension"
        }

        // The width is the computed pixel value while the height is WRAP_CONTENT.
        val textViewParams = LinearLayout.LayoutParams(
            textViewDimension.width,
            textViewDimension.height
        )

        setLayoutGravity(
            textViewParams,
            parentOrientation, textWidgetStyle
        )

        //Setting margin for textView
        val margins = transformMargin(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions,
            textWidgetStyle.margin
        )

        // Horizontal margins are percentages of the device width and vertical ones of the device
        // height.
        textViewParams.setMargins(
            margins.left,
            margins.top,
            margins.right,
            margins.bottom
        )

        textView.layoutParams = textViewParams


        // background for textview
        val textViewBackground = GradientDrawable()
        // Without a background colour the drawable keeps no fill, yet it is still used as the
        // view's background below.
        if (textWidgetStyle.background?.color != null) {
            textViewBackground.setColor(getColor(textWidgetStyle.background.color))
        }

        //Border for textview
        if (textWidgetStyle.border != null) {
            // The border is drawn into the same drawable, so colour and border end up in one
            // background.
            getBorder(textWidgetStyle.border, textViewBackground, widgetBuilderMeta.densityScale)
        }

        applyBackgroundToView(textView, textViewBackground)

        val gravity = viewAlignmentToGravity(textWidgetStyle.textAlignment)
        // A null result means no usable alignment; centring then applies to every template except
        // non-intrusive ones, unless the widget is feedback text.
        if (gravity != null) {
            textView.gravity = Gravity.CENTER or gravity
        } else if (widgetBuilderMeta.payload.templateType != "NON_INTRUSIVE" ||
            widget.viewType == ViewType.FEEDBACK_TEXT
        ) {
            // non-intrusive templates keep the default gravity, except for feedback text
            textView.gravity = Gravity.CENTER
        }

        textView.visibility = textWidgetStyle.visibility.toViewVisibility()

        // A value of -1 leaves the line count unlimited; any other value caps the lines and
        // ellipsizes the overflow at the end.
        if (textWidgetStyle.maxLines != -1) {
            textView.maxLines = textWidgetStyle.maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        if (textWidgetStyle.focusedStateStyle != null) {
            updateStartFocusView(textView)
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : widget: $widget creation completed"
        }
        return textView
    }
}

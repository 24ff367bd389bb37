/*
 * Builds the rating input view for an in-app campaign widget, choosing between a standard star bar
 * and a custom icon bar from the view type given at construction. create() picks the bar, reads
 * the matching style, sizes the view from device dimensions and density, then applies gravity,
 * margins and a border background before returning it. Only the custom bar gets a change listener.
 * It finds the widget's rating-change action, copies the chosen icon's description into that
 * action's set-text actions, and hands it to ActionHandler against the in-app root view.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.addContentToSetTextAction
import com.moengage.inapp.internal.engine.filterRatingChangeActionFromList
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.customrating.CustomRatingComponent
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.BaseRatingStyle
import com.moengage.inapp.internal.model.style.CustomRatingStyle
import com.moengage.inapp.internal.model.style.RatingStyle
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar

/**
 * viewType selects the bar type in create(). inAppView is the view passed to ActionHandler when a
 * rating change is handled, not the rating bar itself.
 */
internal class RatingWidget(widgetBuilderMeta: WidgetBuilderMeta,
                            private val viewType: ViewType,
                            private val inAppView: View
) : BaseWidget(widgetBuilderMeta) {
    private val tag = "InApp_8.8.1_RatingWidget"
    
    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View {
        widgetBuilderMeta.sdkInstance.logger.log(message = {
            "$tag create() : Will create rating widget: $widget, viewType: $viewType"
        })

        // These are typed to the base classes so that the layout, margin and background code after
        // the branch serves both bar types.
        var view:BaseRatingBar
        var style:BaseRatingStyle
        var dimensions: ViewDimension

        if(viewType == ViewType.RATING){
            view = MoERatingBar(widgetBuilderMeta.context)
            // The component's style must be a RatingStyle here, otherwise the cast throws a
            // ClassCastException.
            style = widget.component.style as RatingStyle
            view.numStars = style.numberOfRatings

            // With half steps, a five-star bar can hold values such as 3.5. Otherwise it only
            // holds whole values.
            if(style.isHalfStepAllowed){
                view.stepSize = 0.5f
            }else{
                view.stepSize = 1.0f
            }
            view.setColor(getColor(style.color))

            // Only the width of the percentage-based dimension is kept. Height is realHeight
            // scaled by density and truncated, so 40 at density 2.5 gives 100 px.
            val maxDimension = getViewDimensionsFromPercentage(widgetBuilderMeta.viewCreationMeta.deviceDimensions, style)
            dimensions = ViewDimension(
                width = maxDimension.width,
                height = (style.realHeight * widgetBuilderMeta.densityScale).toInt()
            )
        }else{
            view = MoECustomRatingBar(widgetBuilderMeta.context, RatingType.STAR)
            style = widget.component.style as CustomRatingStyle
            view.numStars = style.numberOfRatings
            // Whole steps only, so the listener's rating.toInt() matches the selected icon
            // exactly.
            view.stepSize = 1.0f
            // Both the component and the style must be the custom rating types, or the casts
            // throw.
            view.setRatingIcons((widget.component as CustomRatingComponent).ratingIcons)

            val maxDimension = getViewDimensionsFromPercentage(widgetBuilderMeta.viewCreationMeta.deviceDimensions, style)
            dimensions = ViewDimension(
                width = maxDimension.width,
                height = (style.realHeight * widgetBuilderMeta.densityScale).toInt()
            )

            // Attached only for the custom bar; the standard bar gets no change listener in this
            // class.
            setOnCustomRatingBarChangeListener(view, widget)
        }
        // Non-indicator mode lets the user change the rating by touch.
        view.setIsIndicator(false)

        // For non-intrusive templates the excluded width is subtracted, so a width of 600 with 120
        // excluded becomes 480.
        if(widgetBuilderMeta.payload.templateType == "NON_INTRUSIVE"){
            dimensions.width -= toExclude.width
        }

        widgetBuilderMeta.sdkInstance.logger.log(message = {
            "$tag create() : Campaign dimensions: $dimensions"
        })
        val params = LinearLayout.LayoutParams(dimensions.width, dimensions.height)
        params.setLayoutGravity(parentOrientation, style)

        // Margins are converted against device dimensions before being set on the layout params.
        val calculatedMargins =
            transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, style.margin)
        params.setMargins(
            calculatedMargins.left,
            calculatedMargins.top,
            calculatedMargins.right,
            calculatedMargins.bottom
        )
        view.layoutParams = params

        // A plain drawable is still applied as the background when the style has no border.
        val drawable = GradientDrawable()
        if (style.border != null)
            getBorder(style.border, drawable, widgetBuilderMeta.densityScale)

        view.applyBackgroundToView(drawable)
        widgetBuilderMeta.sdkInstance.logger.log(message = {
            "$tag create() : widget: $widget creation completed"
        })
        return view
    }

    private fun setOnCustomRatingBarChangeListener(view: MoECustomRatingBar, widget: InAppWidget){
        widgetBuilderMeta.sdkInstance.logger.log(message = {
            "$tag setOnCustomRatingBarChangeListener() : "
        })

        // Every failure inside the listener is caught and logged, so nothing is thrown back into
        // the rating bar's callback.
        view.setOnRatingBarChangeListener { _, rating, _ ->
            try {
                widgetBuilderMeta.sdkInstance.logger.log(message = {
                    "$tag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating"
                })

                // Without a rating-change action among the widget's actions, a rating change does
                // nothing beyond logging.
                val ratingChangeAction = widget.actions.filterRatingChangeActionFromList()
                if (ratingChangeAction == null){
                    widgetBuilderMeta.sdkInstance.logger.log(message = {
                        "$tag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null."
                    })
                    return@setOnRatingBarChangeListener
                }

                val customRatingComponent = widget.component as CustomRatingComponent
                // The icon is looked up by the rating truncated to an int, so a rating of 3.0 uses
                // key 3. A missing entry is logged and stops handling.
                val ratingIcon = customRatingComponent.ratingIcons[rating.toInt()]
                if (ratingIcon == null){
                    widgetBuilderMeta.sdkInstance.logger.log(1, message = {
                        "$tag setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating"
                    })
                    return@setOnRatingBarChangeListener
                }

                // The chosen icon's description is written into the set-text actions nested in the
                // rating-change action before that action is performed.
                ratingChangeAction.actions.addContentToSetTextAction(ratingIcon.description)

                // ActionHandler needs the current activity from InAppModuleManager. When it is
                // null, the listener returns without performing the action.
                val actionHandler = ActionHandler(
                    InAppModuleManager.activity ?: run {
                        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag addAction() : Activity is null, Returning" })
                        return@setOnRatingBarChangeListener
                    },
                    widgetBuilderMeta.sdkInstance
                )

                actionHandler.onActionPerformed(
                    view = inAppView,
                    action = ratingChangeAction,
                    payload = widgetBuilderMeta.payload
                )
            }catch (t: Throwable){
                widgetBuilderMeta.sdkInstance.logger.log(1, t, message = {
                    " $tag setOnCustomRatingBarChangeListener() : "
                })
            }
        }

        widgetBuilderMeta.sdkInstance.logger.log(message = {
            "$tag setOnCustomRatingBarChangeListener() : completed"
        })

    }
}

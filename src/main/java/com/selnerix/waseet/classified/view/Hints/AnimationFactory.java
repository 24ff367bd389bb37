/*
 * Builds the showcase's animations: fadeInView and fadeOutView run an ObjectAnimator on the view's
 * alpha for the caller's duration and notify a listener, at the start of a fade-in and at the end
 * of a fade-out. animateTargetToPoint drives a 0-to-1 ValueAnimator whose fraction blends the
 * showcase's current position towards a new one.
 */
package com.selnerix.waseet.classified.view.Hints;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;

/**
 * Alpha fades for the showcase, and a slide of the highlight from where it is to a new point.
 */
public class AnimationFactory implements IAnimationFactory {

    /**
     * Fixed slide length in milliseconds; the fades take their duration from the caller instead.
     */
    private static final long MOVE_DURATION = 300;

    @Override
    public void fadeInView(View view, long duration, final AnimationStartListener listener) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        fadeIn.setDuration(duration);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }
        });
        fadeIn.start();
    }

    @Override
    public void fadeOutView(View view, long duration, final AnimationEndListener listener) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        fadeOut.setDuration(duration);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
        fadeOut.start();
    }

    @Override
    public void animateTargetToPoint(final MaterialShowcaseView showcaseView, Point point) {
        // Both ends are copies, so the setPosition calls made during the slide and later changes
        // to the caller's Point leave the path unchanged.
        final Point from = showcaseView.getPosition();
        final Point to = new Point(point);
        ValueAnimator move = ValueAnimator.ofFloat(0f, 1f);
        move.setDuration(MOVE_DURATION);
        move.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Linear blend: from (100, 200) to (300, 0) at f 0.25 gives (150, 150).
                float f = (Float) animation.getAnimatedValue();
                showcaseView.setPosition(new Point(
                        Math.round(from.x + (to.x - from.x) * f),
                        Math.round(from.y + (to.y - from.y) * f)));
            }
        });
        move.start();
    }
}

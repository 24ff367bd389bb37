/*
 * Declares the animations a showcase needs: fading a view out or in over a given duration, and
 * moving a MaterialShowcaseView's target to a point.
 */
package com.selnerix.waseet.classified.view.Hints;

import android.graphics.Point;
import android.view.View;

public interface IAnimationFactory {
    void fadeOutView(final View view, final long duration, final AnimationEndListener listener);
    void fadeInView(final View view, final long duration, final AnimationStartListener listener);
    void animateTargetToPoint(final MaterialShowcaseView targetView, Point localPoint);

    public interface AnimationStartListener{
        void onAnimationStart();
    }

    public interface AnimationEndListener{
        void onAnimationEnd();
    }
}

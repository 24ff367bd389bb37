/*
 * Supplies the center point and the bounds of whatever a hint highlights.
 */
package com.selnerix.waseet.classified.view.Hints.target;

import android.graphics.Point;
import android.graphics.Rect;

public interface Target {
    Target NONE = new Target() {
        @Override
        public Point getPoint() {
            return new Point(1000000, 1000000);
        }

        @Override
        public Rect getBounds() {
            Point point = getPoint();
            // A 380-pixel square centered on getPoint, 190 pixels on each side.
            return new Rect(point.x - 190, point.y - 190, point.x + 190, point.y + 190);
        }
    };

    Point getPoint();

    Rect getBounds();
}

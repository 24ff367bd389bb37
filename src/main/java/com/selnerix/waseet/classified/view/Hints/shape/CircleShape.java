/*
 * Draws a filled circle for a hint target, with its radius either fixed or recomputed from the
 * target's bounds on each updateTarget call. The Target and Rect constructors both end in the int
 * constructor through getPreferredRadius.
 */
package com.selnerix.waseet.classified.view.Hints.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.selnerix.waseet.classified.view.Hints.target.Target;

public class CircleShape implements Shape {
  private int radius = 200;
  private boolean adjustToTarget = true;

  public CircleShape() {
  }

  public CircleShape(int radius) {
    this.radius = radius;
  }

  public CircleShape(Target target) {
    this(target.getBounds());
  }

  public CircleShape(Rect rect) {
    this(getPreferredRadius(rect));
  }

  /**
   * Half the larger side, rounded down: a 120x81 rect gives 60.
   */
  public static int getPreferredRadius(Rect rect) {
    return Math.max(rect.width(), rect.height()) / 2;
  }

  @Override
  public void updateTarget(Target target) {
    if (adjustToTarget) {
      radius = getPreferredRadius(target.getBounds());
    }
  }

  @Override
  public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
    // A zero or negative radius draws nothing, and padding enlarges only the drawn circle, not
    // getWidth or getHeight.
    if (radius > 0) {
      canvas.drawCircle(x, y, radius + padding, paint);
    }
  }

  @Override
  public int getWidth() {
    return radius * 2;
  }

  @Override
  public int getHeight() {
    return radius * 2;
  }

  public int getRadius() {
    return radius;
  }

  public boolean isAdjustToTarget() {
    return adjustToTarget;
  }

  public void setAdjustToTarget(boolean adjustToTarget) {
    this.adjustToTarget = adjustToTarget;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }
}

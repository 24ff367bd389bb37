/*
 * Contract for hint highlight shapes: updateTarget resizes the shape to a target, and draw paints
 * it at a center point, grown by padding.
 */
package com.selnerix.waseet.classified.view.Hints.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.selnerix.waseet.classified.view.Hints.target.Target;

public interface Shape {
  void updateTarget(Target target);

  void draw(Canvas canvas, Paint paint, int x, int y, int padding);

  int getWidth();

  int getHeight();
}

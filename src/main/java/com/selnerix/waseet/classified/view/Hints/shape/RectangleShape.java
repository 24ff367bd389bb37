/*
 * Draws a filled rectangle centered on a point, sized from a rect, from explicit dimensions or
 * from the current target. Every size change ends in init, which rebuilds the cached rect that
 * draw uses.
 */
package com.selnerix.waseet.classified.view.Hints.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.selnerix.waseet.classified.view.Hints.target.Target;

public class RectangleShape implements Shape{
  private Rect rect;
  /**
   * When set, the width becomes Integer.MAX_VALUE rather than the rect's width.
   */
  private boolean fullWidth = false;
  private int width = 0;
  private int height = 0;
  private boolean adjustToTarget = true;

  public RectangleShape() {
  }

  public RectangleShape(Rect rect) {
    this(rect, false);
  }

  public RectangleShape(Rect rect, boolean fullWidth) {
    this.fullWidth = fullWidth;
    this.height = rect.height();
    if (fullWidth) {
      this.width = Integer.MAX_VALUE;
    } else {
      this.width = rect.width();
    }
    init();
  }

  public RectangleShape(int width, int height) {
    this.width = width;
    this.height = height;
    init();
  }

  /**
   * Centers the rect on the origin using integer halves: 100x50 gives (-50,-25,50,25), and an odd
   * width of 101 also gives -50..50. The no-argument constructor never calls this, so rect stays
   * null until updateTarget runs with adjustToTarget true.
   */
  private void init() {
    this.rect = new Rect(-width / 2, -height / 2, width / 2, height / 2);
  }

  @Override
  public void updateTarget(Target target) {
    if (adjustToTarget) {
      final Rect bounds = target.getBounds();
      height = bounds.height();
      if (fullWidth) {
        width = Integer.MAX_VALUE;
      } else {
        width = bounds.width();
      }
      init();
    }
  }

  @Override
  public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
    // Rect.isEmpty is true when the width or height is zero, so such a shape draws nothing.
    if (!rect.isEmpty()) {
      canvas.drawRect(
          rect.left + x - padding,
          rect.top + y - padding,
          rect.right + x + padding,
          rect.bottom + y + padding,
          paint);
    }
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  public boolean isAdjustToTarget() {
    return adjustToTarget;
  }

  public void setAdjustToTarget(boolean adjustToTarget) {
    this.adjustToTarget = adjustToTarget;
  }
}

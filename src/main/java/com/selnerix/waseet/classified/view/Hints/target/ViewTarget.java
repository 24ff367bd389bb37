/*
 * Locates a view in window coordinates for a hint, with getPoint giving its center and getBounds
 * its measured rectangle. Only the first constructor can set the drawer flag, which mirrors x.
 */
package com.selnerix.waseet.classified.view.Hints.target;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;

import com.selnerix.waseet.classified.enumeration.LanguageEnum;
import com.selnerix.waseet.classified.utilities.Utils;

public class ViewTarget implements Target {
  private final View mView;
  boolean drawer = false;
  Activity act;
  LanguageEnum lang;

  public ViewTarget( Activity act,View view,boolean b) {
    mView = view;
    drawer=b;
    this.act = act;
  }

  public ViewTarget(int viewId, Activity activity) {
    // findViewById returns null when the id is not in the activity's current layout, and both
    // getters then fail.
    mView = activity.findViewById(viewId);
    act = activity;
  }

  @Override
  public Point getPoint() {
    int[] location = new int[2];
    mView.getLocationInWindow(location);
    int x,y;
    x= location[0] +mView.getWidth() / 2;
    lang = Utils.getCurrentLanguage(act.getApplicationContext());
    // Mirrors x across the display width with an 8-pixel shift: for width 1080 and x 100, x
    // becomes 988, or 972 for Arabic. The language is read again on every call.
    if (drawer) {
      Display display = act.getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      int width = size.x;
      if (lang != LanguageEnum.ARABIC_LANG)
           x=width - x + 8;
      else
        x=width - x - 8;
    }
    y= location[1] + mView.getHeight() / 2;

    return new Point(x, y);
  }

  @Override
  public Rect getBounds() {
    int[] location = new int[2];
    mView.getLocationInWindow(location);
    // Uses the measured size, while getPoint uses the laid-out width and height.
    return new Rect(location[0], location[1], location[0] + mView.getMeasuredWidth(),
        location[1] + mView.getMeasuredHeight());
  }
}

package com.selnerix.waseet.classified.callback;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

/*
 * Interface to make activities implement methods
 * to work on scrolling
 */
public interface OnScrollChangeCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
    void onUpORCancelMotion(ScrollState scrollState);
}

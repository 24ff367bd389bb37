/*
 * Mutable pair of a display text and a Drawable, both set by the constructor and replaceable one
 * at a time through setters; neither is checked for null.
 */
package com.selnerix.waseet.classified.uimodel;

import android.graphics.drawable.Drawable;

public class SearchFilterItem {
    private String mText;
    private Drawable mDrawable;

    public SearchFilterItem(String text, Drawable drawable){
        this.mText = text;
        mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public String getText() {
        return mText;
    }

    public void setDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public void setText(String mText) {
        this.mText = mText;
    }


}

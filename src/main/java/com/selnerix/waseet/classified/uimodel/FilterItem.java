/*
 * Mutable holder for an integer id, a display text and a Drawable, set together through the
 * three-argument constructor or one at a time through setters.
 */
package com.selnerix.waseet.classified.uimodel;

import android.graphics.drawable.Drawable;

public class FilterItem {
    private int mId;
    private String mText;
    private Drawable mDrawable;

    /**
     * The empty constructor leaves the id at 0 and the text and drawable null until the setters
     * run.
     */
    public FilterItem(){}
    public FilterItem(int id, String text, Drawable drawable){
        this.mId = id;
        this.mText = text;
        mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public void setDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setText(String mText) {
        this.mText = mText;
    }
}

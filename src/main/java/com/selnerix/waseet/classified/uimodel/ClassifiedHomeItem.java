/*
 * Mutable holder that pairs a display text, a short name and a Drawable; the constructor fills all
 * three, and each setter replaces one field, with getShortName and setShortName reading and
 * writing the short-name field.
 */
package com.selnerix.waseet.classified.uimodel;

import android.graphics.drawable.Drawable;

public class ClassifiedHomeItem {
    private Drawable mDrawable;
    private String mText;
    private String mShort;

    public ClassifiedHomeItem(String mText,String mShort,Drawable drawable){
        this.mText = mText;
        this.mShort = mShort;
        mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public String getShortName() {
        return mShort;
    }

    public String getText() {
        return mText;
    }

    public void setDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public void setShortName(String mShort) {
        this.mShort = mShort;
    }

    public void setText(String mText) {
        this.mText = mText;
    }
}

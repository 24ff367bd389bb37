package com.selnerix.waseet.classified.view.Hints;

import android.graphics.Color;

import com.selnerix.waseet.classified.view.Hints.shape.Shape;

/**
 * Settings shared by every hint of a MaterialShowcaseSequence: the delay before each hint, the
 * mask colour, the fade duration, the highlight shape (a circle when none is set) and whether a
 * touch anywhere on the mask ends the sequence.
 */
public class ShowcaseConfig {

    public static final String DEFAULT_MASK_COLOUR = "#dd335075";
    public static final long DEFAULT_FADE_TIME = 300;

    private long mDelay = 0;
    private int mMaskColour = Color.parseColor(DEFAULT_MASK_COLOUR);
    private int mContentTextColor = Color.WHITE;
    private int mDismissTextColor = Color.WHITE;
    private long mFadeDuration = DEFAULT_FADE_TIME;
    private Shape mShape;
    private boolean mCancelAnyWhere;

    public long getDelay() {
        return mDelay;
    }

    public void setDelay(long delay) {
        this.mDelay = delay;
    }

    public int getMaskColor() {
        return mMaskColour;
    }

    public void setMaskColor(int maskColor) {
        mMaskColour = maskColor;
    }

    public int getContentTextColor() {
        return mContentTextColor;
    }

    public int getDismissTextColor() {
        return mDismissTextColor;
    }

    public long getFadeDuration() {
        return mFadeDuration;
    }

    public void setFadeDuration(long fadeDuration) {
        this.mFadeDuration = fadeDuration;
    }

    public Shape getShape() {
        return mShape;
    }

    public void setShape(Shape shape) {
        this.mShape = shape;
    }

    public boolean isCancelAnyWhere() {
        return mCancelAnyWhere;
    }

    public void CancelAnyWhere(boolean cancelAnyWhere) {
        this.mCancelAnyWhere = cancelAnyWhere;
    }
}

/*
 * Mutable holder for a label, a normal drawable resource id, a selected-state drawable resource id
 * and a hidden flag; getters expose all four, and setters cover all but the flag.
 */
package com.selnerix.waseet.classified.uimodel;

public class NavigationItem {
    private int mDrawable;
    private int selectedDrawable;
    private String mText;
    private boolean isInvisible;


    /**
     * The flag stays false here; only the four-argument constructor can set it, since no setter
     * exists for it.
     */
    public NavigationItem(String text, int drawable, int selectedDrawable){
        this.mText = text;
        this.mDrawable = drawable;
        this.selectedDrawable = selectedDrawable;
    }
    public NavigationItem(String text, int drawable, int selectedDrawable, boolean isInvisible){
        this.mText = text;
        this.mDrawable = drawable;
        this.isInvisible = isInvisible;
        this.selectedDrawable = selectedDrawable;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public int getSelectedDrawable() {
        return selectedDrawable;
    }

    public String getText() {
        return mText;
    }

    public boolean isInvisible() {
        return isInvisible;
    }

    public void setDrawable(int drawable) {
        this.mDrawable = drawable;
    }

    public void setSelectedDrawable(int selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

}

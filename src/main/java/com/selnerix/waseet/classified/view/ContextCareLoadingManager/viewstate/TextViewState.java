/*
 * Hides a TextView's text while loading: init keeps its original colors, start makes the text
 * transparent, and restore puts the kept colors back.
 */
package com.selnerix.waseet.classified.view.ContextCareLoadingManager.viewstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

public class TextViewState extends ViewState<TextView> {

    private ColorStateList textColor;

    public TextViewState(TextView textView) {
        super(textView);
    }

    @Override
    protected void init() {
        super.init();
        this.textColor =view.getTextColors();
        // Sets the inherited darker flag only for a bold typeface; a null typeface counts as not
        // bold.
        darker = view.getTypeface()!= null && view.getTypeface().isBold();
    }

    @Override
    protected void restore() {
        view.setTextColor(textColor);
    }

    @Override
    public void start() {
        super.start();
        view.setTextColor(Color.TRANSPARENT);
    }
}

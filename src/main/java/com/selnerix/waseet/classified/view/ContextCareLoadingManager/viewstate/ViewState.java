package com.selnerix.waseet.classified.view.ContextCareLoadingManager.viewstate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Loading state of one view: start() keeps what the view shows and covers it with a grey
 * placeholder (darker for bold text), stop() takes the placeholder away and restores the view.
 */
public abstract class ViewState<V extends View> {

    private static final int LIGHT_GREY = Color.rgb(0xE0, 0xE0, 0xE0);
    private static final int DARK_GREY = Color.rgb(0xC4, 0xC4, 0xC4);

    protected V view;
    protected boolean darker;

    private Drawable background;

    public ViewState(V view) {
        this.view = view;
    }

    /**
     * Keeps the view's own background; subclasses keep their content here too.
     */
    protected void init() {
        this.background = view.getBackground();
    }

    protected abstract void restore();

    public void start() {
        init();
        view.setBackground(new ColorDrawable(darker ? DARK_GREY : LIGHT_GREY));
    }

    public void stop() {
        view.setBackground(background);
        restore();
    }
}

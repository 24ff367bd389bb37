/*
 * Blanks an ImageView while loading: init keeps its drawable and shows a transparent one, and
 * restore sets the kept drawable back.
 */
package com.selnerix.waseet.classified.view.ContextCareLoadingManager.viewstate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewState extends ViewState<ImageView> {

    Drawable source;

    public ImageViewState(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void init() {
        super.init();
        // Read before the line below, or restore would only bring back the transparent drawable.
        this.source = view.getDrawable();
        view.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void restore() {
        view.setImageDrawable(source);
    }

}

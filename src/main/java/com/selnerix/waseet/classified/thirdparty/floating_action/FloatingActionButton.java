package com.selnerix.waseet.classified.thirdparty.floating_action;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.selnerix.waseet.R;

/**
 * Round action button of the FloatingActionsMenu: the layout's image on a filled circle of the
 * accent colour, 56dp across. Its title (the content description) is what the menu shows on the
 * label beside it.
 */
public class FloatingActionButton extends ImageButton {

    private static final int SIZE_DP = 56;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.orange));
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
    }

    public CharSequence getTitle() {
        return getContentDescription();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}

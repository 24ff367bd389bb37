package com.selnerix.waseet.classified.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selnerix.waseet.R;

/**
 * A short label (a day of the week) drawn inside a filled circle while enabled, and as plain text
 * on no circle while disabled.
 */
public class CircularTextView extends AppCompatTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean circleEnabled;
    private int plainTextColor;

    public CircularTextView(Context context) {
        super(context);
        init(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.primary));
        plainTextColor = getCurrentTextColor();
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the circle (white text on it) when enable is true, the plain text otherwise.
     */
    public void enableCircle(boolean enable) {
        circleEnabled = enable;
        setTextColor(enable ? ContextCompat.getColor(getContext(), R.color.white) : plainTextColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleEnabled) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
        super.onDraw(canvas);
    }
}

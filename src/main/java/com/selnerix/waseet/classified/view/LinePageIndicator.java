/*
 * Draws a centred row of fixed-width lines, one per adapter page, and redraws when the pager
 * selects a page. setViewPager registers this view as the pager's page-change listener and reads
 * its current item; before that, or while the pager has no adapter or no pages, nothing is drawn.
 */
package com.selnerix.waseet.classified.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.selnerix.waseet.R;

/**
 * One short line per page of a ViewPager, centred; the current page's line is drawn in the
 * primary colour, the others in grey. Follows the pager once setViewPager has been called.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Line length 12 dp and gap 4 dp, converted once with the display density; both paints stroke
     * 2 dp thick.
     */
    private final float lineWidth;
    private final float gapWidth;

    private ViewPager viewPager;
    private int currentPage;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gapWidth = 4 * density;
        selectedPaint.setStrokeWidth(2 * density);
        unselectedPaint.setStrokeWidth(2 * density);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.primary));
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.tag_gray));
    }

    public void setViewPager(ViewPager view) {
        // The same pager again is ignored, so the listener is never added twice; a previous pager
        // is unhooked before the new one is hooked.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // With density 2, five pages take 5 × 24 + 4 × 8 = 152 px; in a 400 px view with no
        // padding left is 124, and lines start at 124, 156, 188 and so on.
        float total = count * lineWidth + (count - 1) * gapWidth;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float start = left + i * (lineWidth + gapWidth);
            // Only the line at index currentPage uses the primary-colour paint.
            canvas.drawLine(start, y, start + lineWidth, y, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the stroke width plus vertical padding, rounded up; under an EXACTLY or
        // AT_MOST spec the width takes the parent's size.
        int height = (int) Math.ceil(selectedPaint.getStrokeWidth() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection moves the highlight; scroll offsets are ignored, so it jumps from line to
        // line rather than sliding.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Keeps a page index in step with a ViewPager by registering as its page-change listener and
 * redrawing on each selection. Dots are laid out from the adapter's count at every draw, and
 * nothing is drawn until setViewPager has supplied a pager with an adapter.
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
 * One dot per page of a ViewPager, centred; the current page's dot is filled in the primary
 * colour, the others in grey. Follows the pager once setViewPager has been called.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels converted to pixels, so density 2 gives a 6px radius.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        selectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.primary));
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.tag_gray));
    }

    public void setViewPager(ViewPager view) {
        // Returning early for the same pager keeps this listener from being registered on it
        // twice.
        if (viewPager == view) {
            return;
        }
        // Detaching from the old pager stops its page changes from moving this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // The listener reports only later changes, so the page already showing is read here.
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
        // Centres sit four radii apart, so each gap equals a dot's diameter. With radius 6, three
        // pages and width 100 without padding: step 24, total 48, left 26, centres 26, 50 and 74.
        float step = radius * 4;
        float total = (count - 1) * step;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is one dot's diameter plus vertical padding, rounded up, and the
        // parent's height spec may cap or override it.
        int height = (int) Math.ceil(radius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Dots change only on selection, not while dragging.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

package com.selnerix.waseet.classified.thirdparty.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import java.util.Arrays;

/**
 * Horizontal carousel: the selected item stands in the middle at full size, its neighbours beside
 * it, smaller the further they are. Dragging moves the row and it settles on the item nearest to
 * the middle; a fling carries it further. Tapping an item beside the middle brings it to the
 * middle when setCallbackOnUnselectedItemClick(true).
 */
public class CoverFlow extends CoverAdapterView<SpinnerAdapter> {

    private static final long SETTLE_DURATION = 250;
    private static final float MIN_SCALE = 0.5f;

    private SpinnerAdapter mAdapter;
    private int mSpacing;
    private boolean mCallbackDuringFling = true;
    private boolean mCallbackOnUnselectedItemClick;

    /** Scroll position in items: 2.0 has item 2 in the middle, 2.5 is half way to item 3. */
    private float mPosition;
    private ValueAnimator mAnimator;
    private boolean mMoving;
    private final GestureDetector mGestureDetector;

    public CoverFlow(Context context) {
        this(context, null);
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        setChildrenDrawingOrderEnabled(true);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        mSelectedPosition = INVALID_POSITION;
        mPosition = 0;
        handleDataChanged();
    }

    /** Space in pixels between neighbouring items. */
    public void setSpacing(int spacing) {
        mSpacing = spacing;
        requestLayout();
    }

    /** Whether the listener hears of each item passing the middle while moving, or only where it stops. */
    public void setCallbackDuringFling(boolean shouldCallback) {
        mCallbackDuringFling = shouldCallback;
    }

    /** Whether tapping an item that is not selected selects it. */
    public void setCallbackOnUnselectedItemClick(boolean shouldCallback) {
        mCallbackOnUnselectedItemClick = shouldCallback;
    }

    public void setSelection(int position, boolean animate) {
        if (getCount() == 0) {
            return;
        }
        position = Math.max(0, Math.min(getCount() - 1, position));
        if (animate && isLaidOut()) {
            settleTo(position);
        } else {
            stopAnimation();
            mPosition = position;
            updateSelection(true);
            requestLayout();
        }
    }

    @Override
    protected void handleDataChanged() {
        stopAnimation();
        removeAllViewsInLayout();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        if (count == 0) {
            mPosition = 0;
            mSelectedPosition = INVALID_POSITION;
        } else {
            mPosition = Math.max(0, Math.min(count - 1, mPosition));
            mSelectedPosition = Math.round(mPosition);
        }
        fireSelectionIfChanged();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        int height = childHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerX = (r - l) / 2;
        int centerY = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom()) / 2;
        int step = itemStep();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float offset = i - mPosition;
            int childCenterX = centerX + Math.round(offset * step);
            child.layout(childCenterX - w / 2, centerY - h / 2, childCenterX - w / 2 + w, centerY - h / 2 + h);
            float scale = Math.max(MIN_SCALE, 1f - (1f - MIN_SCALE) * Math.abs(offset));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** Items are drawn from the outside in, so the middle one is on top. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        Integer[] order = new Integer[childCount];
        for (int i = 0; i < childCount; i++) {
            order[i] = i;
        }
        Arrays.sort(order, (a, b) -> Float.compare(Math.abs(b - mPosition), Math.abs(a - mPosition)));
        return order[drawingPosition];
    }

    private int itemStep() {
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            widest = Math.max(widest, getChildAt(i).getMeasuredWidth());
        }
        return widest + mSpacing;
    }

    private void moveTo(float position) {
        mPosition = Math.max(0, Math.min(getCount() - 1, position));
        updateSelection(mCallbackDuringFling);
        requestLayout();
        invalidate();
    }

    private void updateSelection(boolean report) {
        if (getCount() == 0) {
            return;
        }
        mSelectedPosition = Math.round(mPosition);
        if (report) {
            fireSelectionIfChanged();
        }
    }

    private void settleTo(int position) {
        stopAnimation();
        mMoving = true;
        mAnimator = ValueAnimator.ofFloat(mPosition, position);
        mAnimator.setDuration(SETTLE_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMoving = false;
                updateSelection(true);
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        mMoving = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Horizontal drags belong to the carousel, taps to the carousel too (items are not clickable).
        return getCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mMoving) {
            settleTo(Math.round(mPosition));
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            stopAnimation();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int step = itemStep();
            if (step > 0) {
                moveTo(mPosition + distanceX / step);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int step = itemStep();
            if (step > 0) {
                // Roughly where the row would coast to in a quarter of a second.
                float target = mPosition - (velocityX * 0.25f) / step;
                settleTo(Math.max(0, Math.min(getCount() - 1, Math.round(target))));
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!mCallbackOnUnselectedItemClick) {
                return false;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (i != mSelectedPosition && e.getX() >= child.getLeft() && e.getX() < child.getRight()
                        && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                    settleTo(i);
                    return true;
                }
            }
            return false;
        }
    }
}

package com.selnerix.waseet.classified.thirdparty.floating_action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A round "add" button that unfolds the FloatingActionButtons of its layout above itself, each
 * with a label beside it, and folds them away again. In the new flow the add button does not
 * unfold: it hands over to the listener's onNewFlow instead.
 * <p>
 * The labels take the ids 1, 2, 3... in the order of the buttons in the layout; a click on a
 * label clicks its button.
 */
public class FloatingActionsMenu extends ViewGroup {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();

        void onNewFlow();
    }

    private static final int SPACING_DP = 16;
    private static final int LABEL_MARGIN_DP = 8;

    private final List<FloatingActionButton> mButtons = new ArrayList<>();
    private final List<TextView> mLabels = new ArrayList<>();
    private FloatingActionButton mAddButton;
    private boolean mExpanded;
    private OnFloatingActionsMenuUpdateListener mListener;
    private final int mSpacing;
    private final int mLabelMargin;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSpacing = (int) (SPACING_DP * density);
        mLabelMargin = (int) (LABEL_MARGIN_DP * density);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FloatingActionButton) {
                mButtons.add((FloatingActionButton) child);
            }
        }

        for (int i = 0; i < mButtons.size(); i++) {
            final FloatingActionButton button = mButtons.get(i);
            TextView label = new TextView(getContext());
            label.setId(i + 1);
            label.setText(button.getTitle());
            label.setTextColor(Color.BLACK);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(mLabelMargin / 2f);
            label.setBackground(background);
            label.setPadding(mLabelMargin, mLabelMargin / 2, mLabelMargin, mLabelMargin / 2);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.performClick();
                }
            });
            mLabels.add(label);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        mAddButton = new FloatingActionButton(getContext());
        mAddButton.setImageResource(android.R.drawable.ic_input_add);
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && Utils.isNewFlow()) {
                    mListener.onNewFlow();
                } else {
                    toggle();
                }
            }
        });
        addView(mAddButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        applyExpanded();
    }

    private void toggle() {
        mExpanded = !mExpanded;
        applyExpanded();
        if (mListener != null) {
            if (mExpanded) {
                mListener.onMenuExpanded();
            } else {
                mListener.onMenuCollapsed();
            }
        }
    }

    private void applyExpanded() {
        int visibility = mExpanded ? VISIBLE : GONE;
        for (FloatingActionButton button : mButtons) {
            button.setVisibility(visibility);
        }
        for (TextView label : mLabels) {
            label.setVisibility(visibility);
        }
        mAddButton.setRotation(mExpanded ? 45f : 0f);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = mAddButton != null ? mAddButton.getMeasuredWidth() : 0;
        int height = mAddButton != null ? mAddButton.getMeasuredHeight() : 0;
        if (mExpanded) {
            for (int i = 0; i < mButtons.size(); i++) {
                FloatingActionButton button = mButtons.get(i);
                TextView label = mLabels.get(i);
                width = Math.max(width, label.getMeasuredWidth() + mLabelMargin + button.getMeasuredWidth());
                height += mSpacing + Math.max(button.getMeasuredHeight(), label.getMeasuredHeight());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mAddButton == null) {
            return;
        }
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();

        mAddButton.layout(right - mAddButton.getMeasuredWidth(), bottom - mAddButton.getMeasuredHeight(),
                right, bottom);
        if (!mExpanded) {
            return;
        }

        // Buttons are centred on the add button's column and stacked upwards, the layout's last
        // button nearest to the add button.
        int centerX = right - mAddButton.getMeasuredWidth() / 2;
        int rowBottom = bottom - mAddButton.getMeasuredHeight() - mSpacing;
        for (int i = mButtons.size() - 1; i >= 0; i--) {
            FloatingActionButton button = mButtons.get(i);
            TextView label = mLabels.get(i);
            int rowHeight = Math.max(button.getMeasuredHeight(), label.getMeasuredHeight());
            int centerY = rowBottom - rowHeight / 2;

            int buttonLeft = centerX - button.getMeasuredWidth() / 2;
            button.layout(buttonLeft, centerY - button.getMeasuredHeight() / 2,
                    buttonLeft + button.getMeasuredWidth(), centerY + button.getMeasuredHeight() / 2);

            int labelRight = buttonLeft - mLabelMargin;
            label.layout(labelRight - label.getMeasuredWidth(), centerY - label.getMeasuredHeight() / 2,
                    labelRight, centerY - label.getMeasuredHeight() / 2 + label.getMeasuredHeight());

            rowBottom -= rowHeight + mSpacing;
        }
    }
}

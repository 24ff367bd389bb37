/*
 * The base tracks a selected position and reports changes to it through fireSelectionIfChanged.
 * Subclasses provide the adapter, rebuild their children in handleDataChanged, which
 * mDataSetObserver calls, and set mSelectedPosition. mReportedPosition holds the last position
 * reported, so the listener hears about each change once.
 */
package com.selnerix.waseet.classified.thirdparty.carousel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A ViewGroup whose children come from an Adapter and which has one selected position, reported
 * to an OnItemSelectedListener whenever it changes. Base of CoverFlow.
 */
public abstract class CoverAdapterView<T extends Adapter> extends ViewGroup {

    public static final int INVALID_POSITION = -1;

    public interface OnItemSelectedListener {
        void onItemSelected(CoverAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(CoverAdapterView<?> parent);
    }

    /**
     * Subclasses write this field and then call fireSelectionIfChanged to report it.
     */
    protected int mSelectedPosition = INVALID_POSITION;
    /**
     * It starts at INVALID_POSITION, so a view that never selects anything makes no call to the
     * listener.
     */
    private int mReportedPosition = INVALID_POSITION;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * Subclasses register this with their adapter, and both change and invalidation lead to a
     * rebuild.
     */
    protected final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            handleDataChanged();
        }

        @Override
        public void onInvalidated() {
            handleDataChanged();
        }
    };

    public CoverAdapterView(Context context) {
        super(context);
    }

    public CoverAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    /**
     * Called when the adapter's data changed: rebuild the children.
     */
    protected abstract void handleDataChanged();

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public int getCount() {
        T adapter = getAdapter();
        // Returns 0 when no adapter is set.
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    public View getSelectedView() {
        // Treats the selected position as a child index; it returns null when the position is
        // negative or beyond the current children.
        return mSelectedPosition >= 0 && mSelectedPosition < getChildCount() ? getChildAt(mSelectedPosition) : null;
    }

    /**
     * Tells the listener about the selected position if it differs from the one last told.
     */
    protected void fireSelectionIfChanged() {
        // Example: the selection moves from -1 to 2, so position 2 is reported; a second call with
        // the selection still at 2 returns here.
        if (mReportedPosition == mSelectedPosition) {
            return;
        }
        // The reported position is updated before the listener check, so a listener set later is
        // not told about the current selection.
        mReportedPosition = mSelectedPosition;
        if (mOnItemSelectedListener == null) {
            return;
        }
        if (mSelectedPosition == INVALID_POSITION) {
            mOnItemSelectedListener.onNothingSelected(this);
        } else {
            // getAdapter() is called here, so it has to return an adapter whenever a position is
            // selected.
            mOnItemSelectedListener.onItemSelected(this, getSelectedView(), mSelectedPosition,
                    getAdapter().getItemId(mSelectedPosition));
        }
    }
}

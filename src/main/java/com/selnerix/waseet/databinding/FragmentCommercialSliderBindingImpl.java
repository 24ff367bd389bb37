/*
 * Fills the slider holder by mapping the inflated view tree once into a twelve-slot array and
 * casting each slot into the parent's fields. This layout has no variables or observables, so the
 * dirty-flag cycle only records that a first pass is pending and then clears it without touching a
 * view.
 */
package com.selnerix.waseet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerix.waseet.R;

public class FragmentCommercialSliderBindingImpl extends FragmentCommercialSliderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings; slot 0 is the root, so ids take 1 to
     * 11, and the count 12 in the constructor must stay one above the highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_details_layout, 1);
        sViewsWithIds.put(R.id.slider_main_image, 2);
        sViewsWithIds.put(R.id.nextAd, 3);
        sViewsWithIds.put(R.id.previousAd, 4);
        sViewsWithIds.put(R.id.slider_phoneNumber, 5);
        sViewsWithIds.put(R.id.slider_whatsapp, 6);
        sViewsWithIds.put(R.id.slider_share, 7);
        sViewsWithIds.put(R.id.slider_progressBar3, 8);
        sViewsWithIds.put(R.id.slider_close, 9);
        sViewsWithIds.put(R.id.slider_closeImage, 10);
        sViewsWithIds.put(R.id.slider_tv_details_title, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCommercialSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCommercialSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are watched; arguments follow the parent constructor's order
        // rather than slot order, e.g. nextAd comes from slot 3 because R.id.nextAd was put with
        // 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups through DataBindingUtil on that
        // view return this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, which makes hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Maps the real estate form layout's views into the fields of FragmentFormRealEstateBinding and
 * keeps a NewAdViewModel that no view reads. The constructor clears the marker tags on the two
 * tag-found views and calls invalidateAll. That sets the only dirty bit ever used, so
 * hasPendingBindings reports true until executeBindings zeroes mDirtyFlags. setViewModel just
 * stores its argument, and with no registered observables, onFieldChange has nothing to handle.
 */
package com.selnerix.waseet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerix.waseet.R;

import newAd.NewAdViewModel;

/**
 * Binds fragment_form_real_estate. The layout has no expressions and no listeners, so binding only clears
 * the dirty state.
 */
public class FragmentFormRealEstateBindingImpl extends FragmentFormRealEstateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings finds slots 2 to 8 by these ids; slots 0 and 1 have no entry and are found
        // by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.category_section, 2);
        sViewsWithIds.put(R.id.location_section, 3);
        sViewsWithIds.put(R.id.contact_section, 4);
        sViewsWithIds.put(R.id.agreement_section, 5);
        sViewsWithIds.put(R.id.submitAd, 6);
        sViewsWithIds.put(R.id.tv, 7);
        sViewsWithIds.put(R.id.progressBarCircularIndeterminate, 8);
    }

    public FragmentFormRealEstateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the ScrollView root, mainContainer and the seven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFormRealEstateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parent's parameter order: e.g.
        // progressBarCircularIndeterminate comes from slot 8 and submitAd from slot 6.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.gc.materialdesign.views.ProgressBarCircularIndeterminate) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The tags that let mapBindings find these two views are cleared once the views are
        // mapped.
        this.formsScrollview.setTag(null);
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for an invalidate with no variable behind it; 0x1, reserved for
                // viewModel, is never set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 3 is the viewModel property id; any other id yields false.
        if (3 == variableId) {
            setViewModel((NewAdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewAdViewModel ViewModel) {
        // Sets no dirty bit, so replacing the model schedules no pass and changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered with updateRegistration, so this can only return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; the pass just clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

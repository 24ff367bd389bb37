/*
 * Mirrors FragmentFormCarBindingImpl for the fragment_form_classified layout: nine slots are
 * mapped from the view tree and handed to FragmentFormClassifiedBinding. The dirty mask is set by
 * invalidateAll and cleared by executeBindings, which writes nothing to any view. setViewModel
 * stores the model for getViewModel only and does not trigger a pass.
 */
package com.selnerix.waseet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerix.waseet.R;

import newAd.NewAdViewModel;

public class FragmentFormClassifiedBindingImpl extends FragmentFormClassifiedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 8 come from ids; slots 0 and 1 hold the scroll view and main container,
        // whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.category_section, 2);
        sViewsWithIds.put(R.id.location_section, 3);
        sViewsWithIds.put(R.id.contact_section, 4);
        sViewsWithIds.put(R.id.agreement_section, 5);
        sViewsWithIds.put(R.id.submitAd, 6);
        sViewsWithIds.put(R.id.tv, 7);
        sViewsWithIds.put(R.id.progressBarCircularIndeterminate, 8);
    }

    public FragmentFormClassifiedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFormClassifiedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget at that slot; for example slot 8 must be the
        // ProgressBarCircularIndeterminate or the constructor throws ClassCastException.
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
        this.formsScrollview.setTag(null);
        this.mainContainer.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Schedules an initial pass that only clears the mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the viewModel variable id; unknown ids leave the binding unchanged and return
        // false.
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
        // Only stores the reference; no view depends on it, so no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock matches the locked writes in invalidateAll.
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

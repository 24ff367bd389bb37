/*
 * Binds fragment_my_ads by mapping its view tree once into a 10-slot array, casting each slot into
 * FragmentMyAdsBinding's constructor, tagging the root and scheduling a first rebind. No view
 * reads from the view model, so a rebind only resets mDirtyFlags, which is guarded by this
 * instance's lock.
 */
package com.selnerix.waseet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnerix.waseet.R;

public class FragmentMyAdsBindingImpl extends FragmentMyAdsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because it always holds the root RelativeLayout; ids fill slots 1
        // to 9, e.g. R.id.login_button maps to 6 and becomes loginButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 1);
        sViewsWithIds.put(R.id.my_ads_list, 2);
        sViewsWithIds.put(R.id.empty_content, 3);
        sViewsWithIds.put(R.id.not_logged_in_view, 4);
        sViewsWithIds.put(R.id.art_anomy_icon_not_logged_in, 5);
        sViewsWithIds.put(R.id.login_button, 6);
        sViewsWithIds.put(R.id.connection_lost_from_bottom, 7);
        sViewsWithIds.put(R.id.connection_lost_text_from_bottom_view, 8);
        sViewsWithIds.put(R.id.retry_from_bottom_view, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMyAdsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one more than the highest mapped slot, 9, so the root fits at 0 alongside every
        // mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMyAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than slot order:
        // artAnomyIconNotLoggedIn comes from bindings[5] and swipeContainer from bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[6]
            , (android.widget.ListView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is only needed during mapping and is cleared once the view is
        // captured.
        this.mboundView0.setTag(null);
        // Attaches this binding to root so a later lookup of the view's binding returns it.
        setRootTag(root);
        // Guarantees at least one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
        // Only variable id 3 is consumed; a value that is not a MainViewModel fails the cast, and
        // any other id returns false.
        if (3 == variableId) {
            setViewModel((main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable main.MainViewModel ViewModel) {
        // Stores the reference without requesting a rebind, and no view reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so clearing the flags is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills ActivityMainBinding from a view tree. The constructor has mapBindings walk the root into a
 * 17-slot array, casts each slot into the matching base-class field, clears the lookup tags and
 * schedules a first pass. The layout binds no expressions, so the dirty-flag cycle only records
 * that a pass is pending: invalidateAll sets a bit, requestRebind schedules executeBindings, and
 * executeBindings clears the bits without touching any view. The view model is stored when set but
 * never read here.
 */
package com.selnerix.waseet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selnerix.waseet.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 0 to 2 have no entry here:
        // those views are found through their tags, which is why the constructor clears those
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 3);
        sViewsWithIds.put(R.id.error_deep_link_does_not_exist, 4);
        sViewsWithIds.put(R.id.loading_screen, 5);
        sViewsWithIds.put(R.id.padding_layout, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.overlay, 8);
        sViewsWithIds.put(R.id.floating_menu, 9);
        sViewsWithIds.put(R.id.cars_menu_button, 10);
        sViewsWithIds.put(R.id.real_estate_for_sale_menu_button, 11);
        sViewsWithIds.put(R.id.real_estate_for_rent_menu_button, 12);
        sViewsWithIds.put(R.id.job_opportunities_menu_button, 13);
        sViewsWithIds.put(R.id.looking_for_job_menu_button, 14);
        sViewsWithIds.put(R.id.classified_ads_menu_button, 15);
        sViewsWithIds.put(R.id.material_search_view, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView2;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be one past the highest slot, which is 16 for material_search_view,
        // so that every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, not slot order. For example,
        // slot 15, classified_ads_menu_button, goes second as classifiedAdsMenuButton. The 0 means
        // no observable fields are tracked, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionButton) bindings[10]
            , (com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionButton) bindings[15]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionsMenu) bindings[9]
            , (com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionButton) bindings[13]
            , (android.view.View) bindings[5]
            , (com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.selnerix.waseet.classified.view.MaterialSearchCustomView) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionButton) bindings[12]
            , (com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionButton) bindings[11]
            , (android.view.View) bindings[3]
            );
        // Clears the tags used to find the views in slots 0, 1 and 2, so those views no longer
        // carry binding data.
        this.drawer.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView2 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding so that a later lookup of the binding from the view
        // finds it.
        setRootTag(root);
        // This must run after the fields above are assigned. The field initializer has already set
        // mDirtyFlags to all ones, and this call replaces that value with 0x2 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized like every write to mDirtyFlags, so a check from another thread sees the
        // latest value. The result is true from invalidateAll until executeBindings clears the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 3, so a caller that sets variables generically
        // learns that this layout lacks that variable. A value for id 3 that is not a
        // MainViewModel throws ClassCastException at the cast.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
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
        // Only stores the model: no flag is set and no rebind is requested, because no view reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, nothing is observed, so no change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since nothing in the layout depends on the
            // view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the default variant of fragment_main_page, where the promo area, title and link are
 * absent, so those three base fields are set to null. The constructor maps the view tree into a
 * 22-slot array, passes the cast views to FragmentMainPageBinding, tags the root and schedules a
 * first rebind. mDirtyFlags, guarded by this instance's lock, records whether a rebind is pending,
 * and executeBindings only clears it because no view reads from the view model.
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

public class FragmentMainPageBindingImpl extends FragmentMainPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers differ from the Ar variant: shadow is slot 1 here but slot 23 there, so a
        // slot index is meaningful only within one class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.ad_detail_scrollview, 2);
        sViewsWithIds.put(R.id.ctas_view, 3);
        // Example: R.id.main_categories_list maps to 4, and bindings[4] becomes the
        // mainCategoriesList RecyclerView.
        sViewsWithIds.put(R.id.main_categories_list, 4);
        sViewsWithIds.put(R.id.tv_help, 5);
        sViewsWithIds.put(R.id.special_offers_container, 6);
        sViewsWithIds.put(R.id.hp_featured_offers, 7);
        sViewsWithIds.put(R.id.special_offers_list, 8);
        sViewsWithIds.put(R.id.special_cars_container, 9);
        sViewsWithIds.put(R.id.hp_featured_cars, 10);
        sViewsWithIds.put(R.id.special_cars_list, 11);
        sViewsWithIds.put(R.id.special_realestate_sale_container, 12);
        sViewsWithIds.put(R.id.hp_featured_real_estate_sale, 13);
        sViewsWithIds.put(R.id.special_realestate_sale_list, 14);
        sViewsWithIds.put(R.id.special_realestate_rent_container, 15);
        sViewsWithIds.put(R.id.hp_featured_real_estate_rent, 16);
        sViewsWithIds.put(R.id.special_realestate_rent_list, 17);
        sViewsWithIds.put(R.id.special_classifieds_container, 18);
        sViewsWithIds.put(R.id.hp_featured_classifieds, 19);
        sViewsWithIds.put(R.id.special_classifieds_list, 20);
        sViewsWithIds.put(R.id.search, 21);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMainPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers the root at slot 0 plus mapped slots 1 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMainPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // promoArea, promoLink and promoTitle receive null because this variant's map has no slots
        // for them; every other argument is cast from its slot, e.g. search from bindings[21].
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.opensooq.pluto.PlutoView) bindings[3]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[10]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[19]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[7]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[16]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) null
            , (com.selnerix.waseet.classified.view.CustomTextView) null
            , (com.selnerix.waseet.classified.view.CustomTextView) null
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // The root RelativeLayout always sits at slot 0; its layout tag is cleared once it has
        // been captured.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so a later lookup of the view's binding finds it.
        setRootTag(root);
        // Forces at least one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Runs outside the lock and schedules the rebind rather than performing it here.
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
        // Variable id 3 is the only one accepted; a non-MainViewModel value fails the cast, and
        // other ids return false.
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
        // Only the field is written; nothing is invalidated, so no rebind follows a change of
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked observable locals, field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so resetting the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

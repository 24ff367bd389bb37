/*
 * Binds the Ar variant of fragment_main_page, which, unlike FragmentMainPageBindingImpl, resolves
 * the promo area, title and link. Construction walks the view tree once through mapBindings into a
 * 25-slot array, casts each slot into the base constructor, then tags the root and schedules a
 * first rebind. No binding expressions exist, so a rebind only clears mDirtyFlags, and the view
 * model is simply held for callers. Reads and writes of mDirtyFlags lock on this instance.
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

public class FragmentMainPageBindingArImpl extends FragmentMainPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is not listed because it
        // always holds the root RelativeLayout, so ids fill slots 1 through 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_detail_scrollview, 1);
        sViewsWithIds.put(R.id.promo_area, 2);
        sViewsWithIds.put(R.id.ctas_view, 3);
        sViewsWithIds.put(R.id.promo_title, 4);
        sViewsWithIds.put(R.id.promo_link, 5);
        sViewsWithIds.put(R.id.main_categories_list, 6);
        sViewsWithIds.put(R.id.tv_help, 7);
        sViewsWithIds.put(R.id.special_offers_container, 8);
        sViewsWithIds.put(R.id.hp_featured_offers, 9);
        sViewsWithIds.put(R.id.special_offers_list, 10);
        sViewsWithIds.put(R.id.special_cars_container, 11);
        sViewsWithIds.put(R.id.hp_featured_cars, 12);
        sViewsWithIds.put(R.id.special_cars_list, 13);
        sViewsWithIds.put(R.id.special_realestate_sale_container, 14);
        sViewsWithIds.put(R.id.hp_featured_real_estate_sale, 15);
        sViewsWithIds.put(R.id.special_realestate_sale_list, 16);
        sViewsWithIds.put(R.id.special_realestate_rent_container, 17);
        sViewsWithIds.put(R.id.hp_featured_real_estate_rent, 18);
        sViewsWithIds.put(R.id.special_realestate_rent_list, 19);
        sViewsWithIds.put(R.id.special_classifieds_container, 20);
        sViewsWithIds.put(R.id.hp_featured_classifieds, 21);
        sViewsWithIds.put(R.id.special_classifieds_list, 22);
        sViewsWithIds.put(R.id.shadow, 23);
        // Example: R.id.search maps to 24, so bindings[24] is cast to CardView and becomes the
        // search field.
        sViewsWithIds.put(R.id.search, 24);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMainPageBindingArImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot, 24, so the root and every mapped view fit in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMainPageBindingArImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: hpFeaturedCars comes from
        // bindings[12] and promoArea from bindings[2]. A mapped id that is absent from the
        // inflated tree leaves its slot, and so its field, null.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.opensooq.pluto.PlutoView) bindings[3]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[12]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[21]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[9]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[18]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[5]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[7]
            );
        // The root's layout tag is only needed while mapping, so it is cleared once the view is
        // captured.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so that a later lookup of the view's binding returns this
        // object.
        setRootTag(root);
        // Marks bindings pending and requests a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running it inline.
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
        // Only variable id 3 is accepted, and its value is cast to MainViewModel, so an object of
        // another type throws ClassCastException. Any other id returns false to report the
        // variable was not consumed.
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
        // Stores the reference only; executeBindings reads nothing from it, so setting it does not
        // update any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so this never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole rebind and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

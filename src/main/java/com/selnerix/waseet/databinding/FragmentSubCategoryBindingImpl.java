/*
 * Completes the sub-category binding by locating the layout's views and handing them to the base
 * class. The static table gives each view with an id a slot in the array that mapBindings fills,
 * and slot 0 holds the root ConstraintLayout. The private constructor casts those slots by index.
 * No observable fields are registered, and executeBindings only clears the dirty flag, so setting
 * the view model changes no view.
 */
package com.selnerix.waseet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnerix.waseet.R;

import main.MainViewModel;

@SuppressWarnings("unchecked")
public class FragmentSubCategoryBindingImpl extends FragmentSubCategoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must agree with the indices the private constructor casts; for example,
    // the grid-banner container sits in slot 1 and becomes the viewContainerForGridBanners
    // argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_container_for_grid_banners, 1);
    sViewsWithIds.put(R.id.nestedScrollView, 2);
    sViewsWithIds.put(R.id.view_container, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSubCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array length 4 covers the root in slot 0 plus the three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentSubCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (NestedScrollView) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting this single bit makes hasPendingBindings report true until executeBindings
        // clears it.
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
    // 3: viewModel variable id
    if (3 == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      // Any other id leaves the binding unchanged and reports false, so the caller knows the
      // variable is not held here.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    // Only the field is stored; no dirty bit or rebind request follows.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

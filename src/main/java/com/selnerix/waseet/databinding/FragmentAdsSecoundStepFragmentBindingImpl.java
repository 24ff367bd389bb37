/*
 * Concrete binding for the second-step layout. Its constructor gathers six views into a slot
 * array, gives slots 1 to 5 to the base class and keeps slot 0 for itself. With no variables or
 * observed fields, the dirty cycle is minimal: invalidateAll sets one bit and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.selnerix.waseet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

public class FragmentAdsSecoundStepFragmentBindingImpl extends FragmentAdsSecoundStepFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.disableClicking, 1);
    sViewsWithIds.put(R.id.progressBarCircularIndeterminate, 2);
    sViewsWithIds.put(R.id.secoundStepRV, 3);
    sViewsWithIds.put(R.id.submitAd, 4);
    sViewsWithIds.put(R.id.tv, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentAdsSecoundStepFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root at index 0 plus the five ids in the static block, at indices 1
    // to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentAdsSecoundStepFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (RecyclerView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Once the root is found, its layout tag is cleared; setRootTag then records this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Example: construction moves mDirtyFlags from all ones to 0x1; the scheduled pass sets it
      // to 0, and after that hasPendingBindings returns false.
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
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class was given 0 observed fields, so no change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on data; the pass only clears the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

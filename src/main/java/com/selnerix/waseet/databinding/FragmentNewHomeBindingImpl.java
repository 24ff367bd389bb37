/*
 * Keeps the new-home category RecyclerView in step with an observable category list held by the
 * view model. Setters and observable callbacks only raise bits in mDirtyFlags and request a
 * rebind. executeBindings then takes the flags, zeroes them under the lock and acts on what was
 * raised. Each pass re-reads the list from the current view model and registers it in slot 0, so a
 * replaced view model moves the listener to the new list. Every read and write of mDirtyFlags
 * happens inside synchronized(this).
 */
package com.selnerix.waseet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;
import com.opensooq.pluto.PlutoView;

import main.MainViewModel;

import room_database.entities.CategoryModelNew;

import utils.BindingAdaptersKt;

public class FragmentNewHomeBindingImpl extends FragmentNewHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id map to their index in the bindings array; slots missing here, 0 and 1, are
    // found through binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.search_view, 3);
    sViewsWithIds.put(R.id.ctas_view, 4);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  public FragmentNewHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings walks the inflated tree and fills a five-slot array. Four slots become the
      // public fields, and slot 0, the root scroll view, is kept as mboundView0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentNewHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One local field slot is reserved for the observable category list that executeBindings
      // registers.
      super(bindingComponent, root, 1
          , (FrameLayout) bindings[2]
          , (PlutoView) bindings[4]
          , (RecyclerView) bindings[1]
          , (LinearLayout) bindings[3]
          );
      this.mboundView0 = (NestedScrollView) bindings[0];
      // The tags that located slots 0 and 1 are cleared now that both views are held in fields.
      this.mboundView0.setTag(null);
      this.rvMainCategory.setTag(null);
      setRootTag(root);
      // Marks everything dirty, so the first pass binds the list even if no view model is ever
      // set.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Assigns rather than ORs, because 0x4 on its own passes the 0x7 test in executeBindings
          // and forces a full pass.
          mDirtyFlags = 4L;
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
    // 3 is the variable id for viewModel, the same id passed to notifyPropertyChanged; any other
    // id returns false and changes nothing.
    if (3 == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
          // 0x2 records that the view model itself changed, so the next pass reads the list from
          // the new instance.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              return onChangeViewModelMainCategoriesObservable((ObservableArrayList<CategoryModelNew>) object, fieldId);
      }
      return false;
  }
  private boolean onChangeViewModelMainCategoriesObservable(ObservableArrayList<CategoryModelNew> ViewModelMainCategoriesObservable, int fieldId) {
      // Only fieldId 0 counts as a list change here; any other id returns false and raises no bit.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Copying and resetting in one locked step means a change that arrives during the pass
          // raises fresh bits for the next pass and is not lost.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
        ObservableArrayList<CategoryModelNew> viewModelMainCategories = null;
        MainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves the list null, and that null is what gets registered in
                // slot 0 and handed to the adapter setup.
                if (viewModel != null) {
                    // read viewModel.mainCategoriesObservable
                    viewModelMainCategories = viewModel.getMainCategoriesObservable();
                }
                updateRegistration(0, viewModelMainCategories);


                if ((dirtyFlags & 0x7L) != 0) {
                    // Runs whenever any of the three bits is set, for example 0x1 after the list
                    // changes or 0x2 after setViewModel.
                    BindingAdaptersKt.setupRvCategories(this.rvMainCategory, viewModelMainCategories);
                }
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.mainCategoriesObservable
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}

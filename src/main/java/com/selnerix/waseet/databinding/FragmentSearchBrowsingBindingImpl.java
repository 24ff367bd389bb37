/*
 * Drives two view visibilities from two observable booleans on the view model. The progress bar
 * shows while ads load, and the text view shows only when there is neither an ad result nor a load
 * in progress. Setters and observable callbacks raise bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads only the booleans the raised bits need and
 * applies the visibilities. Slots 0 and 1 hold the registrations for adResultAvailable and
 * loadingAds; bits 0x1 to 0x8 record what changed, and higher bits record branch outcomes within a
 * single pass.
 */
package com.selnerix.waseet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

import main.MainViewModel;

public class FragmentSearchBrowsingBindingImpl extends FragmentSearchBrowsingBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 2 are found by binding tag, not by id. Slot 4, found through
    // R.id.rb_grid, is passed on as rbGrid.
    sViewsWithIds.put(R.id.rg_layout_type, 3);
    sViewsWithIds.put(R.id.rb_grid, 4);
    sViewsWithIds.put(R.id.rb_list, 5);
    sViewsWithIds.put(R.id.rv_category_tags, 6);
    sViewsWithIds.put(R.id.rv_ads, 7);
  }

  public FragmentSearchBrowsingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings fills an eight-slot array, covering the tag-found slots 0 to 2 and the
      // id-found slots 3 to 7 listed above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSearchBrowsingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Two local field slots: 0 for adResultAvailable, 1 for loadingAds.
      super(bindingComponent, root, 2
          , (ConstraintLayout) bindings[0]
          , (ProgressBar) bindings[2]
          , (RadioButton) bindings[4]
          , (RadioButton) bindings[5]
          , (RadioGroup) bindings[3]
          , (RecyclerView) bindings[7]
          , (RecyclerView) bindings[6]
          , (TextView) bindings[1]
          );
      // The binding tags on the three tag-found views are cleared once those views are captured.
      this.linearLayout6.setTag(null);
      this.progressBar2.setTag(null);
      this.textView4.setTag(null);
      setRootTag(root);
      // Raises 0x8 so the first pass computes both visibilities even when no view model is set.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // 0x8 alone passes both the 0xf and the 0xe tests, so an invalidation reruns every
          // branch.
          mDirtyFlags = 0x8L;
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
    // Only id 3, the viewModel variable, is accepted; any other id returns false.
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
          // 0x4 falls inside both masks, so a new view model causes both booleans to be re-read
          // and re-registered.
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId matches the slot given to updateRegistration: 0 is the ad-result flag and 1
      // is the loading flag.
      switch (localFieldId) {
          case 0 :
              return onChangeViewModelAdResultAvailable((ObservableBoolean) object, fieldId);
          case 1 :
              return onChangeViewModelLoadingAds((ObservableBoolean) object, fieldId);
      }
      return false;
  }
  private boolean onChangeViewModelAdResultAvailable(ObservableBoolean ViewModelAdResultAvailable, int fieldId) {
      // Only fieldId 0 marks the ad-result flag dirty; other ids return false and raise nothing.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelLoadingAds(ObservableBoolean ViewModelLoadingAds, int fieldId) {
      // Same rule for the loading flag, which raises 0x2.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          // Copying and zeroing together under the lock means a change arriving mid-pass raises
          // bits for the next pass rather than being lost.
          mDirtyFlags = 0;
      }
        MainViewModel viewModel = mViewModel;
        ObservableBoolean viewModelAdResultAvailable = null;
        boolean viewModelAdResultAvailableGet = false;
        ObservableBoolean viewModelLoadingAds = null;
        boolean viewModelLoadingAdsGet = false;
        int viewModelLoadingAdsVisibility = 0;
        // Starts true so that an available ad result settles the OR without needing loadingAds.
        boolean viewModelAdResultAvailableOrLoadingAds = true;
        int textView4Visibility = 0;

        // 0xf covers every source bit, so the ad-result flag is read and re-registered after any
        // change.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.adResultAvailable
                    viewModelAdResultAvailable = viewModel.getAdResultAvailable();
                }
                updateRegistration(0, viewModelAdResultAvailable);


                // A null view model or a null observable leaves the value false.
                if (viewModelAdResultAvailable != null) {
                    // read viewModel.adResultAvailable.get()
                    viewModelAdResultAvailableGet = viewModelAdResultAvailable.get();
                }
            // The 0x80 or 0x40 bit records the ad-result outcome; 0x40 enables the fallback read
            // of loadingAds further down.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelAdResultAvailableGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0xe leaves out 0x1, so a change to adResultAvailable alone skips this read and
            // relies on the 0x40 block when the value is needed.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingAds
                        viewModelLoadingAds = viewModel.getLoadingAds();
                    }
                    updateRegistration(1, viewModelLoadingAds);


                    if (viewModelLoadingAds != null) {
                        // read viewModel.loadingAds.get()
                        viewModelLoadingAdsGet = viewModelLoadingAds.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoadingAdsGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.loadingAds.get() ? View.VISIBLE : View.GONE
                    viewModelLoadingAdsVisibility = ((viewModelLoadingAdsGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // loadingAds is only needed for the text when adResultAvailable is false
        if ((dirtyFlags & 0x40L) != 0) {

                // Reached when adResultAvailable is false, including after a change to it alone,
                // so the OR below sees the current loading state.
                if (viewModel != null) {
                    // read viewModel.loadingAds
                    viewModelLoadingAds = viewModel.getLoadingAds();
                }
                // Registering slot 1 again with the same observable keeps the existing listener in
                // place.
                updateRegistration(1, viewModelLoadingAds);


                if (viewModelLoadingAds != null) {
                    // read viewModel.loadingAds.get()
                    viewModelLoadingAdsGet = viewModelLoadingAds.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelLoadingAdsGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.adResultAvailable.get() || viewModel.loadingAds.get()
                if (!viewModelAdResultAvailableGet) {
                    // With no ad result, the OR equals loadingAds: (false, true) gives true and
                    // hides the text, while (false, false) gives false and shows it.
                    viewModelAdResultAvailableOrLoadingAds = viewModelLoadingAdsGet;
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelAdResultAvailableOrLoadingAds) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (viewModel.adResultAvailable.get() || viewModel.loadingAds.get()) ? View.GONE : View.VISIBLE
                textView4Visibility = ((viewModelAdResultAvailableOrLoadingAds) ? (View.GONE) : (View.VISIBLE));
        }
        // The progress bar is touched only when loadingAds, the view model or invalidation
        // changed; a change to the ad result alone leaves it as it was.
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar2.setVisibility(viewModelLoadingAdsVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: with a null view model both reads stay false, so the text is VISIBLE and
            // the progress bar is GONE.
            this.textView4.setVisibility(textView4Visibility);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.adResultAvailable
      flag 1 (0x2L): viewModel.loadingAds
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.adResultAvailable.get() || viewModel.loadingAds.get() is false
      flag 5 (0x20L): viewModel.adResultAvailable.get() || viewModel.loadingAds.get() is true
      flag 6 (0x40L): viewModel.adResultAvailable.get() is false
      flag 7 (0x80L): viewModel.adResultAvailable.get() is true
      flag 8 (0x100L): viewModel.loadingAds.get() is false
      flag 9 (0x200L): viewModel.loadingAds.get() is true
  flag mapping end*/
}

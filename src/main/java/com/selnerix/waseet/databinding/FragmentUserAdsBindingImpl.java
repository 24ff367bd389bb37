/*
 * Drives the user-ads screen's visibility from two observable booleans: MainViewModel's login flag
 * and MyAdsViewModel's result-availability flag. Setters and field-change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits under the
 * lock, re-registers listeners on the current observables, then sets the visibility of the login
 * layout, the empty-data layout and the ads container. The low bits record what changed: 0x1 the
 * login flag, 0x2 the result flag, 0x4 and 0x8 the two view models, 0x10 full invalidation. Higher
 * bits exist only inside one pass.
 */
package com.selnerix.waseet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnerix.waseet.R;

import main.MainViewModel;
import main.user_ads.MyAdsViewModel;

@SuppressWarnings("unchecked")
public class FragmentUserAdsBindingImpl extends FragmentUserAdsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 12 hold views with ids. Slots 0 to 3 are the root, loggedUserLayout,
    // emptyDataLayout and the ads container, which the constructor casts from fixed positions,
    // giving an array of 13.
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.imageView6, 5);
    sViewsWithIds.put(R.id.textView7, 6);
    sViewsWithIds.put(R.id.textView8, 7);
    sViewsWithIds.put(R.id.imageView7, 8);
    sViewsWithIds.put(R.id.textView9, 9);
    sViewsWithIds.put(R.id.swipeContainer, 10);
    sViewsWithIds.put(R.id.userAdsRecyclerView, 11);
    sViewsWithIds.put(R.id.loading_progress_bar, 12);
  }
  @NonNull
  private final NestedScrollView mboundView0;
  @NonNull
  private final ConstraintLayout mboundView3;

  public FragmentUserAdsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentUserAdsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields: slot 0 watches the login flag and slot 1 the result flag, matching the ids
    // used with updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ProgressBar) bindings[12]
        , (ConstraintLayout) bindings[1]
        , (SwipeRefreshLayout) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[11]
        );
    // Clears the tags on the views located by slot rather than by id.
    this.emptyDataLayout.setTag(null);
    this.loggedUserLayout.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (ConstraintLayout) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside both masks that executeBindings tests (0x1f and 0x19), so all three
        // visibilities are recomputed.
        mDirtyFlags = 0x10L;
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
    // 1: myAdsViewModel, 3: viewModel variable ids
    if (1 == variableId) {
      setMyAdsViewModel((MyAdsViewModel) variable);
    }
    else if (3 == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMyAdsViewModel(@Nullable MyAdsViewModel MyAdsViewModel) {
    this.mMyAdsViewModel = MyAdsViewModel;
    synchronized(this) {
      // 0x4 falls in 0x1f but not in 0x19, so the empty and ads containers are recomputed while
      // loggedUserLayout keeps its visibility.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 falls in both masks, so all three visibilities are recomputed.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Case numbers are the local field ids given to updateRegistration in executeBindings.
            return onChangeViewModelIsLoggedInUser((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeMyAdsViewModelMyAdResultAvailable((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoggedInUser(ObservableBoolean ViewModelIsLoggedInUser, int fieldId) {
    // ObservableBoolean reports a value change with field id 0; any other id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMyAdsViewModelMyAdResultAvailable(ObservableBoolean MyAdsViewModelMyAdResultAvailable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Result-flag changes refresh only the empty and ads containers, because 0x2 lies outside
        // 0x19.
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
      // Reading and clearing the bits in one locked step means a change arriving mid-pass sets
      // fresh bits and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copies keep one pass consistent if a setter swaps a view model meanwhile.
    MyAdsViewModel myAdsViewModel = mMyAdsViewModel;
    MainViewModel viewModel = mViewModel;
    ObservableBoolean viewModelIsLoggedInUser = null;
    int emptyDataLayoutVisibility = View.VISIBLE;
    boolean myAdsViewModelMyAdResultAvailableGet;
    boolean myAdsViewModelMyAdResultAvailableInverse;

    if ((dirtyFlags & 0x1fL) != 0) {
        ObservableBoolean myAdsViewModelMyAdResultAvailable;
        if (myAdsViewModel != null) {
            // read myAdsViewModel.myAdResultAvailable
            myAdsViewModelMyAdResultAvailable = myAdsViewModel.getMyAdResultAvailable();
        } else {
            myAdsViewModelMyAdResultAvailable = null;
        }
        // Re-registering moves the listener to the current observable, or drops it when null, so a
        // replaced view model's flag no longer triggers rebinds.
        updateRegistration(1, myAdsViewModelMyAdResultAvailable);
        if (myAdsViewModelMyAdResultAvailable != null) {
            // read myAdsViewModel.myAdResultAvailable.get()
            myAdsViewModelMyAdResultAvailableGet = myAdsViewModelMyAdResultAvailable.get();
        } else {
            // A missing view model or flag reads as false, meaning no results.
            myAdsViewModelMyAdResultAvailableGet = false;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            if (myAdsViewModelMyAdResultAvailableGet) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        // read !myAdsViewModel.myAdResultAvailable.get()
        myAdsViewModelMyAdResultAvailableInverse = !myAdsViewModelMyAdResultAvailableGet;
        if ((dirtyFlags & 0x1fL) != 0) {
            if (myAdsViewModelMyAdResultAvailableInverse) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
    } else {
        myAdsViewModelMyAdResultAvailableGet = false;
        myAdsViewModelMyAdResultAvailableInverse = false;
    }

    boolean viewModelIsLoggedInUserGet;
    int loggedUserLayoutVisibility;
    // 0x19 covers the login flag, the main view model and full invalidation; a change on the
    // result side alone skips this block.
    if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
            // read viewModel.isLoggedInUser
            viewModelIsLoggedInUser = viewModel.isLoggedInUser();
        }
        updateRegistration(0, viewModelIsLoggedInUser);
        if (viewModelIsLoggedInUser != null) {
            // read viewModel.isLoggedInUser.get()
            viewModelIsLoggedInUserGet = viewModelIsLoggedInUser.get();
        } else {
            viewModelIsLoggedInUserGet = false;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModelIsLoggedInUserGet) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
        }
        // the login layout is hidden once the user is logged in
        loggedUserLayoutVisibility = viewModelIsLoggedInUserGet ? View.GONE : View.VISIBLE;
    } else {
        // These defaults never reach a view, because the setter below uses the same mask.
        loggedUserLayoutVisibility = View.VISIBLE;
        viewModelIsLoggedInUserGet = false;
    }

    // Whenever the first block ran, one of 0x40 or 0x400 is set, so this block runs on any 0x1f
    // change. It reads the login flag even when the block above was skipped. For example, with
    // only 0x2 dirty, the empty and ads containers still see the real login state.
    if ((dirtyFlags & 0x440L) != 0) {
        if (viewModel != null) {
            // read viewModel.isLoggedInUser
            viewModelIsLoggedInUser = viewModel.isLoggedInUser();
        }
        updateRegistration(0, viewModelIsLoggedInUser);
        if (viewModelIsLoggedInUser != null) {
            // read viewModel.isLoggedInUser.get()
            viewModelIsLoggedInUserGet = viewModelIsLoggedInUser.get();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModelIsLoggedInUserGet) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
        }
    }

    int mboundView3Visibility;
    // Worked cases: results available and logged in gives the ads container VISIBLE and the empty
    // layout GONE. No results and logged in gives ads GONE and empty VISIBLE. Logged out gives
    // both GONE.
    if ((dirtyFlags & 0x1fL) != 0) {
        // ads are shown when results are available and the user is logged in
        boolean showUserAds;
        if (myAdsViewModelMyAdResultAvailableGet) {
            showUserAds = viewModelIsLoggedInUserGet;
        } else {
            showUserAds = false;
        }
        // the empty layout is shown when no results are available for a logged-in user
        if (!myAdsViewModelMyAdResultAvailableInverse) {
            // From here on the variable holds whether the empty layout is shown, no longer the
            // login state.
            viewModelIsLoggedInUserGet = false;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            if (showUserAds) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModelIsLoggedInUserGet) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }
        mboundView3Visibility = showUserAds ? View.VISIBLE : View.GONE;
        if (!viewModelIsLoggedInUserGet) {
            emptyDataLayoutVisibility = View.GONE;
        }
    } else {
        // This default is never applied, because the setter below uses the same mask.
        mboundView3Visibility = View.VISIBLE;
    }

    if ((dirtyFlags & 0x1fL) != 0) {
        // emptyDataLayoutVisibility stays VISIBLE unless the block above turned it GONE.
        this.emptyDataLayout.setVisibility(emptyDataLayoutVisibility);
        this.mboundView3.setVisibility(mboundView3Visibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Runs only when login-related bits changed, matching the block that computed the value.
        this.loggedUserLayout.setVisibility(loggedUserLayoutVisibility);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

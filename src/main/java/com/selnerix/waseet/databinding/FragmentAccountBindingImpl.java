/*
 * Keeps the account screen's name text and logout visibility in step with MainViewModel. Each of
 * three events ORs its own bit into mDirtyFlags: replacing the view model, a change to its
 * userName, or a change to its isLoggedInUser. executeBindings takes and clears the flags under
 * the lock, then re-reads and re-applies only what those bits cover. Each pass that reads an
 * observable re-registers it in its slot, so a new view model moves the listeners to its own
 * fields.
 */
package com.selnerix.waseet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

import main.MainViewModel;

/**
 * Dirty bits: 0x1 userName changed, 0x2 isLoggedInUser changed, 0x4 the view model was replaced,
 * 0x8 a full invalidate. 0xd covers nameOfUser's text, 0xe covers logout's visibility.
 */
@SuppressWarnings("unchecked")
public class FragmentAccountBindingImpl extends FragmentAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout, found by its layout tag; the views below are found by id,
    // the two bound ones (logout, nameOfUser) included.
    sViewsWithIds = new SparseIntArray();
    // The numbers are indices into the bindings array that mapBindings fills; slot 0, the root, is
    // found by tag instead.
    sViewsWithIds.put(R.id.logout, 1);
    sViewsWithIds.put(R.id.nameOfUser, 2);
    sViewsWithIds.put(R.id.moreOptionRecyclerView, 3);
    sViewsWithIds.put(R.id.shareButtonEmail, 4);
    sViewsWithIds.put(R.id.shareButtonFacebook, 5);
    sViewsWithIds.put(R.id.shareButtonMessage, 6);
    sViewsWithIds.put(R.id.shareButtonTwitter, 7);
    sViewsWithIds.put(R.id.shareButtonWhatsapp, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root at 0 plus the eight id'd views at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed fields: 0 is viewModel.userName, 1 is viewModel.isLoggedInUser.
    super(bindingComponent, root, 2
        , (View) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll sets 0x8, which lies in both 0xd and 0xe, so the first pass sets both the name
    // text and the logout visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 3 is the viewModel property id; any other id returns false, telling the caller this layout
    // has no such variable.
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
      // 0x4 is in both 0xd and 0xe, so a new view model refreshes the name and the visibility and
      // re-registers both observables.
      mDirtyFlags |= 0x4L;
    }
    // Tells observers of this binding that its own viewModel property changed; requestRebind then
    // schedules the pass that reads the new model.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings: 0 for userName, 1
    // for isLoggedInUser.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelIsLoggedInUser((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
    // fieldId 0 is the whole-object notification an ObservableField sends on set; other ids set no
    // bit and return false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsLoggedInUser(ObservableBoolean ViewModelIsLoggedInUser, int fieldId) {
    // Same rule as for userName: only a whole-object notification (fieldId 0) marks the visibility
    // dirty.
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
      // Copying and zeroing together under the lock means a change that arrives during this pass
      // sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> viewModelUserName = null;
    String viewModelUserNameGet = null;
    ObservableBoolean viewModelIsLoggedInUser = null;
    boolean viewModelIsLoggedInUserGet = false;
    int viewModelIsLoggedInUserViewVISIBLEViewGONE = 0;
    MainViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {
      // Example: a userName change sets only 0x1; 0x1 & 0xd is non-zero, so the name is re-read,
      // while 0x1 & 0xe is 0, so the visibility block is skipped.
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.userName
          viewModelUserName = viewModel.getUserName();
        }
        // Registering null, when there is no view model, drops the listener from slot 0, so the
        // old userName stops triggering rebinds.
        updateRegistration(0, viewModelUserName);

        if (viewModelUserName != null) {
          // read viewModel.userName.get()
          viewModelUserNameGet = viewModelUserName.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.isLoggedInUser
          viewModelIsLoggedInUser = viewModel.isLoggedInUser();
        }
        updateRegistration(1, viewModelIsLoggedInUser);

        if (viewModelIsLoggedInUser != null) {
          // read viewModel.isLoggedInUser.get()
          viewModelIsLoggedInUserGet = viewModelIsLoggedInUser.get();
        }
        // read viewModel.isLoggedInUser.get() ? View.VISIBLE : View.GONE
        viewModelIsLoggedInUserViewVISIBLEViewGONE = (viewModelIsLoggedInUserGet) ? View.VISIBLE : View.GONE;
      }
    }
    // Uses the same mask as the block that computed the value, so a skipped computation is never
    // applied with its default.
    if ((dirtyFlags & 0xeL) != 0) {
      this.logout.setVisibility(viewModelIsLoggedInUserViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // viewModelUserNameGet is null when the view model, its userName, or the value it holds is
      // null.
      TextViewBindingAdapter.setText(this.nameOfUser, viewModelUserNameGet);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

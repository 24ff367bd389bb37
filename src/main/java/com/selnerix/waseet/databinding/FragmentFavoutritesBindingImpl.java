/*
 * Keeps two views of the favourites screen in step with a MainViewModel: noLoggedUserLayout
 * follows the isLoggedInUser observable, and emptyDataLayout follows both it and
 * favouritesAdResultAvailable. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later swaps the flags out under the lock, re-reads and
 * re-registers the observables, and applies visibility only for the groups whose bits are set.
 * Bits 0x1 and 0x2 mark the two observables, 0x4 a new view model and 0x8 a full invalidation.
 */
package com.selnerix.waseet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerix.waseet.R;

import main.MainViewModel;

public class FragmentFavoutritesBindingImpl extends FragmentFavoutritesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with an id and no bound expression appear here; emptyDataLayout and
     * noLoggedUserLayout carry expressions, sit in slots 2 and 1, and are found by their binding
     * tags, leaving slots 3 to 13 for these ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.loggedUserLayout, 4);
        sViewsWithIds.put(R.id.favRecyclerView, 5);
        sViewsWithIds.put(R.id.loginErrorImage, 6);
        sViewsWithIds.put(R.id.errorMsg, 7);
        sViewsWithIds.put(R.id.loginTextView, 8);
        sViewsWithIds.put(R.id.imageView5, 9);
        sViewsWithIds.put(R.id.textView5, 10);
        sViewsWithIds.put(R.id.textView6, 11);
        sViewsWithIds.put(R.id.searchTextView, 12);
        sViewsWithIds.put(R.id.progressContainer, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentFavoutritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFavoutritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two listener slots, 0 for isLoggedInUser and 1 for
        // favouritesAdResultAvailable, the same numbers used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.emptyDataLayout.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.noLoggedUserLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xd and 0xf used by executeBindings, so the next pass
                // recomputes both visibilities.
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
        // 3 is the id setViewModel announces; any other id returns false and leaves the model
        // alone, and a value of another type makes the cast throw.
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
            // 0x4 lies in 0xd and 0xf; listeners move from the old model's observables to the new
            // one's only when executeBindings reads them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoggedInUser((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFavouritesAdResultAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedInUser(androidx.databinding.ObservableBoolean ViewModelIsLoggedInUser, int fieldId) {
        // An ObservableBoolean reports its own value change with fieldId 0; returning true makes
        // the superclass request a rebind, while other ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavouritesAdResultAvailable(androidx.databinding.ObservableBoolean ViewModelFavouritesAdResultAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is only inside 0xf, so a favourites change recomputes emptyDataLayout
                    // but not noLoggedUserLayout.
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
            // Taking and zeroing the flags under the lock means a change flagged during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsLoggedInUser = null;
        int viewModelVisibility = 0;
        int viewModelVisibility1 = 0;
        androidx.databinding.ObservableBoolean viewModelFavouritesAdResultAvailable = null;
        boolean viewModelIsLoggedInUserGet = false;
        boolean viewModelIsLoggedInUserFalse = false;
        boolean viewModelFavouritesAdResultAvailableGet = false;
        // Starts true so that when favourites are available the empty layout is hidden whatever
        // the login state.
        boolean hideEmptyData = true;
        MainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers a login change, a new model and invalidation; on a favourites-only change
            // this block is skipped and noLoggedUserLayout keeps its visibility.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoggedInUser
                    viewModelIsLoggedInUser = viewModel.isLoggedInUser();
                }
                // A null observable removes the listener in slot 0 and a different one replaces
                // it, so only the current model's login state triggers rebinds.
                updateRegistration(0, viewModelIsLoggedInUser);

                if (viewModelIsLoggedInUser != null) {
                    // read viewModel.isLoggedInUser.get()
                    viewModelIsLoggedInUserGet = viewModelIsLoggedInUser.get();
                }
                // Bits 0x40 and 0x80 only record the branch in the local copy, and nothing later
                // reads them; logged in yields GONE for noLoggedUserLayout, while logged out or no
                // model yields VISIBLE.
                if(viewModelIsLoggedInUserGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read viewModel.isLoggedInUser.get() ? View.GONE : View.VISIBLE
                viewModelVisibility1 = (viewModelIsLoggedInUserGet) ? android.view.View.GONE : android.view.View.VISIBLE;
            }

                // This read sits in the outer 0xf block, not the 0xd one, so favourites are read
                // and registered on every pass with any of the four bits.
                if (viewModel != null) {
                    // read viewModel.favouritesAdResultAvailable
                    viewModelFavouritesAdResultAvailable = viewModel.getFavouritesAdResultAvailable();
                }
                updateRegistration(1, viewModelFavouritesAdResultAvailable);

                if (viewModelFavouritesAdResultAvailable != null) {
                    // read viewModel.favouritesAdResultAvailable.get()
                    viewModelFavouritesAdResultAvailableGet = viewModelFavouritesAdResultAvailable.get();
                }
                if(viewModelFavouritesAdResultAvailableGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
            // 0x10 means favourites are unavailable, the only case where login state matters for
            // the empty layout; after a favourites-only change the 0xd block was skipped, so login
            // is read and registered here.
            if ((dirtyFlags & 0x10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoggedInUser
                        viewModelIsLoggedInUser = viewModel.isLoggedInUser();
                    }
                    updateRegistration(0, viewModelIsLoggedInUser);

                    if (viewModelIsLoggedInUser != null) {
                        // read viewModel.isLoggedInUser.get()
                        viewModelIsLoggedInUserGet = viewModelIsLoggedInUser.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsLoggedInUserGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read !viewModel.isLoggedInUser.get()
                    viewModelIsLoggedInUserFalse = !viewModelIsLoggedInUserGet;
            }
        if ((dirtyFlags & 0xfL) != 0) {
            // the empty view is hidden when favourites are available or the user is not logged in
            if (!viewModelFavouritesAdResultAvailableGet) {
                // Example: favourites false and logged in true give !true, so hideEmptyData is
                // false and emptyDataLayout is VISIBLE; with no model both reads are false, so it
                // is GONE.
                hideEmptyData = viewModelIsLoggedInUserFalse;
            }
            if (hideEmptyData) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            viewModelVisibility = (hideEmptyData) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.emptyDataLayout.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Guarded by the same mask 0xd under which viewModelVisibility1 was computed, so its
            // default 0 is never applied.
            this.noLoggedUserLayout.setVisibility(viewModelVisibility1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

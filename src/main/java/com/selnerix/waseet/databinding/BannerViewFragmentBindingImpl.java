/*
 * Drives the banner detail screen from a BannerViewViewModel: it observes the model's loading
 * flag, image URL and title, and it sends four clicks back to model methods. setViewModel and
 * onFieldChange OR bits into mDirtyFlags, and setViewModel then requests a rebind. executeBindings
 * takes a snapshot of the flags and clears them, re-reads and re-registers only the affected
 * observables, and writes their values to progressBar3, ivBanner and tvDetailsTitle. The click
 * listeners are made once in the constructor and attached on the first full pass;
 * _internalCallbackOnClick maps each source id to a model call.
 */
package com.selnerix.waseet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import banner.BannerViewViewModel;

import com.selnerix.waseet.R;

public class BannerViewFragmentBindingImpl extends BannerViewFragmentBinding implements com.selnerix.waseet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 8 to 15 are found by view id, and the constructor reads them back at these
        // positions, so the two must change together.
        sViewsWithIds.put(R.id.pb_banner_details, 8);
        sViewsWithIds.put(R.id.image_details_layout, 9);
        sViewsWithIds.put(R.id.bottom_bar, 10);
        sViewsWithIds.put(R.id.phoneNumber, 11);
        sViewsWithIds.put(R.id.whatsapp, 12);
        sViewsWithIds.put(R.id.share, 13);
        sViewsWithIds.put(R.id.close, 14);
        sViewsWithIds.put(R.id.view_pager_details, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each callback's source id is one less than its field suffix: mCallback2 is 1 (call),
     * mCallback3 is 2 (WhatsApp), mCallback4 is 3 (share) and mCallback5 is 4 (close).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Starting with all bits set means a binding is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public BannerViewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BannerViewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields because executeBindings registers loading, bannerImageUrl and
        // bannerTitleDetails at indices 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.closeImage.setTag(null);
        this.ivBanner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumberLl.setTag(null);
        this.progressBar3.setTag(null);
        this.shareLl.setTag(null);
        this.tvDetailsTitle.setTag(null);
        this.whatsappLl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.selnerix.waseet.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.selnerix.waseet.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.selnerix.waseet.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.selnerix.waseet.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone forces a full pass, because each of the read masks 0x19, 0x1a and
                // 0x1c includes it, and it is the only bit that attaches the click listeners.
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
        if (3 == variableId) {
            setViewModel((BannerViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BannerViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three read masks, so a new model re-reads and re-registers loading,
            // URL and title; listeners are not attached again, because 0x10 stays clear.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of the binding's own property 3 that the model reference changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration: 0 is loading, 1 is the image URL
        // and 2 is the title; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBannerImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBannerTitleDetails((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0 sets the loading bit 0x1; any other fieldId returns false and marks
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelBannerImageUrl, int fieldId) {
        // A change to the image URL sets bit 0x2, which only the 0x1a mask reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerTitleDetails(androidx.databinding.ObservableField<java.lang.String> ViewModelBannerTitleDetails, int fieldId) {
        // A change to the title sets bit 0x4, which only the 0x1c mask reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBannerTitleDetailsGet = null;
        java.lang.String viewModelBannerImageUrlGet = null;
        // These defaults reach the views when the model or an observable is null: the title and
        // URL are written as null, and loading counts as false, which hides the bar.
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        banner.BannerViewViewModel viewModel = mViewModel;

        // 0x1f covers bits 0 to 4, meaning any observable, the model reference, or a full
        // invalidate.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is loading (0x1), model (0x8) and full (0x10); for example, if only loading
            // flipped, dirtyFlags is 0x1, so this block and the progress bar update run while the
            // URL and title blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelLoading = null;
                    boolean viewModelLoadingGet = false;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-registering index 0 moves observation to the current model's flag, or
                    // drops it when there is none, so a replaced model's flag no longer marks this
                    // binding dirty.
                    updateRegistration(0, viewModelLoading);
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // 0x1a is the URL bit (0x2), model (0x8) and full (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelBannerImageUrl = null;
                    if (viewModel != null) {
                        // read viewModel.bannerImageUrl
                        viewModelBannerImageUrl = viewModel.getBannerImageUrl();
                    }
                    // Same re-registration as loading, at index 1.
                    updateRegistration(1, viewModelBannerImageUrl);
                    if (viewModelBannerImageUrl != null) {
                        viewModelBannerImageUrlGet = viewModelBannerImageUrl.get();
                    }
            }
            // 0x1c is the title bit (0x4), model (0x8) and full (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelBannerTitleDetails = null;
                    if (viewModel != null) {
                        // read viewModel.bannerTitleDetails
                        viewModelBannerTitleDetails = viewModel.getBannerTitleDetails();
                    }
                    // Same re-registration as loading, at index 2.
                    updateRegistration(2, viewModelBannerTitleDetails);
                    if (viewModelBannerTitleDetails != null) {
                        viewModelBannerTitleDetailsGet = viewModelBannerTitleDetails.get();
                    }
            }
        }
        // Only invalidateAll sets 0x10, so listeners are attached once after construction, not on
        // every model or field change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.closeImage.setOnClickListener(mCallback5);
            this.phoneNumberLl.setOnClickListener(mCallback2);
            this.shareLl.setOnClickListener(mCallback4);
            // Taps go to the wrapping layouts and closeImage, not to the ImageButtons or the close
            // RelativeLayout.
            this.whatsappLl.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The URL is passed as it was read, which is null when the model or its field is null.
            utils.BindingAdaptersKt.loadUrlInToImageView(this.ivBanner, viewModelBannerImageUrlGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // VISIBLE when loading is true, GONE when it is false or there is no model.
            this.progressBar3.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The text is the title as read, null when the model or its field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsTitle, viewModelBannerTitleDetailsGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 call, 2
        // WhatsApp, 3 share, 4 close.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                banner.BannerViewViewModel viewModel = mViewModel;


                // With no model set, the tap is dropped without effect; the same check guards
                // every case below.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from a tap on phoneNumberLl.
                    viewModel.onCallClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                banner.BannerViewViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from a tap on whatsappLl.
                    viewModel.onWhatsappClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                banner.BannerViewViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from a tap on shareLl.
                    viewModel.onShareClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                banner.BannerViewViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from a tap on closeImage.
                    viewModel.onCloseClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.bannerImageUrl
        flag 2 (0x4L): viewModel.bannerTitleDetails
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loading ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}

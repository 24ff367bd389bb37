/*
 * Connects the first-step ad form to a NewAdViewModel: the view tree is mapped into a 15-slot
 * array whose typed views go to FragmentFirstStepBinding, and a bitmask records which bindings
 * must be re-run. setViewModel and invalidateAll set bits and request a rebind. executeBindings
 * later takes and clears the mask under the lock, attaching the add-images click listener when bit
 * 0x2 is set and the view model's images adapter when either bit is set. A tap on addImages
 * reaches _internalCallbackOnClick through mCallback1, which calls onAddImageClicked only while a
 * view model is set.
 */
package com.selnerix.waseet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerix.waseet.R;

import newAd.NewAdViewModel;

public class FragmentFirstStepBindingImpl extends FragmentFirstStepBinding implements com.selnerix.waseet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry places a view id at a fixed slot of the bindings array. Slots 0 to 2 are not
        // listed; they hold the root, addImages and rcImages, whose tags the constructor clears
        // after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cat_card, 3);
        sViewsWithIds.put(R.id.arrow, 4);
        sViewsWithIds.put(R.id.selectedCatText, 5);
        sViewsWithIds.put(R.id.category_spinner_error, 6);
        sViewsWithIds.put(R.id.img_card, 7);
        sViewsWithIds.put(R.id.lv_addImages, 8);
        sViewsWithIds.put(R.id.text_card, 9);
        sViewsWithIds.put(R.id.ad_titleLayout, 10);
        sViewsWithIds.put(R.id.ad_title, 11);
        sViewsWithIds.put(R.id.ad_detailsLayout, 12);
        sViewsWithIds.put(R.id.ad_details, 13);
        sViewsWithIds.put(R.id.nextStep, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentFirstStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest slot (14) used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentFirstStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.selnerix.waseet.classified.view.CustomTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            );
        // Clears the tag on addImages, rcImages and the root once each sits in its slot.
        this.addImages.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rcImages.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.selnerix.waseet.generated.callback.OnClickListener(this, 1);
        // The first binding pass runs before any view model is set, so the click listener is
        // attached from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x2 rather than OR-ing it in; because 0x2 also
                // passes the 0x3 test, that pass rebinds the adapter as well.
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
        // 3 is the viewModel variable id, the same number passed to notifyPropertyChanged; any
        // other id is rejected with false and nothing changes.
        if (3 == variableId) {
            setViewModel((NewAdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewAdViewModel ViewModel) {
        // The field is written before the bit is set, so the pass triggered here reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a setViewModel during this pass
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        NewAdViewModel viewModel = mViewModel;
        // viewModel.imagesAdapter
        newAd.firstStep.adadpter.ImagesAdapter viewModelImagesAdapter = null;

        // Example: after setViewModel alone the mask is 0x1, so 0x1 & 0x3 is nonzero and the
        // adapter is read, while 0x1 & 0x2 is zero and the listener is left as is.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the adapter stays null, and bindRecyclerViewAdapter below
                // still receives that null.
                if (viewModel != null) {
                    // read viewModel.imagesAdapter
                    viewModelImagesAdapter = viewModel.getImagesAdapter();
                }
        }
        // The listener never changes, so it is attached only on a full invalidation pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addImages.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            newAd.firstStep.adadpter.CustomViewBindings.bindRecyclerViewAdapter(this.rcImages, viewModelImagesAdapter);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        NewAdViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Checks the local copy, so a concurrent setViewModel(null) cannot cause a null call on
        // the next line.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onAddImageClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

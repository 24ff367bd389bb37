/*
 * Declares an abstract holder for the fragment_first_step layout with fourteen typed references to
 * its views and a newAd.NewAdViewModel slot that a subclass fills through setViewModel. The views
 * include Material text inputs and their layouts, cards, image views, a RecyclerView and a
 * MaterialButton. Callers build the holder with the static inflate or bind factories, which give
 * the layout id to the data binding library so that the concrete class finds the views. The caller
 * then attaches the model.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFirstStepBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText adDetails;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout adDetailsLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText adTitle;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout adTitleLayout;

    @NonNull
    public final android.widget.ImageView addImages;

    @NonNull
    public final android.widget.ImageView arrow;

    @NonNull
    public final androidx.cardview.widget.CardView catCard;

    /**
     * Typed as the app's own CustomTextView, so the matching view in the layout has to be that
     * class or a subclass of it, or the cast that fills this field fails.
     */
    @NonNull
    public final com.selnerix.waseet.classified.view.CustomTextView categorySpinnerError;

    @NonNull
    public final androidx.cardview.widget.CardView imgCard;

    @NonNull
    public final android.widget.LinearLayout lvAddImages;

    @NonNull
    public final com.google.android.material.button.MaterialButton nextStep;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcImages;

    @NonNull
    public final android.widget.TextView selectedCatText;

    @NonNull
    public final androidx.cardview.widget.CardView textCard;

    @Bindable
    protected newAd.NewAdViewModel mViewModel;

    /**
     * Views arrive in the same order as the fields; swapping two arguments of one type, such as
     * adDetails and adTitle, would still compile but bind the wrong views.
     */
    protected FragmentFirstStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.textfield.TextInputEditText adDetails,
        com.google.android.material.textfield.TextInputLayout adDetailsLayout,
        com.google.android.material.textfield.TextInputEditText adTitle,
        com.google.android.material.textfield.TextInputLayout adTitleLayout,
        android.widget.ImageView addImages,
        android.widget.ImageView arrow,
        androidx.cardview.widget.CardView catCard,
        com.selnerix.waseet.classified.view.CustomTextView categorySpinnerError,
        androidx.cardview.widget.CardView imgCard,
        android.widget.LinearLayout lvAddImages,
        com.google.android.material.button.MaterialButton nextStep,
        androidx.recyclerview.widget.RecyclerView rcImages,
        android.widget.TextView selectedCatText,
        androidx.cardview.widget.CardView textCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adDetails = adDetails;
        this.adDetailsLayout = adDetailsLayout;
        this.adTitle = adTitle;
        this.adTitleLayout = adTitleLayout;
        this.addImages = addImages;
        this.arrow = arrow;
        this.catCard = catCard;
        this.categorySpinnerError = categorySpinnerError;
        this.imgCard = imgCard;
        this.lvAddImages = lvAddImages;
        this.nextStep = nextStep;
        this.rcImages = rcImages;
        this.selectedCatText = selectedCatText;
        this.textCard = textCard;
    }

    /**
     * Has no body here; the concrete class decides how storing the model leads to view updates.
     */
    public abstract void setViewModel(@Nullable newAd.NewAdViewModel viewModel);

    @Nullable
    public newAd.NewAdViewModel getViewModel() {
        // Callers must handle null, since nothing is stored until setViewModel runs.
        return mViewModel;
    }

    @NonNull
    public static FragmentFirstStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFirstStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_first_step, attaching it to root only when attachToRoot is true, and
        // returns the binding the library creates for it.
        return androidx.databinding.ViewDataBinding.<FragmentFirstStepBinding>inflateInternal(inflater, com.selnerix.waseet.R.layout.fragment_first_step, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFirstStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false give a detached tree that the caller must add to a
        // container itself.
        return androidx.databinding.ViewDataBinding.<FragmentFirstStepBinding>inflateInternal(inflater, com.selnerix.waseet.R.layout.fragment_first_step, null, false, component);
    }

    public static FragmentFirstStepBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFirstStepBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects the binding class created for the view.
        return (FragmentFirstStepBinding)bind(component, view, com.selnerix.waseet.R.layout.fragment_first_step);
    }
}

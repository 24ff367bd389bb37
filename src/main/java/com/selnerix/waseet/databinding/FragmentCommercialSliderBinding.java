/*
 * Declares an abstract holder that gives typed, final references to the eleven id-bearing views of
 * the fragment_commercial_slider layout. It also offers static factories that produce the holder
 * either by inflating that layout or by wrapping a view already inflated from it. Each factory
 * ends in the data binding library's inflateInternal or bind with the same layout id, which
 * decides the concrete class that finds the views and fills the fields. The overloads without a
 * component argument pass DataBindingUtil's default component. The holder keeps no bound
 * variables, so callers only read the view fields.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommercialSliderBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageDetailsLayout;

    @NonNull
    public final android.widget.ImageButton nextAd;

    @NonNull
    public final android.widget.ImageButton previousAd;

    @NonNull
    public final android.widget.RelativeLayout sliderClose;

    @NonNull
    public final android.widget.ImageView sliderCloseImage;

    @NonNull
    public final android.widget.ImageView sliderMainImage;

    @NonNull
    public final android.widget.ImageButton sliderPhoneNumber;

    @NonNull
    public final android.widget.ProgressBar sliderProgressBar3;

    @NonNull
    public final android.widget.ImageButton sliderShare;

    @NonNull
    public final android.widget.TextView sliderTvDetailsTitle;

    @NonNull
    public final android.widget.ImageButton sliderWhatsapp;

    /**
     * Takes the views already located by a subclass, in this exact parameter order, and the number
     * of observables that subclass will watch, which the superclass uses to size its listener
     * storage; nothing here checks the views for null.
     */
    protected FragmentCommercialSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout imageDetailsLayout,
        android.widget.ImageButton nextAd,
        android.widget.ImageButton previousAd,
        android.widget.RelativeLayout sliderClose,
        android.widget.ImageView sliderCloseImage,
        android.widget.ImageView sliderMainImage,
        android.widget.ImageButton sliderPhoneNumber,
        android.widget.ProgressBar sliderProgressBar3,
        android.widget.ImageButton sliderShare,
        android.widget.TextView sliderTvDetailsTitle,
        android.widget.ImageButton sliderWhatsapp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageDetailsLayout = imageDetailsLayout;
        this.nextAd = nextAd;
        this.previousAd = previousAd;
        this.sliderClose = sliderClose;
        this.sliderCloseImage = sliderCloseImage;
        this.sliderMainImage = sliderMainImage;
        this.sliderPhoneNumber = sliderPhoneNumber;
        this.sliderProgressBar3 = sliderProgressBar3;
        this.sliderShare = sliderShare;
        this.sliderTvDetailsTitle = sliderTvDetailsTitle;
        this.sliderWhatsapp = sliderWhatsapp;
    }

    @NonNull
    public static FragmentCommercialSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params, and the caller must add
        // the returned root view itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCommercialSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentCommercialSliderBinding>inflateInternal(inflater, com.selnerix.waseet.R.layout.fragment_commercial_slider, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommercialSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCommercialSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false give a detached view tree whose root gets no layout
        // params from a parent.
        return androidx.databinding.ViewDataBinding.<FragmentCommercialSliderBinding>inflateInternal(inflater, com.selnerix.waseet.R.layout.fragment_commercial_slider, null, false, component);
    }

    public static FragmentCommercialSliderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommercialSliderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed here selects which binding class the library
        // creates for the view.
        return (FragmentCommercialSliderBinding)bind(component, view, com.selnerix.waseet.R.layout.fragment_commercial_slider);
    }
}

/*
 * Wraps the real estate form layout in a typed binding whose nine view fields are fixed when the
 * constructor runs; only mViewModel changes later. Each inflate overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its twin. That twin calls
 * ViewDataBinding.inflateInternal with R.layout.fragment_form_real_estate, and bind ends in
 * ViewDataBinding.bind the same way. FragmentFormRealEstateBindingImpl fills the fields from the
 * slots mapBindings finds and implements setViewModel.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnerix.waseet.R;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import newAd.NewAdViewModel;

/**
 * Base type for the real estate form layout. It exposes its section, container and submit views and the
 * viewModel variable, bound to R.layout.fragment_form_real_estate.
 */
public abstract class FragmentFormRealEstateBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get only View methods here without a cast.
   */
  @NonNull
  public final View agreementSection;

  @NonNull
  public final View categorySection;

  @NonNull
  public final View contactSection;

  /**
   * The layout's root: FragmentFormRealEstateBindingImpl takes it from slot 0, found by its tag.
   */
  @NonNull
  public final ScrollView formsScrollview;

  @NonNull
  public final View locationSection;

  /**
   * Taken from slot 1, found by its tag rather than by id.
   */
  @NonNull
  public final LinearLayout mainContainer;

  /**
   * The indeterminate circular progress view from the com.gc.materialdesign library.
   */
  @NonNull
  public final ProgressBarCircularIndeterminate progressBarCircularIndeterminate;

  @NonNull
  public final LinearLayout submitAd;

  @NonNull
  public final TextView tv;

  /**
   * Stays null until setViewModel is called; the subclass stores it without touching any view.
   */
  @Bindable
  protected NewAdViewModel mViewModel;

  /**
   * FragmentFormRealEstateBindingImpl passes 0 for _localFieldCount and fills the views by casting
   * bindings slots in this order.
   */
  protected FragmentFormRealEstateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreementSection, View categorySection, View contactSection, ScrollView formsScrollview,
      View locationSection, LinearLayout mainContainer,
      ProgressBarCircularIndeterminate progressBarCircularIndeterminate,
      LinearLayout submitAd, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementSection = agreementSection;
    this.categorySection = categorySection;
    this.contactSection = contactSection;
    this.formsScrollview = formsScrollview;
    this.locationSection = locationSection;
    this.mainContainer = mainContainer;
    this.progressBarCircularIndeterminate = progressBarCircularIndeterminate;
    this.submitAd = submitAd;
    this.tv = tv;
  }

  /**
   * The subclass only stores the value; it neither marks the binding dirty nor rebinds.
   */
  public abstract void setViewModel(@Nullable NewAdViewModel viewModel);

  @Nullable
  public NewAdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFormRealEstateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFormRealEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormRealEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormRealEstateBinding>inflateInternal(inflater, R.layout.fragment_form_real_estate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFormRealEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFormRealEstateBinding>inflateInternal(inflater, R.layout.fragment_form_real_estate, null, false, component);
  }

  /**
   * Wraps a tree that is already inflated instead of creating views.
   */
  public static FragmentFormRealEstateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormRealEstateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_form_real_estate layout.
    return (FragmentFormRealEstateBinding)bind(component, view, R.layout.fragment_form_real_estate);
  }
}

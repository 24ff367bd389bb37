/*
 * Gives typed, public access to the nine views of the fragment_form_car layout and keeps the
 * NewAdViewModel variable for it. Static inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent() and fall through to the four- or two-argument forms, both
 * of which call inflateInternal with R.layout.fragment_form_car. The bind overloads do the same
 * for a view that is already inflated. A subclass must implement setViewModel and pass every view
 * in through the protected constructor, which stores each one as given.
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

public abstract class FragmentFormCarBinding extends ViewDataBinding {
  /**
   * The four section fields are typed as plain View, so any view kind in the layout can fill them.
   */
  @NonNull
  public final View agreementSection;

  @NonNull
  public final View categorySection;

  @NonNull
  public final View contactSection;

  /**
   * In FragmentFormCarBindingImpl this is slot 0, the root of the layout.
   */
  @NonNull
  public final ScrollView formsScrollview;

  @NonNull
  public final View locationSection;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBarCircularIndeterminate;

  @NonNull
  public final LinearLayout submitAd;

  @NonNull
  public final TextView tv;

  /**
   * Protected so the subclass can assign it in setViewModel; getViewModel returns whatever was
   * last stored, null before any assignment.
   */
  @Bindable
  protected NewAdViewModel mViewModel;

  protected FragmentFormCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreementSection, View categorySection, View contactSection, ScrollView formsScrollview,
      View locationSection, LinearLayout mainContainer,
      ProgressBarCircularIndeterminate progressBarCircularIndeterminate,
      LinearLayout submitAd, TextView tv) {
    // The local field count is the number of observable fields the base class tracks;
    // FragmentFormCarBindingImpl passes 0.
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
   * FragmentFormCarBindingImpl only stores the reference here and does not request a rebind.
   */
  public abstract void setViewModel(@Nullable NewAdViewModel viewModel);

  @Nullable
  public NewAdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFormCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFormCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null for the view to be attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_form_car and returns the binding for it.
    return ViewDataBinding.<FragmentFormCarBinding>inflateInternal(inflater, R.layout.fragment_form_car, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFormCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false make this the detached form.
    return ViewDataBinding.<FragmentFormCarBinding>inflateInternal(inflater, R.layout.fragment_form_car, null, false, component);
  }

  public static FragmentFormCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for R.layout.fragment_form_car being a
    // FragmentFormCarBinding.
    return (FragmentFormCarBinding)bind(component, view, R.layout.fragment_form_car);
  }
}

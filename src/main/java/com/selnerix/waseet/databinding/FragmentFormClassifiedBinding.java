/*
 * Exposes the nine views of the fragment_form_classified layout as public final fields and holds
 * the NewAdViewModel variable bound to that layout. Callers get an instance from the static
 * inflate or bind methods. The forms that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which work on
 * R.layout.fragment_form_classified through inflateInternal or ViewDataBinding.bind. The subclass
 * supplies the concrete views through the protected constructor and implements setViewModel.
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

public abstract class FragmentFormClassifiedBinding extends ViewDataBinding {
  /**
   * Plain View type, so the layout may use any widget or container for this section.
   */
  @NonNull
  public final View agreementSection;

  @NonNull
  public final View categorySection;

  @NonNull
  public final View contactSection;

  /**
   * FragmentFormClassifiedBindingImpl fills this from slot 0, the root view of the layout.
   */
  @NonNull
  public final ScrollView formsScrollview;

  @NonNull
  public final View locationSection;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Its class comes from a third-party view library, not from the Android platform.
   */
  @NonNull
  public final ProgressBarCircularIndeterminate progressBarCircularIndeterminate;

  @NonNull
  public final LinearLayout submitAd;

  @NonNull
  public final TextView tv;

  @Bindable
  protected NewAdViewModel mViewModel;

  protected FragmentFormClassifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreementSection, View categorySection, View contactSection, ScrollView formsScrollview,
      View locationSection, LinearLayout mainContainer,
      ProgressBarCircularIndeterminate progressBarCircularIndeterminate,
      LinearLayout submitAd, TextView tv) {
    // The base class sizes its observation bookkeeping from _localFieldCount;
    // FragmentFormClassifiedBindingImpl passes 0.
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
   * The implementation stores the model without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable NewAdViewModel viewModel);

  @Nullable
  public NewAdViewModel getViewModel() {
    // Null until setViewModel has been called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static FragmentFormClassifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFormClassifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag through unchanged, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormClassifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here or in the two-argument form, both using
    // R.layout.fragment_form_classified.
    return ViewDataBinding.<FragmentFormClassifiedBinding>inflateInternal(inflater, R.layout.fragment_form_classified, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFormClassifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the result is never attached.
    return ViewDataBinding.<FragmentFormClassifiedBinding>inflateInternal(inflater, R.layout.fragment_form_classified, null, false, component);
  }

  public static FragmentFormClassifiedBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormClassifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of R.layout.fragment_form_classified.
    return (FragmentFormClassifiedBinding)bind(component, view, R.layout.fragment_form_classified);
  }
}

/*
 * Abstract data binding for the fragment_ads_secound_step_fragment layout: it keeps final
 * references to five of its views and offers static entry points that either inflate that layout
 * or attach to a root that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload ends in
 * ViewDataBinding.bind, so the data binding runtime picks the concrete subclass that looks the
 * views up. Overloads that take no component pass DataBindingUtil's default one, which can be
 * null.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

/**
 * Binding for R.layout.fragment_ads_secound_step_fragment: the second-step list, its title, the
 * submit button and the busy overlay.
 */
public abstract class FragmentAdsSecoundStepFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View disableClicking;

  @NonNull
  public final View progressBarCircularIndeterminate;

  @NonNull
  public final RecyclerView secoundStepRV;

  @NonNull
  public final View submitAd;

  @NonNull
  public final TextView tv;

  /**
   * Subclasses pass in views they have already found in the inflated tree. The fields are set once
   * here and stay fixed, so a binding always refers to the views under the root it was built from.
   */
  protected FragmentAdsSecoundStepFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View disableClicking, View progressBarCircularIndeterminate,
      RecyclerView secoundStepRV, View submitAd, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableClicking = disableClicking;
    this.progressBarCircularIndeterminate = progressBarCircularIndeterminate;
    this.secoundStepRV = secoundStepRV;
    this.submitAd = submitAd;
    this.tv = tv;
  }

  @NonNull
  public static FragmentAdsSecoundStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root, as with LayoutInflater; with false,
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdsSecoundStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdsSecoundStepFragmentBinding>inflateInternal(inflater, R.layout.fragment_ads_secound_step_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdsSecoundStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdsSecoundStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root has no parent.
    return ViewDataBinding.<FragmentAdsSecoundStepFragmentBinding>inflateInternal(inflater, R.layout.fragment_ads_secound_step_fragment, null, false, component);
  }

  public static FragmentAdsSecoundStepFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdsSecoundStepFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_ads_secound_step_fragment layout.
    return (FragmentAdsSecoundStepFragmentBinding)bind(component, view, R.layout.fragment_ads_secound_step_fragment);
  }
}

/*
 * Gives the static ways to get a binding for the tortarix_activity layout, either by inflating it
 * or by wrapping a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those give the layout id to
 * inflateInternal or bind and cast the result to this type.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnerix.waseet.R;

/**
 * Binding for R.layout.tortarix_activity. The layout has no variables and no views the code reads.
 */
public abstract class SplashBannerActivityBinding extends ViewDataBinding {
  /**
   * Called only by subclasses, and SplashBannerActivityBindingImpl passes a field count of 0.
   */
  protected SplashBannerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SplashBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only lends its
    // layout params.
    return ViewDataBinding.<SplashBannerActivityBinding>inflateInternal(inflater, R.layout.tortarix_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SplashBannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SplashBannerActivityBinding>inflateInternal(inflater, R.layout.tortarix_activity, null, false, component);
  }

  public static SplashBannerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBannerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated tortarix_activity layout.
    return (SplashBannerActivityBinding)bind(component, view, R.layout.tortarix_activity);
  }
}

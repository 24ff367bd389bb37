/*
 * Gives static ways to get a binding for the view_image_ad layout: inflate it, or bind a view
 * already inflated from it. Every overload without a component adds DataBindingUtil's default one
 * and calls the deprecated overload that takes a component. Those pass the layout id to
 * inflateInternal or bind, and inflating without a parent uses null and false.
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
 * Binding for R.layout.view_image_ad. The layout has no variables and no views the code reads.
 */
public abstract class ViewImageAdBinding extends ViewDataBinding {
  /**
   * ViewImageAdBindingImpl passes 0 here, as it watches no observable fields.
   */
  protected ViewImageAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewImageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, when given, supplies layout params, and it gains the view only if attachToRoot
    // is true.
    return ViewDataBinding.<ViewImageAdBinding>inflateInternal(inflater, R.layout.view_image_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ViewImageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewImageAdBinding>inflateInternal(inflater, R.layout.view_image_ad, null, false, component);
  }

  public static ViewImageAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImageAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated view_image_ad layout.
    return (ViewImageAdBinding)bind(component, view, R.layout.view_image_ad);
  }
}

/*
 * Gives the static ways to get a binding for the home_with_tabs_fragment layout, either by
 * inflating it or by attaching to a view already inflated from it. Each overload without a
 * component fills in DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one, which calls inflateInternal or bind with the layout id. The inflate forms
 * without a parent pass null and false.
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
 * Binding for R.layout.home_with_tabs_fragment. HomeWithTabsFragment finds tab_layout and
 * tab_container by id, so no view is exposed here.
 */
public abstract class HomeWithTabsFragmentBinding extends ViewDataBinding {
  /**
   * The count is of observable fields the subclass watches, and HomeWithTabsFragmentBindingImpl
   * passes 0.
   */
  protected HomeWithTabsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeWithTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeWithTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only supplies layout params and the new
    // view comes back unattached.
    return ViewDataBinding.<HomeWithTabsFragmentBinding>inflateInternal(inflater, R.layout.home_with_tabs_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeWithTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeWithTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeWithTabsFragmentBinding>inflateInternal(inflater, R.layout.home_with_tabs_fragment, null, false, component);
  }

  public static HomeWithTabsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWithTabsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated home_with_tabs_fragment layout.
    return (HomeWithTabsFragmentBinding)bind(component, view, R.layout.home_with_tabs_fragment);
  }
}

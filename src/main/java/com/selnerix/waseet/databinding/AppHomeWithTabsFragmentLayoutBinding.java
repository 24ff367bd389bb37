/*
 * Gives typed access to the TabLayout and the FrameLayout container of the
 * app_home_with_tabs_fragment_layout layout. It declares no variable, so callers only read the two
 * view fields. Bindings are created through the static inflate and bind methods, which pass the
 * layout resource to ViewDataBinding; overloads without a component argument use the default one.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnerix.waseet.R;
import com.google.android.material.tabs.TabLayout;

public abstract class AppHomeWithTabsFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Both views arrive already cast, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected AppHomeWithTabsFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout tabContainer, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static AppHomeWithTabsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppHomeWithTabsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is unattached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppHomeWithTabsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the work, and the non-deprecated ones only add the default
    // component and call them.
    return ViewDataBinding.<AppHomeWithTabsFragmentLayoutBinding>inflateInternal(inflater, R.layout.app_home_with_tabs_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppHomeWithTabsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppHomeWithTabsFragmentLayoutBinding>inflateInternal(inflater, R.layout.app_home_with_tabs_fragment_layout, null, false, component);
  }

  public static AppHomeWithTabsFragmentLayoutBinding bind(@NonNull View view) {
    // For an already inflated view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppHomeWithTabsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException if the binding returned for the view belongs to another class.
    return (AppHomeWithTabsFragmentLayoutBinding)bind(component, view, R.layout.app_home_with_tabs_fragment_layout);
  }
}

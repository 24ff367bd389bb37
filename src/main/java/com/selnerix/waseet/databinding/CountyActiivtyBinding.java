/*
 * Gives typed ways to inflate the county_actiivty layout, or to attach to one already inflated,
 * through the data binding library. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its twin. That twin calls
 * ViewDataBinding.inflateInternal or bind with R.layout.county_actiivty, so every path ends in one
 * library call. The abstract type holds no state of its own; CountyActiivtyBindingImpl supplies
 * the layout-specific work.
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
 * Binding for R.layout.county_actiivty. The layout has no variables and no views the code reads.
 */
public abstract class CountyActiivtyBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * CountyActiivtyBindingImpl passes 0.
   */
  protected CountyActiivtyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CountyActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, LayoutInflater adds the inflated tree to
    // root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountyActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountyActiivtyBinding>inflateInternal(inflater, R.layout.county_actiivty, root, attachToRoot, component);
  }

  @NonNull
  public static CountyActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountyActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CountyActiivtyBinding>inflateInternal(inflater, R.layout.county_actiivty, null, false, component);
  }

  /**
   * Unlike inflate, this creates no views; it wraps a tree that already exists.
   */
  public static CountyActiivtyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountyActiivtyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated county_actiivty layout.
    return (CountyActiivtyBinding)bind(component, view, R.layout.county_actiivty);
  }
}

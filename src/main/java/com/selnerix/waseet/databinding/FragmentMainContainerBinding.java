/*
 * Abstract data binding for the fragment_main_container layout, holding nothing beyond what
 * ViewDataBinding holds and adding only the static entry points that inflate the layout or attach
 * to an existing root. The inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id and the bind overloads in ViewDataBinding.bind. Those without a component take
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_main_container. The layout has no variables and no views the code
 * reads.
 */
public abstract class FragmentMainContainerBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; _localFieldCount is the number of observed fields the
   * subclass tracks.
   */
  protected FragmentMainContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the inflated tree to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainContainerBinding>inflateInternal(inflater, R.layout.fragment_main_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root comes back unattached.
    return ViewDataBinding.<FragmentMainContainerBinding>inflateInternal(inflater, R.layout.fragment_main_container, null, false, component);
  }

  public static FragmentMainContainerBinding bind(@NonNull View view) {
    // For a root already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_main_container layout.
    return (FragmentMainContainerBinding)bind(component, view, R.layout.fragment_main_container);
  }
}

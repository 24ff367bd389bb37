/*
 * Declares the typed views and static factories for the fragment_settings layout: a logged-user
 * container and a settings list. A subclass supplies setViewModel, and getViewModel returns
 * whatever that subclass stored. Each factory overload without a component argument adds
 * DataBindingUtil's default component and delegates. The component-taking versions pass the layout
 * id to ViewDataBinding, which constructs the concrete binding for the inflated or existing view.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

import main.MainViewModel;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loggedUserLayout;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The two views arrive already resolved, and _localFieldCount sizes the base class's observable
   * registration slots.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout loggedUserLayout, RecyclerView settingsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loggedUserLayout = loggedUserLayout;
    this.settingsRecyclerView = settingsRecyclerView;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Null until the subclass stores a view model.
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_settings under root and returns the binding created for
    // it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_settings hierarchy; the generic result is cast to
    // this type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}

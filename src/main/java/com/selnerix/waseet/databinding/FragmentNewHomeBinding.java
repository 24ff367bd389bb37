/*
 * Declares the typed view fields and static factories for the fragment_new_home layout, and leaves
 * the rebinding logic to a subclass that implements setViewModel. Each inflate or bind overload
 * without a component argument forwards to its component-taking counterpart, passing
 * DataBindingUtil's default component. Those counterparts hand the layout id to ViewDataBinding,
 * which builds the concrete binding. The constructor only stores views that the subclass has
 * already located, and the subclass writes mViewModel, which getViewModel reads back.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;
import com.opensooq.pluto.PlutoView;

import main.MainViewModel;

public abstract class FragmentNewHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlutoView ctasView;

  @NonNull
  public final RecyclerView rvMainCategory;

  @NonNull
  public final LinearLayout searchView;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable registration slots the subclass uses for change
   * tracking; the four views arrive already resolved from the inflated hierarchy.
   */
  protected FragmentNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, PlutoView ctasView, RecyclerView rvMainCategory,
      LinearLayout searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ctasView = ctasView;
    this.rvMainCategory = rvMainCategory;
    this.searchView = searchView;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns null until the subclass has stored a view model, either through setViewModel or
    // through setVariable.
    return mViewModel;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_new_home under the given root and returns the binding
    // created for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the binding's root
    // view itself.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, null, false, component);
  }

  @Deprecated
  public static FragmentNewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_new_home hierarchy; the library result is
    // cast to this type.
    return (FragmentNewHomeBinding)bind(component, view, R.layout.fragment_new_home);
  }
}

/*
 * Wraps the activity_new_ad layout, with a typed reference to its toolbar and a NewAdViewModel
 * variable. The static inflate and bind overloads all pass R.layout.activity_new_ad to
 * ViewDataBinding; the shorter ones add the default binding component. The subclass defines what
 * setViewModel does with the model.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnerix.waseet.R;

import newAd.NewAdViewModel;

public abstract class ActivityNewAdBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Set through the subclass's setViewModel and read by getViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  protected NewAdViewModel mViewModel;

  protected ActivityNewAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbarActionbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarActionbar = toolbarActionbar;
  }

  /**
   * setVariable with the viewModel id delegates here.
   */
  public abstract void setViewModel(@Nullable NewAdViewModel viewModel);

  @Nullable
  public NewAdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewAdBinding>inflateInternal(inflater, R.layout.activity_new_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a root that is not attached anywhere.
    return ViewDataBinding.<ActivityNewAdBinding>inflateInternal(inflater, R.layout.activity_new_ad, null, false, component);
  }

  public static ActivityNewAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for the view belongs to another class.
    return (ActivityNewAdBinding)bind(component, view, R.layout.activity_new_ad);
  }
}

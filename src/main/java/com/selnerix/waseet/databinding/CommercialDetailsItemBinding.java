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
 * Binding for R.layout.commercial_details_item. The layout has no variables; CommercialCustomView
 * looks its views up by id.
 */
public abstract class CommercialDetailsItemBinding extends ViewDataBinding {
  protected CommercialDetailsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommercialDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommercialDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommercialDetailsItemBinding>inflateInternal(inflater, R.layout.commercial_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommercialDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommercialDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommercialDetailsItemBinding>inflateInternal(inflater, R.layout.commercial_details_item, null, false, component);
  }

  public static CommercialDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommercialDetailsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated commercial_details_item layout.
    return (CommercialDetailsItemBinding)bind(component, view, R.layout.commercial_details_item);
  }
}

/*
 * Abstract data binding for the fragment_category_picker layout, holding one RecyclerView
 * reference and the static factories that create or attach a binding for that layout. All the
 * inflate overloads reach ViewDataBinding.inflateInternal with the layout id, the bind overloads
 * reach ViewDataBinding.bind, and those without a component argument fill it from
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
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

/**
 * Binding for R.layout.fragment_category_picker: the category list.
 */
public abstract class FragmentCategoryPickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  /**
   * rvCategory comes from the subclass, already found under _root, and stays fixed for the life of
   * the binding.
   */
  protected FragmentCategoryPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
  }

  @NonNull
  public static FragmentCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryPickerBinding>inflateInternal(inflater, R.layout.fragment_category_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned unattached and its layout params are not
    // resolved against a parent.
    return ViewDataBinding.<FragmentCategoryPickerBinding>inflateInternal(inflater, R.layout.fragment_category_picker, null, false, component);
  }

  public static FragmentCategoryPickerBinding bind(@NonNull View view) {
    // Use this for a view inflated elsewhere; unlike inflate, it does not inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_category_picker layout.
    return (FragmentCategoryPickerBinding)bind(component, view, R.layout.fragment_category_picker);
  }
}

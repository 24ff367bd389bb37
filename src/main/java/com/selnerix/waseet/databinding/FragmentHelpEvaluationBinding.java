/*
 * Abstract data binding for the fragment_help_evaluation layout. It exposes the single
 * helpAndEvaluationRV list and a set of static factories. The inflate overloads build a new view
 * tree through ViewDataBinding.inflateInternal with this layout id, while the bind overloads wrap
 * an existing root through ViewDataBinding.bind. Overloads that omit the component use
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
 * Binding for R.layout.fragment_help_evaluation: the help and evaluation list.
 */
public abstract class FragmentHelpEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpAndEvaluationRV;

  /**
   * The subclass supplies the list after finding it under _root; it cannot be reassigned later.
   */
  protected FragmentHelpEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView helpAndEvaluationRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpAndEvaluationRV = helpAndEvaluationRV;
  }

  @NonNull
  public static FragmentHelpEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, LayoutInflater adds the new tree to root; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpEvaluationBinding>inflateInternal(inflater, R.layout.fragment_help_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a root that has no parent.
    return ViewDataBinding.<FragmentHelpEvaluationBinding>inflateInternal(inflater, R.layout.fragment_help_evaluation, null, false, component);
  }

  public static FragmentHelpEvaluationBinding bind(@NonNull View view) {
    // Attaches to a tree inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpEvaluationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_help_evaluation layout.
    return (FragmentHelpEvaluationBinding)bind(component, view, R.layout.fragment_help_evaluation);
  }
}

/*
 * Declares the typed binding for commercail_ads_fragment, which holds two RecyclerViews, an
 * empty-result TextView, a ProgressBar and a bindable MainViewModel slot. The concrete subclass
 * finds the views and passes them to the constructor. The static inflate and bind factories
 * resolve through ViewDataBinding with this layout's id, using DataBindingUtil's default component
 * when the caller passes none.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

import main.MainViewModel;

public abstract class CommercailAdsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commercialAdsRV;

  @NonNull
  public final RecyclerView commercialCategoriesRV;

  @NonNull
  public final TextView emptyResultMessage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The subclass must pass the two RecyclerViews in this order; swapping them would compile but
   * bind each list to the wrong view.
   */
  protected CommercailAdsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView commercialAdsRV, RecyclerView commercialCategoriesRV,
      TextView emptyResultMessage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commercialAdsRV = commercialAdsRV;
    this.commercialCategoriesRV = commercialCategoriesRV;
    this.emptyResultMessage = emptyResultMessage;
    this.progressBar = progressBar;
  }

  /**
   * The subclass decides whether setting a model marks anything dirty or requests a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommercailAdsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes through the deprecated overload, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommercailAdsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id ties the inflated result to this binding type, which makes the cast valid.
    return (CommercailAdsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commercail_ads_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommercailAdsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommercailAdsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return (CommercailAdsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commercail_ads_fragment, null, false, component);
  }

  /**
   * The view must come from commercail_ads_fragment, because the result is cast to this type.
   */
  public static CommercailAdsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommercailAdsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommercailAdsFragmentBinding)ViewDataBinding.bind(component, view, R.layout.commercail_ads_fragment);
  }
}

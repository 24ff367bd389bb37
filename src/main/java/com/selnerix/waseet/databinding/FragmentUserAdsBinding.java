/*
 * Gives typed access to the fragment_user_ads layout: eleven final view references and two
 * bindable view-model slots, MyAdsViewModel and MainViewModel. The subclass implements both
 * setters. From the observable flags those view models expose, it decides which of the login,
 * empty-data and ads containers is visible. Static inflate and bind overloads without a component
 * argument forward DataBindingUtil's default component to counterparts that inflate or bind
 * against R.layout.fragment_user_ads.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnerix.waseet.R;

import main.MainViewModel;
import main.user_ads.MyAdsViewModel;

@SuppressWarnings("deprecation")
public abstract class FragmentUserAdsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout emptyDataLayout;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ConstraintLayout loggedUserLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final RecyclerView userAdsRecyclerView;

  /**
   * Source of the ad-result availability flag read during binding; while null, results count as
   * unavailable.
   */
  @Bindable
  protected MyAdsViewModel mMyAdsViewModel;

  /**
   * Source of the login flag read during binding; while null, the user reads as not logged in.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Parameter order must match the order in which the subclass passes its casts, since several
   * arguments share a type and a swap would still compile.
   */
  protected FragmentUserAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout emptyDataLayout, ImageView imageView6,
      ImageView imageView7, ProgressBar loadingProgressBar, ConstraintLayout loggedUserLayout,
      SwipeRefreshLayout swipeContainer, TextView textView7, TextView textView8, TextView textView9,
      RecyclerView userAdsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyDataLayout = emptyDataLayout;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.loadingProgressBar = loadingProgressBar;
    this.loggedUserLayout = loggedUserLayout;
    this.swipeContainer = swipeContainer;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.userAdsRecyclerView = userAdsRecyclerView;
  }

  /**
   * The implementation stores the view model, marks it dirty and requests a rebind.
   */
  public abstract void setMyAdsViewModel(@Nullable MyAdsViewModel myAdsViewModel);

  @Nullable
  public MyAdsViewModel getMyAdsViewModel() {
    return mMyAdsViewModel;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching means the caller places the returned root.
    return ViewDataBinding.<FragmentUserAdsBinding>inflateInternal(inflater, R.layout.fragment_user_ads, null, false, component);
  }

  @NonNull
  public static FragmentUserAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentUserAdsBinding>inflateInternal(inflater, R.layout.fragment_user_ads, root, attachToRoot, component);
  }

  public static FragmentUserAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to the user-ads layout.
    return (FragmentUserAdsBinding)bind(component, view, R.layout.fragment_user_ads);
  }
}

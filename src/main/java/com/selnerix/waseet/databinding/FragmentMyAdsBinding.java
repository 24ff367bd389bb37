/*
 * Holds the view references for the fragment_my_ads layout and the static entry points that
 * inflate or bind it. The overloads without a component argument fill in DataBindingUtil's default
 * component and forward to deprecated overloads that pass R.layout.fragment_my_ads to
 * ViewDataBinding. A subclass looks the views up and hands them to the protected constructor,
 * which stores them in final fields. The binding uses MainViewModel, the same type the main page
 * binding holds, and keeps it in mViewModel.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.view.CustomTextView;

import main.MainViewModel;

public abstract class FragmentMyAdsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView artAnomyIconNotLoggedIn;
    @NonNull
    public final LinearLayout connectionLostFromBottom;
    @NonNull
    public final CustomTextView connectionLostTextFromBottomView;
    @NonNull
    public final LinearLayout emptyContent;
    @NonNull
    public final CustomTextView loginButton;
    @NonNull
    public final ListView myAdsList;
    @NonNull
    public final LinearLayout notLoggedInView;
    @NonNull
    public final CustomTextView retryFromBottomView;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    /**
     * Written only by the subclass's setViewModel; getViewModel returns it, or null before it is
     * set.
     */
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable locals to track;
     * FragmentMyAdsBindingImpl passes 0.
     */
    protected FragmentMyAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView artAnomyIconNotLoggedIn, LinearLayout connectionLostFromBottom,
        CustomTextView connectionLostTextFromBottomView, LinearLayout emptyContent,
        CustomTextView loginButton, ListView myAdsList, LinearLayout notLoggedInView,
        CustomTextView retryFromBottomView, SwipeRefreshLayout swipeContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.artAnomyIconNotLoggedIn = artAnomyIconNotLoggedIn;
      this.connectionLostFromBottom = connectionLostFromBottom;
      this.connectionLostTextFromBottomView = connectionLostTextFromBottomView;
      this.emptyContent = emptyContent;
      this.loginButton = loginButton;
      this.myAdsList = myAdsList;
      this.notLoggedInView = notLoggedInView;
      this.retryFromBottomView = retryFromBottomView;
      this.swipeContainer = swipeContainer;
    }

    /**
     * Implemented by the subclass by storing the reference; null is allowed.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
      return mViewModel;
    }

    /**
     * When attachToRoot is false, root only provides layout params for the inflated view.
     */
    @NonNull
    public static FragmentMyAdsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view has no container layout params until the caller
     * adds it.
     */
    @NonNull
    public static FragmentMyAdsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated from fragment_my_ads instead of inflating a new one.
     */
    public static FragmentMyAdsBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each inflate call that takes a parent ends here, passing component to inflateInternal
     * unchanged.
     */
    @NonNull
    @Deprecated
    public static FragmentMyAdsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<FragmentMyAdsBinding>inflateInternal(inflater, R.layout.fragment_my_ads, root, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument overload with a null root and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static FragmentMyAdsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<FragmentMyAdsBinding>inflateInternal(inflater, R.layout.fragment_my_ads, null, false, component);
    }

    /**
     * The result is cast to FragmentMyAdsBinding, which relies on view coming from
     * fragment_my_ads.
     */
    @Deprecated
    public static FragmentMyAdsBinding bind(@NonNull View view, @Nullable Object component) {
      return (FragmentMyAdsBinding)bind(component, view, R.layout.fragment_my_ads);
    }
}

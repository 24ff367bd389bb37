/*
 * Holds the account layout's eight id'd views as fixed public fields, plus the MainViewModel
 * variable, in a typed wrapper over ViewDataBinding. The inflate and bind overloads pair up: those
 * without a component pass DataBindingUtil.getDefaultComponent() on, and all end in
 * inflateInternal or bind with R.layout.fragment_account. After the constructor only mViewModel
 * changes. It changes through setViewModel, which FragmentAccountBindingImpl implements so it can
 * also schedule a rebind.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

import main.MainViewModel;

/**
 * Binding for R.layout.fragment_account: the user's name (bound to viewModel.userName), the logout
 * entry (shown while viewModel.isLoggedInUser), the more-options list and the share buttons.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final View logout;

  @NonNull
  public final RecyclerView moreOptionRecyclerView;

  @NonNull
  public final TextView nameOfUser;

  @NonNull
  public final View shareButtonEmail;

  @NonNull
  public final View shareButtonFacebook;

  @NonNull
  public final View shareButtonMessage;

  @NonNull
  public final View shareButtonTwitter;

  @NonNull
  public final View shareButtonWhatsapp;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The subclass casts slots from its bindings array into these positions, e.g. logout from slot 1
   * and nameOfUser from slot 2, so the parameter order differs from slot order.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View logout, RecyclerView moreOptionRecyclerView, TextView nameOfUser, View shareButtonEmail,
      View shareButtonFacebook, View shareButtonMessage, View shareButtonTwitter,
      View shareButtonWhatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logout = logout;
    this.moreOptionRecyclerView = moreOptionRecyclerView;
    this.nameOfUser = nameOfUser;
    this.shareButtonEmail = shareButtonEmail;
    this.shareButtonFacebook = shareButtonFacebook;
    this.shareButtonMessage = shareButtonMessage;
    this.shareButtonTwitter = shareButtonTwitter;
    this.shareButtonWhatsapp = shareButtonWhatsapp;
  }

  /**
   * Null is accepted: the subclass then finds no userName or isLoggedInUser, clears the name text
   * and sets logout to GONE.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns whatever was last set, null before the first setViewModel.
    return mViewModel;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of creating one.
   */
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_account layout.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}

/*
 * Holds typed references to the views of the activity_main layout and carries a MainViewModel
 * variable. The views include the drawer, the floating menu with its six category buttons, the
 * search view, and the loading and error views. Instances come only from the static inflate and
 * bind methods, which pass R.layout.activity_main to ViewDataBinding and return the binding built
 * for that layout. The overloads without a component argument add DataBindingUtil's default
 * component and call the deprecated forms. Subclasses decide what setViewModel does with the
 * model.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionButton;
import com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionsMenu;
import com.selnerix.waseet.classified.view.MaterialSearchCustomView;

import main.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton carsMenuButton;

  @NonNull
  public final FloatingActionButton classifiedAdsMenuButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final View errorDeepLinkDoesNotExist;

  @NonNull
  public final FloatingActionsMenu floatingMenu;

  @NonNull
  public final FloatingActionButton jobOpportunitiesMenuButton;

  @NonNull
  public final View loadingScreen;

  @NonNull
  public final FloatingActionButton lookingForJobMenuButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MaterialSearchCustomView materialSearchView;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final LinearLayout paddingLayout;

  @NonNull
  public final FloatingActionButton realEstateForRentMenuButton;

  @NonNull
  public final FloatingActionButton realEstateForSaleMenuButton;

  @NonNull
  public final View toolbarActionbar;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Each view arrives already found and cast by the subclass, in this parameter order, which is
   * alphabetical by field name. _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton carsMenuButton, FloatingActionButton classifiedAdsMenuButton,
      FrameLayout container, DrawerLayout drawer, View errorDeepLinkDoesNotExist,
      FloatingActionsMenu floatingMenu, FloatingActionButton jobOpportunitiesMenuButton,
      View loadingScreen, FloatingActionButton lookingForJobMenuButton,
      RelativeLayout mainLayout, MaterialSearchCustomView materialSearchView,
      RelativeLayout overlay, LinearLayout paddingLayout,
      FloatingActionButton realEstateForRentMenuButton,
      FloatingActionButton realEstateForSaleMenuButton, View toolbarActionbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carsMenuButton = carsMenuButton;
    this.classifiedAdsMenuButton = classifiedAdsMenuButton;
    this.container = container;
    this.drawer = drawer;
    this.errorDeepLinkDoesNotExist = errorDeepLinkDoesNotExist;
    this.floatingMenu = floatingMenu;
    this.jobOpportunitiesMenuButton = jobOpportunitiesMenuButton;
    this.loadingScreen = loadingScreen;
    this.lookingForJobMenuButton = lookingForJobMenuButton;
    this.mainLayout = mainLayout;
    this.materialSearchView = materialSearchView;
    this.overlay = overlay;
    this.paddingLayout = paddingLayout;
    this.realEstateForRentMenuButton = realEstateForRentMenuButton;
    this.realEstateForSaleMenuButton = realEstateForSaleMenuButton;
    this.toolbarActionbar = toolbarActionbar;
  }

  /**
   * Abstract so the subclass decides how a new model reaches the views; setVariable with the
   * viewModel id also ends up here.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters, and the tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root view has no layout parameters from a parent until the
    // caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form below. Both name
    // R.layout.activity_main, so changing the layout resource means changing both.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // For a view tree that is already inflated; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a binding of the base type for this layout, hence the cast; it
    // throws ClassCastException if that binding is not an ActivityMainBinding.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}

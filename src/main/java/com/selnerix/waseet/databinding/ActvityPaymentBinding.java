/*
 * Exposes the views of the actvity_payment layout together with a PaymentViewModel variable. The
 * views include a WebView field named amountTitle, a pay button, two progress bars, a payment
 * method list, and the toolbar with its title. Bindings come only from the static inflate and bind
 * methods, which hand R.layout.actvity_payment to ViewDataBinding; the overloads without a
 * component use DataBindingUtil's default one. What happens when a model is set is left to the
 * subclass.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerix.waseet.R;

import payment.PaymentViewModel;

public abstract class ActvityPaymentBinding extends ViewDataBinding {
  /**
   * A WebView rather than a TextView, so its content is loaded as web content instead of being set
   * as text.
   */
  @NonNull
  public final WebView amountTitle;

  @NonNull
  public final Button btPay;

  @NonNull
  public final ProgressBar pbLandingText;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout progressBarAlbumSelect;

  /**
   * Shows nothing until a layout manager and adapter are set on it; this binding sets neither.
   */
  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Assigned by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * The parameters are in alphabetical order by field name, and the subclass must pass its cast
   * views in that same order.
   */
  protected ActvityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView amountTitle, Button btPay, ProgressBar pbLandingText, ProgressBar pbLoading,
      LinearLayout progressBarAlbumSelect, RecyclerView rvPaymentMethod, Toolbar toolbarActionbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTitle = amountTitle;
    this.btPay = btPay;
    this.pbLandingText = pbLandingText;
    this.pbLoading = pbLoading;
    this.progressBarAlbumSelect = progressBarAlbumSelect;
    this.rvPaymentMethod = rvPaymentMethod;
    this.toolbarActionbar = toolbarActionbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActvityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree joins root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActvityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent layout parameters until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActvityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the inflating; the non-deprecated ones only add the default
    // component and call them.
    return ViewDataBinding.<ActvityPaymentBinding>inflateInternal(inflater, R.layout.actvity_payment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActvityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActvityPaymentBinding>inflateInternal(inflater, R.layout.actvity_payment, null, false, component);
  }

  public static ActvityPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActvityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for the view is not an ActvityPaymentBinding.
    return (ActvityPaymentBinding)bind(component, view, R.layout.actvity_payment);
  }
}

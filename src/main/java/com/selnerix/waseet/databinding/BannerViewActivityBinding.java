/*
 * Declares the typed binding for banner_view_activity, exposing its FrameLayout container and a
 * bindable BannerViewViewModel slot. The static inflate and bind factories all lead to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id. When the
 * caller gives no component, they use DataBindingUtil's default one; the concrete subclass
 * supplies setViewModel.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import banner.BannerViewViewModel;

import com.selnerix.waseet.R;

public abstract class BannerViewActivityBinding extends ViewDataBinding {
  /**
   * Written only through the subclass's setViewModel and returned as is by getViewModel, so it
   * reads null until a model is set.
   */
  @Bindable
  protected BannerViewViewModel mViewModel;

  @NonNull
  public final FrameLayout container;

  /**
   * The subclass passes in a container it has already looked up, together with its count of
   * observed fields.
   */
  protected BannerViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable BannerViewViewModel viewModel);

  @Nullable
  public BannerViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BannerViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes through the deprecated overload, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds because this layout id maps to this binding type.
    return (BannerViewActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.banner_view_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BannerViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return (BannerViewActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.banner_view_activity, null, false, component);
  }

  /**
   * The view must come from banner_view_activity, since the result is cast to this type.
   */
  public static BannerViewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerViewActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BannerViewActivityBinding)ViewDataBinding.bind(component, view, R.layout.banner_view_activity);
  }
}

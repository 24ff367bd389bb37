/*
 * Declares the typed binding for banner_view_fragment: final references to the banner screen's
 * image, title, progress bars, view pager and action controls, plus a bindable
 * BannerViewViewModel. The subclass finds each view and passes them to the constructor in a fixed
 * order. The static inflate and bind factories resolve through ViewDataBinding with this layout's
 * id, using DataBindingUtil's default component when none is given.
 */
package com.selnerix.waseet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import banner.BannerViewViewModel;

import com.selnerix.waseet.R;

public abstract class BannerViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  /**
   * The binding attaches no listener here; the close tap is wired on closeImage instead.
   */
  @NonNull
  public final RelativeLayout close;

  /**
   * Gets the close click listener in the subclass, and that listener calls the model's
   * onCloseClicked.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout imageDetailsLayout;

  /**
   * The subclass loads this image from the model's bannerImageUrl.
   */
  @NonNull
  public final ImageView ivBanner;

  /**
   * Only exposed here; unlike progressBar3, no model value drives it.
   */
  @NonNull
  public final ProgressBar pbBannerDetails;

  /**
   * The binding attaches no listener to the button itself; call taps are wired on phoneNumberLl.
   */
  @NonNull
  public final ImageButton phoneNumber;

  /**
   * Gets the call click listener, which calls the model's onCallClicked.
   */
  @NonNull
  public final LinearLayout phoneNumberLl;

  /**
   * The subclass shows this bar (VISIBLE) when the model's loading flag is true and hides it
   * (GONE) otherwise.
   */
  @NonNull
  public final ProgressBar progressBar3;

  /**
   * As with phoneNumber, the share tap is wired on the wrapping shareLl, not on this button.
   */
  @NonNull
  public final ImageButton share;

  /**
   * Gets the share click listener, which calls the model's onShareClicked.
   */
  @NonNull
  public final LinearLayout shareLl;

  /**
   * The subclass sets this text from the model's bannerTitleDetails.
   */
  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final ViewPager viewPagerDetails;

  /**
   * The WhatsApp tap is wired on whatsappLl, not on this button.
   */
  @NonNull
  public final ImageButton whatsapp;

  /**
   * Gets the WhatsApp click listener, which calls the model's onWhatsappClicked.
   */
  @NonNull
  public final LinearLayout whatsappLl;

  /**
   * Null until setViewModel runs; the subclass's click handlers do nothing while it is null.
   */
  @Bindable
  protected BannerViewViewModel mViewModel;

  /**
   * The subclass must pass the views in exactly this parameter order; a swap of two views of the
   * same type would compile but bind the wrong view.
   */
  protected BannerViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, RelativeLayout close, ImageView closeImage,
      ConstraintLayout imageDetailsLayout, ImageView ivBanner, ProgressBar pbBannerDetails,
      ImageButton phoneNumber, LinearLayout phoneNumberLl, ProgressBar progressBar3,
      ImageButton share, LinearLayout shareLl, TextView tvDetailsTitle,
      ViewPager viewPagerDetails, ImageButton whatsapp, LinearLayout whatsappLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.close = close;
    this.closeImage = closeImage;
    this.imageDetailsLayout = imageDetailsLayout;
    this.ivBanner = ivBanner;
    this.pbBannerDetails = pbBannerDetails;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLl = phoneNumberLl;
    this.progressBar3 = progressBar3;
    this.share = share;
    this.shareLl = shareLl;
    this.tvDetailsTitle = tvDetailsTitle;
    this.viewPagerDetails = viewPagerDetails;
    this.whatsapp = whatsapp;
    this.whatsappLl = whatsappLl;
  }

  /**
   * The subclass both stores the model and schedules a rebind of its observables.
   */
  public abstract void setViewModel(@Nullable BannerViewViewModel viewModel);

  @Nullable
  public BannerViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BannerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing the layout id ties the inflated result to this binding type, which makes the cast
    // valid.
    return (BannerViewFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.banner_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BannerViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BannerViewFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.banner_view_fragment, null, false, component);
  }

  /**
   * The view must come from banner_view_fragment, since the result is cast to this type.
   */
  public static BannerViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerViewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BannerViewFragmentBinding)ViewDataBinding.bind(component, view, R.layout.banner_view_fragment);
  }
}

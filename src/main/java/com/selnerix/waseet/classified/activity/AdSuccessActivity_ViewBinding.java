/*
 * Connects AdSuccessActivity's annotated fields and click handlers to views in its layout and
 * undoes this on unbind. The constructor looks up each required view by id under the given root,
 * stores views on the activity's fields, and attaches a debounced click listener that calls the
 * matching activity method. The fourteen clickable views are also kept in this object's own fields
 * so unbind can remove their listeners. Twelve of them, the six menu buttons and ids 1–6, route to
 * onFloatingActionButtonClciked with the clicked view. unbind can succeed once; a second call
 * throws.
 */
package com.selnerix.waseet.classified.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.thirdparty.floating_action.FloatingActionsMenu;
import com.selnerix.waseet.classified.view.CustomTextView;

public class AdSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private AdSuccessActivity target;

  /**
   * These view references exist only so unbind can clear their click listeners later.
   */
  private View addAdSameType;

  private View backToHome;

  private View carsMenuButton;

  private View realEstateForRentMenuButton;

  private View realEstateForSaleMenuButton;

  private View jobOpportunitiesMenuButton;

  private View lookingForJobMenuButton;

  private View classifiedAdsMenuButton;

  /**
   * Views found by the literal ids 1–6; the layout must contain views with these ids or
   * construction throws.
   */
  private View menuItem1;

  private View menuItem2;

  private View menuItem3;

  private View menuItem4;

  private View menuItem5;

  private View menuItem6;

  @UiThread
  public AdSuccessActivity_ViewBinding(AdSuccessActivity target) {
    // Uses the window's decor view as the root so any view in the activity's window can be found;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdSuccessActivity_ViewBinding(final AdSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when no view with the id exists.
    view = Utils.findRequiredView(source, R.id.add_ad_same_type, "field 'addAdSameType' and method 'onAddAdSameTypeClicked'");
    // castView checks that the view is a CustomTextView and fails with this description if it is
    // not.
    target.addAdSameType = Utils.castView(view, R.id.add_ad_same_type, "field 'addAdSameType'", CustomTextView.class);
    addAdSameType = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAdSameTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_home, "field 'backToHome' and method 'onBackToHomeClicked'");
    target.backToHome = Utils.castView(view, R.id.back_to_home, "field 'backToHome'", CustomTextView.class);
    backToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToHomeClicked();
      }
    });
    // Field only, with no listener, so no local reference is kept for unbind.
    target.mFloatingActionsMenu = Utils.findRequiredViewAsType(source, R.id.floating_menu, "field 'mFloatingActionsMenu'", FloatingActionsMenu.class);
    // The field is a plain View, so no cast or type check is needed.
    target.thirdSeparator = Utils.findRequiredView(source, R.id.third_separator, "field 'thirdSeparator'");
    view = Utils.findRequiredView(source, R.id.cars_menu_button, "method 'onFloatingActionButtonClciked'");
    carsMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the handler can switch on its id to pick the ad type.
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_estate_for_rent_menu_button, "method 'onFloatingActionButtonClciked'");
    realEstateForRentMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_estate_for_sale_menu_button, "method 'onFloatingActionButtonClciked'");
    realEstateForSaleMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_opportunities_menu_button, "method 'onFloatingActionButtonClciked'");
    jobOpportunitiesMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.looking_for_job_menu_button, "method 'onFloatingActionButtonClciked'");
    lookingForJobMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classified_ads_menu_button, "method 'onFloatingActionButtonClciked'");
    classifiedAdsMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, 1, "method 'onFloatingActionButtonClciked'");
    menuItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2, "method 'onFloatingActionButtonClciked'");
    menuItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, 3, "method 'onFloatingActionButtonClciked'");
    menuItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, 4, "method 'onFloatingActionButtonClciked'");
    menuItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, 5, "method 'onFloatingActionButtonClciked'");
    menuItem5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
    view = Utils.findRequiredView(source, 6, "method 'onFloatingActionButtonClciked'");
    menuItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatingActionButtonClciked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later unbind call fails the null check above.
    this.target = null;

    // Drops the activity's references to views that are no longer in use.
    target.addAdSameType = null;
    target.backToHome = null;
    target.mFloatingActionsMenu = null;
    target.thirdSeparator = null;

    // Removing each listener detaches the anonymous listener, which holds the target, from its
    // view.
    addAdSameType.setOnClickListener(null);
    addAdSameType = null;
    backToHome.setOnClickListener(null);
    backToHome = null;
    carsMenuButton.setOnClickListener(null);
    carsMenuButton = null;
    realEstateForRentMenuButton.setOnClickListener(null);
    realEstateForRentMenuButton = null;
    realEstateForSaleMenuButton.setOnClickListener(null);
    realEstateForSaleMenuButton = null;
    jobOpportunitiesMenuButton.setOnClickListener(null);
    jobOpportunitiesMenuButton = null;
    lookingForJobMenuButton.setOnClickListener(null);
    lookingForJobMenuButton = null;
    classifiedAdsMenuButton.setOnClickListener(null);
    classifiedAdsMenuButton = null;
    menuItem1.setOnClickListener(null);
    menuItem1 = null;
    menuItem2.setOnClickListener(null);
    menuItem2 = null;
    menuItem3.setOnClickListener(null);
    menuItem3 = null;
    menuItem4.setOnClickListener(null);
    menuItem4 = null;
    menuItem5.setOnClickListener(null);
    menuItem5 = null;
    menuItem6.setOnClickListener(null);
    menuItem6 = null;
  }
}

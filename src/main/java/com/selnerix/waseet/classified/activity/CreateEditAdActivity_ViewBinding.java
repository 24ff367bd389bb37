/*
 * Looks up the create/edit-ad screen's views in a root view and stores them in the activity's
 * fields. It also attaches debounced click handlers to the previous and next buttons and to three
 * retry buttons. The one-argument constructor searches the window's decor view, so the activity's
 * layout must already be set when it runs. unbind undoes both steps: it nulls every field it
 * filled and detaches the five listeners it set. It can run only once, because a second call
 * throws.
 */
package com.selnerix.waseet.classified.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.selnerix.waseet.classified.view.LinePageIndicator;
import com.selnerix.waseet.classified.view.NonSwipeableViewPager;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import pl.tajchert.sample.DotsTextView;

public class CreateEditAdActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreateEditAdActivity target;

  /**
   * This field and the four below keep the views that got click listeners (previous, next and the
   * three retry buttons), so unbind can detach those listeners later.
   */
  private View view2131361905;

  private View view2131362353;

  private View view2131361973;

  private View view2131361974;

  private View view2131361975;

  @UiThread
  public CreateEditAdActivity_ViewBinding(CreateEditAdActivity target) {
    // Searches the decor view, so every required id must already be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEditAdActivity_ViewBinding(final CreateEditAdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.errorNoNetView = Utils.findRequiredViewAsType(source, R.id.error_no_net_view, "field 'errorNoNetView'", LinearLayout.class);
    target.errorServerView = Utils.findRequiredViewAsType(source, R.id.error_server_view, "field 'errorServerView'", LinearLayout.class);
    target.errorUnreachableView = Utils.findRequiredViewAsType(source, R.id.error_unreachable_view, "field 'errorUnreachableView'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
    target.uploadProgressContainer = Utils.findRequiredViewAsType(source, R.id.upload_in_progress_container, "field 'uploadProgressContainer'", LinearLayout.class);
    target.uploadProgressNumber = Utils.findRequiredViewAsType(source, R.id.lbl_photo_upload_progress_number, "field 'uploadProgressNumber'", CustomTextView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.lbl_photo_upload_progress, "field 'uploadProgress'", CustomTextView.class);
    target.uploadDotsProgress = Utils.findRequiredViewAsType(source, R.id.lbl_dots_upload, "field 'uploadDotsProgress'", DotsTextView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pagerIndicator'", LinePageIndicator.class);
    target.pageNumber = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'pageNumber'", CustomTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", LinearLayout.class);
    // The view is looked up once, then reused three times: cast into the field, kept for unbind,
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.previous, "field 'previous'");
    target.previous = Utils.castView(view, R.id.previous, "field 'previous'", CustomTextView.class);
    view2131361905 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a fast double tap calls previousClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands the clicked view to the activity as a CustomTextView and throws if the
        // view has another type.
        target.previousClicked(Utils.<CustomTextView>castParam(p0, "doClick", 0, "previousClicked", 0, CustomTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", CustomTextView.class);
    view2131362353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked(Utils.<CustomTextView>castParam(p0, "doClick", 0, "nextClicked", 0, CustomTextView.class));
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.progressBarCircularIndeterminate, "field 'loading'", ProgressBarCircularIndeterminate.class);
    target.loadingEdit = Utils.findRequiredViewAsType(source, R.id.progressBarCircularIndeterminateCenter, "field 'loadingEdit'", ProgressBarCircularIndeterminate.class);
    // The retry views are not stored on the activity; they are only kept here for unbind. All
    // three retry buttons call the same onRetryClicked, each passing the view that was clicked.
    view = Utils.findRequiredView(source, R.id.server_retry, "method 'onRetryClicked'");
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The retry view was found as a plain View, yet castParam still requires it to be a
        // CustomTextView at click time.
        target.onRetryClicked(Utils.<CustomTextView>castParam(p0, "doClick", 0, "onRetryClicked", 0, CustomTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.no_net_retry, "method 'onRetryClicked'");
    view2131361974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked(Utils.<CustomTextView>castParam(p0, "doClick", 0, "onRetryClicked", 0, CustomTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.unreachable_retry, "method 'onRetryClicked'");
    view2131361975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked(Utils.<CustomTextView>castParam(p0, "doClick", 0, "onRetryClicked", 0, CustomTextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEditAdActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorNoNetView = null;
    target.errorServerView = null;
    target.errorUnreachableView = null;
    target.mToolbar = null;
    target.uploadProgressContainer = null;
    target.uploadProgressNumber = null;
    target.uploadProgress = null;
    target.uploadDotsProgress = null;
    target.pagerIndicator = null;
    target.pageNumber = null;
    target.viewPager = null;
    target.tabs = null;
    target.previous = null;
    target.next = null;
    target.loading = null;
    target.loadingEdit = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
    view2131362353.setOnClickListener(null);
    view2131362353 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
  }
}

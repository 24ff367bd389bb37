/*
 * Links the fragment's view fields to views in the inflated layout by id and sends clicks on the
 * images container to imagePreviewClicked. The constructor does the binding, and unbind clears
 * every field and the listener it set.
 */
package com.selnerix.waseet.classified.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.view.CustomTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CreateAdFirstStepFragment_ViewBinding implements Unbinder {
  private CreateAdFirstStepFragment target;

  private View view7f0a007a;

  @UiThread
  public CreateAdFirstStepFragment_ViewBinding(final CreateAdFirstStepFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", LinearLayout.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    target.imageCounter = Utils.findRequiredViewAsType(source, R.id.label_images_counter, "field 'imageCounter'", CustomTextView.class);
    target.adTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'adTitle'", MaterialEditText.class);
    target.adDescription = Utils.findRequiredViewAsType(source, R.id.ad_details, "field 'adDescription'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.ad_images_container, "method 'imagePreviewClicked'");
    // Kept so that unbind can remove the click listener.
    view7f0a007a = view;
    // The debouncing listener drops rapid repeated clicks, so the picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imagePreviewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAdFirstStepFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContainer = null;
    target.imagePreview = null;
    target.imageCounter = null;
    target.adTitle = null;
    target.adDescription = null;

    view7f0a007a.setOnClickListener(null);
    view7f0a007a = null;
  }
}

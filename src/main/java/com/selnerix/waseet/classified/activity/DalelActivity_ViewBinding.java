/*
 * Looks up DalelActivity's web view, progress bar and toolbar in a root view and stores them in
 * its fields; unbind sets those fields back to null. The one-argument constructor searches the
 * window's decor view, so the layout must already be set, and a second unbind throws.
 */
package com.selnerix.waseet.classified.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerix.waseet.R;

public class DalelActivity_ViewBinding implements Unbinder {
  private DalelActivity target;

  @UiThread
  public DalelActivity_ViewBinding(DalelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DalelActivity_ViewBinding(DalelActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DalelActivity target = this.target;
    // The target is nulled before its fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}

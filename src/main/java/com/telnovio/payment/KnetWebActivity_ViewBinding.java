package com.telnovio.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

/**
 * Binds the payment page's web view and progress bar for KnetWebActivity. A lookup fails if its id is
 * missing or of another type, and a second unbind throws.
 */
public class KnetWebActivity_ViewBinding implements Unbinder {
  private KnetWebActivity target;

  @UiThread
  public KnetWebActivity_ViewBinding(KnetWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnetWebActivity_ViewBinding(KnetWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnetWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}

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
 * Binds the payment page's web view and progress bar for DebitCreditWebActivity. A lookup fails if its id is
 * missing or of another type, and a second unbind throws.
 */
public class DebitCreditWebActivity_ViewBinding implements Unbinder {
  private DebitCreditWebActivity target;

  @UiThread
  public DebitCreditWebActivity_ViewBinding(DebitCreditWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebitCreditWebActivity_ViewBinding(DebitCreditWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebitCreditWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}

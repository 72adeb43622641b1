/*
 * Holds the OK view and its listener from construction until unbind.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

/**
 * Wires ThankuActivity's OK button to ok(). The lookup fails if the id is missing, and a second
 * unbind throws.
 */
public class ThankuActivity_ViewBinding implements Unbinder {
  private ThankuActivity target;

  private View okView;

  @UiThread
  public ThankuActivity_ViewBinding(ThankuActivity target) {
    // Searches from the window's decor view, so the OK button can sit anywhere in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThankuActivity_ViewBinding(final ThankuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okView = view;
    // The debouncing listener drops clicks that come too close together, so a double tap calls
    // ok() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag. It is checked and cleared before okView is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener releases the anonymous class, which holds the activity.
    okView.setOnClickListener(null);
    okView = null;
  }
}

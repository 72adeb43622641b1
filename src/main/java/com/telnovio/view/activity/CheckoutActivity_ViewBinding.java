/*
 * Assigns CheckoutActivity's eight bound view fields from a view tree and clears them in unbind.
 * It attaches no click listeners, because the activity sets the pay button's listener itself. The
 * one-argument constructor searches the activity's decor view. A missing id or wrong view type
 * fails during construction, with a message naming the field.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; calling unbind again then throws IllegalStateException.
   */
  private CheckoutActivity target;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    target.totalShippingCost = Utils.findRequiredViewAsType(source, R.id.totalShippingCost, "field 'totalShippingCost'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", RecyclerView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    // Looked up as a plain View, so no type check is made.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, and any later use of them in
    // the activity throws NullPointerException.
    target.toolbar = null;
    target.btnPayNow = null;
    target.totalShippingCost = null;
    target.totalAmount = null;
    target.errorView = null;
    target.itemList = null;
    target.mainView = null;
    target.mViewNeedOffset = null;
  }
}

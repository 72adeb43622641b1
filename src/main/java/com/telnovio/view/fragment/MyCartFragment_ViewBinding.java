/*
 * Connects a MyCartFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id under the given root and stores it in the matching
 * fragment field, and unbind sets those same fields back to null. Because ButterKnife's
 * findRequired helpers throw when an id is missing or the view has an unexpected class, a layout
 * mismatch fails at bind time rather than later.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.AdvanceTextView;

public class MyCartFragment_ViewBinding implements Unbinder {
  private MyCartFragment target;

  @UiThread
  public MyCartFragment_ViewBinding(MyCartFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message raised when the id is missing or
    // the view's class does not match.
    target.btnCartCheckout = Utils.findRequiredViewAsType(source, R.id.btn_cart_checkout, "field 'btnCartCheckout'", AdvanceTextView.class);
    target.rvCartList = Utils.findRequiredViewAsType(source, R.id.rv_cart_list, "field 'rvCartList'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.subTotal, "field 'tvSubTotal'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    target.buttomView = Utils.findRequiredViewAsType(source, R.id.buttomView, "field 'buttomView'", LinearLayout.class);
    // This one is fetched as a plain View with no cast, so any widget type under that id is
    // accepted.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.vPBCartActivity = Utils.findRequiredViewAsType(source, R.id.vPBCartActivity, "field 'vPBCartActivity'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartFragment target = this.target;
    // Unbinding works exactly once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared so the binding itself no longer holds
    // the fragment.
    this.target = null;

    target.btnCartCheckout = null;
    target.rvCartList = null;
    target.errorView = null;
    target.tvSubTotal = null;
    target.mainView = null;
    target.buttomView = null;
    target.mViewNeedOffset = null;
    target.vPBCartActivity = null;
  }
}

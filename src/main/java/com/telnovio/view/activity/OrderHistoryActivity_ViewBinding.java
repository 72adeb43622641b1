/*
 * Connects an OrderHistoryActivity to its laid-out views through ButterKnife's Unbinder contract.
 * The constructor looks up every required view under one root view and stores each in a field of
 * the activity. It also attaches debounced click listeners that call showDetails, needHelp,
 * invoiceRequest and cancelRequest on the activity, and keeps the four clicked views here. unbind
 * is the teardown half and may run only once: afterwards the activity's view fields are null and
 * those four listeners are removed.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.AdvanceTextView;
import com.telnovio.widgets.RoundImageView;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null and uses that null to reject a second unbind.
   */
  private OrderHistoryActivity target;

  /**
   * Product image view, kept only so unbind can detach its click listener.
   */
  private View view2131296616;

  /**
   * View that triggers needHelp, kept only for listener removal in unbind.
   */
  private View view2131296564;

  /**
   * View that triggers invoiceRequest, kept only for listener removal in unbind.
   */
  private View view2131296501;

  /**
   * View that triggers cancelRequest, kept only for listener removal in unbind.
   */
  private View view2131296345;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window. The
   * activity's content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding constructor, with source as the root for every lookup. A missing id, or a view of
   * the wrong class, makes ButterKnife's Utils throw IllegalStateException naming the field or
   * method from the description string. The layout must therefore contain all of these ids.
   */
  @UiThread
  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderStepsRecycler = Utils.findRequiredViewAsType(source, R.id.orderSteps, "field 'orderStepsRecycler'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    target.shippingName = Utils.findRequiredViewAsType(source, R.id.shippingName, "field 'shippingName'", TextView.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shippingAddress, "field 'shippingAddress'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'mainView'", RelativeLayout.class);
    target.review_rating = Utils.findRequiredViewAsType(source, R.id.rate_and_review_product, "field 'review_rating'", AdvanceTextView.class);
    target.returnItem = Utils.findRequiredViewAsType(source, R.id.btn_return_item, "field 'returnItem'", AdvanceTextView.class);
    target.vPBOrderHistroyActivity = Utils.findRequiredViewAsType(source, R.id.vPBOrderHistroyActivity, "field 'vPBOrderHistroyActivity'", ProgressBar.class);
    // Bound as a plain View with no cast, so any view class is accepted for this id.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.orderStatusDot = Utils.findRequiredViewAsType(source, R.id.orderStatusDot, "field 'orderStatusDot'", TextView.class);
    target.orderStatusIcon = Utils.findRequiredViewAsType(source, R.id.orderStatusIcon, "field 'orderStatusIcon'", ImageView.class);
    target.orderStatusTitle = Utils.findRequiredViewAsType(source, R.id.orderStatusTitle, "field 'orderStatusTitle'", TextView.class);
    target.packedStatusDot = Utils.findRequiredViewAsType(source, R.id.packedStatusDot, "field 'packedStatusDot'", TextView.class);
    target.packedStatusIcon = Utils.findRequiredViewAsType(source, R.id.packedStatusIcon, "field 'packedStatusIcon'", ImageView.class);
    target.packedStatusTitle = Utils.findRequiredViewAsType(source, R.id.packedStatusTitle, "field 'packedStatusTitle'", TextView.class);
    target.shippedStatusDot = Utils.findRequiredViewAsType(source, R.id.shippedStatusDot, "field 'shippedStatusDot'", TextView.class);
    target.shippedStatusIcon = Utils.findRequiredViewAsType(source, R.id.shippedStatusIcon, "field 'shippedStatusIcon'", ImageView.class);
    target.shippedStatusTitle = Utils.findRequiredViewAsType(source, R.id.shippedStatusTitle, "field 'shippedStatusTitle'", TextView.class);
    target.deliveredStatusDot = Utils.findRequiredViewAsType(source, R.id.deliveredStatusDot, "field 'deliveredStatusDot'", TextView.class);
    target.deliveredStatusIcon = Utils.findRequiredViewAsType(source, R.id.deliveredStatusIcon, "field 'deliveredStatusIcon'", ImageView.class);
    target.deliveredStatusTitle = Utils.findRequiredViewAsType(source, R.id.deliveredStatusTitle, "field 'deliveredStatusTitle'", TextView.class);
    target.stepProgress = Utils.findRequiredViewAsType(source, R.id.stepProgress, "field 'stepProgress'", ProgressBar.class);
    target.orderStatusMsg = Utils.findRequiredViewAsType(source, R.id.orderStatusMsg, "field 'orderStatusMsg'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'tv_orderId'", TextView.class);
    target.tv_orderOn = Utils.findRequiredViewAsType(source, R.id.orderedOn, "field 'tv_orderOn'", TextView.class);
    target.tv_grandTotal = Utils.findRequiredViewAsType(source, R.id.grandTotal, "field 'tv_grandTotal'", TextView.class);
    target.tv_prodName = Utils.findRequiredViewAsType(source, R.id.prodName, "field 'tv_prodName'", TextView.class);
    target.tv_statusLabel = Utils.findRequiredViewAsType(source, R.id.deliveryStatus, "field 'tv_statusLabel'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // any error message; castView then checks that the view is a RoundImageView.
    view = Utils.findRequiredView(source, R.id.productImage, "field 'img_productImage' and method 'showDetails'");
    target.img_productImage = Utils.castView(view, R.id.productImage, "field 'img_productImage'", RoundImageView.class);
    // Kept so unbind can remove the listener, which captures target; a listener left on the view
    // would keep the activity reachable.
    view2131296616 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap
    // does not fire showDetails twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetails();
      }
    });
    // Bound only for its click: no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.needHelp, "method 'needHelp'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceRequest, "method 'invoiceRequest'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceRequest();
      }
    });
    // The cancelOrder view dispatches to cancelRequest, not to a method named after the id.
    view = Utils.findRequiredView(source, R.id.cancelOrder, "method 'cancelRequest'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree; any use of
    // these fields after unbind sees null.
    target.toolbar = null;
    target.orderStepsRecycler = null;
    target.errorView = null;
    target.shippingName = null;
    target.shippingAddress = null;
    target.phoneNumber = null;
    target.mainView = null;
    target.review_rating = null;
    target.returnItem = null;
    target.vPBOrderHistroyActivity = null;
    target.mViewNeedOffset = null;
    target.orderStatusDot = null;
    target.orderStatusIcon = null;
    target.orderStatusTitle = null;
    target.packedStatusDot = null;
    target.packedStatusIcon = null;
    target.packedStatusTitle = null;
    target.shippedStatusDot = null;
    target.shippedStatusIcon = null;
    target.shippedStatusTitle = null;
    target.deliveredStatusDot = null;
    target.deliveredStatusIcon = null;
    target.deliveredStatusTitle = null;
    target.stepProgress = null;
    target.orderStatusMsg = null;
    target.tv_orderId = null;
    target.tv_orderOn = null;
    target.tv_grandTotal = null;
    target.tv_prodName = null;
    target.tv_statusLabel = null;
    target.img_productImage = null;

    // Each listener is detached before its reference is dropped; otherwise the view would still
    // hold a listener pointing at the activity.
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}

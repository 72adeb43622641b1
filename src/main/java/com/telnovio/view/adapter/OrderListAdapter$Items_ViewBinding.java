/*
 * Fills the seven view fields of an OrderListAdapter.Items holder, including its status label and
 * trackOrder layout, and nulls them on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by name and runs the constructor, so the row layout must contain every listed id with
 * a matching view type. A second unbind throws, because the first one clears target.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.RoundImageView;

public class OrderListAdapter$Items_ViewBinding implements Unbinder {
  private OrderListAdapter.Items target;

  @UiThread
  public OrderListAdapter$Items_ViewBinding(OrderListAdapter.Items target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw an exception naming the field,
    // which happens when the holder is created.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.orderOn = Utils.findRequiredViewAsType(source, R.id.orderedOn, "field 'orderOn'", TextView.class);
    target.grandTotal = Utils.findRequiredViewAsType(source, R.id.grandTotal, "field 'grandTotal'", TextView.class);
    target.prodName = Utils.findRequiredViewAsType(source, R.id.prodName, "field 'prodName'", TextView.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.statusLabel, "field 'statusLabel'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", RoundImageView.class);
    // trackOrder is bound as a LinearLayout, so the layout's view with that id must be one.
    target.trackOrder = Utils.findRequiredViewAsType(source, R.id.trackOrder, "field 'trackOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.Items target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row views.
    target.orderId = null;
    target.orderOn = null;
    target.grandTotal = null;
    target.prodName = null;
    target.statusLabel = null;
    target.productImage = null;
    target.trackOrder = null;
  }
}

/*
 * Fills the five view fields of an OrderHistoryItemListAdapter.ItemsView row holder from its row
 * layout, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by its name and runs the constructor, so every listed id must be present in that layout.
 * unbind works only once: it nulls its own target and throws on a second call.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.RoundImageView;

public class OrderHistoryItemListAdapter$ItemsView_ViewBinding implements Unbinder {
  private OrderHistoryItemListAdapter.ItemsView target;

  @UiThread
  public OrderHistoryItemListAdapter$ItemsView_ViewBinding(OrderHistoryItemListAdapter.ItemsView target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has a different type, so the layout and the holder's fields must change together.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.orderOn = Utils.findRequiredViewAsType(source, R.id.orderedOn, "field 'orderOn'", TextView.class);
    target.grandTotal = Utils.findRequiredViewAsType(source, R.id.grandTotal, "field 'grandTotal'", TextView.class);
    target.prodName = Utils.findRequiredViewAsType(source, R.id.prodName, "field 'prodName'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryItemListAdapter.ItemsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row views.
    target.orderId = null;
    target.orderOn = null;
    target.grandTotal = null;
    target.prodName = null;
    target.productImage = null;
  }
}

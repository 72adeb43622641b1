/*
 * Fills the @BindView fields of a CheckOutListAdapter.PlaceHolder from its row view, and clears
 * them in unbind. Every id must exist in the row and match the stated widget class, otherwise the
 * constructor throws while the holder is being created. A binding can be unbound only once. A
 * repeat call throws because target has already been set to null.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class CheckOutListAdapter$PlaceHolder_ViewBinding implements Unbinder {
  private CheckOutListAdapter.PlaceHolder target;

  @UiThread
  public CheckOutListAdapter$PlaceHolder_ViewBinding(CheckOutListAdapter.PlaceHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the view is missing or
    // has the wrong type.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_name, "field 'itemName'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_price, "field 'itemPrice'", TextView.class);
    target.tvCartItemOld = Utils.findRequiredViewAsType(source, R.id.tvCartItemOld, "field 'tvCartItemOld'", TextView.class);
    target.itemQty = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_label, "field 'itemQty'", TextView.class);
    target.vTVCartItemOfferPercent = Utils.findRequiredViewAsType(source, R.id.vTVCartItemOfferPercent, "field 'vTVCartItemOfferPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutListAdapter.PlaceHolder target = this.target;
    // Nulling target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the holder's references to the row's views.
    target.itemImage = null;
    target.itemName = null;
    target.itemPrice = null;
    target.tvCartItemOld = null;
    target.itemQty = null;
    target.vTVCartItemOfferPercent = null;
  }
}

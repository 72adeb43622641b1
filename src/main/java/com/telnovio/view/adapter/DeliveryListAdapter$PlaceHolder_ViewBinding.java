/*
 * Binds the ten view fields of a delivery list row holder to the views inside its inflated layout,
 * and clears them again. The constructor looks up each view by id in source and casts it, and
 * ButterKnife's lookup throws if a required view is missing. unbind nulls every field and can
 * succeed only once per binding.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class DeliveryListAdapter$PlaceHolder_ViewBinding implements Unbinder {
  private DeliveryListAdapter.PlaceHolder target;

  @UiThread
  public DeliveryListAdapter$PlaceHolder_ViewBinding(DeliveryListAdapter.PlaceHolder target,
      View source) {
    // The target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    // Field names differ from the ids here. For example, itemImage is read from
    // iv_cart_item_image, so a layout change must keep these ids.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_name, "field 'itemName'", TextView.class);
    target.itemDecrease = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_decrease, "field 'itemDecrease'", TextView.class);
    target.itemQty = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_label, "field 'itemQty'", TextView.class);
    target.itemIncrease = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_increase, "field 'itemIncrease'", TextView.class);
    target.tvCartItemPrice = Utils.findRequiredViewAsType(source, R.id.tvCartItemPrice, "field 'tvCartItemPrice'", TextView.class);
    target.tvCartItemOld = Utils.findRequiredViewAsType(source, R.id.tvCartItemOld, "field 'tvCartItemOld'", TextView.class);
    target.vTVCartItemOfferPercent = Utils.findRequiredViewAsType(source, R.id.vTVCartItemOfferPercent, "field 'vTVCartItemOfferPercent'", TextView.class);
    // The delete icon is found by the plain id delete, not by a cart-prefixed id.
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'itemDelete'", ImageView.class);
    // The row's main container, whose click goes to the same listener as the buttons, comes from
    // cv_main_view and must be a LinearLayout.
    target.itemMainView = Utils.findRequiredViewAsType(source, R.id.cv_main_view, "field 'itemMainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryListAdapter.PlaceHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemDecrease = null;
    target.itemQty = null;
    target.itemIncrease = null;
    target.tvCartItemPrice = null;
    target.tvCartItemOld = null;
    target.vTVCartItemOfferPercent = null;
    target.itemDelete = null;
    target.itemMainView = null;
  }
}

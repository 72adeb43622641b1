/*
 * Looks up each child view of a cart row by id in the given root view and stores it in the
 * matching field of a CartListAdapter.PlaceHolder, and unbind sets those fields back to null.
 * findRequiredViewAsType fails when an id is missing from the layout or the view has a different
 * widget type, so the cart row layout must provide all thirteen views with the types shown. The
 * holder attaches click listeners to six of these fields right after binding, so every one of them
 * must resolve.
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

public class CartListAdapter$PlaceHolder_ViewBinding implements Unbinder {
  private CartListAdapter.PlaceHolder target;

  @UiThread
  public CartListAdapter$PlaceHolder_ViewBinding(CartListAdapter.PlaceHolder target, View source) {
    this.target = target;

    // Several field names differ from their ids, e.g. itemDelete comes from R.id.delete and
    // itemMainView from R.id.cv_main_view. Renaming a layout id therefore means changing the id
    // here, not the field.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_name, "field 'itemName'", TextView.class);
    target.itemDecrease = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_decrease, "field 'itemDecrease'", TextView.class);
    target.itemQty = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_label, "field 'itemQty'", TextView.class);
    target.itemIncrease = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_increase, "field 'itemIncrease'", TextView.class);
    target.tvCartItemPrice = Utils.findRequiredViewAsType(source, R.id.tvCartItemPrice, "field 'tvCartItemPrice'", TextView.class);
    target.tvCartItemOld = Utils.findRequiredViewAsType(source, R.id.tvCartItemOld, "field 'tvCartItemOld'", TextView.class);
    target.vTVCartItemOfferPercent = Utils.findRequiredViewAsType(source, R.id.vTVCartItemOfferPercent, "field 'vTVCartItemOfferPercent'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'itemDelete'", ImageView.class);
    target.itemMainView = Utils.findRequiredViewAsType(source, R.id.cv_main_view, "field 'itemMainView'", LinearLayout.class);
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.remove, "field 'removeBtn'", TextView.class);
    target.add_to_wishlist_Btn = Utils.findRequiredViewAsType(source, R.id.add_to_wishlist, "field 'add_to_wishlist_Btn'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartListAdapter.PlaceHolder target = this.target;
    // Once target is cleared, any further call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields filled by the constructor are cleared. The holder object itself stays alive.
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
    target.removeBtn = null;
    target.add_to_wishlist_Btn = null;
    target.tv_stock = null;
  }
}

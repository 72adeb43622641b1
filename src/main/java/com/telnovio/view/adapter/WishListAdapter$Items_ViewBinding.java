/*
 * Connects the eleven view fields of a WishListAdapter.Items holder to children of its row view,
 * and releases them again. Two fields use ids that differ from their names: rl_mainLayout is found
 * under rel_dd and moveToCart under move_to_cart. The constructor finds every field, and unbind
 * nulls each one. A binding can be unbound only once.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class WishListAdapter$Items_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private WishListAdapter.Items target;

  @UiThread
  public WishListAdapter$Items_ViewBinding(WishListAdapter.Items target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another class. The quoted text
    // labels that error with the field name, not the id.
    target.rl_mainLayout = Utils.findRequiredViewAsType(source, R.id.rel_dd, "field 'rl_mainLayout'", RelativeLayout.class);
    target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.addRemoveCart = Utils.findRequiredViewAsType(source, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
    target.moveToCart = Utils.findRequiredViewAsType(source, R.id.move_to_cart, "field 'moveToCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListAdapter.Items target = this.target;
    // Clearing the target before the fields makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_mainLayout = null;
    target.img_view = null;
    target.tv_stock = null;
    target.price = null;
    target.oldPrice = null;
    target.productName = null;
    target.delete = null;
    target.addRemoveCart = null;
    target.rating = null;
    target.remove = null;
    target.moveToCart = null;
  }
}

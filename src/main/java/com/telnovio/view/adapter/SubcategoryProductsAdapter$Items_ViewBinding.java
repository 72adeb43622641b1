/*
 * Attaches the seven views of a product row holder by looking each one up by id in the row view:
 * the image, the name, the old price, the offer label, the current price, and the cart and
 * wishlist icons. unbind sets all seven back to null. The target is cleared first, so a repeat
 * call throws.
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

public class SubcategoryProductsAdapter$Items_ViewBinding implements Unbinder {
  private SubcategoryProductsAdapter.Items target;

  @UiThread
  public SubcategoryProductsAdapter$Items_ViewBinding(SubcategoryProductsAdapter.Items target,
      View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'productName'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.offerPercent = Utils.findRequiredViewAsType(source, R.id.offerPercent, "field 'offerPercent'", TextView.class);
    // tvPrice is looked up under the id tv_item_desc. Any rename of either must keep them paired
    // with the matching @BindView in the adapter.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvPrice'", TextView.class);
    target.addRemoveCart = Utils.findRequiredViewAsType(source, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
    target.addRemoveWishList = Utils.findRequiredViewAsType(source, R.id.addRemoveWishList, "field 'addRemoveWishList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubcategoryProductsAdapter.Items target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.oldPrice = null;
    target.offerPercent = null;
    target.tvPrice = null;
    target.addRemoveCart = null;
    target.addRemoveWishList = null;
  }
}

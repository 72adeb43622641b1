/*
 * Wires a FeaturedProductsAdapter.PlaceHolder to the views of one inflated row: the constructor
 * looks up seven child views by id and stores them in the holder's fields, and unbind releases
 * them again. Each lookup is required, so a missing id or a view of the wrong type fails while the
 * holder is built rather than leaving a null field. unbind may run only once for each binding.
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

public class FeaturedProductsAdapter$PlaceHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private FeaturedProductsAdapter.PlaceHolder target;

  @UiThread
  public FeaturedProductsAdapter$PlaceHolder_ViewBinding(FeaturedProductsAdapter.PlaceHolder target,
      View source) {
    this.target = target;

    target.mItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'mItemImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.offerPercent = Utils.findRequiredViewAsType(source, R.id.offerPercent, "field 'offerPercent'", TextView.class);
    target.addRemoveCart = Utils.findRequiredViewAsType(source, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
    target.addRemoveWishList = Utils.findRequiredViewAsType(source, R.id.addRemoveWishList, "field 'addRemoveWishList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedProductsAdapter.PlaceHolder target = this.target;
    // A second call finds target already null and throws, so the holder's fields are cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemImage = null;
    target.name = null;
    target.price = null;
    target.oldPrice = null;
    target.offerPercent = null;
    target.addRemoveCart = null;
    target.addRemoveWishList = null;
  }
}

/*
 * Copies the seven child views of a featured-product row into the fields of a
 * HomeFeaturedProductsAdapter.PlaceHolder, and clears them again on unbind. The constructor looks
 * up each view by resource id with Utils.findRequiredViewAsType, which fails at bind time when an
 * id is missing or the view has another type. unbind may run only once per binding.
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

public class HomeFeaturedProductsAdapter$PlaceHolder_ViewBinding implements Unbinder {
  private HomeFeaturedProductsAdapter.PlaceHolder target;

  @UiThread
  public HomeFeaturedProductsAdapter$PlaceHolder_ViewBinding(HomeFeaturedProductsAdapter.PlaceHolder target,
      View source) {
    this.target = target;

    target.mItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'mItemImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'name'", TextView.class);
    // The price field is bound to the view with id tv_item_desc, so the price text appears where
    // the layout puts that view.
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.offerPercent = Utils.findRequiredViewAsType(source, R.id.offerPercent, "field 'offerPercent'", TextView.class);
    target.addRemoveCart = Utils.findRequiredViewAsType(source, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
    target.addRemoveWishList = Utils.findRequiredViewAsType(source, R.id.addRemoveWishList, "field 'addRemoveWishList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFeaturedProductsAdapter.PlaceHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before the fields are nulled is what makes the guard above
    // trip on a repeated call.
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

/*
 * Copies the seven child views of a sub-category product row into the fields of a
 * HomeSubCategoryAdapter.PlaceHolder, and clears them on unbind. It reads the same ids as the
 * featured-products binding, since both adapters inflate the same row layout. A missing id or a
 * mismatched view type fails at bind time, and a second unbind throws.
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

public class HomeSubCategoryAdapter$PlaceHolder_ViewBinding implements Unbinder {
  private HomeSubCategoryAdapter.PlaceHolder target;

  @UiThread
  public HomeSubCategoryAdapter$PlaceHolder_ViewBinding(HomeSubCategoryAdapter.PlaceHolder target, View source) {
    this.target = target;

    target.mItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'mItemImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'name'", TextView.class);
    // The price field is filled from the view with id tv_item_desc.
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'price'", TextView.class);
    target.addRemoveCart = Utils.findRequiredViewAsType(source, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
    target.offerPercent = Utils.findRequiredViewAsType(source, R.id.offerPercent, "field 'offerPercent'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.addRemoveWishList = Utils.findRequiredViewAsType(source, R.id.addRemoveWishList, "field 'addRemoveWishList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubCategoryAdapter.PlaceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the null check reject a repeated unbind.
    this.target = null;

    target.mItemImage = null;
    target.name = null;
    target.price = null;
    target.addRemoveCart = null;
    target.offerPercent = null;
    target.oldPrice = null;
    target.addRemoveWishList = null;
  }
}

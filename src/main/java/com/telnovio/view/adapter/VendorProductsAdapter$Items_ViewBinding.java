/*
 * Connects the view fields of a VendorProductsAdapter.Items holder to children of its row view,
 * and releases them again. The constructor finds each field by resource id in source. unbind nulls
 * every field so the holder no longer refers to those views. A binding serves one holder and can
 * be unbound only once.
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

public class VendorProductsAdapter$Items_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets it to null, which marks the bindings as cleared.
   */
  private VendorProductsAdapter.Items target;

  @UiThread
  public VendorProductsAdapter$Items_ViewBinding(VendorProductsAdapter.Items target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted text names the field in that error.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.offerPercent = Utils.findRequiredViewAsType(source, R.id.offerPercent, "field 'offerPercent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.addRemoveCart = Utils.findRequiredViewAsType(source, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
    target.addRemoveWishList = Utils.findRequiredViewAsType(source, R.id.addRemoveWishList, "field 'addRemoveWishList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorProductsAdapter.Items target = this.target;
    // A second unbind throws here instead of clearing an already cleared holder again.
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

/*
 * Looks up the six views of a product item by id, stores them in the matching fields of a
 * VendorProductListAdapter.PlaceHolder, and nulls them again on unbind. The holder's constructor
 * relies on this running first, because it attaches click listeners to addRemoveCart and
 * addRemoveWList right after ButterKnife.bind returns.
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

public class VendorProductListAdapter$PlaceHolder_ViewBinding implements Unbinder {
    private VendorProductListAdapter.PlaceHolder target;

    @UiThread
    public VendorProductListAdapter$PlaceHolder_ViewBinding(VendorProductListAdapter.PlaceHolder target, View source) {
        this.target = target;

        target.addRemoveCart = Utils.findRequiredViewAsType(source, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
        // The view id and the field name differ here. The quoted text is the field name, and that
        // is what an error for a missing view reports.
        target.addRemoveWList = Utils.findRequiredViewAsType(source, R.id.addRemoveWishList, "field 'addRemoveWList'", ImageView.class);
        target.productImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'productImage'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'productName'", TextView.class);
        target.productFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_final_price, "field 'productFinalPrice'", TextView.class);
        target.productOldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'productOldPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VendorProductListAdapter.PlaceHolder target = this.target;
        // A second unbind finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addRemoveCart = null;
        target.addRemoveWList = null;
        target.productImage = null;
        target.productName = null;
        target.productFinalPrice = null;
        target.productOldPrice = null;
    }
}

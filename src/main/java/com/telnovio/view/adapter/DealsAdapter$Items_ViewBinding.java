/*
 * Binds the seven view fields of a deals row holder to the views inside its inflated row layout,
 * and clears them again. The constructor looks up each view by id in source and casts it to the
 * field's type, and ButterKnife's lookup throws if a required view is missing. unbind nulls every
 * field and can succeed only once per binding.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.AdvanceTextView;

public class DealsAdapter$Items_ViewBinding implements Unbinder {
  private DealsAdapter.Items target;

  @UiThread
  public DealsAdapter$Items_ViewBinding(DealsAdapter.Items target, View source) {
    // The target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.dealTime = Utils.findRequiredViewAsType(source, R.id.dealTime, "field 'dealTime'", TextView.class);
    target.offerPercent = Utils.findRequiredViewAsType(source, R.id.offerPercent, "field 'offerPercent'", TextView.class);
    // This lookup casts to the app's AdvanceTextView, so the layout's view with this id must be
    // that class or a subclass.
    target.tv_categoryName = Utils.findRequiredViewAsType(source, R.id.tv_categoryName, "field 'tv_categoryName'", AdvanceTextView.class);
    target.imagesHolder = Utils.findRequiredViewAsType(source, R.id.imagesHolder, "field 'imagesHolder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealsAdapter.Items target = this.target;
    // A second unbind call finds target already null and throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields makes this call the only one that can reach
    // the holder.
    this.target = null;

    target.productImage = null;
    target.imgLogo = null;
    target.productName = null;
    target.dealTime = null;
    target.offerPercent = null;
    target.tv_categoryName = null;
    target.imagesHolder = null;
  }
}

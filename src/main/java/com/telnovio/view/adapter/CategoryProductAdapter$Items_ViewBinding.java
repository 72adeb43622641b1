/*
 * Fills the @BindView fields of a CategoryProductAdapter.Items holder from its row view, and
 * clears them again in unbind. Each lookup is by resource id and is checked against the expected
 * widget class, so a missing view or a view of the wrong type fails while the holder is being
 * built rather than on first use. Each binding can be unbound only once.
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

public class CategoryProductAdapter$Items_ViewBinding implements Unbinder {
  private CategoryProductAdapter.Items target;

  @UiThread
  public CategoryProductAdapter$Items_ViewBinding(CategoryProductAdapter.Items target, View source) {
    this.target = target;

    // The quoted field description appears in the exception message if the id is not found in the
    // row or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'image'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'productName'", TextView.class);
    target.addRemoveCart = Utils.findRequiredViewAsType(source, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
    target.addRemoveWList = Utils.findRequiredViewAsType(source, R.id.addRemoveWishList, "field 'addRemoveWList'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.offerPercent = Utils.findRequiredViewAsType(source, R.id.offerPercent, "field 'offerPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProductAdapter.Items target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.image = null;
    target.productName = null;
    target.addRemoveCart = null;
    target.addRemoveWList = null;
    target.price = null;
    target.oldPrice = null;
    target.offerPercent = null;
  }
}

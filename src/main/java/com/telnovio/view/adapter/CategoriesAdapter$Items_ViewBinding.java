/*
 * Looks up each child view of a category row by id in the given root view and stores it in the
 * matching field of a CategoriesAdapter.Items holder, and unbind sets those fields to null again.
 * findRequiredViewAsType fails when an id is missing or the view has a different widget type, so
 * the category layout must hold all nine views, including the nested RecyclerView and the vendor
 * CardView.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class CategoriesAdapter$Items_ViewBinding implements Unbinder {
  private CategoriesAdapter.Items target;

  @UiThread
  public CategoriesAdapter$Items_ViewBinding(CategoriesAdapter.Items target, View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.categorySeeAll = Utils.findRequiredViewAsType(source, R.id.categorySeeAll, "field 'categorySeeAll'", TextView.class);
    target.products = Utils.findRequiredViewAsType(source, R.id.products, "field 'products'", RecyclerView.class);
    target.categoryNameView = Utils.findRequiredViewAsType(source, R.id.categoryNameView, "field 'categoryNameView'", RelativeLayout.class);
    // The CardView comes from R.id.cv_main_view, the same id that the holder's click switch tests
    // to report a vendor tap.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_main_view, "field 'cardView'", CardView.class);
    target.mItemImage = Utils.findRequiredViewAsType(source, R.id.iv_vendor_item_image, "field 'mItemImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'name'", TextView.class);
    target.openCloseText = Utils.findRequiredViewAsType(source, R.id.openCloseText, "field 'openCloseText'", TextView.class);
    target.openCloseIcon = Utils.findRequiredViewAsType(source, R.id.openCloseIcon, "field 'openCloseIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesAdapter.Items target = this.target;
    // A second call finds target null and throws, so unbinding can happen only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The holder's productAdapter is not a bound view and is
    // left as it is.
    target.categoryName = null;
    target.categorySeeAll = null;
    target.products = null;
    target.categoryNameView = null;
    target.cardView = null;
    target.mItemImage = null;
    target.name = null;
    target.openCloseText = null;
    target.openCloseIcon = null;
  }
}

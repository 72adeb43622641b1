/*
 * Connects the four @BindView fields of ShopCategoryFragment to views in the inflated layout:
 * search box, list, progress bar and empty text. The constructor throws if any of the four ids is
 * missing from source or has another type, so the layout must contain all of them. unbind nulls
 * every field and the target reference and works only once, because a second call throws
 * IllegalStateException. Once unbind has run, the fragment's request callbacks see a null progress
 * bar and return early.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class ShopCategoryFragment_ViewBinding implements Unbinder {
  private ShopCategoryFragment target;

  @UiThread
  public ShopCategoryFragment_ViewBinding(ShopCategoryFragment target, View source) {
    this.target = target;

    target.categorySearchView = Utils.findRequiredViewAsType(source, R.id.categorySearchView, "field 'categorySearchView'", SearchView.class);
    target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.rv_shop_category, "field 'categoryRecycler'", RecyclerView.class);
    target.vPBShopCategory = Utils.findRequiredViewAsType(source, R.id.vPBShopCategory, "field 'vPBShopCategory'", ProgressBar.class);
    target.noCategory = Utils.findRequiredViewAsType(source, R.id.tv_no_category, "field 'noCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, and this is what makes a repeated
    // unbind fail.
    this.target = null;

    target.categorySearchView = null;
    target.categoryRecycler = null;
    target.vPBShopCategory = null;
    target.noCategory = null;
  }
}

/*
 * Looks up each of SubCategoryProductsFragment's bound views by id in the inflated layout and
 * assigns them to its fields. It also sends clicks on the see-all text to seeAll(). unbind clears
 * those fields and the listener. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class SubCategoryProductsFragment_ViewBinding implements Unbinder {
  private SubCategoryProductsFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the target's tv_seeAll field has
   * been set to null.
   */
  private View tvSeeAllView;

  @UiThread
  public SubCategoryProductsFragment_ViewBinding(SubCategoryProductsFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field in the message, if the layout lacks that id.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.productsRecycler, "field 'productsRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_seeAll, "field 'tv_seeAll' and method 'seeAll'");
    target.tv_seeAll = Utils.castView(view, R.id.tv_seeAll, "field 'tv_seeAll'", TextView.class);
    tvSeeAllView = view;
    // The debouncing listener ignores a click that follows another too quickly, so rapid taps call
    // seeAll only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAll();
      }
    });
    target.noProduct = Utils.findRequiredViewAsType(source, R.id.noProduct, "field 'noProduct'", TextView.class);
    target.vPBSubCategoryProducts = Utils.findRequiredViewAsType(source, R.id.vPBSubCategoryProducts, "field 'vPBSubCategoryProducts'", ProgressBar.class);
    target.subcategoryRecycler = Utils.findRequiredViewAsType(source, R.id.subcategoryRecycler, "field 'subcategoryRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewNeedOffset = null;
    target.productsRecycler = null;
    target.tv_seeAll = null;
    target.noProduct = null;
    target.vPBSubCategoryProducts = null;
    target.subcategoryRecycler = null;

    tvSeeAllView.setOnClickListener(null);
    tvSeeAllView = null;
  }
}

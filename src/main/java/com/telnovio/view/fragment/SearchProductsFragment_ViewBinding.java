/*
 * Connects the two @BindView fields of SearchProductsFragment to views in the inflated layout and
 * clears them again later. The constructor looks up each id in source and throws if a view is
 * missing or has another type. unbind nulls the fields and may run only once, because a second
 * call throws IllegalStateException.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class SearchProductsFragment_ViewBinding implements Unbinder {
  private SearchProductsFragment target;

  @UiThread
  public SearchProductsFragment_ViewBinding(SearchProductsFragment target, View source) {
    this.target = target;

    target.productSearchView = Utils.findRequiredViewAsType(source, R.id.productSearchView, "field 'productSearchView'", SearchView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.tv_search_no_result, "field 'noResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, and this is what makes any later unbind
    // fail fast.
    this.target = null;

    target.productSearchView = null;
    target.noResult = null;
  }
}

/*
 * Binds the fragment's annotated view fields and its filter click handler to views in the inflated
 * layout, and undoes all of it on unbind. The constructor looks up each view by id and fails if
 * one is missing. unbind clears the fields and the listener, so it can run only once per binding.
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

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  /**
   * Holds the filter button so unbind can remove its click listener.
   */
  private View view2131296457;

  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recycler_orderList, "field 'recyclerViewOrder'", RecyclerView.class);
    target.vPBOrdersActivity = Utils.findRequiredViewAsType(source, R.id.vPBOrdersActivity, "field 'vPBOrdersActivity'", ProgressBar.class);
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filterFab, "method 'filter'");
    view2131296457 = view;
    // The debouncing listener drops rapid repeat taps before calling filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOrder = null;
    target.vPBOrdersActivity = null;
    target.mViewNeedOffset = null;
    target.errorView = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}

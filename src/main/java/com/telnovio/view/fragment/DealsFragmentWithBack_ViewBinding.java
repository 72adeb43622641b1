/*
 * Connects DealsFragmentWithBack's annotated fields to views in one inflated layout, routes clicks
 * on two of them to the fragment, and undoes all of this in unbind. The constructor looks up each
 * id in source, stores the view on the target and throws if a required id is missing. The filter
 * image calls onClick and filterFab calls filter(). unbind may run only once: it nulls the
 * target's view fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class DealsFragmentWithBack_ViewBinding implements Unbinder {
  private DealsFragmentWithBack target;

  /**
   * Held so that unbind can detach the click listener from the filter image.
   */
  private View view2131296870;

  /**
   * Held so that unbind can detach the click listener from filterFab.
   */
  private View view2131296457;

  @UiThread
  public DealsFragmentWithBack_ViewBinding(DealsFragmentWithBack target, View source) {
    this.target = target;

    View view;
    target.recyclerDeals = Utils.findRequiredViewAsType(source, R.id.recycler_deals, "field 'recyclerDeals'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vIVDealActivityfilter, "field 'vIVDealActivityfilter' and method 'onClick'");
    target.vIVDealActivityfilter = Utils.castView(view, R.id.vIVDealActivityfilter, "field 'vIVDealActivityfilter'", ImageView.class);
    view2131296870 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another one, so a quick
    // double tap opens the filter screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.vPBActivityDeals = Utils.findRequiredViewAsType(source, R.id.vPBActivityDeals, "field 'vPBActivityDeals'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.filterFab, "method 'filter'");
    view2131296457 = view;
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
    DealsFragmentWithBack target = this.target;
    // target is cleared before the fields are nulled, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDeals = null;
    target.errorView = null;
    target.vIVDealActivityfilter = null;
    target.mViewNeedOffset = null;
    target.vPBActivityDeals = null;

    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}

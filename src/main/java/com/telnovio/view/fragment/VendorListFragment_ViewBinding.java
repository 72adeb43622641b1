/*
 * Looks up VendorListFragment's eight bound views by id in the inflated layout and assigns them to
 * its fields. Clicks on filterFab are routed to filter() through a debouncing listener. unbind
 * sets each field to null and detaches that listener. Calling unbind a second time throws
 * IllegalStateException because target has already been cleared.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class VendorListFragment_ViewBinding implements Unbinder {
  private VendorListFragment target;

  /**
   * Kept so that unbind can remove the filter click listener even after target.filterFab has been
   * set to null.
   */
  private View filterFabView;

  @UiThread
  public VendorListFragment_ViewBinding(VendorListFragment target, View source) {
    this.target = target;

    // If any of these ids is missing from the layout, the lookup throws, and the message names the
    // field.
    target.llVendorListView = Utils.findRequiredViewAsType(source, R.id.ll_vendor_list_view, "field 'llVendorListView'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    target.vendorCount = Utils.findRequiredViewAsType(source, R.id.vendorCount, "field 'vendorCount'", TextView.class);
    target.mVendorListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_category_vendor, "field 'mVendorListRecyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.vendorSearchView, "field 'searchView'", SearchView.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'mFilter'", ImageView.class);
    target.vPBVendorListActivity = Utils.findRequiredViewAsType(source, R.id.vPBVendorListActivity, "field 'vPBVendorListActivity'", ProgressBar.class);
    View view;
    // The same view is both stored in filterFab, cast to RelativeLayout, and given the click
    // listener that calls filter().
    view = Utils.findRequiredView(source, R.id.filterFab, "field 'filterFab' and method 'filter'");
    target.filterFab = Utils.castView(view, R.id.filterFab, "field 'filterFab'", RelativeLayout.class);
    filterFabView = view;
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
    VendorListFragment target = this.target;
    // Clearing target first means any later unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVendorListView = null;
    target.errorView = null;
    target.vendorCount = null;
    target.mVendorListRecyclerView = null;
    target.searchView = null;
    target.mFilter = null;
    target.vPBVendorListActivity = null;
    target.filterFab = null;

    // Detaching the listener stops a later click from calling filter() on a fragment whose views
    // are gone.
    filterFabView.setOnClickListener(null);
    filterFabView = null;
  }
}

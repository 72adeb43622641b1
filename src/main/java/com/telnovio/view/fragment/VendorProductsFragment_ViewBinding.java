/*
 * Looks up the fragment's views inside a source view, stores them in the fragment's fields, and
 * wires click listeners on the filter and sort images to the fragment's filter() and sort()
 * methods. The constructor does all of the binding at once. unbind() reverses it: it nulls each
 * field that was set, detaches the two listeners, and may run only once per binding. The two view
 * fields keep references to the clickable views so unbind can clear their listeners after the
 * fragment's fields are gone.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class VendorProductsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private VendorProductsFragment target;

  /**
   * Filter view, kept so unbind can remove its click listener even after target.filter is nulled.
   */
  private View view2131296456;

  /**
   * Sort view, kept for the same reason as the filter view.
   */
  private View view2131296741;

  @UiThread
  public VendorProductsFragment_ViewBinding(final VendorProductsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.iv_vendor_banner, "field 'bannerImage'", ImageView.class);
    target.vendorLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'vendorLogo'", ImageView.class);
    target.productsCount = Utils.findRequiredViewAsType(source, R.id.productsCount, "field 'productsCount'", TextView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", LinearLayout.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.allView, "field 'allView'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
    target.vPBVendorProductsActivity = Utils.findRequiredViewAsType(source, R.id.vPBVendorProductsActivity, "field 'vPBVendorProductsActivity'", ProgressBar.class);
    target.txt_percent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txt_percent'", TextView.class);
    target.reviewContainer = Utils.findRequiredViewAsType(source, R.id.reviewContainer, "field 'reviewContainer'", LinearLayout.class);
    target.openCloseText = Utils.findRequiredViewAsType(source, R.id.openCloseText, "field 'openCloseText'", TextView.class);
    target.openCloseIcon = Utils.findRequiredViewAsType(source, R.id.openCloseIcon, "field 'openCloseIcon'", ImageView.class);
    target.subCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.subCategoryRecycler, "field 'subCategoryRecycler'", RecyclerView.class);
    target.vendorCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.vendorCategoryRecycler, "field 'vendorCategoryRecycler'", RecyclerView.class);
    target.noProduct = Utils.findRequiredViewAsType(source, R.id.noProduct, "field 'noProduct'", TextView.class);
    target.vendorProductRecycler = Utils.findRequiredViewAsType(source, R.id.vendorProductRecycler, "field 'vendorProductRecycler'", RecyclerView.class);
    // The filter is looked up as a plain View first, so the same reference can be cast into the
    // field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'filter'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", ImageView.class);
    view2131296456 = view;
    // The debouncing listener suppresses repeated clicks that come in quick succession, so a rapid
    // double tap calls filter() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.filterSort = Utils.findRequiredViewAsType(source, R.id.firlterSort, "field 'filterSort'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'sort'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", ImageView.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    // transView is bound as a plain View without a cast, so any view type with that id is
    // accepted.
    target.transView = Utils.findRequiredView(source, R.id.transView, "field 'transView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorProductsFragment target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, which marks the binding as released.
    this.target = null;

    target.bannerImage = null;
    target.vendorLogo = null;
    target.productsCount = null;
    target.mainContainer = null;
    target.allView = null;
    target.errorView = null;
    target.locationName = null;
    target.vPBVendorProductsActivity = null;
    target.txt_percent = null;
    target.reviewContainer = null;
    target.openCloseText = null;
    target.openCloseIcon = null;
    target.subCategoryRecycler = null;
    target.vendorCategoryRecycler = null;
    target.noProduct = null;
    target.vendorProductRecycler = null;
    target.filter = null;
    target.filterSort = null;
    target.sort = null;
    target.transView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
  }
}

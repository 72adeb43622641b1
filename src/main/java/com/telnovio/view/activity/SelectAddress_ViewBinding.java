/*
 * Fills the view fields of a SelectAddress from its layout by id and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view; the two-argument one searches
 * the given view.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class SelectAddress_ViewBinding implements Unbinder {
  private SelectAddress target;

  @UiThread
  public SelectAddress_ViewBinding(SelectAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddress_ViewBinding(SelectAddress target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so a layout
    // that drops one of these ids breaks the screen at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.addressRecycler, "field 'addressRecycler'", RecyclerView.class);
    target.addNewAddress = Utils.findRequiredViewAsType(source, R.id.addNewAddress, "field 'addNewAddress'", TextView.class);
    target.btnDeliverHere = Utils.findRequiredViewAsType(source, R.id.btnDeliverHere, "field 'btnDeliverHere'", Button.class);
    target.vPBSelectAddressActivity = Utils.findRequiredViewAsType(source, R.id.vPBSelectAddressActivity, "field 'vPBSelectAddressActivity'", ProgressBar.class);
    // Bound as a plain View, so a view of any type with this id is accepted.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddress target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addressRecycler = null;
    target.addNewAddress = null;
    target.btnDeliverHere = null;
    target.vPBSelectAddressActivity = null;
    target.mViewNeedOffset = null;
  }
}

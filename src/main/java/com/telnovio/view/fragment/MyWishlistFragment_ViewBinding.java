/*
 * Connects a MyWishlistFragment to the views of its inflated layout and disconnects it again. The
 * constructor finds each view by id under the root view and assigns it to the fragment's
 * package-visible fields, throwing if an id is missing or has the wrong class, and unbind nulls
 * the same fields. The fragment calls unbind from onDestroyView, and its network callbacks check
 * for those nulls.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class MyWishlistFragment_ViewBinding implements Unbinder {
  private MyWishlistFragment target;

  @UiThread
  public MyWishlistFragment_ViewBinding(MyWishlistFragment target, View source) {
    this.target = target;

    // The quoted name is used only in the exception message for a missing id or a class mismatch.
    target.recyclerView_wishlist = Utils.findRequiredViewAsType(source, R.id.recycler_wishlist, "field 'recyclerView_wishlist'", RecyclerView.class);
    target.swipeRefress = Utils.findRequiredViewAsType(source, R.id.swipeRefress, "field 'swipeRefress'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    target.vPBWishListActivity = Utils.findRequiredViewAsType(source, R.id.vPBWishListActivity, "field 'vPBWishListActivity'", ProgressBar.class);
    // Fetched as a plain View, so its widget type is not checked.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWishlistFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_wishlist = null;
    target.swipeRefress = null;
    target.errorView = null;
    // Clearing this field is what the fragment's response callbacks test to detect a destroyed
    // view.
    target.vPBWishListActivity = null;
    target.mViewNeedOffset = null;
  }
}

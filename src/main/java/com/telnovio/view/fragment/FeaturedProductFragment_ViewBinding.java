/*
 * Connects the fragment's four bound fields to views in the inflated layout and clears them again
 * on unbind. The fragment's network callbacks rely on the nulled progress bar to recognise a
 * destroyed view.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class FeaturedProductFragment_ViewBinding implements Unbinder {
  private FeaturedProductFragment target;

  @UiThread
  public FeaturedProductFragment_ViewBinding(FeaturedProductFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws if the id is missing from the layout,
    // and the error message names the field.
    target.featuredRecycler = Utils.findRequiredViewAsType(source, R.id.featuredRecycler, "field 'featuredRecycler'", RecyclerView.class);
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.vPBFeaturedProductActivity = Utils.findRequiredViewAsType(source, R.id.vPBFeaturedProductActivity, "field 'vPBFeaturedProductActivity'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedProductFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featuredRecycler = null;
    target.mViewNeedOffset = null;
    target.vPBFeaturedProductActivity = null;
    target.errorView = null;
  }
}

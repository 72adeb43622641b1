/*
 * Fills FilterActivity's view fields from the filter screen's layout and later clears them. The
 * one-argument constructor takes the window's decor view as the search root and passes it to the
 * two-argument constructor. That constructor looks up each id under the root and assigns the view
 * to the matching field. unbind drops the held activity and nulls every field the constructor set,
 * so it must follow construction and can run only once.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.silencedut.expandablelayout.ExpandableLayout;
import com.telnovio.R;
import com.telnovio.widgets.AdvanceTextView;
import com.telnovio.widgets.expandableview.ExpandableLinearLayout;
import com.telnovio.widgets.seekbar.widgets.CrystalRangeSeekbar;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private FilterActivity target;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Searches the whole window hierarchy, so each bound id may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing, and its message names the field. The AsType
    // variants also cast the found view to the given class.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoryExpandable = Utils.findRequiredViewAsType(source, R.id.categoryExpandable, "field 'categoryExpandable'", ExpandableLayout.class);
    target.categoriesRecycler = Utils.findRequiredViewAsType(source, R.id.categoriesRecycler, "field 'categoriesRecycler'", RecyclerView.class);
    target.catagoryArrow = Utils.findRequiredViewAsType(source, R.id.catagoryArrow, "field 'catagoryArrow'", ImageView.class);
    target.rlCategoryExpand = Utils.findRequiredViewAsType(source, R.id.rlCategoryExpand, "field 'rlCategoryExpand'", RelativeLayout.class);
    target.priceBar = Utils.findRequiredViewAsType(source, R.id.priceBar, "field 'priceBar'", CrystalRangeSeekbar.class);
    target.fromPrice = Utils.findRequiredViewAsType(source, R.id.fromPrice, "field 'fromPrice'", TextView.class);
    target.toPrice = Utils.findRequiredViewAsType(source, R.id.toPrice, "field 'toPrice'", TextView.class);
    target.expandPrice = Utils.findRequiredViewAsType(source, R.id.expandPrice, "field 'expandPrice'", ExpandableLinearLayout.class);
    target.priceArrow = Utils.findRequiredViewAsType(source, R.id.priceArrow, "field 'priceArrow'", ImageView.class);
    target.rlPriceExpand = Utils.findRequiredViewAsType(source, R.id.rlPriceExpand, "field 'rlPriceExpand'", RelativeLayout.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", AdvanceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above trips on any later call.
    this.target = null;

    target.mViewNeedOffset = null;
    target.nestedScroll = null;
    target.toolbar = null;
    target.categoryExpandable = null;
    target.categoriesRecycler = null;
    target.catagoryArrow = null;
    target.rlCategoryExpand = null;
    target.priceBar = null;
    target.fromPrice = null;
    target.toPrice = null;
    target.expandPrice = null;
    target.priceArrow = null;
    target.rlPriceExpand = null;
    target.done = null;
  }
}

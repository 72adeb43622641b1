/*
 * Connects a FilterCategoryAdapter.Items holder to its row: the constructor fetches the category
 * name text, the check image and the divider by id into the holder, and unbind clears them. The
 * divider is fetched as a plain View, without a type check. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class FilterCategoryAdapter$Items_ViewBinding implements Unbinder {
  private FilterCategoryAdapter.Items target;

  @UiThread
  public FilterCategoryAdapter$Items_ViewBinding(FilterCategoryAdapter.Items target, View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.cat_checkImg, "field 'checkImg'", ImageView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCategoryAdapter.Items target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.checkImg = null;
    target.dividerView = null;
  }
}

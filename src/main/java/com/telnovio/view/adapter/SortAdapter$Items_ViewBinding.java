/*
 * Looks up the criteria name text and the check image of a SortAdapter.Items holder by id in the
 * row view and stores them on the holder. unbind sets both fields back to null once; the stored
 * target is cleared first, so a repeated unbind throws IllegalStateException.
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

public class SortAdapter$Items_ViewBinding implements Unbinder {
  private SortAdapter.Items target;

  @UiThread
  public SortAdapter$Items_ViewBinding(SortAdapter.Items target, View source) {
    this.target = target;

    target.criteriaName = Utils.findRequiredViewAsType(source, R.id.criteriaName, "field 'criteriaName'", TextView.class);
    target.criteriaCheck = Utils.findRequiredViewAsType(source, R.id.criteriaCheck, "field 'criteriaCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortAdapter.Items target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.criteriaName = null;
    target.criteriaCheck = null;
  }
}

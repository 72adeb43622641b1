/*
 * Attaches the size text view of a SizeChartAdapter.Items holder, found by id in the row view, and
 * detaches it on unbind. The target is cleared before the field, so a second unbind throws.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.AdvanceTextView;

public class SizeChartAdapter$Items_ViewBinding implements Unbinder {
  private SizeChartAdapter.Items target;

  @UiThread
  public SizeChartAdapter$Items_ViewBinding(SizeChartAdapter.Items target, View source) {
    this.target = target;

    // The view must be an AdvanceTextView; a missing id or a view of another type throws with a
    // message naming the field.
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", AdvanceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SizeChartAdapter.Items target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.size = null;
  }
}

/*
 * Binds the single size text view of a PowerChartAdapter.Items holder when ButterKnife.bind runs
 * in the holder's constructor, and nulls it on unbind. A second unbind throws because target is
 * already cleared.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.AdvanceTextView;

public class PowerChartAdapter$Items_ViewBinding implements Unbinder {
  private PowerChartAdapter.Items target;

  @UiThread
  public PowerChartAdapter$Items_ViewBinding(PowerChartAdapter.Items target, View source) {
    this.target = target;

    // The view with id size must be an AdvanceTextView; otherwise the lookup throws when the
    // holder is created.
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", AdvanceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerChartAdapter.Items target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.size = null;
  }
}

/*
 * Fills the @BindView fields of a ColorAdapter.Items holder from its row view and clears them in
 * unbind. Each id must exist in the row with the stated widget class, or the constructor throws.
 * The second unbind call throws because target is already null.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.AdvanceRelativeLayout;
import com.telnovio.widgets.AdvanceTextView;

public class ColorAdapter$Items_ViewBinding implements Unbinder {
  private ColorAdapter.Items target;

  @UiThread
  public ColorAdapter$Items_ViewBinding(ColorAdapter.Items target, View source) {
    this.target = target;

    // The quoted field description goes into the exception message when the view is missing or has
    // the wrong type.
    target.colorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'colorView'", AdvanceTextView.class);
    target.borderView = Utils.findRequiredViewAsType(source, R.id.borderView, "field 'borderView'", AdvanceRelativeLayout.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.checkIcon, "field 'checkIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorAdapter.Items target = this.target;
    // Nulling target before the fields makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;
    target.borderView = null;
    target.checkIcon = null;
  }
}

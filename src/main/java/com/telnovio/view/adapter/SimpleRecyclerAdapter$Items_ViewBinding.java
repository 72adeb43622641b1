/*
 * Attaches the three views of a SimpleRecyclerAdapter.Items holder by looking each one up by id in
 * the row view and storing it on the holder. unbind sets those fields back to null and clears the
 * stored target first, so a second call throws.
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

public class SimpleRecyclerAdapter$Items_ViewBinding implements Unbinder {
  private SimpleRecyclerAdapter.Items target;

  @UiThread
  public SimpleRecyclerAdapter$Items_ViewBinding(SimpleRecyclerAdapter.Items target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the holder field.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.cat_checkImg, "field 'checkImg'", ImageView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleRecyclerAdapter.Items target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.checkImg = null;
    target.dividerView = null;
  }
}

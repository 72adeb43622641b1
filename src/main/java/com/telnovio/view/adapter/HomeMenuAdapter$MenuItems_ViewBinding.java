/*
 * Copies a menu row's name text, icon and container layout into a HomeMenuAdapter.MenuItems by
 * resource id, and clears them on unbind. findRequiredViewAsType fails when an id is missing or
 * has the wrong view type. A second unbind throws.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class HomeMenuAdapter$MenuItems_ViewBinding implements Unbinder {
  private HomeMenuAdapter.MenuItems target;

  @UiThread
  public HomeMenuAdapter$MenuItems_ViewBinding(HomeMenuAdapter.MenuItems target, View source) {
    this.target = target;

    target.menuName = Utils.findRequiredViewAsType(source, R.id.menuName, "field 'menuName'", TextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    // menuView is the row container whose background HomeMenuAdapter recolors to mark the selected
    // entry.
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuAdapter.MenuItems target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the IllegalStateException above.
    this.target = null;

    target.menuName = null;
    target.menuIcon = null;
    target.menuView = null;
  }
}

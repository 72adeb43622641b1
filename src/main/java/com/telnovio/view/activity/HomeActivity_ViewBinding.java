/*
 * Copies the views of a HomeActivity layout into the activity's fields and routes taps on the
 * logout view to target.logout(). Both constructors end in the two-argument one, which looks up
 * every id under the source view. unbind() must run at most once: it clears every bound field and
 * the logout listener, and a second call throws.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value means the bindings have already been cleared.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind() can remove the click listener that the constructor attached.
   */
  private View viewLogout;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", RecyclerView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.profileContainer = Utils.findRequiredView(source, R.id.profileContainer, "field 'profileContainer'");
    // findRequiredView throws when the id is absent. The description string names the missing
    // target in that error.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    viewLogout = view;
    // The debouncing listener drops taps that come right after an accepted one, so a quick double
    // tap calls logout() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Reading the field and nulling it before the other work makes a repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewNeedOffset = null;
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.menuList = null;
    target.userName = null;
    target.profileContainer = null;

    // Detaching the listener drops the anonymous class that still refers to the activity.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}

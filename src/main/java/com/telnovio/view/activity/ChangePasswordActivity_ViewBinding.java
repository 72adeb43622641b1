/*
 * Connects ChangePasswordActivity's fields and click methods to views in a given view tree, and
 * undoes that in unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup fails with an error naming the field when its id is absent or the view has the wrong
 * type. Clicks go through DebouncingOnClickListener, which guards against quick repeat clicks. The
 * four view fields keep the clickable views so unbind can remove their listeners.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ChangePasswordActivity target;

  /**
   * Holds the old-password icon so unbind can remove its listener. The next three fields do the
   * same for the new-password icon, the confirm icon and the change button.
   */
  private View view2131296487;

  private View view2131296486;

  private View view2131296484;

  private View view2131296363;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the whole window's decor view as the tree, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.oldPass, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'newPass'", EditText.class);
    target.confirmPass = Utils.findRequiredViewAsType(source, R.id.confPass, "field 'confirmPass'", EditText.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.imgOldPass, "field 'imgOldPass' and method 'showOld'");
    target.imgOldPass = Utils.castView(view, R.id.imgOldPass, "field 'imgOldPass'", ImageView.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOld();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNewPass, "field 'imgNewPass' and method 'showNew'");
    target.imgNewPass = Utils.castView(view, R.id.imgNewPass, "field 'imgNewPass'", ImageView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgConfPass, "field 'imgConfPass' and method 'showConf'");
    target.imgConfPass = Utils.castView(view, R.id.imgConfPass, "field 'imgConfPass'", ImageView.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConf();
      }
    });
    // The change button is only given a click listener; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.changePass, "method 'changePass'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewNeedOffset = null;
    target.oldPass = null;
    target.newPass = null;
    target.confirmPass = null;
    target.imgOldPass = null;
    target.imgNewPass = null;
    target.imgConfPass = null;

    // Removing each listener drops the views' references back to the activity through the
    // anonymous listeners.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}

/*
 * Connects EditProfileActivity's annotated fields to views found under a given root, and wires the
 * update button to the activity's update method through a debounced click listener. unbind
 * reverses this by nulling the fields and removing the listener, and it may run only once per
 * binding.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Kept so that unbind can remove the click listener from the update button.
   */
  private View view2131296866;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing or wrongly typed view makes binding fail with an
    // exception that names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'emailId'", EditText.class);
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    view = Utils.findRequiredView(source, R.id.updateDetails, "method 'update'");
    view2131296866 = view;
    // Debounced, so rapid repeated taps do not start several updates at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.firstName = null;
    target.lastName = null;
    target.emailId = null;
    target.mViewNeedOffset = null;

    view2131296866.setOnClickListener(null);
    view2131296866 = null;
  }
}

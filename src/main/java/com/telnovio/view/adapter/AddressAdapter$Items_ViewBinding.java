/*
 * Looks up each child view of an address row by id in the given root view and stores it in the
 * matching field of an AddressAdapter.Items holder, and unbind clears those fields again.
 * findRequiredViewAsType fails when an id is missing or the view has a different widget type, so
 * the row layout must contain all seven views with the types listed.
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

public class AddressAdapter$Items_ViewBinding implements Unbinder {
  private AddressAdapter.Items target;

  @UiThread
  public AddressAdapter$Items_ViewBinding(AddressAdapter.Items target, View source) {
    // Kept so that unbind can find the holder later, and set to null there to mark this binding as
    // used up.
    this.target = target;

    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtname'", TextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", TextView.class);
    target.deleteAddress = Utils.findRequiredViewAsType(source, R.id.deleteAddress, "field 'deleteAddress'", TextView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.allView, "field 'allView'", LinearLayout.class);
    target.completeAddress = Utils.findRequiredViewAsType(source, R.id.completeAddress, "field 'completeAddress'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
    target.slectImage = Utils.findRequiredViewAsType(source, R.id.slectImage, "field 'slectImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.Items target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtname = null;
    target.editAddress = null;
    target.deleteAddress = null;
    target.allView = null;
    target.completeAddress = null;
    target.telephone = null;
    target.slectImage = null;
  }
}

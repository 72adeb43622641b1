/*
 * Connects AddressBookFragment to its inflated view. The constructor finds the recycler and the
 * progress bar and assigns them to the fragment's fields, and routes clicks on the add-new-address
 * view to addNewAddress through a debouncing listener. unbind undoes this and may run only once.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  private View addNewAddressView;

  @UiThread
  public AddressBookFragment_ViewBinding(final AddressBookFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that message.
    target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.addressRecycler, "field 'addressRecycler'", RecyclerView.class);
    target.vPBSelectAddressActivity = Utils.findRequiredViewAsType(source, R.id.vPBSelectAddressActivity, "field 'vPBSelectAddressActivity'", ProgressBar.class);
    addNewAddressView = Utils.findRequiredView(source, R.id.addNewAddress, "method 'addNewAddress'");
    addNewAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRecycler = null;
    target.vPBSelectAddressActivity = null;

    // Removing the listener drops its reference to the fragment.
    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
  }
}

/*
 * Connects a PlaceOrderActivity to its checkout views through ButterKnife's Unbinder contract. The
 * constructor uses required lookups under one root view to fill the activity's fields for the
 * toolbar, totals and shipping charges, address and contact inputs, payment choices and progress
 * bar. It also makes the area input call showAreas when clicked. unbind clears those fields and
 * that one listener, and may run only once per binding.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.AdvanceTextView;
import com.telnovio.widgets.expandableview.ExpandableLinearLayout;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind so that a second unbind call is detected.
   */
  private PlaceOrderActivity target;

  /**
   * The area input, kept only so unbind can detach its click listener.
   */
  private View view2131296314;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups throw.
   */
  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding constructor. Each lookup throws IllegalStateException, naming the field from its
   * description string, if the id is absent under source or holds a view of another class.
   */
  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.btnPlaceOrder, "field 'btnPlaceOrder'", AdvanceTextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
    target.stateZip = Utils.findRequiredViewAsType(source, R.id.state_zip, "field 'stateZip'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
    target.chkSameAsBilling = Utils.findRequiredViewAsType(source, R.id.shippingSameAsBilling, "field 'chkSameAsBilling'", CheckBox.class);
    target.addressExpandView = Utils.findRequiredViewAsType(source, R.id.shippingAddressExpandView, "field 'addressExpandView'", ExpandableLinearLayout.class);
    // Bound as a plain View with no cast, so any view class is accepted here.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.tvShippingChargeLabel = Utils.findRequiredViewAsType(source, R.id.tv_shipping_charges_label, "field 'tvShippingChargeLabel'", TextView.class);
    target.tvTotalShippingCost = Utils.findRequiredViewAsType(source, R.id.totalShippingCost, "field 'tvTotalShippingCost'", TextView.class);
    target.cashOnDelivery = Utils.findRequiredViewAsType(source, R.id.cashOnDelivery, "field 'cashOnDelivery'", RadioButton.class);
    target.knet = Utils.findRequiredViewAsType(source, R.id.knet, "field 'knet'", RadioButton.class);
    target.creditdebit = Utils.findRequiredViewAsType(source, R.id.creditdebit, "field 'creditdebit'", RadioButton.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.localArea = Utils.findRequiredViewAsType(source, R.id.localArea, "field 'localArea'", EditText.class);
    // One lookup serves both the area field and its click handler, and castView checks that the
    // view is an EditText. The same input is therefore read as text and opens showAreas when
    // tapped.
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'showAreas'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", EditText.class);
    view2131296314 = view;
    // Debounced, so rapid repeat taps on the area input do not call showAreas more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAreas();
      }
    });
    // Lookups resume after the listener. None depends on another, only on every id being present
    // under source.
    target.block = Utils.findRequiredViewAsType(source, R.id.block, "field 'block'", EditText.class);
    target.building = Utils.findRequiredViewAsType(source, R.id.building, "field 'building'", EditText.class);
    target.flatNo = Utils.findRequiredViewAsType(source, R.id.houseno, "field 'flatNo'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.vPBPlaceOrderActivity = Utils.findRequiredViewAsType(source, R.id.vPBPlaceOrderActivity, "field 'vPBPlaceOrderActivity'", ProgressBar.class);
    // The three payment radio buttons are bound on their own above, separately from this group.
    target.paymentMethodsGroup = Utils.findRequiredViewAsType(source, R.id.paymentMethods, "field 'paymentMethodsGroup'", RadioGroup.class);
    target.paymentModeRecycler = Utils.findRequiredViewAsType(source, R.id.paymentModeRecycler, "field 'paymentModeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity reads null, so code running after unbind
    // must not touch them.
    target.toolbar = null;
    target.btnPlaceOrder = null;
    target.totalAmount = null;
    target.name = null;
    target.street = null;
    target.stateZip = null;
    target.telephone = null;
    target.chkSameAsBilling = null;
    target.addressExpandView = null;
    target.mViewNeedOffset = null;
    target.tvShippingChargeLabel = null;
    target.tvTotalShippingCost = null;
    target.cashOnDelivery = null;
    target.knet = null;
    target.creditdebit = null;
    target.firstName = null;
    target.lastName = null;
    target.mobileNumber = null;
    target.city = null;
    target.localArea = null;
    target.area = null;
    target.block = null;
    target.building = null;
    target.flatNo = null;
    target.pincode = null;
    target.state = null;
    target.vPBPlaceOrderActivity = null;
    target.paymentMethodsGroup = null;
    target.paymentModeRecycler = null;

    // The listener is detached before the reference is dropped, so the area view no longer keeps
    // the activity reachable.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}

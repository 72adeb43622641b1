/*
 * Connects AddEditAddress's annotated fields to the views in its layout and attaches its two click
 * handlers, then releases them again on unbind. The constructor looks up each required view by id
 * and casts it to the field's declared type. It keeps the save button and area views so unbind can
 * detach their listeners. unbind nulls every bound field and marks the binding cleared, so a
 * second call throws.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;

public class AddEditAddress_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private AddEditAddress target;

    /**
     * Holds the btnSave view so unbind can remove its click listener.
     */
    private View view2131296332;

    /**
     * Holds the area view so unbind can remove its click listener.
     */
    private View view2131296314;

    @UiThread
    public AddEditAddress_ViewBinding(AddEditAddress target) {
        // Searches the window's decor view, so the activity's content view must already be set, as
        // in onCreate right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddEditAddress_ViewBinding(final AddEditAddress target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the addEdit field and the saveEdit click binding.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'addEdit' and method 'saveEdit'");
        target.addEdit = Utils.castView(view, R.id.btnSave, "field 'addEdit'", Button.class);
        view2131296332 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap does not call saveEdit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveEdit();
            }
        });
        target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
        target.localArea = Utils.findRequiredViewAsType(source, R.id.localArea, "field 'localArea'", EditText.class);
        // The area EditText is also clickable and opens the area picker through showAreas.
        view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'showAreas'");
        target.area = Utils.castView(view, R.id.area, "field 'area'", EditText.class);
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAreas();
            }
        });
        target.block = Utils.findRequiredViewAsType(source, R.id.block, "field 'block'", EditText.class);
        target.building = Utils.findRequiredViewAsType(source, R.id.building, "field 'building'", EditText.class);
        // Binds R.id.houseno to the flatNo field.
        target.flatNo = Utils.findRequiredViewAsType(source, R.id.houseno, "field 'flatNo'", EditText.class);
        target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
        target.rgAddressType = Utils.findRequiredViewAsType(source, R.id.rg_address_type, "field 'rgAddressType'", RadioGroup.class);
        // No cast is needed because the field's type is plain View.
        target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'llRootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEditAddress target = this.target;
        // A second unbind call fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentView = null;
        target.toolbar = null;
        target.addEdit = null;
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
        target.rgAddressType = null;
        target.mViewNeedOffset = null;
        target.llRootView = null;

        // Removing the listeners drops their references to the activity.
        view2131296332.setOnClickListener(null);
        view2131296332 = null;
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
    }
}

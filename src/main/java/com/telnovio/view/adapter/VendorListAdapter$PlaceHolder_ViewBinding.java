/*
 * Looks up each view of a vendor row by id and stores it in the matching field of a
 * VendorListAdapter.PlaceHolder, then clears those fields again on unbind. The constructor runs
 * from ButterKnife.bind in the holder's constructor, before any data is bound to the holder.
 * unbind may be called only once, because a second call finds no target and throws.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class VendorListAdapter$PlaceHolder_ViewBinding implements Unbinder {
    private VendorListAdapter.PlaceHolder target;

    @UiThread
    public VendorListAdapter$PlaceHolder_ViewBinding(VendorListAdapter.PlaceHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the layout has no view with that id or the view
        // is of another type, and the quoted text names the field in that error.
        // vendorProductListAdapter has no lookup here because it is not a view; it is set during
        // onBindViewHolder.
        target.rl_mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_vendor_place_holder_view, "field 'rl_mainLayout'", RelativeLayout.class);
        target.mItemImage = Utils.findRequiredViewAsType(source, R.id.iv_vendor_item_image, "field 'mItemImage'", ImageView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'name'", TextView.class);
        target.openCloseText = Utils.findRequiredViewAsType(source, R.id.openCloseText, "field 'openCloseText'", TextView.class);
        target.txt_percent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txt_percent'", TextView.class);
        target.openCloseIcon = Utils.findRequiredViewAsType(source, R.id.openCloseIcon, "field 'openCloseIcon'", ImageView.class);
        target.vendorProducts = Utils.findRequiredViewAsType(source, R.id.vendorProducts, "field 'vendorProducts'", RecyclerView.class);
        target.allContainer = Utils.findRequiredViewAsType(source, R.id.allContainer, "field 'allContainer'", LinearLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_main_view, "field 'cardView'", CardView.class);
        target.vendorLogo = Utils.findRequiredViewAsType(source, R.id.vendorLogo, "field 'vendorLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VendorListAdapter.PlaceHolder target = this.target;
        // The saved target doubles as a bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_mainLayout = null;
        target.mItemImage = null;
        target.imgLogo = null;
        target.name = null;
        target.openCloseText = null;
        target.txt_percent = null;
        target.openCloseIcon = null;
        target.vendorProducts = null;
        target.allContainer = null;
        target.cardView = null;
        target.vendorLogo = null;
    }
}

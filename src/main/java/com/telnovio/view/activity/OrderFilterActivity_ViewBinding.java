/*
 * Binds nine views of an OrderFilterActivity to its fields by resource id and clears them again on
 * unbind. The constructor looks up each id under the given root view. It fails fast if a view is
 * missing or has an unexpected class, and keeps the target so unbind can later null the same
 * fields. A binding is single-use: after unbind it holds no target, and a second unbind throws.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.expandableview.ExpandableLayout;

public class OrderFilterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the binding as spent.
     */
    private OrderFilterActivity target;

    @UiThread
    public OrderFilterActivity_ViewBinding(OrderFilterActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderFilterActivity_ViewBinding(OrderFilterActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is absent;
        // the AsType variants below also fail when the view is of the wrong class.
        target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", TextView.class);
        target.expandDate = Utils.findRequiredViewAsType(source, R.id.expandDate, "field 'expandDate'", ExpandableLayout.class);
        target.rlExpandDate = Utils.findRequiredViewAsType(source, R.id.rlExpandDate, "field 'rlExpandDate'", RelativeLayout.class);
        target.datesRecycler = Utils.findRequiredViewAsType(source, R.id.datesRecycler, "field 'datesRecycler'", RecyclerView.class);
        target.expandStatus = Utils.findRequiredViewAsType(source, R.id.expandStatus, "field 'expandStatus'", ExpandableLayout.class);
        target.rlExpandStatus = Utils.findRequiredViewAsType(source, R.id.rlExpandStatus, "field 'rlExpandStatus'", RelativeLayout.class);
        target.statusRecycler = Utils.findRequiredViewAsType(source, R.id.statusRecycler, "field 'statusRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call is caught by the check above.
        this.target = null;

        target.mViewNeedOffset = null;
        target.toolbar = null;
        target.done = null;
        target.expandDate = null;
        target.rlExpandDate = null;
        target.datesRecycler = null;
        target.expandStatus = null;
        target.rlExpandStatus = null;
        target.statusRecycler = null;
    }
}

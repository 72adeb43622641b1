/*
 * Fills a PaymentMethodsAdapter.Items holder's name text and check image from its row layout, and
 * nulls them on unbind. ButterKnife.bind in the holder finds this class by name, and the
 * constructor fails at once if either id is missing or has the wrong view type. unbind can run
 * only once.
 */
package com.telnovio.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class PaymentMethodsAdapter$Items_ViewBinding implements Unbinder {
  private PaymentMethodsAdapter.Items target;

  @UiThread
  public PaymentMethodsAdapter$Items_ViewBinding(PaymentMethodsAdapter.Items target, View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    // The check image comes from the id cat_checkImg, not checkImg; renaming either side must keep
    // this id in step with the layout.
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.cat_checkImg, "field 'checkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodsAdapter.Items target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.checkImg = null;
  }
}

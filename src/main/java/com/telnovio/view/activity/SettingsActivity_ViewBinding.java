/*
 * Binds the toolbar and four RelativeLayout rows of a SettingsActivity by id from its layout,
 * searching the decor view unless a view is given, and nulls them on unbind.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovio.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_change_password = Utils.findRequiredViewAsType(source, R.id.rel_change_password, "field 'rel_change_password'", RelativeLayout.class);
    // Field and id names differ here: rel_terms_conditions takes R.id.rel_term_conditions, and
    // rel_about_us below takes R.id.rel_About_us, so renaming either side means keeping the other
    // in step.
    target.rel_terms_conditions = Utils.findRequiredViewAsType(source, R.id.rel_term_conditions, "field 'rel_terms_conditions'", RelativeLayout.class);
    target.rel_privacy_policy = Utils.findRequiredViewAsType(source, R.id.rel_privacy_policy, "field 'rel_privacy_policy'", RelativeLayout.class);
    target.rel_about_us = Utils.findRequiredViewAsType(source, R.id.rel_About_us, "field 'rel_about_us'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws; after the first call the activity's fields are null, so code
    // touching them afterwards must check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rel_change_password = null;
    target.rel_terms_conditions = null;
    target.rel_privacy_policy = null;
    target.rel_about_us = null;
  }
}

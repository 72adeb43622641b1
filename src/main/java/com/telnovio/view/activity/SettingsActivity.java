/*
 * Builds the settings menu: four rows bound by ButterKnife, each opening another screen when
 * tapped. The change-password row starts ChangePasswordActivity. The other three rows go through
 * openPage, which hands a title and an AppConstants address to WebViewActivity under its TITLE and
 * URL keys. onCreate must bind the views before initToolBar and the listeners run, since both use
 * the bound fields.
 */
package com.telnovio.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.util.AppConstants;
import com.telnovio.util.AppUtils;

/**
 * Account settings: change password, and the terms, privacy and about pages shown in
 * WebViewActivity.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_change_password)
    RelativeLayout rel_change_password;
    @BindView(R.id.rel_term_conditions)
    RelativeLayout rel_terms_conditions;
    @BindView(R.id.rel_privacy_policy)
    RelativeLayout rel_privacy_policy;
    @BindView(R.id.rel_About_us)
    RelativeLayout rel_about_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initToolBar();
        rel_change_password.setOnClickListener(this);
        rel_terms_conditions.setOnClickListener(this);
        rel_privacy_policy.setOnClickListener(this);
        rel_about_us.setOnClickListener(this);
    }

    /**
     * Relies on the toolbar's child at index 0 being the title TextView. Any other view there
     * makes the cast throw.
     */
    private void initToolBar() {
        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.auth_settings);
        TextView titleTV = (TextView) toolbar.getChildAt(0);
        titleTV.setTypeface(AppUtils.getHeaderTypeFace(this));
        // The value 20 is in scaled pixels, the unit that TextView.setTextSize(float) uses.
        titleTV.setTextSize(20);
        titleTV.setAllCaps(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same home menu as the other account screens, with every action hidden.
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. A click from any view outside these four ids does nothing.
        switch (v.getId()) {
            case R.id.rel_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.rel_term_conditions:
                openPage(getString(R.string.term_condition), AppConstants.TERMS_CONDITION);
                break;
            case R.id.rel_privacy_policy:
                openPage(getString(R.string.auth_privacy_policy), AppConstants.PRIVACY_POLICY);
                break;
            case R.id.rel_About_us:
                openPage(getString(R.string.about_us), AppConstants.ABOUT_US);
                break;
        }
    }

    /**
     * Shared by the three web rows. For example, privacy policy passes its string title and
     * AppConstants.PRIVACY_POLICY, which WebViewActivity reads back under URL.
     */
    private void openPage(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE, title);
        intent.putExtra(WebViewActivity.URL, url);
        startActivity(intent);
    }
}

/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.telnovio.view.activity;

public class FeedBackActivity extends BaseActivity {
}

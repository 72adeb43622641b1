/*
 * Opens the page named by the URL extra in a WebView, under a toolbar titled from the TITLE extra.
 * Both keys are public so that callers such as SettingsActivity can fill them. startWebView
 * installs a client before the first load; this client keeps links inside the view and shows the
 * progress bar while a page loads. The views are bound before the toolbar and web view are used.
 */
package com.telnovio.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;

/**
 * Shows a page (e.g. contact us) in a WebView; the TITLE extra is the toolbar title, the URL
 * extra the page.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys. A subclass can put values under them before calling super.onCreate, since
     * they are only read there.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initToolbar(toolbar);
        enableBack(true);
        // Both extras are read once from the starting intent, so changing them later has no effect
        // on this screen.
        setTitle(getIntent().getStringExtra(TITLE));
        startWebView(getIntent().getStringExtra(URL));
    }

    private void startWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {

            // Keeps navigation inside the web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the link is handled, after it has been loaded
                // in this same view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including link taps and redirects, shows the bar again;
                // onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        // JavaScript is turned on before the first loadUrl, so the first page also runs with it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A page has no search, cart or category actions.
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);
        return true;
    }
}

/*
 * Shows a web page inside HomeActivity. The title and URL arrive through newInstance arguments.
 * The title goes into the toolbar, and the URL is loaded into a WebView with JavaScript enabled. A
 * WebViewClient keeps followed links in the same view and shows the progress bar from the start of
 * each page load until it finishes. The search menu item is hidden for this screen, and the view
 * bindings are released in onDestroyView.
 */
package com.telnovio.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnovio.R;
import com.telnovio.view.activity.HomeActivity;

/**
 * Shows an information page (terms, about, help, contact) in a WebView, with its title in the
 * toolbar.
 */
public class WebViewFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back into title and url in onCreate.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    private String title;
    private String url;
    private HomeActivity mHomeActivity;
    Unbinder unbinder;

    public WebViewFragment() {
        // Required empty public constructor
    }

    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            url = getArguments().getString(ARG_URL);
        }
        // The cast throws ClassCastException if the host is not HomeActivity.
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, null);
        unbinder = ButterKnife.bind(this, view);
        mHomeActivity.getSupportActionBar().setTitle(title);
        setHasOptionsMenu(true);
        // Runs after ButterKnife.bind, because startWebView uses webView right away.
        startWebView(url);
        return view;
    }

    private void startWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {

            // Keeps navigation inside the web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true marks the URL as handled after it has been loaded here.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page callbacks can arrive after unbind has set progressBar to null, so each one
                // checks first.
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }
        });
        // Set before loadUrl, so the first page already runs with JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null if the host menu has no action_search item, so that item must
        // exist.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets webView and progressBar to null.
        unbinder.unbind();
    }
}

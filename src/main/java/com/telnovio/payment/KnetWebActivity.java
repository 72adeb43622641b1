/*
 * Shows the KNET payment page in a full-screen WebView and reports the result to the calling
 * activity. onCreate builds the page URL from the gateway URL and payment id passed in the intent,
 * and the WebViewClient keeps navigation inside the view. When a finished page begins with
 * KnetClient.SUCCESS, its query values become a text summary returned under KNET_DATA with code
 * 200. When a page contains KnetClient.ERROR_URL, a dialog shows an id and then closes the screen.
 * The payable amount from the intent appears only in the summary.
 */
package com.telnovio.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.util.AppLogger;
import com.telnovio.util.CustomDialog;

public class KnetWebActivity extends AppCompatActivity {

    public static final String KNET_DATA = "knetData";
    public static final String PAYMENT_ID = "paymentId";
    public static final String PAYABLE_AMOUNT = "paybleAmount";
    public static final String KNET_URL = "knetUrl";
    /**
     * Returned with the summary. The error path sets no result, so the caller gets the default
     * cancelled code.
     */
    public static final int SUCCESS = 200;
    private String TAG = KnetWebActivity.class.getSimpleName();
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    private String paymentId = "";
    private String paymentUrl = "";
    private String payableAmount = "";
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.knet_web_activity);
        ButterKnife.bind(this);
        context = this;

        paymentId = getIntent().getStringExtra(PAYMENT_ID);
        payableAmount = getIntent().getStringExtra(PAYABLE_AMOUNT);
        // For example, a gateway URL U and payment id 123 give U?PaymentID=123. A missing extra is
        // concatenated as the text null.
        paymentUrl = getIntent().getStringExtra(KNET_URL) + "?PaymentID=" + paymentId;
        startWebview(paymentUrl);
    }

    /*
    Method created for Knet payment web view
     */
    private void startWebview(String url) {

        webView.setWebViewClient(new WebViewClient() {

            // Keeps navigation inside the web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps gateway redirects in this view,
                // where onPageFinished can inspect them.
                view.loadUrl(url);
                return true;
            }

            //Method will call when page started.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            //Method will call when page finished.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);

                AppLogger.e(TAG, url);

                // Success uses a prefix match and error a substring match, both ignoring case. A
                // URL that matches neither is left alone.
                if (url.toLowerCase().startsWith(KnetClient.SUCCESS.toLowerCase())) {
                    try {
                        // getQueryParameter decodes escapes and returns null for a missing key, so
                        // absent values reach the summary as the text null.
                        Uri uri = Uri.parse(url);

                        String paymentId = uri.getQueryParameter("PaymentID");
                        String tranId = uri.getQueryParameter("TranID");
                        String trackId = uri.getQueryParameter("TrackID");
                        String result = uri.getQueryParameter("Result");
                        String PostDate = uri.getQueryParameter("PostDate");
                        String Auth = uri.getQueryParameter("Auth");
                        String Ref = uri.getQueryParameter("Ref");

                        // Result is only copied into the summary; which branch runs depends on the
                        // URL alone.
                        placeOrder(paymentId, tranId, trackId, result, PostDate,Auth, Ref);

                    } catch (Exception e) {
                        // Errors here are only logged, so the screen stays on the loaded page with
                        // no dialog and no result.
                        AppLogger.e(TAG, e.getMessage());
                    }
                } else if (url.toLowerCase().contains(KnetClient.ERROR_URL.toLowerCase())) {
                    try {
                        Uri uri = Uri.parse(url);
                        String paymentId = uri.getQueryParameter("PaymentID");
                        String tranId = uri.getQueryParameter("TranID");
                        String trackId = uri.getQueryParameter("TrackID");
                        String result = uri.getQueryParameter("Result");
                        String errorText = uri.getQueryParameter("ErrorText");

                        // Uses the transaction id when the gateway sent a non-empty one, for
                        // example TranID=987 shows 987. Otherwise it falls back to the payment id,
                        // which may be null.
                        if (tranId != null && tranId.length() > 0) {
                            paymentFailed(tranId);
                        } else {
                            paymentFailed(paymentId);
                        }
                    } catch (Exception e) {
                        // As on the success path, a failure here is only logged and no dialog
                        // appears.
                        AppLogger.e(TAG, e.getMessage());
                    }
                }
            }
        });

        // Same page settings as the card payment screen: scripts and DOM storage on, and pages
        // scaled to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    /*
    Below method will show KNET Failed message
     */
    private void paymentFailed(String transactionId) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setCancelable(false);
        // The message has two lines: the failure text, then the id passed in.
        dialog.setMessage("PAYMENT FAILED\nTransection Id: " + transactionId);
        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    //Below method will return the KNET data to the calling activity
    private void placeOrder(String paymentId, String tranId, String trackId, String result, String PostDate,String Auth,String Ref) {

        // Builds one labelled line per value, for example "PaymentID: 123" followed by the
        // intent's amount. The Time line is left with no value.
        String paymentData = "KNET Payment Details:";
        paymentData += "\nPaymentID: " + paymentId;
        paymentData += "\nAmount: " + payableAmount;
        paymentData += "\nResult: " + result;
        paymentData += "\nPostDate: " + PostDate;
        paymentData += "\nTranID: " + tranId;
        paymentData += "\nAuth: " + Auth;
        paymentData += "\nRef: " + Ref;
        paymentData += "\nTrackID: " + trackId;
        paymentData += "\nTime: ";

        AppLogger.e("Payment Data", paymentData);


        Intent intent = new Intent();
        intent.putExtra(KNET_DATA, paymentData);
        // SUCCESS (200) is a custom code rather than RESULT_OK, and the caller reads the summary
        // under KNET_DATA.
        setResult(SUCCESS, intent);
        finish();
    }
}

/*
 * Runs a card payment inside a full-screen WebView and returns the outcome to the activity that
 * started it. onCreate reads the payable amount from the intent and opens the store's order page
 * with that amount as a query value. The WebViewClient keeps links inside the view and shows the
 * progress bar while each page loads. When a finished page's URL begins with the response page,
 * its query pairs fill a JSONObject for the approval check and a list of display lines. An
 * approved message returns the joined lines; any other outcome, including a parse error, shows a
 * failure dialog that closes the screen.
 */
package com.telnovio.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

import java.util.ArrayList;

import org.json.JSONObject;

public class DebitCreditWebActivity extends AppCompatActivity {

    public static final String PAYMENT_DATA = "paymentData";
    /**
     * This key text is shared with KnetWebActivity, so both screens read the same intent extra
     * name.
     */
    public static final String PAYABLE_AMOUNT = "paybleAmount";
    /**
     * Sent with the payment data on approval. The failure path never calls setResult, so the
     * caller then gets the default cancelled result.
     */
    public static final int SUCCESS = 200;
    private String TAG = DebitCreditWebActivity.class.getSimpleName();
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    private String payableAmount = "";

    /**
     * Prefix of the gateway's redirect that carries the payment outcome. It is compared against
     * each finished page URL.
     */
    private final String responsePage = "https://store.example/mobmigs/order_dr.php";

    private Context context;
    /**
     * Holds one display line per query pair, in the order the pairs appear in the URL.
     */
    private ArrayList<String> paymentDataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.knet_web_activity);
        ButterKnife.bind(this);
        context = this;

        payableAmount = getIntent().getStringExtra(PAYABLE_AMOUNT);

        // The amount is appended as-is, with no encoding.
        String url = "https://store.example/mobmigs/order.php?amount=" + payableAmount;
        startWebview(url);
    }

    /*
    Method created for debit/credit card payment web view
     */
    private void startWebview(String url) {

        webView.setWebViewClient(new WebViewClient() {

            // Keeps navigation inside the web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps the link in this view instead of
                // passing it to another app.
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

                // Lower-casing both sides makes the prefix match ignore case.
                if (url.toLowerCase().startsWith(responsePage.toLowerCase())) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Takes everything after the last '?'. When there is no '?', lastIndexOf
                        // gives -1, so the whole URL is parsed.
                        String responseUrl = url.substring(url.lastIndexOf("?") + 1);
                        String[] responseData = responseUrl.split("&");
                        for (int i = 0; i < responseData.length; i++) {
                            // The -1 limit keeps an empty value, so "vpc_Message=" gives
                            // ["vpc_Message", ""]. A pair with no '=' gives a single element, and
                            // data[1] then throws into the catch, which fails the payment.
                            String[] data = responseData[i].split("=", -1);
                            jsonObject.put(data[0], data[1]);
                            // Amount comes in the smallest currency unit
                            if (data[0].contains("vpc_Amount")) {
                                // Only the display line is scaled, for example vpc_Amount=12500
                                // shows as 12.5, while jsonObject keeps the raw text. A
                                // non-numeric value throws and ends in the failure dialog.
                                double amount = Double.parseDouble(data[1]) / 1000;
                                paymentDataList.add(data[0] + ": " + amount);
                            } else if (data[0].contains("Title") || data[0].contains("vpc_OrderInfo")) {
                                // Only these keys get '+' turned back into spaces. Other values,
                                // and any %-escapes, stay as they arrived in the URL.
                                paymentDataList.add(data[0] + ": " + data[1].replace("+", " "));
                            } else {
                                paymentDataList.add(data[0] + ": " + data[1]);
                            }
                        }
                        // For example, the joined text is "vpc_Amount: 12.5\nvpc_Message:
                        // Approved".
                        String paymentData = TextUtils.join("\n", paymentDataList);
                        AppLogger.e(TAG, paymentData);

                        // getString throws when vpc_Message is absent, which sends the flow to the
                        // catch. The comparison ignores case, so APPROVED also passes.
                        if (jsonObject.getString("vpc_Message").equalsIgnoreCase("Approved")) {
                            placeOrder(paymentData);
                        } else {
                            paymentFailed("");
                        }
                    } catch (Exception e) {
                        // Any exception while parsing is handled the same way as a declined
                        // payment.
                        AppLogger.e(TAG, e.getMessage());
                        paymentFailed("");
                    }
                }
            }
        });

        // JavaScript and DOM storage are switched on for the loaded pages. Wide viewport plus
        // overview mode scale each page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        // The client is set before the first load, so the first page's callbacks already reach it.
        webView.loadUrl(url);
    }

    /*
    Below method will show payment failed message
     */
    private void paymentFailed(String transactionId) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("PAYMENT FAILED");
        // The OK handler closes the dialog and then the activity, without setting a result.
        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    //Below method will return the payment data to the calling activity
    private void placeOrder(String paymentData) {
        Intent intent = new Intent();
        intent.putExtra(PAYMENT_DATA, paymentData);
        // SUCCESS (200) is this screen's own code, not Activity.RESULT_OK, so the caller must
        // compare against it.
        setResult(SUCCESS, intent);
        finish();
    }
}

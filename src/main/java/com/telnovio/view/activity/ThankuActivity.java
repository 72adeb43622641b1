/*
 * Shows the order confirmation screen after checkout. It reads the payment type, order id, payment
 * response and method from its intent, empties the local cart when ActivityHolder.isFromCart is
 * set, and for the two online payment types reports the payment result to the server in the
 * background. The OK button just finishes the screen.
 */
package com.telnovio.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;

import retrofit2.Call;
import retrofit2.Response;

public class ThankuActivity extends AppCompatActivity {
    String TAG = "ThankuActivity";
    public static final int TYPE_CASH_ON_DELIVERY = 1;
    public static final int TYPE_KNET = 2;
    public static final int TYPE_DEBIT_CREDIT = 3;
    public static final String PAYMENT_TYPE = "paymentType";
    public static final String ORDER_ID = "orderId";
public static final String PAYMENT_RESPONSE = "paymentResponse";
public static final String PAYMENT_METHOD = "paymentMethod";
    private DbHelper dbHelper;
    private int paymentType = 0;
    private String orderId = "";
    private String paymentResponse = "";
    private String paymentMethod = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings must come before setContentView, since requestWindowFeature is not
        // allowed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thanku);
        ButterKnife.bind(this);


        // A missing type extra gives 0, which matches no constant, so no status update is sent;
        // missing string extras come back as null, replacing the empty defaults.
        paymentType = getIntent().getIntExtra(PAYMENT_TYPE, 0);
        orderId = getIntent().getStringExtra(ORDER_ID);
        paymentResponse = getIntent().getStringExtra(PAYMENT_RESPONSE);
        paymentMethod = getIntent().getStringExtra(PAYMENT_METHOD);

        dbHelper = DbHelper.getInstance(this);
        if (ActivityHolder.isFromCart){
            dbHelper.clearCart();
        }
        // Online payments report their result back to the server
        if (paymentType == TYPE_KNET || paymentType == TYPE_DEBIT_CREDIT) {
            updatePaymentStatus(paymentMethod);
        }

    }

    @OnClick(R.id.ok)
    public void ok() {
        finish();
    }

    private void updatePaymentStatus(String paymentMethod) {
        // Sends the order id, method, stored user id and raw payment response. The call runs
        // asynchronously and its result is only logged, with no retry and nothing shown to the
        // user.
        Call<String> stringCall = ApiClient.getStringApiInterface().updateOrderPaymentStatus(orderId, paymentMethod, AppPrefs.getUserId(this), paymentResponse);
        stringCall.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Retrofit's body() is null for a non-2xx reply, so that case logs null.
                AppLogger.e(TAG, response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppLogger.e(TAG, t.getMessage());
            }
        });

    }
}

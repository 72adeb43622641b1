/*
 * Lets a user ask the server to send a password reset for an email address. onCreate binds the
 * toolbar, finds the email field, progress view and reset button, and routes button clicks to
 * onClick. onClick checks for a network first; with none it shows a snackbar, otherwise it clears
 * the email error and calls onForgotPassword. That method validates the text and, if it passes,
 * posts it through the shared Volley queue. The success handler reads a message from the JSON
 * reply and shows it in a dialog whose OK button closes the activity.
 */
package com.telnovio.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.telnovio.R;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppUtils;
import com.telnovio.util.CustomDialog;
import com.telnovio.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {



    private EditText mEmailView;
    private View mProgressView; // Progress Bar View
    ProgressDialog pDialog;
    /**
     * Log tag used by both Volley callbacks.
     */
    String TAG = "ForgotPasswordActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        // Must follow setContentView so the bound toolbar exists before setToolBar uses it.
        ButterKnife.bind(this);
        setToolBar(toolbar);
        StatusBarUtil.setTranslucent(this, 0);
        mEmailView = findViewById(R.id.et_login_email);
        mProgressView = findViewById(R.id.login_progress);
        Button resetButton = findViewById(R.id.btn_forgot_password);
        resetButton.setOnClickListener(this);
        // Keeps the soft keyboard hidden when the screen opens, even if the email field takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    private void setToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // Empty title, so the toolbar shows only the custom up arrow set below.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_arrow_left_white_36dp);
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Check network availability
        ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A connection still being set up counts as available, so the request may go out before
        // the link is fully up.
        boolean networkIsAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (networkIsAvailable) {
            // With a network present, only the reset button's id does anything; any other id falls
            // through silently.
            switch (v.getId()) {
                case R.id.btn_forgot_password:
                    mEmailView.setError(null); // Reset errors.
                    onForgotPassword();
                    break;
            }

        } else {

            // Anchored on the email field so the snackbar attaches to this screen's view
            // hierarchy.
            Snackbar snackbar = Snackbar.make(mEmailView, getString(R.string.error_no_network), Snackbar.LENGTH_LONG);
            snackbar.show();

        }
    }

    private void onForgotPassword() {


        // Store values at the time of the request.
        final String email = mEmailView.getText().toString();

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
        } else if (!isEmailValid(email)) {
            // Reached for text that is not empty but fails isEmailValid, such as "user@mail".
            mEmailView.setError(getString(R.string.error_invalid_email));
        } else {

            // Forgot Password
            AppUtils.hideKeyboard(ForgotPassword.this, mEmailView);
            // This dialog is hidden in both the success and the error callback.
            AppUtils.showWhiteProgressDialog(ForgotPassword.this);

            String onForgotPassUrl = "https://store.example/mobileapi/customer/forgotpwd";
            // A form POST whose only parameter comes from getParams below. It sends the final
            // email captured above, so edits to the field after this point do not change the
            // request.
            StringRequest forgotPassReq = new StringRequest(Request.Method.POST,
                    onForgotPassUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    AppUtils.hideProgressDialog();
                    try {
                        showProgress(false); // Stop progress bar
                        AppLogger.d(TAG, response.toString());
                        // A reply that is not valid JSON throws here. The exception is only
                        // printed, and the user stays on this screen with no message.
                        JSONObject jObj = new JSONObject(response);
                        // Prefers "msg", falls back to "message", and stays empty if neither key
                        // exists. For example, a reply with only "message":"Sent" shows Sent.
                        String msg = "";
                        if(jObj.has("msg"))
                        {
                            msg = jObj.optString("msg");
                        }
                        else if(jObj.has("message"))
                        {
                            msg = jObj.optString("message");
                        }

                        // Shown for any parseable reply, since no status field is checked, so the
                        // user ends on the same dialog after success or failure.
                        showMessageDialog(ForgotPassword.this, msg);
                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();

                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP failure only the progress indicators are cleared; the
                    // user sees no message.
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    error.printStackTrace();
                    showProgress(false); // Stop progress bar
                    AppUtils.hideProgressDialog();
                }
            }) {

                /**
                 * Passing the request parameters
                 */
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("email", email);

                    return params;
                }

            };
            // Adding request to request queue
            AppVolleySingleton.getInstance(ForgotPassword.this).addToRequestQueue(forgotPassReq, "json_obj_req");

        }


    }

    /**
     * Loose check: any text containing both "@" and "." passes. For example, "a@b." is accepted,
     * while "ab.com" is rejected.
     */
    private boolean isEmailValid(String email) {
        return email.contains("@") && email.contains(".");
    }


    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back and closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void showMessageDialog(Context mContext, String message) {
        final CustomDialog dialog = new CustomDialog(mContext);
        // Not cancelable, so OK is the only way out, and OK also finishes the activity.
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish(); // Finish Forgot Password Activity
            }
        });
        dialog.show();
    }

}

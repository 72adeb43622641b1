/*
 * Runs the login screen. onClick first checks for an active network and then either validates and
 * sends the credentials or opens the forgot-password or registration screen. attemptLogin posts
 * the email and password as form fields through the shared Volley queue and reads the JSON reply's
 * "code". Code 0 leads to onLoginSuccess, which saves the account fields to AppPrefs, opens
 * HomeActivity and finishes this screen. Any other code shows the server's "msg" in a dialog.
 * onCreate publishes this instance in ActivityHolder.loginActivity, and onDestroy releases it.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.telnovio.R;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.ApiInterface;
import com.telnovio.retrofit.models.login.LoginResponse;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.CustomDialog;
import com.telnovio.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used by AppLogger and VolleyLog calls in the request callbacks.
     */
    String TAG = LoginActivity.class.getSimpleName();

    private EditText mEmailView;
    private EditText mPasswordView;
    private TextView mForgotPassword;
    private TextView mSignUpView;
    /**
     * Inline progress view. showProgress toggles it; the login requests use AppUtils' dialog as
     * well.
     */
    private View mProgressView;
    private View mLoginFormView;
    /**
     * Password row. onCreate always shows it so the layout is in sign-in mode.
     */
    private LinearLayout ll_password_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Lets other classes reach this screen through a static slot. onDestroy clears it.
        ActivityHolder.loginActivity = this;
        StatusBarUtil.setTranslucent(this, 0);
        mEmailView = findViewById(R.id.et_login_email);
        mPasswordView = findViewById(R.id.et_login_password);
        ll_password_view = findViewById(R.id.ll_password_view);
        mForgotPassword = findViewById(R.id.tv_forgot_password);
        mSignUpView = findViewById(R.id.tv_sign_up);
        mLoginFormView = findViewById(R.id.login_form);
        mProgressView = findViewById(R.id.login_progress);

        Button mEmailSignInButton = findViewById(R.id.btn_login);

        // Together with the next two lines, sets up the shared layout for sign-in: password row
        // and sign-up link shown, button labelled as sign in.
        ll_password_view.setVisibility(View.VISIBLE);
        mSignUpView.setVisibility(View.VISIBLE);
        mEmailSignInButton.setText(R.string.action_sign_in);

        mSignUpView.setOnClickListener(this);
        mForgotPassword.setOnClickListener(this);
        mEmailSignInButton.setOnClickListener(this);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released so the static reference does not keep this finished screen alive.
        if (ActivityHolder.loginActivity == this) {
            // Cleared only while the slot still points at this instance, so a newer login screen
            // that already took the slot keeps it.
            ActivityHolder.loginActivity = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The network check comes before the id switch. With no active network, every button only
        // shows the snackbar. getActiveNetworkInfo returns null when nothing is connected, hence
        // the null test.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            switch (view.getId()) {
                // Old field errors are cleared first, so only the result of this attempt is shown.
                case R.id.btn_login:
                    // Clear previous errors.
                    mEmailView.setError(null);
                    mPasswordView.setError(null);
                    // Hide keyboard
                    AppUtils.hideKeyboard(this, mPasswordView);
                    attemptLogin();
                    break;

                case R.id.tv_forgot_password:
                    mEmailView.setError(null);
                    mPasswordView.setError(null);
                    startActivity(new Intent(this, ForgotPassword.class));
                    break;

                case R.id.tv_sign_up:
                    startActivity(new Intent(this, RegistrationActivity.class));
                    break;
            }
        } else {
            Snackbar.make(mEmailView, getString(R.string.error_no_network), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Validates the email with the same rules as login and then posts it as the single form field
     * "email". The reply's message is shown in a snackbar that stays until OK is tapped. Invalid
     * input only sets an error on the email field and sends nothing.
     */
    private void onForgotPassword() {
        final String email = mEmailView.getText().toString();
        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
        } else if (!isEmailValid(email)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
        } else {
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    "https://mall.example/mobileapi/customer/forgotpwd", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        showProgress(false);
                        AppLogger.d(TAG, response.toString());
                        JSONObject jObj = new JSONObject(response);
                        // Stays empty when the reply has neither "msg" nor "message", which gives
                        // a snackbar with no text.
                        String message = "";
                        if (jObj.has("msg")) {
                            message = jObj.optString("msg");
                        } else if (jObj.has("message")) {
                            message = jObj.optString("message");
                        }
                        final Snackbar snackBar = Snackbar.make(mEmailView, message, Snackbar.LENGTH_INDEFINITE)
                                .setActionTextColor(getResources().getColor(R.color.colorPrimaryText));
                        snackBar.setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackBar.dismiss();
                            }
                        });
                        snackBar.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    error.printStackTrace();
                    showProgress(false);
                }
            }) {
                /**
                 * Passing the request form parameters
                 */
                @Override
                protected Map<String, String> getParams() {
                    // Volley form-encodes this map into the POST body.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("email", email);
                    return params;
                }
            };

            AppVolleySingleton.getInstance(this).addToRequestQueue(strReq, "json_obj_req");
        }
    }

    /**
     * Reads both fields and sends a request only when isValidCredentials passes. On failure, that
     * method has already set the field error and moved focus, so nothing else happens here.
     */
    private void attemptLogin() {
        final String email = mEmailView.getText().toString();
        final String password = mPasswordView.getText().toString();

        if (isValidCredentials(email, password)) {
            // The dialog is opened before queueing. Both the success and the error listener hide
            // it, so it closes whether or not the request succeeds.
            AppUtils.showWhiteProgressDialog(this);


            StringRequest strReq = new StringRequest(Request.Method.POST,
                    "https://mall.example/mobileapi/customer/login", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    AppUtils.hideProgressDialog();
                    try {
                        showProgress(false);
                        AppLogger.d(TAG, response.toString());
                        JSONObject jObj = new JSONObject(response);
                        // optInt yields 0 when "code" is missing or not numeric, so such a reply
                        // also takes the success branch. A missing "model" then throws
                        // JSONException, which the catch below prints.
                        int statusCode = jObj.optInt("code");
                        if (statusCode == 0) {
                            JSONObject jObjinner = jObj.getJSONObject("model");
                            String entityId = jObjinner.optString("entity_id");
                            String session = jObjinner.optString("session");
                            // "entity_id" is read a second time, so the unique id and the user id
                            // saved later are the same value.
                            String userId = jObjinner.optString("entity_id");
                            String email = jObjinner.optString("email");
                            String name = jObjinner.optString("name");

                            // optString returns an empty string rather than null for absent keys,
                            // so a missing field reaches onLoginSuccess as empty text.
                            if (entityId != null && session != null && userId != null && name != null) {
                                onLoginSuccess(entityId, session, userId,email,name);
                            }
                        } else {
                            String message = jObj.optString("msg");
                            // A nonzero code shows the server's "msg" in a message dialog, and the
                            // screen stays open for another try.
                            AppUtils.showMessageDialog(LoginActivity.this,message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    error.printStackTrace();
                    showProgress(false);
                    AppUtils.hideProgressDialog();
                }
            }) {
                /**
                 * Passing the request form parameters
                 */
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("username", email);
                    params.put("password", password);
                    return params;
                }
            };

            AppVolleySingleton.getInstance(this).addToRequestQueue(strReq, "json_obj_req");
            AppUtils.clearVolleyCachedRequest(this, "json_obj_req");


        }
    }

    /**
     * Saves the session fields to AppPrefs, with name stored as both the user name and the full
     * name, and sets the logged-in flag. It then opens HomeActivity and finishes this screen, so
     * Back does not return to login.
     */
    private void onLoginSuccess(String uniqueId, String sessionId, String userId,String email,String name) {
        AppLogger.d(TAG, "Unique: " + uniqueId + " " + userId);

        AppPrefs.setEntityId(this, uniqueId);
        AppPrefs.setSession(this, sessionId);
        AppPrefs.setLoggedIn(this, true);
        AppPrefs.setUserId(this, userId);
        AppPrefs.setUserName(this, name);
        AppPrefs.setEmail(this,email);
        AppPrefs.setFullName(this,name);
        Intent intent = new Intent(this, HomeActivity.class);
        // If a HomeActivity is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public boolean isValidCredentials(String email, String password) {
        boolean cancel = false;
        View focusView = null;

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        } else if (!isEmailValid(email)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            focusView = mEmailView;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        }
        else if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    private boolean isEmailValid(String email) {
        // Only looks for an '@' and a '.' anywhere in the text, so "x.y@z" passes even though the
        // dot comes before the '@'.
        return email.contains("@") && email.contains(".");
    }

    private boolean isPasswordValid(String password) {
        // At least six characters are needed. "123456" (length 6) passes and "12345" does not.
        return password.length() > 5;
    }

    private void showProgress(final boolean show) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * After the same validation as attemptLogin, starts two requests: a Retrofit call read into
     * LoginResponse and a Volley form POST of the typed email and password. Either reply with code
     * 0 calls onLoginSuccess. For a nonzero Volley code, the message appears in a snackbar instead
     * of a dialog.
     */
    private void attemptLoginNew() {
        final String email = mEmailView.getText().toString();
        final String password = mPasswordView.getText().toString();

        if (isValidCredentials(email, password)) {
            AppUtils.showProgressDialog(this);

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<LoginResponse> call = apiInterface.loginUser("user@demo.example", "<PASSWORD>");
            call.enqueue(new retrofit2.Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                    AppUtils.hideProgressDialog();
                    LoginResponse apiResponse = response.body();
                    // Success uses the model's entity id for both the unique id and the user id,
                    // as in the Volley path.
                    if (apiResponse.getCode() == 0) {
                        onLoginSuccess(apiResponse.getModel().getEntityId(),
                                apiResponse.getModel().getSession(),
                                apiResponse.getModel().getEntityId(),
                                apiResponse.getModel().getEmail(),
                                apiResponse.getModel().getName());
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A transport failure only closes the dialog and logs the error. The user sees
                    // no message.
                    AppUtils.hideProgressDialog();
                    Log.e(TAG, t.toString());
                }
            });


            StringRequest strReq = new StringRequest(Request.Method.POST,
                    "https://mall.example/mobileapi/customer/login", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    AppUtils.hideProgressDialog();
                    try {
                        showProgress(false);
                        AppLogger.d(TAG, response.toString());
                        JSONObject jObj = new JSONObject(response);
                        int statusCode = jObj.optInt("code");
                        if (statusCode == 0) {
                            JSONObject jObjinner = jObj.getJSONObject("model");
                            String entityId = jObjinner.optString("entity_id");
                            String session = jObjinner.optString("session");
                            String userId = jObjinner.optString("entity_id");
                            String email = jObjinner.optString("email");
                            String name = jObjinner.optString("name");

                            if (entityId != null && session != null && userId != null && name != null) {
                                onLoginSuccess(entityId, session, userId, email, name);
                            }
                        } else {
                            String message = jObj.optString("msg");
                            // Indefinite length keeps the error visible until the user taps OK.
                            final Snackbar snackBar = Snackbar.make(mEmailView, message, Snackbar.LENGTH_INDEFINITE)
                                    .setActionTextColor(getResources().getColor(R.color.colorPrimaryText));
                            snackBar.setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackBar.dismiss();
                                }
                            });
                            snackBar.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    error.printStackTrace();
                    showProgress(false);
                    AppUtils.hideProgressDialog();
                }
            }) {
                /**
                 * Passing the request form parameters
                 */
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("username", email);
                    params.put("password", password);
                    return params;
                }
            };

            AppVolleySingleton.getInstance(this).addToRequestQueue(strReq, "json_obj_req");
            AppUtils.clearVolleyCachedRequest(this, "json_obj_req");
        }
    }

    /**
     * Builds a CustomDialog that cannot be cancelled, so it closes only through its OK button,
     * which shows a toast and then dismisses.
     */
    private void showDemoDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("This is demo dialog");
        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(LoginActivity.this, "Ok Click", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Takes a new customer's first and last name, email, mobile number and password, checks them on
 * the device, and sends them in one registration call only when every check passes. A press of the
 * register button runs onClick, which hides the keyboard and asks isValidForm for a verdict. If
 * the form is valid, register shows a progress dialog and enqueues the call. Its callback then
 * either opens the success dialog or shows the server's message. The five fields are looked up in
 * onCreate, and every later method reads them, so onCreate must run first.
 */
package com.telnovio.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.telnovio.R;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.models.register.RegisterResponse;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppUtils;
import com.telnovio.util.CustomDialog;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.util.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen, opened from login. The form is checked on the device, then posted to
 * customer/register. Once the account exists the dialog's OK returns to login, where the new
 * customer signs in.
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag, used only when the network call fails.
     */
    String TAG = RegistrationActivity.class.getSimpleName();

    /**
     * Looked up once in onCreate. register reads them again when it sends, so the values sent are
     * the ones present at the moment of the press.
     */
    private EditText mFirstNameView;
    private EditText mLastNameView;
    private EditText mEmailView;
    private EditText mMobileView;
    private EditText mPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        StatusBarUtil.setTranslucent(this, 0);
        mFirstNameView = findViewById(R.id.et_first_name);
        mLastNameView = findViewById(R.id.et_last_name);
        mEmailView = findViewById(R.id.et_register_email);
        mMobileView = findViewById(R.id.et_mobile);
        mPasswordView = findViewById(R.id.et_register_password);
        findViewById(R.id.btn_register).setOnClickListener(this);
        // Hides the soft keyboard whenever the window takes focus. It then opens only when a field
        // is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onClick(View view) {
        // Runs on every press, whether or not the form then passes.
        AppUtils.hideKeyboard(this, mPasswordView);
        if (isValidForm()) {
            register();
        }
    }

    /**
     * Stops at the first failing field, shows its error and focuses it. Email and password follow
     * the login rules.
     */
    private boolean isValidForm() {
        // The checks run in form order: first name, last name, email, mobile, password. For
        // example, an empty last name together with a bad email reports only the last name.
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();
        EditText focusView = null;
        String error = null;

        if (TextUtils.isEmpty(mFirstNameView.getText().toString())) {
            focusView = mFirstNameView;
            error = getString(R.string.enter_first_name);
        } else if (TextUtils.isEmpty(mLastNameView.getText().toString())) {
            focusView = mLastNameView;
            error = getString(R.string.enter_last_name);
        } else if (TextUtils.isEmpty(email)) {
            focusView = mEmailView;
            error = getString(R.string.error_field_required);
        } else if (!(email.contains("@") && email.contains("."))) {
            focusView = mEmailView;
            error = getString(R.string.error_invalid_email);
        } else if (!Validation.isValidPhoneNumber(mMobileView.getText().toString())) {
            focusView = mMobileView;
            error = getString(R.string.auth_error_invalid_mobile);
        } else if (TextUtils.isEmpty(password)) {
            focusView = mPasswordView;
            error = getString(R.string.error_field_required);
        } else if (password.length() <= 5) {
            focusView = mPasswordView;
            error = getString(R.string.error_invalid_password);
        }
        // A non-null focusView means a check failed; every branch that sets it also sets error.
        if (focusView != null) {
            focusView.setError(error);
            focusView.requestFocus();
            return false;
        }
        return true;
    }

    private void register() {
        // The dialog is hidden first thing in both onResponse and onFailure.
        AppUtils.showWhiteProgressDialog(this);
        // The arguments go in this order: email, password, first name, last name, mobile. Swapping
        // two of these strings would still compile, so keep the order in step with registerUser.
        Call<RegisterResponse> call = ApiClient.getApiInterface().registerUser(mEmailView.getText().toString(),
                mPasswordView.getText().toString(), mFirstNameView.getText().toString(),
                mLastNameView.getText().toString(), mMobileView.getText().toString());

        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                AppUtils.hideProgressDialog();
                // Code 0 is treated as success, and the server's message appears in the success
                // dialog. Any other code leaves the user on the form with the message shown.
                if (response.body().getCode() == 0) {
                    showSuccessDialog(response.body().getMsg());
                } else {
                    // A taken email comes back with a non-zero code and the server's reason.
                    AppUtils.showMessageDialog(RegistrationActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                AppUtils.hideProgressDialog();
                // Only a log line is written. The form keeps its contents and register can be
                // pressed again.
                AppLogger.e(TAG, t.getMessage());
            }
        });
    }

    private void showSuccessDialog(String message) {
        final CustomDialog dialog = new CustomDialog(this);
        // Not cancelable, so OK is the only way out, and it goes back to login.
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes the sign-up screen itself; nothing is passed back to the screen below.
                finish();
            }
        });
        dialog.show();
    }
}

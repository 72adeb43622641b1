/*
 * Lets the signed-in user change their first and last name. onCreate binds the views, fills the
 * fields by splitting the stored full name and reading the stored email, and limits both name
 * fields with the alphabet filter. A tap on the update button runs validateInputs, and only when
 * both names are non-empty does updateProfile send the names, the email and the stored user id
 * through the Retrofit API. A code 0 reply stores the returned first and last name as the new full
 * name and shows a dialog whose OK button leaves the screen.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovio.R;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.models.editProfile.EditProfile;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.CustomDialog;
import com.telnovio.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class EditProfileActivity extends BaseActivity {

    /**
     * Log tag used when the update request fails.
     */
    String TAG = EditProfileActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.firstName)
    EditText firstName;

    @BindView(R.id.lastName)
    EditText lastName;

    @BindView(R.id.emailId)
    EditText emailId;

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    /**
     * Set to this activity in onCreate and used for preferences, dialogs and the progress
     * indicator.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must come before every step below, because each of them touches a bound view.
        ButterKnife.bind(this);
        context = this;
        initToolBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        setValues();
        setEditTextInputFilter();
    }

    private void setEditTextInputFilter() {
        firstName.setFilters(new InputFilter[]{AddEditAddress.getAlphabetsFilter()});
        lastName.setFilters(new InputFilter[]{AddEditAddress.getAlphabetsFilter()});

    }

    /**
     * Splits the stored full name on single spaces: the first piece becomes the first name, and
     * the rest, joined back with spaces, becomes the last name. For example "Ana Maria Lopez"
     * gives first name "Ana" and last name "Maria Lopez". A one-word name leaves the last name
     * field unchanged. An empty stored name yields one empty piece, so the first name is set to an
     * empty string.
     */
    private void setValues() {
        ArrayList<String> nameList = new ArrayList<>(Arrays.asList(AppPrefs.getFullName(context).split(" ")));

        if (nameList != null && nameList.size() > 0) {
            firstName.setText(nameList.get(0));
            nameList.remove(0);
        }

        if (nameList != null && nameList.size() > 0) {
            lastName.setText(TextUtils.join(" ", nameList));
        }
        // The email comes straight from preferences and is sent back unchanged unless the user
        // edits it; it is never validated.
        emailId.setText(AppPrefs.getEmail(context));

    }

    /**
     * Called from the click listener wired in the view binding; nothing is sent when validation
     * fails.
     */
    @OnClick(R.id.updateDetails)
    public void update() {
        if (validateInputs()) {
            updateProfile();
        }
    }

    private void initToolBar() {
        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.edit_profile);
        // Assumes the toolbar's first child is the title TextView; the cast fails otherwise.
        TextView mTextView = (TextView) toolbar.getChildAt(0);
        mTextView.setTypeface(AppUtils.getHeaderTypeFace(this));
        mTextView.setTextSize(20);
        mTextView.setAllCaps(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the home menu and hides its search, cart and category items.
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);
        return true;
    }

    /**
     * Checks both fields before returning, so both error messages can show at once, and clears an
     * earlier error on a field that is now filled. Only length is tested, so a name made only of
     * spaces passes.
     */
    private boolean validateInputs() {
        boolean validateFirstName = true;
        boolean validateLastName = true;

        if (firstName.getText().toString().length() <= 0) {
            firstName.setError(getString(R.string.enter_first_name));
            validateFirstName = false;
        } else {
            firstName.setError(null);
        }

        if (lastName.getText().toString().length() <= 0) {
            lastName.setError(getString(R.string.enter_last_name));
            validateLastName = false;
        } else {
            lastName.setError(null);
        }

        return validateFirstName && validateLastName;
    }

    private void updateProfile() {
        // The progress dialog opened here is closed in both onResponse and onFailure.
        AppUtils.showProgressDialog(context);
        // Sends first name, last name, email and the stored user id, in that order.
        Call<EditProfile> call = ApiClient.getApiInterface().editProfile(firstName.getText().toString(), lastName.getText().toString(), emailId.getText().toString(), AppPrefs.getUserId(context));

        call.enqueue(new Callback<EditProfile>() {
            @Override
            public void onResponse(Call<EditProfile> call, Response<EditProfile> response) {
                AppUtils.hideProgressDialog();
                // Only code 0 changes anything. Any other code, or an error status with no body,
                // just closes the progress dialog, with nothing shown to the user.
                if (response.body() != null && response.body().getCode() == 0) {

                    //Update name in shared prefs
                    String fullName = response.body().getModel().getFirstname() + " " + response.body().getModel().getLastname();
                    // The stored name is built from the names in the response model, not from the
                    // typed fields; the stored email is not updated.
                    AppPrefs.setFullName(context, fullName);
                    showSuccessDialog();
                }
            }

            @Override
            public void onFailure(Call<EditProfile> call, Throwable t) {
                AppUtils.hideProgressDialog();
                // Network failures are only logged; the user sees no message.
                AppLogger.e(TAG, t.getMessage());
            }
        });
    }

    private void showSuccessDialog() {

        final CustomDialog dialog = new CustomDialog(context);
        // Not cancelable, so the OK button is the only way out; it goes back from this screen and
        // then dismisses the dialog.
        dialog.setCancelable(false);

        dialog.setMessage("Profile details updated");

        dialog.setOkButton(view -> {
            onBackPressed();
            dialog.dismiss();
        });

        dialog.show();
    }
}

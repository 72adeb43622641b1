/*
 * Lets a signed-in user change their password. A tap on the change button runs three checks in
 * order: no field may be empty, the trimmed new password must be at least six characters, and the
 * new and confirm fields must match. It then posts the old password, the new password and the
 * stored user id through the shared Volley queue. A reply with "code" 0 opens a dialog whose OK
 * button logs the user out and returns to login. Typing in the new-password field updates a
 * strength label and bar, and each eye icon switches its own field between hidden and plain text.
 */
package com.telnovio.view.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.CustomDialog;
import com.telnovio.util.PasswordStrength;
import com.telnovio.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class Used for Change Pass of User
 * */
public class ChangePasswordActivity extends BaseActivity implements TextWatcher {
    /**
     * Used both as the log tag and as the tag the password request is queued under.
     */
    String TAG = ChangePasswordActivity.class.getSimpleName();

    @BindView(R.id.oldPass)
    EditText oldPass;
    @BindView(R.id.newPass)
    EditText newPass;
    @BindView(R.id.confPass)
    EditText confirmPass;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imgOldPass)
    ImageView imgOldPass;
    @BindView(R.id.imgNewPass)
    ImageView imgNewPass;
    @BindView(R.id.imgConfPass)
    ImageView imgConfPass;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    /**
     * Each flag records whether its field is shown as plain text. They start false to match the
     * hidden input, and each click on the matching icon flips its flag.
     */
    private boolean isShowOld=false;
    private boolean isShowNew=false;
    private boolean isShowConf=false;
    /**
     * Set in onCreate and used only in the success dialog, to empty the local cart.
     */
    private DbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        // Must follow setContentView so the bound views exist; every @BindView field is null until
        // this call.
        ButterKnife.bind(this);
        dbHelper = DbHelper.getInstance(this);
        //Toolbar Init
        initToolBar();

        //Status Bar initialization
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        // Only the new-password field is watched, so the strength view reflects that field alone.
        newPass.addTextChangedListener(this);
    }

    @OnClick(R.id.changePass)
    public void changePass(){
        // validateInputs marks every empty field first. The length test then counts trimmed text,
        // so "  abc  " counts as 3 and is rejected. The match test compares untrimmed text, so
        // "abcdef " and "abcdef" count as different.
        if (validateInputs()) {
                if(newPass.getText().toString().trim().length()>=6) {
                    if (newPass.getText().toString().equals(confirmPass.getText().toString()))
                        changePassWord();
                    else
                        AppUtils.showMessageDialog(this, getString(R.string.new_confirm_error));
                }else
                    AppUtils.showMessageDialog(this, getString(R.string.short_password));
        }
    }

    @OnClick(R.id.imgOldPass)
    public void showOld(){
        // The hidden state combines the text class with the password variation. The shown state
        // sets only the visible-password variation, and the icon changes to the opposite symbol.
        if(isShowOld){
            isShowOld=false;
            oldPass.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            imgOldPass.setImageResource(R.drawable.ic_visibility_new_24dp);
        }else{
            isShowOld=true;
            oldPass.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgOldPass.setImageResource(R.drawable.ic_visibility_off_new_24dp);
        }
        // Puts the cursor back at the end of the existing text after the input type changes.
        int pos = oldPass.getText().length();
        oldPass.setSelection(pos);
    }

    @OnClick(R.id.imgNewPass)
    public void showNew(){
        // Same toggle as showOld, applied to the new-password field, its flag and its icon.
        if(isShowNew){
            isShowNew=false;
            newPass.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            imgNewPass.setImageResource(R.drawable.ic_visibility_new_24dp);
        }else{
            isShowNew=true;
            newPass.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgNewPass.setImageResource(R.drawable.ic_visibility_off_new_24dp);
        }
        int pos = newPass.getText().length();
        newPass.setSelection(pos);
    }

    @OnClick(R.id.imgConfPass)
    public void showConf(){
        // Same toggle as showOld, applied to the confirm field, its flag and its icon.
        if(isShowConf){
            isShowConf=false;
            confirmPass.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            imgConfPass.setImageResource(R.drawable.ic_visibility_new_24dp);
        }else{
            isShowConf=true;
            confirmPass.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgConfPass.setImageResource(R.drawable.ic_visibility_off_new_24dp);
        }
        int pos = confirmPass.getText().length();
        confirmPass.setSelection(pos);
    }

    /**
     * Method for Header Bar init
     */
    private void initToolBar() {
        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.chnage_password);
        // Takes the toolbar's first child as the title. The cast throws if the child at index 0 is
        // not a TextView.
        TextView titleTV = (TextView) toolbar.getChildAt(0);
        titleTV.setTypeface(AppUtils.getHeaderTypeFace(this));
        titleTV.setTextSize(20);
        titleTV.setAllCaps(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the home menu and hides its search, cart and category items, so none of those
        // three appear on this screen.
        getMenuInflater().inflate(R.menu.home, menu);
        MenuItem searchImg = menu.findItem(R.id.action_search);
        searchImg.setVisible(false);
        MenuItem cartIcon = menu.findItem(R.id.action_cart);
        cartIcon.setVisible(false);

        MenuItem action_category = menu.findItem(R.id.action_category);
        action_category.setVisible(false);

        return true;
    }

    /**
     * 'Method for Validate Input fields Of Change Pass Screen'
     *
     */
    private boolean validateInputs() {
        // Every field is checked even after one fails, so all empty fields show an error at once.
        // A filled field has any earlier error cleared.
        boolean returnFlag = true;
        // Rejects only empty text; a field holding just spaces passes this check.
        if (oldPass.getText().toString().length() <= 0) {
            oldPass.setError(getString(R.string.enter_old_pass));
            returnFlag = false;
        } else {
            oldPass.setError(null);
        }

        if (newPass.getText().toString().length() <= 0) {
            newPass.setError(getString(R.string.enter_new_pass));
            returnFlag = false;
        } else {
            newPass.setError(null);
        }

        if (confirmPass.getText().toString().length() <= 0) {
            confirmPass.setError(getString(R.string.confirm_pass));
            returnFlag = false;
        } else {
            confirmPass.setError(null);
        }

        return returnFlag;

    }

    /**
     * Method for ChangePass Request
     */
    private void changePassWord() {

        //Start progress dialog
        AppUtils.showProgressDialog(this);

        //create response listener
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is hidden before parsing, so it closes whatever the reply
                // holds.
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Change Pass Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws if "code" is missing or not a number. The catch below only
                    // prints the trace, so the user then sees no message.
                    int status = jsonObject.getInt("code");

                    // Only code 0 counts as success; any other value is reported as a wrong old
                    // password.
                    if (status == 0) {
                        showPasswordChangeSuccess();
                    } else {
                        AppUtils.showMessageDialog(ChangePasswordActivity.this,"Old password is incorrect");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        //create error listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only logs and hides the progress dialog; no message is shown.
                AppLogger.e(TAG, "Change Pass Error " + error.getMessage());
                AppUtils.hideProgressDialog();
            }
        };

        Map<String, String> requestParams = new HashMap<>();
        // Both passwords are sent exactly as typed, not trimmed, as the match check compares them.
        requestParams.put("password", oldPass.getText().toString());
        requestParams.put("new_password",newPass.getText().toString());
        // The user id read from preferences identifies the account the change applies to.
        requestParams.put("user_id", AppPrefs.getUserId(this));

        //call for password update
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(
                "https://store.example/mobileapi/customer/updatePassword", requestParams,
                responseListener, errorListener);
        // Queued with TAG as its tag; the reply arrives in one of the two listeners above.
        AppVolleySingleton.getInstance(this).addToRequestQueue(volleyApiRequest, TAG);
    }

    private void showPasswordChangeSuccess(){
        final CustomDialog dialog=new CustomDialog(this);
        // Not cancelable, so the OK button is the only way to close it and the logout steps always
        // run.
        dialog.setCancelable(false);
        dialog.setMessage("Your password change successfully");

        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Runs in this order: saved preferences and the local cart are cleared, login is
                // opened, then the home screen and this screen are finished so back does not
                // return to them.
                AppPrefs.clear(getApplication());
                dbHelper.clearCart();
                startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                // ActivityHolder.homeActivity must be set by this point, or this line throws
                // NullPointerException.
                ActivityHolder.homeActivity.finish();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Update the TextView and mProgressBar to show the strength of the password.
     *
     * @param password a String that is checked for strength.
     */
    private void updatePasswordStrengthView(String password) {
        // Both views are looked up on every text change. If the label is not visible, the method
        // returns without touching either view.
        ProgressBar strengthBar = findViewById(R.id.progressBar);
        TextView strengthView = findViewById(R.id.password_strength);
        if(strengthView.getVisibility()!= View.VISIBLE)
            return;

        // Empty text, for example after deleting the last character, clears the label and empties
        // the bar.
        if (password.isEmpty()) {
            strengthView.setText("");
            strengthBar.setProgress(0);
            return;
        }

        PasswordStrength strength = PasswordStrength.calculateStrength(password);
        strengthView.setText(strength.getText(this));
        strengthView.setTextColor(strength.getColor());

        // The bar is tinted with the same color as the label text.
        strengthBar.getProgressDrawable().setColorFilter(strength.getColor(), PorterDuff.Mode.SRC_IN);
        // The bar level follows the label text: "Weak" gives 25, "Medium" 50, "Strong" 75. Any
        // other text, including a label that is not exactly one of these words, gives 100.
        if(strength.getText(this).equals("Weak")) {
            strengthBar.setProgress(25);
        }else if(strength.getText(this).equals("Medium")) {
            strengthBar.setProgress(50);
        }else if(strength.getText(this).equals("Strong")) {
            strengthBar.setProgress(75);
        }else{
            strengthBar.setProgress(100);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // charSequence holds the whole current text of newPass, so strength is recomputed for the
        // full entry after every edit.
        updatePasswordStrengthView(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

/*
 * Collects a customer's name, phone and address in a form and posts it to a server endpoint that
 * creates or updates an address. onCreate reads a title, a mode and an Address parcel from the
 * launching intent. Mode 0 adds a new address; any other mode shows the update label and takes the
 * edit path, and mode 1 also prefills the form by splitting the stored street lines on commas. The
 * save button runs validateInputs, then saveAddress or editAddress sends the form through the
 * shared Volley queue. On a success code either one sets SelectAddress.isGetAddress and finishes.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.model.Address;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.util.Validation;
import com.telnovio.widgets.spinnerDialog.OnSpinnerItemClick;
import com.telnovio.widgets.spinnerDialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AddEditAddress extends BaseActivity {

    /**
     * Result code passed to setResult, and only after a successful create, so the caller can tell
     * a new address was added. editAddress finishes without setting it.
     */
    public static final int ADD_NEW = 130;

    /**
     * MODE, ADDRESS and TITLE are the intent extra keys onCreate reads; a launcher must use them.
     */
    public static final String MODE = "mode";
    public static final String ADDRESS = "address";
    public static final String TITLE = "title";

    private static final String TAG = AddEditAddress.class.getSimpleName();

    private Context context;

    /**
     * Read only on the non-zero mode paths: setValues when mode is 1, and editAddress for the
     * address book id.
     */
    private Address address;

    @BindView(R.id.btnSave)
    Button addEdit;

    @BindView(R.id.firstName)
    EditText firstName;

    @BindView(R.id.lastName)
    EditText lastName;

    @BindView(R.id.mobileNumber)
    EditText mobileNumber;

    @BindView(R.id.city)
    EditText city;

    @BindView(R.id.localArea)
    EditText localArea;

    @BindView(R.id.area)
    EditText area;

    @BindView(R.id.block)
    EditText block;

    @BindView(R.id.building)
    EditText building;

    @BindView(R.id.houseno)
    EditText flatNo;

    @BindView(R.id.pincode)
    EditText pincode;

    @BindView(R.id.state)
    EditText state;

    @BindView(R.id.rg_address_type)
    RadioGroup rgAddressType;

    /**
     * Defaults to "billing" until the radio group reports a change, and is sent as address_type by
     * both save paths.
     */
    private String addressType = "billing";

    @BindView(R.id.parentView)
    LinearLayout parentView;

    /**
     * 0 selects the create path and the save label; any other value selects the edit path.
     */
    private int mode;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    @BindView(R.id.rootView)
    RelativeLayout llRootView;

    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_address);
        // Must run right after setContentView and before any use of the bound fields, which are
        // null until then.
        ButterKnife.bind(this);
        context = this;
        // A missing title gives null, which BaseActivity.setTitle ignores.
        title = getIntent().getStringExtra(TITLE);
        mode = getIntent().getIntExtra(MODE, 0);
        // The Address must be passed as a Parcelable under the ADDRESS key.
        address = getIntent().getExtras().getParcelable(ADDRESS);
        // Uses the bound toolbar, so it has to come after the bind call.
        initToolBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);

        if (mode == 0) {
            addEdit.setText(R.string.saveaddress);
        } else {
            addEdit.setText(R.string.updateaddress);
        }
        // Fields are prefilled before the filters are installed, so stored text is shown even if
        // it holds characters the filters would reject.
        setValues();
        setRadioGroupListener();
        setEditTextInputFilter();
    }

    /**
     * Name, city and state accept letters and spaces; flat, local area, block and building also
     * accept digits. Mobile number, area and pincode get no filter, and area is filled from the
     * spinner dialog instead.
     */
    private void setEditTextInputFilter() {
        firstName.setFilters(new InputFilter[]{AddEditAddress.getAlphabetsFilter()});
        lastName.setFilters(new InputFilter[]{AddEditAddress.getAlphabetsFilter()});
        city.setFilters(new InputFilter[]{AddEditAddress.getAlphabetsFilter()});
        state.setFilters(new InputFilter[]{AddEditAddress.getAlphabetsFilter()});

        flatNo.setFilters(new InputFilter[]{AddEditAddress.getAlphaNumericFilter()});
        localArea.setFilters(new InputFilter[]{AddEditAddress.getAlphaNumericFilter()});
        block.setFilters(new InputFilter[]{AddEditAddress.getAlphaNumericFilter()});
        building.setFilters(new InputFilter[]{AddEditAddress.getAlphaNumericFilter()});
    }

    private void initToolBar() {
        initToolbar(toolbar);
        enableBack(true);
        setTitle(title);
        // Expects the toolbar's first child to be the title TextView that setTitle just populated;
        // any other first child makes the cast fail.
        TextView textView = (TextView) toolbar.getChildAt(0);
        textView.setTypeface(AppUtils.getHeaderTypeFace(this));
        textView.setTextSize(20.0f);
        textView.setAllCaps(true);
    }

    private void setValues() {
        if (mode == 1) {

            firstName.setText(address.getFirstName());
            lastName.setText(address.getLastName());
            mobileNumber.setText(address.getTelephone());
            city.setText(address.getCity());
            if (address.getStreet().size() > 0) {
                String[] street0 = address.getStreet().get(0).split(",");
                if (street0.length > 0) {
                    localArea.setText(street0[0]);
                }
                if (street0.length > 1) {
                    area.setText(street0[1]);
                }
                if (street0.length > 2) {
                    block.setText(street0[2]);
                }

            }
            if (address.getStreet().size() > 1) {
                String[] street1 = address.getStreet().get(1).split(",");
                if (street1.length > 0) {
                    building.setText(street1[0]);
                }

                if (street1.length > 1) {
                    flatNo.setText(street1[1]);
                }
            }

            pincode.setText(address.getPostCode());
        }
    }

    private void setRadioGroupListener() {
        // The callback ignores its id argument and reads the group's checked id; any button other
        // than rb_billing maps to shipping.
        rgAddressType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (rgAddressType.getCheckedRadioButtonId() == R.id.rb_billing) {
                    addressType = "billing";
                } else {
                    addressType = "shipping";
                }
                AppLogger.e(TAG, addressType);

            }
        });
    }

    /**
     * Inflates the same home menu as BaseActivity but hides search, cart and category. It does not
     * call super, so the base version's setCount does not run from here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);
        return true;
    }

    @OnClick(R.id.btnSave)
    public void saveEdit() {
        // Validation always runs first, and nothing is sent while any field fails.
        if (mode == 0) {
            if (validateInputs())
                saveAddress();
        } else {
            if (validateInputs())
                editAddress();
        }
    }

    @OnClick(R.id.area)
    public void showAreas() {
        // Clicking the area field opens a searchable SpinnerDialog over the areaNames array.
        // Picking an item fills the field and clears any error left by validateInputs.
        String[] namesArray = this.getResources().getStringArray(R.array.areaNames);
        final ArrayList<String> names = new ArrayList<>(Arrays.asList(namesArray));
        SpinnerDialog spinnerDialog = new SpinnerDialog(AddEditAddress.this, names);
        spinnerDialog.bindOnSpinnerListener(new OnSpinnerItemClick() {
            @Override
            public void onClick(String item, int position) {
                area.setText(item);
                area.setError(null);
            }
        });
        spinnerDialog.showSpinnerDialog();
    }

    private void saveAddress() {

        // The progress dialog opened here is closed in both the success and the error listener.
        AppUtils.showProgressDialog(context);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Address Add Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code 0 means success; any other code shows the server's msg text and keeps
                    // the form open. A malformed body is caught and printed, and the screen stays
                    // open with the dialog already hidden.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (code == 0) {
                        AppUtils.hideKeyboard(AddEditAddress.this, parentView.getFocusedChild());
                        SelectAddress.isGetAddress = true;
                        // Must be set before finish so the caller receives it.
                        setResult(ADD_NEW);
                        finish();
                    } else {
                        AppUtils.toast(AddEditAddress.this, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Address Add Error " + error.getMessage());
                AppUtils.hideProgressDialog();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        params.put("address_type", addressType);
        params.put("lastname", lastName.getText().toString());
        params.put("firstname", firstName.getText().toString());
        params.put("telephone", mobileNumber.getText().toString());
        params.put("company", "");
        params.put("fax", "123456");
        // Postcode and country come from string resources, not from the form.
        params.put("postcode", getString(R.string.salmiapin));
        params.put("city", city.getText().toString().replace(",", " "));
        // Commas inside each part are replaced by spaces before the parts are joined with commas,
        // so setValues can split them apart again. For local area "A,B", area "X" and block "3"
        // this gives "A B,X,3".
        String address1 = localArea.getText().toString().replace(",", " ") + "," + area.getText().toString().replace(",", " ") + "," + block.getText().toString().replace(",", " ");
        params.put("address1", address1);
        String address2 = building.getText().toString().replace(",", " ") + "," + flatNo.getText().toString().replace(",", " ");
        params.put("address2", address2);
        params.put("country_id", getString(R.string.kuwait));
        params.put("state", "");
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://store.example/mobileapi/address/create", params, listener, errorListener);
        // The request is queued with TAG on the app-wide Volley singleton; the listeners above run
        // when it completes.
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    /**
     * Same flow as saveAddress, except it adds address_book_id from the passed Address, sends an
     * empty fax, toasts a fixed success message and finishes without setting a result.
     */
    private void editAddress() {

        AppUtils.showProgressDialog(context);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Address Add Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (code == 0) {
                        AppUtils.toast(AddEditAddress.this, "Address Updated successfully");
                        AppUtils.hideKeyboard(AddEditAddress.this, parentView.getFocusedChild());
                        SelectAddress.isGetAddress = true;
                        finish();
                    } else {
                        AppUtils.toast(AddEditAddress.this, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Address Add Error " + error.getMessage());
                AppUtils.hideProgressDialog();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        // Reads the Address from the intent, so this path needs one to have been passed.
        params.put("address_book_id", address.getEntityId());
        params.put("address_type", addressType);
        params.put("lastname", lastName.getText().toString());
        params.put("firstname", firstName.getText().toString());
        params.put("telephone", mobileNumber.getText().toString());
        params.put("company", "");
        params.put("fax", "");
        params.put("postcode", getString(R.string.salmiapin));
        params.put("city", city.getText().toString().replace(",", " "));

        String address1 = localArea.getText().toString().replace(",", " ") + "," + area.getText().toString().replace(",", " ") + "," + block.getText().toString().replace(",", " ");
        params.put("address1", address1);
        String address2 = building.getText().toString().replace(",", " ") + "," +
                flatNo.getText().toString().replace(",", " ");
        params.put("address2", address2);
        params.put("country_id", getString(R.string.kuwait));
        params.put("state", "");
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://store.example/mobileapi/address/create", params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    private boolean validateInputs() {
        // Checks every field without stopping at the first failure, so all error markers show at
        // once. Each valid field has its old error cleared. State and pincode are not checked.
        boolean flag = true;

        if (firstName.getText().toString().length() <= 0) {
            firstName.setError(getString(R.string.enter_first_name));
            flag = false;
        } else {
            firstName.setError(null);
        }

        if (lastName.getText().toString().length() <= 0) {
            lastName.setError(getString(R.string.enter_last_name));
            flag = false;
        } else {
            lastName.setError(null);
        }

        // An empty phone and one rejected by Validation.isValidPhoneNumber get the same message.
        if (mobileNumber.getText().toString().length() <= 0) {
            mobileNumber.setError(getString(R.string.enter_valid_phone));
            flag = false;
        } else if (Validation.isValidPhoneNumber(mobileNumber.getText().toString())) {
            mobileNumber.setError(null);
        } else {
            mobileNumber.setError(getString(R.string.enter_valid_phone));
            flag = false;
        }

        if (city.getText().toString().length() <= 0) {
            city.setError(getString(R.string.enter_city));
            flag = false;
        } else {
            city.setError(null);
        }

        if (localArea.getText().toString().length() <= 0) {
            localArea.setError(getString(R.string.enter_local_area));
            flag = false;
        } else {
            localArea.setError(null);
        }

        if (flatNo.getText().toString().length() <= 0) {
            flatNo.setError(getString(R.string.enter_flat));
            flag = false;
        } else {
            flatNo.setError(null);
        }

        if (area.getText().toString().length() <= 0) {
            area.setError(getString(R.string.enter_area));
            flag = false;
        } else {
            area.setError(null);
        }

        if (block.getText().toString().length() <= 0) {
            block.setError(getString(R.string.enter_block));
            flag = false;
        } else {
            block.setError(null);
        }

        if (building.getText().toString().length() <= 0) {
            building.setError(getString(R.string.enter_building));
            flag = false;
        } else {
            building.setError(null);
        }
        return flag;
    }

    /**
     * Returns a filter that strips characters other than ASCII letters and spaces from each edit.
     * Per the InputFilter contract, returning null accepts the change unchanged; otherwise the
     * returned text replaces source[start, end). Pasting "Ab1 c" inserts "Ab c".
     */
    public static InputFilter getAlphabetsFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder filteredStringBuilder = new StringBuilder(end - start);

                boolean keepOriginal = true;

                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isCharAllowed(c))
                        filteredStringBuilder.append(c);
                    else
                        keepOriginal = false;
                }

                // The filtered copy is returned only when at least one character was dropped.
                if (keepOriginal) {
                    return null;
                } else {
                    // For styled input the spans are copied onto the filtered text so the editor
                    // keeps them.
                    if (source instanceof Spanned) {
                        SpannableString spannableString = new SpannableString(filteredStringBuilder);
                        TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, spannableString, 0);
                        return spannableString;
                    } else {
                        return filteredStringBuilder;
                    }
                }
            }

            // Compiles the pattern again for every character and matches one ASCII letter or
            // space, so accented or non-Latin letters are rejected.
            private boolean isCharAllowed(char c) {
                Pattern pattern = Pattern.compile("^[a-zA-Z ]+$");
                Matcher matcher = pattern.matcher(String.valueOf(c));
                return matcher.matches();
            }
        };
    }

    /**
     * Same mechanism as getAlphabetsFilter, but digits are also allowed.
     */
    public static InputFilter getAlphaNumericFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder filteredStringBuilder = new StringBuilder(end - start);

                boolean keepOriginal = true;

                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isCharAllowed(c))
                        filteredStringBuilder.append(c);
                    else
                        keepOriginal = false;
                }

                if (keepOriginal) {
                    return null;
                } else {
                    if (source instanceof Spanned) {
                        SpannableString spannableString = new SpannableString(filteredStringBuilder);
                        TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, spannableString, 0);
                        return spannableString;
                    } else {
                        return filteredStringBuilder;
                    }
                }
            }

            private boolean isCharAllowed(char c) {
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9 ]+$");
                Matcher matcher = pattern.matcher(String.valueOf(c));
                return matcher.matches();
            }
        };
    }
}

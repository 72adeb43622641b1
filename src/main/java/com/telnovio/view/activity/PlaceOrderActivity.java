/*
 * Runs the last checkout step: on creation it starts three requests at once (saved addresses,
 * payment methods, shipping methods), and each callback updates only its own part of the screen
 * and fields. Place Order creates the order on the server, either to the loaded address or to an
 * address typed into the form and saved first, then starts payment for the returned order id and
 * grand total. The fields orderId, grandTotal, paymentMethod and shippingMethod are written by
 * those callbacks and read by later steps, so their values depend on which responses have arrived.
 * Payment goes through the KNET gateway and its web page, or through the card web page; any other
 * choice goes straight to ThankuActivity, which also follows a successful web payment.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.telnovio.payment.DebitCreditWebActivity;
import com.telnovio.payment.KnetApiInterface;
import com.telnovio.payment.KnetClient;
import com.telnovio.payment.KnetWebActivity;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.models.paymentMethods.ModelItem;
import com.telnovio.retrofit.models.paymentMethods.PaymentMethods;
import com.telnovio.retrofit.models.shippingMethods.ShippingMethods;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppConstants;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.util.Validation;
import com.telnovio.view.adapter.PaymentMethodsAdapter;
import com.telnovio.widgets.AdvanceTextView;
import com.telnovio.widgets.expandableview.ExpandableLinearLayout;
import com.telnovio.widgets.spinnerDialog.OnSpinnerItemClick;
import com.telnovio.widgets.spinnerDialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Last step of checkout, opened from CheckoutActivity with "productData" (JSON array of
 * product_id, qty, color_id, size_id and option_type_id) and "price" (the items' total). It shows
 * the default shipping address, lets the order ship elsewhere, picks the payment and shipping
 * method, creates the order (the whole cart, or the single buy-now product), takes the KNET or
 * card payment, and ends on ThankuActivity.
 */
public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both as the log tag and as the Volley request tag for every request this screen queues.
     */
    private static final String TAG = "PlaceOrderActivity";
    /**
     * Request codes that tell onActivityResult which payment web screen has returned.
     */
    private static final int KNET_REQUEST = 1;
    private static final int CARD_REQUEST = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnPlaceOrder)
    AdvanceTextView btnPlaceOrder;
    @BindView(R.id.totalAmount)
    TextView totalAmount;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.street)
    TextView street;
    @BindView(R.id.state_zip)
    TextView stateZip;
    @BindView(R.id.telephone)
    TextView telephone;
    /**
     * Checked means the order ships to the loaded address; unchecked means it ships to the address
     * typed into the form below.
     */
    @BindView(R.id.shippingSameAsBilling)
    CheckBox chkSameAsBilling;
    @BindView(R.id.shippingAddressExpandView)
    ExpandableLinearLayout addressExpandView;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.tv_shipping_charges_label)
    TextView tvShippingChargeLabel;
    @BindView(R.id.totalShippingCost)
    TextView tvTotalShippingCost;
    /**
     * These radio buttons are never tapped to decide the payment path directly:
     * selectPaymentMethod checks one of them, and the group's checked id then drives placeOrder
     * and startPayment.
     */
    @BindView(R.id.cashOnDelivery)
    RadioButton cashOnDelivery;
    @BindView(R.id.knet)
    RadioButton knet;
    @BindView(R.id.creditdebit)
    RadioButton creditdebit;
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
    @BindView(R.id.vPBPlaceOrderActivity)
    ProgressBar vPBPlaceOrderActivity;
    /**
     * Its checked id is -1 while no payment button is checked, which placeOrder treats as no
     * payment chosen.
     */
    @BindView(R.id.paymentMethods)
    RadioGroup paymentMethodsGroup;
    @BindView(R.id.paymentModeRecycler)
    RecyclerView paymentModeRecycler;

    private Context context;
    /**
     * JSON array string from the intent: a cart order sends it whole, while buy now reads only its
     * first entry.
     */
    private String productData = "";
    /**
     * Items total as a string; showTotal parses it again on every call.
     */
    private String price = "";
    /**
     * Stays null until getAddress finds an address; placeOrder refuses the loaded-address path
     * while it is null.
     */
    private Address address;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ModelItem> paymentMethods = new ArrayList<>();
    private PaymentMethodsAdapter paymentMethodsAdapter;
    /**
     * Empty until the shipping methods response arrives; createOrder sends whatever value it holds
     * at that moment.
     */
    private String shippingMethod = "";
    /**
     * Zero until the shipping response arrives, so the first total shown is the items' price
     * alone.
     */
    private double shippingCost = 0;
    /**
     * Set once the server has created the order. A payment that fails leaves it set, so the next
     * tap on Place Order retries the payment instead of ordering twice.
     */
    private String orderId = "";
    /**
     * Total from the server's order response, sent to the payment screens as the amount; it can
     * differ from the total this screen computed.
     */
    private String grandTotal = "";
    /**
     * Code of the selected payment method, sent with the order and passed on to ThankuActivity.
     */
    private String paymentMethod = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        // Must run before any bound view is used below.
        ButterKnife.bind(this);
        context = this;

        productData = getIntent().getStringExtra("productData");
        price = getIntent().getStringExtra("price");

        initToolBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        setEditTextInputFilter();
        // Creates the adapter before getPaymentMethods starts, because that callback notifies the
        // adapter.
        setPaymentRecycler();
        chkSameAsBilling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unticked, the order ships to the address typed in the form instead.
                if (isChecked) {
                    // Collapsing hides the form; validateInputs runs only when this box is
                    // unchecked.
                    addressExpandView.collapse();
                } else {
                    addressExpandView.expand();
                }
            }
        });
        btnPlaceOrder.setOnClickListener(this);
        // Shows the price with no shipping yet; getShippingMethods calls showTotal again once the
        // charge is known.
        showTotal();

        // These three requests can complete in any order; each one updates only its own views and
        // fields.
        getAddress();
        getPaymentMethods();
        getShippingMethods();
    }

    private void initToolBar() {
        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.cart_place_order);
        // The toolbar's first child is styled as the header title: header typeface, 20 text size,
        // all caps.
        TextView titleTV = (TextView) toolbar.getChildAt(0);
        titleTV.setTypeface(AppUtils.getHeaderTypeFace(this));
        titleTV.setTextSize(20);
        titleTV.setAllCaps(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the home menu with its search, cart and category items hidden.
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);
        return true;
    }

    /**
     * The same filters as the address form: letters and spaces for names, city and state; digits
     * too for flat, street, block and building.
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

    private void setPaymentRecycler() {
        paymentModeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        paymentMethodsAdapter = new PaymentMethodsAdapter(context, paymentMethods);
        paymentModeRecycler.setAdapter(paymentMethodsAdapter);
        paymentMethodsAdapter.setItemClickListener(new PaymentMethodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A negative position is ignored, because selectPaymentMethod would index the list
                // out of range.
                if (position < 0) {
                    return;
                }
                selectPaymentMethod(position);
            }
        });
    }

    /**
     * Marks one method as chosen and checks the radio button of the payment path its code takes.
     * A code the app has no path for leaves no button checked.
     */
    private void selectPaymentMethod(int position) {
        // Marks only the tapped item as selected and clears the flag on all others, so the list
        // shows a single choice.
        for (int i = 0; i < paymentMethods.size(); i++) {
            paymentMethods.get(i).setSelected(i == position);
        }
        paymentMethodsAdapter.notifyDataSetChanged();
        paymentMethod = paymentMethods.get(position).getCode();
        // Codes are compared without case, so "KNET" and "knet" take the same path.
        if (paymentMethod.equalsIgnoreCase("knet")) {
            knet.setChecked(true);
        } else if (paymentMethod.equalsIgnoreCase("creditdebit")) {
            creditdebit.setChecked(true);
        } else if (paymentMethod.equalsIgnoreCase("cashondelivery")) {
            cashOnDelivery.setChecked(true);
        } else {
            // With nothing checked the group reports -1, so placeOrder will ask the user to choose
            // a payment method.
            paymentMethodsGroup.clearCheck();
        }
    }

    private void showTotal() {
        double total = Double.parseDouble(price) + shippingCost;
        // Locale.US keeps a dot as the decimal sign on any device; with price "12.500" and a
        // shipping cost of 1.0 this shows the kwd label then 13.500.
        totalAmount.setText(getString(R.string.kwd) + " " + String.format(Locale.US, "%.3f", total));
    }

    /**
     * Shows the default shipping address (the one SelectAddress saved), otherwise the first one.
     */
    private void getAddress() {
        AppUtils.showProgressBar(vPBPlaceOrderActivity);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressBar(vPBPlaceOrderActivity);
                AppLogger.e(TAG, "Address Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is read as success; any other code leaves address unchanged.
                    if (jsonObject.getInt("code") == 0) {
                        List<Address> addressList = VolleyApiRequest.parseAddressList(jsonObject.getJSONArray("model"));
                        for (int i = 0; i < addressList.size(); i++) {
                            // The first address is taken, then replaced by the first shipping
                            // address found if the current one isn't a shipping address; for [A, B
                            // shipping, C shipping], A is taken, then B, and B is kept.
                            if (address == null || (addressList.get(i).isShipping() && !address.isShipping())) {
                                address = addressList.get(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether parsing worked or not, so the screen always leaves the loading
                // state with either an address or the no-address text.
                showAddress();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Address Error " + error.getMessage());
                AppUtils.hideProgressBar(vPBPlaceOrderActivity);
                showAddress();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(AppConstants.GET_ALL_ADDRESS, params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    private void showAddress() {
        if (address == null) {
            // Only the name line changes here; the street, state and telephone views keep whatever
            // they showed before.
            name.setText(R.string.cart_no_address);
            return;
        }
        name.setText(address.getFirstName() + " " + address.getLastName());
        street.setText(TextUtils.join(", ", address.getStreet()));
        // City, country id and postcode are joined on one line, e.g. "City, KW - 12345".
        stateZip.setText(address.getCity() + ", " + address.getCountryId() + " - " + address.getPostCode());
        telephone.setText(address.getTelephone());
    }

    /**
     * Preselects KNET, as AppUtils.getPaymentMethods does.
     */
    private void getPaymentMethods() {
        Call<PaymentMethods> call = ApiClient.getApiInterface().getPaymentMethods(AppPrefs.getUserId(context));
        call.enqueue(new Callback<PaymentMethods>() {
            @Override
            public void onResponse(Call<PaymentMethods> call, retrofit2.Response<PaymentMethods> response) {
                // A missing body or model leaves the list as it was and selects nothing.
                if (response.body() == null || response.body().getModel() == null) {
                    return;
                }
                paymentMethods.clear();
                paymentMethods.addAll(response.body().getModel());
                paymentMethodsAdapter.notifyDataSetChanged();
                // Selects the first method whose code is knet and stops; if none matches, nothing
                // is selected until the user taps one.
                for (int i = 0; i < paymentMethods.size(); i++) {
                    if (paymentMethods.get(i).getCode().equalsIgnoreCase("knet")) {
                        selectPaymentMethod(i);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentMethods> call, Throwable t) {
                AppLogger.e(TAG, "Payment Methods Error " + t.getMessage());
            }
        });
    }

    /**
     * The order ships with the first method the server lists; its charge is added to the total.
     */
    private void getShippingMethods() {
        Call<ShippingMethods> call = ApiClient.getApiInterface().getShippingMethods(AppPrefs.getUserId(context));
        call.enqueue(new Callback<ShippingMethods>() {
            @Override
            public void onResponse(Call<ShippingMethods> call, retrofit2.Response<ShippingMethods> response) {
                // With no methods, shippingMethod stays empty and shippingCost stays 0.
                if (response.body() == null || response.body().getModel() == null || response.body().getModel().isEmpty()) {
                    return;
                }
                com.telnovio.retrofit.models.shippingMethods.ModelItem method = response.body().getModel().get(0);
                shippingMethod = method.getCode();
                // The price string is parsed for the total, while the line below shows that same
                // string exactly as the server sent it.
                shippingCost = Double.parseDouble(method.getPrice());
                tvShippingChargeLabel.setText(getString(R.string.cart_shipping_charges) + " (" + method.getTitle() + ")");
                tvTotalShippingCost.setText(getString(R.string.kwd) + " " + method.getPrice());
                showTotal();
            }

            @Override
            public void onFailure(Call<ShippingMethods> call, Throwable t) {
                AppLogger.e(TAG, "Shipping Methods Error " + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlaceOrder:
                placeOrder();
                break;
        }
    }

    /**
     * The order of these checks matters: a payment choice is required first, and an order that
     * already exists only needs its payment retried, so no address is needed again.
     */
    private void placeOrder() {
        if (paymentMethodsGroup.getCheckedRadioButtonId() == -1) {
            AppUtils.showMessageDialog(context, getString(R.string.cart_choose_payment));
        } else if (orderId.length() > 0) {
            startPayment();
        } else if (chkSameAsBilling.isChecked()) {
            if (address == null) {
                AppUtils.showMessageDialog(context, getString(R.string.cart_no_address));
            } else {
                // Orders to the loaded address by its entity id, with no form validation.
                createOrder(address.getEntityId());
            }
        } else if (validateInputs()) {
            saveShippingAddress();
        }
    }

    /**
     * Saves the typed address as the customer's shipping address, then orders to it. The fields
     * are sent as AddEditAddress sends them.
     */
    private void saveShippingAddress() {
        AppUtils.showProgressDialog(context);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Shipping Address Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        AppUtils.hideKeyboard(PlaceOrderActivity.this, addressExpandView);
                        // Orders to the entity id the server gave the newly saved address.
                        createOrder(jsonObject.getJSONObject("model").getString("entity_id"));
                    } else {
                        AppUtils.toast(PlaceOrderActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Only hides the dialog; the user can tap Place Order again to resend the address.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Shipping Address Error " + error.getMessage());
                AppUtils.hideProgressDialog();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        params.put("address_type", "shipping");
        params.put("lastname", lastName.getText().toString());
        params.put("firstname", firstName.getText().toString());
        params.put("telephone", mobileNumber.getText().toString());
        params.put("company", "");
        params.put("fax", "");
        // Postcode and country come from fixed string resources; the form's pincode and state
        // fields are not sent.
        params.put("postcode", getString(R.string.salmiapin));
        params.put("city", city.getText().toString().replace(",", " "));
        // Commas separate the parts inside address1 and address2, so commas typed in a field
        // become spaces; local area "Str, 5", area "Salmia", block "10" give "Str  5,Salmia,10".
        params.put("address1", localArea.getText().toString().replace(",", " ") + "," + area.getText().toString().replace(",", " ") + "," + block.getText().toString().replace(",", " "));
        params.put("address2", building.getText().toString().replace(",", " ") + "," + flatNo.getText().toString().replace(",", " "));
        params.put("country_id", getString(R.string.kuwait));
        params.put("state", "");
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(AppConstants.ADD_ADDRESS, params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    /**
     * Checkout from the cart orders every line (order/createOrder); buy now orders its one product
     * (order/buyNow). Either way the server's cart is emptied of what was ordered.
     */
    private void createOrder(String addressId) {
        // Declared final so the response listener can read product_id from it after the order is
        // created.
        final Map<String, String> params = new HashMap<>();
        // Buy now reads its product fields here, before any request or dialog starts.
        if (!ActivityHolder.isFromCart) {
            // Buy now orders one product, the only entry of productData.
            try {
                JSONObject product = new JSONArray(productData).getJSONObject(0);
                params.put("product_id", product.getString("product_id"));
                params.put("qty", product.getString("qty"));
                // optString returns an empty string when a key is absent, so missing color, size
                // or option ids are sent as empty values.
                params.put("color_id", product.optString("color_id"));
                params.put("size_id", product.optString("size_id"));
                params.put("option_type_id", product.optString("option_type_id"));
            } catch (Exception e) {
                AppLogger.e(TAG, e.getMessage());
                // A productData string that can't be parsed stops here, before the progress dialog
                // is shown, so no request is sent.
                return;
            }
        }
        AppUtils.showProgressDialog(context);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Place Order Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject model = jsonObject.getJSONObject("model");
                        // Once orderId is set, placeOrder skips ordering and only retries payment,
                        // so a failed payment can't create a second order.
                        orderId = model.getString("order_id");
                        grandTotal = model.getString("grand_total");
                        // Cart checkout calls deleteCartItem, while buy now calls
                        // deleteParticularOrderItem with only the ordered product id.
                        if (ActivityHolder.isFromCart) {
                            AppUtils.deleteCartItem(context);
                        } else {
                            AppUtils.deleteParticularOrderItem(context, params.get("product_id"));
                        }
                        startPayment();
                    } else {
                        // A refused order shows the server's message and leaves orderId empty, so
                        // the next tap creates the order again.
                        AppUtils.showMessageDialog(context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Place Order Error " + error.getMessage());
                AppUtils.hideProgressDialog();
                AppUtils.showMessageDialog(context, getString(R.string.fetch_error));
            }
        };
        // These four fields are sent by both endpoints; shippingMethod and paymentMethod go as
        // they stand when the tap happens.
        params.put("user_id", AppPrefs.getUserId(context));
        params.put("payment_method", paymentMethod);
        params.put("shipping_method", shippingMethod);
        params.put("address_id", addressId);
        String url;
        // Only cart orders send the whole productData array; buy now sends the single product's
        // fields read above.
        if (ActivityHolder.isFromCart) {
            params.put("productData", productData);
            url = AppConstants.PLACE_ORDER;
        } else {
            url = AppConstants.BUY_NOW;
        }
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(url, params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    private void startPayment() {
        // Reads the checked radio button rather than paymentMethod, so every button other than
        // KNET and card goes to the cash path.
        switch (paymentMethodsGroup.getCheckedRadioButtonId()) {
            case R.id.knet:
                startKnetPayment();
                break;
            case R.id.creditdebit:
                Intent intent = new Intent(context, DebitCreditWebActivity.class);
                // The card screen gets the server's grand total as the payable amount.
                intent.putExtra(DebitCreditWebActivity.PAYABLE_AMOUNT, grandTotal);
                startActivityForResult(intent, CARD_REQUEST);
                break;
            default:
                // Cash on delivery needs no payment step, so the order is finished with an empty
                // payment response.
                gotoThankYou(ThankuActivity.TYPE_CASH_ON_DELIVERY, "");
                break;
        }
    }

    /**
     * Asks the KNET gateway for a payment id for the order's total, tracked by the order id. The
     * gateway answers "PaymentID:payment page URL", or "!ERROR!-reason" when it refuses.
     */
    private void startKnetPayment() {
        AppUtils.showProgressDialog(context);
        KnetApiInterface knetApi = KnetClient.getKnetRetrofitClient().create(KnetApiInterface.class);
        // The order id is sent as the gateway's tracking value, and grandTotal as the amount.
        Call<String> call = knetApi.getPaymentIdAndWebUrl(KnetClient.ID, KnetClient.PASSWORD, KnetClient.ACTION, grandTotal,
                KnetClient.CURRENCY_ID, KnetClient.LANG_ID, KnetClient.SUCCESS_URL, KnetClient.ERROR_URL, orderId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                AppUtils.hideProgressDialog();
                String body = response.body();
                AppLogger.e(TAG, "KNET Init " + body);
                // A null body or one starting with "!ERROR!" gives -1; otherwise the first colon
                // splits the id from the URL, so "abc:x:y" gives id "abc" and URL "x:y".
                int separator = body == null || body.startsWith("!ERROR!") ? -1 : body.indexOf(':');
                // A body with no colon (-1) or with nothing before its colon (0) is treated as a
                // refusal.
                if (separator > 0) {
                    Intent intent = new Intent(context, KnetWebActivity.class);
                    intent.putExtra(KnetWebActivity.PAYMENT_ID, body.substring(0, separator));
                    intent.putExtra(KnetWebActivity.PAYABLE_AMOUNT, grandTotal);
                    intent.putExtra(KnetWebActivity.KNET_URL, body.substring(separator + 1));
                    startActivityForResult(intent, KNET_REQUEST);
                } else {
                    AppUtils.showMessageDialog(context, getString(R.string.cart_payment_not_started));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppLogger.e(TAG, "KNET Init Error " + t.getMessage());
                AppUtils.hideProgressDialog();
                AppUtils.showMessageDialog(context, getString(R.string.cart_payment_not_started));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result means the payment failed or was left; the order stays unpaid and Place
        // Order tries the payment again.
        if (requestCode == KNET_REQUEST && resultCode == KnetWebActivity.SUCCESS) {
            // The payment screen's data, read from the returned intent, is passed on to
            // ThankuActivity.
            gotoThankYou(ThankuActivity.TYPE_KNET, data.getStringExtra(KnetWebActivity.KNET_DATA));
        } else if (requestCode == CARD_REQUEST && resultCode == DebitCreditWebActivity.SUCCESS) {
            gotoThankYou(ThankuActivity.TYPE_DEBIT_CREDIT, data.getStringExtra(DebitCreditWebActivity.PAYMENT_DATA));
        }
    }

    /**
     * Closes the checkout screens; isOrderPlaced sends the cart or product page back to Home.
     */
    private void gotoThankYou(int paymentType, String paymentResponse) {
        // Set before the screens close, so the screens left behind can see the order is done.
        ActivityHolder.isOrderPlaced = true;
        Intent intent = new Intent(context, ThankuActivity.class);
        intent.putExtra(ThankuActivity.PAYMENT_TYPE, paymentType);
        intent.putExtra(ThankuActivity.ORDER_ID, orderId);
        intent.putExtra(ThankuActivity.PAYMENT_RESPONSE, paymentResponse);
        intent.putExtra(ThankuActivity.PAYMENT_METHOD, paymentMethod);
        startActivity(intent);
        // Each held screen is finished only if its reference is set.
        if (ActivityHolder.deliveryActivity != null) {
            ActivityHolder.deliveryActivity.finish();
        }
        if (ActivityHolder.checkoutActivity != null) {
            ActivityHolder.checkoutActivity.finish();
        }
        // This screen finishes last, after ThankuActivity has been started.
        finish();
    }

    /**
     * Area is picked from the areaNames array, as in AddEditAddress.
     */
    @OnClick(R.id.area)
    public void showAreas() {
        // The dialog lists every name in the areaNames array, and the picked name is written into
        // the area field.
        String[] namesArray = getResources().getStringArray(R.array.areaNames);
        final ArrayList<String> names = new ArrayList<>(Arrays.asList(namesArray));
        SpinnerDialog spinnerDialog = new SpinnerDialog(PlaceOrderActivity.this, names);
        spinnerDialog.bindOnSpinnerListener(new OnSpinnerItemClick() {
            @Override
            public void onClick(String item, int position) {
                area.setText(item);
                // Clears any error validateInputs left on the area field once an area has been
                // picked.
                area.setError(null);
            }
        });
        spinnerDialog.showSpinnerDialog();
    }

    /**
     * The address form's rules: every field but postcode and state is required, and the mobile
     * number must pass Validation. All errors show at once.
     */
    private boolean validateInputs() {
        // Uses &= rather than && so every field is checked and shows its own error, e.g. an empty
        // first name and a bad phone are flagged together.
        boolean flag = isFilled(firstName, R.string.enter_first_name);
        flag &= isFilled(lastName, R.string.enter_last_name);
        // Exactly 8 digits pass: "12345678" passes, while "1234 5678" or "+12345678" fail.
        if (Validation.isValidPhoneNumber(mobileNumber.getText().toString())) {
            mobileNumber.setError(null);
        } else {
            mobileNumber.setError(getString(R.string.enter_valid_phone));
            flag = false;
        }
        flag &= isFilled(city, R.string.enter_city);
        flag &= isFilled(localArea, R.string.enter_local_area);
        flag &= isFilled(flatNo, R.string.enter_flat);
        flag &= isFilled(area, R.string.enter_area);
        flag &= isFilled(block, R.string.enter_block);
        flag &= isFilled(building, R.string.enter_building);
        return flag;
    }

    private boolean isFilled(EditText field, int error) {
        // Only an empty field fails; a field holding just a space counts as filled.
        if (field.getText().toString().length() <= 0) {
            field.setError(getString(error));
            return false;
        }
        field.setError(null);
        return true;
    }
}

/*
 * Shows the cart items passed in by the previous screen as a vertical list, along with their total
 * of price times quantity. The pay button packs each item's product id, quantity and option ids
 * into a JSON array string. That string goes to PlaceOrderActivity with the total formatted to two
 * decimals. The instance is stored in ActivityHolder so another screen can finish it. getCartItems
 * is a second path that loads the cart from the server into the same list and adapter, adds to the
 * same total, and switches between the list and an error text.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.model.CartList;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.view.adapter.CheckOutListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is used for Checkout the products
 * */
public class CheckoutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the log tag and as the tag the cart request is queued under.
     */
    String TAG = "CheckoutActivity";

    @BindView(R.id.itemList)
    RecyclerView itemList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.totalShippingCost)
    TextView totalShippingCost;
    @BindView(R.id.totalAmount)
    TextView totalAmount;
    @BindView(R.id.error_view)
    TextView errorView;
    @BindView(R.id.mainView)
    RelativeLayout mainView;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    private CheckOutListAdapter cartListAdapter;
    private Context context;
    /**
     * Replaced in onCreate by the list from the intent. The adapter holds that same list object,
     * so the clear and addAll in getCartItems reach the screen through notifyDataSetChanged.
     */
    private List<CartList> cartLists=new ArrayList<>();
    /**
     * Running sum; both calculateTotalPrice and getCartItems add to it without resetting it first.
     */
    private Double totalPrice=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        context = this;

        // Get our Arguments
        final Bundle arguments = getIntent().getExtras();
        // Needs extras carrying a "cartList" parcelable list. Without extras this line throws;
        // without the key the list is null and setCheckOutRecycler throws.
        cartLists = arguments.getParcelableArrayList("cartList");

        //Keep this instance so it can be finished from elsewhere
        ActivityHolder.checkoutActivity = this;

        initToolBar();
        //Status bar initialization
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);

        // Builds the list and computes the total, so it must run after the views are bound.
        setCheckOutRecycler();
    }

    private void setCheckOutRecycler() {
        //Set the recycler view layout params grid/list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        itemList.setLayoutManager(linearLayoutManager);
        cartListAdapter = new CheckOutListAdapter(context,cartLists);
        itemList.setAdapter(cartListAdapter);
        calculateTotalPrice();
    }

    private void calculateTotalPrice(){
        // An empty list leaves the total text unchanged. Example: a price of "2.500" with qty 2
        // plus "1.250" with qty 1 gives 5.0 + 1.25 = 6.25, shown after the currency label as
        // "6.25". parseDouble throws on a price that is not numeric.
        if (cartLists.size() > 0) {
            for (int i = 0; i < cartLists.size(); i++) {
                Double itemPrice = Double.parseDouble(cartLists.get(i).getItemPrice());
                int itemQty = cartLists.get(i).getItemQty();

                double price = itemPrice * itemQty;
                totalPrice = totalPrice + price;
            }

            totalAmount.setText(getString(R.string.kwd) + " " + String.format("%.2f",totalPrice));
        }
    }

    /**
     * Method for Header Bar init
     */
    private void initToolBar() {

        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.checkout);
        TextView titleTV = (TextView) toolbar.getChildAt(0);
        titleTV.setTypeface(AppUtils.getHeaderTypeFace(this));
        titleTV.setTextSize(20);
        titleTV.setAllCaps(true);

        // The pay button's listener is set here in code and routed through onClick.
        btnPayNow.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getCartItems() {
        //Start progress dialog
        AppUtils.showProgressDialog(this);

        //create response listener
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Cart List Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (status == 0) {
                        // Cleared before addAll, so the server list replaces the current items
                        // instead of adding to them.
                        cartLists.clear();

                        JSONObject modelObj = jsonObject.getJSONObject("model");
                        JSONArray cartItems = modelObj.getJSONArray("cart_items");
                        cartLists.addAll(VolleyApiRequest.parseCartList(cartItems));
                        cartListAdapter.notifyDataSetChanged();

                        if (cartLists.size() > 0) {
                            showHideErrorMessage(true, false);

                            for (int i = 0; i < cartLists.size(); i++) {
                                //Get Item Price
                                int itemPrice = Double.valueOf(Double.parseDouble(cartLists.get(i).getItemPrice())).intValue();
                                //Get Item Qty
                                int itemQty = cartLists.get(i).getItemQty();
                                long total = itemPrice * itemQty;
                                totalPrice=totalPrice+total;
                            }

                            totalAmount.setText(getString(R.string.kwd) + " " + String.valueOf(totalPrice) + ".00");
                        } else {
                            showHideErrorMessage(false, false);
                        }
                    } else {
                        // Any non-zero code shows the same no-data text as an empty cart.
                        showHideErrorMessage(false, false);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A parse failure switches to the fetch-error text.
                    showHideErrorMessage(false, true);
                }
            }
        };

        //create error listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Cart List  Error " + error.getMessage());
                AppUtils.hideProgressDialog();
                showHideErrorMessage(false, true);
            }
        };


        Map<String, String> requestParams = new HashMap<>();
        // The user id comes from saved preferences; it is the only request parameter.
        requestParams.put("user_id", AppPrefs.getUserId(getApplication()));

        //call for fetch cart items
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(
                "https://store.example/mobileapi/cart/getCartInfo", requestParams,
                responseListener, errorListener);
        AppVolleySingleton.getInstance(this).addToRequestQueue(volleyApiRequest, TAG);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        // Only search and cart are hidden here; category keeps whatever the menu file defines.
        MenuItem searchImg = menu.findItem(R.id.action_search);
        searchImg.setVisible(false);
        MenuItem cartIcon = menu.findItem(R.id.action_cart);
        cartIcon.setVisible(false);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the pay button is handled; clicks from any other view id are ignored.
            case R.id.btn_pay_now:
                placeOrder();
                break;
        }
    }

    private void placeOrder() {
        try {
            // Each element looks like
            // {"product_id":12,"qty":2,"color_id":…,"size_id":…,"option_type_id":…}. parseInt
            // throws on an id that is not numeric; the catch logs the message and no screen opens.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < cartLists.size(); i++) {
                int proId = Integer.parseInt(cartLists.get(i).getItemId());
                int qty = cartLists.get(i).getItemQty();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("product_id",proId);
                jsonObject.put("qty",qty);
                jsonObject.put("color_id",cartLists.get(i).getColorId());
                jsonObject.put("size_id",cartLists.get(i).getSizeId());
                jsonObject.put("option_type_id",cartLists.get(i).getOptionIDType());
                jsonArray.put(jsonObject);
            }
            String productData=jsonArray.toString();
            AppLogger.e(TAG, productData);
            Intent intent=new Intent(context,PlaceOrderActivity.class);
            intent.putExtra("productData",productData);
            // Passes the running total as text, e.g. 6.25 becomes "6.25".
            intent.putExtra("price",String.format("%.2f",totalPrice));
            startActivity(intent);

        } catch (Exception e) {
            AppLogger.e(TAG,e.getMessage());
        }
    }

    /**
     * The arguments give three outcomes: (true,false) shows the list, (false,false) shows the
     * no-data text, (false,true) shows the fetch-error text. isError is checked last, so it
     * overrides a true isDataAvailable.
     */
    private void showHideErrorMessage(boolean isDataAvailable, boolean isError) {
        if (isDataAvailable) {
            mainView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            mainView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_data));
        }

        if (isError) {
            mainView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.fetch_error));
        }
    }
}

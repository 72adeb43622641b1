/*
 * Shows one order passed in as an OrderList extra: shipping details, total, date, the first item's
 * name and image, and a step tracker chosen from the status label. The same label, compared
 * without case, gates every action. Review, return and invoice need Complete, and cancel is
 * refused for Canceled or Complete. Invoices go out as a Volley request tagged with TAG. Cancels
 * go through Retrofit, then mark the order's rows in OrdersFragment.orderList as Canceled before
 * finishing with CANCEL_CODE. The caller tells exits apart by result code, and the menu's cart
 * badge is redrawn from the database count whenever the menu is prepared or the screen resumes.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.myorderlist.OrderList;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.models.CancelOrder;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppUtils;
import com.telnovio.util.CustomDialog;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.util.TwoButtonDialog;
import com.telnovio.view.adapter.OrderStepsAdapter;
import com.telnovio.view.fragment.OrdersFragment;
import com.telnovio.widgets.AdvanceTextView;
import com.telnovio.widgets.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class OrderHistoryActivity extends BaseActivity {

    /**
     * Tags every Volley request this screen queues, so onDestroy can cancel them as a group.
     */
    private final static String TAG = OrderHistoryActivity.class.getSimpleName();

    /**
     * This extra carries the whole OrderList parcelable (see onCreate), not an id string.
     */
    public static final String KEY_ORDER = "orderId";
    /**
     * Position of the order in the caller's list; read in onCreate with a default of 0 and handed
     * back unchanged with DETAILS_CODE.
     */
    public static final String KEY_ORDER_POS = "orderPosition";
    public static final String KEY_CART_CLICK = "cartClick";
    /**
     * Result codes the caller tells apart: CART_CLICK_CODE comes with KEY_CART_CLICK set to true,
     * DETAILS_CODE with KEY_ORDER_POS, and CANCEL_CODE with no data.
     */
    public static final int CART_CLICK_CODE = 1;
    public static final int CANCEL_CODE = 2;
    public static final int DETAILS_CODE = 3;
    private String orderId = "";
    private int orderPosition = 0;
    private boolean showProgress = true;

    //Cart count and Icons
    private int cartItemCount = 0;
    /**
     * Badge text inside a freshly inflated custom_cart layout; replaced each time setCount finds
     * items in the cart.
     */
    private TextView cartCount;
    /**
     * Null until onPrepareOptionsMenu runs, which is why setCount checks it before use.
     */
    private MenuItem cartIcon;

    @BindView(R.id.viewContainer)
    RelativeLayout mainView;

    @BindView(R.id.productImage)
    RoundImageView img_productImage;

    @BindView(R.id.orderId)
    TextView tv_orderId;

    @BindView(R.id.grandTotal)
    TextView tv_grandTotal;

    @BindView(R.id.orderedOn)
    TextView tv_orderOn;

    @BindView(R.id.deliveryStatus)
    TextView tv_statusLabel;

    @BindView(R.id.prodName)
    TextView tv_prodName;

    @BindView(R.id.stepProgress)
    ProgressBar stepProgress;

    @BindView(R.id.orderStatusIcon)
    ImageView orderStatusIcon;

    @BindView(R.id.orderStatusTitle)
    TextView orderStatusTitle;

    @BindView(R.id.orderStatusDot)
    TextView orderStatusDot;

    @BindView(R.id.orderStatusMsg)
    TextView orderStatusMsg;

    @BindView(R.id.packedStatusIcon)
    ImageView packedStatusIcon;

    @BindView(R.id.packedStatusTitle)
    TextView packedStatusTitle;

    @BindView(R.id.packedStatusDot)
    TextView packedStatusDot;

    @BindView(R.id.shippedStatusIcon)
    ImageView shippedStatusIcon;

    @BindView(R.id.shippedStatusTitle)
    TextView shippedStatusTitle;

    @BindView(R.id.shippedStatusDot)
    TextView shippedStatusDot;

    @BindView(R.id.deliveredStatusIcon)
    ImageView deliveredStatusIcon;

    @BindView(R.id.deliveredStatusTitle)
    TextView deliveredStatusTitle;

    @BindView(R.id.deliveredStatusDot)
    TextView deliveredStatusDot;

    @BindView(R.id.shippingName)
    TextView shippingName;

    @BindView(R.id.phoneNumber)
    TextView phoneNumber;

    @BindView(R.id.shippingAddress)
    TextView shippingAddress;

    /**
     * The order on screen; every status check, label and request on this screen reads it.
     */
    private OrderList mOrderList;

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_return_item)
    AdvanceTextView returnItem ;

    @BindView(R.id.rate_and_review_product)
    AdvanceTextView review_rating;

    /**
     * Gives setCount the cart count for the menu badge.
     */
    private DbHelper dbHelper;
    private Context context;

    @BindView(R.id.error_view)
    TextView errorView;

    @BindView(R.id.vPBOrderHistroyActivity)
    ProgressBar vPBOrderHistroyActivity;

    @BindView(R.id.orderSteps)
    RecyclerView orderStepsRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_histry);
        // Views must be bound before anything below touches them; bind throws if a required view
        // is missing from activity_order_histry.
        ButterKnife.bind(this);
        context = this;
        dbHelper = DbHelper.getInstance(context);
        // Required: with no KEY_ORDER extra this is null and mSetDataView throws on its first
        // call.
        mOrderList = getIntent().getParcelableExtra(KEY_ORDER);
        orderPosition = getIntent().getIntExtra(KEY_ORDER_POS, 0);
        // Kept hidden until mSetDataView has filled every field; its last step makes the container
        // visible again.
        mainView.setVisibility(View.GONE);

        // The toolbar is set up before the status bar offset is applied to mViewNeedOffset.
        initToolBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        mSetDataView();

        review_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Review is offered only for a Complete order and covers just the first item, sent
                // as productDetails with openFrom set to 1; any other label shows the review
                // message instead.
                if(mOrderList.getOrderStatusDetails().getStatusLabel().equalsIgnoreCase("Complete")) {
                    Intent intent = new Intent(OrderHistoryActivity.this, RatingAndReviewActivity.class);
                    intent.putExtra("productDetails", mOrderList.getOrderStatusDetails().getItems().get(0));
                    intent.putExtra("openFrom", 1);
                    startActivity(intent);
                }
                else {

                    AppUtils.showMessageDialog(context,getString(R.string.review_msg));
                }
            }
        });

        returnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // For a Complete order a contact number is shown, since returns are not requested
                 // in the app; other labels get the not-completed message.
                 if(mOrderList.getOrderStatusDetails().getStatusLabel().equalsIgnoreCase("Complete")) {
                     AppUtils.showMessageDialog(context,"Please contact +965 55501234");

                 } else{
                     AppUtils.showMessageDialog(context,getString(R.string.order_not_completed_return));
                 }
            }
        });
    }

    @OnClick(R.id.needHelp)
    public void needHelp() {
        // Opens the contact page in WebViewActivity, titled with the contact_us string.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE, getString(R.string.contact_us));
        intent.putExtra(WebViewActivity.URL, "https://shop.example/contact-us-mobile");
        startActivity(intent);
    }

    @OnClick(R.id.showDetails)
    public void showDetails() {
        Intent intent = new Intent();
        // Finishing with DETAILS_CODE and the position lets the caller tell which row of its list
        // to act on.
        intent.putExtra(KEY_ORDER_POS, orderPosition);
        setResult(DETAILS_CODE, intent);
        finish();
    }

    @OnClick(R.id.invoiceRequest)
    public void invoiceRequest() {
        // Invoices are requested only for Complete orders; other labels just get an explanatory
        // message.
        if(mOrderList.getOrderStatusDetails().getStatusLabel().equalsIgnoreCase("Complete")) {
            requestInvoice();
        } else {
            AppUtils.showMessageDialog(context,getString(R.string.order_not_completed_invoice));
        }
    }

    @OnClick(R.id.cancelRequest)
    public void cancelRequest() {
        // Canceled and Complete orders are refused with a message; every other label, including
        // any not named in these checks, goes on to the confirmation dialog.
        String statusLabel = mOrderList.getOrderStatusDetails().getStatusLabel();
        if(statusLabel.equalsIgnoreCase("Canceled")) {
            AppUtils.showMessageDialog(context,getString(R.string.order_already_canceled));
        } else if(statusLabel.equalsIgnoreCase("Complete")) {
            AppUtils.showMessageDialog(context,getString(R.string.order_not_canceled));
        } else {
            showCancelDialog();
        }
    }

    private void initToolBar() {
        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.order_histry);
        // Assumes the toolbar's first child is its title TextView once setTitle has run; any other
        // first child makes this cast throw ClassCastException.
        TextView textView = (TextView) toolbar.getChildAt(0);
        textView.setTypeface(AppUtils.getHeaderTypeFace(this));
        textView.setTextSize(20);
        textView.setAllCaps(true);
    }


    /**
     * Assumes status details, the shipping address, the grand total and at least one item are
     * non-null. An empty items list throws at get(0).
     */
    private void mSetDataView() {
        String grandTotal = mOrderList.getGrandTotal();
        String orderStatusLabel = mOrderList.getOrderStatusDetails().getStatusLabel();
        String orderCreatedDate = mOrderList.getCreatedAt();
        // replace removes every occurrence of the text null, so a name sent as "null" shows as
        // empty.
        String shippingFirstName = mOrderList.getOrderStatusDetails().getAddress().getShippingAddress().getFirstname().replace("null","");
        String shippingLastName = mOrderList.getOrderStatusDetails().getAddress().getShippingAddress().getLastname().replace("null","");
        String shippingTelephone = mOrderList.getOrderStatusDetails().getAddress().getShippingAddress().getTelephone();
        String shippingStreet = mOrderList.getOrderStatusDetails().getAddress().getShippingAddress().getStreet();
        String shippingCity = mOrderList.getOrderStatusDetails().getAddress().getShippingAddress().getCity();
        String shippingCountryId = mOrderList.getOrderStatusDetails().getAddress().getShippingAddress().getCountryId();
        String shippingPostCode = mOrderList.getOrderStatusDetails().getAddress().getShippingAddress().getPostcode();

        shippingName.setText(shippingFirstName + "  " + shippingLastName);
        phoneNumber.setText(shippingTelephone);
        // Only the names are stripped of "null"; street, city, country id and postcode are joined
        // as they arrive.
        shippingAddress.setText(shippingStreet + "\n" + shippingCity + ", " + shippingCountryId + "-" + shippingPostCode);

        tv_orderId.setText(mOrderList.getOrderId());
        // If the date cannot be parsed, getFormattedDate returns "", leaving just the label and a
        // line break.
        tv_orderOn.setText(getString(R.string.order_on) + "\n" + getFormattedDate(mOrderList.getCreatedAt()));
        // Only the first item's name is shown, even for an order with several items.
        tv_prodName.setText(mOrderList.getOrderStatusDetails().getItems().get(0).getProductName());
        // The grand total field shows the order's grand total, formatted to three decimals:
        // "12.5" becomes "12.500". A non-numeric total throws NumberFormatException.
        // String.format uses the default locale, so the decimal separator can vary.
        Double grandTotalValue =  Double.parseDouble(grandTotal);
        tv_grandTotal.setText(getString(R.string.kwd) + " " + String.format("%.3f", grandTotalValue));

        Glide.with(context)
                .load(mOrderList.getOrderStatusDetails().getItems().get(0).getProductImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate()
                )
                .into(img_productImage);

        // Step count handed to OrderStepsAdapter: 1 for Canceled or any unmatched label, 2 for
        // Packed, 3 for Shipped and 4 for Complete. Each later branch repeats the highlighting of
        // the earlier ones, so every step up to the current one is marked active.
        int reachedSteps = 1;
        // For Canceled no step is highlighted and stepProgress keeps its layout value; a label
        // matching none of the branches also leaves both status texts as laid out.
        if(orderStatusLabel.equalsIgnoreCase("Canceled")){

            orderStatusMsg.setText(getString(R.string.order_canceled));
            tv_statusLabel.setText(getString(R.string.order_canceled));

        }else if(orderStatusLabel.equalsIgnoreCase("Packed")){

            packedStatusDot.setBackground(getResources().getDrawable(R.drawable.step_active_shape));
            packedStatusIcon.setImageResource(R.drawable.packaged_h);
            packedStatusTitle.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
            stepProgress.setProgress(38);
            reachedSteps = 2;
            orderStatusMsg.setText(getString(R.string.order_packed));
            tv_statusLabel.setText(getString(R.string.order_packed));

        }else if(orderStatusLabel.equalsIgnoreCase("Shipped")){

            packedStatusDot.setBackground(getResources().getDrawable(R.drawable.step_active_shape));
            packedStatusIcon.setImageResource(R.drawable.packaged_h);
            packedStatusTitle.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
            shippedStatusDot.setBackground(getResources().getDrawable(R.drawable.step_active_shape));
            shippedStatusIcon.setImageResource(R.drawable.shipped_h);
            shippedStatusTitle.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
            stepProgress.setProgress(64);
            reachedSteps = 3;
            orderStatusMsg.setText(getString(R.string.order_shipped));
            tv_statusLabel.setText(getString(R.string.order_shipped));

        }else if(orderStatusLabel.equalsIgnoreCase("Complete")){

            packedStatusDot.setBackground(getResources().getDrawable(R.drawable.step_active_shape));
            packedStatusIcon.setImageResource(R.drawable.packaged_h);
            packedStatusTitle.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
            shippedStatusDot.setBackground(getResources().getDrawable(R.drawable.step_active_shape));
            shippedStatusIcon.setImageResource(R.drawable.shipped_h);
            shippedStatusTitle.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
            deliveredStatusDot.setBackground(getResources().getDrawable(R.drawable.step_active_shape));
            deliveredStatusIcon.setImageResource(R.drawable.delivered_h);
            deliveredStatusTitle.setTextColor(getResources().getColor(R.color.colorPrimaryNew));
            stepProgress.setProgress(100);
            reachedSteps = 4;
            orderStatusMsg.setText(getString(R.string.order_delivered));
            tv_statusLabel.setText(getString(R.string.order_delivered));



        }

        // Horizontal list of the step names from the orders_steps array; reachedSteps tells the
        // adapter how many of them count as reached.
        orderStepsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        orderStepsRecycler.setAdapter(new OrderStepsAdapter(context, getResources().getStringArray(R.array.orders_steps), reachedSteps));

        mainView.setVisibility(View.VISIBLE);
        // The error view is hidden once the data has been shown.
        errorView.setVisibility(View.GONE);

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any invoice request still queued under TAG, so Volley does not deliver its
        // listeners after the activity is gone.
        AppVolleySingleton.getInstance(this).cancelPendingRequests(TAG);
    }

    private String getFormattedDate(String date) {
        String formatted_date = "";
        try {
            // Only a leading yyyy-MM-dd is needed: parse(String) stops once the pattern is
            // matched, so a trailing time part is ignored. A null date also ends in the catch,
            // giving the empty string.
            SimpleDateFormat df_input = new SimpleDateFormat("yyyy-MM-dd");
            // Day and month names follow the device's default locale.
            SimpleDateFormat df_output = new SimpleDateFormat("EEE, MMM dd yyyy");
            Calendar cal = Calendar.getInstance();
            cal.setTime(df_input.parse(date));
            formatted_date = df_output.format(cal.getTime());
        } catch (Exception ex) {
        }
        return formatted_date;
    }

    /************************
     * Cart related functions
     ****************************/
    //Prepare menu
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The cart item is kept here so setCount can update its icon now and again on later
        // resumes.
        cartIcon = menu.findItem(R.id.action_cart);
        setCount();
        return super.onPrepareOptionsMenu(menu);
    }

    //initiate Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Hides the category and search items of the shared home menu, keeping the cart item.
        MenuItem menuItem = menu.findItem(R.id.action_category);
        menuItem.setVisible(false);
        MenuItem menuItemSearch = menu.findItem(R.id.action_search);
        menuItemSearch.setVisible(false);

        return true;
    }

    //Option click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // A cart tap ends this screen and hands the tap back to the caller through
        // CART_CLICK_CODE.
        if (id == R.id.action_cart) {
            Intent in = new Intent();
            in.putExtra(KEY_CART_CLICK, true);
            setResult(CART_CLICK_CODE, in);
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the badge on return from another screen; it does nothing until the menu has been
        // prepared.
        setCount();
    }

    @Override
    public void setCount() {
        // With items in the cart, the count is written into a custom_cart layout, rendered to a
        // bitmap and set as the icon. For example, 3 items give a badge reading 3. A count of zero
        // or less shows the plain empty cart icon.
        if (cartIcon != null) {
            int cart_qty = dbHelper.getCartCount();
            if (cart_qty > 0) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.custom_cart, null);
                cartCount = view.findViewById(R.id.cartCount);
                cartCount.setText("" + cart_qty);
                Bitmap bitmap = createBitmapFromView(this, view);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                cartIcon.setIcon(drawable);
            } else {
                cartIcon.setIcon(R.drawable.cart_empty);
            }
        }
    }

    private void requestInvoice() {
        // The progress dialog is hidden again in both the success and the error listener below.
        AppUtils.showProgressDialog(context);
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, response);
                try {
                    JSONObject rootObject = new JSONObject(response);
                    // A code of 0 means the invoice was sent, and any other code shows the failure
                    // message. A response that is not JSON or has no code is only logged, so the
                    // user sees the dialog close with no message.
                    if (rootObject.getInt("code") == 0) {
                        AppUtils.showMessageDialog(context, getString(R.string.invoice_sent));
                    } else {
                        AppUtils.showMessageDialog(context, getString(R.string.invoice_sent_fail));
                    }

                } catch (Exception ex) {
                    AppLogger.e(TAG, ex.getMessage());
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; no message is shown.
                AppLogger.e(TAG, error.getMessage());
                AppUtils.hideProgressDialog();
            }
        };
        Map<String, String> params = new HashMap<>();
        // The server identifies the order by its order id alone.
        params.put("order_id", mOrderList.getOrderId());
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://shop.example/mobileapi/order/orderInvoice", params, successListener, errorListener);
        AppVolleySingleton.getInstance(this).addToRequestQueue(volleyApiRequest, TAG);
    }

    private void showCancelDialog() {

        final TwoButtonDialog dialog = new TwoButtonDialog(context);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.cancel_message));

        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the request before dismissing; its outcome arrives later in cancelOrder's
                // callback.
                cancelOrder(mOrderList.getOrderId());
                dialog.dismiss();
            }
        });

        dialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void cancelOrder(String orderId) {
        AppUtils.showProgressDialog(context);
        // Retrofit delivers these callbacks on the main thread, so they can show and hide dialogs
        // directly.
        ApiClient.getApiInterface().cancelOrder(orderId).enqueue(new retrofit2.Callback<CancelOrder>() {
            @Override
            public void onResponse(Call<CancelOrder> call, retrofit2.Response<CancelOrder> response) {
                AppUtils.hideProgressDialog();
                CancelOrder cancelOrder = response.body();
                // body is null for unsuccessful HTTP responses
                if (cancelOrder != null && cancelOrder.getCode() == 0) {
                    // Updates OrdersFragment's shared list in place so every row of the order (one
                    // per item) shows as Canceled on return. For a null body or a non-zero code,
                    // the progress dialog is just hidden with no message.
                    for (OrderList row : OrdersFragment.orderList)
                        if (row.getOrderId().equals(orderId))
                            row.getOrderStatusDetails().setStatusLabel("Canceled");
                    showCancelSuccessDialog();
                }
            }

            @Override
            public void onFailure(Call<CancelOrder> call, Throwable t) {
                AppUtils.hideProgressDialog();
                // Network or conversion failures are only logged; the progress dialog closes with
                // no message.
                AppLogger.e(TAG, t.getMessage());
            }
        });
    }

    private void showCancelSuccessDialog() {
        final CustomDialog dialog = new CustomDialog(context);
        // Not cancelable: the OK button is the only way out, and it always ends the screen with
        // CANCEL_CODE so the caller learns of the cancel.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.order_canceled));

        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so it reaches the caller.
                setResult(CANCEL_CODE);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}

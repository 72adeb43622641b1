/*
 * Shows a product's existing reviews in a paged list and lets the user post a star rating with a
 * comment for that product. onCreate resolves the product id from the launching intent, fills the
 * optional product header, sets up the list and then requests the first page. The adapter's
 * pagination callback requests further pages only while the previous page came back full,
 * advancing the shared start offset each time. Submitting checks the rating bar and comment,
 * stores the rating in productRating and posts the review; a success response shows a dialog whose
 * OK button closes the screen. Both requests go through the shared Volley queue, tagged with TAG.
 */
package com.telnovio.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.ProductsReview.TradeRate;
import com.telnovio.model.myorderlist.Items;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.network.VolleyGetApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.CustomDialog;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.view.adapter.RatingAndReview;
import com.telnovio.widgets.AdvanceEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RatingAndReviewActivity extends BaseActivity {

    /**
     * Used both as the log tag and as the tag requests are queued under.
     */
    private static final String TAG = "RatingAndReviewActivity";
    private Context context;
    private Toolbar toolbar;

    @BindView(R.id.recycler_view_rating_review)
    RecyclerView reviewRecycler;

    private RatingAndReview ratingandreviewAdapter;
    /**
     * Backing list shared by reference with the adapter; each page is appended to it and never
     * replaced.
     */
    List<TradeRate> mTradeRates;

    @BindView(R.id.advedt_comment)
    AdvanceEditText advance_comment;

    @BindView(R.id.vPBRatingReview)
    ProgressBar vPBRatingReview;

    @BindView(R.id.productImage)
    ImageView productImage;

    @BindView(R.id.productName)
    TextView productName;

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;


    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.viewLine)
    View viewLine;


    /**
     * Page size sent with each list request and compared against the returned count to decide
     * whether another page may exist.
     */
    private int limit = 6;
    /**
     * Offset of the next page, starting at 1 and advanced by limit after each successful page, so
     * with limit 6 the requests use 1, 7, 13.
     */
    private int start = 1;

    private String mProductId;

    /**
     * Captured from the rating bar at submit time, truncated to an int, and read by
     * addReviewProduct when it builds the params.
     */
    private int productRating = 0;

    /**
     * Set only when openFrom is 1; setData checks it for null, so otherwise the header views are
     * left unfilled.
     */
    private Items productDetails;
    public static final String PRODUCT_DETAILS = "productDetails";
    /**
     * A value of 1 means the screen was launched with a full Items parcel and the app bar is
     * shown. Any other value, including the default 0 when the extra is missing, means only a
     * product id string was passed and the app bar is hidden.
     */
    private int openFrom = 0;
    public static final String OPEN_FROM = "openFrom";
    public static final String RATING_PRODUCT_ID = "RatingProductId";
    public static final String RATING_PRODUCT_NAME = "RatingProductName";


    /**
     * Stays false until a page returns exactly limit items; onPagination does nothing while it is
     * false, so a short page ends loading.
     */
    public boolean mIsPageable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_review);
        ButterKnife.bind(this);
        this.context = this;
        openFrom = getIntent().getIntExtra(OPEN_FROM, 0);
        // On this path the Items extra must be present, because its product id is read without a
        // null check.
        if (openFrom == 1) {
            productDetails = getIntent().getParcelableExtra(PRODUCT_DETAILS);
            mProductId = productDetails.getProductId();
            appBarLayout.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            mProductId = getIntent().getStringExtra(RATING_PRODUCT_ID);
            appBarLayout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        // setData needs the views bound above, and the list must be set up before
        // mGetReviewProduct, because its response appends to mTradeRates and notifies the adapter.
        setData();
        initToolBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        setReviewRecycler();
        scrolladvanceEdit();
        mGetReviewProduct();

    }

    private void setData() {
        if (productDetails != null) {
            productName.setText(productDetails.getProductName());
            Glide.with(this)
                    .load(productDetails.getProductImageUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_placeholder)
                            .dontAnimate())

                    .into(productImage);

        }
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar);
        enableBack(true);
        setTitle(R.string.rating_review);
        // Assumes the toolbar's first child is the title TextView; any other view type in that
        // position makes this cast throw ClassCastException.
        TextView titleTextView = (TextView) toolbar.getChildAt(0);
        titleTextView.setTypeface(AppUtils.getHeaderTypeFace(RatingAndReviewActivity.this));
        titleTextView.setTextSize(20);
        titleTextView.setAllCaps(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the home menu and hides the three items it looks up, so none of them appear on
        // this screen.
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);

        return true;
    }

    private void setReviewRecycler() {
        mTradeRates = new ArrayList<>();
        reviewRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ratingandreviewAdapter = new RatingAndReview(RatingAndReviewActivity.this, mTradeRates);
        reviewRecycler.setAdapter(ratingandreviewAdapter);
        ratingandreviewAdapter.setItemClickListener(new RatingAndReview.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {


            }


            @Override
            public void onPagination() {
                // The adapter calls this when more items are wanted; the guard keeps it from
                // requesting past the last page.
                if (mIsPageable) {
                    mGetReviewProduct();
                }
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    public void scrolladvanceEdit() {
        advance_comment.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (v.getId() == R.id.advedt_comment) {
                    v.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits, so this matches a plain
                    // ACTION_UP, after which the parent may intercept touches again.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent()
                                .requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the edit text still handles it
                // itself, for example cursor placement and its own scrolling.
                return false;
            }
        });
    }

    /**
     * Shows a blocking progress dialog, posts the review, and hides both the dialog and the
     * keyboard on success and on error alike.
     */
    private void addReviewProduct() {
        AppUtils.showProgressDialog(RatingAndReviewActivity.this);
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppUtils.hideKeyboard(context, advance_comment);

                AppLogger.e(TAG, "Add Review Product Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only code 0 counts as success; any other code, or a parse failure, just
                    // dismisses the progress dialog with no message to the user.
                    if (code == 0) {
                        // Uses this class's own showMessageDialog, whose OK button finishes the
                        // activity.
                        showMessageDialog(context, getString(R.string.rating_subbmit));

                        ratingbar.setRating(0);
                        advance_comment.setText("");


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Add Review Product Error " + error.getMessage());
                AppUtils.hideProgressDialog();
                AppUtils.hideKeyboard(context, advance_comment);
            }
        };


        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(this));
        params.put("product_id", mProductId);
        params.put("nickname", AppPrefs.getFullName(context));
        // The same comment text is sent as both title and detail.
        params.put("title", advance_comment.getText().toString());
        params.put("detail", advance_comment.getText().toString());
        params.put("ratings[1]", "" + productRating * 1);
        params.put("ratings[2]", "" + productRating * 2);
        params.put("ratings[3]", "" + productRating * 3);

        AppLogger.e(TAG, params.toString());
        VolleyApiRequest mEventRequest = new VolleyApiRequest("https://shop.example/mobileapi/review/post", params, responseListener, errorListener);
        //Adding request to request queue
        AppVolleySingleton.getInstance(this).addToRequestQueue(mEventRequest, TAG);
    }

    private void mGetReviewProduct() {
        // Fetches one page at the current start offset, showing the inline progress bar rather
        // than a dialog.
        AppUtils.showProgressBar(vPBRatingReview);
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressBar(vPBRatingReview);
                AppLogger.e(TAG, "ALl Review Products Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        JSONObject mJsonObject = jsonObject.getJSONObject("model");
                        JSONArray jsonArray = mJsonObject.getJSONArray("trade_rates");
                        List<TradeRate> data;
                        data = VolleyGetApiRequest.parseReviewProductList(jsonArray);


                        ratingandreviewAdapter.notifyDataSetChanged();
                        mTradeRates.addAll(data);
                        // With limit 6, the first successful page moves start from 1 to 7.
                        start = start + limit;
                        // A full page means there may be another one.
                        mIsPageable = data.size() == limit;


                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and start and mIsPageable keep their previous
                    // values.
                    e.printStackTrace();
                }


            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "All Review Products Error " + error.getMessage());
                // An error leaves start and mIsPageable unchanged, so if paging was enabled a
                // later pagination call retries the same offset.
                AppUtils.hideProgressBar(vPBRatingReview);
            }
        };


        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(this));
        params.put("product_id", mProductId);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));

        VolleyApiRequest mEventRequest = new VolleyApiRequest("https://shop.example/mobileapi/review/list", params, responseListener, errorListener);
        //Adding request to request queue
        AppVolleySingleton.getInstance(this).addToRequestQueue(mEventRequest, TAG);
    }


    @OnClick(R.id.subbmitRating)
    public void subbmitRating() {
        // The cast truncates: 3.5 stars becomes 3, and 0.5 becomes 0, which is rejected below.
        productRating = (int) ratingbar.getRating();
        // The rating is checked before the comment, so with both missing only the rating prompt
        // appears. Validation prompts use AppUtils.showMessageDialog, not the local method that
        // finishes the activity.
        if (productRating > 0 && advance_comment.getText().toString().length() > 0) {
            AppUtils.hideKeyboard(context, advance_comment);
            addReviewProduct();
        } else if (productRating <= 0) {
            AppUtils.showMessageDialog(context, getString(R.string.select_rating));
        } else {
            AppUtils.showMessageDialog(context, getString(R.string.enter_review_description));
        }


    }

    public void showMessageDialog(Context context, String msg) {
        final CustomDialog dialog = new CustomDialog(context);
        // Because it is not cancelable, the back key and outside touches do not dismiss it; only
        // OK does, and OK then finishes the activity.
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.setOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

}

/*
 * Shows the signed-in user's wishlist as a paged list and lets the user remove items, move them
 * into the local cart, or open their product details. onCreateView binds the views and wires an
 * adapter over wishListModelList. onResume resets paging to page 1 and fetches, and the adapter's
 * onPagination callback fetches later pages while isPaginationEnabled is true. Volley callbacks
 * mutate the shared list and the error view, and fetches tagged with TAG are cancelled in
 * onDestroyView. onCreate casts the host activity to both BaseActivity and HomeActivity, so the
 * host must be of both types.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.SellerInfoDao;
import com.telnovio.model.WishListModel;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.WishListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWishlistFragment extends Fragment {
    /**
     * Serves as both the log tag and the Volley request tag, which lets onDestroyView cancel
     * pending wishlist fetches by this tag.
     */
    private static final String TAG = "MyWishlistFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.vPBWishListActivity)
    ProgressBar vPBWishListActivity;
    @BindView(R.id.error_view)
    TextView errorView;
    @BindView(R.id.swipeRefress)
    SwipeRefreshLayout swipeRefress;
    @BindView(R.id.recycler_wishlist)
    RecyclerView recyclerView_wishlist;
    @BindView(R.id.view_need_offset) View mViewNeedOffset;
    Unbinder unbinder;
    private String cartItemId;
    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;
    private Context context;
    private String mParam1;
    private String mParam2;
    /**
     * The adapter receives this same list, so rows are added, cleared and removed here in place,
     * followed by notifyDataSetChanged; adapter positions index directly into it.
     */
    private ArrayList<WishListModel> wishListModelList = new ArrayList<>();
    private WishListAdapter adapter_wishlist;
    /**
     * When true, every call to getWishListItems shows the progress bar before sending the request.
     */
    private boolean showProgress = true;
    /**
     * One-based page number sent as the "start" parameter; page 1 replaces the list, and higher
     * pages append to it.
     */
    int start = 1;
    /**
     * Turned off once a page returns fewer than 10 items, and turned back on in onResume.
     */
    public boolean isPaginationEnabled = true;
    private DbHelper dbHelper;

    public static MyWishlistFragment newInstance(String param1, String param2) {
        MyWishlistFragment fragment = new MyWishlistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments travel in a Bundle so they are restored if the system recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        context = getActivity();
        mBaseActivity = (BaseActivity) getActivity();
        // Both casts apply to the same activity, so any host that is not a HomeActivity fails here
        // with a ClassCastException.
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_wish_list, null);
        // Fields annotated with BindView are null until this runs; the returned Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, v);
        dbHelper = DbHelper.getInstance(context);
        mHomeActivity.getSupportActionBar().setTitle(getString(R.string.wishlist_title));
        setWishListRecycler();
        setHasOptionsMenu(true);
        // Pull-to-refresh is disabled, but the callbacks still call setRefreshing(false) on the
        // layout.
        swipeRefress.setEnabled(false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBaseActivity.setCount();
        // Every return to the screen reloads from page 1; old rows stay visible until the response
        // clears them.
        start = 1;
        isPaginationEnabled = true;
        getWishListItems();
        Log.e("Start ", start + "");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // After unbind the view fields are null, which is why the response callbacks return early
        // when the progress bar is null.
        AppVolleySingleton.getInstance(context).cancelPendingRequests(TAG);
    }

    private void setWishListRecycler() {
        adapter_wishlist = new WishListAdapter(context, wishListModelList, this);
        recyclerView_wishlist.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView_wishlist.setAdapter(adapter_wishlist);
        adapter_wishlist.setItemClickListener(new WishListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.remove:
                        // The row is only dropped locally after the server confirms the delete.
                        deleteFromWishlist("", position, true);
                        break;
                    case R.id.move_to_cart:
                        // Simple products (matched case-insensitively) use their own stock level;
                        // other types derive stock from their attribute options.
                        int stockLevel = wishListModelList.get(position).getProductType().equalsIgnoreCase("simple") ? wishListModelList.get(position).getStockLevel()
                                : AppUtils.getConfigurableStockLevel(wishListModelList.get(position).getAttributeOptions());
                        if (stockLevel > 0) {
                            SellerInfoDao sellerInfoDao = wishListModelList.get(position).getSellerInfo();
                            // A missing seller counts as closed, so the item cannot be moved to
                            // the cart.
                            boolean isSellerOpen = (sellerInfoDao != null) && AppUtils.isSellerOpen(sellerInfoDao.getDateEnd());
                                if (isSellerOpen) {
                                    ProductDetails mProductDetails = new ProductDetails(wishListModelList.get(position));
                                    // One unit is written to the local cart database first, then
                                    // the wishlist delete is sent; if that delete fails, the item
                                    // stays in both places.
                                    dbHelper.addToCart(mProductDetails, 1);
                                    deleteFromWishlist("", position, true);
                                } else {
                                    AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now_for_wishlist));
                                }
                        } else {
                            AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                        }
                        break;
                    case R.id.rel_dd:
                        mHomeActivity.setFragment(ProductDetailsFragment.newInstance(wishListModelList.get(position).getEntityId(),
                                wishListModelList.get(position).getItemName(), new ProductDetails(wishListModelList.get(position))), true, true, false, "ProductDetailsFragment");
                        break;
                }
            }

            @Override
            public void onPagination() {
                if (isPaginationEnabled) {
                    // The page is incremented before fetching, so after the first page (start 1)
                    // the adapter's request asks for start 2.
                    start = start + 1;
                    getWishListItems();
                }
            }

        });

    }

    private void getWishListItems() {
        if (showProgress) {
            AppUtils.showProgressBar(vPBWishListActivity);
        }
        Response.Listener<String> res = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null progress bar means the view was unbound after the response was delivered,
                // so nothing in the UI is touched.
                if (vPBWishListActivity == null)
                    return;
                AppUtils.hideProgressBar(vPBWishListActivity);
                swipeRefress.setRefreshing(false);
                AppLogger.e(TAG, "WishList Options " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    // getString throws if "msg" is absent, sending the response to the catch
                    // block, which shows the error view.
                    json.getString("msg");
                    if (code == 0) {
                        // Page 1 replaces the list; later pages add to it.
                        if (start == 1) {
                            wishListModelList.clear();
                        }
                        JSONArray jsonArray = json.getJSONObject("model").getJSONArray("items");
                        List<WishListModel> detailsList = VolleyApiRequest.parseWishList(jsonArray);
                        // The threshold matches the limit of 10: a page of 7 marks the end, while
                        // exactly 10 keeps paging on until a later page comes back short.
                        if (detailsList.size() < 10) {
                            isPaginationEnabled = false;
                        }
                        wishListModelList.addAll(detailsList);
                        adapter_wishlist.notifyDataSetChanged();
                        // The empty message appears only when no rows remain across all loaded
                        // pages, not merely when this page was empty.
                        if (wishListModelList.size() <= 0) {
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setText(getString(R.string.no_item_in_wishlist));
                        }
                    }else {
                        // Any nonzero code is treated as an empty wishlist.
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(getString(R.string.no_item_in_wishlist));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the error view is shown with whatever text it already
                    // holds.
                    errorView.setVisibility(View.VISIBLE);
                }


            }
        };

        Response.ErrorListener err = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Error " + error.getMessage());
                if (vPBWishListActivity == null)
                    return;
                AppUtils.hideProgressBar(vPBWishListActivity);
                swipeRefress.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        params.put("start", String.valueOf(start));
        // The limit must agree with the page-size check of 10 in the response handler for paging
        // to stop correctly.
        params.put("limit", String.valueOf(10));


        VolleyApiRequest jsonRequest = new VolleyApiRequest("https://store.example/mobileapi/wishlist/getWishlist", params, res, err);
        AppVolleySingleton.getInstance(context).addToRequestQueue(jsonRequest, TAG);
    }

    /**
     * pos indexes wishListModelList and must still point at the same item both when Volley builds
     * the body and when the success response removes it.
     */
    private void deleteFromWishlist(final String cartItemId, final int pos, boolean showProgress) {
        if(showProgress) {
            AppUtils.showProgressDialog(context);
        }
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://store.example/mobileapi/wishlist/del", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is hidden whether or not it was shown, since showProgress is not
                // consulted here.
                AppUtils.hideProgressDialog();
                try {
                    AppLogger.d(TAG, response.toString());
                    JSONObject jsonObject = new JSONObject(response);

                    try {
                        // optString yields an empty string for a missing code, so parseInt throws
                        // NumberFormatException, which the inner catch absorbs without changing
                        // the list.
                        if (Integer.parseInt(jsonObject.optString("code")) == 0) {
                            wishListModelList.remove(pos);
                            adapter_wishlist.notifyDataSetChanged();
                            // The host refreshes its counters after each confirmed removal.
                            mBaseActivity.setCount();
                            if (wishListModelList.size() <= 0) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(getString(R.string.no_item_in_wishlist));
                            }
                        } else {
                            System.out.println("It is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
                AppUtils.hideProgressDialog();

            }

        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // Volley calls getParams when building the POST body, so the product id is read
                // from the list at that moment.
                params.put("product_id", wishListModelList.get(pos).getEntityId());
                params.put("user_id", AppPrefs.getUserId(context));
                return params;
            }


        };

        // This request carries a different tag from TAG, so the cancel in onDestroyView does not
        // apply to it.
        AppVolleySingleton.getInstance(context).
                addToRequestQueue(jsonObjReq, "json_obj_req");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);
        // findItem returns null if the host menu has no action_search item, so this line expects
        // the activity's menu to define it.
        item.setVisible(false);
    }
}

/*
 * Shows a two-column grid of products fetched page by page from one of three kinds of request
 * chosen by openFrom (featured, search or category), and lets the user add or remove each item in
 * the local cart database and the remote wish list. onCreate reads the arguments. onCreateView
 * binds the views, sets the toolbar title and builds the recycler, which starts the first fetch
 * only when the shared static list is empty. The adapter's pagination callback fetches each
 * further page. Each response marks items already in the local cart, appends them to the static
 * list and refreshes the adapter and the error view, while network callbacks that arrive after
 * unbind return early.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.FeaturedProducts;
import com.telnovio.model.SellerInfoDao;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.network.VolleyGetApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.FeaturedProductsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeaturedProductFragment extends Fragment {

    private static final String TAG = FeaturedProductFragment.class.getSimpleName();

    private FeaturedProductsAdapter featuredProductsAdapter;

    @BindView(R.id.featuredRecycler)
    RecyclerView featuredRecycler;
    Unbinder unbinder;

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    private Context context;

    @BindView(R.id.vPBFeaturedProductActivity)
    ProgressBar vPBFeaturedProductActivity;

    private HomeActivity mHomeActivity;

    @BindView(R.id.error_view)
    TextView errorView;

    private DbHelper dbHelper;

    /**
     * Static, so its contents outlive the fragment and are shared by every instance. Pages are
     * only ever appended here, so whatever it holds when the view is created is shown at once and
     * suppresses the initial fetch.
     */
    public static List<FeaturedProducts> featuredProductsList = new ArrayList<>();


    /**
     * onCreate overwrites these with the argument values, and newInstance always sets those keys,
     * so a null passed to newInstance ends up here as null.
     */
    private String searchText = "", title = "", categoryId = "", price = "";
    /**
     * 1 = Featured Product
     * 2 = Search Product
     * 3 = Category
     */
    private int openFrom = 1;

    public static final String OPEN_FROM = "openFrom";
    public static final String SEARCH_TEXT = "searchText";
    public static final String CATEGORY_IDS = "catId";
    public static final String PRICE = "price";

    private BaseActivity mBaseActivity;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * One-based page index sent as "start". onPagination advances it by one only while mIsPageable
     * holds.
     */
    public int start = 1;

    /**
     * Cleared once a page comes back with fewer than 10 items, after which start stops advancing.
     */
    public boolean mIsPageable = true;

    private String mParam1;
    private String mParam2;

    public FeaturedProductFragment() {
        // Required empty public constructor
    }


    /**
     * All four values go into the argument Bundle. openFrom is unboxed for putInt, so passing null
     * throws a NullPointerException.
     */
    public static FeaturedProductFragment newInstance(Integer openFrom,
                                                      String searchString,
                                                      String categoryId,
                                                      String price) {
        FeaturedProductFragment fragment = new FeaturedProductFragment();
        Bundle args = new Bundle();
        args.putInt(OPEN_FROM, openFrom);
        args.putString(SEARCH_TEXT, searchString);
        args.putString(CATEGORY_IDS, categoryId);
        args.putString(PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Falls back to 1 (featured) when the key is missing.
            openFrom = getArguments().getInt(OPEN_FROM, 1);
            searchText = getArguments().getString(SEARCH_TEXT);
            categoryId = getArguments().getString(CATEGORY_IDS);
            price = getArguments().getString(PRICE);
        }

        context = getActivity();

        // Both casts take the same host, so the fragment may only be attached to an activity that
        // is both a BaseActivity and a HomeActivity; any other host throws ClassCastException
        // here.
        this.mBaseActivity = (BaseActivity) getActivity();
        this.mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_featured_products, null);
        // Binding must come before setProductRecycler, which uses featuredRecycler and may start a
        // fetch that shows the bound progress bar.
        unbinder = ButterKnife.bind(this, view);
        dbHelper = DbHelper.getInstance(context);
        setProductRecycler();

        // openFrom 3 with the men's or women's category id gives a fixed title. Any other category
        // falls through to the last branch and uses searchText as the title. categoryId must be
        // non-null whenever openFrom is 3, since equalsIgnoreCase is called on it.
        if (openFrom == 3 && categoryId.equalsIgnoreCase(HomeFragment.menCategoryId)) {
            mHomeActivity.setHome("Men's Fashion");
        } else if (openFrom == 3 && categoryId.equalsIgnoreCase(HomeFragment.womenCategoryId)) {
            mHomeActivity.setHome("Women's Fashion");
        } else if (openFrom == 1) {
            mHomeActivity.setHome("Featured Products");
        } else if (openFrom == 2) {
            mHomeActivity.setHome("Search Products");
        } else {
            mHomeActivity.setHome(searchText);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the network callbacks test exactly that to skip
        // view updates after the view is gone.
        unbinder.unbind();
        mHomeActivity.removeHome();
    }

    private void setProductRecycler() {
        featuredRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is given the static list itself, so appending to that list and calling
        // notifyDataSetChanged is enough to show new rows.
        featuredProductsAdapter = new FeaturedProductsAdapter(context, featuredProductsList, this);
        featuredRecycler.setAdapter(featuredProductsAdapter);

        featuredProductsAdapter.setItemClickListener(new FeaturedProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.addRemoveCart: {
                        // The click state is set and drawn before the cart work. Both paths clear
                        // it again: this branch directly, and addToCart at its end.
                        featuredProductsList.get(position).setCartClick(true);
                        featuredProductsAdapter.notifyDataSetChanged();
                        if (featuredProductsList.get(position).isInCart()) {
                            dbHelper.removeFromCart(featuredProductsList.get(position).getProductId());
                            featuredProductsList.get(position).setInCart(false);
                            featuredProductsList.get(position).setCartClick(false);
                            featuredProductsAdapter.notifyDataSetChanged();
                            mBaseActivity.setCount();
                        } else {
                            addToCart(position);
                        }
                        break;
                    }

                    case R.id.addRemoveWishList: {
                        addRemoveWishList(position);
                        break;
                    }

                    default: {
                        // A click on any other view in the row opens product details, built from
                        // that row's model.
                        mHomeActivity.setFragment(ProductDetailsFragment.newInstance(featuredProductsList.get(position).getProductId(),
                                featuredProductsList.get(position).getProductName(),
                                new ProductDetails(featuredProductsList.get(position))), true,
                                true, false, "ProductDetailsFragment");
                        break;
                    }
                }

            }

            @Override
            public void onPagination() {
                if (mIsPageable) {
                    // start is advanced before the request, so the fetch asks for the next page.
                    start = start + 1;
                }
                getFeaturedProducts();
            }
        });

        // A request is made only when the static list holds nothing. Otherwise the cached items
        // are shown without one.
        if (featuredProductsList.size() <= 0) {
            getFeaturedProducts();
        }
    }

    private void getFeaturedProducts() {
        // Shown before the request and hidden by whichever listener runs.
        AppUtils.showProgressBar(vPBFeaturedProductActivity);
        String url = "";

        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress bar is null after unbind, so a response arriving after the view is
                // destroyed is dropped without touching any view.
                if (vPBFeaturedProductActivity == null) return;
                AppUtils.hideProgressBar(vPBFeaturedProductActivity);
                AppLogger.e(TAG, "Featured Product Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    // Only code 0 counts as success, and any other code shows the no-product
                    // message. A missing key or bad JSON lands in the catch and shows the
                    // fetch-error message.
                    if (code == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("model");
                        List<FeaturedProducts> featuredProducts = VolleyGetApiRequest.parseFeaturedProductList(jsonArray);

                        if (featuredProducts.size() > 0) {
                            for (int i = 0; i < featuredProducts.size(); i++) {
                                // Cart state for each new item comes from the local database, not
                                // from the server.
                                boolean isProductInCart = dbHelper.isInCart(featuredProducts.get(i).getProductId());
                                featuredProducts.get(i).setInCart(isProductInCart);
                            }
                        }

                        if (openFrom == 1 || openFrom == 3) {
                            featuredProductsList.addAll(featuredProducts);
                        } else {
                            featuredProductsList.addAll(featuredProducts);
                        }

                        // With the page size of 10, a page of 7 items, for example, marks the end
                        // of the results.
                        if (featuredProducts.size() == 0 || featuredProducts.size() < 10) {
                            mIsPageable = false;
                        }
                        featuredProductsAdapter.notifyDataSetChanged();

                        // Visibility depends on the whole accumulated list, so an empty later page
                        // still leaves earlier items shown.
                        if (featuredProductsList.size() > 0) {
                            showHideErrorMessage(true, false);
                        } else {
                            showHideErrorMessage(false, false);
                        }
                    } else {
                        showHideErrorMessage(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showHideErrorMessage(false, true);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Featured Product Error " + error.getMessage());
                if (vPBFeaturedProductActivity == null) return;
                AppUtils.hideProgressBar(vPBFeaturedProductActivity);
                // A later page that fails keeps the products already shown.
                if (featuredProductsList.size() <= 0)
                    showHideErrorMessage(false, true);
            }
        };

        // Every branch posts start and a limit of 10. Featured adds user_id, search adds q, and
        // category adds category_id and user_id. An openFrom value outside 1 to 3 queues no
        // request.
        if (openFrom == 1) {
            Map<String, String> mapPost = new HashMap<>();
            mapPost.put("user_id", AppPrefs.getUserId(context));
            mapPost.put("start", String.valueOf(start));
            mapPost.put("limit", String.valueOf(10));

            url = "https://shop-api.example/mobileapi/products/getFeaturedProducts";

            VolleyApiRequest volleyApiRequest = new VolleyApiRequest(url, mapPost, successListener, errorListener);
            // Queued under TAG on the shared Volley queue.
            AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);

        } else if (openFrom == 2) {
            Map<String, String> mapPost = new HashMap<>();
            mapPost.put("q", searchText);
            mapPost.put("start", String.valueOf(start));
            mapPost.put("limit", String.valueOf(10));
            url = "https://shop-api.example/mobileapi/search/index";
            VolleyApiRequest volleyApiRequest = new VolleyApiRequest(url, mapPost, successListener, errorListener);
            AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
        } else if (openFrom == 3 && (categoryId.equalsIgnoreCase(HomeFragment.menCategoryId) || categoryId.equalsIgnoreCase(HomeFragment.womenCategoryId))) {
            Map<String, String> mapPost = new HashMap<>();
            mapPost.put("category_id", categoryId);
            mapPost.put("user_id", AppPrefs.getUserId(context));

            mapPost.put("start", String.valueOf(start));
            mapPost.put("limit", String.valueOf(10));

            url = "https://shop-api.example/mobileapi/products/productCollectionCategory";

            VolleyApiRequest volleyApiRequest = new VolleyApiRequest(url, mapPost, successListener, errorListener);
            AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
        } else if (openFrom == 3) {
            Map<String, String> mapPost = new HashMap<>();
            mapPost.put("category_id", categoryId);
            mapPost.put("user_id", AppPrefs.getUserId(context));

            mapPost.put("start", String.valueOf(start));
            mapPost.put("limit", String.valueOf(10));

            url = "https://shop-api.example/mobileapi/products/productCollectionCategory";

            VolleyApiRequest volleyApiRequest = new VolleyApiRequest(url, mapPost, successListener, errorListener);
            AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
        }
    }

    /**
     * isError takes precedence. (false, true) first sets the no-product text and then replaces it
     * with the fetch-error text, while (true, false) shows the grid and hides the message.
     */
    private void showHideErrorMessage(boolean isProductFound, boolean isError) {
        if (isProductFound) {
            featuredRecycler.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            featuredRecycler.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_product_found));
        }
        if (isError) {
            featuredRecycler.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.fetch_error));
        }
    }

    private void addRemoveWishList(int position) {
        // The flag is flipped and the grid redrawn before the request is sent, and neither
        // listener sets the flag back.
        if (featuredProductsList.get(position).isInWishList()) {
            featuredProductsList.get(position).setInWishList(false);
            removeFromWishList(featuredProductsList.get(position).getProductId());
        } else {
            featuredProductsList.get(position).setInWishList(true);
            addToWishList(featuredProductsList.get(position).getProductId());
        }
        featuredProductsAdapter.notifyDataSetChanged();
    }

    private void addToWishList(String productId) {
        AppUtils.showProgressBar(vPBFeaturedProductActivity);
        String url = "https://shop-api.example/mobileapi/wishlist/add";
        // The response only hides the progress bar. code and msg are read but not acted on, and a
        // parse failure is only printed.
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e(TAG, "WishList Add Options " + response);
                if (vPBFeaturedProductActivity == null) return;
                AppUtils.hideProgressBar(vPBFeaturedProductActivity);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Add Error " + error.getMessage());
                if (vPBFeaturedProductActivity == null) return;
                AppUtils.hideProgressBar(vPBFeaturedProductActivity);
            }
        };
        Map<String, String> mapPost = new HashMap<>();
        mapPost.put("product_id", productId);
        mapPost.put("user_id", AppPrefs.getUserId(context));
        mapPost.put("entity_id", AppPrefs.getUserId(context));
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(url, mapPost, successListener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    private void removeFromWishList(String productId) {
        AppUtils.showProgressBar(vPBFeaturedProductActivity);
        String url = "https://shop-api.example/mobileapi/wishlist/del";
        // Same handling as the add request: the result does not change the local flag.
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e(TAG, "WishList Remove Options " + response);
                if (vPBFeaturedProductActivity == null) return;
                if (vPBFeaturedProductActivity != null) {
                    AppUtils.hideProgressBar(vPBFeaturedProductActivity);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Remove Error " + error.getMessage());
                if (vPBFeaturedProductActivity != null) {
                    AppUtils.hideProgressBar(vPBFeaturedProductActivity);
                }
            }
        };
        // Same request shape as addToWishList, without entity_id.
        Map<String, String> mapPost = new HashMap<>();
        mapPost.put("product_id", productId);
        mapPost.put("user_id", AppPrefs.getUserId(context));
        VolleyApiRequest volleyApiRequest = new VolleyApiRequest(url, mapPost, successListener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }


    /**
     * Adds one unit only when the row has seller info whose end date AppUtils.isSellerOpen accepts
     * and its stock level is above zero. Otherwise a dialog shows the matching reason.
     */
    private void addToCart(int position) {

        SellerInfoDao sellerInfo = featuredProductsList.get(position).getSellerInfo();
        if (sellerInfo != null && AppUtils.isSellerOpen(sellerInfo.getDateEnd())) {
            ProductDetails productDetail = new ProductDetails(featuredProductsList.get(position));
            int stockLevel;
            // Any type other than "simple", and other than a null or the literal text "null",
            // reads stock from its attribute options. For example, "configurable" takes the
            // attribute-based level, while "simple" takes getStockLevel.
            if (productDetail.getProductType() != null && !productDetail.getProductType().equalsIgnoreCase("simple") && !productDetail.getProductType().equalsIgnoreCase("null")) {
                stockLevel = AppUtils.getConfigurableStockLevel(productDetail.getAttributeOptions());
            } else {
                stockLevel = productDetail.getStockLevel();
            }
            if (stockLevel > 0) {
                dbHelper.addToCart(productDetail, 1);
                featuredProductsList.get(position).setInCart(true);
                featuredProductsAdapter.notifyDataSetChanged();
                mBaseActivity.setCount();
            } else {
                AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
            }
        } else {
            AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
        }
        // Cleared on every path, so the row stops showing its click state whether or not the item
        // was added.
        featuredProductsList.get(position).setCartClick(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart count each time the screen comes back into view.
        mBaseActivity.setCount();
    }
}

/*
 * Shows one category's featured products in a horizontal list and its sub-categories in a vertical
 * list, taking the category from the fragment arguments. When the view is created it fills the
 * sub-category list from the category and asks the server for one batch of featured products,
 * marking each product already held in the local cart database before showing it. Product taps
 * change cart state through DbHelper and wishlist state through server requests; both edit the
 * shared featuredProductsList in place and then refresh the adapter. Sub-category taps and "see
 * all" open other fragments through the host activity, which onCreate casts to both BaseActivity
 * and HomeActivity.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.BrowseCategory;
import com.telnovio.model.FeaturedProducts;
import com.telnovio.model.SellerInfoDao;
import com.telnovio.model.SubCategories;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.network.VolleyGetApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.SubCategoryAdapter;
import com.telnovio.view.adapter.SubcategoryProductsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubCategoryProductsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bundle key for the BrowseCategory parcelable; newInstance writes it and onCreate reads it
     * back.
     */
    public static final String CATEGORY_DETAILS = "categoryDetails";

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    @BindView(R.id.productsRecycler)
    RecyclerView productsRecycler;

    @BindView(R.id.tv_seeAll)
    TextView tv_seeAll;

    @BindView(R.id.noProduct)
    TextView noProduct;

    @BindView(R.id.vPBSubCategoryProducts)
    ProgressBar vPBSubCategoryProducts;

    @BindView(R.id.subcategoryRecycler)
    RecyclerView subcategoryRecycler;

    private String mParam1;
    private String mParam2;

    private static final String TAG = "SubCategoryProductsFragment";
    private Context context;

    private SubcategoryProductsAdapter productsAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private String cartItemId = "";
    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;
    /**
     * Handed to productsAdapter in setProductsRecycler and then edited in place (clear/addAll and
     * per-item flag setters) before each notifyDataSetChanged call.
     */
    private List<FeaturedProducts> featuredProductsList = new ArrayList<>();

    /**
     * onCreateView and the click handlers use this without a null check, so the fragment needs
     * CATEGORY_DETAILS in its arguments, as newInstance provides.
     */
    private BrowseCategory category;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private DbHelper dbHelper;

    /**
     * Refilled from the category each time the view is created; onCreateView clears it first so a
     * recreated view does not repeat entries.
     */
    private ArrayList<SubCategories> subCategories = new ArrayList<>();

    public SubCategoryProductsFragment() {
        // Required empty public constructor
    }


    /**
     * Puts the values in the arguments bundle rather than in fields, so Android can restore them
     * when it recreates the fragment through the empty constructor.
     */
    public static SubCategoryProductsFragment newInstance(BrowseCategory param1, String param2) {
        SubCategoryProductsFragment fragment = new SubCategoryProductsFragment();
        Bundle args = new Bundle();
        args.putParcelable(CATEGORY_DETAILS, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getParcelable(CATEGORY_DETAILS);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Both casts throw ClassCastException if the host activity is not a HomeActivity, which is
        // also a BaseActivity.
        context = getActivity();
        mBaseActivity = (BaseActivity) getActivity();
        mHomeActivity = (HomeActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.activity_subcategory_products, null);

        // Binding has to come first because setProductsRecycler and setSubCategoryRecycler use the
        // bound views, including the progress bar that the product request shows.
        unbinder = ButterKnife.bind(this, view);

        dbHelper = DbHelper.getInstance(context);
        subCategories.clear();
        setProductsRecycler();
        setSubCategoryRecycler();
        // Paired with removeHome in onDestroyView.
        mHomeActivity.setHome(category.getCategoryName());
        // Needed so that onCreateOptionsMenu is called for this fragment and can hide the search
        // action.
        setHasOptionsMenu(true);
        hideKeyboard();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound view field to null and detaches the see-all click listener.
        unbinder.unbind();
        mHomeActivity.removeHome();
        hideKeyboard();
    }

    @OnClick(R.id.tv_seeAll)
    public void seeAll(){
        // Empties FeaturedProductFragment's static list before a new instance is pushed for this
        // category's name and id.
        FeaturedProductFragment.featuredProductsList.clear();
        mHomeActivity.setFragment(FeaturedProductFragment.newInstance(3, category.getCategoryName(), category.getCategoryId(), null), true, true, false, "FeaturedProductFragment");
    }

    /**
     * Lists the sub-categories vertically with nested scrolling off, so the list scrolls with its
     * parent. A tap clears VendorListFragment's static data and opens it for this category's id
     * and the tapped sub-category's id.
     */
    private void setSubCategoryRecycler() {
        subcategoryRecycler.setNestedScrollingEnabled(false);
        subCategories.addAll(category.getSubCategories());
        subcategoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        subCategoryAdapter = new SubCategoryAdapter(subCategories, context);
        subcategoryRecycler.setAdapter(subCategoryAdapter);

        subCategoryAdapter.setItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VendorListFragment.clearOldData();
                mHomeActivity.setFragment(VendorListFragment.newInstance(category.getCategoryId(), subCategories.get(position).getId(), 0, 0), true, true, false, "VendorListFragment");
            }
        });
    }

    /**
     * Lists the products horizontally. The click handler looks at the id of the tapped child view
     * to choose between a cart toggle and a wishlist toggle. The product request is started only
     * after the adapter is attached, so the response always has an adapter to notify.
     */
    private void setProductsRecycler() {
        productsRecycler.setNestedScrollingEnabled(false);
        productsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productsAdapter = new SubcategoryProductsAdapter(context, featuredProductsList, mHomeActivity);
        productsRecycler.setAdapter(productsAdapter);

        productsAdapter.setItemClickListener(new SubcategoryProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.addRemoveCart:
                        // An item already in the cart is removed by product id, both flags are
                        // reset, and the cart count is updated. Otherwise addToCart checks the
                        // seller and the stock before adding.
                        if (featuredProductsList.get(position).isInCart()) {
                            dbHelper.removeFromCart(featuredProductsList.get(position).getProductId());
                            featuredProductsList.get(position).setInCart(false);
                            featuredProductsList.get(position).setCartClick(false);
                            productsAdapter.notifyDataSetChanged();
                            mBaseActivity.setCount();
                        } else {
                            addToCart(position);
                        }
                        break;
                    case R.id.addRemoveWishList:
                        addRemoveWishList(position);
                        break;
                }
            }
        });

        getCategoryProducts(category.getCategoryId());
    }

    /**
     * Shows the progress bar, then queues a request for the category's featured products. The
     * success listener hides the bar and acts only when "code" is 0. Any parsing exception is
     * printed and leaves the list unchanged.
     */
    private void getCategoryProducts(String category_id) {
        AppUtils.showProgressBar(vPBSubCategoryProducts);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressBar(vPBSubCategoryProducts);
                AppLogger.e(TAG, "Vendor Product Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (code == 0) {
                        // Before a product is shown, it is marked in-cart if DbHelper already
                        // holds its id. For example, with three products, three lookups run,
                        // noProduct is hidden and "see all" is shown.
                        List<FeaturedProducts> products = VolleyGetApiRequest.parseFeaturedProductList(jsonObject.getJSONArray("model"));
                        if (products != null && products.size() > 0) {
                            for (int i = 0; i < products.size(); i++) {
                                boolean inCart = dbHelper.isInCart(products.get(i).getProductId());
                                products.get(i).setInCart(inCart);
                            }
                            noProduct.setVisibility(View.GONE);
                            tv_seeAll.setVisibility(View.VISIBLE);
                        } else {
                            noProduct.setVisibility(View.VISIBLE);
                            tv_seeAll.setVisibility(View.GONE);
                        }
                        // Clearing first makes the response replace the list instead of adding to
                        // it.
                        featuredProductsList.clear();
                        featuredProductsList.addAll(products);
                        productsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Vendor Product  Error " + error.getMessage());
                // Also hides the AppUtils progress dialog in addition to this fragment's progress
                // bar.
                AppUtils.hideProgressDialog();
                AppUtils.hideProgressBar(vPBSubCategoryProducts);
            }
        };

        Map<String, String> mParam = new HashMap<>();
        mParam.put("category_id", category_id);
        mParam.put("user_id", AppPrefs.getUserId(context));
        // A fixed start of "1" and limit of 10 are sent; nothing in this class asks for a further
        // batch.
        mParam.put("start", "1");
        mParam.put("limit", String.valueOf(10));

        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://shop.example/mobileapi/vendors/getFeaturedProductCat", mParam, listener, errorListener);
        // Queued under TAG, which is the tag that Volley's cancelAll(tag) matches.
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    /**
     * The wishlist flag is flipped and the adapter refreshed before the server request is sent.
     * The response handlers do not change the flag afterwards.
     */
    private void addRemoveWishList(int position) {
        if (featuredProductsList.get(position).isInWishList()) {
            featuredProductsList.get(position).setInWishList(false);
            removeFromWishList(featuredProductsList.get(position).getProductId());
        } else {
            featuredProductsList.get(position).setInWishList(true);
            addToWishList(featuredProductsList.get(position).getProductId());
        }
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * Sends product_id, with the stored user id as both user_id and entity_id. Only the shared
     * progress bar reflects the call.
     */
    private void addToWishList(String product_id) {
        AppUtils.showProgressBar(vPBSubCategoryProducts);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e(TAG, "WishList Add Options " + response);
                if (null == SubCategoryProductsFragment.this) return;
                // This hides the same progress bar that getCategoryProducts uses, so whichever
                // request finishes first hides it.
                AppUtils.hideProgressBar(vPBSubCategoryProducts);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getInt("code");
                    jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Add Error " + error.getMessage());
                AppUtils.hideProgressBar(vPBSubCategoryProducts);
            }
        };

        Map<String, String> mParam = new HashMap<>();
        mParam.put("product_id", product_id);
        mParam.put("user_id", AppPrefs.getUserId(context));
        mParam.put("entity_id", AppPrefs.getUserId(context));

        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://shop.example/mobileapi/wishlist/add", mParam, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    /**
     * Same flow as addToWishList, but it sends only product_id and user_id.
     */
    private void removeFromWishList(String product_id) {
        AppUtils.showProgressBar(vPBSubCategoryProducts);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e(TAG, "WishList Remove Options " + response);
                if (null == SubCategoryProductsFragment.this) return;
                AppUtils.hideProgressBar(vPBSubCategoryProducts);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getInt("code");
                    jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Remove Error " + error.getMessage());
                AppUtils.hideProgressBar(vPBSubCategoryProducts);
            }
        };

        Map<String, String> mParam = new HashMap<>();
        mParam.put("product_id", product_id);
        mParam.put("user_id", AppPrefs.getUserId(context));

        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://shop.example/mobileapi/wishlist/del", mParam, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }

    /**
     * Adds a quantity of 1 only if seller info exists, AppUtils.isSellerOpen accepts its end date,
     * and the stock is above 0. Otherwise it shows a "seller closed" or "out of stock" dialog.
     */
    private void addToCart(int position) {
        SellerInfoDao sellerInfoDao = featuredProductsList.get(position).getSellerInfo();
        if (sellerInfoDao != null && AppUtils.isSellerOpen(sellerInfoDao.getDateEnd())) {
            ProductDetails details = new ProductDetails(featuredProductsList.get(position));
            int stockLevel;
            // A type that is null, "simple" or the text "null" (in any case) uses the product's
            // own stock level. For example, "Simple" reads getStockLevel, while "configurable"
            // sums up through getConfigurableStockLevel over the attribute options.
            if (details.getProductType() != null && !details.getProductType().equalsIgnoreCase("simple") && !details.getProductType().equalsIgnoreCase("null")) {
                stockLevel = AppUtils.getConfigurableStockLevel(details.getAttributeOptions());
            } else {
                stockLevel = details.getStockLevel();
            }
            if (stockLevel > 0) {
                // After the database insert, the in-cart flag is set and setCount refreshes the
                // host activity's cart count.
                featuredProductsList.get(position).setCartClick(false);
                dbHelper.addToCart(details, 1);
                featuredProductsList.get(position).setInCart(true);
                productsAdapter.notifyDataSetChanged();
                mBaseActivity.setCount();
            } else {
                AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
            }
        } else {
            AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the id is absent, so this relies on the host's menu
        // containing action_search.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    /**
     * Hides the soft keyboard using the window token of the currently focused view. It does
     * nothing when no view has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (focus == null) return;
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}

/*
 * Builds the home screen, filling several sections from the network and a local cache: a banner
 * pager, a grid of categories to browse, top deals, top sellers, featured products, and a vertical
 * list of categories whose products load one category at a time as the user scrolls. onCreateView
 * binds the views and attaches adapters to static lists, so loaded data outlives a view rebuild,
 * then starts the loaders; each Volley reply refills its list in place, redraws the adapter and
 * shows or hides its section. The featured products request is chained from the top deals reply,
 * and the category list comes from cached JSON in AppPrefs or from a Retrofit call. Reaching the
 * bottom of the scroll view calls getCategoryProductAndVendor, which is gated by requestEnable and
 * the static catPosition. Cart taps change the local DbHelper cart and the item's flags, while
 * wishlist taps flip the item's flag and then post to the server.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.rd.PageIndicatorView;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.BrowseCategory;
import com.telnovio.model.CategoryVendors;
import com.telnovio.model.FeaturedProducts;
import com.telnovio.model.Jumbotron;
import com.telnovio.model.JumbotronHeader;
import com.telnovio.model.SellerInfoDao;
import com.telnovio.model.SubCategories;
import com.telnovio.model.TopDeals;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.ApiListener;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.network.VolleyGetApiRequest;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.models.categories.Categories;
import com.telnovio.retrofit.models.categories.CategoryModelItem;
import com.telnovio.retrofit.models.categoryProductAndVendor.CategoryProductsAndVendor;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.FilterActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.CategoriesAdapter;
import com.telnovio.view.adapter.CategoryProductAdapter;
import com.telnovio.view.adapter.HomeCategoryAdapter;
import com.telnovio.view.adapter.HomeFeaturedProductsAdapter;
import com.telnovio.view.adapter.JumbotronDataAdapter;
import com.telnovio.view.adapter.TopDealsAdapter;
import com.telnovio.view.adapter.TopSellerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeFragment extends Fragment implements ApiListener.OnApiResponse {
    /**
     * Used as the log tag and passed with each request added to the shared Volley queue; the
     * banner request is also tagged with the same text, which onDestroy cancels by.
     */
    String TAG = "HomeFragment";
    private Context context;
    @BindView(R.id.slider_indicator)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.vp_home_jumbotron)
    ViewPager vp_home_jumbotron;
    /**
     * This is not bound by ButterKnife; onCreateView looks it up with findViewById after binding.
     */
    LinearLayout ln_category;
    @BindView(R.id.ln_search)
    LinearLayout ln_searchView;
    @BindView(R.id.rv_home_browse_categories)
    RecyclerView mBrowseRecyclerView;
    @BindView(R.id.categoryRecycler)
    RecyclerView recyclerView;
    @BindView(R.id.rl_home_jumbotron_view)
    FrameLayout rl_home_jumbotron_view;
    @BindView(R.id.rl_topdeals_caption)
    LinearLayout topDealsContainer;
    @BindView(R.id.rl_browse_caption)
    RelativeLayout rl_browse_caption;
    @BindView(R.id.topSellerContainer)
    RelativeLayout topSellerContainer;
    @BindView(R.id.rl_featured_caption)
    RelativeLayout rl_featured_caption;
    private JumbotronDataAdapter mJumbotronAdapter;
    /**
     * Static, like the other data lists in this class, so loaded data survives a view rebuild;
     * each banner reply replaces it with the reply's model list.
     */
    private static ArrayList<Jumbotron> jumbotrons = new ArrayList<>();

    private static List<FeaturedProducts> featuredProductsList = new ArrayList<>();
    /**
     * Refilled in place with clear and addAll rather than replaced, because the same list object
     * is handed to HomeCategoryAdapter and is read by position in the browse click handler.
     */
    public static List<BrowseCategory> categories = new ArrayList<>();
    private HomeCategoryAdapter homeCategoryAdapter;

    @BindView(R.id.rv_home_featured)
    RecyclerView mFeaturedRecyclerView;
    @BindView(R.id.vRVHomeFragmentMens)
    RecyclerView vRVHomeFragmentMens;
    @BindView(R.id.sv_home_scroll)
    NestedScrollView scrollView;
    @BindView(R.id.rv_home_subcategory)
    RecyclerView rv_subcategoryProducts;
    @BindView(R.id.rv_topDeals)
    RecyclerView rv_topDeals;
    @BindView(R.id.rv_topSeller)
    RecyclerView rv_topSeller;
    @BindView(R.id.tv_subcategory_title)
    TextView subcategoryTitle;
    @BindView(R.id.tv_home_no_data)
    TextView noData;

    @BindView(R.id.vPBHomeFragmentTopSeller)
    ProgressBar vPBHomeFragmentTopSeller;
    @BindView(R.id.vPBHomeFragmentTopDeals)
    ProgressBar vPBHomeFragmentTopDeals;
    @BindView(R.id.vPBHomeFragmentFeatured)
    ProgressBar vPBHomeFragmentFeatured;
    @BindView(R.id.vPBHomeFragmentSubCategory)
    ProgressBar vPBHomeFragmentSubCategory;
    @BindView(R.id.vPBHomeFragmentBrowseCategories)
    ProgressBar vPBHomeFragmentBrowseCategories;

    public static final String mClickFeatured = "ClickFeatured";
    public static String mClickSubcategory = "ClickSubcategory";
    /**
     * Category ids passed to FeaturedProductFragment by the men and women see-all buttons.
     */
    public static String menCategoryId = "4";
    public static String womenCategoryId = "3";
    private StringRequest bannerRequest;
    private DbHelper dbHelper;
    private BaseActivity mBaseActivity;
    private HomeFeaturedProductsAdapter mFeaturedAdapter;
    private HomeActivity mHomeActivity;
    private TopDealsAdapter topDealsAdapter;
    private TopSellerAdapter topSellerAdapter;
    /**
     * Both lists are refilled in place by getTopSellers and getTopDeals, and the click handlers
     * read items from them by adapter position, so an index must stay valid until the next refill.
     */
    public static List<CategoryVendors> topSellers = new ArrayList<>();
    public static List<TopDeals> topDeals = new ArrayList<>();
    /**
     * Copied onto a featured item in addToBag when that item is put into the cart.
     */
    private String cartItemId;
    /**
     * Static, so the paging position outlives a view rebuild. onDestroy resets it to -1 together
     * with categoriesList so a new fragment starts from the beginning.
     */
    private static int catPosition = -1;
    /**
     * Rows of the paged category list: getCategories fills it once, then
     * getCategoryProductAndVendor attaches products and vendors to one row per call.
     */
    private static List<CategoryModelItem> categoriesList = new ArrayList<>();
    private CategoriesAdapter categoriesAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapters, DbHelper, AppPrefs and request queue calls made here and in the
        // reply handlers.
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a HomeActivity; any other host throws ClassCastException here, and
        // onCreateView casts again as BaseActivity and HomeActivity.
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager adds the returned view to the fragment's
        // container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // This fills every @BindView field, so it must come before any step below that touches a
        // bound view.
        ButterKnife.bind(this, view);
        dbHelper = DbHelper.getInstance(context);
        mBaseActivity = (BaseActivity) getActivity();
        mHomeActivity = (HomeActivity) getActivity();
        mHomeActivity.getSupportActionBar().setTitle("SHOPLY");
        mFeaturedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Created before the span lookup reads its view types and before setUpItemClickListener
        // attaches the browse click listener to it.
        homeCategoryAdapter = new HomeCategoryAdapter(context, categories);
        GridLayoutManager manager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        // In a horizontal grid the spans are rows: with 2 spans a header fills both rows of its
        // column, while each category item fills one, so items stack two to a column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (homeCategoryAdapter.getItemViewType(position)) {
                    case HomeCategoryAdapter.ITEM_VIEW_TYPE_HEADER:
                        return 2;
                    case HomeCategoryAdapter.ITEM_VIEW_TYPE_ITEM:
                        return 1;
                    default:
                        return 1;
                }
            }

        });
        mBrowseRecyclerView.setLayoutManager(manager);
        mBrowseRecyclerView.setAdapter(homeCategoryAdapter);
        // Use the cached category list when available, otherwise load it from the server
        if (AppPrefs.mGetCategory(context) != null) {
            try {
                JSONObject jsonObject = new JSONObject(AppPrefs.mGetCategory(context));
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    categories.clear();
                    categories.addAll(VolleyApiRequest.parseCategoryList(jsonObject.getJSONArray("model")));
                    homeCategoryAdapter.notifyDataSetChanged();
                    rl_browse_caption.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only reached when nothing is cached; that loader shows its own spinner.
            browseOurCategoriesData();
        }
        ln_category = view.findViewById(R.id.ln_category);
        ln_searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeActivity.setFragment(SearchProductsFragment.newInstance("", ""), true, true, false, "SearchProductsFragment");
            }
        });
        ln_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeActivity.setFragment(ShopCategoryFragment.newInstance("", ""), true, true, false, "ShopCategoryFragment");
            }
        });
        // The order matters because each setup call assigns an adapter field that a later reply
        // handler uses. The top deals reply started inside setTopDealsRecycler calls
        // getFeaturedProducts, and that reply redraws mFeaturedAdapter, which
        // setUpItemClickListener below creates.
        setAllCategoryRecycler();
        populateJumbotronData();
        setTopDealsRecycler();
        setTopSellerRecycler();
        setUpItemClickListener();
        // Opts the fragment into options menu callbacks; onOptionsItemSelected only defers to the
        // superclass.
        setHasOptionsMenu(true);
        setScrollViewListener();
        return view;
    }

   @OnClick(R.id.seeAllCategories)
    public void seeAllCat() {
       // Opens the same screen as the category row in the header.
       mHomeActivity.setFragment(ShopCategoryFragment.newInstance("", ""), true, true, false, "ShopCategoryFragment");
   }

   @OnClick(R.id.seeAllVendor)
    public void seeAllVendor() {
       // Clears VendorListFragment's shared data first, then opens it with empty ids and the
       // arguments 1 and 0, unlike the browse click, which passes ids and 0.
       VendorListFragment.clearOldData();
       ((HomeActivity) getActivity())
               .setFragment(VendorListFragment.newInstance("", "", 1, 0), true, true, false, "VendorListFragment");
   }

    @OnClick(R.id.seeAllDeaals)
    public void seeAllDeals() {
        // This is the only navigation here whose fourth setFragment flag is true; "1" is passed as
        // the second argument.
        mHomeActivity.setFragment(DealsFragment.newInstance("", "1"), true, true, true, "DealsFragment");
    }

    @OnClick(R.id.seeAllfeatured)
    public void seeAllFeatured() {
        // Clears FeaturedProductFragment's static list so the new screen does not start with the
        // results of an earlier one.
        FeaturedProductFragment.featuredProductsList.clear();
        mHomeActivity.setFragment(FeaturedProductFragment.newInstance(1, "", "", ""), true, true, false, "FeaturedProductFragment");
    }

    @OnClick(R.id.vTVHomeFragmentSeeMore)
    public void seeAllMen() {
        // Works like seeAllFeatured but passes 3 and the men category id; seeAllWomen differs only
        // in the id it passes.
        FeaturedProductFragment.featuredProductsList.clear();
        mHomeActivity.setFragment(FeaturedProductFragment.newInstance(
                3, "", menCategoryId, ""), true, true, false, "FeaturedProductFragment");
    }


    @OnClick(R.id.seeAllWomen)
    public void seeAllWomen() {
        FeaturedProductFragment.featuredProductsList.clear();
        mHomeActivity.setFragment(FeaturedProductFragment.newInstance(
                3, "", womenCategoryId, ""), true, true, false, "FeaturedProductFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With catPosition at -1 and the list empty, a later fragment reloads the category list
        // and pages from the first category.
        catPosition = -1;
        categoriesList.clear();
        // Cancels the requests in the shared Volley queue that carry the banner request's tag, so
        // their listeners are no longer delivered to this destroyed fragment.
        if (bannerRequest != null)
            AppVolleySingleton.getInstance(context).cancelPendingRequests(bannerRequest.getTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as after each cart change in this class.
        mBaseActivity.setCount();
    }


    private void setUpItemClickListener() {
        // Because the list is static, products that were loaded earlier show at once on a rebuilt
        // view, before the refresh request answers.
        mFeaturedAdapter = new HomeFeaturedProductsAdapter(context, featuredProductsList);
        mFeaturedRecyclerView.setAdapter(mFeaturedAdapter);
        mFeaturedAdapter.setFeaturedClickListener(new HomeFeaturedProductsAdapter.OnFeaturedClickListener() {
            @Override
            public void onFeaturedClick(View view, int position, String images, String name, FeaturedProducts specs) {
                // The id of the tapped child view picks the action; any other id, including the
                // row itself, opens product details built from the tapped item.
                switch (view.getId()) {
                    case R.id.addRemoveCart:
                        // The list type selects the featured list; the helpers act only for that
                        // value.
                        addRemoveCart(position, FROM_FEATURED_PRODUCTS);
                        break;
                    case R.id.addRemoveWishList:
                        addRemoveWishList(position, FROM_FEATURED_PRODUCTS);
                        break;
                    default:
                        mHomeActivity.setFragment(ProductDetailsFragment.newInstance(featuredProductsList.get(position).getProductId(),
                                featuredProductsList.get(position).getProductName(),
                                new ProductDetails(featuredProductsList.get(position))), true, true, false, "ProductDetailsFragment");
                }
            }
        });
        homeCategoryAdapter.setBrowseClickListener(new HomeCategoryAdapter.OnBrowseClickListener() {
            @Override
            public void onBrowseClick(View view, int position) {
                // The tapped category's id comes first, followed by each subcategory id. For
                // example, category 7 with subcategories 8 and 9 gives "7,8,9", and a category
                // without subcategories gives just "7".
                ArrayList<String> catIds = new ArrayList<>();
                catIds.add(categories.get(position).getCategoryId());
                if (categories.get(position).getSubCategories().size() > 0) {
                    ArrayList<SubCategories> subCategories = categories.get(position).getSubCategories();
                    for (int i = 0; i < subCategories.size(); i++) {
                        catIds.add(subCategories.get(i).getId());
                    }
                }
                String ids = TextUtils.join(",", catIds);
                // Shared vendor list data is cleared before the new fragment is created with the
                // joined ids.
                VendorListFragment.clearOldData();
                ((HomeActivity) getActivity())
                        .setFragment(VendorListFragment.newInstance(ids, "", 0, 0), true, true, false, "VendorListFragment");
            }
        });
    }

    private void addRemoveWishList(int position, int listType) {
        if (listType == FROM_FEATURED_PRODUCTS) {
            // The local flag flips and the adapter redraws before the server call is made; the
            // reply handlers of the two wishlist calls only log.
            if (featuredProductsList.get(position).isInWishList()) {
                featuredProductsList.get(position).setInWishList(false);
                removeFromWishList(featuredProductsList.get(position).getProductId());
            } else {
                featuredProductsList.get(position).setInWishList(true);
                addToWishList(featuredProductsList.get(position).getProductId());
            }
            mFeaturedAdapter.notifyDataSetChanged();
        }
    }

    private void addRemoveCart(int position, int listType) {
        if (listType == FROM_FEATURED_PRODUCTS) {
            // The item is marked as clicked and redrawn before the cart change; deleteCartItem and
            // addToBag both set the mark back to false.
            featuredProductsList.get(position).setCartClick(true);
            mFeaturedAdapter.notifyDataSetChanged();
            // isInCart picks the direction: an item already in the cart is removed, and any other
            // item is added.
            if (featuredProductsList.get(position).isInCart()) {
                deleteCartItem(FROM_FEATURED_PRODUCTS, position);
            } else {
                addToBag(FROM_FEATURED_PRODUCTS, position);
            }
        }
    }

    private void populateJumbotronData() {
        // Built as a GET and kept in a field so onDestroy can cancel it by its tag.
        bannerRequest = new StringRequest(Request.Method.GET,
                "https://shoply.example/mobileapi/banner/getWebBanner", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    AppLogger.d(TAG, response.toString());
                    JSONObject jsonObject = new JSONObject(response);
                    try {
                        JumbotronHeader datum = new Gson().fromJson(jsonObject.toString(), JumbotronHeader.class);
                        // Code 0 is success. An empty model list throws at the get(0) in the log
                        // line below; the exception is caught and the banner stays hidden.
                        if (datum.getCode() == 0) {
                            AppLogger.d(TAG, "Volley response: " + datum.getModel().get(0).getImagesliderId());
                            jumbotrons = (ArrayList<Jumbotron>) datum.getModel();

                            // A new adapter is created on each reply, and the indicator is bound
                            // after it is set so the indicator reads the pager's page count.
                            mJumbotronAdapter = new JumbotronDataAdapter(getActivity(), jumbotrons);
                            vp_home_jumbotron.setAdapter(mJumbotronAdapter);
                            pageIndicatorView.setViewPager(vp_home_jumbotron);
                            rl_home_jumbotron_view.setVisibility(View.VISIBLE);
                        } else {
                            AppLogger.d(TAG, "It is null");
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
            }
        });

        // Adding request to request queue
        bannerRequest.setTag("HomeFragment");
               AppVolleySingleton.getInstance(getActivity()).addToRequestQueue(bannerRequest, TAG);
    }

    private void getFeaturedProducts() {
        // The spinner shows only when nothing has been loaded yet; on a rebuilt view the static
        // list keeps showing old products while they refresh.
        if (featuredProductsList.size() <= 0) {
            AppUtils.showProgressBar(vPBHomeFragmentFeatured);
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressBar(vPBHomeFragmentFeatured);
                AppLogger.e(TAG, "Featured Product Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        List<FeaturedProducts> data = VolleyGetApiRequest.parseFeaturedProductList(jsonObject.getJSONArray("model"));
                        // Each product's cart flag is set from the local DbHelper cart before the
                        // list is replaced, so the cart icons match what is stored on the device.
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                boolean isInCart = dbHelper.isInCart(data.get(i).getProductId());
                                data.get(i).setInCart(isInCart);
                            }
                        }
                        featuredProductsList.clear();
                        featuredProductsList.addAll(data);
                        mFeaturedAdapter.notifyDataSetChanged();
                        // With code 0 the caption is shown even when the model list is empty.
                        rl_featured_caption.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Featured Product Error " + error.getMessage());
                AppUtils.hideProgressBar(vPBHomeFragmentFeatured);
            }
        };
        // Fixed paging values, start 1 and limit 10, are sent with the user id from AppPrefs in
        // the request's parameter map.
        final int START = 1;
        final int LIMIT = 10;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        params.put("start", String.valueOf(START));
        params.put("limit", String.valueOf(LIMIT));
        VolleyApiRequest featuredProducts = new VolleyApiRequest("https://shoply.example/mobileapi/products/getFeaturedProducts", params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(featuredProducts, TAG);
    }

    private void browseOurCategoriesData() {
        // Only called when no cached category JSON exists, so the spinner is shown without
        // checking the list.
        AppUtils.showProgressBar(vPBHomeFragmentBrowseCategories);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressBar(vPBHomeFragmentBrowseCategories);
                AppLogger.e(TAG, "Category Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // The reply fills the same static categories list and grid as the cached path
                    // in onCreateView, and uses the same code 0 test.
                    if (code == 0) {
                        categories.clear();
                        categories.addAll(VolleyApiRequest.parseCategoryList(jsonObject.getJSONArray("model")));
                        homeCategoryAdapter.notifyDataSetChanged();
                        rl_browse_caption.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Category Error " + error.getMessage());
                AppUtils.hideProgressBar(vPBHomeFragmentBrowseCategories);
            }
        };
        final int START = 1;
        final int LIMIT = 10;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        params.put("start", String.valueOf(START));
        params.put("limit", String.valueOf(LIMIT));
        VolleyApiRequest category = new VolleyApiRequest("https://shoply.example/mobileapi/vendors/getVendorCategory", params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(category, TAG);
    }

    /**
     * Shows or hides the shared progress dialog through AppUtils.
     */
    private void showProgress(boolean show) {
        if (show) {
            AppUtils.showProgressDialog(context);
        } else {
            AppUtils.hideProgressDialog();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void setTopSellerRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_topSeller.setLayoutManager(layoutManager);
        // The adapter is attached before getTopSellers runs, so the reply can redraw it.
        topSellerAdapter = new TopSellerAdapter(context, topSellers);
        rv_topSeller.setAdapter(topSellerAdapter);
        topSellerAdapter.setItemClickListener(new TopSellerAdapter.OnItemClickListener() {
            @Override
            public void onBrowseClick(View view, int position) {
                // Clears VendorProductsFragment's shared data, then opens it for the tapped seller
                // with empty strings and 1.
                VendorProductsFragment.clearOldData();
                mHomeActivity.setFragment(VendorProductsFragment.newInstance(topSellers.get(position), "", "", 1)
                        , true, true, false, "VendorProductsFragment");
            }
        });
        getTopSellers();
    }

    private void getTopSellers() {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // There is no spinner for sellers. The container becomes visible only for a code 0
                // reply with at least one seller; any other code, an empty list, a parse error or
                // a network error hides it.
                AppLogger.e(TAG, "Top Sellers Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        topSellers.clear();
                        topSellers.addAll(VolleyApiRequest.parseCategoryVendorList(jsonObject.getJSONArray("model")));
                        topSellerAdapter.notifyDataSetChanged();
                        if (topSellers.size() > 0) {
                            topSellerContainer.setVisibility(View.VISIBLE);
                        } else {
                            topSellerContainer.setVisibility(View.GONE);
                        }
                    } else {
                        topSellerContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    topSellerContainer.setVisibility(View.GONE);
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Top Sellers Error " + error.getMessage());
                topSellerContainer.setVisibility(View.GONE);
            }
        };
        // This local name shadows the static topSellers list only from here down; the listener
        // above is declared earlier, so it still refers to the static list.
        VolleyGetApiRequest topSellers = new VolleyGetApiRequest("https://shoply.example/mobileapi/vendors/getSellerDetails?start=1&limit=10", listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(topSellers, TAG);
    }

    private void setTopDealsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_topDeals.setLayoutManager(layoutManager);
        topDealsAdapter = new TopDealsAdapter(context, topDeals);
        rv_topDeals.setAdapter(topDealsAdapter);
        topDealsAdapter.setItemClickListener(new TopDealsAdapter.OnItemClickListener() {
            @Override
            public void onBrowseClick(View view, int position) {
                // Product id, name and details are all taken from the deal's nested product
                // details.
                mHomeActivity.setFragment(ProductDetailsFragment.newInstance(topDeals.get(position).getProductDetails().getProductId(),
                        topDeals.get(position).getProductDetails().getProductName(),
                        new ProductDetails(topDeals.get(position))), true, true, false, "ProductDetailsFragment");
            }
        });
        getTopDeals();
    }

    private void getTopDeals() {
        if (topDeals.size() <= 0) {
            AppUtils.showProgressBar(vPBHomeFragmentTopDeals);
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Runs before this reply is parsed, whatever its code; the error listener does not
                // call it, so featured products are requested only once a top deals reply has been
                // delivered.
                getFeaturedProducts();
                AppUtils.hideProgressBar(vPBHomeFragmentTopDeals);
                AppLogger.e(TAG, "Top Sellers Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        topDeals.clear();
                        // Like top sellers, the container stays visible only for a code 0 reply
                        // with at least one deal.
                        topDeals.addAll(VolleyApiRequest.parseTopDealList(jsonObject.getJSONArray("model")));
                        topDealsAdapter.notifyDataSetChanged();
                        if (topDeals.size() > 0) {
                            topDealsContainer.setVisibility(View.VISIBLE);
                        } else {
                            topDealsContainer.setVisibility(View.GONE);
                        }
                    } else {
                        topDealsContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    topDealsContainer.setVisibility(View.GONE);
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Top Sellers Error " + error.getMessage());
                AppUtils.hideProgressBar(vPBHomeFragmentTopDeals);
                topDealsContainer.setVisibility(View.GONE);
            }
        };
        // This local name shadows the static topDeals list only from here down; the listener above
        // still refers to the static list.
        VolleyGetApiRequest topDeals = new VolleyGetApiRequest("https://shoply.example/mobileapi/vendors/getDailydeals?start=1&limit=10", listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(topDeals, TAG);
    }

    /**
     * Server side only: the item's flag was already cleared by the caller. The product and user
     * ids are sent, and the reply is only logged.
     */
    private void removeFromWishList(String productId) {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e(TAG, "WishList Remove Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Remove Error " + error.getMessage());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("user_id", AppPrefs.getUserId(context));
        VolleyApiRequest addToBag = new VolleyApiRequest("https://shoply.example/mobileapi/wishlist/del", params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(addToBag, TAG);
    }

    private void addToWishList(String productId) {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e(TAG, "WishList Add Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Add Error " + error.getMessage());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("user_id", AppPrefs.getUserId(context));
        // entity_id carries the user id as well.
        params.put("entity_id", AppPrefs.getUserId(context));
        VolleyApiRequest addToBag = new VolleyApiRequest("https://shoply.example/mobileapi/wishlist/add", params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(addToBag, TAG);
    }

    @Override
    public void onResponse(String msg) {
        AppLogger.e(TAG, msg);
    }


    /**
     * The removal is local: the product leaves the DbHelper cart and the item's cart fields are
     * reset, with no network request.
     */
    private void deleteCartItem(int listType, int position) {
        if (listType == FROM_FEATURED_PRODUCTS) {
            // Only the featured list is handled; the cart badge is refreshed either way.
            dbHelper.removeFromCart(featuredProductsList.get(position).getProductId());
            featuredProductsList.get(position).setInCart(false);
            featuredProductsList.get(position).setCartItemId(null);
            featuredProductsList.get(position).setCartClick(false);
            mFeaturedAdapter.notifyDataSetChanged();
        }
        mBaseActivity.setCount();
    }

    private void addToBag(int listType, int position) {
        // Seller info is read before the list type is checked, so position must be a valid index
        // into the featured list. The seller must exist and be open by isSellerOpen on its end
        // date; otherwise the closed dialog shows.
        SellerInfoDao sellerInfoDao = featuredProductsList.get(position).getSellerInfo();
        if (sellerInfoDao != null && AppUtils.isSellerOpen(sellerInfoDao.getDateEnd())) {
            if (listType == FROM_FEATURED_PRODUCTS) {
                ProductDetails productDetails = new ProductDetails(featuredProductsList.get(position));
                int stockLevel = 0;
                // For example, a product of type "configurable" takes its stock from its attribute
                // options through getConfigurableStockLevel, while "simple", a missing type or the
                // text "null" uses getStockLevel.
                if (productDetails.getProductType() != null && !productDetails.getProductType().equalsIgnoreCase("simple")
                        && !productDetails.getProductType().equalsIgnoreCase("null")) {
                    stockLevel = AppUtils.getConfigurableStockLevel(productDetails.getAttributeOptions());
                } else {
                    stockLevel = productDetails.getStockLevel();
                }
                if (stockLevel > 0) {

                    // One unit goes into the local cart; no server request is made.
                    dbHelper.addToCart(productDetails, 1);
                    featuredProductsList.get(position).setInCart(true);
                    featuredProductsList.get(position).setCartItemId(cartItemId);
                    mFeaturedAdapter.notifyDataSetChanged();
                    mBaseActivity.setCount();
                } else {
                    AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                }
            }
        } else {
            AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
        }
        // Reset on every path, including the closed-seller and out-of-stock dialogs.
        featuredProductsList.get(position).setCartClick(false);
    }

    private void setAllCategoryRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        categoriesAdapter = new CategoriesAdapter(categoriesList, context);
        recyclerView.setAdapter(categoriesAdapter);
        // Nested scrolling is off so the outer NestedScrollView handles the scrolling, and its
        // bottom detection drives the category paging.
        recyclerView.setNestedScrollingEnabled(false);
        categoriesAdapter.setOnClickListener(new CategoriesAdapter.OnClickListener() {
            @Override
            public void onCartClick(int innerCatPosition, int innerProductPosition, CategoryProductAdapter adapter) {
                // Each lookup follows the path from the category at innerCatPosition, through its
                // products-and-vendor reply, to the product at innerProductPosition. Here the
                // seller check guards removal as well as adding, unlike the featured list, where
                // removal goes straight to deleteCartItem.
                SellerInfoDao sellerInfoDao = categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).getSellerInfoDao();
                if (sellerInfoDao != null && AppUtils.isSellerOpen(sellerInfoDao.getDateEnd())) {
                    String productId = categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).getProductId();
                    if (categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).isInCart()) {
                        categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).setInCart(false);
                        dbHelper.removeFromCart(productId);
                        mBaseActivity.setCount();
                    } else {
                        // Uses the same stock rule as addToBag: non-simple types read their
                        // attribute options, and the others read the stock level.
                        ProductDetails productDetails = categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition);
                        int stockLevel = 0;
                        if (productDetails.getProductType() != null && !productDetails.getProductType().equalsIgnoreCase("simple")
                                && !productDetails.getProductType().equalsIgnoreCase("null")) {
                            stockLevel = AppUtils.getConfigurableStockLevel(productDetails.getAttributeOptions());
                        } else {
                            stockLevel = productDetails.getStockLevel();
                        }
                        if (stockLevel > 0) {
                            dbHelper.addToCart(productDetails, 1);
                            categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).setInCart(true);
                        } else {
                            AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                        }
                    }
                    // The adapter passed in is the inner product row adapter, so only that row is
                    // redrawn, after either branch.
                    adapter.notifyDataSetChanged();
                    mBaseActivity.setCount();
                } else {
                    AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
                }
            }

            @Override
            public void onWishListClick(int innerCatPosition, int innerProductPosition, CategoryProductAdapter adapter) {
                String productId = categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).getProductId();
                if (categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).isInWishList()) {
                    categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).setInWishList(false);
                    removeFromWishList(productId);
                } else {
                    categoriesList.get(innerCatPosition).getProductsAndVendor().getModel().get(innerProductPosition).setInWishList(true);
                    addToWishList(productId);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onProductClick(int catPosition, int productPosition) {
                // The parameters catPosition and productPosition shadow the static paging field;
                // the lookups use the tapped row, not the paging position.
                String productId = categoriesList.get(catPosition).getProductsAndVendor().getModel().get(productPosition).getProductId();
                String productName = categoriesList.get(catPosition).getProductsAndVendor().getModel().get(productPosition).getProductName();
                mHomeActivity.setFragment(ProductDetailsFragment.newInstance(productId, productName, new ProductDetails(categoriesList.get(catPosition).getProductsAndVendor().getModel().get(productPosition))), true, true, false, "ProductDetailsFragment");
            }

            @Override
            public void onCategorySeeAllClick(int catPosition) {
                String catId = categoriesList.get(catPosition).getCategoryId();
                String catName = categoriesList.get(catPosition).getCategoryName();
                FeaturedProductFragment.featuredProductsList.clear();
                // Opens the category's product list with 3, the category name and its id.
                mHomeActivity.setFragment(FeaturedProductFragment.newInstance(3, catName, catId, ""),
                        true, true, false, "FeaturedProductFragment");
            }

            @Override
            public void onCategoryVendorClick(int catPosition) {
                VendorProductsFragment.clearOldData();
                // Resets FilterActivity's static price range to 0 and 0 before the vendor screen
                // opens.
                FilterActivity.selectedPriceFrom = FilterActivity.selectedPriceTo = 0;
                // The vendor is the first entry of the category's seller details, so the category
                // must have been loaded with at least one seller.
                CategoryVendors categoryVendors = new CategoryVendors(categoriesList.get(catPosition).getProductsAndVendor().getSellerDetails().get(0));
                mHomeActivity.setFragment(VendorProductsFragment.newInstance(categoryVendors, categoriesList.get(catPosition).getCategoryId(), "", 0),
                        true, true, false, "VendorProductsFragment");
            }
        });
        // The list survives view rebuilds until onDestroy clears it; an empty list means the
        // categories have to be loaded first.
        if (categoriesList.size() <= 0) {
            getCategories();
        } else {
            // Products that are already loaded get their cart flags reset from DbHelper so they
            // match the current local cart; categories not yet paged, with no products-and-vendor
            // data, are skipped.
            for (int i = 0; i < categoriesList.size(); i++) {
                if (categoriesList.get(i).getProductsAndVendor() != null &&
                        categoriesList.get(i).getProductsAndVendor().getModel().size() > 0) {
                    for (int j = 0; j < categoriesList.get(i).getProductsAndVendor().getModel().size(); j++) {
                        boolean isInCart = dbHelper.isInCart(categoriesList.get(i).getProductsAndVendor().getModel().get(j).getProductId());
                        categoriesList.get(i).getProductsAndVendor().getModel().get(j).setInCart(isInCart);

                    }
                }


            }
            categoriesAdapter.notifyDataSetChanged();
        }
    }

    private void getCategories() {
        // Reads the same cached JSON as the browse grid. Each BrowseCategory becomes a
        // CategoryModelItem carrying its url, name, id, thumbnail, vendor count and image url,
        // with no products until paging fills them.
        if (AppPrefs.mGetCategory(context) != null) {
            AppLogger.e("Get ", "Local Categories");
            try {
                JSONObject jsonObject = new JSONObject(AppPrefs.mGetCategory(context));
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    List<BrowseCategory> browseCategoryList = new ArrayList<>();
                    browseCategoryList.addAll(VolleyApiRequest.parseCategoryList(jsonObject.getJSONArray("model")));
                    for (int i = 0; i < browseCategoryList.size(); i++) {
                        CategoryModelItem data = new CategoryModelItem(browseCategoryList.get(i).getCategoryUrl(),
                                browseCategoryList.get(i).getCategoryName(),
                                browseCategoryList.get(i).getCategoryId(),
                                browseCategoryList.get(i).getThumbnailUrl(),
                                browseCategoryList.get(i).getVendorCount(),
                                browseCategoryList.get(i).getImageUrl());
                        // Items are appended without clearing, which holds only because
                        // setAllCategoryRecycler calls this while the list is empty.
                        categoriesList.add(data);
                    }
                    categoriesAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLogger.e("Get ", "Server Categories");
            // Without a cache, the list comes from the Retrofit categories call keyed by the user
            // id.
            ApiClient.getApiInterface().getCategories(AppPrefs.getUserId(context)).enqueue(new Callback<Categories>() {
                @Override
                public void onResponse(Call<Categories> call, retrofit2.Response<Categories> response) {
                    // This local name shadows the static categories list used by the browse grid.
                    Categories categories = response.body();
                    // A reply with an HTTP error status has no body and leaves the list empty.
                    if (categories == null) return;
                    categoriesList.addAll(categories.getModel());
                    categoriesAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<Categories> call, Throwable t) {
                    Log.e(TAG, t.getMessage());
                }
            });
        }
    }

    /**
     * Cleared when a paging request starts and set again once a reply is handled; the scroll
     * listener starts a request only while it is true, so categories load one at a time.
     */
    private boolean requestEnable = true;
    /**
     * The list type the cart and wishlist helpers compare against; it is the only value passed to
     * them in this class.
     */
    final private int FROM_FEATURED_PRODUCTS = 1;
    @BindView(R.id.progressHorizontal)
    ProgressBar progressHorizontal;

    /**
     * Loads products and vendors for one category per call, driving the scroll-based paging down
     * the category list. catPosition is advanced before the request, so with five categories
     * successive calls use indexes 0, 1, 2, 3, 4 and then stay at 4. Callers only call while
     * catPosition is below the last index.
     */
    private void getCategoryProductAndVendor() {
        if (catPosition < categoriesList.size() - 1) {
            catPosition++;
        }
        AppLogger.e("Position/CatId/Name", catPosition + " " + categoriesList.get(catPosition).getCategoryName() + " " + categoriesList.get(catPosition).getCategoryId());
        // catPosition is read again when the reply arrives; since requestEnable blocks the scroll
        // listener until then, it still points at the requested category.
        ApiClient.getApiInterface().getCategoryProductsAndVendor(AppPrefs.getUserId(context), categoriesList.get(catPosition).getCategoryId()).enqueue(new Callback<CategoryProductsAndVendor>() {
            @Override
            public void onResponse(Call<CategoryProductsAndVendor> call, retrofit2.Response<CategoryProductsAndVendor> response) {
                try {
                    progressHorizontal.setVisibility(View.INVISIBLE);
                    CategoryProductsAndVendor categoryProductsAndVendor = response.body();
                    List<ProductDetails> productDetailsList = categoryProductsAndVendor.getModel();
                    // Only a non-empty product list is attached, with cart flags taken from
                    // DbHelper; an empty one leaves the category untouched and leads to the skip
                    // below.
                    if (productDetailsList != null && productDetailsList.size() > 0) {
                        for (int i = 0; i < productDetailsList.size(); i++) {
                            boolean isInCart = dbHelper.isInCart(productDetailsList.get(i).getProductId());
                            productDetailsList.get(i).setInCart(isInCart);
                        }
                        categoryProductsAndVendor.setModel(productDetailsList);
                        categoriesList.get(catPosition).setProductsAndVendor(categoryProductsAndVendor);
                        categoriesAdapter.notifyDataSetChanged();
                    }
                    // Re-arms scroll paging for the next category.
                    requestEnable = true;
                    // Skip to the next category when this one has no products
                    if ((response.body().getModel() == null || response.body().getModel().size() <= 0) &&
                            catPosition < categoriesList.size() - 1) {
                        requestEnable = false;
                        progressHorizontal.setVisibility(View.VISIBLE);
                        // For example, with categories 0 to 4 where category 2 has no products,
                        // the reply for 2 starts the request for 3 at once without another scroll;
                        // reaching the last index ends the chain.
                        getCategoryProductAndVendor();
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, e.getMessage());
                    // A reply without a body or with unexpected content lets the next scroll load
                    // the following category.
                    requestEnable = true;
                }
            }

            @Override
            public void onFailure(Call<CategoryProductsAndVendor> call, Throwable t) {
                AppLogger.e(TAG, t.getMessage());
                // A failed call also moves on to the next category; at the last index nothing more
                // is requested.
                if (catPosition < categoriesList.size() - 1) {
                    requestEnable = false;
                    progressHorizontal.setVisibility(View.VISIBLE);
                    getCategoryProductAndVendor();
                }
            }
        });
    }

    private void setScrollViewListener() {
        // The listener fires on every scroll change, and only the bottom position acts.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // if diff is zero, then the bottom has been reached
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                   // For example, content 3000 px tall in an 1800 px view reaches the bottom at
                   // scrollY 1200. Starting from catPosition -1, the first bottom reach loads
                   // index 0; an empty categoriesList gives -1 < -1, so nothing is requested.
                   if (requestEnable&&catPosition<categoriesList.size()-1) {
                        requestEnable = false;
                        progressHorizontal.setVisibility(View.VISIBLE);
                        getCategoryProductAndVendor();
                    }
                }
            }
        });
    }

    /**
     * Divides by the horizontal physical dpi over DENSITY_DEFAULT (160), then rounds. For example,
     * with xdpi 320 the factor is 2, so 300 px gives 150.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

}

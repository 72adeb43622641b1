/*
 * Shows one vendor's storefront inside the home screen: banner, logo, location, open or closed
 * state and review percentage above a category row, a subcategory row and a two-column product
 * grid filled page by page from the server. Category taps, subcategory toggles, the filter
 * screen's result and scroll pagination all lead into getVendorFilteredProducts, which sends the
 * chosen category ids, price range and page start, and replaces the shared product list on page
 * one or appends to it otherwise. The category, subcategory, selection and product lists are
 * static, so they outlive each fragment and are shared until clearOldData empties them; categories
 * are fetched only while that list is empty. Cart edits go to the local database helper and
 * refresh the host's counter, while wishlist edits go to the server after the row's flag is
 * flipped. The host activity is cast to both BaseActivity and HomeActivity, so it must be both.
 */
package com.telnovio.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.telnovio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.BrowseCategory;
import com.telnovio.model.CategoryVendors;
import com.telnovio.model.SellerInfoDao;
import com.telnovio.model.SortCriteria;
import com.telnovio.model.SubCategories;
import com.telnovio.model.VendorProducts;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.FilterActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.ProductCategoryAdapter;
import com.telnovio.view.adapter.ProductSubCategoryAdapter;
import com.telnovio.view.adapter.SortAdapter;
import com.telnovio.view.adapter.VendorProductsAdapter;
import com.telnovio.widgets.TajerPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class VendorProductsFragment extends Fragment {
    /**
     * Serves as the log tag and as the tag every Volley request here is queued under.
     */
    private static final String TAG = VendorProductsFragment.class.getSimpleName();

    private Context context;
    private BaseActivity mBaseActivity;

    /**
     * Request code for the filter screen; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int FILTER_CODE = 1234;

    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // Argument keys
    public static final String VENDOR_DETAILS = "vendorDetails";
    public static final String CATEGORY_ID = "categoryID";
    public static final String SUB_CATEGORY_ID = "subCategoryID";
    /**
     * An openFrom of 0 shows only the products of the passed subcategory id with the category rows
     * hidden; any other value turns on category browsing, filter and sort.
     */
    public static final String OPEN_FROM = "openFrom";

    /**
     * Backs the subcategory adapter: the subcategories of the tapped category, or of every loaded
     * category after a fetch or a filter result.
     */
    public static ArrayList<SubCategories> subCatList = new ArrayList<>();
    /**
     * Ids of toggled subcategories, joined with commas into the request; tapping a main category
     * empties it.
     */
    public static ArrayList<String> selectedSubCatIds = new ArrayList<>();
    /**
     * Backs the category adapter; a filter result can shrink it to the chosen categories, and
     * while it is non-empty a new instance skips the category fetch.
     */
    public static List<BrowseCategory> categories = new ArrayList<>();
    /**
     * Full copy of the fetched categories, handed to the filter screen and used to rebuild
     * categories after a filter result.
     */
    public static List<BrowseCategory> categoriesForFilter = new ArrayList<>();
    /**
     * Backs the product grid and is sorted in place by the sort popup; page one replaces its
     * contents and later pages append.
     */
    public static List<VendorProducts> vendorProductsList = new ArrayList<>();
    /**
     * Views bound by ButterKnife in onCreateView; unbind in onDestroyView nulls them again, which
     * the request callbacks detect.
     */
    @BindView(R.id.mainContainer)
    LinearLayout mainContainer;
    @BindView(R.id.vendorCategoryRecycler)
    RecyclerView vendorCategoryRecycler;
    @BindView(R.id.subCategoryRecycler)
    RecyclerView subCategoryRecycler;
    @BindView(R.id.vendorProductRecycler)
    RecyclerView vendorProductRecycler;
    @BindView(R.id.noProduct)
    TextView noProduct;
    @BindView(R.id.iv_vendor_banner)
    ImageView bannerImage;
    @BindView(R.id.imgLogo)
    ImageView vendorLogo;
    @BindView(R.id.locationName)
    TextView locationName;
    @BindView(R.id.openCloseText)
    TextView openCloseText;
    @BindView(R.id.openCloseIcon)
    ImageView openCloseIcon;
    @BindView(R.id.txt_percent)
    TextView txt_percent;
    @BindView(R.id.reviewContainer)
    LinearLayout reviewContainer;
    @BindView(R.id.error_view)
    TextView errorView;
    @BindView(R.id.allView)
    LinearLayout allView;
    @BindView(R.id.productsCount)
    TextView productsCount;
    /**
     * Holds the filter and sort icons; hidden when openFrom is 0.
     */
    @BindView(R.id.firlterSort)
    RelativeLayout filterSort;
    @BindView(R.id.vPBVendorProductsActivity)
    ProgressBar vPBVendorProductsActivity;
    /**
     * Overlay made visible while the sort popup is open and hidden by the popup's dismiss
     * listener.
     */
    @BindView(R.id.transView)
    View transView;
    @BindView(R.id.filter)
    ImageView filter;
    @BindView(R.id.sort)
    ImageView sort;

    /**
     * openFrom is unboxed by putInt, so passing null throws a NullPointerException before the
     * fragment exists.
     */
    public static VendorProductsFragment newInstance(CategoryVendors vendorDetails, String categoryId, String subCategoryId, Integer openFrom) {
        VendorProductsFragment fragment = new VendorProductsFragment();
        Bundle args = new Bundle();
        args.putParcelable(VENDOR_DETAILS, vendorDetails);
        args.putString(CATEGORY_ID, categoryId);
        args.putString(SUB_CATEGORY_ID, subCategoryId);
        args.putInt(OPEN_FROM, openFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because the framework re-creates fragments through this constructor and state
     * comes back through the arguments bundle.
     */
    public VendorProductsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vendorDetails = getArguments().getParcelable(VENDOR_DETAILS);
            categoryId = getArguments().getString(CATEGORY_ID);
            subCategoryId = getArguments().getString(SUB_CATEGORY_ID);
            // Missing arguments leave the field defaults, and a missing openFrom reads as 0, the
            // single-subcategory mode.
            openFrom = getArguments().getInt(OPEN_FROM, 0);
        }
        context = getActivity();
        // Both casts throw ClassCastException if the host activity is not a HomeActivity, which
        // extends or is a BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
        mHomeActivity = (HomeActivity) getActivity();
    }

    private ProductSubCategoryAdapter subCategoryAdapter;
    private ProductCategoryAdapter vendorCategoryAdapter;
    private VendorProductsAdapter vendorProductsAdapter;

    /**
     * Price bounds sent as from and to; both stay empty until the filter screen returns a range.
     */
    private String fromPrice = "";
    private String toPrice = "";
    /**
     * Comma-joined category ids last returned by the filter screen, passed back so it can show the
     * current choice.
     */
    private String selectedIds = "";
    private String mainCategoryId = "";
    /**
     * Ids of the last product request; onPagination reuses them so further pages follow the
     * current selection.
     */
    private String allCategoryIds = "";

    private TajerPopupWindow popupWindow;
    private ArrayList<SortCriteria> sortCriteria = new ArrayList<>();
    private SortAdapter sortAdapter;
    private HomeActivity mHomeActivity;
    private CategoryVendors vendorDetails;
    private int openFrom = 0;

    /**
     * One-based page number sent as start; every new selection resets it to 1 so the response
     * replaces the list instead of appending.
     */
    private int start = 1;
    /**
     * Cleared once a page returns fewer than 10 items, which stops onPagination; each new
     * selection or filter result sets it again.
     */
    private boolean paginationEnable = false;
    private String categoryId = "";
    private String subCategoryId = "";
    /**
     * Set after setVendorCategoriesRecycler may already have queued a request; this holds because
     * Volley delivers responses on the main thread after onCreateView has returned.
     */
    private DbHelper dbHelper;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_products, null);
        unbinder = ButterKnife.bind(this, view);
        // Re-enabled on each view creation, since the flag may have been cleared by the last page
        // of an earlier view.
        paginationEnable = true;
        setHasOptionsMenu(true);
        // The header is filled before the recyclers are built; setVendorCategoriesRecycler can
        // start requests whose callbacks need the adapters it creates.
        setValues();
        setVendorCategoriesRecycler();
        hideKeyboard();
        dbHelper = DbHelper.getInstance(context);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Undoes the title that setHome set in setValues.
        mHomeActivity.removeHome();
    }

    private void setValues() {
        // Glide shows the placeholder until each image loads, and dontAnimate skips the crossfade.
        Glide.with(context).load(vendorDetails.getBanner())
                .apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate())
                .into(bannerImage);
        Glide.with(context).load(vendorDetails.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate())
                .into(vendorLogo);
        locationName.setText("Location: " + vendorDetails.getLocation());
        // isOpenTime compares the vendor's closing time with the current time of day only.
        if (isOpenTime(vendorDetails.getDateEnd())) {
            openCloseText.setText(R.string.openToday);
            openCloseIcon.setImageResource(R.drawable.vendor_open_lock);
        } else {
            openCloseText.setText(R.string.closeNow);
            openCloseIcon.setImageResource(R.drawable.vendor_close_lock);
        }
        // A review value of 0 or below shows "No Review"; a value of 80 shows 80 followed by the
        // vendor_percent string.
        if (vendorDetails.getReviews() <= 0) {
            txt_percent.setText("No Review");
        } else {
            txt_percent.setText(vendorDetails.getReviews() + context.getString(R.string.vendor_percent));
        }
        mHomeActivity.setHome(vendorDetails.getShopTitle());
    }

    private void setVendorCategoriesRecycler() {
        // Selection flags stay on the static categories from an earlier visit, so they are reset
        // before the adapter first draws.
        clearCategorySelection();
        vendorCategoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vendorCategoryAdapter = new ProductCategoryAdapter(context, categories);
        vendorCategoryRecycler.setAdapter(vendorCategoryAdapter);
        // A category tap replaces the subcategory row with that category's subcategories and drops
        // toggled subcategory ids, then loads the category's products.
        vendorCategoryAdapter.setItemClickListener((v, position) -> {
            subCatList.clear();
            selectedSubCatIds.clear();
            subCatList.addAll(categories.get(position).getSubCategories());
            // isSelected is read before checkSelectedCategory marks the tap, so subcategory flags
            // are reset only when a different category is tapped.
            if (!categories.get(position).isSelected()) {
                clearSubCategorySelection();
            }
            subCategoryAdapter.notifyDataSetChanged();
            checkSelectedCategory(position);
        });
        // Both remaining recyclers are built before the branch below, because requests started
        // there notify their adapters when responses arrive.
        setSubCategoryRecycler();
        setVendorProductsRecycler();


        // Single-subcategory mode skips the category fetch and requests the passed subcategory id
        // straight away.
        if (openFrom == 0) {
            vendorCategoryRecycler.setVisibility(View.GONE);
            subCategoryRecycler.setVisibility(View.GONE);
            filterSort.setVisibility(View.GONE);
            allCategoryIds = subCategoryId;
            getVendorFilteredProducts(allCategoryIds, true, false);
        } else {
            vendorCategoryRecycler.setVisibility(View.VISIBLE);
            subCategoryRecycler.setVisibility(View.VISIBLE);
            filterSort.setVisibility(View.VISIBLE);
            // With categories left from an earlier visit, the stored lists and products are shown
            // again without any request.
            if (categories.size() <= 0) {
                getVendorCategories();
            } else {
                AppUtils.hideProgressBar(vPBVendorProductsActivity);
                allView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setSubCategoryRecycler() {
        subCategoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        subCategoryAdapter = new ProductSubCategoryAdapter(context, subCatList);
        subCategoryRecycler.setAdapter(subCategoryAdapter);
        subCategoryAdapter.setItemClickListener((v, position) -> {
            checkSelectedSubcategory(position);
        });
    }


    private void clearCategorySelection() {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelected(false);
        }
    }

    private void clearSubCategorySelection() {
        for (int i = 0; i < subCatList.size(); i++) {
            subCatList.get(i).setSelected(false);
        }
    }

    /**
     * Keeps exactly one category selected, resets paging and requests that category's id;
     * hasFilter true makes an empty result show the inline no-product text instead of hiding the
     * whole content.
     */
    private void checkSelectedCategory(int position) {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelected(false);
        }
        categories.get(position).setSelected(true);
        vendorCategoryAdapter.notifyDataSetChanged();
        mainCategoryId = categories.get(position).getCategoryId();
        start = 1;
        paginationEnable = true;
        getVendorFilteredProducts(mainCategoryId, true, true);
    }

    /**
     * Toggles one subcategory in and out of selectedSubCatIds and refetches with all toggled ids;
     * toggling ids 12 and 15 sends "12,15", and untoggling both sends an empty string.
     */
    private void checkSelectedSubcategory(int position) {
        if (subCatList.get(position).isSelected()) {
            subCatList.get(position).setSelected(false);
            selectedSubCatIds.remove(subCatList.get(position).getId());
        } else {
            subCatList.get(position).setSelected(true);
            selectedSubCatIds.add(subCatList.get(position).getId());
        }
        subCategoryAdapter.notifyDataSetChanged();
        start = 1;
        paginationEnable = true;
        getVendorFilteredProducts(TextUtils.join(",", selectedSubCatIds), true, true);
    }

    private void setVendorProductsRecycler() {
        // Products are laid out two per row.
        vendorProductRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        vendorProductsAdapter = new VendorProductsAdapter(context, vendorProductsList, mHomeActivity);
        vendorProductRecycler.setAdapter(vendorProductsAdapter);
        vendorProductsAdapter.setItemClickListener(new VendorProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.addRemoveWishList:
                        addRemoveWishList(position);
                        break;
                    case R.id.addRemoveCart:
                        // cartClick is set and drawn before the cart work and cleared again on
                        // every branch below.
                        vendorProductsList.get(position).setCartClick(true);
                        vendorProductsAdapter.notifyDataSetChanged();
                        if (vendorProductsList.get(position).isInCart()) {
                            // Removal is keyed by product id in the local cart database, followed
                            // by the flag reset and a refresh of the host's cart counter.
                            dbHelper.removeFromCart(vendorProductsList.get(position).getProductId());
                            vendorProductsList.get(position).setInCart(false);
                            vendorProductsList.get(position).setCartClick(false);
                            vendorProductsAdapter.notifyDataSetChanged();
                            mBaseActivity.setCount();
                        } else {
                            SellerInfoDao mSellerInfoDao = vendorProductsList.get(position).getmSellerInfoDao();
                            // Adding needs seller info whose end time counts as open now; without
                            // it the seller-closed message is shown.
                            if (mSellerInfoDao != null && AppUtils.isSellerOpen(mSellerInfoDao.getDateEnd())) {
                                ProductDetails productDetails = new ProductDetails(vendorProductsList.get(position));
                                String productType = productDetails.getProductType();
                                int stock;
                                // Product types other than "simple" and the literal text "null"
                                // take their stock from the configurable attribute options; other
                                // products use their own stock level.
                                if (productType != null && !productType.equalsIgnoreCase("simple") && !productType.equalsIgnoreCase("null")) {
                                    stock = AppUtils.getConfigurableStockLevel(productDetails.getAttributeOptions());
                                } else {
                                    stock = productDetails.getStockLevel();
                                }
                                if (stock > 0) {
                                    // Adds a quantity of 1 only while stock is above 0; otherwise
                                    // the out-of-stock message is shown and nothing is stored.
                                    dbHelper.addToCart(productDetails, 1);
                                    vendorProductsList.get(position).setInCart(true);
                                    vendorProductsAdapter.notifyDataSetChanged();
                                    mBaseActivity.setCount();
                                } else {
                                    AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                                }
                            } else {
                                AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
                            }
                            vendorProductsList.get(position).setCartClick(false);
                        }
                        break;
                }
            }

            @Override
            public void onPagination() {
                if (paginationEnable) {
                    start = start + 1;
                    getVendorFilteredProducts(allCategoryIds, true, false);
                }
            }
        });
    }

    /**
     * Joins every category id with its subcategory ids, in order, so category 3 with subcategories
     * 7 and 8 followed by category 5 sends "3,7,8,5".
     */
    private void getAllCategoryIds() {
        List<String> allIds = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            allIds.add(categories.get(i).getCategoryId());
            if (categories.get(i).getSubCategories() != null && categories.get(i).getSubCategories().size() > 0) {
                for (int j = 0; j < categories.get(i).getSubCategories().size(); j++) {
                    allIds.add(categories.get(i).getSubCategories().get(j).getId());
                }
            }
        }
        // With no ids at all there is nothing to request, so the no-product message replaces the
        // content and the progress bar is hidden here.
        if (allIds.size() <= 0) {
            showHideErrorMessage(false, false);
            AppUtils.hideProgressBar(vPBVendorProductsActivity);
        } else {
            allCategoryIds = TextUtils.join(",", allIds);
            // No new progress bar, because the one shown by getVendorCategories is still visible
            // until this request answers.
            getVendorFilteredProducts(allCategoryIds, false, false);
        }
    }

    /**
     * hasFetchError wins over hasProducts: it always hides the content and shows the fetch-error
     * text.
     */
    private void showHideErrorMessage(boolean hasProducts, boolean hasFetchError) {
        if (hasProducts) {
            mainContainer.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            mainContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_product_found));
        }
        if (hasFetchError) {
            mainContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.fetch_error));
        }
    }

    @OnClick(R.id.filter)
    public void filter() {
        Intent filter = new Intent(context, FilterActivity.class);
        filter.putExtra("catIds", selectedIds);
        // Price goes out as "from,to", which is just "," before any range has been chosen.
        filter.putExtra("price", fromPrice + "," + toPrice);
        filter.putParcelableArrayListExtra("categories", (ArrayList<BrowseCategory>) categoriesForFilter);
        startActivityForResult(filter, FILTER_CODE);
    }


    @OnClick(R.id.sort)
    public void sort() {
        openSortPopup();
    }

    /**
     * Builds the popup anew on each tap, but the criteria list is an instance field filled from
     * the string array only once, so the checked mark survives between openings.
     */
    private void openSortPopup() {
        int width = (mHomeActivity.getWindowManager().getDefaultDisplay().getWidth());
        int height = (mHomeActivity.getWindowManager().getDefaultDisplay().getHeight());
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.sort_popup, null);
        popupWindow = new TajerPopupWindow(context, popupView);
        RecyclerView rvSort = popupWindow.getContentView().findViewById(R.id.rvSort);
        rvSort.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        String[] sort = getResources().getStringArray(R.array.sortCriteria);
        if (sortCriteria.size() <= 0) {
            for (int i = 0; i < sort.length; i++) {
                SortCriteria sortCriterion = new SortCriteria();
                sortCriterion.setChecked(false);
                sortCriterion.setCriteriaName(sort[i]);
                sortCriteria.add(sortCriterion);
            }
        }
        sortAdapter = new SortAdapter(context, sortCriteria);
        rvSort.setAdapter(sortAdapter);
        popupWindow.setWidth(width);
        sortAdapter.setItemClickListener(position -> {
            setSortedItems(position);
        });
        transView.setVisibility(View.VISIBLE);
        // Anchored to the host's toolbar, with the popup stretched to the display width.
        popupWindow.showOnAnchor(mHomeActivity.toolbar, 2, 4, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                transView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Positions 0, 1 and 2 pick rating, rising price and falling price; any other position only
     * marks its row checked. Sorting reorders only the loaded items, and later pages are appended
     * in server order.
     */
    private void setSortedItems(int position) {
        for (int i = 0; i < sortCriteria.size(); i++) {
            sortCriteria.get(i).setChecked(false);
        }
        if (position == 0) {
            Collections.sort(vendorProductsList, new TopRated());
            vendorProductsAdapter.notifyDataSetChanged();
        }
        if (position == 1) {
            Collections.sort(vendorProductsList, new PriceLowtoHigh());
            vendorProductsAdapter.notifyDataSetChanged();
        }
        if (position == 2) {
            Collections.sort(vendorProductsList, new PriceHightoLow());
            vendorProductsAdapter.notifyDataSetChanged();
        }
        sortCriteria.get(position).setChecked(true);
        sortAdapter.notifyDataSetChanged();
        AppLogger.e(TAG, sortCriteria.get(position).getCriteriaName());
        popupWindow.dismiss();
    }

    /**
     * Fetches the vendor's categories with subcategories; called only while categories is empty,
     * so addAll fills it from nothing.
     */
    private void getVendorCategories() {
        AppUtils.showProgressBar(vPBVendorProductsActivity);
        Response.Listener<String> mResultCallback = response -> {
            AppLogger.e(TAG, "Vendor Category Options " + response);
            // A null progress bar means the view was unbound, so the response is dropped.
            if (vPBVendorProductsActivity == null) return;
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    categories.addAll(VolleyApiRequest.parseCategoryList(jsonObject.getJSONArray("model")));
                    categoriesForFilter.clear();
                    // Keeps a full copy for the filter screen before a filter result can shrink
                    // categories.
                    categoriesForFilter.addAll(categories);
                    vendorCategoryAdapter.notifyDataSetChanged();
                    if (categories.size() > 0) {
                        for (int i = 0; i < categories.size(); i++) {
                            if (categories.get(i).getSubCategories().size() > 0) {
                                // Without a category tapped yet, the subcategory row lists the
                                // subcategories of every category.
                                subCatList.addAll(categories.get(i).getSubCategories());
                            }
                        }
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so a code other than 0 or a parse failure still reaches
            // getAllCategoryIds and ends in the no-product message.
            getAllCategoryIds();
        };
        Response.ErrorListener errorListener = error -> {
            AppLogger.e(TAG, "Vendor Category  Error " + error.getMessage());
            if (vPBVendorProductsActivity == null) return;
            AppUtils.hideProgressBar(vPBVendorProductsActivity);
            // A failed category request shows the fetch-error text in place of the content.
            showHideErrorMessage(false, true);
        };
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("user_id", vendorDetails.getUserId());
        VolleyApiRequest request = new VolleyApiRequest("https://mall.example/mobileapi/vendors/getCat_SubCat_Vendor", jsonParams, mResultCallback, errorListener);
        AppVolleySingleton.getInstance(context).
                addToRequestQueue(request, TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_CODE) {
            // Matches only FILTER_SUCCESS as set by the filter screen; other codes, including
            // a cancel, leave the filter unchanged.
            if (resultCode == FilterActivity.FILTER_SUCCESS) {
                String catIds = data.getStringExtra("catIds");
                // A price extra of "100,500" gives a minimum of "100" and a maximum of "500".
                String minPrice = data.getStringExtra("price").split(",")[0];
                String maxPrice = data.getStringExtra("price").split(",")[1];
                start = 1;
                paginationEnable = true;
                selectedIds = catIds;
                fromPrice = minPrice;
                toPrice = maxPrice;
                // The category rows are rebuilt before products are requested with the ids the
                // filter screen returned.
                setFilteredCategories(catIds);
                getVendorFilteredProducts(catIds, true, true);
                AppLogger.e(TAG, "Prices: " + minPrice + "-" + maxPrice);
            }
        }
    }

    /**
     * Narrows categories to the filter screen's choice: an empty id string restores every
     * category, and otherwise only categories whose id is in the comma list are kept, with the
     * subcategory row rebuilt from them.
     */
    private void setFilteredCategories(String catIds) {
        List<String> allIds = new ArrayList<>();
        // Splitting a comma list such as "3,5" gives the ids "3" and "5" used for the membership
        // test.
        allIds.addAll(Arrays.asList(TextUtils.split(catIds, ",")));
        List<BrowseCategory> selectedCategories = new ArrayList<>();
        if (catIds.length() > 0) {
            for (int i = 0; i < categoriesForFilter.size(); i++) {
                if (allIds.contains(categoriesForFilter.get(i).getCategoryId())) {
                    selectedCategories.add(categoriesForFilter.get(i));
                }
            }
        } else {
            selectedCategories.addAll(categoriesForFilter);
        }
        categories.clear();
        categories.addAll(selectedCategories);
        vendorCategoryAdapter.notifyDataSetChanged();
        if (categories.size() > 0) {
            subCatList.clear();
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getSubCategories().size() > 0) {
                    subCatList.addAll(categories.get(i).getSubCategories());
                }
            }
            subCategoryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Flips the row's wishlist flag and redraws at once, before the server answers; the response
     * never reverts the flag.
     */
    private void addRemoveWishList(int position) {
        if (vendorProductsList.get(position).isInWishList()) {
            vendorProductsList.get(position).setInWishList(false);
            removeFromWishList(vendorProductsList.get(position).getProductId());
        } else {
            vendorProductsList.get(position).setInWishList(true);
            addToWishList(vendorProductsList.get(position).getProductId());
        }
        vendorProductsAdapter.notifyDataSetChanged();
    }

    /**
     * The response only hides the progress bar; its code and message are read but not acted on.
     */
    private void removeFromWishList(String productId) {
        AppUtils.showProgressBar(vPBVendorProductsActivity);
        Response.Listener<String> mResultCallback = response -> {
            AppLogger.e(TAG, "WishList Remove Options " + response);
            if (vPBVendorProductsActivity == null) return;
            AppUtils.hideProgressBar(vPBVendorProductsActivity);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        Response.ErrorListener errorListener = error -> {
            if (vPBVendorProductsActivity != null) {
                AppUtils.hideProgressBar(vPBVendorProductsActivity);
            }
            AppLogger.e(TAG, "WishList Remove Error " + error.getMessage());
        };

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("product_id", productId);
        jsonParams.put("user_id", AppPrefs.getUserId(context));
        VolleyApiRequest request = new VolleyApiRequest("https://mall.example/mobileapi/wishlist/del", jsonParams, mResultCallback, errorListener);
        AppVolleySingleton.getInstance(context).
                addToRequestQueue(request, TAG);
    }

    /**
     * Sends the user id under both user_id and entity_id along with the product id.
     */
    private void addToWishList(String productId) {
        AppUtils.showProgressBar(vPBVendorProductsActivity);
        Response.Listener<String> mResultCallback = response -> {
            AppLogger.e(TAG, "WishList Add Options " + response);
            if (vPBVendorProductsActivity == null) return;
            try {
                AppUtils.hideProgressBar(vPBVendorProductsActivity);
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        Response.ErrorListener errorListener = error -> {
            if (vPBVendorProductsActivity != null) {
                AppUtils.hideProgressBar(vPBVendorProductsActivity);
            }
            AppLogger.e(TAG, "WishList Add Error " + error.getMessage());
        };

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("product_id", productId);
        jsonParams.put("user_id", AppPrefs.getUserId(context));
        jsonParams.put("entity_id", AppPrefs.getUserId(context));
        VolleyApiRequest request = new VolleyApiRequest("https://mall.example/mobileapi/wishlist/add", jsonParams, mResultCallback, errorListener);
        AppVolleySingleton.getInstance(context).
                addToRequestQueue(request, TAG);
    }


    /**
     * Requests one page of the vendor's products for a comma list of category ids and the current
     * price range and page; showProgress controls the progress bar, and hasFilter chooses how an
     * empty result is shown.
     */
    private void getVendorFilteredProducts(String catIds, boolean showProgress, boolean hasFilter) {
        if (showProgress) {
            AppUtils.showProgressBar(vPBVendorProductsActivity);
        }
        // The next pages are loaded with the ids of the last selection.
        allCategoryIds = catIds;
        Response.Listener<String> mResultCallback = response -> {
            if (vPBVendorProductsActivity == null) return;
            AppUtils.hideProgressBar(vPBVendorProductsActivity);
            AppLogger.e(TAG, "Vendor Product Options " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                int count = jsonObject.getInt("count");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    List<VendorProducts> temp = VolleyApiRequest.parseVendorProductList(jsonObject.getJSONArray("model"));
                    // A page shorter than the request limit means there are no more pages
                    if (temp.size() < 10) {
                        paginationEnable = false;
                    }
                    if (temp.size() > 0) {
                        for (int i = 0; i < temp.size(); i++) {
                            // Each product's cart flag comes from the local cart database, so
                            // items already in the cart show that state.
                            boolean inCart = dbHelper.isInCart(temp.get(i).getProductId());
                            temp.get(i).setInCart(inCart);
                        }
                    }
                    if (start == 1) {
                        vendorProductsList.clear();
                    }
                    vendorProductsList.addAll(temp);
                    vendorProductsAdapter.notifyDataSetChanged();
                    if (vendorProductsList.size() > 0) {
                        showHideErrorMessage(true, false);
                        allView.setVisibility(View.VISIBLE);
                        noProduct.setVisibility(View.GONE);
                        // count is the total reported by the server, not the number of items
                        // loaded so far.
                        productsCount.setText(count + " " + getString(R.string.products));
                    } else {
                        vendorProductsList.clear();
                        vendorProductsAdapter.notifyDataSetChanged();
                        // After a selection or filter, an empty result keeps the rows visible and
                        // shows inline text so the user can pick again; otherwise the whole
                        // content is replaced by the error view.
                        if (hasFilter) {
                            noProduct.setText(getString(R.string.no_product_found));
                            noProduct.setVisibility(View.VISIBLE);
                            noProduct.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        } else {
                            allView.setVisibility(View.GONE);
                            showHideErrorMessage(false, false);
                            errorView.setText(getString(R.string.no_product_found));
                            errorView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            noProduct.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // A failed product request only hides the progress bar and leaves the current list on
        // screen.
        Response.ErrorListener errorListener = error -> {
            AppLogger.e(TAG, error.getMessage());
            if (vPBVendorProductsActivity == null) return;
            AppUtils.hideProgressBar(vPBVendorProductsActivity);
        };
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("user_id", AppPrefs.getUserId(context));
        jsonParams.put("seller_id", vendorDetails.getUserId());
        jsonParams.put("category_id", catIds);
        jsonParams.put("from", fromPrice);
        jsonParams.put("to", toPrice);
        jsonParams.put("start", "" + start);
        // The page size of 10 must match the short-page test that ends pagination.
        jsonParams.put("limit", String.valueOf(10));
        AppLogger.e("Params", jsonParams.toString());
        VolleyApiRequest request = new VolleyApiRequest("https://mall.example/mobileapi/vendors/productVendorCategoryPrice", jsonParams, mResultCallback, errorListener);
        AppVolleySingleton.getInstance(context).
                addToRequestQueue(request, TAG);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search action is hidden while this fragment shows its options menu.
        item.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Parses the closing time with the "hh:mm a" pattern, such as "09:30 PM", and parses the
     * current time through the same pattern so both dates fall on the same day and only the time
     * of day is compared. Closing at 09:30 PM with the time now 08:00 PM gives true; a null or
     * unparsable closing time gives false.
     */
    private boolean isOpenTime(String closeTime) {
        boolean status = false;
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat parser = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date date = parser.parse(closeTime);
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date now = parser.parse(formatter.format(Calendar.getInstance().getTime()));
            int equalOrNot = date.compareTo(now);
            AppLogger.e("Open/Close", equalOrNot + "");
            // A closing time equal to the current minute still counts as open.
            if (equalOrNot >= 0) {
                status = true;
            }
        } catch (Exception ignored) {
        }
        return status;
    }

    /**
     * Orders products by review count, highest first. Null counts are replaced by "0" on the
     * products themselves; values are truncated to whole numbers, so "4.7" and "4.2" tie at 4 and
     * keep their order, since Collections.sort is stable.
     */
    class TopRated implements Comparator<VendorProducts> {

        @Override
        public int compare(VendorProducts o1, VendorProducts o2) {

            if (o1.getReviewCount() == null) {
                o1.setReviewCount("0");
            }
            if (o2.getReviewCount() == null) {
                o2.setReviewCount("0");
            }

            int left = Double.valueOf(Double.parseDouble(o1.getReviewCount())).intValue();
            int right = Double.valueOf(Double.parseDouble(o2.getReviewCount())).intValue();

            return Integer.compare(right, left);
        }
    }

    /**
     * Orders by regular price with tax, lowest first, truncated to whole numbers so 19.99 and
     * 19.10 tie at 19; a non-numeric price throws NumberFormatException out of the sort.
     */
    class PriceLowtoHigh implements Comparator<VendorProducts> {

        @Override
        public int compare(VendorProducts o1, VendorProducts o2) {
            int left = Double.valueOf(Double.parseDouble(o1.getRegularPriceWithTax())).intValue();
            int right = Double.valueOf(Double.parseDouble(o2.getRegularPriceWithTax())).intValue();

            return Integer.compare(left, right);
        }
    }

    /**
     * Same truncated price comparison as PriceLowtoHigh with the operands swapped, so the highest
     * price comes first.
     */
    class PriceHightoLow implements Comparator<VendorProducts> {

        @Override
        public int compare(VendorProducts o1, VendorProducts o2) {
            int left = Double.valueOf(Double.parseDouble(o1.getRegularPriceWithTax())).intValue();
            int right = Double.valueOf(Double.parseDouble(o2.getRegularPriceWithTax())).intValue();

            return Integer.compare(right, left);
        }
    }

    /**
     * Empties the shared category, subcategory, selection and product lists so the next instance
     * fetches categories again; categoriesForFilter is left as is and is refilled by that fetch.
     */
    public static void clearOldData() {
        categories.clear();
        subCatList.clear();
        selectedSubCatIds.clear();
        vendorProductsList.clear();
    }

    /**
     * Hides the soft keyboard only when some view in the host holds focus, since the window token
     * comes from that view.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

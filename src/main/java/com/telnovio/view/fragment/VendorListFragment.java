/*
 * Shows a paged list of vendors, each with its products, and keeps the list in step with the
 * search box, the filter screen, the local cart and the server wishlist. The first page comes from
 * one of two endpoints: the all-vendors endpoint when openFrom is 1, or the category endpoint
 * otherwise. Any text in the SearchView switches paging to the search endpoint. Pages of 5 are
 * asked for by the 1-based start counter, which grows when the adapter calls onPagination. Page 1
 * replaces the list and later pages are appended. The list, mIsPageable, totalVendors and
 * selectedIds are static, so they outlive one instance and are cleared through clearOldData. Cart
 * taps change only the local DbHelper cart, while wishlist taps flip the flag at once, send a
 * request and roll the flag back if it fails.
 */
package com.telnovio.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.databases.DbHelper;
import com.telnovio.model.CategoryVendors;
import com.telnovio.model.SellerInfoDao;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.model.productdetails.ProductDetailsVendor;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.ApiInterface;
import com.telnovio.retrofit.models.vendorList.VendorListResponse;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.FilterActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.VendorListAdapter;
import com.telnovio.view.adapter.VendorProductListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Registering itself as the query listener means every edit of the embedded SearchView goes
 * through onQueryTextChange and starts a new request from page 1.
 */
public class VendorListFragment extends Fragment implements SearchView.OnQueryTextListener {

    @BindView(R.id.rv_category_vendor)
    RecyclerView mVendorListRecyclerView;


    @BindView(R.id.ll_vendor_list_view)
    RelativeLayout llVendorListView;

    @BindView(R.id.vendorSearchView)
    SearchView searchView;

    private String mParam1;
    /**
     * Starts as "0" but onCreate overwrites it with the sub-category argument whenever arguments
     * are present.
     */
    private String mParam2 = "0";
    private String mParam3;
    /**
     * Holds the back-button argument as text, for example 1 becomes "1", and onCreateView compares
     * it with "1" to choose how the title is set.
     */
    private String mParam4 = "0";


    /**
     * Taken from getActivity in onCreate and used for the request queue, prefs, the DbHelper
     * instance and the keyboard service, so it is only valid while the fragment is attached.
     */
    private Context context;


    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * keys.
     */
    public static final String CATEGORY_ID = "categoryID";
    public static final String SUB_CATEGORY_ID = "subCategoryID";
    public static final String OPEN_FROM = "openFrom";
    public static final String BACK_BUTTON = "backButton";

    @BindView(R.id.error_view)
    TextView errorView;

    @BindView(R.id.filterFab)
    RelativeLayout filterFab;

    /**
     * Static, so the vendors outlive this fragment instance: setVendorList fetches only when the
     * list is empty, so coming back to the screen shows the cached vendors. The adapter holds this
     * same list object, so every response changes it in place and then calls notifyDataSetChanged
     * instead of building a new adapter.
     */
    public static List<CategoryVendors> categoryVendorsList = new ArrayList<>();

    /**
     * Built in setVendorList over categoryVendorsList; each list response calls
     * notifyDataSetChanged on it.
     */
    private VendorListAdapter mVendorListAdapter;
    private VendorListAdapter filterAdapter;


    /**
     * Static and shared by both list modes. It turns false once a page comes back shorter than the
     * page size of 5, and stays false until clearOldData, a filter result or a change of the search
     * text resets it.
     */
    public static boolean mIsPageable = true;
    /**
     * Both fields hold the same host activity cast two ways, so the host must extend both
     * BaseActivity and HomeActivity or onCreate throws ClassCastException.
     */
    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;

    @BindView(R.id.vPBVendorListActivity)
    ProgressBar vPBVendorListActivity;


    @BindView(R.id.img_filter)
    ImageView mFilter;


    /**
     * Passed to the cart and wishlist helpers to choose the list they change: CLICK_FROM_ALL picks
     * categoryVendorsList and any other value picks filteredList.
     */
    private int CLICK_FROM_ALL = 1;
    private int CLICK_FROM_FILTER = 2;


    private String TAG = "VendorListActivity";

    /**
     * Static, holds the "count" field of the last category or all-vendor reply, so setVendorList
     * can put the label back when the view is built again.
     */
    public static int totalVendors = 0;
    @BindView(R.id.vendorCount)
    TextView vendorCount;

    private List<CategoryVendors> tempdata = new ArrayList<>();
    /**
     * Sent as category_id when subCategoryId is empty. A filter result replaces it with the
     * "catIds" extra.
     */
    private String categoryId = "";
    private String subCategoryId = "";
    /**
     * 1 selects the all-vendor endpoint and shows the filter button. Any other value uses the
     * category endpoint. onActivityResult can switch it either way.
     */
    private int openFrom = 0;
    /**
     * Target of the cart and wishlist helpers whenever their from or clickFrom value is not
     * CLICK_FROM_ALL.
     */
    private List<CategoryVendors> filteredList = new ArrayList<>();

    /**
     * 1-based page number sent as "start" with a limit of 5. It is reset to 1 before any
     * first-page load, and a reply for start 1 clears the list before adding the new page.
     */
    private int start = 1;
    private int startTemp = 1;
    Unbinder unbinder;
    private DbHelper dbHelper;

    /**
     * Static record of the last filter choice. filter() sends it back to FilterActivity as
     * "catIds", and clearOldData or clearSelectedCategory reset it to an empty string.
     */
    private static String selectedIds= "";
    /**
     * Request code for the filter screen; onActivityResult acts only on results that carry it.
     */
    private static final int FILTER_CODE = 1234;

    public VendorListFragment() {
    }

    /**
     * openFrom and backButton are boxed Integers that putInt unboxes, so passing null throws
     * NullPointerException here.
     */
    public static VendorListFragment newInstance(String categoryID, String subCategoryId, Integer openFrom, Integer backButton) {
        VendorListFragment fragment = new VendorListFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryID);
        args.putString(SUB_CATEGORY_ID,subCategoryId);
        args.putInt(OPEN_FROM,openFrom);
        args.putInt(BACK_BUTTON,backButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: openFrom 0 selects category mode, and categoryId
        // and subCategoryId remain empty strings.
        if (getArguments() != null) {
            categoryId = getArguments().getString(CATEGORY_ID);
            subCategoryId = getArguments().getString(SUB_CATEGORY_ID);
            openFrom = getArguments().getInt(OPEN_FROM);
            mParam2 = getArguments().getString(SUB_CATEGORY_ID);
            mParam4 = String.valueOf(getArguments().getInt(BACK_BUTTON));
        }

        // The host is captured before any view exists because onCreateView already needs
        // mHomeActivity to set the title.
        context = getActivity();
        mBaseActivity = (BaseActivity) getActivity();
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_vendor_list_screen, null);
        // Views must be bound before setVendorList and setSearchView run, since both touch bound
        // fields. The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);

        dbHelper = DbHelper.getInstance(context);
        // Only all-vendor mode opened with backButton 1 sets the action bar title directly. Every
        // other case goes through setHome on the host.
        if (openFrom == 1 && mParam4.equalsIgnoreCase("1")){
            mHomeActivity.getSupportActionBar().setTitle("VENDORS");
        }
        else{
            mHomeActivity.setHome("VENDORS");
        }
        // Required so onCreateOptionsMenu is called for this fragment and can hide the activity's
        // search item.
        setHasOptionsMenu(true);

        setVendorList();
        setSearchView();
        return view;
    }



    private void setSearchView() {
        // Expands the search field in place and then drops focus at once, so the field shows open
        // without taking input focus when the screen appears.
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
    }


    /**
     * Opens the filter screen in list mode with the categories chosen last time. Started from the
     * fragment so the result comes back to this fragment's onActivityResult under FILTER_CODE.
     */
    @OnClick({R.id.filterFab})
    public void filter() {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra("openFrom",1);
        intent.putExtra("catIds",selectedIds);
        startActivityForResult(intent,FILTER_CODE);
    }

    private void setVendorList() {
        mVendorListRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false));
        // The adapter gets the fragment as well as the shared list, and reports row taps, cart and
        // wishlist taps and pagination back through the listener set below.
        mVendorListAdapter = new VendorListAdapter(context, categoryVendorsList, this);
        mVendorListRecyclerView.setAdapter(mVendorListAdapter);


        mVendorListAdapter.setListClickListener(new VendorListAdapter.OnListClickListener() {
            @Override
            public void onListClick(View view, int position) {
                // Before the vendor screen opens, its cached data and FilterActivity's static
                // price range are reset so it starts from a clean state.
                searchView.clearFocus();
                VendorProductsFragment.clearOldData();
                FilterActivity.selectedPriceTo = 0;
                FilterActivity.selectedPriceFrom = 0;

                // Passes the tapped vendor object together with the current ids and mode to the
                // vendor products screen.
                mHomeActivity.setFragment(VendorProductsFragment.newInstance(categoryVendorsList.get(position), categoryId, subCategoryId,openFrom),
                        true, true,false,"VendorProductsFragment");

            }

            @Override
            public void onPagination() {

                // mIsPageable stops further requests once a short page has arrived. Example: pages
                // of 5, 5 and 3 make the third reply set it false, and later calls do nothing.
                if (mIsPageable) {
                    start = start + 1;
                    // The page is fetched from the search or the endpoint of the current mode, so
                    // a mode change must reset start to 1.
                    if (searchView.getQuery().length() > 0)
                        searchVendorList(searchView.getQuery().toString());
                    else if (openFrom == 1)
                        getAllVendorList();
                    else
                        getVendorList();
                }
            }

            @Override
            public void onCartClick(int vendorPosition, int productPosition, VendorProductListAdapter adapter) {
                    // Marks the product as busy before the add or remove. addToBag and
                    // deleteCartItem clear the flag again on each CLICK_FROM_ALL path.
                    categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setCartClick(true);
                    adapter.notifyDataSetChanged();

                // The cart state decides the toggle: a product already in the cart is removed, any
                // other product goes through addToBag, which sets inCart only if the seller is
                // open and stock is above 0.
                boolean inCart = categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).isInCart();
                String productId = categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).getProductId();
                if (inCart) {
                    // inCart is cleared here, before the database row is deleted, because
                    // deleteCartItem itself changes only the busy flag.
                    categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setInCart(false);
                    deleteCartItem(vendorPosition, productPosition, CLICK_FROM_ALL,adapter);
                } else {
                    addToBag(productId, vendorPosition, productPosition, CLICK_FROM_ALL,adapter);
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onWishListClick(int vendorPosition, int productPosition, VendorProductListAdapter adapter) {

                // Wishlist changes update the UI first: the busy flag is set, inWishList is
                // flipped at once and the request follows. On failure, undoWishList puts the old
                // value back.
                categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setWishlistClick(true);
                adapter.notifyDataSetChanged();
                boolean inWishlist = categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).isInWishList();
                String productId = categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).getProductId();
                if (inWishlist) {
                    categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setInWishList(false);
                    removeFromWishList(productId, vendorPosition, productPosition, CLICK_FROM_ALL,adapter);
                } else {
                    categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setInWishList(true);
                    addToWishList(productId, vendorPosition, productPosition, CLICK_FROM_ALL,adapter);
                }
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onProductClick(int vendorPosition, int productPosition) {
                // The product is looked up by both positions in the shared list and handed on as
                // it is, so no new fetch is needed before the details screen opens.
                ProductDetailsVendor product = categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition);
                gotoProductDetails(product.getProductId(), product.getProductName(),product);


            }
        });
        // A fetch happens only when the cached list is empty. Example: returning to the screen
        // with 10 cached vendors shows them again without a request.
        if (openFrom == 1) {
            if (categoryVendorsList.size() <= 0) {
                getAllVendorList();
            }
            // The filter button exists only in all-vendor mode. INVISIBLE, unlike GONE, keeps its
            // space in the layout.
            filterFab.setVisibility(View.VISIBLE);
        }
        else {
            if (categoryVendorsList.size() <= 0) {
                getVendorList();
            }
            filterFab.setVisibility(View.INVISIBLE);
        }
        // Restores the count label from the static total, so a cached list shows its count without
        // a new reply.
        if (totalVendors > 0)
            vendorCount.setText(totalVendors + " " + getString(R.string.vendor));
    }

    /**
     * Fetches one page of vendors for a category, using the current start and a limit of 5. The
     * result is added to the shared list.
     */
    private void getVendorList() {

        AppUtils.showProgressBar(vPBVendorListActivity);

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // After onDestroyView, unbinding leaves the bound views null, so a reply that
                // arrives late stops here before it touches the UI.
                if(vPBVendorListActivity == null) return;
                AppUtils.hideProgressBar(vPBVendorListActivity);
                AppLogger.e(TAG, "Vendor List Options Category" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // count and msg are read before code is checked, so a reply without them
                    // throws JSONException. The catch below then shows the "no vendor" text.
                    totalVendors = jsonObject.getInt("count");
                    String message = jsonObject.getString("msg");
                    vendorCount.setText(totalVendors  + " " + getString(R.string.vendor));
                    if (code == 0) {
                        // Page 1 replaces the list and later pages append to it. Example: start 2
                        // adds five more vendors after the first five.
                        if (start == 1)
                            categoryVendorsList.clear();
                        List<CategoryVendors> tempList = VolleyApiRequest.parseCategoryVendorList(jsonObject.getJSONArray("model"));
                        // The server does not send cart state, so each product's inCart flag is
                        // taken from the local cart database to keep the cart icons correct.
                        for (CategoryVendors vendor : tempList)
                            for (ProductDetailsVendor product : vendor.getProductDetails())
                                product.setInCart(dbHelper.isInCart(product.getProductId()));
                        categoryVendorsList.addAll(tempList);
                        // A page under 5 ends paging. A page of exactly 5 keeps paging on, so the
                        // next request may return 0 vendors and end it then.
                        if (tempList.size() == 0 || tempList.size() < 5) {
                            mIsPageable = false;
                        }
                        mVendorListAdapter.notifyDataSetChanged();
                        // The test uses the whole list, not just this page, so an empty later page
                        // still leaves the earlier vendors visible.
                        if (categoryVendorsList.size() > 0) {
                            showHideErrorMessage(true, false);
                        }
                        else {
                            showHideErrorMessage(false, false);
                            AppUtils.hideKeyboard(context, searchView);
                            vendorCount.setText("0" + " " + getString(R.string.vendor));
                        }


                    }
                } catch (Exception e) {
                    // A reply that fails to parse is treated as no vendors: the list is hidden,
                    // the error text is shown and the count reads 0.
                    e.printStackTrace();
                    showHideErrorMessage(false, false);
                    vendorCount.setText("0" + " " + getString(R.string.vendor));
                }

                // Runs after every reply, parsed or not, so the keyboard is down once results are
                // shown.
                AppUtils.hideKeyboard(context, searchView);
            }
        };
        Response.ErrorListener listenerError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Vendor List Error" + error.getMessage());
                if(vPBVendorListActivity == null) return;
                AppUtils.hideProgressBar(vPBVendorListActivity);
                // A later page that fails keeps the vendors already shown and is asked for again
                // when the last row is bound once more.
                if (start > 1)
                    start--;
                else
                    showHideErrorMessage(false, true);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        // The sub-category takes priority. Example: subCategoryId "" sends categoryId, while
        // subCategoryId "12" sends "12".
        params.put("category_id", subCategoryId.length() > 0 ? subCategoryId : categoryId);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(5));
        AppLogger.e(TAG, "Vendor Params" + params.toString());
        VolleyApiRequest request = new VolleyApiRequest("https://api.store.example/mobileapi/vendors/getVendorListCategory", params, listener, listenerError);
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);
    }

    /**
     * showList picks either the list or the "no vendor" text. isError hides the list as
     * well, which is used on network errors so only the error text remains.
     */
    private void showHideErrorMessage(boolean showList, boolean isError) {
        // Returns at once when the views are already unbound, so late network callbacks are
        // harmless here.
        if(mVendorListRecyclerView == null) return;
        if (showList) {
            mVendorListRecyclerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            mVendorListRecyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_vendor_found));
        }
        if (isError) {
            mVendorListRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Same paging as getVendorList but against the all-vendors endpoint, which gets no category
     * parameter.
     */
    private void getAllVendorList() {
        AppUtils.showProgressBar(vPBVendorListActivity);

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                AppUtils.hideProgressBar(vPBVendorListActivity);

                AppLogger.e(TAG, "Vendor List Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    totalVendors = jsonObject.getInt("count");
                    String message = jsonObject.getString("msg");
                    vendorCount.setText(totalVendors  + " " + getString(R.string.vendor));
                    if (code == 0) {
                        // Page 1 replaces the shared list and later pages append, in the same way
                        // as the category request.
                        if (start == 1)
                            categoryVendorsList.clear();
                        List<CategoryVendors> tempList = VolleyApiRequest.parseCategoryVendorList(jsonObject.getJSONArray("model"));
                        // For every product of every vendor in the page, inCart is set from the
                        // local cart database before the page is shown.
                        if (tempList.size() > 0){
                            for (int i = 0; i < tempList.size(); i++) {
                                if (tempList.get(i).getProductDetails().size() > 0){
                                    for (int j = 0; j < tempList.get(i).getProductDetails().size(); j++) {
                                        boolean inCart = dbHelper.isInCart(tempList.get(i).getProductDetails().get(j).getProductId());
                                        tempList.get(i).getProductDetails().get(j).setInCart(inCart);
                                    }
                                }

                            }
                        }


                        categoryVendorsList.addAll(tempList);

                        // Same rule for the end of paging as the category request: any page under
                        // 5 turns mIsPageable off.
                        if (tempList.size() == 0 || tempList.size() < 5) {
                            mIsPageable = false;
                        }


                        mVendorListAdapter.notifyDataSetChanged();
                        if (categoryVendorsList.size() > 0)
                            showHideErrorMessage(true, false);
                        else
                            showHideErrorMessage(false, false);
                    }
                } catch (Exception e) {
                    // Here a reply that fails to parse is only logged, so the list and the count
                    // label keep whatever they showed before.
                    e.printStackTrace();
                    AppLogger.e(TAG, "Vendor Error " + e.getMessage());
                }

            }
        };
        Response.ErrorListener listenerError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Vendor List Error" + error.getMessage());
                AppUtils.hideProgressBar(vPBVendorListActivity);
                // A later page that fails keeps the vendors already shown and is asked for again
                // when the last row is bound once more.
                if (start > 1)
                    start--;
                else
                    showHideErrorMessage(false, true);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        // Only the user, page and limit are sent. The all-vendor list does not depend on
        // categoryId.
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(5));
        VolleyApiRequest request = new VolleyApiRequest("https://api.store.example/mobileapi/vendors/getSellerDetailsList", params, listener, listenerError);
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);

    }




    /**
     * A filter result switches modes. FilterActivity.FILTER_SUCCESS (1) means
     * categories were picked, and RESULT_OK means show all vendors. Any other code leaves the list
     * as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every returning result, whatever its code, so the keyboard is down and the
        // search field loses focus.
        hideKeyboard();
        searchView.clearFocus();
        // Selecting categories switches to category mode from page 1. The returned ids become
        // categoryId and are kept in selectedIds so the next filter() call sends them back.
        if (requestCode == FILTER_CODE && resultCode == FilterActivity.FILTER_SUCCESS){
            openFrom = 0;
            start = 1;
            mIsPageable = true;
            categoryId = data.getStringExtra("catIds");
            selectedIds = categoryId;
            getVendorList();
        }
        else if (requestCode == FILTER_CODE && resultCode == Activity.RESULT_OK){
            start = 1;
            openFrom = 1;
            mIsPageable = true;
            getAllVendorList();

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null. The null checks in showHideErrorMessage and some
        // response listeners depend on this.
        unbinder.unbind();
        // Calls removeHome on the host as the view is torn down; onCreateView called setHome
        // unless the title was set directly.
        mHomeActivity.removeHome();
        hideKeyboard();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host's search menu item is hidden because this screen uses its own SearchView in the
        // layout.
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; searching already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change, including clearing the field, goes to searchVendor, which resets paging to
        // page 1 before it loads.
        searchVendor(newText);
        return false;
    }

    /**
     * Non-empty text runs a server search from page 1. Empty text loads the first page of the
     * current mode again.
     */
    private void searchVendor(String newText) {
        // Both resets come first so the reply for page 1 clears the old list and paging is allowed
        // again.
        start = 1;
        mIsPageable = true;
        if (newText.length() > 0) {
            searchVendorList(newText);
        } else if (openFrom == 1) {
            getAllVendorList();
        } else {
            getVendorList();
        }

    }

    /**
     * Resets every static piece of list state. With the list empty, the next setVendorList fetches
     * page 1 again instead of showing cached vendors.
     */
    public static void clearOldData(){
        categoryVendorsList.clear();
        mIsPageable = true;
        totalVendors = 0;
        selectedIds = "";
    }

    private void hideKeyboard(){
        // Uses the window token of the view that has focus at the moment; if nothing has focus,
        // nothing happens. Needs the fragment to be attached for getActivity and context.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null)
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Forgets only the chosen filter categories and leaves the cached vendor list as it is.
     */
    public static void clearSelectedCategory(){
        selectedIds = "";
    }


    /**
     * Fetches pages of 10 through the Retrofit client and only logs each shop title with its
     * product count; the fragment's list and adapter are left as they are.
     */
    private void getAllVendor(){
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<VendorListResponse>call = apiService.getAllVendorList(String.valueOf(start),String.valueOf(10));
        call.enqueue(new Callback<VendorListResponse>() {
            @Override
            public void onResponse(Call<VendorListResponse> call, retrofit2.Response<VendorListResponse> response) {
                // Closes the progress dialog on both outcomes before the body is read.
                AppUtils.hideProgressDialog();
                VendorListResponse vendorListResponse = response.body();
                for (int i = 0; i < vendorListResponse.getModel().size(); i++) {
                    Log.e(TAG,vendorListResponse.getModel().get(i).getShoptitle() + " Product Size " + vendorListResponse.getModel().get(i).getProductList().size());

                }
                Log.e(TAG,"List Size " + vendorListResponse.getModel().size());

            }

            @Override
            public void onFailure(Call<VendorListResponse> call, Throwable t) {
                AppUtils.hideProgressDialog();
                Log.e(TAG, t.toString());
            }
        });

    }

    private void gotoProductDetails(String id, String productName, ProductDetailsVendor product) {
        // The vendor's product is turned into a full ProductDetails so the details screen can open
        // from data already loaded.
        mHomeActivity.setFragment(ProductDetailsFragment.newInstance(id, productName, new ProductDetails(product)),
                true, true,false,"ProductDetailsFragment");
    }
    /**
     * Adds one unit of a product to the local cart only if its seller is open, by
     * AppUtils.isSellerOpen on the seller's end date, and its stock is above 0. A dialog explains
     * any refusal.
     */
    private void addToBag(String productId,int vendorPosition,  int productPosition,int from,  VendorProductListAdapter adapter) {

        if (from == CLICK_FROM_ALL) {
            SellerInfoDao sellerInfoDao = categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).getSellerInfoDao();
            if (sellerInfoDao != null && AppUtils.isSellerOpen(sellerInfoDao.getDateEnd())){
                ProductDetails product = new ProductDetails(categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition));

                boolean proceed;


                int stockDetails;

                // A null type, "simple" or the literal text "null" uses the product's own stock
                // level. Any other type, for example "configurable", sums stock through the
                // attribute options helper.
                if (product.getProductType() == null || product.getProductType().equalsIgnoreCase("simple") || product.getProductType().equalsIgnoreCase("null"))
                    stockDetails = product.getStockLevel();
                else
                    stockDetails = AppUtils.getConfigurableStockLevel(product.getAttributeOptions());


                // Stock of 0 or below refuses the add. Example: stock 0 leads to the out-of-stock
                // dialog and inCart stays false.
                if (stockDetails > 0)
                    proceed = true;
                else
                    proceed = false;

                if (proceed) {
                    // On success the product is marked in the cart, saved with quantity 1, and its
                    // busy flag is cleared.
                    categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setInCart(true);
                    dbHelper.addToCart(product, 1);
                    categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setCartClick(false);



                } else {
                    categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setCartClick(false);
                    AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                }
            }
            else {
                categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setCartClick(false);
                AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
            }
            adapter.notifyDataSetChanged();
        }
        else{
            // Same checks as above, but reads and writes filteredList instead of the shared list.
            SellerInfoDao sellerInfoDao = filteredList.get(vendorPosition).getProductDetails().get(productPosition).getSellerInfoDao();
            if (sellerInfoDao != null && AppUtils.isSellerOpen(sellerInfoDao.getDateEnd())){
                ProductDetails product = new ProductDetails(filteredList.get(vendorPosition).getProductDetails().get(productPosition));

                boolean proceed;


                int stockDetails;

                if (product.getProductType() == null || product.getProductType().equalsIgnoreCase("simple") || product.getProductType().equalsIgnoreCase("null"))
                    stockDetails = product.getStockLevel();
                else
                    stockDetails = AppUtils.getConfigurableStockLevel(product.getAttributeOptions());


                if (stockDetails > 0)
                    proceed = true;
                else
                    proceed = false;

                if (proceed) {
                    filteredList.get(vendorPosition).getProductDetails().get(productPosition).setInCart(true);
                    dbHelper.addToCart(product, 1);
                    filteredList.get(vendorPosition).getProductDetails().get(productPosition).setCartClick(false);



                } else {
                    AppUtils.showMessageDialog(context, getString(R.string.out_of_stock));
                    filteredList.get(vendorPosition).getProductDetails().get(productPosition).setCartClick(false);
                }
            }
            else {
                AppUtils.showMessageDialog(context, getString(R.string.seller_close_right_now));
            }
            adapter.notifyDataSetChanged();
        }
        // Runs after either branch so the host's cart count reflects the database.
        mBaseActivity.setCount();

    }
    /**
     * Removes the product from the local cart by its id and clears the busy flag in the list
     * chosen by from; the caller has already cleared inCart.
     */
    private void deleteCartItem(int vendorPosition, int productPosition, int from, VendorProductListAdapter adapter) {

        if (from == CLICK_FROM_ALL) {
            dbHelper.removeFromCart(categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).getProductId());
            categoryVendorsList.get(vendorPosition).getProductDetails().get(productPosition).setCartClick(false);

            adapter.notifyDataSetChanged();

        }
        else{
            dbHelper.removeFromCart(filteredList.get(vendorPosition).getProductDetails().get(productPosition).getProductId());
            filteredList.get(vendorPosition).getProductDetails().get(productPosition).setCartClick(false);
            adapter.notifyDataSetChanged();
        }
        // Updates the host's cart count after the removal.
        mBaseActivity.setCount();
    }

    /**
     * The wishlist is kept on the server. On a code-0 reply, the product's wishlistClick flag is
     * cleared in the list chosen by clickFrom; any other reply or an error undoes the change.
     */
    private void removeFromWishList(String productId, int vendorPos, int productPos,int clickFrom, VendorProductListAdapter vendorProductListAdapter) {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                AppLogger.e(TAG, "WishList Remove Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    // On success only the busy flag is cleared, since the caller already set
                    // inWishList to false before the request.
                    if (code == 0) {
                        if(clickFrom == CLICK_FROM_ALL){
                            categoryVendorsList.get(vendorPos).getProductDetails().get(productPos).setWishlistClick(false);
                            vendorProductListAdapter.notifyDataSetChanged();
                        }
                        else{
                            filteredList.get(vendorPos).getProductDetails().get(productPos).setWishlistClick(false);
                            vendorProductListAdapter.notifyDataSetChanged();
                        }

                    }
                    else
                        undoWishList(vendorPos, productPos, clickFrom, true, vendorProductListAdapter);
                } catch (Exception e) {
                    // A reply that cannot be parsed changes no flags.
                    e.printStackTrace();

                }

            }
        };
        Response.ErrorListener listenerError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Remove Error " + error.getMessage());
                // A network error also restores inWishList to true through undoWishList.
                undoWishList(vendorPos, productPos, clickFrom, true, vendorProductListAdapter);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("user_id", AppPrefs.getUserId(context));

        VolleyApiRequest request = new VolleyApiRequest("https://api.store.example/mobileapi/wishlist/del", params, listener, listenerError);
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);

    }
    /**
     * Mirrors removeFromWishList for adding. The caller has already set inWishList to true, so
     * failures restore it to false.
     */
    private void addToWishList(String productId, int vendorPos, int productPos,int clickFrom, VendorProductListAdapter vendorProductListAdapter) {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                AppLogger.e(TAG, "WishList Add Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    // Success clears only the busy flag in the list chosen by clickFrom.
                    if (code == 0) {
                        if(clickFrom == CLICK_FROM_ALL){
                            categoryVendorsList.get(vendorPos).getProductDetails().get(productPos).setWishlistClick(false);
                            vendorProductListAdapter.notifyDataSetChanged();
                        }
                        else{
                            filteredList.get(vendorPos).getProductDetails().get(productPos).setWishlistClick(false);
                            vendorProductListAdapter.notifyDataSetChanged();
                        }
                    }
                    else
                        undoWishList(vendorPos, productPos, clickFrom, false, vendorProductListAdapter);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        };
        Response.ErrorListener listenerError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "WishList Add Error " + error.getMessage());
                // A network error rolls inWishList back to false and clears the busy flag.
                undoWishList(vendorPos, productPos, clickFrom, false, vendorProductListAdapter);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("user_id", AppPrefs.getUserId(context));

        VolleyApiRequest request = new VolleyApiRequest("https://api.store.example/mobileapi/wishlist/add", params, listener, listenerError);
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);
    }

    /**
     * After a failed wishlist request, puts back the flag the server still holds (true after a
     * failed remove, false after a failed add) and clears the busy flag, in the list chosen by
     * clickFrom.
     */
    private void undoWishList(int vendorPos, int productPos, int clickFrom, boolean inWishList, VendorProductListAdapter vendorProductListAdapter) {
        // Picks the same list the request came from, so the positions refer to the rows that were
        // tapped.
        List<CategoryVendors> list = clickFrom == CLICK_FROM_ALL ? categoryVendorsList : filteredList;
        list.get(vendorPos).getProductDetails().get(productPos).setInWishList(inWishList);
        list.get(vendorPos).getProductDetails().get(productPos).setWishlistClick(false);
        vendorProductListAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches one page of vendors matching the text, with the same clear and append rules and page
     * size as the other list requests.
     */
    private void searchVendorList(String text) {
        AppUtils.showProgressBar(vPBVendorListActivity);

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.e(TAG, "Vendor List Options Category" + response);

                AppUtils.hideProgressBar(vPBVendorListActivity);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // The search count goes only to the label and is not stored in totalVendors,
                    // so a rebuilt view shows the last category or all-vendor total instead.
                    int count = jsonObject.getInt("count");
                    vendorCount.setText(count  + " " + getString(R.string.vendor));


                    if (code == 0) {
                        if (start == 1)
                            categoryVendorsList.clear();
                        List<CategoryVendors> tempList = VolleyApiRequest.parseCategoryVendorList(jsonObject.getJSONArray("model"));
                        for (CategoryVendors vendor : tempList)
                            for (ProductDetailsVendor product : vendor.getProductDetails())
                                product.setInCart(dbHelper.isInCart(product.getProductId()));
                        categoryVendorsList.addAll(tempList);

                        // Same end-of-paging rule: a search page under 5 turns off further
                        // onPagination requests.
                        if (tempList.size() == 0 || tempList.size() < 5) {
                            mIsPageable = false;
                        }


                        mVendorListAdapter.notifyDataSetChanged();
                        if (categoryVendorsList.size() > 0)
                            showHideErrorMessage(true, false);
                        else {
                            showHideErrorMessage(false, false);
                            // getString throws IllegalStateException when the fragment is no
                            // longer attached, so the label update is wrapped to keep a late reply
                            // from crashing.
                            try {
                                vendorCount.setText("0" + " " + getString(R.string.vendor));
                            }
                            catch (Exception ex){}
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that fails to parse hides the list and shows the "no vendor" text
                    // with a count of 0.
                    showHideErrorMessage(false, false);
                    try {
                        vendorCount.setText("0" + " " + getString(R.string.vendor));
                    }
                    catch (Exception ex){}

                }

            }
        };
        Response.ErrorListener listenerError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Vendor List Error" + error.getMessage());
                if(vPBVendorListActivity == null) return;
                AppUtils.hideProgressBar(vPBVendorListActivity);
                // A later page that fails keeps the vendors already shown and is asked for again
                // when the last row is bound once more.
                if (start > 1)
                    start--;
                else
                    showHideErrorMessage(false, true);
            }
        };
        Map<String, String> params = new HashMap<>();
        // Sends the raw query with the current page and limit. Each new text starts again at page
        // 1 through searchVendor.
        params.put("q", text);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(5));
        AppLogger.e(TAG, "Vendor Params" + params.toString());
        VolleyApiRequest request = new VolleyApiRequest("https://api.store.example/mobileapi/search/searchVendors", params, listener, listenerError);
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);
    }


}

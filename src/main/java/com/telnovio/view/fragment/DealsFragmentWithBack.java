/*
 * Shows daily deals in a two-column grid and loads them ten at a time from one of two endpoints:
 * the plain deals list when no category ids are held, or the category list when mSelectedIds or a
 * tapped category supplies an id. onCreateView binds the views, seeds mSelectedIds from the first
 * argument and calls setDailyDealsRecycler, which wires the adapter and starts the first request.
 * The fields start, paginationEnable and dealsList are shared by both request methods and the
 * adapter callbacks. start is the page number sent, paginationEnable gates onPagination, and
 * dealsList is cleared only when a page-1 response succeeds. A result from the filter screen
 * resets start to 1 and reloads.
 */
package com.telnovio.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.model.DealsActivity.Category;
import com.telnovio.model.DealsActivity.Model;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.FilterActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.DealsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DealsFragmentWithBack extends Fragment {

    private static final String TAG = "DealsFragmentWithBack";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code used by both filter() and onClick, so onActivityResult can tell the filter
     * screen's result apart from any other.
     */
    private static final int FILTER_CODE = 1234;
    @BindView(R.id.vPBActivityDeals)
    ProgressBar vPBActivityDeals;
    @BindView(R.id.error_view)
    TextView errorView;
    Unbinder unbinder;
    @BindView(R.id.recycler_deals)
    RecyclerView recyclerDeals;
    @BindView(R.id.vIVDealActivityfilter)
    ImageView vIVDealActivityfilter;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    /**
     * context, mBaseActivity and mHomeActivity are all taken from the host activity in onCreate,
     * and the casts there throw ClassCastException if the host is not of those types.
     */
    private Context context;
    /**
     * The list the adapter is built over. The shown code only clears it and appends to it, then
     * calls notifyDataSetChanged.
     */
    private List<Model> dealsList = new ArrayList<>();
    private DealsAdapter adapter_Deals;

    private String mParam1;
    private String mParam2;

    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;
    /**
     * Page number sent as "start", counted from 1. onPagination adds 1, a failed later page takes
     * it back, and a filter result or category tap resets it to 1. Example: after pages 1 and 2
     * load, start is 2 and the next onPagination asks for page 3.
     */
    private int start = 1;
    /**
     * Category ids handed to the filter screen and used for paging. Null or empty selects the
     * plain deals endpoint instead of the category one.
     */
    private String mSelectedIds;
    /**
     * Turned off by a page shorter than 10 or by a category tap, which stops onPagination from
     * requesting more. A filter result turns it back on.
     */
    private boolean paginationEnable = true;

    public DealsFragmentWithBack() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DealsFragmentWithBack.
     */
    public static DealsFragmentWithBack newInstance(String param1, String param2) {
        // param1 seeds mSelectedIds the first time a view is built. When param2 equals "1" in any
        // case, the fragment calls setHome and later removeHome; otherwise it only sets the action
        // bar title.
        DealsFragmentWithBack fragment = new DealsFragmentWithBack();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        // The activity is cached here, so the click and result callbacks can reach it without
        // calling getActivity again.
        context = getActivity();
        mBaseActivity = (BaseActivity) getActivity();
        mHomeActivity = (HomeActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root gets no layout params from container.
        View view = inflater.inflate(R.layout.activity_deals, null);
        unbinder = ButterKnife.bind(this, view);
        // mSelectedIds must be seeded before setDailyDealsRecycler, because that call picks which
        // endpoint to request. It is seeded once, so a later filter outlives a view built on Back.
        if (mSelectedIds == null) {
            mSelectedIds = mParam1;
        }
        // Sets up the adapter and fires the first page request, but only while dealsList is empty.
        setDailyDealsRecycler();
        setHasOptionsMenu(true);
        // The same check in onDestroyView undoes setHome with removeHome, so the two conditions
        // must stay matched.
        if (mParam2.equalsIgnoreCase("1")) {
            mHomeActivity.setHome("DEALS");
        } else {
            mHomeActivity.getSupportActionBar().setTitle("DEALS");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Any response that arrives after this finds a null progress bar
        // and returns early.
        unbinder.unbind();
        if (mParam2.equalsIgnoreCase("1")) {
            mHomeActivity.removeHome();
        }
    }

    @OnClick(R.id.filterFab)
    public void filter() {
        // filter() and the vIVDealActivityfilter case in onClick build the same intent, so a
        // change to its extras belongs in both.
        Intent i = new Intent(context, FilterActivity.class);
        i.putExtra("catIds", mSelectedIds);
        i.putExtra("openFrom", 1);
        startActivityForResult(i, FILTER_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILTER_CODE) {
            // Accepts either FILTER_SUCCESS (1) or RESULT_OK (-1). Any other result keeps the
            // current list.
            if (resultCode == FilterActivity.FILTER_SUCCESS || resultCode == Activity.RESULT_OK) {
                // A result with no catIds extra leaves mSelectedIds null, which falls through to
                // the plain deals list. start is set to 1 on both paths, so the response clears
                // dealsList before it adds the new page.
                mSelectedIds = data.getStringExtra("catIds");
                // Turned back on so that a new selection can page again after an earlier short
                // page or category tap stopped paging.
                paginationEnable = true;
                if (mSelectedIds != null && mSelectedIds.length() > 0)
                {
                    start = 1;
                    getCategoryDailyDeals(mSelectedIds);
                }
                else
                {
                    start = 1;
                    getDailyDeals();
                }
            }
        }

    }

    @OnClick({R.id.vIVDealActivityfilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vIVDealActivityfilter:
                Intent i = new Intent(context, FilterActivity.class);
                i.putExtra("catIds", mSelectedIds);
                i.putExtra("openFrom", 1);
                startActivityForResult(i, FILTER_CODE);
                break;
            default: {
            }
            break;
        }
    }

    private void setDailyDealsRecycler() {
        // The adapter is built over dealsList, which the response handlers fill before they call
        // notifyDataSetChanged.
        adapter_Deals = new DealsAdapter(context, dealsList);
        // Two columns, vertical scrolling, not reversed.
        recyclerDeals.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recyclerDeals.setAdapter(adapter_Deals);
        adapter_Deals.setItemClickListener(new DealsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                switch (view.getId()) {
                    case R.id.imagesHolder:
                        // A tap on the image opens ProductDetailsFragment for the tapped deal,
                        // passing its id, its name and a ProductDetails built from its Model.
                        mHomeActivity.setFragment(ProductDetailsFragment.newInstance(
                                dealsList.get(itemPosition).getmProductDetails().getProductId(), dealsList.get(itemPosition).getmProductDetails().getName(),
                                new ProductDetails(dealsList.get(itemPosition))), true, true, false, "ProductDetailsFragment");
                        break;

                    case R.id.tv_categoryName:

                        // Only the first category of the tapped deal is used.
                        String id = dealsList.get(itemPosition).getmProductDetails().getCategory().get(0).getCategoryId();
                        start = 1;
                        // Paging is switched off and mSelectedIds is left as it is. This keeps the
                        // single-category list to one page, because onPagination would page
                        // mSelectedIds rather than this id.
                        paginationEnable = false;
                        getCategoryDailyDeals(id);
                        break;
                }
            }

            @Override
            public void onPagination() {
                // Example: start is 1, mSelectedIds is empty and page 1 held 10 deals. start
                // becomes 2, and getDailyDeals asks for start=2.
                if (paginationEnable) {
                    start = start + 1;
                    if (mSelectedIds != null && mSelectedIds.length() > 0) {
                        getCategoryDailyDeals(mSelectedIds);
                    } else {
                        getDailyDeals();
                    }
                }
            }
        });
        // A view built again on Back keeps the deals and the page already loaded.
        if (!dealsList.isEmpty()) {
            return;
        }
        if (mSelectedIds != null && mSelectedIds.length() > 0) {
            getCategoryDailyDeals(mSelectedIds);
        } else {
            getDailyDeals();
        }
    }

    private void getDailyDeals() {
        // The spinner is shown only while the list is empty, so later pages load without it.
        if (dealsList.size() <= 0) {
            AppUtils.showProgressBar(vPBActivityDeals);
        }
        Response.Listener<String> responseListener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A null progress bar means the views were unbound in onDestroyView, so the
                // response is dropped.
                if (vPBActivityDeals == null) return;
                AppUtils.hideProgressBar(vPBActivityDeals);

                AppLogger.e(TAG, "Deal List Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 counts as success. A missing or non-integer code throws, and the
                    // catch below then shows the fetch error.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (code == 0) {
                        // Only a successful page 1 replaces the list; later pages append to it.
                        // Example: with start at 2, 10 stored deals and a 6-deal page, the list
                        // grows to 16 deals and paging turns off.
                        if (start == 1)
                            dealsList.clear();
                        List<Model> page = VolleyApiRequest.parseDailyDealOriginalList(jsonObject.getJSONArray("model"));
                        dealsList.addAll(page);
                        adapter_Deals.notifyDataSetChanged();

                        // A page shorter than the limit of 10 is taken to be the last one.
                        if (page.size() < 10) {
                            paginationEnable = false;
                        }
                        // A list that is still empty after a success shows the no-deals text
                        // instead of the grid.
                        if (dealsList.size() > 0) {
                            showHideErrorMessage(true, false);
                        } else {
                            showHideErrorMessage(false, false);
                        }
                    } else {
                        // A nonzero code hides the grid and shows the no-deals text, and leaves
                        // dealsList untouched.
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
                AppLogger.e(TAG, "Deal List  Error " + error.getMessage());
                if (vPBActivityDeals == null) return;
                AppUtils.hideProgressBar(vPBActivityDeals);
                // A later page that fails keeps the deals already shown and is asked for again
                // when the last row is bound once more.
                if (start > 1)
                    start--;
                else
                    showHideErrorMessage(false, true);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        params.put("start", String.valueOf(start));
        // The limit must stay at 10 to match the page-size checks in both response listeners.
        params.put("limit", String.valueOf(10));

        VolleyApiRequest request = new VolleyApiRequest("https://shop.example/mobileapi/vendors/getDailydeals", params, responseListener, errorListener);
        // Both endpoints queue their requests under the same TAG.
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);

    }

    /**
     * isError takes priority over showRecycler, so (true, true) still shows the fetch error.
     * (false, false) shows the no-deals text, and (true, false) shows the grid.
     */
    private void showHideErrorMessage(boolean showRecycler, boolean isError) {
        if (showRecycler) {
            recyclerDeals.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            recyclerDeals.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_deal_found));
        }
        if (isError) {
            recyclerDeals.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.fetch_error));
        }
    }

    /**
     * Same flow as getDailyDeals, with category_id added. catId may hold a single id or the filter
     * screen's selection. A page shorter than 10 turns paginationEnable off.
     */
    private void getCategoryDailyDeals(String catId) {
        if (dealsList.size() <= 0) {
            AppUtils.showProgressBar(vPBActivityDeals);
        }
        Response.Listener<String> responseListener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (vPBActivityDeals == null) return;
                AppUtils.hideProgressBar(vPBActivityDeals);

                AppLogger.e(TAG, "Deal List Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (code == 0) {
                        if (start == 1)
                            dealsList.clear();
                        List<Model> page = VolleyApiRequest.parseDailyDealOriginalList(jsonObject.getJSONArray("model"));
                        dealsList.addAll(page);
                        adapter_Deals.notifyDataSetChanged();
                        if (page.size() < 10) {
                            paginationEnable = false;
                        }
                        if (dealsList.size() > 0) {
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
                AppLogger.e(TAG, "Deal List  Error " + error.getMessage());
                if (vPBActivityDeals == null) return;
                AppUtils.hideProgressBar(vPBActivityDeals);
                // A later page that fails keeps the deals already shown and is asked for again
                // when the last row is bound once more.
                if (start > 1)
                    start--;
                else
                    showHideErrorMessage(false, true);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        // catId is sent rather than mSelectedIds, so a category tap loads that one id and leaves
        // the filter selection as it was.
        params.put("category_id", catId);
        params.put("start", "" + start);
        params.put("limit", String.valueOf(10));
        AppLogger.e(TAG, params.toString());

        VolleyApiRequest request = new VolleyApiRequest("https://shop.example/mobileapi/vendors/getDailyDealCat", params, responseListener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(request, TAG);

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the action_search item while this fragment's options menu is in use.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Shows daily deals in a two-column grid, loaded from the server ten at a time, with start as the
 * page number and paginationEnable deciding whether scrolling asks for more. Tapping a product
 * opens its details fragment, and tapping a category name replaces the grid with that category's
 * deals. The filter icon or button opens FilterActivity, whose result opens a
 * DealsFragmentWithBack for the chosen category ids. When the second argument is "1", the fragment
 * calls setHome on the host as its view is created and removeHome as the view is destroyed;
 * otherwise it only sets the toolbar title. Empty results and failures swap the grid for a message
 * in errorView.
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
import android.view.MenuItem;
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

public class DealsFragment extends Fragment  {


    private static final String TAG = DealsFragment.class.getSimpleName();
    /**
     * Keys of the argument bundle; mParam2 decides between setHome and a plain toolbar title.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request code that lets onActivityResult pick out the result of FilterActivity.
     */
    private static final int FILTER_CODE=1234;
    @BindView(R.id.recycler_deals)
    RecyclerView recyclerDeals;
    @BindView(R.id.vPBActivityDeals)
    ProgressBar vPBActivityDeals;

    @BindView(R.id.vIVDealActivityfilter)
    ImageView vIVDealActivityfilter;
    private DealsAdapter adapter_Deals;

    /**
     * Holds every page loaded so far. It is cleared when page 1 arrives and when a category's
     * deals replace it.
     */
    private List<Model> dealsList = new ArrayList<>();
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.error_view)
    TextView errorView;
    /**
     * Page number sent as "start", beginning at 1. onPagination raises it before asking for the
     * next page, and a failed later page lowers it again.
     */
    private int start = 1;
    /**
     * Set to false after a short page or a category tap. Nothing in this class sets it back, so
     * this fragment instance then stops loading further pages of all deals.
     */
    private boolean paginationEnable = true;


    Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    private Context context=null;
    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;
    /**
     * Category ids exchanged with FilterActivity as "catIds"; reset to an empty string each time
     * the view is created.
     */
    private String mSelectedIds;
    public DealsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DealsFragment.
     */
    public static DealsFragment newInstance(String param1, String param2) {
        DealsFragment fragment = new DealsFragment();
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

        // Both casts throw ClassCastException unless the host is a BaseActivity and a
        // HomeActivity.
        context = getActivity();
        mBaseActivity = (BaseActivity) getActivity();
        mHomeActivity = (HomeActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_deals, null);

        // Binding must come before setDailyDealsRecycler, which reads the bound recycler.
        unbinder = ButterKnife.bind(this, v);
        mSelectedIds="";
        setDailyDealsRecycler();
        setHasOptionsMenu(true);
        // mParam2 must be non-null, so the fragment has to be built through newInstance with a
        // second argument; a null one makes equalsIgnoreCase throw.
        if (mParam2.equalsIgnoreCase("1")){
            mHomeActivity.setHome("DEALS");
        }else {
            mHomeActivity.getSupportActionBar().setTitle("DEALS");
        }
        return v;
    }

    /**
     * This floating button and the filter icon in onClick start FilterActivity with the same
     * extras: openFrom 1 and the current ids.
     */
    @OnClick(R.id.filterFab)
    public void filter(){
        Intent filter = new Intent(context,FilterActivity.class);
        filter.putExtra("catIds",mSelectedIds);
        filter.putExtra("openFrom",1);
        startActivityForResult(filter,FILTER_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the setHome call in onCreateView for the same mParam2 value.
        if (mParam2.equalsIgnoreCase("1")){
            mHomeActivity.removeHome();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==FILTER_CODE){
            // Both FILTER_SUCCESS and RESULT_OK count as a result. Both paths read "catIds" from
            // data, so the filter screen must return an intent.
            if (resultCode==FilterActivity.FILTER_SUCCESS||resultCode==Activity.RESULT_OK){
              mSelectedIds = data.getStringExtra("catIds");
                // The filtered list opens as a new DealsFragmentWithBack, given the selected ids
                // as its first argument and "1" as its second. This fragment's own list stays
                // unfiltered.
                mHomeActivity.setFragment(DealsFragmentWithBack.newInstance(mSelectedIds, "1"), true, true, true, "DealsFragment");

            }

        }
    }

    @OnClick({R.id.vIVDealActivityfilter})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.vIVDealActivityfilter:
                Intent filter = new Intent(context,FilterActivity.class);
                filter.putExtra("catIds",mSelectedIds);
                filter.putExtra("openFrom",1);
                startActivityForResult(filter,FILTER_CODE);

                break;
        }

    }



    private void setDailyDealsRecycler() {

        // The adapter is given dealsList, and every change to it below is followed by
        // notifyDataSetChanged.
        adapter_Deals = new DealsAdapter(context, dealsList);
        recyclerDeals.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recyclerDeals.setAdapter(adapter_Deals);

        adapter_Deals.setItemClickListener(new DealsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {



                    case R.id.imagesHolder:
                        // Opens the product's details, passing its id, its name and a
                        // ProductDetails built from the tapped deal's model.
                        mHomeActivity.setFragment(ProductDetailsFragment.newInstance(dealsList.get(position).getmProductDetails().getProductId(),  dealsList.get(position).getmProductDetails().getName(),  new ProductDetails(dealsList.get(position))), true, true, false, "ProductDetailsFragment");

                        break;

                    case R.id.tv_categoryName:
                        // The category lookup uses only the product's first category and requires
                        // the product to have at least one. The category's first page replaces the
                        // grid, and scrolling no longer loads pages of all deals.
                        String CategoryId= dealsList.get(position). getmProductDetails().getCategory().get(0).getCategoryId();
                        start = 1;
                        paginationEnable = false;
                        getCategoryDailyDeals(CategoryId);
                        break;

                }


            }

            @Override
            public void onPagination() {
                // Example: after the first page, start is 1, so the first call here asks for start
                // 2 with limit 10.
                if (paginationEnable) {
                    start = start + 1;
                    getDailyDeals();
                }
            }

        });

        // A view built again on Back keeps the deals and the page already loaded.
        if (dealsList.isEmpty()) {
            getDailyDeals();
        }

    }




    private void getDailyDeals() {

        // The bar is shown only while nothing has been loaded; later pages load without it.
        if (dealsList.size() <= 0) {

            AppUtils.showProgressBar(vPBActivityDeals);
        }


        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Once onDestroyView has unbound the views, this field is null and a late reply is
                // dropped without adding its page.
                if (vPBActivityDeals==null){return;}

                AppUtils.hideProgressBar(vPBActivityDeals);

                AppLogger.e(TAG, "Deal List Options " + response);

                try {
                    JSONObject mainObject = new JSONObject(response);

                    int code = mainObject.getInt("code");
                    String msg = mainObject.getString("msg");

                    if (code == 0) {


                        // Page 1 replaces the list and later pages are appended. For example, a
                        // full page 3 takes the list from 20 to 30 entries.
                        if (start == 1)
                            dealsList.clear();
                        List<Model> page = VolleyApiRequest.parseDailyDealOriginalList(mainObject.getJSONArray("model"));
                        dealsList.addAll(page);

                        adapter_Deals.notifyDataSetChanged();






                        // A page shorter than the limit of 10 is taken as the last one. For
                        // example, 7 deals on page 3 give 27 in all and stop paging.
                        if (page.size() < 10) {
                            paginationEnable = false;
                        }

                        if(dealsList.size()>0){
                            showHideErrorMessage(true,false);


                        }else
                        {
                            showHideErrorMessage(false,false);
                        }

                    }else {
                        // A non-zero code hides the grid and shows the no-deals text, even if
                        // earlier pages were on screen.
                        showHideErrorMessage(false,false);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that is not the expected JSON shows the fetch-error text instead.
                    showHideErrorMessage(false,true);
                    AppLogger.e(TAG, "Deal List Options " + e.getMessage());
                }

            }
        };


        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                AppLogger.e(TAG, "Deal List  Error " + error.getMessage());

                if (vPBActivityDeals==null){return;}
                AppUtils.hideProgressBar(vPBActivityDeals);
                // A later page that fails keeps the deals already shown and is asked for again
                // when the last row is bound once more.
                if (start > 1)
                    start--;
                else
                    showHideErrorMessage(false,true);

            }
        };


        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getUserId(context));
        param.put("start", String.valueOf(start));
        param.put("limit", String.valueOf(10));

        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://store.example/mobileapi/vendors/getDailydeals", param, responseListener, responseErrorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);

    }


    /**
     * A true show_content shows the grid, and a false one shows the no-deals text. A true
     * show_error then overrides either with the fetch-error text. Example: (false, true) first
     * sets the no-deals text, then replaces it with the fetch-error text.
     */
    private void showHideErrorMessage(boolean show_content, boolean show_error) {

        if (show_content) {
            recyclerDeals.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);


        } else if (!show_content) {

            recyclerDeals.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_deal_found));

        }

        if (show_error) {

            recyclerDeals.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.fetch_error));

        }


    }




    /**
     * Always shows the progress bar and replaces the whole list with the category's deals. The tap
     * handler has reset start to 1 and turned paging off, so only this first page, requested with
     * limit 10, is loaded.
     */
    private void getCategoryDailyDeals(String categoryId) {

        AppUtils.showProgressBar(vPBActivityDeals);



        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Same guard as in getDailyDeals: a reply that arrives after the view is destroyed
                // is ignored.
                if (vPBActivityDeals==null){return;}


                AppUtils.hideProgressBar(vPBActivityDeals);

                AppLogger.e(TAG, "Deal List Options " + response);

                try {
                    JSONObject mainObject = new JSONObject(response);

                    int code = mainObject.getInt("code");
                    String msg = mainObject.getString("msg");

                    if (code == 0) {


                        dealsList.clear();
                        dealsList.addAll(VolleyApiRequest.parseDailyDealOriginalList(mainObject.getJSONArray("model")));

                        adapter_Deals.notifyDataSetChanged();



                        if(dealsList.size()>0){
                            showHideErrorMessage(true,false);


                        }else
                        {
                            showHideErrorMessage(false,false);
                        }




                    }else {
                        // A non-zero code hides the grid behind the no-deals text.
                        showHideErrorMessage(false,false);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    showHideErrorMessage(false,true);
                }

            }
        };


        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                AppLogger.e(TAG, "Deal List  Error " + error.getMessage());

                if (vPBActivityDeals==null){return;}
                AppUtils.hideProgressBar(vPBActivityDeals);
                // Unlike a failed later page in getDailyDeals, a failure here always shows the
                // fetch-error text and hides the deals already loaded.
                showHideErrorMessage(false,true);

            }
        };


        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getUserId(context));
        param.put("category_id",categoryId);
        param.put("start", start + "");
        param.put("limit", String.valueOf(10));

        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://store.example/mobileapi/vendors/getDailyDealCat", param, responseListener, responseErrorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu must already hold an action_search item, or findItem returns null and
        // setVisible throws.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);

    }

    @Override
    public void onResume() {
        super.onResume();
       // Calls setCount on the host each time the fragment resumes, including on return from
       // FilterActivity.
       mBaseActivity.setCount();
    }
}

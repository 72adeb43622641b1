/*
 * Lists shop categories in a RecyclerView and narrows them by name as the user types in the
 * screen's own SearchView. The data comes from category JSON cached in AppPrefs or, if none is
 * cached, from a Volley request. Either way, showCategories parses it into allCategories, and
 * filterCategories copies the matching entries into shownCategories, which is the list the adapter
 * displays. Tapping a row opens SubCategoryProductsFragment for the shown category at that
 * position. The static searchView is valid only between onCreateView and onDestroyView, and the
 * host must be HomeActivity.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.telnovio.model.BrowseCategory;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.CategoryDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shop by category: every category with its banner, logo and vendor count, filtered by name as
 * the user types. A category opens SubCategoryProductsFragment. param2 "1" means opened from the
 * drawer (plain title); otherwise the toolbar shows the up arrow.
 */
public class ShopCategoryFragment extends Fragment implements SearchView.OnQueryTextListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Used as the log tag and as the tag the category request is queued under.
     */
    private static final String TAG = "ShopCategoryFragment";

    /**
     * The search box of the open screen, or null; HomeActivity clears its focus while the drawer
     * slides.
     */
    public static SearchView searchView;

    @BindView(R.id.categorySearchView)
    SearchView categorySearchView;

    @BindView(R.id.rv_shop_category)
    RecyclerView categoryRecycler;

    @BindView(R.id.vPBShopCategory)
    ProgressBar vPBShopCategory;

    @BindView(R.id.tv_no_category)
    TextView noCategory;

    private String mParam1;
    private String mParam2;
    private Context context;
    private HomeActivity mHomeActivity;
    Unbinder unbinder;

    /**
     * allCategories holds the full parsed set.
     */
    private List<BrowseCategory> allCategories = new ArrayList<>();
    /**
     * This is the same list instance the adapter was given, so it must be changed in place with
     * clear and add and never replaced.
     */
    private List<BrowseCategory> shownCategories = new ArrayList<>();
    private CategoryDataAdapter categoryDataAdapter;

    public ShopCategoryFragment() {
        // Required empty public constructor
    }

    public static ShopCategoryFragment newInstance(String param1, String param2) {
        ShopCategoryFragment fragment = new ShopCategoryFragment();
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
        context = getActivity();
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_category, null);
        unbinder = ButterKnife.bind(this, view);
        searchView = categorySearchView;
        // Calling equalsIgnoreCase on the literal is null-safe, so an absent param2 takes the
        // setHome branch.
        if ("1".equalsIgnoreCase(mParam2)) {
            mHomeActivity.getSupportActionBar().setTitle("CATEGORIES");
        } else {
            mHomeActivity.setHome("CATEGORIES");
        }
        setHasOptionsMenu(true);
        // Must come after searchView is assigned, because the cached path calls showCategories
        // straight away, and that reads searchView.getQuery().
        setCategoryRecycler();
        searchView.onActionViewExpanded();
        // Expands the box and then drops focus, so the keyboard does not open when the screen
        // appears.
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        return view;
    }

    private void setCategoryRecycler() {
        categoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        categoryDataAdapter = new CategoryDataAdapter(context, shownCategories);
        categoryRecycler.setAdapter(categoryDataAdapter);
        categoryDataAdapter.setItemClickListener(new CategoryDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                searchView.clearFocus();
                // The position indexes the filtered list. While "sh" is typed, tapping row 0 opens
                // the first match, not the first category overall.
                mHomeActivity.setFragment(SubCategoryProductsFragment.newInstance(shownCategories.get(position), ""), true, true, false, "SubCategoryProductsFragment");
            }
        });
        // The categories cached by the splash screen are used when present, as on Home.
        if (AppPrefs.mGetCategory(context) != null) {
            showCategories(AppPrefs.mGetCategory(context));
        } else {
            getCategories();
        }
    }

    private void showCategories(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            jsonObject.getString("msg");
            // On a non-zero code or a parse error, allCategories keeps its old contents, which may
            // be empty. The filter below still runs, so the no-category text then appears.
            if (code == 0) {
                allCategories.clear();
                allCategories.addAll(VolleyApiRequest.parseCategoryList(jsonObject.getJSONArray("model")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The current query is re-applied, so text typed before the reply arrived still narrows
        // the list.
        filterCategories(searchView.getQuery().toString());
    }

    private void getCategories() {
        AppUtils.showProgressBar(vPBShopCategory);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The view may be gone when the reply arrives.
                if (vPBShopCategory == null) return;
                AppUtils.hideProgressBar(vPBShopCategory);
                AppLogger.e(TAG, "Category Options " + response);
                showCategories(response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Category Error " + error.getMessage());
                if (vPBShopCategory == null) return;
                AppUtils.hideProgressBar(vPBShopCategory);
                // The progress bar is hidden and the no-category text shown, and the lists are
                // left unchanged.
                noCategory.setVisibility(View.VISIBLE);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The user id comes from AppPrefs and is the only request parameter.
        params.put("user_id", AppPrefs.getUserId(context));
        VolleyApiRequest category = new VolleyApiRequest("https://shoply.example/mobileapi/vendors/getVendorCategory", params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(category, TAG);
    }

    /**
     * Shows the categories whose name contains the text, ignoring case; empty text shows all.
     */
    private void filterCategories(String text) {
        shownCategories.clear();
        for (BrowseCategory category : allCategories) {
            // Names with a null value never match, even for empty text. Otherwise both sides are
            // trimmed and lowercased: " Shoe" becomes "shoe" and matches "Shoes" and "Snowshoe",
            // and empty text matches every name because contains("") is true.
            if (category.getCategoryName() != null && category.getCategoryName().toLowerCase().contains(text.trim().toLowerCase())) {
                shownCategories.add(category);
            }
        }
        // The whole list is redrawn, since any number of rows may have been added or removed.
        categoryDataAdapter.notifyDataSetChanged();
        noCategory.setVisibility(shownCategories.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        // Filtering already happens on each change, so submitting only hides the keyboard.
        // Returning true stops SearchView's default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterCategories(newText);
        // Returning false keeps SearchView's default handling of the text change.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This screen has its own search box.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbind, so HomeActivity stops reaching this box during teardown.
        searchView = null;
        // This nulls vPBShopCategory, which the request callbacks check before touching views.
        unbinder.unbind();
        mHomeActivity.removeHome();
    }
}

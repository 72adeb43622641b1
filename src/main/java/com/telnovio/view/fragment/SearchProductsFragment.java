/*
 * Runs product search from a SearchView that is part of this fragment's own layout. Each text
 * change cancels the outstanding suggestion request. For non-blank text it then posts a new
 * request, and the JSON reply is turned into a MatrixCursor that SuggestionAdapter renders.
 * Submitting clears the static product list of FeaturedProductFragment and swaps in
 * FeaturedProductFragment.newInstance(2, query, "", ""). Clicking a suggestion submits its name
 * through the same path. The static searchView is set in onCreateView and cleared in
 * onDestroyView, and the host must be HomeActivity, whose setHome and removeHome calls bracket the
 * view's lifetime.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.model.FeaturedProducts;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.network.VolleyGetApiRequest;
import com.telnovio.util.AppConstants;
import com.telnovio.util.AppLogger;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.adapter.SuggestionAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Product search: while the user types, the first matching products are offered as suggestions;
 * submitting the text (or picking a suggestion) opens the search results in
 * FeaturedProductFragment.
 */
public class SearchProductsFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Used both as the log tag and as the Volley request tag. The same value goes to
     * addToRequestQueue and to cancelPendingRequests.
     */
    private static final String TAG = "SearchProductsFragment";

    /**
     * The search box of the open screen, or null; HomeActivity clears its focus while the drawer
     * slides.
     */
    public static SearchView searchView;

    @BindView(R.id.productSearchView)
    SearchView productSearchView;

    @BindView(R.id.tv_search_no_result)
    TextView noResult;

    private String mParam1;
    private String mParam2;
    private Context context;
    private HomeActivity mHomeActivity;
    Unbinder unbinder;

    private SuggestionAdapter suggestionAdapter;

    public SearchProductsFragment() {
        // Required empty public constructor
    }

    public static SearchProductsFragment newInstance(String param1, String param2) {
        SearchProductsFragment fragment = new SearchProductsFragment();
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
        View view = inflater.inflate(R.layout.fragment_search_products, null);
        // Fills the @BindView fields. These fields are null before this call and again after
        // unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        searchView = productSearchView;
        // Paired with removeHome in onDestroyView.
        mHomeActivity.setHome("SEARCH");
        setHasOptionsMenu(true);
        // Starts with no cursor, so no suggestions show until the first reply arrives.
        suggestionAdapter = new SuggestionAdapter(context, null);
        searchView.setSuggestionsAdapter(suggestionAdapter);
        // Shows the box already expanded instead of as a collapsed search icon.
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(this);
        searchView.setOnSuggestionListener(this);
        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        // Emptied before the new fragment instance is created and shown.
        FeaturedProductFragment.featuredProductsList.clear();
        mHomeActivity.setFragment(FeaturedProductFragment.newInstance(2, query, "", ""), true, true, false, "FeaturedProductFragment");
        // Returning true tells SearchView the submit was handled, so it does not run its own
        // default search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only the reply to the latest text is wanted.
        AppVolleySingleton.getInstance(context).cancelPendingRequests(TAG);
        noResult.setVisibility(View.GONE);
        // Text is trimmed first. "   " has length 0 after trimming, so it clears the cursor and
        // sends no request, while "  shoe " is sent as "shoe".
        if (newText.trim().length() > 0) {
            getSuggestions(newText.trim());
        } else {
            suggestionAdapter.changeCursor(null);
        }
        // Returning false lets SearchView keep its default behaviour of showing the suggestions.
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // A picked suggestion searches for its name.
        Cursor cursor = suggestionAdapter.getCursor();
        // moveToPosition returns false for an out-of-range position, so a stale click does
        // nothing.
        if (cursor != null && cursor.moveToPosition(position)) {
            // Passing true for submit makes SearchView call onQueryTextSubmit, so a picked name
            // opens results exactly as typed text does.
            searchView.setQuery(cursor.getString(1), true);
        }
        // Returning true means the click is handled here, so SearchView does not rewrite the query
        // itself.
        return true;
    }

    private void getSuggestions(String text) {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The view may be gone when the reply arrives.
                if (noResult == null) return;
                AppLogger.e(TAG, "Search Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 counts as success. Any other code, a missing "msg" or unparsable
                    // JSON leaves the current suggestions as they are, and exceptions are only
                    // printed.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    if (code == 0) {
                        List<FeaturedProducts> products = VolleyGetApiRequest.parseFeaturedProductList(jsonObject.getJSONArray("model"));
                        // The adapter reads column 1 as the name and column 2 as the image URL.
                        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "name", "image"});
                        for (int i = 0; i < products.size(); i++) {
                            // The row index is used as the id. For example, three products become
                            // rows with ids 0, 1 and 2.
                            cursor.addRow(new Object[]{i, products.get(i).getProductName(), products.get(i).getProductImage()});
                        }
                        // changeCursor closes the cursor it replaces.
                        suggestionAdapter.changeCursor(cursor);
                        // An empty product list shows the no-result text instead of an empty
                        // dropdown.
                        noResult.setVisibility(products.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and the suggestions shown before stay in place.
                AppLogger.e(TAG, "Search Error " + error.getMessage());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("q", text);
        // Only the first page is requested, with a page size of AppConstants.LIMIT_SEARCH_5.
        params.put("start", "1");
        params.put("limit", String.valueOf(AppConstants.LIMIT_SEARCH_5));
        VolleyApiRequest search = new VolleyApiRequest(AppConstants.SEARCH_PRODUCT, params, listener, errorListener);
        AppVolleySingleton.getInstance(context).addToRequestQueue(search, TAG);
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
        // The static field is cleared first, so HomeActivity stops reaching a view that is being
        // torn down.
        searchView = null;
        // This nulls noResult, which is the field the reply listener checks before touching views.
        unbinder.unbind();
        mHomeActivity.removeHome();
    }
}

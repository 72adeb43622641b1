/*
 * Lets the user choose categories and a price range, then returns them to the caller as result
 * extras. Selected ids arrive as a comma-separated CATID extra and are kept both as a list and as
 * that joined string. The categories come from the intent, else from the cached reply in
 * preferences, else from a network request. The range bar starts from the static
 * selectedPriceFrom/selectedPriceTo, which outlive the activity. Done picks the result from
 * openFrom: a deals caller with no category gets FILTER_NONE, and every other case gets
 * FILTER_SUCCESS.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.silencedut.expandablelayout.ExpandableLayout;
import com.telnovio.R;
import com.telnovio.model.BrowseCategory;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.view.adapter.FilterCategoryAdapter;
import com.telnovio.view.fragment.VendorListFragment;
import com.telnovio.widgets.AdvanceTextView;
import com.telnovio.widgets.expandableview.ExpandableLinearLayout;
import com.telnovio.widgets.seekbar.interfaces.OnRangeSeekbarChangeListener;
import com.telnovio.widgets.seekbar.widgets.CrystalRangeSeekbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.categoryExpandable)
    ExpandableLayout categoryExpandable;

    @BindView(R.id.categoriesRecycler)
    RecyclerView categoriesRecycler;

    @BindView(R.id.rlCategoryExpand)
    RelativeLayout rlCategoryExpand;

    @BindView(R.id.expandPrice)
    ExpandableLinearLayout expandPrice;

    @BindView(R.id.rlPriceExpand)
    RelativeLayout rlPriceExpand;

    @BindView(R.id.priceBar)
    CrystalRangeSeekbar priceBar;

    @BindView(R.id.toPrice)
    TextView toPrice;

    @BindView(R.id.fromPrice)
    TextView fromPrice;

    @BindView(R.id.done)
    AdvanceTextView done;

    @BindView(R.id.catagoryArrow)
    ImageView catagoryArrow;

    @BindView(R.id.priceArrow)
    ImageView priceArrow;

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;

    private Context context;
    /**
     * Ids of the checked categories, kept in step with each item's selected flag and with
     * selectedIds.
     */
    private ArrayList<String> selectedCategory = new ArrayList<>();
    private FilterCategoryAdapter adapter;
    private List<BrowseCategory> categories;
    private static final String TAG = "FilterActivity";
    /**
     * The same ids joined with commas, as sent back under CATID.
     */
    private String selectedIds = "";
    public static final String OPEN_FROM = "openFrom";
    public static final String CATID = "catIds";
    public static final String CATEGORIES = "categories";
    /**
     * FROM_DEALS and FILTER_SUCCESS share the value 1 but are used in different places: one is
     * compared against the OPEN_FROM extra, the other is a result code.
     */
    public static final int FROM_DEALS = 1;
    public static final int FILTER_SUCCESS = 1;
    public static final int FILTER_NONE = -1;
    /**
     * Read from the OPEN_FROM extra; 0 when the extra is absent, which counts as not from deals.
     */
    private int openFrom = 0;
    /**
     * Latest values reported by the price bar; they stay 0 until the bar reports a change.
     */
    private int priceFrom = 0, priceTo = 0;

    public static final String PRICE = "price";
    public static final int minPrice = 0;
    public static final int maxPrice = 10000;
    /**
     * Static, so the chosen price range carries over to the next time this screen opens. Written
     * only on Done from a non-deals caller, and zeroed by reset.
     */
    public static int selectedPriceFrom;
    public static int selectedPriceTo;


    /**
     * Order matters here. openFrom and the selected ids are read before the categories are loaded,
     * so setCheckedItems can mark them. The categories are loaded before setCategoryRecycler
     * builds the adapter and decides whether to fetch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        context = this;
        done.setOnClickListener(this);
        hidePriceExpandView();

        mGetData();
        mSetCategory();
        setToolBar(toolbar);
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        setPriceRangeBar();
        setCategoryRecycler();
    }

    private void hidePriceExpandView() {
        openFrom = getIntent().getIntExtra(OPEN_FROM, 0);
        if (openFrom == FROM_DEALS) {
            rlPriceExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the CATID extra on commas: "3,7,12" gives the ids 3, 7 and 12. A missing or empty
     * extra leaves the selection empty and selectedIds as "".
     */
    private void mGetData() {
        if (getIntent().getStringExtra(CATID) != null && getIntent().getStringExtra(CATID).length() > 0) {
            selectedIds = getIntent().getStringExtra(CATID);
            AppLogger.e(TAG, "SelectedIDs: " + selectedIds);
            selectedCategory.clear();
            String[] list = TextUtils.split(selectedIds, ",");
            selectedCategory.addAll(Arrays.asList(list));
        }
    }

    /**
     * Prefers the category list passed in the intent. Otherwise it parses the cached category
     * reply from preferences and uses its model array only when its code is 0. A parse error is
     * swallowed and leaves the list empty, which later makes setCategoryRecycler fetch the
     * categories.
     */
    private void mSetCategory() {
        List<BrowseCategory> custom = getIntent().getExtras().getParcelableArrayList(CATEGORIES);
        categories = new ArrayList<>();
        if (custom != null && custom.size() > 0) {
            categories.clear();
            categories.addAll(custom);
            setCheckedItems();

        } else {
            if (AppPrefs.mGetCategory(FilterActivity.this) != null) {
                try {
                    JSONObject jsonObject = new JSONObject(AppPrefs.mGetCategory(FilterActivity.this));
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        categories.clear();
                        categories.addAll(VolleyApiRequest.parseCategoryList(jsonObject.getJSONArray("model")));
                        setCheckedItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Marks each category whose id is in selectedCategory and unmarks the rest. Ids with no
     * matching category stay in the selection and in selectedIds.
     */
    private void setCheckedItems() {
        for (int i = 0; i < categories.size(); i++) {
            if (selectedCategory.contains(categories.get(i).getCategoryId())) {
                categories.get(i).setSelected(true);
            } else {
                categories.get(i).setSelected(false);
            }
        }
    }

    private void setCategoryRecycler() {
        rlCategoryExpand.setOnClickListener(this);
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new FilterCategoryAdapter(context, categories);
        categoriesRecycler.setAdapter(adapter);
        categoriesRecycler.setNestedScrollingEnabled(false);
        adapter.setItemClickListener(new FilterCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                checkUncheckCategory(position);
            }
        });

        // An empty list triggers a fetch, which expands the section itself on success; otherwise
        // the section opens after 100 ms.
        if (categories.size() <= 0) {
            getCategoriesData();
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    categoryExpandable.expand();
                }
            }, 100);
        }
    }

    /**
     * Toggles one category and rebuilds selectedIds from the list. For example, with 3 selected,
     * tapping category 7 gives "3,7", and tapping it again gives "3".
     */
    private void checkUncheckCategory(int position) {
        boolean isSelected = categories.get(position).isSelected();
        String selectedCatId = categories.get(position).getCategoryId();
        if (isSelected) {
            categories.get(position).setSelected(false);
            selectedCategory.remove(selectedCatId);
        } else {
            categories.get(position).setSelected(true);
            selectedCategory.add(selectedCatId);
        }

        adapter.notifyDataSetChanged();
        selectedIds = TextUtils.join(",", selectedCategory);
        AppLogger.e(TAG, selectedIds);
    }

    /**
     * Clears the selection in both its forms; the price values are left to the caller.
     */
    private void clearAllFilter() {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
        selectedCategory.clear();
        selectedIds = "";
    }

    private void setPriceRangeBar() {
        rlPriceExpand.setOnClickListener(this);

        // After 1000 ms the bar gets the full 0 to 10000 range. Its thumbs start at that full
        // range when both stored prices are 0 or below, and at the stored range otherwise. For
        // example, stored values 0 and 500 take the second branch and start the thumbs at 0 and
        // 500.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (selectedPriceFrom <= 0 && selectedPriceTo <= 0) {
                    priceBar.setMinValue(minPrice).setMaxValue(maxPrice).setMinStartValue(minPrice).setMaxStartValue(maxPrice).apply();
                } else {
                    priceBar.setMinValue(minPrice).setMaxValue(maxPrice).setMinStartValue(selectedPriceFrom)
                            .setMaxStartValue(selectedPriceTo).apply();
                }
            }
        }, 1000);


        // Each move updates the two labels, shown in KWD, and the priceFrom/priceTo values that
        // Done returns.
        priceBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                fromPrice.setText(Html.fromHtml(getString(R.string.fromPrice) + " <b>KWD " + minValue + "</b>"));
                toPrice.setText(Html.fromHtml(getString(R.string.toPrice) + " <b>KWD " + maxValue + "</b>"));
                priceFrom = minValue.intValue();
                priceTo = maxValue.intValue();
            }

        });

    }

    /**
     * Shows a close icon in place of the up arrow. The title styling assumes the toolbar's first
     * child is the title TextView.
     */
    private void setToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        getSupportActionBar().setTitle(R.string.filter);
        TextView mTextView = (TextView) toolbar.getChildAt(0);
        mTextView.setTypeface(AppUtils.getHeaderTypeFace(FilterActivity.this));
        mTextView.setTextSize(20);
        mTextView.setAllCaps(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Reset clears the categories, puts the bar back to 0 to 10000, zeroes the stored
            // prices and clears the vendor list's selection, but keeps this screen open.
            case R.id.reset:
                clearAllFilter();
                priceBar.setMinValue(minPrice).setMaxValue(maxPrice).setMinStartValue(minPrice).setMaxStartValue(maxPrice).apply();
                selectedPriceFrom = 0;
                selectedPriceTo = 0;
                VendorListFragment.clearSelectedCategory();
                break;
            // The close icon goes back without setting a result.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads categories for the stored user id, tagged with TAG in the shared request queue. Only a
     * reply with code 0 fills the list, reapplies the selection from the intent and expands the
     * section. Any other code, a parse error or a network error just hides the progress dialog and
     * leaves the list empty.
     */
    private void getCategoriesData() {
        AppUtils.showProgressDialog(context);
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressDialog();
                AppLogger.e(TAG, "Category Options " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        categories.clear();
                        categories.addAll(VolleyApiRequest.parseCategoryList(jsonObject.getJSONArray("model")));
                        setCheckedItems();
                        adapter.notifyDataSetChanged();
                        categoryExpandable.expand();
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
                AppUtils.hideProgressDialog();
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));


        VolleyApiRequest volleyApiRequest = new VolleyApiRequest("https://shop.example/mobileapi/vendors/getVendorCategory", params, successListener, errorListener);

        AppVolleySingleton.getInstance(context).addToRequestQueue(volleyApiRequest, TAG);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCategoryExpand:
                if (categoryExpandable.isExpanded()) {
                    categoryExpandable.close();

                } else {
                    categoryExpandable.expand();
                }
                break;

            case R.id.rlPriceExpand:
                if (expandPrice.isExpanded()) {
                    expandPrice.collapse();
                } else {
                    expandPrice.expand();
                    // Waits 300 ms for the expand to finish before scrolling to the bottom, so the
                    // opened price panel is in view; the ticks do nothing.
                    new CountDownTimer(300, 100) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            nestedScroll.scrollTo(0, nestedScroll.getBottom());
                        }
                    }.start();
                }
                break;

            case R.id.done:
                // A deals caller with no category chosen gets FILTER_NONE with empty extras, and
                // the vendor list's selection is cleared, whatever the price bar shows. With
                // categories chosen it gets FILTER_SUCCESS, the ids and the price as "from,to",
                // for example "100,2500".
                if (openFrom == FROM_DEALS) {
                    if (selectedIds.length() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra(CATID, selectedIds);
                        intent.putExtra(PRICE, priceFrom + "," + priceTo);
                        setResult(FILTER_SUCCESS, intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(CATID, "");
                        intent.putExtra(PRICE, "");
                        setResult(FILTER_NONE, intent);
                        VendorListFragment.clearSelectedCategory();
                    }
                } else {
                    // Any other caller always gets FILTER_SUCCESS, even with no category chosen,
                    // and its price range is saved in the statics for next time.
                    selectedPriceFrom = priceFrom;
                    selectedPriceTo = priceTo;
                    Intent intent = new Intent();
                    intent.putExtra(CATID, selectedIds);
                    intent.putExtra(PRICE, priceFrom + "," + priceTo);
                    setResult(FILTER_SUCCESS, intent);
                }

                // Done always closes the screen after setting a result.
                finish();
                break;
        }
    }
}

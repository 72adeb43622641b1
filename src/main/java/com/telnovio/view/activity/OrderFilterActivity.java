/*
 * Shows a filter screen for orders with two single-choice lists: order statuses from a string
 * array, and date ranges (last 30 days, last 60 days, the current year and the three years before
 * it). Each list sits in an expandable section opened from its header row. Rows are preselected
 * from the static OrdersFragment.selectedStatus and selectedDate. Each tap writes the new choice
 * both to those statics and to this screen's copies. Done returns the copies as intent extras with
 * SUCCESS_CODE as the result code, while the reset menu item clears everything.
 */
package com.telnovio.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.model.FilterItems;
import com.telnovio.util.AppUtils;
import com.telnovio.util.StatusBarUtil;
import com.telnovio.view.adapter.SimpleRecyclerAdapter;
import com.telnovio.view.fragment.OrdersFragment;
import com.telnovio.widgets.expandableview.ExpandableLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class OrderFilterActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = OrderFilterActivity.class.getSimpleName();

    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlExpandStatus)
    RelativeLayout rlExpandStatus;
    @BindView(R.id.statusRecycler)
    RecyclerView statusRecycler;
    @BindView(R.id.expandStatus)
    ExpandableLayout expandStatus;
    @BindView(R.id.rlExpandDate)
    RelativeLayout rlExpandDate;
    @BindView(R.id.datesRecycler)
    RecyclerView datesRecycler;
    @BindView(R.id.expandDate)
    ExpandableLayout expandDate;
    @BindView(R.id.done)
    TextView done;


    /**
     * Both adapters are refreshed after any selection change, because a tap can change several
     * rows at once.
     */
    private SimpleRecyclerAdapter statusAdapter, datesAdapter;
    private ArrayList<FilterItems> statusItems;
    private ArrayList<FilterItems> datesItems;

    //Putting data to intent
    public static final String SELECTED_STATUS = "selectedStatus";
    /**
     * Extra keys under which Done returns the chosen status and date. An empty string means no
     * choice.
     */
    public static final String SELECTED_DATE = "selectedDate";
    /**
     * Result code Done returns.
     */
    public static final int SUCCESS_CODE = 123;

    private Context context;

    /**
     * "" means nothing chosen. Each recycler setup sets these only when a row matches the saved
     * static value.
     */
    private String selectedStatus = "";
    private String selectedDate = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_order);
        // The lists are created before the recyclers are filled, so the setup methods only need to
        // append rows.
        statusItems = new ArrayList<>();
        datesItems = new ArrayList<>();
        // Binding must happen before setToolBar and the listener setup, since they use the bound
        // views.
        ButterKnife.bind(this);
        context = this;
        setToolBar(toolbar);
        setClickListeners();
        setStatusRecycler();
        setDatesRecycler();
    }

    /**
     * Builds six labels. With current year Y, they are the two fixed ranges, then Y, Y-1, Y-2 and
     * Y-3. Each label is wrapped in a FilterItems, and a row is preselected when it matches
     * OrdersFragment.selectedDate regardless of case.
     */
    private void setDatesRecycler() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        ArrayList<String> dates = new ArrayList<>();
        dates.add(getString(R.string.last30Days));
        dates.add(getString(R.string.last60Days));
        dates.add("" + year);
        // i runs 1 to 3, adding the three years before the current one.
        for (int i = 1; i < 4; i++) {
            int yearValue = year - i;
            dates.add("" + yearValue);
        }
        for (int i = 0; i < dates.size(); i++) {
            FilterItems filterItems = new FilterItems();
            filterItems.setName(dates.get(i));
            if (OrdersFragment.selectedDate.equalsIgnoreCase(dates.get(i))) {
                filterItems.setSelected(true);
                selectedDate = OrdersFragment.selectedDate;
            } else {
                filterItems.setSelected(false);
            }
            datesItems.add(filterItems);
        }
        datesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        datesAdapter = new SimpleRecyclerAdapter(context, datesItems);
        datesRecycler.setAdapter(datesAdapter);
        // Taps are passed by row position to setCheckedDates, which keeps at most one row
        // selected.
        datesAdapter.setItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setCheckedDates(position);

            }
        });
    }

    /**
     * Keeps the date list single-choice with toggle-off. It notes whether the tapped row was
     * selected, clears every row, then selects the tapped row only if it was not selected before.
     * The static and the local copy get its name, or "" when deselected. Example: with row 2
     * selected, tapping row 2 leaves none selected; tapping row 3 leaves only row 3.
     */
    private void setCheckedDates(int position) {
        boolean isClicked = datesItems.get(position).isSelected();
        for (int i = 0; i < datesItems.size(); i++) {
            datesItems.get(i).setSelected(false);
        }
        if (isClicked) {
            datesItems.get(position).setSelected(false);
            OrdersFragment.selectedDate = "";
            selectedDate = "";
        } else
            {
                datesItems.get(position).setSelected(true);
                OrdersFragment.selectedDate = datesItems.get(position).getName();
                selectedDate = datesItems.get(position).getName();
            }
        datesAdapter.notifyDataSetChanged();
    }

    private void setStatusRecycler() {
        // Status labels come from the orderFilter array in resource order. A row is preselected
        // when it matches OrdersFragment.selectedStatus regardless of case.
        String[] orderStatus = getResources().getStringArray(R.array.orderFilter);
        for (int i = 0; i < orderStatus.length; i++) {

            FilterItems filterItems = new FilterItems();
            filterItems.setName(orderStatus[i]);
            if (OrdersFragment.selectedStatus.equalsIgnoreCase(orderStatus[i])) {
                filterItems.setSelected(true);
                selectedStatus = OrdersFragment.selectedStatus;
            } else
                filterItems.setSelected(false);
            statusItems.add(filterItems);
        }
        statusRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        statusAdapter = new SimpleRecyclerAdapter(context, statusItems);
        statusRecycler.setAdapter(statusAdapter);
        statusAdapter.setItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setCheckedStatus(position);
            }
        });


    }

    /**
     * Same single-choice toggle as setCheckedDates, applied to the status list and
     * OrdersFragment.selectedStatus.
     */
    private void setCheckedStatus(int position) {
        boolean isClicked = statusItems.get(position).isSelected();
        for (int i = 0; i < statusItems.size(); i++) {
            statusItems.get(i).setSelected(false);
        }
        if (isClicked) {
            statusItems.get(position).setSelected(false);
            OrdersFragment.selectedStatus = "";
            selectedStatus = "";
        } else
            {
                statusItems.get(position).setSelected(true);
                OrdersFragment.selectedStatus = statusItems.get(position).getName();
                selectedStatus = statusItems.get(position).getName();
            }
        statusAdapter.notifyDataSetChanged();
    }

    private void setClickListeners() {
        rlExpandDate.setOnClickListener(this);
        rlExpandStatus.setOnClickListener(this);
        done.setOnClickListener(this);
    }

    /**
     * Uses a close icon as the up button and styles the title. It casts the toolbar's first child
     * to TextView, so the title view must be the toolbar's first child when this runs.
     */
    private void setToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        getSupportActionBar().setTitle(R.string.filters_by);
        TextView toolBarLabel = (TextView) toolbar.getChildAt(0);
        toolBarLabel.setTypeface(AppUtils.getHeaderTypeFace(this));
        toolBarLabel.setTextSize(20f);
        toolBarLabel.setAllCaps(true);
        // Offsets mViewNeedOffset so content sits clear of the translucent status bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving through the close icon returns no result extras, but any taps made here
                // have already been written to the OrdersFragment statics.
                onBackPressed();
                break;
            case R.id.reset:
                resetValues();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the two statics, the local copies and the selected flag of every row, then redraws
     * both lists. The screen stays open, so Done after a reset returns two empty strings.
     */
    private void resetValues() {
        OrdersFragment.selectedDate = "";
        OrdersFragment.selectedStatus = "";
        selectedStatus = "";
        selectedDate = "";

        for (int i = 0; i < statusItems.size(); i++)

        {
            statusItems.get(i).setSelected(false);
        }
        for (int i = 0; i < datesItems.size(); i++) {
            datesItems.get(i).setSelected(false);
        }
        datesAdapter.notifyDataSetChanged();
        statusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlExpandDate:
                // Each header row toggles its own section open or closed without affecting the
                // other one.
                if (expandDate.isExpanded()) {
                    expandDate.collapse();
                } else {
                    expandDate.expand();
                }
                break;
            case R.id.rlExpandStatus:
                if (expandStatus.isExpanded()) {
                    expandStatus.collapse();
                } else {
                    expandStatus.expand();
                }
                break;
            case R.id.done:
                Intent intent = new Intent();
                intent.putExtra(SELECTED_DATE, selectedDate);
                intent.putExtra(SELECTED_STATUS, selectedStatus);
                // The result code is the custom SUCCESS_CODE rather than RESULT_OK, so the caller
                // must compare against SUCCESS_CODE to detect Done.
                setResult(SUCCESS_CODE, intent);
                finish();
                break;
        }
    }
}

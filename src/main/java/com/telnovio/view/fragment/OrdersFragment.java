/*
 * Shows the signed-in user's orders in a vertical list and fetches them from the order-list
 * endpoint ten at a time, with optional status and date filters. Each reply is split so that every
 * row holds one order carrying a single item. The rows live in a static list shared by all
 * instances, so a recreated view reuses them without fetching again. The adapter's pagination
 * callback raises the page number and fetches the next page. A reply from the filter screen resets
 * paging to page 1 and fetches again. Replies from the order history screen open the cart, redraw
 * the rows or open product details.
 */
package com.telnovio.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnovio.R;
import com.telnovio.model.myorderlist.Items;
import com.telnovio.model.myorderlist.OrderList;
import com.telnovio.model.myorderlist.OrderStatusDao;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.network.AppVolleySingleton;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppPrefs;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.OrderFilterActivity;
import com.telnovio.view.activity.OrderHistoryActivity;
import com.telnovio.view.activity.TrackOrderActivity;
import com.telnovio.view.adapter.OrderListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrdersFragment extends Fragment {
    private static final String TAG = "OrdersFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    Unbinder unbinder;
    @BindView(R.id.recycler_orderList)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.vPBOrdersActivity)
    ProgressBar vPBOrdersActivity;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.error_view)
    TextView errorView;

    private OrderListAdapter orderListAdapter;
    private Context context;
    private BaseActivity mBaseActivity;
    private HomeActivity mHomeActivity;
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * filter screen's reply from the history screen's.
     */
    private int FILTER_CODE = 1235, HISTORY_CODE = 1245;
    /**
     * Active filter values sent with each request; an empty string leaves that parameter out of
     * the request, and dates are held as yyyy-MM-dd text.
     */
    private String startDate = "", endDate = "", status = "";
    /**
     * One-based page number sent as "start"; a reply to page 1 replaces the shared rows and a
     * reply to any later page appends to them.
     */
    private int start = 1;
    /**
     * Cleared when a page brings back fewer than ten orders, which stops further page requests;
     * only a new filter result sets it back to true.
     */
    private boolean isPaginationEnabled = true;

    public static String selectedDate = "", selectedStatus = "";

    /**
     * Static, so it outlives any one view and is shared by every instance; each entry is one order
     * holding exactly one item.
     */
    public static List<OrderList> orderList = new ArrayList<>();

    /**
     * The arguments go into a Bundle so they are kept when the system recreates the fragment;
     * onCreate reads them back.
     */
    public static OrdersFragment newInstance(String param1, String param2) {
        OrdersFragment fragment = new OrdersFragment();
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

        // The casts require the host to be a HomeActivity that is also a BaseActivity; any other
        // host throws ClassCastException here.
        context = getActivity();
        mBaseActivity = ((BaseActivity) getActivity());
        mHomeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views must be bound before setOrderRecycler runs, because it uses the bound RecyclerView
        // and ProgressBar.
        View view = inflater.inflate(R.layout.activity_orders, null);
        unbinder = ButterKnife.bind(this, view);

        mHomeActivity.getSupportActionBar().setTitle(getString(R.string.orders_title));
        // Without this, onCreateOptionsMenu is not called and the search item would stay visible.
        setHasOptionsMenu(true);

        setOrderRecycler();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A list reply that arrives after this only updates the shared
        // list, which the next view shows.
        unbinder.unbind();
    }

    @OnClick(R.id.filterFab)
    public void filter() {
        Intent intent = new Intent(context, OrderFilterActivity.class);
        startActivityForResult(intent, FILTER_CODE);
    }

    private void setOrderRecycler() {
        recyclerViewOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        orderListAdapter = new OrderListAdapter(context, orderList, OrdersFragment.this);
        recyclerViewOrder.setAdapter(orderListAdapter);

        orderListAdapter.setItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A click on the track control opens the tracking page when the row has a
                // non-empty track URL. Any other click opens that row's history screen, passing
                // the position so the reply can find the row again.
                if (v.getId() == R.id.trackOrder) {
                    if (orderList.get(position).getTrackUrl() != null && orderList.get(position).getTrackUrl().length() > 0) {
                        Intent trackIntent = new Intent(context, TrackOrderActivity.class);
                        trackIntent.putExtra("trackUrl", orderList.get(position).getTrackUrl());
                        startActivity(trackIntent);
                    } else
                        AppUtils.showMessageDialog(context, "Tracking details not found");
                } else {
                    Intent intent = new Intent(context, OrderHistoryActivity.class);
                    intent.putExtra("orderId", orderList.get(position));
                    intent.putExtra("orderPosition", position);
                    startActivityForResult(intent, HISTORY_CODE);
                }
            }

            @Override
            public void onPagination() {
                // start is raised before the request so that the request carries the next page
                // number. If that page fails, the error listener lowers it again.
                if (isPaginationEnabled) {
                    start++;
                    getOrderList();
                }
            }
        });

        AppUtils.hideProgressBar(vPBOrdersActivity);

        // Fetches only when the shared list is empty, such as on first open; otherwise the rows
        // kept from an earlier view are shown as they are.
        if(orderList.size()<=0)
          getOrderList();
    }

    private void getOrderList() {
        // The spinner stays up until one of the two listeners below hides it.
        AppUtils.showProgressBar(vPBOrdersActivity);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.hideProgressBar(vPBOrdersActivity);
                AppLogger.e(TAG, "Order List Options " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");

                    // A code of 0 means success; any other code shows the no-orders text and
                    // leaves the rows unchanged.
                    if (code == 0) {
                        List<OrderList> templist = VolleyApiRequest.parseOrderList(jsonObject.getJSONArray("model"));

                        // Fewer than ten orders marks the last page, for example a page 3 with
                        // four orders stops page 4 from being asked for. The count is of orders
                        // before they are split into items.
                        if (templist.size() < 10)
                            isPaginationEnabled = false;

                        // A page-1 reply is a fresh query, so it replaces the shared rows instead
                        // of appending to them.
                        if (start == 1)
                            orderList.clear();

                        // Rows are added per item, so an order with three items adds three rows.
                        orderList.addAll(mGetAllOrderList(VolleyApiRequest.parseOrderList(jsonObject.getJSONArray("model"))));
                        orderListAdapter.notifyDataSetChanged();

                        if (orderList.size() > 0)
                            showHideErrorMessage(true, false);
                        else
                            showHideErrorMessage(false, false);
                    } else
                        showHideErrorMessage(false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure shows the fetch-error text, the same as a network error on
                    // the first page.
                    showHideErrorMessage(false, true);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.e(TAG, "Order List Error " + error.getMessage());
                AppUtils.hideProgressBar(vPBOrdersActivity);
                // A later page that fails keeps the rows shown and is asked for again when the
                // last row is bound once more.
                if (start > 1)
                    start--;
                else
                    showHideErrorMessage(false, true);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getUserId(context));
        params.put("start", String.valueOf(start));
        // The page size of 10 matches the check in the response listener that turns paging off.
        params.put("limit", String.valueOf(10));

        if (status.length() > 0)
            params.put("status", status);
        if (startDate.length() > 0)
            params.put("from", startDate);
        if (endDate.length() > 0)
            params.put("to", endDate);

        VolleyApiRequest apiRequest = new VolleyApiRequest("https://store.example/mobileapi/order/getOrderList", params,
                responseListener, errorListener);

        AppVolleySingleton.getInstance(context).addToRequestQueue(apiRequest, TAG);
    }

    // Splits each order into one entry per item, each holding a copy of the order with only that item
    private Collection<? extends OrderList> mGetAllOrderList(List<OrderList> orderList) {
        // Worked example: order A with two items and order B with one give three entries, A with
        // item 0, A with item 1 and B with item 0. An order with no items adds nothing.
        List<OrderList> orderLists = new ArrayList<>();

        // index is the position of the entry just added to orderLists, so the current item goes
        // into that entry's own copy.
        int index = 0;
        for (int i = 0; i < orderList.size(); i++) {
            OrderList tempDao = (OrderList) orderList.get(i).clone();

            for (int j = 0; j < orderList.get(i).getOrderStatusDetails().getItems().size(); j++) {
                // The status details and item list are replaced on every pass instead of being
                // cleared. This keeps entries already added from being changed by later passes.
                tempDao.setOrderStatusDetails((OrderStatusDao) orderList.get(i).getOrderStatusDetails().clone());
                tempDao.getOrderStatusDetails().setItems(new ArrayList<Items>());

                orderLists.add((OrderList) tempDao.clone());

                orderLists.get(index).getOrderStatusDetails().getItems().add(orderList.get(i).getOrderStatusDetails().getItems().get(j));

                index++;
            }
        }

        return orderLists;
    }

    private void showHideErrorMessage(boolean showData, boolean showError) {
        // A reply that arrives after onDestroyView finds no views to show.
        if (errorView == null)
            return;
        // showData picks between the list and the no-orders text. A true showError then overrides
        // either with the fetch-error text, so (false, true) hides the list and shows fetch_error.
        if (showData) {
            recyclerViewOrder.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            recyclerViewOrder.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_order_found));
        }

        if (showError) {
            recyclerViewOrder.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.fetch_error));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Hides the host's search action while this list is shown; this needs the menu to contain
        // action_search.
        MenuItem item = menu.findItem(R.id.action_search);

        item.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The filter screen reports success with SUCCESS_CODE. Any other code leaves the
        // current filter and list untouched.
        if (requestCode == FILTER_CODE && resultCode == OrderFilterActivity.SUCCESS_CODE) {
            String selectedDate = intent.getStringExtra("selectedDate");
            String selectedStatus = intent.getStringExtra("selectedStatus");
            // The four branches cover status and date, status only, date only, and neither. A
            // last-30-days or last-60-days label becomes a range ending today. Any other date
            // value is taken as a year Y and becomes Y-01-01 to Y-12-31.
            if (selectedStatus.length() > 0 && selectedDate.length() > 0) {
                status = selectedStatus;

                if (selectedDate.equalsIgnoreCase(getString(R.string.last30Days))) {
                    endDate = getTodayDate();
                    startDate = getLast30DaysDate();
                } else if (selectedDate.equalsIgnoreCase(getString(R.string.last60Days))) {
                    endDate = getTodayDate();
                    startDate = getLast60DaysDate();
                } else {
                    startDate = selectedDate + "-01-01";
                    endDate = selectedDate + "-12-31";
                }


            } else if (selectedStatus.length() > 0) {
                status = selectedStatus;
                startDate = "";
                endDate = "";
            } else if (selectedDate.length() > 0) {
                status = "";

                if (selectedDate.equalsIgnoreCase(getString(R.string.last30Days))) {
                    endDate = getTodayDate();
                    startDate = getLast30DaysDate();
                } else if (selectedDate.equalsIgnoreCase(getString(R.string.last60Days))) {
                    endDate = getTodayDate();
                    startDate = getLast60DaysDate();
                } else {
                    startDate = selectedDate + "-01-01";
                    endDate = selectedDate + "-12-31";
                }
            } else {
                status = "";
                startDate = "";
                endDate = "";
            }
            // Restarting at page 1 makes the reply replace the shared rows, and paging is turned
            // back on for the new filter.
            start = 1;
            isPaginationEnabled = true;
            getOrderList();
        } else if (requestCode == HISTORY_CODE && resultCode == OrderHistoryActivity.CART_CLICK_CODE) {
            ((HomeActivity) context).setFragment(MyCartFragment.newInstance("", ""), true, true,
                    false, "MyCartFragment");
        } else if (requestCode == HISTORY_CODE && resultCode == OrderHistoryActivity.CANCEL_CODE) {
            // Only redraws the current rows; nothing is fetched again.
            orderListAdapter.notifyDataSetChanged();
        }else if (requestCode == HISTORY_CODE && resultCode == OrderHistoryActivity.DETAILS_CODE) {
            // The history screen returns the row's position, defaulting to 0. Details open for
            // that row's first item, which is its only item after the split.
            int position = intent.getIntExtra("orderPosition", 0);
            mHomeActivity.setFragment(ProductDetailsFragment.newInstance(orderList.get(position).getOrderStatusDetails().getItems().get(0).getProductId(),
                    orderList.get(position).getOrderStatusDetails().getItems().get(0).getProductName(), new ProductDetails(orderList.get(position))), true,
                    true, false, "ProductDetailsFragment");
        }
    }

    /**
     * The date 60 days before now, formatted as yyyy-MM-dd in the device's default time zone and
     * used as the "from" bound. Calendar.add carries the result across month and year ends.
     */
    private String getLast60DaysDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        gregorianCalendar.add(Calendar.DATE, -60);
        Date newDate = gregorianCalendar.getTime();
        return dateFormat.format(newDate);
    }

    /**
     * Same as the 60-day method but 30 days back, and used as the "from" bound for the
     * last-30-days choice.
     */
    private String getLast30DaysDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        gregorianCalendar.add(Calendar.DATE, -30);
        Date newDate = gregorianCalendar.getTime();
        return dateFormat.format(newDate);
    }

    /**
     * Today in the same yyyy-MM-dd format, used as the "to" bound for both day-range choices.
     */
    private String getTodayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        Date newDate = gregorianCalendar.getTime();
        return dateFormat.format(newDate);
    }

}

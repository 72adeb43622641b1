/*
 * Lists a user's orders as RecyclerView rows. Each row shows the order id and creation date, plus
 * the price, image, name and status label of the first item in the order's status details. Row
 * clicks, trackOrder clicks and the request for more data all go through one OnItemClickListener.
 * That listener is set only through setItemClickListener and must be in place before any row is
 * bound or clicked. Binding the last position calls onPagination, so the owner can append more
 * orders to the shared list.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.myorderlist.OrderList;
import com.telnovio.view.fragment.OrdersFragment;
import com.telnovio.widgets.RoundImageView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Items> {

    private Context mContext;
    private List<OrderList> orderLists;
    /**
     * Receives both clicks and the pagination signal; the constructor does not set it.
     */
    private OnItemClickListener onItemClickListener;
    private OrdersFragment mOrdersFragment;


    public OrderListAdapter(Context mContext, List<OrderList> orderLists, OrdersFragment mOrdersFragment) {
        this.mContext = mContext;
        this.orderLists = orderLists;
        this.mOrdersFragment = mOrdersFragment;

    }

    @NonNull
    @Override
    public Items onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates with the parent's context; attachToRoot is false because the RecyclerView adds
        // the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_view, parent, false);

        return new Items(v);

    }

    @Override
    public void onBindViewHolder(@NonNull Items holder, int position) {

        holder.orderId.setText(orderLists.get(position).getOrderId());
        holder.orderOn.setText(mContext.getString(R.string.order_on) + "\n" + getFormattedDate(orderLists.get(position).getCreatedAt()));
        // Only the first item of an order feeds the row. Orders with no items skip this block, so
        // these four views are not set here.
        if (orderLists.get(position).getOrderStatusDetails().getItems().size() > 0) {
            // The price string must parse as a double; otherwise Double.parseDouble throws
            // NumberFormatException out of onBindViewHolder.
            Double value = Double.parseDouble(orderLists.get(position).getOrderStatusDetails().getItems().get(0).getProductPrice());
            // Three decimals in the default locale: "12.5" becomes "12.500" and "7" becomes
            // "7.000".
            String pro = String.format("%.3f", value);
            holder.grandTotal.setText(mContext.getString(R.string.kwd) + " " + pro);
            String productImageUrl = orderLists.get(position).getOrderStatusDetails().getItems().get(0).getProductImageUrl();
            Glide.with(mContext).load(productImageUrl).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate()).into(holder.productImage);
            holder.prodName.setText(orderLists.get(position).getOrderStatusDetails().getItems().get(0).getProductName());
            holder.statusLabel.setText(orderLists.get(position).getOrderStatusDetails().getStatusLabel());
        }
        // Fires whenever the last row is bound, which can happen more than once for the same row,
        // for example when it is re-bound after scrolling. With a one-order list, binding position
        // 0 fires it immediately.
        if (position == (orderLists.size()-1)) {
            onItemClickListener.onPagination();
        }
    }

    @Override
    public int getItemCount() {
        return orderLists.size();
    }

    /**
     * The whole row and its trackOrder view share one click handler. The listener receives the
     * clicked view, so it can tell the two apart by v.
     */
    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.orderId)
        TextView orderId;

        @BindView(R.id.orderedOn)
        TextView orderOn;

        @BindView(R.id.grandTotal)
        TextView grandTotal;

        @BindView(R.id.prodName)
        TextView prodName;

        @BindView(R.id.statusLabel)
        TextView statusLabel;

        @BindView(R.id.productImage)
        RoundImageView productImage;

        @BindView(R.id.trackOrder)
        LinearLayout trackOrder;


        public Items(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            trackOrder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, so it accounts for changes made after binding.
            // It is RecyclerView.NO_POSITION (-1) while the holder's layout position is pending.
            onItemClickListener.onItemClick(v,getAdapterPosition());

        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick gets the clicked view and adapter position; onPagination takes no arguments and
     * is called when the last row is bound.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, int position);
        void onPagination();
    }

    /**
     * Splits the date on "-" and builds the text from short weekday and month names. Months are
     * zero-based in Calendar, and weekday names are indexed by DAY_OF_WEEK starting at 1. Any
     * parse or index failure returns an empty string.
     */
    private String getDateFormat(String dateString) {
        String formattedDate = "";

        try {
            Calendar calendar = Calendar.getInstance();
            String[] dates = dateString.split("-");

            int yearCur = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]) - 1;
            int day = Integer.parseInt(dates[2]);

            calendar.set(Calendar.YEAR, yearCur);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            formattedDate = new DateFormatSymbols().getShortWeekdays()[dayOfWeek] + ", " + new DateFormatSymbols().getShortMonths()[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.YEAR);
            Log.e("Date", formattedDate);
        } catch (Exception e) {

        }
        return formattedDate;
    }
    /**
     * Reads a yyyy-MM-dd prefix, ignoring any trailing text, and writes it as short weekday, short
     * month, two-digit day and year. Null or unparsable input is caught and gives an empty string.
     */
    private String getFormattedDate(String date){
        String myDate="";
        try {
            SimpleDateFormat input =
                    new SimpleDateFormat("yyyy-MM-dd");

            SimpleDateFormat out = new SimpleDateFormat("EEE, MMM dd yyyy");
            Date d;
            Calendar c = Calendar.getInstance();
            d = input.parse(date);
            c.setTime(d);
            myDate = out.format(c.getTime());
        }catch (Exception e){

        }

        return myDate;
    }

}

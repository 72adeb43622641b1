/*
 * Shows the items of one order as RecyclerView rows, and every row carries the same order id given
 * at construction. onCreateViewHolder inflates a row and its ItemsView holder binds the views.
 * onBindViewHolder then fills them from the Items at that position: it formats the creation date
 * through getFormattedDate and loads the product image with Glide. The list is stored as passed,
 * and getItemCount reads its size on each call.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.myorderlist.Items;
import com.telnovio.widgets.RoundImageView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderHistoryItemListAdapter extends RecyclerView.Adapter<OrderHistoryItemListAdapter.ItemsView> {

    private Context mContext;
    private List<Items> orderLists;
    /**
     * Shown unchanged in every row, because all rows belong to one order.
     */
    private String orderId;


    public OrderHistoryItemListAdapter(Context mContext,String orderId, List<Items> orderLists) {
        this.mContext = mContext;
        this.orderLists = orderLists;
        this.orderId = orderId;

    }


    @NonNull
    @Override
    public ItemsView onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.order_history_itemlist, parent, false);

        return new ItemsView(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemsView holder, int position) {

        holder.orderId.setText(orderId);
        // The label and the date go on separate lines; if the date fails to parse, the row shows
        // only the label followed by the newline.
        holder.orderOn.setText(mContext.getString(R.string.order_on)+"\n"+getFormattedDate(orderLists.get(position).getCreatedAt()));
        // The price is shown exactly as the model returns it, after the kwd string and a space,
        // with no number formatting.
        holder.grandTotal.setText(mContext.getString(R.string.kwd)+" "+orderLists.get(position).getProductPrice());
        String productImageUrl = orderLists.get(position).getProductImageUrl();
        // The placeholder shows until the image loads, and dontAnimate turns off Glide's
        // transition, so a recycled row swaps images directly.
        Glide.with(mContext).load(productImageUrl).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate()).into(holder.productImage);
        holder.prodName.setText(orderLists.get(position).getProductName());

    }

    @Override
    public int getItemCount() {
        return orderLists.size();
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter; ButterKnife.bind fills the
     * annotated fields during construction.
     */
    public class ItemsView extends RecyclerView.ViewHolder {

        @BindView(R.id.orderId)
        TextView orderId;

        @BindView(R.id.orderedOn)
        TextView orderOn;

        @BindView(R.id.grandTotal)
        TextView grandTotal;

        @BindView(R.id.prodName)
        TextView prodName;

        @BindView(R.id.productImage)
        RoundImageView productImage;


        public ItemsView(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Builds the same kind of text as getFormattedDate by hand. It splits on "-", then parses the
     * year, month and day. Months are zero-based in Calendar, hence the minus one.
     * getShortWeekdays is indexed by DAY_OF_WEEK, whose values start at 1. A null input, fewer
     * than three parts, or a time after the day makes a parse throw, which gives an empty string.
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
     * Parses a yyyy-MM-dd prefix and reformats it as short weekday, short month, two-digit day and
     * year, in the default locale and time zone. parse may stop before the end of the text, so a
     * trailing time is ignored. A null or unparsable value is caught and gives an empty string.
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

/*
 * Feeds a RecyclerView with deal rows, each showing a product image, an optional seller logo, an
 * optional discount label, the product name and a live countdown to the deal's close date.
 * onBindViewHolder asks the listener for another page when the last position is bound. It then
 * gets the remaining seconds from getRemainingTime, which uses getTimePassedSince and Joda-Time,
 * and starts a CountDownTimer owned by that row. Rows are marked non-recyclable, so each holder
 * keeps its own timer. setItemClickListener has to be called before any row is bound or clicked,
 * because binding and clicks call the listener with no null check.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.DealsActivity.Model;
import com.telnovio.widgets.AdvanceTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.Items> {

    /**
     * One listener serves both row clicks and the pagination request.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * The caller's list is stored as given, and the item count and every bind read it directly.
     */
    private List<Model> dealsList;
    private Context mContext;

    public DealsAdapter(Context mContext, List<Model> dealList) {
        this.mContext = mContext;
        this.dealsList = dealList;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onPagination();
    }

    /**
     * A holder whose view fields are filled by the generated binding class, plus the countdown
     * timer of its current binding.
     */
    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.productImage)
        ImageView productImage;

        @BindView(R.id.imgLogo)
        ImageView imgLogo;

        @BindView(R.id.productName)
        TextView productName;

        @BindView(R.id.dealTime)
        TextView dealTime;

        @BindView(R.id.offerPercent)
        TextView offerPercent;

        @BindView(R.id.tv_categoryName)
        AdvanceTextView tv_categoryName;

        @BindView(R.id.imagesHolder)
        RelativeLayout imagesHolder;

        CountDownTimer countDownTimer;

        public Items(View itemView) {
            super(itemView);
            // Binding must come before the listener calls below, because until then the view
            // fields are null.
            ButterKnife.bind(this, itemView);
            tv_categoryName.setOnClickListener(this);
            imagesHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer
            // in the adapter, and that value is passed on unchanged.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    @Override
    public Items onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.deals_deatils, viewGroup, false);
        Items items = new Items(view);
        // A non-recyclable holder is never handed to another position, so its timer stays with the
        // row it was started for.
        items.setIsRecyclable(false);
        return items;
    }

    @Override
    public void onBindViewHolder(final Items items, int i) {

        // Binding the last position requests the next page. For example, with 10 deals, binding i
        // = 9 calls onPagination, and it does so again each time that row is bound.
        if (dealsList.size() - 1 == i) {

            onItemClickListener.onPagination();

        }

        // getmProductDetails must return non-null here and again when the name is set below.
        String url = dealsList.get(i).getmProductDetails().getImageUrl();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_placeholder)
                .dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(items.productImage);

        // Without seller info the logo is hidden with GONE, so it takes no space in the row.
        if (dealsList.get(i).getmSellerInfo() != null) {

            String urlLogo = dealsList.get(i).getmSellerInfo().getLogoUrl();
            RequestOptions logooptions = new RequestOptions()
                    .placeholder(R.drawable.default_placeholder)
                    .dontAnimate();
            Glide.with(mContext)
                    .load(urlLogo)
                    .apply(logooptions)
                    .into(items.imgLogo);
            items.imgLogo.setVisibility(View.VISIBLE);
        } else {

            items.imgLogo.setVisibility(View.GONE);

        }

        // The discount value is inserted as it is. For example, a value of "20" shows "UPTO 20
        // OFF".
        if (dealsList.get(i).getmProductDiscount() != null) {
            items.offerPercent.setVisibility(View.VISIBLE);
            items.offerPercent.setText("UPTO " + dealsList.get(i).getmProductDiscount() + " OFF");
        } else {
            items.offerPercent.setVisibility(View.GONE);
        }

        items.productName.setText(dealsList.get(i).getmProductDetails().getName());

        String timeDif = getRemainingTime(dealsList.get(i).getmStartDate(), dealsList.get(i).getmCloseDate());
        // This text stays until the first tick replaces it.
        items.dealTime.setText("0:0:0");

        // timeDif holds whole seconds as text. Appending "000" turns it into milliseconds, e.g.
        // "90" becomes 90000. The timer ticks every 1000 ms.
        // A row bound again (to this deal or another) drops the timer of its last binding.
        if (items.countDownTimer != null) {
            items.countDownTimer.cancel();
        }
        // When the close date cannot be parsed, timeDif is "", so "000" parses to 0, and the timer
        // calls onFinish at once, showing "Deal End".
        items.countDownTimer = new CountDownTimer(Long.parseLong(timeDif + "000"), 1000) {
            public void onTick(long millisUntilFinished) {
                // A row off the window is not shown again: its screen was left, or, as rows are
                // not recycled, its list dropped it. Its timer stops.
                if (!items.itemView.isAttachedToWindow()) {
                    cancel();
                    return;
                }

                // Example: 93784 seconds gives 93784 / 86400 = 1 day, then 7384 / 3600 = 2 hours,
                // then 184 / 60 = 3 minutes, so the text is "1d : 2h : 3m ".
                long seconds = millisUntilFinished / 1000;
                StringBuffer time = new StringBuffer();
                // All three branches append the same text, so the format is the same whatever the
                // hour count is.
                if (seconds % 86400 / 3600 < 1) {
                    time.append(seconds / (86400)).append("d : ").append((seconds % 86400) / 3600).append("h : ").append((seconds % 3600) / 60).append("m ");
                } else if (seconds % 86400 / 3600 == 1) {
                    time.append(seconds / 86400).append("d : ").append((seconds % 86400) / 3600).append("h : ").append((seconds % 3600) / 60).append("m ");
                } else {
                    time.append(seconds / (86400)).append("d : ").append((seconds % 86400) / 3600).append("h : ").append((seconds % 3600) / 60).append("m ");
                }

                items.dealTime.setText(time.toString());
            }

            public void onFinish() {
                items.dealTime.setText("Deal End");
            }
        };
        items.countDownTimer.start();
    }

    @Override
    public int getItemCount() {
        return dealsList.size();
    }


    // Returns the seconds between now and the close date, or "" if it cannot be parsed.
    private String getRemainingTime(String date1, String date2) {
        String diff = "";
        try {
            // c1 is the current time and c2 is the parsed close date in the default time zone, so
            // the count runs from now, not from the start date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c2.setTime(simpleDateFormat.parse(date2));

            String days = Math.abs(getTimePassedSince(c1, c2, PeriodType.days()).getDays()) + "";
            String hours = Math.abs(getTimePassedSince(c1, c2, PeriodType.hours()).getHours()) + "";
            String minutes = Math.abs(getTimePassedSince(c1, c2, PeriodType.minutes()).getMinutes()) + "";
            // A close date that has already passed gives 0, so the deal shows as ended.
            diff = Math.max(0, getTimePassedSince(c1, c2, PeriodType.seconds()).getSeconds()) + "";

        } catch (Exception e) {
        }
        return diff;
    }

    /**
     * Builds a day-and-time Period from d1 to d2 and restates it in the single unit of outputType.
     * For example, 1 day 2 hours expressed in seconds is 93600. The result is negative when d2 is
     * before d1.
     */
    public Period getTimePassedSince(Calendar d1, Calendar d2, PeriodType outputType) {
        DateTime dt1 = new DateTime(d1.getTime());
        DateTime dt2 = new DateTime(d2.getTime());

        // PeriodType.dayTime has no years, months or weeks, so the span converts to a single unit
        // with fixed 24-hour days.
        Period p = new Period(dt1, dt2, PeriodType.dayTime());
        return p.normalizedStandard(outputType);
    }


    /**
     * A countdown that decrements hours, minutes and seconds once per run and reposts itself every
     * second on the given Handler until all three reach zero.
     */
    public class UpdateTimer implements Runnable {

        Handler handler;
        Items holder;
        int hours = 0, minutes = 0, seconds = 0, days = 0;
        int position;

        public UpdateTimer(Items items, Handler handler, String time) {

            this.holder = items;
            this.handler = handler;
            this.position = position;
            // The time text is read as whole hours, and a non-numeric value makes Integer.parseInt
            // throw NumberFormatException. For example, "2" starts at 2 hours 0 minutes 0 seconds.
            hours = Integer.parseInt(time);
            minutes = 00;
            seconds = 00;
        }


        @Override
        public void run() {
            if (seconds > 0) {
                seconds--;
            } else if (minutes > 0) {
                minutes--;
                seconds = 59;
            }

            // Starting from 2:00:00, neither seconds nor minutes is above zero, so this step
            // borrows an hour, and the first run shows "1 Hours59 Minutes".
            if (minutes < 1) {
                if (hours > 0) {
                    hours--;
                    minutes = 59;
                }
            }

            if (hours < 1) {
                if (days > 0) {
                    days--;
                    hours = 23;
                }
            }

            String second = seconds + "";
            String minute = minutes + "";
            String hour = hours + "";
            holder.dealTime.setText(hour + " Hours" + minute + " Minutes");

            // The repost happens before the end check, so removeCallbacks below can cancel the run
            // that was just posted.
            handler.postDelayed(this, 1000);


            if (hours == 0 && minutes == 0 && seconds == 0) {

                holder.dealTime.setText("Deal End");
                handler.removeCallbacks(this);

            }
        }
    }


    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void mClearHandler() {
    }
}

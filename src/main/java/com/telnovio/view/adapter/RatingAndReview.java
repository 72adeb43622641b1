/*
 * Adapts a list of TradeRate reviews to RecyclerView rows. Each bound row gets the reviewer
 * nickname, creation date, star rating and detail text for its position. The list is kept by
 * reference and not copied, so the caller owns it and must notify the adapter after changing it. A
 * single listener, set through setItemClickListener, receives both row clicks and the pagination
 * signal sent when the last position is bound.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.model.ProductsReview.TradeRate;

import java.util.List;

/**
 * One row per review: reviewer, date, stars and text. Binding the last row asks the listener for
 * the next page.
 */
public class RatingAndReview extends RecyclerView.Adapter<RatingAndReview.Items> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so its size is the row count.
     */
    private List<TradeRate> tradeRates;
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public RatingAndReview(Context mContext, List<TradeRate> tradeRates) {
        this.mContext = mContext;
        this.tradeRates = tradeRates;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rating_review_item, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, int position) {
        TradeRate tradeRate = tradeRates.get(position);
        holder.nickname.setText(tradeRate.getNickname());
        holder.date.setText(tradeRate.getCreatedAt());
        holder.rating.setRating(tradeRate.getRating());
        holder.detail.setText(tradeRate.getDetail());

        // Paging fires when the final index is bound. For example, with 10 reviews, binding
        // position 9 calls onPagination. If that row is bound again after scrolling back, the call
        // repeats, so the listener has to tolerate repeats.
        if (tradeRates.size() - 1 == position) {
            // No null check here, so setItemClickListener must be called before the first row is
            // bound.
            onItemClickListener.onPagination();
        }
    }

    @Override
    public int getItemCount() {
        return tradeRates.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nickname;
        TextView date;
        RatingBar rating;
        TextView detail;

        public Items(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.reviewNickname);
            date = itemView.findViewById(R.id.reviewDate);
            rating = itemView.findViewById(R.id.reviewRating);
            detail = itemView.findViewById(R.id.reviewDetail);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while a row is being removed, and that
            // value is passed on unchanged.
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onPagination();
    }
}

/*
 * Shows each vendor's logo as an image tile in a RecyclerView and forwards taps on a tile to an
 * optional listener. The adapter keeps the caller's list and context. onCreateViewHolder inflates
 * a tile, and onBindViewHolder loads that row's logo with Glide. The holder's click handler passes
 * the tapped view and its layout position to the listener set through setItemClickListener.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.CategoryVendors;

import java.util.List;

public class TopSellerAdapter extends RecyclerView.Adapter<TopSellerAdapter.PlaceHolder> {

    private List<CategoryVendors> mVendorsList;
    private Context mContext;
    /**
     * Stays null until setItemClickListener is called, and taps before then are ignored.
     */
    private TopSellerAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onBrowseClick(View view, int position);
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mItemImage;

        public PlaceHolder(View itemView) {
            super(itemView);
            mItemImage = itemView.findViewById(R.id.iv_item_image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Passes the row as it is currently laid out, so the listener can look up the
                // vendor at that index.
                onItemClickListener.onBrowseClick(v, getLayoutPosition());
            }
        }

    }

    public TopSellerAdapter(Context mContext, List<CategoryVendors> mVendorsList) {
        this.mVendorsList = mVendorsList;
        this.mContext = mContext;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_seller_item_layout, parent, false);
        return new PlaceHolder(vItem);
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        // The placeholder shows while the logo loads. dontAnimate drops Glide's fade, so a
        // recycled tile swaps images without a transition.
        Glide.with(mContext)
                .load(mVendorsList.get(position).getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate()
                )
                .into(holder.mItemImage);

    }

    @Override
    public int getItemCount() {
        return mVendorsList.size();
    }

    public void setItemClickListener(TopSellerAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}

/*
 * Shows top deals as a row of product images, one for each TopDeals entry, loaded with Glide from
 * each entry's product details. A tap calls onBrowseClick on the registered listener with the view
 * and the layout position, and is ignored when no listener is set.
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
import com.telnovio.model.TopDeals;

import java.util.List;

public class TopDealsAdapter extends RecyclerView.Adapter<TopDealsAdapter.PlaceHolder> {
    private List<TopDeals> mProductsList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public TopDealsAdapter(Context mContext, List<TopDeals> mProductList) {
        this.mProductsList = mProductList;
        this.mContext = mContext;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context. The stored mContext is used only for Glide
        // loads.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_seller_item_layout, parent, false);
        return new PlaceHolder(view);
    }


    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {

        // Only the image is bound; the row shows no text, so the entry's product details matter
        // here only for their image URL.
        String image = mProductsList.get(position).getProductDetails().getImageUrl();
        // The placeholder covers the loading time. dontAnimate stops a recycled image view from
        // animating between two deals' images.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate();
        Glide.with(mContext)
                .load(image)
                .apply(options)
                .into(holder.mItemImage);

    }

    @Override
    public int getItemCount() {
        return mProductsList.size();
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
            // getLayoutPosition reflects the last drawn layout, so while an update is pending it
            // can differ from the entry's index in mProductsList.
            if (onItemClickListener != null)
                onItemClickListener.onBrowseClick(v, getLayoutPosition());
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onBrowseClick(View view, int position);
    }


}

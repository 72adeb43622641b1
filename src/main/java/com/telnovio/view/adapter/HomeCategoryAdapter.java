/*
 * Shows BrowseCategory entries in a RecyclerView where position 0 uses a header layout and every
 * other position uses a featured item layout, each with the category image and name.
 * getItemViewType asks isHeader, onCreateViewHolder inflates the matching holder for that type,
 * and onBindViewHolder decides what to fill by the holder's class. The header is itself a
 * category: positions index categories directly, so entry 0 is drawn as the header and
 * getItemCount is the list size with no extra slot. Taps on either holder go to an optional
 * OnBrowseClickListener along with the tapped layout position.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.BrowseCategory;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the two view types returned by getItemViewType.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = 101;
    public static final int ITEM_VIEW_TYPE_ITEM = 102;

    private List<BrowseCategory> categories;
    private Context mContext;
    private OnBrowseClickListener browseClickListener;

    public HomeCategoryAdapter(Context mContext, List<BrowseCategory> categories) {
        this.categories = categories;
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        } else {
            return ITEM_VIEW_TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // onCreateViewHolder gives a PlaceHolder to any view type other than the header type.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_home_category_header, parent, false);
            holder = new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.featured_item_layout, parent, false);
            holder = new PlaceHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches by holder class rather than position. This matches because getItemViewType
        // gives the header type only to position 0, so a HeaderHolder is only bound there. Both
        // branches load the image with a placeholder and no animation, and take the name from the
        // same list entry.
        if (holder instanceof HeaderHolder) {
            Glide.with(mContext).load(categories.get(position).getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate()).into(((HeaderHolder) holder).mItemImage);
            ((HeaderHolder) holder).name.setText(categories.get(position).getCategoryName());
        } else {
            Glide.with(mContext).load(categories.get(position).getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate()).into(((PlaceHolder) holder).mItemImage);
            ((PlaceHolder) holder).name.setText(categories.get(position).getCategoryName());

        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mItemImage;
        TextView name;

        public PlaceHolder(View itemView) {
            super(itemView);
            mItemImage = itemView.findViewById(R.id.iv_item_image);
            name = itemView.findViewById(R.id.tv_item_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and without one taps do nothing.
            if (HomeCategoryAdapter.this.browseClickListener != null) {
                // getLayoutPosition is the position as last laid out, which can differ from the
                // adapter position while an update is pending. A value of 0 means the header.
                HomeCategoryAdapter.this.browseClickListener.onBrowseClick(v, getLayoutPosition());
            }
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mItemImage;
        TextView name;

        public HeaderHolder(View itemView) {
            super(itemView);
            mItemImage = itemView.findViewById(R.id.iv_item_image);
            name = itemView.findViewById(R.id.tv_item_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (HomeCategoryAdapter.this.browseClickListener != null) {
                HomeCategoryAdapter.this.browseClickListener.onBrowseClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Only position 0 is a header, so an empty list has no rows and no header.
     */
    public boolean isHeader(int position) {
        if (position == 0) {
            return true;
        }
        return false;
    }

    public interface OnBrowseClickListener {
        void onBrowseClick(View view, int position);
    }

    /**
     * Can be set or replaced at any time, because each tap reads the field when it happens.
     */
    public void setBrowseClickListener(OnBrowseClickListener browseClickListener) {
        this.browseClickListener = browseClickListener;
    }
}

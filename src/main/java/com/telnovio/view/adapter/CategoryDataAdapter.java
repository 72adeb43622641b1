/*
 * Binds a list of BrowseCategory entries to RecyclerView rows. Each row gets a large image and a
 * logo loaded through Glide with a shared placeholder, the category name, and the vendor count
 * followed by a localized label. The adapter keeps the passed list itself rather than a copy, so
 * later edits to that list need the usual notify calls before rows reflect them. Row taps go from
 * each PlaceHolder to the listener given through setItemClickListener. The holder reads that
 * listener when the tap happens, so it has to be set before any row can be tapped.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.BrowseCategory;

import java.util.List;

public class CategoryDataAdapter extends RecyclerView.Adapter<CategoryDataAdapter.PlaceHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<BrowseCategory> categories;

    public CategoryDataAdapter(Context context, List<BrowseCategory> categories) {
        this.categories = categories;
        this.mContext = context;
    }


    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item_layout, parent, false);
        return new PlaceHolder(v);
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        // Both loads show the placeholder until the image arrives. dontAnimate makes a recycled
        // row switch from the placeholder to the new image without a fade.
        Glide.with(mContext).load(categories.get(position).getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).
                dontAnimate()).into((holder.mItemImage));
        Glide.with(mContext).load(categories.get(position).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).
                dontAnimate()).into((holder.imgLogo));
        holder.name.setText(categories.get(position).getCategoryName());
        // The count is joined as text with one space. For example, a vendor count of 12 shows "12
        // " followed by the vendor string resource.
        holder.item_count.setText(categories.get(position).getVendorCount() + " " + mContext.getString(R.string.vendor));
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mItemImage, imgLogo;
        TextView name, item_count;
        RelativeLayout rl_mainLayout;


        public PlaceHolder(View itemView) {
            super(itemView);
            rl_mainLayout = itemView.findViewById(R.id.rl_vendor_place_holder_view);
            mItemImage = itemView.findViewById(R.id.iv_vendor_item_image);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            name = itemView.findViewById(R.id.tv_item_name);
            item_count = itemView.findViewById(R.id.tv_item_count);
            // The whole row view is the click target. Taps on child views reach it only if those
            // children do not handle clicks themselves.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // There is no null check, so a listener must be set before rows are tapped.
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a removal is still
            // pending, and that value is passed on unchanged.
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from the list on every call, so it follows the list's current
        // size.
        return categories.size();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

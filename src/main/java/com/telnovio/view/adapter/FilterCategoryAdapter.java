/*
 * Lists BrowseCategory entries as selectable filter rows in a RecyclerView, each with a name, a
 * checked or unchecked icon, and a divider under every row but the last. Selection lives in each
 * model's isSelected flag, so a caller changes the flag and notifies the adapter to redraw; this
 * adapter never changes it. Row taps go to the OnItemClickListener set through
 * setItemClickListener, which must be set before the first tap.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.model.BrowseCategory;

import java.util.List;

public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.Items> {
    private Context mContext;
    private List<BrowseCategory> categories;
    private OnItemClickListener onItemClickListener;

    public FilterCategoryAdapter(Context mContext, List<BrowseCategory> categories) {
        this.mContext = mContext;
        this.categories = categories;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_category_view, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, int position) {
        holder.categoryName.setText(categories.get(position).getCategoryName());
        // Both icon branches are needed because a recycled holder keeps the icon of the row it
        // showed last.
        if (categories.get(position).isSelected()) {
            holder.checkImg.setImageResource(R.drawable.ic_check_circle_new_24dp);
        } else {
            holder.checkImg.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }

        // Only the final row hides its divider, so with one category no divider shows. The else
        // branch restores the divider on recycled holders.
        if (position == categories.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.categoryName)
        TextView categoryName;
        @BindView(R.id.cat_checkImg)
        ImageView checkImg;
        @BindView(R.id.dividerView)
        View dividerView;

        public Items(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the tapped row's index in categories at click time.
            FilterCategoryAdapter.this.onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }
}

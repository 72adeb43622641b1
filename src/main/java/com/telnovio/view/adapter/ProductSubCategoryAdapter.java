/*
 * Shows one chip per SubCategories item, coloured by its selected flag, and reports taps by
 * position to the listener set through setItemClickListener. Each holder listens for clicks on its
 * whole row and passes the view and getAdapterPosition. Each item's flag is read on its own, so
 * any number of chips can show as selected at once. The caller's list is kept as given, so edits
 * to it take effect on the next bind.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.model.SubCategories;

import java.util.ArrayList;

/**
 * Horizontal subcategory chips of a vendor's shop. Selected subcategories are highlighted from
 * SubCategories.isSelected, so a change there shows only after a notify call.
 */
public class ProductSubCategoryAdapter extends RecyclerView.Adapter<ProductSubCategoryAdapter.Items> {
    private Context mContext;
    private ArrayList<SubCategories> categories;
    /**
     * onClick calls this with no null check, so setItemClickListener must be called before the
     * first tap.
     */
    private OnItemClickListener onItemClickListener;

    public ProductSubCategoryAdapter(Context mContext, ArrayList<SubCategories> categories) {
        this.mContext = mContext;
        // Stored as given, not copied.
        this.categories = categories;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vendor_category_chip, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, int position) {
        // The label comes from getName, not from a category name field.
        holder.categoryName.setText(categories.get(position).getName());
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // other look. A selected chip has a primary background with white text; otherwise the two
        // colours swap.
        if (categories.get(position).isSelected()) {
            holder.categoryName.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.categoryName.setTextColor(mContext.getResources().getColor(android.R.color.white));
        } else {
            holder.categoryName.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            holder.categoryName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView categoryName;

        public Items(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is the row's current place in the data. It can be
            // RecyclerView.NO_POSITION (-1) while the adapter is updating.
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }
}

/*
 * Lists subcategories by name and reports each row tap with the tapped view and its adapter
 * position. The holder finds its text view with findViewById, and rows are inflated with the
 * parent's context rather than the stored one.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.model.SubCategories;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.PlaceHolder> {
    private ArrayList<SubCategories> categories;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SubCategoryAdapter(ArrayList<SubCategories> categories, Context mContext) {
        this.categories = categories;
        this.mContext = mContext;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the inflated row gets the parent's layout params, but
        // RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_list, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        // Only the name is bound, and it is read from the list on every bind, so a changed name
        // shows after the adapter is notified.
        holder.txt_category_name.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_category_name;
        RelativeLayout relativeLayout;
        ImageView img_category;

        public PlaceHolder(View itemView) {
            super(itemView);
            // The holder keeps the looked-up text view, so onBindViewHolder does not search the
            // view tree on each bind.
            txt_category_name = itemView.findViewById(R.id.txt_category_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's index in the current adapter data, which the
            // listener can use to index the same list.
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }

    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

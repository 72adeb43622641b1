/*
 * Shows a list of FilterItems as rows with a name, a checked or unchecked icon, and a divider, and
 * reports row taps. The list given to the constructor is kept as the same reference, so later
 * changes to its items show up on the next bind. Each holder gets its views through ButterKnife
 * and passes clicks to the listener from setItemClickListener, together with the row's adapter
 * position.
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
import com.telnovio.model.FilterItems;

import java.util.ArrayList;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter<SimpleRecyclerAdapter.Items> {
    private Context context;
    private ArrayList<FilterItems> items;
    private OnItemClickListener onItemClickListener;

    public SimpleRecyclerAdapter(Context context, ArrayList<FilterItems> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.check_uncheck_view, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, int position) {
        holder.categoryName.setText(items.get(position).getName());

        // Both branches set an icon because holders are reused, and a row would otherwise keep the
        // icon of the item it showed before.
        if (items.get(position).isSelected()) {
            holder.checkImg.setImageResource(R.drawable.ic_check_circle_new_24dp);
        } else {
            holder.checkImg.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }

        // Only the last row hides its divider, so with 4 items only position 3 gets GONE. Every
        // other position sets it back to VISIBLE, because a recycled holder may still be GONE from
        // an earlier bind.
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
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

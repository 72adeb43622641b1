/*
 * Shows a list of OptionsItem titles as rows and styles selected options with a different
 * background and text color. The selection state lives in each OptionsItem, and the adapter reads
 * it only while binding. Row clicks go to a listener set through setItemClickListener, which must
 * be set before any click.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.model.productdetails.OptionsItem;
import com.telnovio.widgets.AdvanceTextView;

import java.util.ArrayList;

public class PowerChartAdapter extends RecyclerView.Adapter<PowerChartAdapter.Items> {

    private Context mContext;
    private ArrayList<OptionsItem> options;
    private PowerChartAdapter.OnItemClickListener onItemClickListener;

    /**
     * The list is kept as passed, not copied, so later changes to it show up after the adapter is
     * notified.
     */
    public PowerChartAdapter(Context mContext, ArrayList<OptionsItem> options) {
        this.mContext = mContext;
        this.options = options;

    }

    @NonNull
    @Override
    public PowerChartAdapter.Items onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.size_list_view, parent, false);

        return new PowerChartAdapter.Items(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PowerChartAdapter.Items holder, int position) {
        holder.size.setText(options.get(position).getTitle());
        // Both branches set the background and the text color, since holders are recycled between
        // options.
        if (options.get(position).isSelected()) {
            // AdvanceTextView takes the background as a hex string with no leading '#', while the
            // text color goes through Color.parseColor, which needs the '#'.
            holder.size.setBackgroundColor("600B35");
            holder.size.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.size.setBackgroundColor("ffffff");
            holder.size.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.size)
        AdvanceTextView size;

        public Items(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time; it is -1 while the holder's layout position is
            // pending.
            onItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }

    public void setItemClickListener(PowerChartAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked view and the adapter position of the option.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}

/*
 * Lists product sizes as tappable text cells and marks the ones flagged as selected with their own
 * background and text colours. The size list is read again on every bind, so a changed selected
 * flag appears once the adapter is notified. A tap on a cell goes to the listener registered
 * through setItemClickListener, with the cell's adapter position.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.model.productdetails.Size;
import com.telnovio.widgets.AdvanceTextView;

import java.util.ArrayList;

public class SizeChartAdapter extends RecyclerView.Adapter<SizeChartAdapter.Items> {
    private Context mContext;
    private ArrayList<Size> sizeList;
    private OnItemClickListener onItemClickListener;

    public SizeChartAdapter(Context mContext, ArrayList<Size> sizeList) {
        this.mContext = mContext;
        this.sizeList = sizeList;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.size_list_view, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, int position) {
        holder.size.setText(sizeList.get(position).getSizeValue());


        // Both branches set the background and the text colour, so a recycled cell never keeps
        // another size's highlight. The background is passed as a hex string with no '#', while
        // the text colour goes through Color.parseColor, which needs the leading '#'.
        if (sizeList.get(position).isSelected()) {
            holder.size.setBackgroundColor("600B35");
            holder.size.setTextColor(Color.parseColor("#ffffff"));

        } else {
            holder.size.setBackgroundColor("ffffff");
            holder.size.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public int getItemCount() {
        return sizeList.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.size)
        AdvanceTextView size;

        public Items(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position passed out is the holder's current position in the adapter data, not
            // the position last drawn on screen.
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

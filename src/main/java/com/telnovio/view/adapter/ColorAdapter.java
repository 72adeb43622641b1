/*
 * Shows product colours as swatches. Each row's fill colour and border colour are looked up in
 * RandomColors by the lower-cased colour name, and the border colour is passed through
 * AppUtils.getAlphaColor. Selected entries show the border and a check icon. Other entries hide
 * both with INVISIBLE. The adapter only reads the selection flag from each ProductColor. A tap
 * reports the view and position to the listener, so the selection changes only when the list item
 * is updated and the row is bound again.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.model.productdetails.ProductColor;
import com.telnovio.util.AppUtils;
import com.telnovio.util.RandomColors;
import com.telnovio.widgets.AdvanceRelativeLayout;
import com.telnovio.widgets.AdvanceTextView;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Items> {
    private OnItemClickListener onItemClickListener;
    private ArrayList<ProductColor> colorList;
    private Context mContext;

    public ColorAdapter(Context mContext, ArrayList<ProductColor> colorList) {
        this.mContext = mContext;
        this.colorList = colorList;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.color_list_view, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, int position) {
        String colorName = colorList.get(position).getColorName();
        // colorName must be non-null, because toLowerCase is called on it directly. Lower-casing
        // makes the lookup ignore the case of the stored name.
        String colorCode = RandomColors.getColorCode(colorName.toLowerCase());
        holder.colorView.setBackgroundColor(colorCode);

        String bColor = AppUtils.getAlphaColor(RandomColors.getBorderColorCode(colorName.toLowerCase()));
        holder.borderView.setBackgroundColor(bColor);

        // Both branches set visibility, because recycled holders would otherwise keep the previous
        // colour's selection.
        if (colorList.get(position).isSelected()) {
            holder.borderView.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the border and the check icon but keeps their layout space.
            holder.borderView.setVisibility(View.INVISIBLE);
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.colorView)
        AdvanceTextView colorView;
        @BindView(R.id.borderView)
        AdvanceRelativeLayout borderView;
        @BindView(R.id.checkIcon)
        ImageView checkIcon;

        public Items(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target for choosing a colour.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // There is no null check, so setItemClickListener must be called before rows are
            // tapped. getAdapterPosition can be -1 while a removal is still pending.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}

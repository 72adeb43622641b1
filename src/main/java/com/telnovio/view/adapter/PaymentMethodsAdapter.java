/*
 * Lists payment methods as rows that show each ModelItem's title. Selected items get a check icon
 * and black text; the rest get an empty radio icon and the unselected color. The adapter only
 * displays the selection. A row click goes to the listener set through setItemClickListener, which
 * must be set before any click. When a selected flag changes, the adapter must be notified before
 * the rows redraw.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;
import com.telnovio.retrofit.models.paymentMethods.ModelItem;

import java.util.List;

public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.Items> {

    private Context mContext;
    /**
     * Stored as passed; each bind reads the title and the selected flag from it.
     */
    private List<ModelItem> paymentMethods;
    private OnItemClickListener onItemClickListener;


    public PaymentMethodsAdapter(Context mContext, List<ModelItem> paymentMethods) {
        this.mContext = mContext;
        this.paymentMethods = paymentMethods;

    }

    @NonNull
    @Override
    public Items onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.payment_methods_view, parent, false);

        return new Items(v);

    }

    @Override
    public void onBindViewHolder(@NonNull Items holder, int position) {

        holder.categoryName.setText(paymentMethods.get(position).getTitle());

        // Both branches set the icon and the text color, so a recycled row never keeps another
        // row's selected look.
        if (paymentMethods.get(position).isSelected()) {
            holder.checkImg.setImageResource(R.drawable.ic_check_circle_new_24dp);
            holder.categoryName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        } else {
            holder.checkImg.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
            holder.categoryName.setTextColor(mContext.getResources().getColor(R.color.colorUnselectedMode));
        }
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.categoryName)
        TextView categoryName;

        @BindView(R.id.cat_checkImg)
        ImageView checkImg;


        public Items(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The position is read at click time and is -1 (RecyclerView.NO_POSITION) while the
            // holder's layout position is pending.
            onItemClickListener.onItemClick(v, getAdapterPosition());

        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row view and its adapter position.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, int position);

    }


}

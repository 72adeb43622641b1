/*
 * Shows sort criteria as rows, each with a name and a check mark that is visible only for criteria
 * flagged as checked. A row tap reaches the OnItemClickListener with only the row position, not
 * the view, and is dropped when no listener is set.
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
import com.telnovio.model.SortCriteria;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.Items> {
    private Context context;
    private ArrayList<SortCriteria> criteria;
    private OnItemClickListener onItemClickListener;

    public SortAdapter(Context context, ArrayList<SortCriteria> criteria) {
        this.context = context;
        this.criteria = criteria;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sort_layout, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, int position) {
        holder.criteriaName.setText(criteria.get(position).getCriteriaName());

        // INVISIBLE, unlike GONE, keeps the check mark's space in the layout, so the row content
        // does not shift when the selection moves. Both branches run so that a recycled row drops
        // its old state.
        if (criteria.get(position).isChecked()) {
            holder.criteriaCheck.setVisibility(View.VISIBLE);
        } else {
            holder.criteriaCheck.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return criteria.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.criteriaName)
        TextView criteriaName;
        @BindView(R.id.criteriaCheck)
        ImageView criteriaCheck;

        public Items(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is the position from the last layout pass. It can differ from the
            // adapter position while a data change is waiting to be laid out.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(getLayoutPosition());
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Draws an order's progress as one row per step name, marking steps before activePosition as
 * reached. Each bind sets the step text, then chooses the active or inactive line color and dot
 * drawable by comparing the row's position with activePosition. activePosition is fixed at
 * construction, so showing new progress needs a new adapter or a new value.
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

import com.telnovio.R;

public class OrderStepsAdapter extends RecyclerView.Adapter<OrderStepsAdapter.Steps> {

    private Context context;
    private String[] stepList;
    /**
     * Count of reached steps; rows with a lower index are drawn as active.
     */
    private int activePosition;
    private int[] stepImages = new int[]{R.drawable.ordered, R.drawable.packaged, R.drawable.shipped, R.drawable.delivered};

    public OrderStepsAdapter(Context context, String[] stepList, int activePosition) {
        this.context = context;
        this.stepList = stepList;
        this.activePosition = activePosition;
    }

    @NonNull
    @Override
    public Steps onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(context)
                .inflate(R.layout.steps_view, viewGroup, false);
        return new Steps(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Steps holder, int position) {

        holder.stepName.setText(stepList[position]);
        // This test is the same as position < activePosition. With activePosition 2, rows 0 and 1
        // are active and rows 2 and 3 are inactive. A value of 0 marks none, and a value equal to
        // or above the step count marks all.
        if (position <= activePosition - 1) {
            // Both branches set the line and the dot, so a recycled row never keeps another row's
            // state.
            holder.stepLine.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.stepDot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.step_active_shape));
        } else {
            holder.stepLine.setBackgroundColor(context.getResources().getColor(R.color.colorStepLineDisable));
            holder.stepDot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.step_inactive_shape));
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from stepList alone.
        return stepList.length;
    }

    public class Steps extends RecyclerView.ViewHolder {

        TextView stepName;
        ImageView stepImage;
        TextView stepDot;
        View stepLine;

        /**
         * Views are found directly with findViewById rather than through ButterKnife.
         */
        public Steps(@NonNull View itemView) {
            super(itemView);

            stepName = itemView.findViewById(R.id.stepName);
            stepDot = itemView.findViewById(R.id.stepDot);
            stepLine = itemView.findViewById(R.id.stepLine);
        }
    }
}

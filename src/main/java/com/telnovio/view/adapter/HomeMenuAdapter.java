/*
 * Lists the navigation menu in a RecyclerView, pairing each name from the menuItems string array
 * with the icon at the same index. The row whose index equals selectedPosition gets the divider
 * color as its background, and every other row gets colorNone. A tap on a row reports its adapter
 * position to the OnItemClickListener set through setItemClickListener.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovio.R;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MenuItems> {

    /**
     * Starts at 0, so the first entry is highlighted. The constructor does not assign this field,
     * so the highlight changes only when the field is written and rows are rebound.
     */
    public int selectedPosition = 0;
    private String[] menuNames;
    /**
     * Indexed in step with menuNames by position. There are 11 icons, so the string array may hold
     * at most 11 names, or onBindViewHolder indexes past the end.
     */
    private int menuIcons[]={R.drawable.home,R.drawable.category,R.drawable.vendor,R.drawable.deals,R.drawable.myorders,R.drawable.profile_wishlist,
            R.drawable.addressbook,R.drawable.terms,R.drawable.about,R.drawable.support,R.drawable.contact};
    private Context context;
    private HomeMenuAdapter.OnItemClickListener onItemClickListener;

    public HomeMenuAdapter(Context context, int selectedPosition) {
        this.context = context;
        menuNames = context.getResources().getStringArray(R.array.menuItems);
    }

    @Override
    public MenuItems onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_item_view, parent, false);
        return new MenuItems(view);
    }

    @Override
    public void onBindViewHolder(final MenuItems holder, final int position) {
        holder.menuName.setText(menuNames[position]);
        // Both background colors are set explicitly, so a recycled row loses an earlier highlight.
        holder.menuIcon.setImageResource(menuIcons[position]);

        if (position == selectedPosition) {
            holder.menuView.setBackgroundColor(context.getResources().getColor(R.color.ColorDividerView));
        } else {
            holder.menuView.setBackgroundColor(context.getResources().getColor(R.color.colorNone));
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the names array alone, not from the icon array.
        return menuNames.length;
    }

    public void setItemClickListener(HomeMenuAdapter.OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MenuItems extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.menuName)
        TextView menuName;
        @BindView(R.id.menuIcon)
        ImageView menuIcon;
        @BindView(R.id.menuView)
        LinearLayout menuView;

        public MenuItems(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is called without a null check, so setItemClickListener must run before
            // any row can be tapped.
            onItemClickListener.onItemClick(view, getAdapterPosition());

        }
    }
}

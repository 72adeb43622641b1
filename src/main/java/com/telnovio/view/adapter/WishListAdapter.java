/*
 * Shows wishlist entries in a RecyclerView, with an image, stock status, price, name and cart icon
 * in each row. onBindViewHolder fills a recycled row from the entry at the position and tags the
 * main layout and the delete icon with the entry's id. The row holder sends taps on the row, main
 * layout, delete, cart, remove and move-to-cart views to the OnItemClickListener with the adapter
 * position. Binding the last row calls onPagination. The listener is used without a null check, so
 * setItemClickListener must be called before rows are bound or tapped.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.WishListModel;
import com.telnovio.view.fragment.MyWishlistFragment;

import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.Items> {
    private List<WishListModel> wishListModelList;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private MyWishlistFragment mMyWishlistFragment;

    public WishListAdapter(Context mContext, List<WishListModel> wishListModelList, MyWishlistFragment mMyWishlistFragment) {
        this.mContext = mContext;
        this.wishListModelList = wishListModelList;
        this.mMyWishlistFragment = mMyWishlistFragment;
    }

    @Override
    public WishListAdapter.Items onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent to get its layout params but not attached, because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_details, parent, false);
        return new WishListAdapter.Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, final int position) {
        String strImageUrl = wishListModelList.get(position).getImageUrl();

        Glide.with(mContext)
                .load(strImageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate())
                .into(holder.img_view);

        // Only "simple" products use their stock level, and any other type counts as in stock.
        // Example: a non-simple entry with stock level 0 still shows the in-stock text in green.
        // getProductType must not return null.
        int nStock = wishListModelList.get(position).getStockLevel();
        if (!wishListModelList.get(position).getProductType().equalsIgnoreCase("simple"))
            nStock = 1;
        if (nStock > 0) {
            holder.tv_stock.setText(mContext.getString(R.string.product_in_stock));
            holder.tv_stock.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            holder.tv_stock.setText(mContext.getString(R.string.product_out_of_stock));
            holder.tv_stock.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }

        // The visibility set here is overridden by the next block, so the old price ends up shown
        // only when there is a regular price and the final price is non-zero.
        if (wishListModelList.get(position).getRegularPriceWithTax() != null) {
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.oldPrice.setText("KWD" + " " + wishListModelList.get(position).getRegularPriceWithTax());
        } else
            holder.oldPrice.setVisibility(View.INVISIBLE);

        // A final price of zero falls back to the regular price and hides the old price. Otherwise
        // the final price is shown. Example: final "0" with regular "12.5" shows the kwd text
        // followed by 12.5 and no old price. The final price must parse as a number.
        if (Double.parseDouble(wishListModelList.get(position).getFinalPriceWithTax()) == 0) {
            holder.price.setText(mContext.getString(R.string.kwd) + " " + wishListModelList.get(position).getRegularPriceWithTax());
            holder.oldPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.price.setText(mContext.getString(R.string.kwd) + " " + wishListModelList.get(position).getFinalPriceWithTax());
            holder.oldPrice.setVisibility(wishListModelList.get(position).getRegularPriceWithTax() != null ? View.VISIBLE : View.INVISIBLE);
        }

        holder.productName.setText(wishListModelList.get(position).getItemName());

        // The entity id travels on these views, so the code handling a tap can read it from the
        // view passed to onItemClick.
        holder.rl_mainLayout.setTag(wishListModelList.get(position).getEntityId());
        holder.delete.setTag(wishListModelList.get(position).getEntityId());
        if (wishListModelList.get(position).isInCart())
            holder.addRemoveCart.setImageResource(R.drawable.cart_filled);
        else
            holder.addRemoveCart.setImageResource(R.drawable.addcart);
        // Runs on every bind of the last position, including a rebind after scrolling back.
        if (wishListModelList.size() - 1 == position) {
            onItemClickListener.onPagination();
        }
    }

    @Override
    public int getItemCount() {
        return wishListModelList.size();
    }

    /**
     * Returns the entity id of the entry at position. A position out of range throws.
     */
    public String mGetProductId(int position) {
        return wishListModelList.get(position).getEntityId();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rel_dd)
        RelativeLayout rl_mainLayout;
        @BindView(R.id.img_view)
        ImageView img_view;
        @BindView(R.id.tv_stock)
        TextView tv_stock;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.oldPrice)
        TextView oldPrice;
        @BindView(R.id.productName)
        TextView productName;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.addRemoveCart)
        ImageView addRemoveCart;
        @BindView(R.id.rating)
        RatingBar rating;
        @BindView(R.id.remove)
        TextView remove;
        @BindView(R.id.move_to_cart)
        TextView moveToCart;

        public Items(View v) {
            super(v);
            // Binding must come before the listener calls below, because the fields stay null
            // until it runs.
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            delete.setOnClickListener(this);
            addRemoveCart.setOnClickListener(this);
            rl_mainLayout.setOnClickListener(this);
            remove.setOnClickListener(this);
            moveToCart.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            // The position is passed without a check, so the listener can receive
            // RecyclerView.NO_POSITION (-1) when a tap lands while the holder's position is
            // unknown.
            onItemClickListener.onItemClick(v, getAdapterPosition());

        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onPagination();
    }
}

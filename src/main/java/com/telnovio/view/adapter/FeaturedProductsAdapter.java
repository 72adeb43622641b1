/*
 * Feeds a list of FeaturedProducts into a RecyclerView, one row per product, showing the image,
 * the name, a price with an optional old price and discount label, and cart and wishlist icons.
 * The list is held by reference, so callers change it and then notify the adapter, and
 * getItemCount and every bind read it directly. Each PlaceHolder passes taps on the row, the cart
 * icon or the wishlist icon to the single OnItemClickListener. Binding the final row while the
 * fragment's mIsPageable flag is set calls onPagination, so the listener must be set through
 * setItemClickListener before clicks or such a bind.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.FeaturedProducts;
import com.telnovio.util.AppLogger;
import com.telnovio.view.fragment.FeaturedProductFragment;

import java.util.List;

public class FeaturedProductsAdapter extends RecyclerView.Adapter<FeaturedProductsAdapter.PlaceHolder> {
    /**
     * Backing list, kept by reference. The positions used by bind, by mGetProductId and by the
     * click listener all index into it.
     */
    private List<FeaturedProducts> featuredProducts;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Read only for its mIsPageable flag when the last row is bound.
     */
    private FeaturedProductFragment mFeaturedProductFragment;

    public FeaturedProductsAdapter(Context mContext, List<FeaturedProducts> featuredProducts, FeaturedProductFragment mFeaturedProductFragment) {
        this.featuredProducts = featuredProducts;
        this.mContext = mContext;
        this.mFeaturedProductFragment = mFeaturedProductFragment;
    }


    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_featured_products_item_view, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        String productImage = featuredProducts.get(position).getProductImage();
        // Glide shows default_placeholder until the image arrives and disables the transition.
        // Loading into the holder's ImageView also replaces any earlier request for a recycled
        // row.
        Glide.with(mContext).load(productImage).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate()).into(holder.mItemImage);
        holder.name.setText(featuredProducts.get(position).getProductName());
        // Deals take their shown price from getDealPrice and other products from getFinalPrice. In
        // both branches a value above zero shows that price, with the regular price as the old
        // price and a discount label; zero or less shows only the regular price. All prices must
        // be numeric strings because they go through Double.parseDouble.
        if (featuredProducts.get(position).isDeal()) {
            if (Double.parseDouble(featuredProducts.get(position).getDealPrice()) > 0) {
                holder.price.setText(mContext.getString(R.string.kwd) + " " + featuredProducts.get(position).getDealPrice());
                holder.oldPrice.setText(mContext.getString(R.string.kwd) + " " + featuredProducts.get(position).getRegularPrice());
                // Every branch sets visibility for oldPrice and offerPercent, because a recycled
                // holder may still show them from an earlier discounted row.
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.offerPercent.setVisibility(View.VISIBLE);
                holder.offerPercent.setText("UPTO " + mGetDiscount(featuredProducts.get(position).getDealPrice(), featuredProducts.get(position).getRegularPrice()) + " OFF");
            } else {
                holder.offerPercent.setVisibility(View.GONE);
                holder.price.setText(mContext.getString(R.string.kwd) + " " + featuredProducts.get(position).getRegularPrice());
                holder.oldPrice.setVisibility(View.GONE);
                holder.offerPercent.setVisibility(View.GONE);
            }
        } else {
            if (Double.parseDouble(featuredProducts.get(position).getFinalPrice()) > 0) {

                holder.price.setText(mContext.getString(R.string.kwd) + " " + featuredProducts.get(position).getFinalPrice());
                holder.oldPrice.setText(mContext.getString(R.string.kwd) + " " + featuredProducts.get(position).getRegularPrice());
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.offerPercent.setVisibility(View.VISIBLE);
                holder.offerPercent.setText("UPTO " + mGetDiscount(featuredProducts.get(position).getFinalPrice(), featuredProducts.get(position).getRegularPrice()) + " OFF");
            } else {
                holder.offerPercent.setVisibility(View.GONE);
                holder.price.setText(mContext.getString(R.string.kwd) + " " + featuredProducts.get(position).getRegularPrice());
                holder.oldPrice.setVisibility(View.GONE);
                holder.offerPercent.setVisibility(View.GONE);
            }

        }

        if (featuredProducts.get(position).isInCart()) {
            // Icons and enabled states are set in both branches for the same recycling reason.
            holder.addRemoveCart.setImageResource(R.drawable.cart_filled);
        } else {
            holder.addRemoveCart.setImageResource(R.drawable.addcart);
        }
        if (featuredProducts.get(position).isInWishList()) {
            holder.addRemoveWishList.setImageResource(R.drawable.heart_filled);
        } else {
            holder.addRemoveWishList.setImageResource(R.drawable.whishlist);
        }
        // Binding the last item asks the listener for the next page
        if (((featuredProducts.size() - 1) == position) && mFeaturedProductFragment.mIsPageable) {
            // This fires on every bind of the last row, including when that row scrolls back into
            // view, for as long as mIsPageable stays true.
            onItemClickListener.onPagination();
        }
        if (featuredProducts.get(position).isCartClick()) {
            // A disabled view does not deliver clicks, so while isCartClick or isWishlistClick is
            // set, a tap on that icon does not reach the listener.
            holder.addRemoveCart.setEnabled(false);
        } else {
            holder.addRemoveCart.setEnabled(true);
        }
        if (featuredProducts.get(position).isWishlistClick()) {
            holder.addRemoveWishList.setEnabled(false);
        } else {
            holder.addRemoveWishList.setEnabled(true);
        }

    }

    /**
     * Returns the id of the product at an adapter position, such as the one passed to onItemClick.
     */
    public String mGetProductId(int position) {
        return featuredProducts.get(position).getProductId();
    }

    /**
     * Returns the rounded percentage by which the lower price is under the regular price, as text
     * with a percent sign. It returns "0" when the lower price is zero, equals the regular price,
     * is higher, or rounds to under 1 percent. Example: 75 against 100 gives a difference of 25,
     * and 25 * 100 / 100 = 25.0, so "25%". 99.6 against 100 gives 0.4, which rounds to 0, so the
     * result is "0".
     */
    private String mGetDiscount(String dealPrice, String regularPrice) {
        String dPrice = "0";
        double dealPriceDouble = Double.parseDouble(dealPrice);
        double regularPriceDouble = Double.parseDouble(regularPrice);
        if (dealPriceDouble == 0) {
            return dPrice;
        }
        double priceDifference = regularPriceDouble - dealPriceDouble;
        if (priceDifference == 0) {
            return dPrice;
        }
        // The double ratio is converted through a string to a float, so Math.round returns an int.
        float offerPercent = Float.parseFloat("" + ((priceDifference * 100) / regularPriceDouble));
        // Logs the unrounded percentage.
        AppLogger.e("Offer Price", "" + offerPercent);
        String returnPrice;
        int roundOffPercent = Math.round(offerPercent);
        if (roundOffPercent > 0) {
            returnPrice = roundOffPercent + "" + "%";
        } else {
            returnPrice = dPrice;
        }
        return returnPrice;
    }

    @Override
    public int getItemCount() {
        return featuredProducts.size();
    }


    /**
     * Holds one row's views, and ButterKnife.bind fills the annotated fields from the row layout.
     */
    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_item_image)
        ImageView mItemImage;
        @BindView(R.id.tv_item_name)
        TextView name;
        @BindView(R.id.tv_item_desc)
        TextView price;
        @BindView(R.id.oldPrice)
        TextView oldPrice;
        @BindView(R.id.offerPercent)
        TextView offerPercent;
        @BindView(R.id.addRemoveCart)
        ImageView addRemoveCart;
        @BindView(R.id.addRemoveWishList)
        ImageView addRemoveWishList;

        public PlaceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row, the cart icon and the wishlist icon share this onClick, so the listener
            // tells them apart by the View it receives.
            itemView.setOnClickListener(this);
            addRemoveCart.setOnClickListener(this);
            addRemoveWishList.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the item's current index in featuredProducts, or
            // NO_POSITION (-1) while a layout update is pending.
            FeaturedProductsAdapter.this.onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Called from onBindViewHolder when the last row is bound and paging is on.
         */
        void onPagination();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }
}

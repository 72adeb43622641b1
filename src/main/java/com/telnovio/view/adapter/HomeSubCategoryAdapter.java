/*
 * Shows VendorProducts items in a RecyclerView using the same row layout as the featured list.
 * Prices are always the tax-inclusive final and regular prices, and there is no deal branch.
 * onBindViewHolder loads the image with Glide, sets cart and wishlist icons and their enabled
 * states from the item's flags, and shows a discount badge when mGetDiscount finds one. Taps on
 * the row or on either icon reach the OnItemClickListener together with
 * HomeFragment.mClickSubcategory and the item's cart item id.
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
import com.telnovio.model.VendorProducts;
import com.telnovio.util.AppLogger;
import com.telnovio.view.fragment.HomeFragment;

import java.util.List;

public class HomeSubCategoryAdapter extends RecyclerView.Adapter<HomeSubCategoryAdapter.PlaceHolder> {

    /**
     * Holds VendorProducts despite the field name. It is the caller's own list, not a copy.
     */
    private List<VendorProducts> featuredProducts;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    public HomeSubCategoryAdapter(Context mContext, List<VendorProducts> featuredProducts) {
        this.featuredProducts = featuredProducts;
        this.mContext = mContext;

    }
    @Override
    public HomeSubCategoryAdapter.PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reuses featured_products_item_view, so the same ids bound in the ViewBinding must exist
        // there.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_products_item_view, parent, false);
        return new HomeSubCategoryAdapter.PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSubCategoryAdapter.PlaceHolder holder, int position) {

        Glide
                .with(mContext)
                .load(featuredProducts.get(position).getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate())
                .into(holder.mItemImage);

        holder.name.setText(featuredProducts.get(position).getName());
        if(featuredProducts.get(position).isInCart()){
            holder.addRemoveCart.setImageResource(R.drawable.cart_filled);
        }else{
            holder.addRemoveCart.setImageResource(R.drawable.addcart);
        }


        // The regular tax-inclusive price is always written into oldPrice, but it stays visible
        // only when a discount is found.
        holder.oldPrice.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getRegularPriceWithTax());
        if(featuredProducts.get(position).isInWishList()){
            holder.addRemoveWishList.setImageResource(R.drawable.heart_filled);
        }else{
            holder.addRemoveWishList.setImageResource(R.drawable.whishlist);
        }

        // No final price means the regular price applies
        if(Double.parseDouble(featuredProducts.get(position).getFinalPriceWithTax()) == 0){
            holder.price.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getRegularPriceWithTax());
        }else{
            holder.price.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getFinalPriceWithTax());
        }
        // A zero final price makes mGetDiscount return "0", which hides the badge and the old
        // price, so only the regular price shown above remains.
        if(mGetDiscount(featuredProducts.get(position).getFinalPriceWithTax(), featuredProducts.get(position).getRegularPriceWithTax()).equals("0")){

            holder.offerPercent.setVisibility(View.GONE);
            holder.oldPrice.setVisibility(View.GONE);

        }else{
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.offerPercent.setVisibility(View.VISIBLE);
            // For example, a final price of 45 against a regular price of 50 gives 10 percent,
            // shown as "UPTO 10% OFF".
            holder.offerPercent.setText("UPTO "+mGetDiscount(featuredProducts.get(position).getFinalPriceWithTax(), featuredProducts.get(position).getRegularPriceWithTax())+" OFF");
            holder.price.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getFinalPriceWithTax());
        }

        // A disabled icon gets no clicks from Android, so its taps are not reported while
        // isCartClick or isWishlistClick is set.
        if(featuredProducts.get(position).isCartClick()){
            holder.addRemoveCart.setEnabled(false);
        }else{
            holder.addRemoveCart.setEnabled(true);
        }
        if(featuredProducts.get(position).isWishlistClick()){
            holder.addRemoveWishList.setEnabled(false);
        }else{
            holder.addRemoveWishList.setEnabled(true);
        }
    }

    // Returns the rounded discount as "N%", or "0" when there is none
    private String mGetDiscount(String price, String strikeoutPrice){
        // Non-numeric or null price strings make Double.parseDouble throw and stop the bind.
        double o_price =  Double.parseDouble(price);
        double s_price =  Double.parseDouble(strikeoutPrice);
        if(o_price == 0.0){
            return "0";
        }

        double discount = s_price - o_price;
        if(discount == 0.0){
            return "0";
        }
        // The percentage is of the strikeout price. For example, 30 against 40 gives 10*100/40 =
        // 25.0, returned as "25%". A zero strikeout price with a non-zero price gives -Infinity,
        // which rounds to a negative value and so to "0".
        float offerPercent = (float) (discount*100/s_price);
        AppLogger.e("Offer Price",offerPercent+"");
        // Prices above the strikeout price, or discounts that round to 0, return "0" so the badge
        // is hidden.
        if(Math.round(offerPercent) <= 0){
            return "0";
        }
        return Math.round(offerPercent)+"%";
    }

    @Override
    public int getItemCount() {
        return featuredProducts.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The third argument is whatever HomeFragment.mClickSubcategory holds at tap time, and the
         * fourth is the tapped item's cart item id.
         */
        void onItemClick(View view, int position, String clickSubcategory, String cartItemID);
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.iv_item_image)
        ImageView mItemImage;
        @BindView(R.id.tv_item_name)
        TextView name;
        @BindView(R.id.tv_item_desc)
        TextView price;
        @BindView(R.id.oldPrice)
        TextView  oldPrice;
        @BindView(R.id.addRemoveCart)
        ImageView addRemoveCart;
        @BindView(R.id.addRemoveWishList)
        ImageView addRemoveWishList;
        @BindView(R.id.offerPercent)
        TextView  offerPercent;


        public PlaceHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            addRemoveCart.setOnClickListener(this);
            // The same handler serves all three views, and the view argument tells the listener
            // which one was tapped.
            addRemoveWishList.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and taps are ignored while it is null or during an update
            // (NO_POSITION).
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(v, getAdapterPosition(), HomeFragment.mClickSubcategory, featuredProducts.get(getAdapterPosition()).getCartItemId());
        }
    }
}

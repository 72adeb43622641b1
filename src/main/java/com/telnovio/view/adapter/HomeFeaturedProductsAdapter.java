/*
 * Shows featured products in a RecyclerView with one row per FeaturedProducts item, reading
 * straight from the list handed to the constructor. onCreateViewHolder inflates a row, and the
 * PlaceHolder binds its views through ButterKnife and listens for taps on the row, cart icon and
 * wishlist icon. onBindViewHolder fills a row from its item. It loads the image with Glide,
 * chooses deal, final or regular price text, shows or hides the discount badge using mGetDiscount,
 * and sets icon images and enabled states from the item's flags. Taps reach the
 * OnFeaturedClickListener registered through setFeaturedClickListener, if one is set.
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

import java.util.List;

public class HomeFeaturedProductsAdapter extends RecyclerView.Adapter<HomeFeaturedProductsAdapter.PlaceHolder> {

    /**
     * The adapter keeps the caller's list itself, so row count and contents follow whatever the
     * caller later puts in it.
     */
    private List<FeaturedProducts> featuredProducts;
    private Context mContext;
    private OnFeaturedClickListener featuredClickListener;

    public HomeFeaturedProductsAdapter(Context mContext, List<FeaturedProducts> featuredProducts) {
        this.featuredProducts = featuredProducts;
        this.mContext = mContext;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_products_item_view, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {

        // Shows the placeholder drawable until the image arrives, and dontAnimate skips the fade.
        // Because Glide ties the request to the ImageView, a recycled row's old load is replaced.
        Glide
                .with(mContext)
                .load(featuredProducts.get(position).getProductImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate())
                .into(holder.mItemImage);

        holder.name.setText(featuredProducts.get(position).getProductName());
        // The struck-out regular price is always filled in, but it stays visible only when a
        // non-zero discount is found below.
        holder.oldPrice.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getRegularPrice());
        // Deal items compare the deal price with the regular price, and all other items use the
        // final price.
        if(featuredProducts.get(position).isDeal()){
            holder.price.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getDealPrice());
            // Visibility is set in both branches because a recycled holder keeps whatever the
            // previous item left behind.
            if(mGetDiscount(featuredProducts.get(position).getDealPrice(), featuredProducts.get(position).getRegularPrice()).equals("0")){

                holder.offerPercent.setVisibility(View.GONE);
                holder.oldPrice.setVisibility(View.GONE);

            }else{
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.offerPercent.setVisibility(View.VISIBLE);
                // For example, a deal price of 8 against a regular price of 10 gives 20 percent,
                // shown as "UPTO 20% OFF".
                holder.offerPercent.setText("UPTO "+mGetDiscount(featuredProducts.get(position).getDealPrice(), featuredProducts.get(position).getRegularPrice())+" OFF");
                holder.price.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getDealPrice());
            }
        }else{

            // No final price means the regular price applies
            if(Double.parseDouble(featuredProducts.get(position).getFinalPrice()) == 0){
                holder.price.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getRegularPrice());
            }else{
                holder.price.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getFinalPrice());
            }
            // When the final price is 0, the regular price was shown above, and mGetDiscount
            // returns "0" for a zero price, so the badge and the old price are hidden.
            if(mGetDiscount(featuredProducts.get(position).getFinalPrice(), featuredProducts.get(position).getRegularPrice()).equals("0")){

                holder.offerPercent.setVisibility(View.GONE);
                holder.oldPrice.setVisibility(View.GONE);

            }else{
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.offerPercent.setVisibility(View.VISIBLE);
                holder.offerPercent.setText("UPTO "+mGetDiscount(featuredProducts.get(position).getFinalPrice(), featuredProducts.get(position).getRegularPrice())+" OFF");
                holder.price.setText(mContext.getString(R.string.kwd)+" "+featuredProducts.get(position).getFinalPrice());
            }

        }

        // Each icon is set in both branches so that a recycled row never keeps the previous item's
        // state.
        if(featuredProducts.get(position).isInWishList()){
            holder.addRemoveWishList.setImageResource(R.drawable.heart_filled);
        }else{
            holder.addRemoveWishList.setImageResource(R.drawable.whishlist);
        }
        if(featuredProducts.get(position).isInCart()){
            holder.addRemoveCart.setImageResource(R.drawable.cart_filled);
        }else{
            holder.addRemoveCart.setImageResource(R.drawable.addcart);
        }

        // While isCartClick is set, the cart icon is disabled, and Android does not deliver clicks
        // to disabled views, so taps on it are not reported to the listener.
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

    /**
     * Looks up the id by adapter position. A position outside the list makes List.get throw.
     */
    public String mGetProductId(int position){

        return featuredProducts.get(position).getProductId();
    }

    // Returns the rounded discount as "N%", or "0" when there is none
    private String mGetDiscount(String price, String strikeoutPrice){
        // Both strings must be numeric. Double.parseDouble throws on text that is not a number,
        // and on null.
        double o_price =  Double.parseDouble(price);
        double s_price =  Double.parseDouble(strikeoutPrice);
        // A zero price means there is no discount.
        if(o_price == 0.0){
            return "0";
        }

        double discount = s_price - o_price;
        if(discount == 0.0){
            return "0";
        }
        // The discount is a percentage of the strikeout price. For example, 7.5 against 10 gives
        // 2.5*100/10 = 25.0, returned as "25%". If the strikeout price is 0 and the price is not,
        // the result is -Infinity, which rounds to a negative int and so returns "0".
        float offerPercent = (float) (discount*100/s_price);
        // Logs the raw percentage at error level on every call, including the second call made per
        // row.
        AppLogger.e("Offer Price",offerPercent+"");
        // Negative discounts, where the price is above the strikeout price, and discounts under
        // half a percent both return "0". For example, 9.96 against 10 gives 0.4, which rounds to
        // 0.
        if(Math.round(offerPercent) <= 0){
            return "0";
        }
        return Math.round(offerPercent)+"%";
    }

    @Override
    public int getItemCount() {
        return featuredProducts.size();
    }

    public void setFeaturedClickListener(HomeFeaturedProductsAdapter.OnFeaturedClickListener itemClickListener) {
        this.featuredClickListener = itemClickListener;
    }


    /**
     * The fourth argument is the item's cart item id, and the fifth is the whole item, so the
     * receiver can act without reading the list.
     */
    public interface OnFeaturedClickListener {
        void onFeaturedClick(View view, int position, String clickFeatured, String cartItemId, FeaturedProducts featuredProducts);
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
        @BindView(R.id.offerPercent)
        TextView  offerPercent;
        @BindView(R.id.addRemoveCart)
        ImageView addRemoveCart;
        @BindView(R.id.addRemoveWishList)
        ImageView addRemoveWishList;


        public PlaceHolder(View itemView) {
          super(itemView);


          // Binding must come before the listeners are attached, because the icon fields stay null
          // until ButterKnife fills them.
          ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            addRemoveCart.setOnClickListener(this);
            addRemoveWishList.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        // The listener gets the tapped view, so it can tell row, cart and wishlist taps apart,
        // plus the layout position, the fixed tag "ClickFeatured", and that item's cart item id
        // and object.
        if (featuredClickListener != null){
            featuredClickListener.onFeaturedClick(v,getLayoutPosition(),"ClickFeatured", featuredProducts.get(getLayoutPosition()).getCartItemId(),featuredProducts.get(getLayoutPosition()));
        }
        }
    }
}

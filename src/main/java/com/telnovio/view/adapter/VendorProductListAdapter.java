/*
 * Shows a vendor's products in a horizontal row, each with an image, a name, a price, and cart and
 * wishlist buttons, and passes clicks to one listener. onBindViewHolder chooses the price to show
 * from the deal flag, the deal price and the final price with tax. It then sets the button icons
 * and enabled state from per-product flags. A null product list is shown as empty.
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
import com.telnovio.model.productdetails.ProductDetailsVendor;
import com.telnovio.util.AppLogger;

import java.util.List;

public class VendorProductListAdapter extends RecyclerView.Adapter<VendorProductListAdapter.PlaceHolder> {

    private List<ProductDetailsVendor> productDetails;
    private Context mContext;
    private OnListClickListener listClickListener;

    public interface OnListClickListener {
        void onListClick(View view, int position);
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.addRemoveCart)
        ImageView addRemoveCart;
        @BindView(R.id.addRemoveWishList)
        ImageView addRemoveWList;
        @BindView(R.id.iv_item_image)
        ImageView productImage;
        @BindView(R.id.tv_item_name)
        TextView productName;
        @BindView(R.id.tv_item_final_price)
        TextView productFinalPrice;
        @BindView(R.id.oldPrice)
        TextView productOldPrice;

        public PlaceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each button gets its own listener, so a tap on a button reaches onListClick with
            // that button as the view instead of the whole item.
            addRemoveCart.setOnClickListener(this);
            addRemoveWList.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listClickListener != null) {
                listClickListener.onListClick(v, getLayoutPosition());
            }
        }

    }

    public VendorProductListAdapter(Context mContext, List<ProductDetailsVendor> productDetails) {
        this.mContext = mContext;
        this.productDetails = productDetails;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vendor_list_product, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        //Binding product image
        Glide.with(mContext)
                .load(productDetails.get(position).getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate())
                .into(holder.productImage);
        //Binding product name
        holder.productName.setText(productDetails.get(position).getProductName());
        //Final price with tax
        double finalPriceWithTax = Double.parseDouble(productDetails.get(position).getFinalPriceWithTax());
        //if in deal
        if (productDetails.get(position).isDeal()) {
            //binding price details
            if (Double.parseDouble(productDetails.get(position).getDealPrice()) > 0) {
                // The final price with tax, and for deals the deal price, must be numeric strings,
                // or parseDouble throws before anything is shown. A deal with a positive deal
                // price shows the deal price, with the regular price as the old price; both get
                // the kwd string as a prefix.
                holder.productFinalPrice.setText(mContext.getString(R.string.kwd) + " " + productDetails.get(position).getDealPrice());
                holder.productOldPrice.setText(mContext.getString(R.string.kwd) + " " + productDetails.get(position).getRegularPriceWithTax());
                holder.productOldPrice.setVisibility(View.VISIBLE);
            } else {
                holder.productFinalPrice.setText(mContext.getString(R.string.kwd) + " " + productDetails.get(position).getRegularPriceWithTax());
                // INVISIBLE, not GONE, keeps the old price's space in the layout, so item heights
                // stay the same across rows.
                holder.productOldPrice.setVisibility(View.INVISIBLE);
            }
        } else if (finalPriceWithTax > 0) {
            //binding price details with discount
            holder.productFinalPrice.setText(mContext.getString(R.string.kwd) + " " + productDetails.get(position).getFinalPriceWithTax());
            // Outside deals, a positive final price with tax is shown with the regular price as
            // the old price. A zero or negative one falls to the next branch, where only the
            // regular price shows.
            holder.productOldPrice.setText(mContext.getString(R.string.kwd) + " " + productDetails.get(position).getRegularPriceWithTax());
            holder.productOldPrice.setVisibility(View.VISIBLE);
        } else {
            holder.productFinalPrice.setText(mContext.getString(R.string.kwd) + " " + productDetails.get(position).getRegularPriceWithTax());
            holder.productOldPrice.setVisibility(View.INVISIBLE);
        }
        //If item in cart
        if (productDetails.get(position).isInCart()) {
            holder.addRemoveCart.setImageResource(R.drawable.cart_filled);
        } else {
            holder.addRemoveCart.setImageResource(R.drawable.addcart);
        }
        //If item in wishList
        if (productDetails.get(position).isInWishList()) {
            holder.addRemoveWList.setImageResource(R.drawable.heart_filled);
        } else {
            holder.addRemoveWList.setImageResource(R.drawable.whishlist);
        }
        //Disabling when click
        //Cart
        if (productDetails.get(position).isCartClick()) {
            // Both branches set the state because holders are recycled. Without the else, a button
            // disabled for one product would stay disabled for the next.
            holder.addRemoveCart.setEnabled(false);
        } else {
            holder.addRemoveCart.setEnabled(true);
        }
        //Wishlist
        if (productDetails.get(position).isWishlistClick()) {
            holder.addRemoveWList.setEnabled(false);
        } else {
            holder.addRemoveWList.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no items instead of an exception.
        return productDetails == null ? 0 : productDetails.size();
    }

    public void setListClickListener(OnListClickListener listener) {
        this.listClickListener = listener;
    }

    /**
     * Returns the rounded percentage by which the discount price is below the regular price. It
     * returns "0" when the sale price is zero, when the prices are equal, or when the rounded
     * result is not positive. For example, "80" against "100" gives a difference of 20, then 20 ×
     * 100 / 100 = 20.0, rounded to 20, giving "20%".
     */
    private String mGetDiscount(String discountPrice, String regularPrice) {
        double salePrice = Double.parseDouble(discountPrice);
        double mrpPrice = Double.parseDouble(regularPrice);
        double amtDifference;

        if (salePrice == 0)
            return "0";

        amtDifference = mrpPrice - salePrice;

        // Same price
        if (amtDifference == 0)
            return "0";

        double discCalc = (amtDifference * 100) / mrpPrice;

        // The double is turned into a float through its string form, so Math.round returns an int.
        float discFloatPer = Float.parseFloat("" + discCalc);
        AppLogger.e("Offer Price", discFloatPer + "");

        int discPercent = Math.round(discFloatPer);

        return (discPercent <= 0) ? "0" : discPercent + "%";
    }

}

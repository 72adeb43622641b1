/*
 * Shows ProductDetails as rows with a name, an image, a price, an old price, a discount badge, and
 * cart and wish-list icons. For deal products the price shown is the deal price; for other
 * products it is the final price with tax. When that price parses above zero, it is shown next to
 * the regular price and a badge built by mGetDiscount. Otherwise only the regular price is shown.
 * The row, the cart icon and the wish icon all report taps to one listener with the clicked view
 * and position, so the listener tells the action apart by the view it receives.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.util.AppLogger;

import java.util.List;

public class CategoryProductAdapter extends RecyclerView.Adapter<CategoryProductAdapter.Items> {
    private List<ProductDetails> productModelItems;
    private OnProductClickListener onProductClickListener;
    private Context context;

    public CategoryProductAdapter(List<ProductDetails> productModelItems, Context context) {
        this.productModelItems = productModelItems;
        this.context = context;
    }

    @NonNull
    @Override
    public Items onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_product_view, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Items holder, final int position) {
        holder.productName.setText(productModelItems.get(position).getProductName());
        // This sets the old-price text before any branch runs. The branches below only change its
        // visibility, or set the same text again.
        holder.oldPrice.setText(context.getString(R.string.kwd) + " " + productModelItems.get(position).getRegularPriceWithTax());

        Glide.with(context).load(productModelItems.get(position).getImageUrl()).
                apply(new RequestOptions().placeholder(R.drawable.default_placeholder).
                        dontAnimate()).into((holder.image));

        // Each branch sets the price text and the visibility of oldPrice and offerPercent, because
        // recycled holders would otherwise keep the previous row's state. For example, with a deal
        // price of "8.000" and a regular price of "10.000", the row shows the kwd string and 8.000
        // as the price, 10.000 as the old price, and "UPTO 20% OFF".
        if (productModelItems.get(position).isDeal()) {
            // The deal price must be a plain numeric string. Double.parseDouble throws on anything
            // else, including grouping commas, which this adapter does not strip.
            if (Double.parseDouble(productModelItems.get(position).getDealPrice()) > 0) {
                holder.price.setText(context.getString(R.string.kwd) + " " + productModelItems.get(position).getDealPrice());
                holder.oldPrice.setText(context.getString(R.string.kwd) + " " + productModelItems.get(position).getRegularPriceWithTax());
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.offerPercent.setVisibility(View.VISIBLE);
                holder.offerPercent.setText("UPTO " + mGetDiscount(productModelItems.get(position).getDealPrice(), productModelItems.get(position).getRegularPriceWithTax()) + " OFF");
            } else {
                // A zero or negative deal price falls back to the regular price with no old price
                // and no badge.
                holder.offerPercent.setVisibility(View.GONE);
                holder.price.setText(context.getString(R.string.kwd) + " " + productModelItems.get(position).getRegularPriceWithTax());
                holder.oldPrice.setVisibility(View.GONE);
                holder.offerPercent.setVisibility(View.GONE);
            }

        } else {
            // Products that are not deals use the final price with tax, with the same
            // zero-or-below fallback as deals.
            if (Double.parseDouble(productModelItems.get(position).getFinalPriceWithTax()) > 0) {
                holder.price.setText(context.getString(R.string.kwd) + " " + productModelItems.get(position).getFinalPriceWithTax());
                holder.oldPrice.setText(context.getString(R.string.kwd) + " " + productModelItems.get(position).getRegularPriceWithTax());
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.offerPercent.setVisibility(View.VISIBLE);
                // When the final price equals the regular price, mGetDiscount returns "0", so the
                // badge reads "UPTO 0 OFF".
                holder.offerPercent.setText("UPTO " + mGetDiscount(productModelItems.get(position).getFinalPriceWithTax(), productModelItems.get(position).getRegularPriceWithTax()) + " OFF");
            } else {
                holder.offerPercent.setVisibility(View.GONE);
                holder.price.setText(context.getString(R.string.kwd) + " " + productModelItems.get(position).getRegularPriceWithTax());
                holder.oldPrice.setVisibility(View.GONE);
                holder.offerPercent.setVisibility(View.GONE);
            }
        }

        // Both icons are set in both branches so that a recycled row never keeps another product's
        // cart or wish-list state.
        if (productModelItems.get(position).isInCart()) {
            holder.addRemoveCart.setImageResource(R.drawable.cart_filled);
        } else {
            holder.addRemoveCart.setImageResource(R.drawable.addcart);
        }

        if (productModelItems.get(position).isInWishList()) {
            holder.addRemoveWList.setImageResource(R.drawable.heart_filled);
        } else {
            holder.addRemoveWList.setImageResource(R.drawable.whishlist);
        }
    }


    /**
     * Returns the discount from regularPrice to finalPrice as a rounded whole percent with "%", or
     * "0". For example, final "7.5" and regular "10" give a discount of 2.5, then 25.0, and the
     * result is "25%". Final "10.4" and regular "10" give -4.0, which rounds to -4 and is returned
     * as "0". Both strings must parse as doubles.
     */
    private String mGetDiscount(String finalPrice, String regularPrice) {
        double finalPriceDouble = Double.parseDouble(finalPrice);
        double regularPriceDouble = Double.parseDouble(regularPrice);

        // A zero final price returns before any division happens.
        if (finalPriceDouble == 0) {
            return "0";
        }

        double discount = regularPriceDouble - finalPriceDouble;

        if (discount == 0) {
            return "0";
        }

        // A zero regular price with a nonzero final price gives negative infinity here.
        // Math.round(float) turns that into Integer.MIN_VALUE, so the check below returns "0".
        double percentOff = ((discount * 100) / regularPriceDouble);
        // The double is narrowed to a float through its string form. For example, "25.0" becomes
        // 25.0f.
        float offerPercent = Float.parseFloat("" + percentOff);
        AppLogger.e("Offer Price", offerPercent + "");

        // Math.round rounds halves upward, so 12.5 becomes 13 and 0.4 becomes 0.
        int roundOffPercent = Math.round(offerPercent);


        // Any discount that rounds to zero or below, including a price above the regular price, is
        // reported as "0" with no percent sign.
        if (roundOffPercent <= 0) {
            return "0";
        }

        return roundOffPercent + "%";
    }


    @Override
    public int getItemCount() {
        return productModelItems.size();
    }

    public void setProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public interface OnProductClickListener {
        void onListClick(View view, int position);
    }

    /**
     * Row holder. Its view fields are filled by the generated
     * CategoryProductAdapter$Items_ViewBinding.
     */
    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_item_image)
        ImageView
                image;
        @BindView(R.id.tv_item_name)
        TextView productName;
        @BindView(R.id.tv_item_desc)
        TextView price;

        @BindView(R.id.oldPrice)
        TextView oldPrice;
        @BindView(R.id.offerPercent)
        TextView offerPercent;

        @BindView(R.id.addRemoveCart)
        ImageView addRemoveCart;
        @BindView(R.id.addRemoveWishList)
        ImageView addRemoveWList;

        public Items(View itemView) {
            super(itemView);
            // The @BindView fields are null until this call, so the click listeners can only be
            // attached after it.
            ButterKnife.bind(this, itemView);

            // The cart icon, the wish icon and the row itself share one onClick, which passes
            // along whichever view was tapped.
            addRemoveCart.setOnClickListener(this);
            addRemoveWList.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set. getLayoutPosition reports the position
            // from the latest layout pass.
            if (onProductClickListener != null) {
                onProductClickListener.onListClick(v, getLayoutPosition());
            }
        }
    }
}

/*
 * Shows products as cards with an image, a name, prices, a rounded discount label, and cart and
 * wishlist icons. onBindViewHolder reads each FeaturedProducts entry, chooses which price to show,
 * and uses mGetDiscount to turn the final and regular price strings into a percentage label. A tap
 * on the row opens ProductDetailsFragment through the HomeActivity passed to the constructor. A
 * tap on the cart or wishlist icon goes to the OnItemClickListener instead, with the tapped view
 * and the position. The isCartClick and isWishlistClick flags disable the matching icon until the
 * row is bound again with the flag cleared.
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
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.ProductDetailsFragment;

import java.util.List;

public class SubcategoryProductsAdapter extends RecyclerView.Adapter<SubcategoryProductsAdapter.Items> {
    private Context context;
    private List<FeaturedProducts> vendorProductsList;
    private OnItemClickListener onItemClickListener;
    private HomeActivity mHomeActivity;

    public SubcategoryProductsAdapter(Context context, List<FeaturedProducts> vendorProductsList, HomeActivity mHomeActivity) {
        this.context = context;
        this.vendorProductsList = vendorProductsList;
        this.mHomeActivity = mHomeActivity;
    }

    @Override
    public Items onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subcategory_products_item_view, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(Items holder, int position) {
        String image = vendorProductsList.get(position).getProductImage();
        // The placeholder shows while the image loads. dontAnimate skips Glide's transition, so a
        // recycled image view does not animate from the previous product's picture.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate();
        Glide.with(context)
                .load(image)
                .apply(options)
                .into(holder.productImage);


        holder.productName.setText(vendorProductsList.get(position).getProductName());


        // A final price of 0 means there is no separate offer price, so the regular price is
        // shown. For example, final "0" and regular "12.5" show the kwd string, a space, and then
        // "12.5". Both price strings must parse as numbers, or parseDouble throws
        // NumberFormatException.
        if (Double.parseDouble(vendorProductsList.get(position).getFinalPrice()) == 0) {
            holder.tvPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getRegularPrice());
        } else {
            holder.tvPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getFinalPrice());
        }

        // The old price is always filled with the regular price; the branch below only decides
        // whether it is visible.
        holder.oldPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getRegularPrice());

        // A result of "0" hides both the offer label and the old price, so a product without a
        // discount shows a single price. Any other result is shown inside the label, for example
        // "UPTO 20% OFF".
        if (mGetDiscount(vendorProductsList.get(position).getFinalPrice(), vendorProductsList.get(position).getRegularPrice()).equals("0")) {
            holder.offerPercent.setVisibility(View.GONE);
            holder.oldPrice.setVisibility(View.GONE);

        } else {
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.offerPercent.setVisibility(View.VISIBLE);
            holder.offerPercent.setText("UPTO " + mGetDiscount(vendorProductsList.get(position).getFinalPrice(), vendorProductsList.get(position).getRegularPrice()) + " OFF");

        }

        // Each icon image and each enabled state is set in both branches, because holders are
        // reused across products.
        if (vendorProductsList.get(position).isInCart()) {
            holder.addRemoveCart.setImageResource(R.drawable.cart_filled);
        } else {
            holder.addRemoveCart.setImageResource(R.drawable.addcart);

        }

        if (vendorProductsList.get(position).isInWishList()) {
            holder.addRemoveWishList.setImageResource(R.drawable.heart_filled);

        } else {
            holder.addRemoveWishList.setImageResource(R.drawable.whishlist);

        }

        // While isCartClick is true the cart icon is disabled and its taps are not delivered to
        // the listener. The icon becomes tappable again only when the row is rebound with the flag
        // false.
        if (vendorProductsList.get(position).isCartClick()) {
            holder.addRemoveCart.setEnabled(false);

        } else {
            holder.addRemoveCart.setEnabled(true);

        }

        if (vendorProductsList.get(position).isWishlistClick()) {
            holder.addRemoveWishList.setEnabled(false);

        } else {
            holder.addRemoveWishList.setEnabled(true);

        }

    }

    /**
     * Returns the discount as a whole percentage with a '%' suffix, or "0" when there is none. For
     * example, final 80 and regular 100 give (100-80)*100/100 = 20.0, shown as "20%". A final
     * price of 0, equal prices, or a final price above the regular one all give "0". A regular
     * price of 0 with a nonzero final price divides to negative infinity, which also rounds to a
     * non-positive int and gives "0".
     */
    private String mGetDiscount(String finalprice, String regularPrice) {
        double offerprice = 0;
        double productprice = 0;
        offerprice = Double.parseDouble(finalprice);
        productprice = Double.parseDouble(regularPrice);
        if (offerprice == 0) {
            return "0";
        } else {
            double Discount = productprice - offerprice;
            if (Discount != 0) {
                String disc = "" + (Discount * 100) / (productprice);
                float DiscountPercent = Float.parseFloat(disc);
                AppLogger.e("Offer Price", "" + DiscountPercent);
                // The double result is passed through a string into a float, and then Math.round
                // rounds halves upward, so 12.5 becomes 13 and 0.4 becomes 0. A result of 0 is
                // reported as no discount.
                int RoundFloatValuesToInt = Math.round(DiscountPercent);
                return RoundFloatValuesToInt > 0 ? RoundFloatValuesToInt + "%" : "0";
            } else {
                return "0";
            }
        }
    }

    @Override
    public int getItemCount() {
        return vendorProductsList.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_item_image)
        ImageView productImage;
        @BindView(R.id.tv_item_name)
        TextView productName;
        @BindView(R.id.oldPrice)
        TextView oldPrice;
        @BindView(R.id.offerPercent)
        TextView offerPercent;
        @BindView(R.id.tv_item_desc)
        TextView tvPrice;
        @BindView(R.id.addRemoveCart)
        ImageView addRemoveCart;
        @BindView(R.id.addRemoveWishList)
        ImageView addRemoveWishList;

        public Items(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The icons use the holder as their listener and the row uses a separate one. A tap on
            // a clickable icon is handled by that icon, so it does not also open the product page.
            addRemoveCart.setOnClickListener(this);
            addRemoveWishList.setOnClickListener(this);
            // The row click calls getAdapterPosition twice and indexes the list with it. A tap
            // during an update gets NO_POSITION (-1) and is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        mHomeActivity.setFragment(ProductDetailsFragment.newInstance
                                (vendorProductsList.get(getAdapterPosition()).getProductId(), vendorProductsList.get(getAdapterPosition()).getProductName(), null), true, true, false, "ProductDetailsFragment");

                }
            });
        }

        @Override
        public void onClick(View v) {
            // The cart and wishlist icons share this handler. Listeners tell them apart by the id
            // of v. A tap during an update (NO_POSITION) is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(v, getAdapterPosition());
        }

    }

    /**
     * The listener stored here receives only the cart and wishlist icon taps; row taps go to
     * HomeActivity instead.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}

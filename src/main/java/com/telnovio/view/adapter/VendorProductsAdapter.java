/*
 * Shows vendor products in a RecyclerView, one row per list entry, with an image, a name, cart and
 * wishlist icons and a price block. onBindViewHolder reads the entry at the position and fills the
 * recycled row. The row holder forwards icon taps to the OnItemClickListener, and a tap on the row
 * opens a product details fragment through HomeActivity. Binding the last row asks the listener to
 * load more. Binding and tapping use the listener without a null check, so setItemClickListener
 * must be called before the list shows any rows.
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
import com.telnovio.model.VendorProducts;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.util.AppLogger;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.ProductDetailsFragment;

import java.util.List;

public class VendorProductsAdapter extends RecyclerView.Adapter<VendorProductsAdapter.Items> {
    /**
     * Stored as passed. The row count and every bind read it directly, so changes the caller makes
     * to this list show up once the adapter is notified.
     */
    private List<VendorProducts> vendorProductsList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Receives the product details fragment when a row is tapped.
     */
    private HomeActivity mHomeActivity;


    public VendorProductsAdapter(Context context, List<VendorProducts> vendorProductsList, HomeActivity mHomeActivity) {
        this.context = context;
        this.vendorProductsList = vendorProductsList;
        this.mHomeActivity = mHomeActivity;
    }

    @NonNull
    @Override
    public Items onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated against parent to get its layout params but not attached, because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.vendor_products_layout, parent, false);
        return new Items(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Items items, int position) {

        String strImageUrl = vendorProductsList.get(position).getImageUrl();

        // Glide shows the placeholder until the image at this URL loads, and dontAnimate swaps the
        // image in without a transition.
        Glide.with(context)
                .load(strImageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate())
                .into(items.productImage);
        items.productName.setText(vendorProductsList.get(position).getName());
        if (vendorProductsList.get(position).isInCart())
            items.addRemoveCart.setImageResource(R.drawable.cart_filled);
        else
            items.addRemoveCart.setImageResource(R.drawable.addcart);
        if (vendorProductsList.get(position).isInWishList())
            items.addRemoveWishList.setImageResource(R.drawable.heart_filled);
        else
            items.addRemoveWishList.setImageResource(R.drawable.whishlist);

        // Each flag sets enabled in both branches, because the recycled holder may still carry the
        // state of the row it showed before. A disabled icon does not pass taps on to onClick.
        if (vendorProductsList.get(position).isCartClick()) {
            items.addRemoveCart.setEnabled(false);
        } else {
            items.addRemoveCart.setEnabled(true);
        }

        if (vendorProductsList.get(position).isWishlistClick()) {
            items.addRemoveWishList.setEnabled(false);
        } else {
            items.addRemoveWishList.setEnabled(true);
        }
        // Deal rows compare the deal price with the regular price, and other rows compare the
        // final price with it. A positive price is shown with the regular price as the old price
        // and a discount badge. Zero or less shows only the regular price. Both strings must parse
        // as numbers, or parseDouble throws.
        if (vendorProductsList.get(position).isDeal()) {
            if (Double.parseDouble(vendorProductsList.get(position).getDealPrice()) > 0) {
                items.tvPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getDealPrice());
                items.oldPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getRegularPriceWithTax());
                items.oldPrice.setVisibility(View.VISIBLE);
                items.offerPercent.setVisibility(View.VISIBLE);
                String strPrice = mGetDiscount(vendorProductsList.get(position).getDealPrice(), vendorProductsList.get(position).getRegularPriceWithTax());
                // mGetDiscount returns "0" when there is no positive whole-percent saving, and the
                // badge is then hidden. Example: deal 80 against regular 100 shows "UPTO 20% OFF".
                if (strPrice.equalsIgnoreCase("0"))
                    items.offerPercent.setVisibility(View.GONE);
                else
                    items.offerPercent.setText("UPTO " + strPrice + " OFF");
            } else {
                items.offerPercent.setVisibility(View.GONE);
                items.tvPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getRegularPriceWithTax());
                items.oldPrice.setVisibility(View.GONE);
                items.offerPercent.setVisibility(View.GONE);
            }
        } else {
            if (Double.parseDouble(vendorProductsList.get(position).getFinalPriceWithTax()) > 0) {
                items.tvPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getFinalPriceWithTax());
                items.oldPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getRegularPriceWithTax());
                items.oldPrice.setVisibility(View.VISIBLE);
                items.offerPercent.setVisibility(View.VISIBLE);
                String strDiscount = mGetDiscount(vendorProductsList.get(position).getFinalPriceWithTax(), vendorProductsList.get(position).getRegularPriceWithTax());
                if (strDiscount.equalsIgnoreCase("0"))
                    items.offerPercent.setVisibility(View.GONE);
                else
                    items.offerPercent.setText("UPTO " + strDiscount + " OFF");
            } else {
                items.offerPercent.setVisibility(View.GONE);
                items.tvPrice.setText(context.getString(R.string.kwd) + " " + vendorProductsList.get(position).getRegularPriceWithTax());
                items.oldPrice.setVisibility(View.GONE);
                items.offerPercent.setVisibility(View.GONE);
            }
        }
        // This fires on every bind of the last position, including a rebind after scrolling back,
        // so the listener has to handle repeated requests.
        if (position == vendorProductsList.size() - 1) {
            onItemClickListener.onPagination();
        }
    }

    /**
     * Returns the saving of dealPrice against regularPrice as a rounded whole percent with a "%"
     * sign. It returns "0" when the deal price is zero, when it equals the regular price, or when
     * the rounded percent is not positive. Both arguments must parse as doubles.
     */
    private String mGetDiscount(String dealPrice, String regularPrice) {
        double dlPrice = Double.parseDouble(dealPrice);
        double regPrice = Double.parseDouble(regularPrice);
        float offerPercent;
        if (dlPrice == 0) {
            return "0";
        } else {
            double priceDifference = (regPrice - dlPrice);
            if (priceDifference == 0)
                return "0";
            // The double percentage passes through its string form to become a float. Example:
            // deal 66.5 against regular 100 gives 33.5, which Math.round makes 34, returned as
            // "34%". Deal 120 against regular 100 gives -20, returned as "0".
            offerPercent = Float.parseFloat("" + (priceDifference * 100) / regPrice);
            AppLogger.e("Offer Price", "" + offerPercent);
            int roundOffPercent = (Math.round(offerPercent));
            if (roundOffPercent <= 0)
                return "0";
            else
                return "" + roundOffPercent + "%";
        }
    }

    @Override
    public int getItemCount() {
        return vendorProductsList.size();
    }

    /**
     * Id of the entry at position. A position out of range throws from the list.
     */
    public String mGetProductId(int position) {
        return vendorProductsList.get(position).getProductId();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.productImage)
        ImageView productImage;
        @BindView(R.id.productName)
        TextView productName;
        @BindView(R.id.oldPrice)
        TextView oldPrice;
        @BindView(R.id.offerPercent)
        TextView offerPercent;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.addRemoveCart)
        ImageView addRemoveCart;
        @BindView(R.id.addRemoveWishList)
        ImageView addRemoveWishList;

        public Items(final View itemView) {
            super(itemView);
            // Binding has to come first, because the click listeners below are set on fields that
            // stay null until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            addRemoveCart.setOnClickListener(this);
            addRemoveWishList.setOnClickListener(this);

            // The position is read at tap time, not captured here, because this holder is rebound
            // to other rows as it scrolls. A tap during an update (NO_POSITION) is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        mHomeActivity.setFragment(ProductDetailsFragment.newInstance(vendorProductsList.get(getAdapterPosition()).getProductId(),
                                vendorProductsList.get(getAdapterPosition()).getName(), new ProductDetails(vendorProductsList.get(getAdapterPosition()))), true, true, false, "ProductDetailsFragment");
                }
            });
        }


        @Override
        public void onClick(View v) {
            // Cart and wishlist taps share this handler; the listener tells them apart by the view
            // passed. A tap during an update (NO_POSITION) is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the owner of the list. onItemClick gets the tapped cart or wishlist icon and
     * its adapter position, and onPagination runs when the last row is bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onPagination();
    }
}

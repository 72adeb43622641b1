/*
 * Renders cart entries for checkout. Each row shows an image, the title, the quantity, a price,
 * the regular price and a discount badge. Price strings may contain grouping commas, which are
 * removed before parsing. The price shown is the final price, or the regular price when the final
 * price parses to zero. The old price and the badge are both made visible only when mGetDiscount
 * returns something other than "0".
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
import com.telnovio.model.CartList;
import com.telnovio.util.AppLogger;

import java.util.List;

public class CheckOutListAdapter extends RecyclerView.Adapter<CheckOutListAdapter.PlaceHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<CartList> cartLists;

    public CheckOutListAdapter(Context mContext, List<CartList> cartLists) {
        this.cartLists = cartLists;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.checkout_list_item_layout, parent, false);
        return new PlaceHolder(v);
    }

    @Override
    public void onBindViewHolder(final PlaceHolder holder, int position) {
        Glide.with(mContext).load(cartLists.get(position).getItemImage()).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).
                dontAnimate()).into((holder.itemImage));

        String cur = cartLists.get(position).getItemCurrency();
        // Commas are stripped, then the value is truncated toward zero. For example, "1,250.750"
        // becomes 1250.75 and then 1250.
        int totalPrice = Double.valueOf(Double.parseDouble(cartLists.get(position).getItemPrice().replace(",", ""))).intValue();
        int qty = cartLists.get(position).getItemQty();

        holder.itemName.setText(cartLists.get(position).getItemTitle());
        // This text is replaced in both branches below, so the row ends up showing the
        // kwd-prefixed final or regular price.
        holder.itemPrice.setText(cur + " " + totalPrice);
        holder.itemQty.setText(qty + "");

        // Commas are removed before parsing, e.g. "1,250.000" parses as 1250.0. A zero final price
        // falls back to showing the regular price.
        if (Double.parseDouble(cartLists.get(position).getFinalPrice().replace(",", "")) == 0) {
            holder.itemPrice.setText(mContext.getString(R.string.kwd) + " " + cartLists.get(position).getRegularPrice());
        } else {
            holder.itemPrice.setText(mContext.getString(R.string.kwd) + " " + cartLists.get(position).getFinalPrice());
        }

        // The regular price is always written here. Whether it shows is decided by the discount
        // check below.
        holder.tvCartItemOld.setText(mContext.getString(R.string.kwd) + " " + cartLists.get(position).getRegularPrice());

        // A result of "0" means no discount to show. mGetDiscount is called again below with the
        // same arguments to build the badge text.
        if (mGetDiscount(cartLists.get(position).getFinalPrice(), cartLists.get(position).getRegularPrice()).equals("0")) {
            holder.vTVCartItemOfferPercent.setVisibility(View.GONE);
            // INVISIBLE keeps the old price's layout space, while the badge is removed from layout
            // with GONE.
            holder.tvCartItemOld.setVisibility(View.INVISIBLE);
        } else {
            holder.tvCartItemOld.setVisibility(View.VISIBLE);
            holder.vTVCartItemOfferPercent.setVisibility(View.VISIBLE);
            holder.vTVCartItemOfferPercent.setText("UPTO " + mGetDiscount(cartLists.get(position).getFinalPrice(), cartLists.get(position).getRegularPrice()) + " OFF");
        }
    }

    /**
     * Works like the percentage calculation in CategoryProductAdapter but strips commas first. For
     * example, "1,000.000" and "800.000" give a discount of 200, then 20.0, and the result is
     * "20%". A zero final price, equal prices, or a result that rounds to zero or below all return
     * "0".
     */
    private String mGetDiscount(String finalPrice, String regularPrice) {
        double finalPriceDouble = Double.parseDouble(finalPrice.replace(",", ""));
        double regularPriceDouble = Double.parseDouble(regularPrice.replace(",", ""));

        if (finalPriceDouble == 0) {
            return "0";
        }

        double discount = regularPriceDouble - finalPriceDouble;

        if (discount == 0) {
            return "0";
        }


        // A zero regular price with a nonzero final price gives infinity here. Math.round then
        // clamps it to an int extreme, and a negative extreme returns "0".
        double percentOff = ((discount * 100) / regularPriceDouble);
        float offerPercent = Float.parseFloat("" + percentOff);
        AppLogger.e("Offer Price", offerPercent + "");

        // Math.round rounds halves upward, so 19.5 gives 20.
        int roundOffPercent = Math.round(offerPercent);


        if (roundOffPercent <= 0) {
            return "0";
        }

        return roundOffPercent + "%";
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_cart_item_image)
        ImageView itemImage;
        @BindView(R.id.tv_cart_item_name)
        TextView itemName;
        @BindView(R.id.tv_cart_item_price)
        TextView itemPrice;
        @BindView(R.id.tv_item_quantity_label)
        TextView itemQty;
        @BindView(R.id.tvCartItemOld)
        TextView tvCartItemOld;
        @BindView(R.id.vTVCartItemOfferPercent)
        TextView vTVCartItemOfferPercent;


        public PlaceHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // CheckOutListAdapter$PlaceHolder_ViewBinding. Those fields are null before this call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the list passed in.
        return cartLists.size();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

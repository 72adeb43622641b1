/*
 * Shows cart items as RecyclerView rows with an image, a title, the quantity, the current and
 * regular price, a rounded discount badge and an out-of-stock note. Taps on increase, decrease,
 * delete, remove, wishlist or the whole row all go to one OnItemClickListener with the row's
 * adapter position. Binding the last row also asks that listener for the next page when the given
 * MyCartFragment has pagination enabled. The listener must therefore be set before any row is
 * bound or tapped, because neither path checks it for null.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.CartList;
import com.telnovio.util.AppLogger;
import com.telnovio.view.fragment.MyCartFragment;

import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.PlaceHolder> {


    private List<CartList> cartLists;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, binding hides the delete, increase and decrease controls. The constructor assigns
     * it false, and it is private.
     */
    private boolean isFromAddress;
    /**
     * May be null, in which case binding the last row never requests pagination.
     */
    private MyCartFragment mMyCartFragment;

    public CartListAdapter(Context mContext, List<CartList> cartItems, MyCartFragment mMyCartFragment) {
        this.cartLists = cartItems;
        this.mContext = mContext;
        isFromAddress = false;
        this.mMyCartFragment = mMyCartFragment;
    }

    @Override
    public CartListAdapter.PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.cart_list_item_layout, parent, false);
        return new PlaceHolder(v);
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_cart_item_image)
        ImageView itemImage;
        @BindView(R.id.tv_cart_item_name)
        TextView itemName;
        @BindView(R.id.tv_item_quantity_decrease)
        TextView itemDecrease;
        @BindView(R.id.tv_item_quantity_label)
        TextView itemQty;
        @BindView(R.id.tv_item_quantity_increase)
        TextView itemIncrease;
        @BindView(R.id.tvCartItemPrice)
        TextView tvCartItemPrice;
        @BindView(R.id.tvCartItemOld)
        TextView tvCartItemOld;
        @BindView(R.id.vTVCartItemOfferPercent)
        TextView vTVCartItemOfferPercent;
        @BindView(R.id.delete)
        ImageView itemDelete;
        @BindView(R.id.cv_main_view)
        LinearLayout itemMainView;
        @BindView(R.id.remove)
        TextView removeBtn;
        @BindView(R.id.add_to_wishlist)
        TextView add_to_wishlist_Btn;
        @BindView(R.id.tv_stock)
        TextView tv_stock;


        public PlaceHolder(View itemView) {
            super(itemView);
            // Binding must come before the listeners are attached, because it fills the six views
            // used below.
            ButterKnife.bind(this, itemView);
            itemIncrease.setOnClickListener(this);
            itemDecrease.setOnClickListener(this);
            itemMainView.setOnClickListener(this);
            itemDelete.setOnClickListener(this);
            removeBtn.setOnClickListener(this);
            add_to_wishlist_Btn.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The receiver tells the six tap targets apart by the view's id. The position can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(CartListAdapter.PlaceHolder holder, int position) {

        // The placeholder shows until the image loads, and dontAnimate turns off Glide's
        // transition when the image appears.
        Glide.with(mContext)
                .load(cartLists.get(position).getItemImage())
                .apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate())
                .into(holder.itemImage);

        int Qty = cartLists.get(position).getItemQty();
        holder.itemName.setText(cartLists.get(position).getItemTitle());
        // Appending "" turns the int into text. Passing the int straight to setText would be read
        // as a string resource id.
        holder.itemQty.setText(Qty + "");
        // parseDouble throws on null or non-numeric text, so both price strings must hold numbers.
        double RegularPrice = Double.parseDouble(cartLists.get(position).getRegularPrice());
        double FinalPrice = Double.parseDouble(cartLists.get(position).getFinalPrice());
        // A final price of zero or less counts as no sale price, so the regular price is shown
        // instead. Prices get three decimals after the R.string.kwd label, e.g. 2.5 is shown as
        // "2.500".
        if (FinalPrice <= 0) {
            holder.tvCartItemPrice.setText(mContext.getString(R.string.kwd) + " " + String.format("%.3f", RegularPrice));
        } else {
            holder.tvCartItemPrice.setText(mContext.getString(R.string.kwd) + " " + String.format("%.3f", FinalPrice));
        }
        holder.tvCartItemOld.setText(mContext.getString(R.string.kwd) + " " + String.format("%.3f", RegularPrice));
        // A result of "0" means there is no discount: the badge is removed from the layout, and
        // the old price becomes INVISIBLE, so it still keeps its space.
        if (mGetDiscount(FinalPrice, RegularPrice).equals("0")) {
            holder.vTVCartItemOfferPercent.setVisibility(View.GONE);
            holder.tvCartItemOld.setVisibility(View.INVISIBLE);
        } else {
            holder.tvCartItemOld.setVisibility(View.VISIBLE);
            holder.vTVCartItemOfferPercent.setVisibility(View.VISIBLE);
            // For example, a final price of 8 against a regular price of 10 gives "UPTO 20% OFF".
            holder.vTVCartItemOfferPercent.setText("UPTO " + mGetDiscount(FinalPrice, RegularPrice) + " OFF");
        }
        if (isFromAddress) {
            holder.itemDelete.setVisibility(View.GONE);
            holder.itemIncrease.setVisibility(View.GONE);
            holder.itemDecrease.setVisibility(View.GONE);
        }
        // Both branches set visibility and text, so a recycled row never shows another item's
        // stock note.
        if (cartLists.get(position).getStockLevel() <= 0) {
            holder.tv_stock.setVisibility(View.VISIBLE);
            holder.tv_stock.setText("Out of stock");
        } else {
            holder.tv_stock.setVisibility(View.GONE);
            holder.tv_stock.setText("");
        }
        // This runs every time the last position is bound, including when the user scrolls back to
        // it. Whether a page is requested depends only on the fragment's isPaginationEnabled flag
        // at that moment.
        if (position == cartLists.size() - 1) {
            if (mMyCartFragment != null && mMyCartFragment.isPaginationEnabled) {
                onItemClickListener.onPagination();
            }
        }
    }


    /**
     * Returns the discount as a whole percent with "%" appended, or "0" when there is none. For a
     * sale price of 8 and a regular price of 10, offer is 2, percentOff is 20.0 and the result is
     * "20%". A sale price of 0, an equal price, a sale price above the regular price, or a
     * discount that rounds to 0 (e.g. 9.996 against 10 gives 0.04) all return "0".
     */
    private String mGetDiscount(double salePrice, double regularPrice) {
        if (salePrice == 0) {
            return "0";
        } else {
            double offer = regularPrice - salePrice;
            if (offer == 0)
                return "0";
            else {
                double percentOff = offer * 100 / regularPrice;
                float offerPercent = Float.parseFloat(percentOff + "");
                AppLogger.e("Offer Price", offerPercent + "");
                // Math.round on a float rounds halves up, e.g. 12.5 becomes 13.
                int roundOffPercent = Math.round(offerPercent);
                if (roundOffPercent > 0) {
                    return roundOffPercent + "%";
                } else
                    return "0";
            }
        }
    }

    @Override
    public int getItemCount() {
        return cartLists.size();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick receives the tapped view and its row position, and onPagination is called with
     * no arguments when the last row is bound.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onPagination();
    }
}

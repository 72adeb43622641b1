/*
 * Shows the cart items of a delivery with image, name, quantity, price and discount. When the
 * third constructor argument is a DeliveryActivity, the delete and quantity controls are hidden,
 * so the rows cannot be changed. mGetDiscount turns the regular and final prices into a rounded
 * percentage label, and that label also decides whether the old price is shown. Clicks on four
 * views of a row go to one listener with the row's position.
 */
package com.telnovio.view.adapter;

import android.app.Activity;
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
import com.telnovio.view.activity.DeliveryActivity;

import java.util.List;

/*
*
* Showing the cart items to be delivered.
*/
public class DeliveryListAdapter extends RecyclerView.Adapter<DeliveryListAdapter.PlaceHolder> {

    private OnItemClickListener onItemClickListener;
    private List<CartList> cartLists;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime. It depends only on the third constructor argument, while
     * the first argument is the Context used for inflating and loading images.
     */
    private boolean isFromAddress;

    public DeliveryListAdapter(Activity mContext, List<CartList> cartList,Activity mActivity) {
        this.cartLists = cartList;
        this.mContext = mContext;
        this.isFromAddress = mActivity instanceof DeliveryActivity;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_list_layout, viewGroup, false);
        return new PlaceHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final PlaceHolder holder, int i) {
        String url = cartLists.get(i).getItemImage();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_placeholder)
                .dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(holder.itemImage);

        int qty = cartLists.get(i).getItemQty();
        holder.itemName.setText(cartLists.get(i).getItemTitle());

        holder.itemQty.setText(qty+"");

        // Prices arrive as strings, and parseDouble throws on a null or non-numeric value.
        double regularPrice = Double.parseDouble(cartLists.get(i).getRegularPrice());
        double offerPrice = Double.parseDouble(cartLists.get(i).getFinalPrice());

        // A final price of zero or less means there is no offer, so the regular price is shown.
        // For example, regular "5" with final "0" shows "5.000" after the currency label.
        if (offerPrice <= 0) {
            holder.tvCartItemPrice.setText(mContext.getString(R.string.kwd) + " " + String.format("%.3f", regularPrice));

        } else {
            holder.tvCartItemPrice.setText(mContext.getString(R.string.kwd) + " " + String.format("%.3f", offerPrice));
        }
        holder.tvCartItemOld.setText(mContext.getString(R.string.kwd) + " " + String.format("%.3f", regularPrice));
        // A discount of "0" hides the percentage with GONE and the old price with INVISIBLE, so
        // the old price still keeps its space.
        if (mGetDiscount(offerPrice, regularPrice).equals("0")) {
            holder.vTVCartItemOfferPercent.setVisibility(View.GONE);
            holder.tvCartItemOld.setVisibility(View.INVISIBLE);
        } else {
            holder.tvCartItemOld.setVisibility(View.VISIBLE);
            holder.vTVCartItemOfferPercent.setVisibility(View.VISIBLE);
            holder.vTVCartItemOfferPercent.setText("UPTO " + mGetDiscount(offerPrice, regularPrice) + " OFF");
        }

        // The controls are only ever hidden and never made visible again. This holds because
        // isFromAddress cannot change after construction.
        if(isFromAddress) {
            holder.itemDelete.setVisibility(View.GONE);
            holder.itemIncrease.setVisibility(View.GONE);
            holder.itemDecrease.setVisibility(View.GONE);
        }
    }

    /*
    *
        * getting offer discount
     * @param offerPrice
     * @param regularPrice
     */
    private String mGetDiscount(double offerPrice, double regularPrice) {

        // Example: regular 10 and offer 7.5 give a difference of 2.5, then 2.5 * 100 / 10 = 25.0,
        // so the result is "25%". An offer above the regular price gives a negative percentage,
        // which returns "0".
        if (offerPrice == 0) {
            return "0";
        }

        double diff = regularPrice - offerPrice;

        if (diff == 0) {
            return "0";
        }

        float offPercentage = Float.parseFloat("" + (diff * 100 / regularPrice));

        AppLogger.e("Offer Price", offPercentage + "");

        // Math.round on a float rounds halves up, so 12.5 becomes "13%", while anything that
        // rounds to zero or below becomes "0".
        int offPercentageRound = Math.round(offPercentage);
        return offPercentageRound <= 0 ? "0" : offPercentageRound + "%";

    }

    @Override
    public int getItemCount() {
        return cartLists.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onPagination();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /*
    *
    * For viewing item
    * */
    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_cart_item_image)
        ImageView itemImage;
        @BindView(R.id.tv_item_quantity_increase)
        TextView itemIncrease;
        @BindView(R.id.tv_item_quantity_decrease)
        TextView itemDecrease;
        @BindView(R.id.tv_item_quantity_label)
        TextView itemQty;
        @BindView(R.id.delete)
        ImageView itemDelete;
        @BindView(R.id.cv_main_view)
        LinearLayout itemMainView;
        @BindView(R.id.tv_cart_item_name)
        TextView itemName;
        @BindView(R.id.tvCartItemPrice)
        TextView tvCartItemPrice;
        @BindView(R.id.tvCartItemOld)
        TextView tvCartItemOld;
        @BindView(R.id.vTVCartItemOfferPercent)
        TextView vTVCartItemOfferPercent;


        /**
         * Binding must come before the listeners are set, or the fields are still null.
         */
        public PlaceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemIncrease.setOnClickListener(this);
            itemDecrease.setOnClickListener(this);
            itemMainView.setOnClickListener(this);
            itemDelete.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // The listener must already be set. The position is -1 (NO_POSITION) if the row has
            // left the adapter.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}

/*
 * Lists vendors as square cards, each showing a banner, a logo, the shop title, a review percent
 * and whether the shop is still open today. For open shops, each card also shows a horizontal row
 * of the shop's products, served by a nested VendorProductListAdapter. Clicks on a card, on a
 * product, or on a product's cart or wishlist button all reach one OnListClickListener, tagged
 * with the vendor row and product index. Binding the last row while VendorListFragment.mIsPageable
 * is true asks that listener for the next page.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.model.CategoryVendors;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.VendorListFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VendorListAdapter extends RecyclerView.Adapter<VendorListAdapter.PlaceHolder> {

    private List<CategoryVendors> mVendorsList;
    private Context mContext;
    /**
     * Must be set before any open vendor's products are clicked, and before the last row is bound
     * while paging is on, because those paths call it without a null check.
     */
    private VendorListAdapter.OnListClickListener listClickListener;
    private VendorListFragment mVendorListFragment;

    public interface OnListClickListener {
        void onListClick(View view, int position);

        /**
         * parent_position is the vendor row, and child_position is the index in that vendor's
         * product list.
         */
        void onProductClick(int parent_position, int child_position);

        /**
         * Also receives the nested adapter that showed the product, which is the same instance
         * stored on the vendor's holder.
         */
        void onCartClick(int parent_position, int child_position, VendorProductListAdapter adapter);

        void onWishListClick(int parent_position, int child_position, VendorProductListAdapter adapter);

        void onPagination();
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rl_vendor_place_holder_view)
        RelativeLayout rl_mainLayout;
        @BindView(R.id.iv_vendor_item_image)
        ImageView mItemImage;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.vendorLogo)
        ImageView vendorLogo;
        @BindView(R.id.tv_item_name)
        TextView name;
        @BindView(R.id.openCloseText)
        TextView openCloseText;
        @BindView(R.id.txt_percent)
        TextView txt_percent;
        @BindView(R.id.openCloseIcon)
        ImageView openCloseIcon;
        @BindView(R.id.vendorProducts)
        RecyclerView vendorProducts;
        /**
         * Not taken from the layout. It is created afresh on each bind of an open vendor and
         * handed to the cart and wishlist callbacks.
         */
        VendorProductListAdapter vendorProductListAdapter;
        @BindView(R.id.allContainer)
        LinearLayout allContainer;
        @BindView(R.id.cv_main_view)
        CardView cardView;

        public PlaceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listClickListener != null) {
                listClickListener.onListClick(v, getLayoutPosition());
            }
        }

    }

    public VendorListAdapter(Context context, List<CategoryVendors> vendorList, VendorListFragment mVendorListFragment) {
        this.mVendorsList = vendorList;
        this.mContext = context;
        this.mVendorListFragment = mVendorListFragment;
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendor_list_item_layout, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlaceHolder holder, final int position) {

        // The context passed to the constructor must be a HomeActivity, or this cast throws.
        // Height and width are both set to the screen width minus 40 pixels, giving a square card;
        // on a 1080-pixel screen the card is 1040 by 1040.
        int screenWidth = AppUtils.getScreenWidth((HomeActivity) mContext);
        ViewGroup.LayoutParams layoutParams = holder.cardView.getLayoutParams();
        layoutParams.height = screenWidth - 40;
        holder.cardView.getLayoutParams().width = screenWidth - 40;
        holder.allContainer.getLayoutParams().width = screenWidth - 40;

        Glide.with(mContext)
                .load(mVendorsList.get(position).getMobileBannerUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate()
                )
                .into(holder.mItemImage);

        Glide.with(mContext)
                .load(mVendorsList.get(position).getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate()
                )
                .into(holder.vendorLogo);

        holder.name.setText(mVendorsList.get(position).getShopTitle());

        // isOpenTime checks only the time of day against the vendor's end time. Open vendors get
        // the products row, and closed ones have it hidden.
        if (isOpenTime(mVendorsList.get(position).getDateEnd())) {
            holder.openCloseText.setText(R.string.openToday);
            holder.openCloseIcon.setImageResource(R.drawable.vendor_open_lock);
            holder.vendorProducts.setVisibility(View.VISIBLE);
            // A new layout manager and a new adapter are set on every bind, so a recycled holder
            // never shows the previous vendor's products.
            holder.vendorProducts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            holder.vendorProductListAdapter = new VendorProductListAdapter(mContext, mVendorsList.get(position).getProductDetails());
            // With nested scrolling off, the inner list does not pass its scrolling on to an
            // enclosing scrolling parent.
            holder.vendorProducts.setNestedScrollingEnabled(false);
            holder.vendorProducts.setAdapter(holder.vendorProductListAdapter);
            holder.vendorProductListAdapter.setListClickListener(new VendorProductListAdapter.OnListClickListener() {
                @Override
                public void onListClick(View view, int child_position) {
                    // The product holder attaches this listener to the cart button, the wishlist
                    // button and the whole item, so the clicked view's id tells them apart. Any
                    // other id counts as a product tap. position is the vendor row captured when
                    // this row was bound.
                    switch (view.getId()) {
                        // Cart click
                        case R.id.addRemoveCart:
                            listClickListener.onCartClick(position, child_position, holder.vendorProductListAdapter);
                            break;
                        // Wishlist click
                        case R.id.addRemoveWishList:
                            listClickListener.onWishListClick(position, child_position, holder.vendorProductListAdapter);
                            break;
                        // Product item click
                        default:
                            listClickListener.onProductClick(position, child_position);
                    }
                }
            });
        } else {
            holder.openCloseText.setText(R.string.closeNow);
            holder.openCloseIcon.setImageResource(R.drawable.vendor_close_lock);
            holder.vendorProducts.setVisibility(View.GONE);
        }

        // The text is cleared for zero or negative reviews so a recycled holder drops its old
        // value. A value of 85 shows as "85%".
        if (mVendorsList.get(position).getReviews() <= 0) {
            holder.txt_percent.setText("");
        } else {
            String reviewPercent = mVendorsList.get(position).getReviews() + "%";
            holder.txt_percent.setText(reviewPercent);
        }

        // Request the next page once the last item is bound
        if (mVendorsList.size() - 1 == position) {
            if (VendorListFragment.mIsPageable) {
                listClickListener.onPagination();
            }
        }

    }

    @Override
    public int getItemCount() {
        return mVendorsList.size();
    }

    public void setListClickListener(VendorListAdapter.OnListClickListener listener) {
        this.listClickListener = listener;
    }

    /**
     * Only time of day is compared. Now is formatted and parsed again, which drops the date and
     * seconds, so both values fall on the same base day. For example, an end of "09:30 PM" at
     * 08:15 PM counts as open. Any parse failure, including a null end time, counts as closed. The
     * AM/PM text is read in English, whatever the device's language.
     */
    private boolean isOpenTime(String dateEnd) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date input = sdf.parse(dateEnd);
            Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
            // An end time equal to the current minute still counts as open, because the comparison
            // includes equality.
            return (input.compareTo(now) >= 0);
        } catch (Exception e) {
        }
        return false;
    }

}

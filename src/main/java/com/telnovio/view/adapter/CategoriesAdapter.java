/*
 * Shows one row per CategoryModelItem. Each row has a category title over a horizontal nested
 * CategoryProductAdapter list, and a vendor card for the first seller with a banner, shop title
 * and open or closed label. Taps inside the nested list are sorted by view id into cart, wishlist
 * or product callbacks carrying both the category position and the product position. The see-all
 * view and the vendor card report only the category position. All callbacks go to the single
 * OnClickListener set through setOnClickListener. The context must be a HomeActivity, because
 * binding a row that has sellers casts it to read the screen width.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.retrofit.models.categories.CategoryModelItem;
import com.telnovio.util.AppUtils;
import com.telnovio.view.activity.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Items> {

    private OnClickListener onClickListener;
    private List<CategoryModelItem> categoriesList;

    private Context context;

    public CategoriesAdapter(List<CategoryModelItem> categoriesList, Context context) {
        this.categoriesList = categoriesList;
        this.context = context;

    }

    @NonNull
    @Override
    public Items onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.category_view, parent, false);
        return new Items(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Items holder, final int position) {
        holder.categoryName.setText(categoriesList.get(position).getCategoryName());
        // When ProductsAndVendor is present, getModel() must not be null. A row without products
        // hides both the nested list and the title bar.
        if (categoriesList.get(position).getProductsAndVendor() != null && categoriesList.get(position).getProductsAndVendor().getModel().size() > 0) {
            holder.products.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are made on every bind, so a recycled row never
            // shows the previous category's products.
            holder.products.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.productAdapter = new CategoryProductAdapter(categoriesList.get(position).getProductsAndVendor().getModel(), context);
            holder.products.setAdapter(holder.productAdapter);
            holder.categoryNameView.setVisibility(View.VISIBLE);
            // The callback keeps the position from this bind. It calls onClickListener without a
            // null check, so the listener must be set before a nested tap.
            holder.productAdapter.setProductClickListener(new CategoryProductAdapter.OnProductClickListener() {
                @Override
                public void onListClick(View v, int pos) {
                    // addRemoveCart goes to the cart callback and addRemoveWishList to the
                    // wishlist callback, with the nested adapter passed so the receiver can update
                    // that list. Any other view id counts as a product tap.
                    switch (v.getId()) {
                        case R.id.addRemoveCart:
                            onClickListener.onCartClick(position, pos, holder.productAdapter);
                            break;
                        case R.id.addRemoveWishList:
                            onClickListener.onWishListClick(position, pos, holder.productAdapter);
                            break;
                        default:
                            onClickListener.onProductClick(position, pos);
                            break;
                    }
                }
            });
        } else {
            holder.products.setVisibility(View.GONE);
            holder.categoryNameView.setVisibility(View.GONE);
        }
        // This check is independent of the product check above, so a row can show the vendor card
        // without products or the reverse. Only the first seller is shown, and getSellerDetails()
        // must not be null.
        if (categoriesList.get(position).getProductsAndVendor() != null && categoriesList.get(position).getProductsAndVendor().getSellerDetails().size() > 0) {
            // This cast throws ClassCastException when the adapter was built with any other
            // Context.
            int width = AppUtils.getScreenWidth((HomeActivity) context);
            // The height is the screen width minus 40 raw pixels, not dp, e.g. a 1080-pixel-wide
            // screen gives a 1040-pixel card.
            holder.cardView.getLayoutParams().height = (width - 40);
            holder.cardView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(categoriesList.get(position).getProductsAndVendor().getSellerDetails().get(0).getMobileBannerUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.default_placeholder).dontAnimate())
                    .into(holder.mItemImage);
            holder.name.setText(categoriesList.get(position).getProductsAndVendor().getSellerDetails().get(0).getShoptitle());
            if (isOpenTime(categoriesList.get(position).getProductsAndVendor().getSellerDetails().get(0).getDateEnd())) {
                holder.openCloseText.setText(R.string.openToday);
                holder.openCloseIcon.setImageResource(R.drawable.vendor_open_lock);
            } else {
                holder.openCloseText.setText(R.string.closeNow);
                holder.openCloseIcon.setImageResource(R.drawable.vendor_close_lock);
            }
        } else {
            // Hiding the card here also clears what a recycled row showed for a previous
            // category's seller.
            holder.cardView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    public class Items extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.categoryName)
        TextView categoryName;
        @BindView(R.id.categorySeeAll)
        TextView categorySeeAll;
        @BindView(R.id.products)
        RecyclerView products;
        @BindView(R.id.categoryNameView)
        RelativeLayout categoryNameView;
        @BindView(R.id.cv_main_view)
        CardView cardView;
        @BindView(R.id.iv_vendor_item_image)
        ImageView mItemImage;
        @BindView(R.id.tv_item_name)
        TextView name;
        @BindView(R.id.openCloseText)
        TextView openCloseText;
        @BindView(R.id.openCloseIcon)
        ImageView openCloseIcon;
        /**
         * Not a bound view. It is replaced each time a row with products is bound, and the nested
         * click callback hands it on.
         */
        CategoryProductAdapter productAdapter;


        public Items(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            categorySeeAll.setOnClickListener(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Taps are ignored until a listener is set. Only the two ids registered in the
            // constructor can reach this switch.
            if (onClickListener != null) {
                switch (view.getId()) {
                    case R.id.categorySeeAll:
                        onClickListener.onCategorySeeAllClick(getAdapterPosition());
                        break;
                    case R.id.cv_main_view:
                        onClickListener.onCategoryVendorClick(getAdapterPosition());
                        break;
                }
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    // True while the given closing time ("hh:mm a") is not earlier than the current time of day.
    private boolean isOpenTime(String dateEnd) {
        // The pattern has no date part, so both parsed times land on the same base day and only
        // the clock time is compared. Locale.ENGLISH lets "AM" and "PM" parse whatever the device
        // language.
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            java.util.Date closingTime = inputFormat.parse(dateEnd);
            // Formatting the current time and parsing it again drops the date and seconds, e.g.
            // 14:37:52 becomes "02:37 PM".
            String nowText = inputFormat.format(Calendar.getInstance().getTime());
            java.util.Date now = inputFormat.parse(nowText);
            // Equal times count as open. A closing time of "10:00 PM" checked at 10:00 PM is open,
            // "09:00 AM" checked at 2:37 PM is closed, and "01:00 AM" checked in the evening is
            // also closed.
            if (closingTime.compareTo(now) >= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * position is the category row's index, and pos is the product's index inside that row's
     * nested list.
     */
    public interface OnClickListener {
        void onCartClick(int position, int pos, CategoryProductAdapter productAdapter);

        void onWishListClick(int position, int pos, CategoryProductAdapter productAdapter);

        void onProductClick(int position, int pos);

        void onCategoryVendorClick(int position);

        void onCategorySeeAllClick(int position);
    }
}

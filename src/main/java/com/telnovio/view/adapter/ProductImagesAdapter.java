/*
 * Builds one pager page per image URL, loads it with Glide, and forwards any tap to a single
 * listener. instantiateItem and destroyItem keep the static allItemView map in step with the pages
 * the pager currently holds, keyed by position. The map is static, so every instance shares it,
 * and each new adapter clears it in its constructor.
 */
package com.telnovio.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager of product images, one page per URL. Each page view is kept in allItemView under its
 * position, so a caller can load another image into the page currently shown.
 */
public class ProductImagesAdapter extends PagerAdapter {

    /**
     * Maps a position to its created page view, and destroyItem drops an entry when its page goes.
     * For example, with five URLs and the pager holding pages 1 to 3, only keys 1, 2 and 3 are
     * present.
     */
    public static HashMap<Integer, View> allItemView = new HashMap<>();

    private ArrayList<String> imageUrls;
    private Context mContext;
    LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public ProductImagesAdapter(Context mContext, ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.mContext = mContext;
        // The inflater is taken once here and used for every page.
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Pages of an earlier adapter must not be taken for this one's.
        allItemView.clear();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.product_image_item, container, false);
        ImageView itemImage = view.findViewById(R.id.imageView);
        Glide.with(mContext)
                .load(imageUrls.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate())
                .into(itemImage);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that comes before mSetClickListener has been called is ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onClick();
            }
        });

        // Stored before the page is added. A later page created at the same position replaces the
        // entry.
        allItemView.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removed by position, so only the entry for the page being dropped goes.
        allItemView.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void mSetClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick();
    }
}

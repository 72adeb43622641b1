/*
 * Supplies banner pages to a ViewPager, one page per Jumbotron item. Each page's image is loaded
 * with Glide from a URL built by prefixing a fixed media base address to the item's filename.
 * instantiateItem adds the inflated page to the container and returns that same view as the page
 * key. isViewFromObject matches pages by identity, and destroyItem removes them.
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
import com.telnovio.model.Jumbotron;

import java.util.ArrayList;

public class JumbotronDataAdapter extends PagerAdapter {

    private ArrayList<Jumbotron> mJumbotronList;
    private Context mContext;
    /**
     * Fetched once from the system service in the constructor and reused for every page.
     */
    LayoutInflater layoutInflater;

    public JumbotronDataAdapter(Context mContext, ArrayList<Jumbotron> mJumbotronList) {
        this.mJumbotronList = mJumbotronList;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext=mContext;

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.view_layout_jumbotron, container,
                false);
        ImageView itemImage = view.findViewById(R.id.iv_jumbotron_item_image);
        // Only the filename varies per page, and a null filename becomes the text "null" in the
        // URL.
        String image = "https://store.example/media/"+mJumbotronList.get(position).getFilename();
        Glide
                .with(mContext)
                .load(image)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .dontAnimate())
                .into(itemImage);

        // PagerAdapter requires instantiateItem to add the page itself. The returned view is the
        // key that destroyItem and isViewFromObject later receive.
        container.addView(view);
        return view;


    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return mJumbotronList != null ? mJumbotronList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}

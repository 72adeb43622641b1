/*
 * Opens a full-screen pager over the image URLs passed in the "imageList" extra, one page per URL.
 * onCreate stores that list before it sets the adapter. The inner adapter reads the same field for
 * its count and for each page, so the list must be in place first. Each page is inflated when the
 * pager asks for it, filled by Glide, and removed when the pager drops it.
 */
package com.telnovio.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;

import java.util.ArrayList;

/**
 * Full-screen, swipeable pages of the product images given in the "imageList" extra.
 */
public class ZoomImageActivity extends Activity {

    private ViewPager imagePager;
    private ArrayList<String> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        imagePager = findViewById(R.id.imagePager);

        // Read once; later changes to the intent are not seen.
        imageList = getIntent().getStringArrayListExtra("imageList");
        imagePager.setAdapter(new ZoomImagesAdapter());
    }

    private class ZoomImagesAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added by hand, since a PagerAdapter must place its
            // own view in the container.
            View view = LayoutInflater.from(ZoomImageActivity.this).inflate(R.layout.popup_zoom_image, container, false);
            ImageView image = view.findViewById(R.id.about_logo);
            // dontAnimate shows the image at once with no fade. The placeholder fills the page
            // until the image arrives.
            Glide.with(ZoomImageActivity.this)
                    .load(imageList.get(position))
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .placeholder(R.drawable.default_placeholder))
                    .into(image);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity is the
            // match.
            return view == object;
        }
    }
}

/*
 * Shows one image in a window 97% of the screen width that finishes when touched outside. The
 * caller passes an "imageURL" extra. A real URL is loaded with Glide, with a placeholder shown
 * while it loads. The literal value "static" instead titles the popup SIZE CHART and shows the
 * placeholder drawable itself.
 */
package com.telnovio.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovio.R;
import com.telnovio.util.AppLogger;

public class FullImageActivity extends Activity {

    private final String TAG = "FullScreenImageActivity";
    private ImageView imgFullScreenImage;
    private TextView about_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_zoom_image);
        // Resizes the window after the layout is set; the width factor is a fraction of the
        // screen's pixel width.
        setWindowWidth(.97f);
        setFinishOnTouchOutside(true);
        imgFullScreenImage = findViewById(R.id.about_logo);
        about_title=findViewById(R.id.about_title);

        String url = getIntent().getStringExtra("imageURL");
        // Callers must pass the extra, because a missing one makes this comparison throw. "static"
        // is the value that selects the local branch.
        if(!url.equals("static"))
        {
            // dontAnimate shows the loaded image directly, without Glide's default transition.
            Glide.with(this)
                    .load(url)
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .placeholder(R.drawable.default_placeholder))
                    .into(imgFullScreenImage);
        }
        else
        {
            about_title.setText("SIZE CHART");
            Glide.with(this)

                    .load(R.drawable.default_placeholder)
                    .into(imgFullScreenImage);

        }


    }

    private void setWindowWidth(float width) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 0.97 on a 1080-pixel-wide screen gives 1047 pixels, while the height wraps content.
        int widthValue = (int) (dm.widthPixels * width);
        AppLogger.e(TAG, "width: " + widthValue);
        params.width = widthValue;
        // Only the width is fixed; the height wraps the image and title.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);

    }

}

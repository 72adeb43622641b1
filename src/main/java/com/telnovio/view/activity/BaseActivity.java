/*
 * Base activity for the app's screens. It provides toolbar helpers, treats the up arrow as back,
 * and shows a cart menu icon with the item count read from the local database. onCreate gets the
 * DbHelper, and the menu callbacks capture the cart item. setCount runs on menu creation and in
 * onResume and draws the count into a bitmap icon. initToolbar must be called before enableBack or
 * setTitle, which do nothing while no toolbar is set.
 */
package com.telnovio.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.databases.DbHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolbar;
    private static final String TAG = "BaseActivity";

    /**
     * Set in onCreate and read by setCount, so subclasses must call super.onCreate before the menu
     * or onResume can use it.
     */
    private DbHelper dbHelper;

    /**
     * Null until a menu is created or prepared; setCount does nothing while it is null.
     */
    private MenuItem cartIcon;
    private TextView cartCount;
    private int cartItemCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = DbHelper.getInstance(this);

    }

    /**
     * Passing null leaves the action bar unset, so the later toolbar helpers become no-ops.
     */
    protected void initToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    /**
     * Passing false does nothing; it does not turn off an already enabled up arrow.
     */
    protected void enableBack(boolean value) {
        if (mToolbar == null) {
            return;
        }
        if (value) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    protected void setTitle(String title) {
        // A null title is ignored and the current title stays.
        if (mToolbar != null && title != null) {
            ActionBar actionbar = getSupportActionBar();
            if (actionbar != null) {
                actionbar.setTitle(title);
            }
        }
    }

    public void alertIfNoInternet() {}

    @Override
    public boolean onSearchRequested() {
        // Reports the search key as handled without opening any search UI.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // Captures the cart item again on every menu preparation, so it tracks the current menu
        // even when a subclass overrides onCreateOptionsMenu without calling super.
        cartIcon = menu.findItem(R.id.action_cart);
        return super.onPrepareOptionsMenu(menu);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        cartIcon = menu.findItem(R.id.action_cart);
        setCount();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both cases only break, so every item falls through to the default handling.
        switch (item.getItemId()) {
            case R.id.action_cart:
                break;
            case R.id.action_search:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created a Bitmap from View
     */
    public static Bitmap createBitmapFromView(Context context, View view) {

        // get the window size from context to get getWindowManager()
        DisplayMetrics metrics = new DisplayMetrics();
        // The context must be an Activity, otherwise this cast throws.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        view.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // provide custom dimension to the view
        view.measure(metrics.widthPixels, metrics.heightPixels);
        // The measure call above gets raw pixel counts, not encoded MeasureSpecs; for screen-sized
        // values the mode bits are zero, which reads as UNSPECIFIED. The view therefore measures
        // to its own wrap-content size, and the bitmap takes that measured size.
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        view.buildDrawingCache();

        // draw the view into a new bitmap of its measured size
        Bitmap bitmap = Bitmap.createBitmap(
                view.getMeasuredWidth(),
                view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge whenever the screen returns to the foreground, so changes made on
        // other screens show up.
        setCount();
    }

    /**
     * Updates the cart menu icon with the current cart item count
     */
    public void setCount() {
        // When the database reports a positive count, it inflates custom_cart, writes the number
        // (for example "3"), renders that view to a bitmap and sets the bitmap as the icon. A
        // count of zero or less shows the cart_empty drawable.
        int count = 0;
        if (cartIcon != null) {
            count = dbHelper.getCartCount();
            if (count > 0) {
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent because the view is only drawn into a bitmap and never
                // attached.
                View view = inflater.inflate(R.layout.custom_cart, null);
                cartCount = view.findViewById(R.id.cartCount);
                cartCount.setText("" + count);
                Bitmap bitmap = BaseActivity.createBitmapFromView(BaseActivity.this, view);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                cartIcon.setIcon(drawable);
            } else {
                cartIcon.setIcon(R.drawable.cart_empty);
            }

        }
    }
}

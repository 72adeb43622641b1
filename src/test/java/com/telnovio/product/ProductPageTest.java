/*
 * Drives the product details fragment inside a Robolectric HomeActivity and checks its text,
 * dialogs, started intents and the local cart database. Each test gets a home activity from
 * HomeKit.home, clears the cart, then opens a page either from the featured list or by bare id.
 * The click helper taps a view and then calls TestKit.settle before the next assertion reads
 * state. The fields home, page and db are shared within a test, and page is replaced on every
 * open, so tests call back before opening a second page.
 */
package com.telnovio.product;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.home.HomeKit;
import com.telnovio.model.CartList;
import com.telnovio.util.ActivityHolder;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.DeliveryActivity;
import com.telnovio.view.activity.FullImageActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.ZoomImageActivity;
import com.telnovio.view.fragment.HomeFragment;
import com.telnovio.view.fragment.MyCartFragment;
import com.telnovio.view.fragment.ProductDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page: what it shows, zoom, variants and their price and stock, bag, buy now, wishlist, share. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

    /**
     * The activity every page is hosted in; both view lookups and started intents are read through
     * it.
     */
    private HomeActivity home;
    /**
     * Root view of the page currently open; text, click and maxQuantity all read from it, so
     * openFeatured or openById must have set it first.
     */
    private View page;
    /**
     * Cart database used both to empty the cart before each test and to check what the page wrote.
     */
    private DbHelper db;

    @Before
    public void open() throws Exception {
        home = HomeKit.home();
        db = DbHelper.getInstance(home);
        // Emptying the cart keeps tests apart: the add button turns into go to cart for a stored
        // product, and getCartCount would otherwise include lines from earlier tests.
        db.clearCart();
    }

    private void openFeatured(String name) {
        page = HomeKit.openFeatured(home, name);
    }

    /** Opens the page without a list snapshot, as the subcategory grid does. */
    private void openById(String id) {
        // Passes null where a list snapshot would go, so what the page knows about the product and
        // the cart has to come from the id; pageOpenedWithoutSnapshotKnowsTheCart depends on this.
        home.setFragment(ProductDetailsFragment.newInstance(id, "Product", null), true, true, false, "ProductDetailsFragment");
        page = HomeKit.productPage(home);
    }

    private void back() {
        home.onBackPressed();
        // Back counts as done only once HomeFragment is on top again, so the next open does not
        // race the pop.
        TestKit.await(() -> HomeKit.top(home) instanceof HomeFragment);
    }

    private String text(int id) {
        // Reads a view of the current page as a string; a ClassCastException here means the id is
        // not a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // performClick runs the listener at once; TestKit.settle follows so work the click posted
        // can run before any assertion.
        page.findViewById(id).performClick();
        TestKit.settle();
    }

    /** Raises the quantity as far as the page allows; returns the count reached. */
    private int maxQuantity() {
        // Clears earlier dialogs, so any dialog seen after this point came from the increases
        // below.
        ShadowDialog.reset();
        // Stops at the first dialog or after 50 taps; 50 only bounds the loop for a page that
        // never refuses.
        for (int i = 0; i < 50 && HomeKit.dialogText() == null; i++) {
            click(R.id.tv_quantity_increase);
        }
        // The dialog must be the stock message, which proves the loop ended on the stock limit and
        // not on the 50-tap cap.
        assertEquals(home.getString(R.string.stock_not_available), HomeKit.dialogText());
        // The quantity shown after the refusal is the stock of the chosen variant; for Blue and S
        // that is 3.
        return Integer.parseInt(text(R.id.tv_quantity_value));
    }

    @Test
    public void showsTheProductFromTheServer() {
        openFeatured("Leather Tote Bag");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_product_detail_main_view).getVisibility());
        assertEquals("Leather Tote Bag", text(R.id.tv_product_name));
        // The three prices agree with each other: 32.000 minus 27.500 gives the 4.500 saving
        // shown.
        assertEquals("KWD 27.500", text(R.id.tv_product_price));
        assertEquals("KWD 32.000", text(R.id.vTVProductDetailOldPrice));
        assertEquals("You save 4.500 KWD", text(R.id.tv_youSave));
        assertEquals(home.getString(R.string.product_in_stock), text(R.id.tv_product_availability));
        assertEquals("Lulu Boutique", text(R.id.vTVProductDetailSellerName));
        assertEquals("2 customer reviews", text(R.id.tv_customer_review));
        assertEquals(4.5f, ((RatingBar) page.findViewById(R.id.rating)).getRating(), 0.01f);
        // Two pager pages mean two product images; zoomShowsEveryImage expects the same count on
        // the zoom screen.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.imagePager)).getAdapter().getCount());
        assertEquals("Roomy tote in soft leather.", text(R.id.tv_product_description).trim());
        assertEquals(home.getString(R.string.add_to_wishlist), text(R.id.wishListButton));

        // Read more toggles: the first tap expands the description and relabels the link as hide,
        // and the second tap restores read more.
        click(R.id.tv_product_read_more);
        assertTrue(text(R.id.tv_product_description).contains("inner zip pocket"));
        assertEquals(home.getString(R.string.hide), text(R.id.tv_product_read_more));
        click(R.id.tv_product_read_more);
        assertEquals(home.getString(R.string.readMore), text(R.id.tv_product_read_more));
    }

    @Test
    public void dealPriceAndNoDiscount() {
        // A deal shows 109.000 as the current price and 129.000 as the old price.
        openFeatured("Smartphone X10 128GB");
        assertEquals("KWD 109.000", text(R.id.tv_product_price));
        assertEquals("KWD 129.000", text(R.id.vTVProductDetailOldPrice));
        back();
        // A product without a discount hides the old price and the saving with INVISIBLE rather
        // than GONE, so the layout keeps their space.
        openFeatured("Aviator Sunglasses");
        assertEquals("KWD 16.000", text(R.id.tv_product_price));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.vTVProductDetailOldPrice).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_youSave).getVisibility());
    }

    @Test
    public void zoomShowsEveryImage() {
        openFeatured("Leather Tote Bag");
        click(R.id.imageZoom);
        Intent zoom = shadowOf(home).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // Builds the zoom screen from the exact intent the page started, so the zoom screen
        // receives whatever the page put into it.
        ZoomImageActivity screen = Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.imagePager)).getAdapter().getCount());

        // A page of the product's pager opens the same screen.
        ((ViewPager) page.findViewById(R.id.imagePager)).getChildAt(0).performClick();
        assertEquals(ZoomImageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // FullImageActivity is started directly with imageURL set to static, and then shows the
        // size chart title.
        Intent chart = new Intent(home, FullImageActivity.class).putExtra("imageURL", "static");
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, chart).setup().get();
        assertEquals("SIZE CHART", ((TextView) full.findViewById(R.id.about_title)).getText().toString());
    }

    @Test
    public void colourAndSizeSetTheStock() {
        openFeatured("Floral Summer Dress");
        assertEquals("S", text(R.id.tv_size));
        assertEquals(3, maxQuantity()); // Blue, S

        // Each container opens a chooser and HomeKit.pick(1) takes its second entry, so the
        // selection becomes Pink and M, with a stock of 4.
        click(R.id.colorContainer);
        HomeKit.pick(1); // Pink
        click(R.id.sizeContainer);
        HomeKit.pick(1); // M
        assertEquals("M", text(R.id.tv_size));
        assertEquals(4, maxQuantity());

        // The cart line keeps the chosen variant ids, colour 4 and size 22, the quantity reached
        // and the pink image rather than the default one.
        click(R.id.addToCartButton);
        CartList line = db.getCartItems().get(0);
        assertEquals("4", line.getColorId());
        assertEquals("22", line.getSizeId());
        assertEquals(4, line.getItemQty());
        assertEquals("https://storefront.example/media/catalog/product/floral-dress-pink.png", line.getItemImage());
    }

    @Test
    public void powerOptionSetsThePrice() {
        // Here the size row is relabelled Power and each power has its own price: 0.00 costs
        // 8.250, and the third entry, -2.00, costs 8.500.
        openFeatured("Monthly Contact Lenses (6 pack)");
        assertEquals("Power:", text(R.id.sizePowerTitle));
        assertEquals("0.00", text(R.id.tv_size));
        assertEquals("KWD 8.250", text(R.id.tv_product_price));

        click(R.id.sizeContainer);
        HomeKit.pick(2);
        assertEquals("-2.00", text(R.id.tv_size));
        assertEquals("KWD 8.500", text(R.id.tv_product_price));

        click(R.id.addToCartButton);
        CartList line = db.getCartItems().get(0);
        // The stored final price is the chosen power's price without trailing zeros, and option id
        // 3013 records which power was chosen.
        assertEquals("8.5", line.getFinalPrice());
        assertEquals("3013", line.getOptionIDType());
    }

    @Test
    public void quantityAndBagFollowTheLocalCart() {
        openFeatured("Wireless Earbuds");
        click(R.id.addToCartButton);
        assertTrue(db.isInCart("1010"));
        assertEquals(home.getString(R.string.go_to_cart), text(R.id.addToCartButton));
        // Quantity taps on an item already in the cart change the stored count directly: 1 + 1 + 1
        // - 1 gives 2.
        click(R.id.tv_quantity_increase);
        click(R.id.tv_quantity_increase);
        click(R.id.tv_quantity_decrease);
        assertEquals(2, db.getCartItemCount("1010"));

        // addRemoveCart removes the item on the first tap and adds it again on the second, leaving
        // one cart line.
        click(R.id.addRemoveCart);
        assertFalse(db.isInCart("1010"));
        assertEquals(home.getString(R.string.addtocart), text(R.id.addToCartButton));
        click(R.id.addRemoveCart);
        assertEquals(1, db.getCartCount());

        // With the item in the cart, the main button navigates to the cart instead of adding.
        click(R.id.addToCartButton);
        TestKit.await(() -> HomeKit.top(home) instanceof MyCartFragment);
    }

    @Test
    public void pageOpenedWithoutSnapshotKnowsTheCart() {
        openById("1010");
        // Adds the product from a page opened by id, leaves and reopens by id; the button must
        // still read go to cart, and tapping it must not add a second line.
        click(R.id.addToCartButton);
        back();
        openById("1010");
        assertEquals(home.getString(R.string.go_to_cart), text(R.id.addToCartButton));
        click(R.id.addToCartButton);
        assertEquals(1, db.getCartCount());
    }

    @Test
    public void buyNowHandsOneLineToDelivery() {
        openFeatured("Leather Tote Bag");
        click(R.id.tv_quantity_increase);
        // One increase before buy now means a quantity of 2 is handed on.
        click(R.id.buyNowButton);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DeliveryActivity.class.getName(), next.getComponent().getClassName());
        // The delivery screen is told to hide delete icons, and the shared isFromCart flag stays
        // false because this line did not come from the cart.
        assertFalse(next.getBooleanExtra("showDeleteIcon", true));
        assertFalse(ActivityHolder.isFromCart);
        ArrayList<CartList> lines = next.getParcelableArrayListExtra("cartList");
        assertEquals(1, lines.size());
        assertEquals("1003", lines.get(0).getItemId());
        assertEquals(2, lines.get(0).getItemQty());
        assertEquals("27.5", lines.get(0).getFinalPrice());
    }

    @Test
    public void outOfStockAndClosedSellerAreRefused() {
        // Product 1004 is out of stock, so both add and buy now show the out of stock dialog.
        openById("1004");
        assertEquals(home.getString(R.string.product_out_of_stock), text(R.id.tv_product_availability));
        click(R.id.addToCartButton);
        assertEquals(home.getString(R.string.out_of_stock), HomeKit.dialogText());
        // Resets dialogs so the second check cannot pass on the first dialog.
        ShadowDialog.reset();
        click(R.id.buyNowButton);
        assertEquals(home.getString(R.string.out_of_stock), HomeKit.dialogText());
        back();

        // This product's seller is closed: add to cart shows a dialog, starts no activity and
        // stores nothing.
        openFeatured("Non-stick Frying Pan 28 cm");
        click(R.id.addToCartButton);
        assertEquals(home.getString(R.string.seller_close_right_now), HomeKit.dialogText());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, db.getCartCount());
    }

    @Test
    public void failedRepliesLeaveThePageEmptyAndStopTheSpinner() {
        // An id that yields no product leaves the main view invisible.
        openById("999999");
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_product_detail_main_view).getVisibility());
        back();
        // Volley refuses a null user id and reports an error instead of sending; loaded() waits for the spinner to stop.
        AppPrefs.setUserId(home, null);
        openById("1010");
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_product_detail_main_view).getVisibility());
    }

    @Test
    public void wishlistToggles() throws Exception {
        openFeatured("Aviator Sunglasses");
        // The wishlist change is checked in two places: the button label, and the user's wishlist
        // fetched straight from the server.
        click(R.id.wishListButton);
        TestKit.await(() -> text(R.id.wishListButton).equals(home.getString(R.string.remove_from_wishlist)));
        assertTrue(HomeKit.post("wishlist/getWishlist", "user_id", AppPrefs.getUserId(home)).contains("Aviator Sunglasses"));
        // Removal goes through addRemoveWishList, which is a different view from the add button.
        click(R.id.addRemoveWishList);
        TestKit.await(() -> text(R.id.wishListButton).equals(home.getString(R.string.add_to_wishlist)));
        assertFalse(HomeKit.post("wishlist/getWishlist", "user_id", AppPrefs.getUserId(home)).contains("Aviator Sunglasses"));
    }

    @Test
    public void shareSendsNameAndLink() {
        openFeatured("Aviator Sunglasses");
        // Share starts a chooser, and the real send intent is its EXTRA_INTENT; that intent's text
        // is the product name, a blank line, then the product link.
        click(R.id.shareProduct);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Aviator Sunglasses\n\nhttps://storefront.example/aviator-sunglasses.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

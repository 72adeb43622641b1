/*
 * Tests the cart screen opened from the toolbar, using products put straight into the local cart
 * database as the product page would put them. Row texts and the subtotal are checked against
 * prices from the server's product details, and changes are read back from DbHelper or from the
 * server's wishlist. The failure cases use Faults, which answers a path with a chosen status and
 * body until restore, and a cleared user id, and then check the cart line stays. Each test starts
 * from an empty local cart on a signed-in home screen.
 */
package com.telnovio.cart;

import android.view.View;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.home.HomeKit;
import com.telnovio.orders.OrdersKit;
import com.telnovio.network.VolleyApiRequest;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.MyCartFragment;
import com.telnovio.view.fragment.ProductDetailsFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shopserver.Faults;

import static com.telnovio.cart.CartKit.count;
import static com.telnovio.cart.CartKit.row;
import static com.telnovio.cart.CartKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart from the toolbar: its lines and subtotal, quantities, removal, the wishlist and products. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The local cart the screen shows; tests fill it directly and read it back after taps.
     */
    private DbHelper db;

    @Before
    public void signIn() throws Exception {
        controller = CartKit.home();
        home = controller.get();
        db = DbHelper.getInstance(home);
    }

    private View openCart() {
        // The cart is opened through the toolbar menu item, as a customer would open it.
        shadowOf(home).clickMenuItem(R.id.action_cart);
        TestKit.await(() -> HomeKit.top(home) instanceof MyCartFragment);
        return HomeKit.top(home).getView();
    }

    private void tap(View cart, int position, int id) {
        row(cart, R.id.rv_cart_list, position).findViewById(id).performClick();
    }

    @Test
    public void showsLinesWithPricesDiscountAndSubtotal() throws Exception {
        // The subtotal sums price times quantity: two totes at 27.500 make 55.000, plus one
        // speaker at 19.000, for 74.000.
        CartKit.put(home, 1003, 2);
        CartKit.put(home, 1011, 1);
        View cart = openCart();
        View tote = row(cart, R.id.rv_cart_list, 0);
        assertEquals("Leather Tote Bag", text(tote, R.id.tv_cart_item_name));
        assertEquals("2", text(tote, R.id.tv_item_quantity_label));
        assertEquals("KWD 27.500", text(tote, R.id.tvCartItemPrice));
        assertEquals("KWD 32.000", text(tote, R.id.tvCartItemOld));
        // The tote's offer is (32.000 - 27.500) / 32.000, about 14.06 %, shown as 14.
        assertEquals("UPTO 14% OFF", text(tote, R.id.vTVCartItemOfferPercent));
        View speaker = row(cart, R.id.rv_cart_list, 1);
        assertEquals("KWD 19.000", text(speaker, R.id.tvCartItemPrice));
        // The speaker has no old price, so its offer label is hidden.
        assertEquals(View.GONE, speaker.findViewById(R.id.vTVCartItemOfferPercent).getVisibility());
        assertEquals("KWD 74.000", text(cart, R.id.subTotal));
    }

    @Test
    public void aProductWhoseFirstOptionHasNoPriceStillGoesIntoTheCart() throws Exception {
        JSONObject lenses = new JSONObject(ApiClient.getStringApiInterface().getProductDetails("1013", AppPrefs.getUserId(home)).execute().body()).getJSONObject("model");
        // Without a default price on the first option, the product must still be parsed and added
        // as one line.
        lenses.getJSONArray("options").getJSONObject(0).remove("default_price");
        db.addToCart(VolleyApiRequest.parseProductDetails(lenses), 1);
        assertEquals("Monthly Contact Lenses (6 pack)", text(row(openCart(), R.id.rv_cart_list, 0), R.id.tv_cart_item_name));
    }

    @Test
    public void quantityGoesUpToTheStockAndDownFromOneRemovesTheLine() throws Exception {
        CartKit.put(home, 1011, 2);
        View cart = openCart();
        // Two speakers become three at 19.000 each, giving the 57.000 subtotal.
        tap(cart, 0, R.id.tv_item_quantity_increase);
        assertEquals("3", text(row(cart, R.id.rv_cart_list, 0), R.id.tv_item_quantity_label));
        assertEquals("KWD 57.000", text(cart, R.id.subTotal));
        // The fourth is refused with a dialog and the stored quantity stays at three.
        tap(cart, 0, R.id.tv_item_quantity_increase);
        assertEquals(home.getString(R.string.stock_not_available), CartKit.dialogText());
        assertEquals(3, db.getCartItems().get(0).getItemQty());
        tap(cart, 0, R.id.tv_item_quantity_decrease);
        tap(cart, 0, R.id.tv_item_quantity_decrease);
        assertEquals(1, db.getCartItems().get(0).getItemQty());
        // Decreasing from one removes the line, so the empty message shows and the bottom bar with
        // the checkout button is hidden.
        tap(cart, 0, R.id.tv_item_quantity_decrease);
        assertEquals(0, db.getCartCount());
        assertEquals(home.getString(R.string.no_item_in_cart), text(cart, R.id.error_view));
        assertEquals(View.GONE, cart.findViewById(R.id.buttomView).getVisibility());
    }

    @Test
    public void removeAndTheDeleteIconTakeTheLineOut() throws Exception {
        CartKit.put(home, 1006, 1);
        CartKit.put(home, 1012, 1);
        View cart = openCart();
        // Removing the first line leaves the second product, so the subtotal becomes that line's
        // price, 16.000.
        tap(cart, 0, R.id.remove);
        assertEquals(1, count(cart, R.id.rv_cart_list));
        assertEquals("KWD 16.000", text(cart, R.id.subTotal));
        tap(cart, 0, R.id.delete);
        assertEquals(0, db.getCartCount());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void moveToWishlistPutsTheProductOnTheServerWishlistAndOutOfTheCart() throws Exception {
        CartKit.put(home, 1006, 1);
        View cart = openCart();
        tap(cart, 0, R.id.add_to_wishlist);
        TestKit.await(() -> db.getCartCount() == 0);
        assertEquals("Slim Fit Polo", CartKit.wishlist(home).getJSONObject(0).getString("name"));
        assertFalse(CartKit.dialogShowing());
    }

    @Test
    public void refusedOrFailedMoveToWishlistKeepsTheLineAndClosesTheSpinner() {
        // Adds a line directly for a product id the server does not know, so the server refuses to
        // add it to the wishlist.
        db.addToCartFromDetails("999999", "Gone", "", "", 1, "11:59 PM", "1", "", "", "5.0", "0.0", "3", "", "", "", "0");
        View cart = openCart();
        moveToWishlistTells(cart, "This product does not exist.");
        try {
            // A 200 answer whose body is not JSON cannot be read, and the screen shows
            // fetch_error; the finally block restores normal answers for later tests.
            Faults.answer("wishlist/add", 200, "<html>");
            moveToWishlistTells(cart, home.getString(R.string.fetch_error));
        } finally {
            Faults.restore();
        }
        // Volley refuses a null user id and reports an error instead of sending.
        AppPrefs.setUserId(home, null);
        moveToWishlistTells(cart, home.getString(R.string.fetch_error));
    }

    /**
     * Each failure must show its message, close the spinner after OK and leave the one line in the
     * cart.
     */
    private void moveToWishlistTells(View cart, String message) {
        tap(cart, 0, R.id.add_to_wishlist);
        assertEquals(message, OrdersKit.message());
        OrdersKit.ok();
        TestKit.await(() -> !CartKit.dialogShowing());
        assertEquals(1, db.getCartCount());
    }

    @Test
    public void aStockReplyAfterTheScreenIsRebuiltStartsNothing() throws Exception {
        CartKit.put(home, 1010, 1);
        // Checkout first asks the server about stock, under a progress dialog.
        openCart().findViewById(R.id.btn_cart_checkout).performClick();
        // Turning the phone rebuilds the activity and its cart screen before the reply arrives.
        controller.recreate();
        // The wait lets the stock reply reach the cart screen of the replaced activity.
        TestKit.await(() -> !CartKit.dialogShowing());
        TestKit.settle();
        // The reply belongs to a screen that is gone, so the rebuilt activity must start nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void tappingALineOpensItsProduct() throws Exception {
        CartKit.put(home, 1010, 1);
        tap(openCart(), 0, R.id.cv_main_view);
        TestKit.await(() -> HomeKit.top(home) instanceof ProductDetailsFragment);
    }
}

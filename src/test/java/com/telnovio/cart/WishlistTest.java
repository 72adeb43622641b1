/*
 * Tests the wishlist opened from the drawer: its paged list, remove, move to cart and opening a
 * product. Products are added to the customer's wishlist on the server first, and results are read
 * back from the server and from the local cart. Rows are found by product name because the list
 * shows the newest first.
 */
package com.telnovio.cart;

import android.view.View;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.home.HomeKit;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.MyWishlistFragment;
import com.telnovio.view.fragment.ProductDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.telnovio.cart.CartKit.count;
import static com.telnovio.cart.CartKit.row;
import static com.telnovio.cart.CartKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wishlist from the drawer: its pages, remove, move to cart and the product page. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void signIn() throws Exception {
        controller = CartKit.home();
        home = controller.get();
    }

    /** Adds the products to the customer's wishlist (the last one ends up first) and opens it. */
    private View open(int... productIds) throws Exception {
        // Each add goes to the server before the screen opens, so the first load already includes
        // all of them.
        for (int id : productIds) {
            CartKit.model(home, "wishlist/add", "product_id", String.valueOf(id));
        }
        // Drawer entry 5 opens the wishlist.
        View list = HomeKit.drawer(home, 5, MyWishlistFragment.class).getView();
        TestKit.await(() -> count(list, R.id.recycler_wishlist) > 0);
        return list;
    }

    private View at(View list, int position) {
        return row(list, R.id.recycler_wishlist, position);
    }

    private View find(View list, String name) {
        for (int i = 0; i < count(list, R.id.recycler_wishlist); i++) {
            if (name.equals(text(at(list, i), R.id.productName))) {
                return at(list, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private void tap(View list, String name, int id) {
        find(list, name).findViewById(id).performClick();
    }

    @Test
    public void showsEveryPageWithPricesAndStockAndAgainOnReturn() throws Exception {
        // Twelve products is more than the ten the first page shows, so the list needs a second
        // page.
        View list = open(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1009, 1010, 1011, 1012, 1013);
        // Laying out the tenth row asks for the second page, which is added to the first.
        at(list, 9);
        TestKit.await(() -> count(list, R.id.recycler_wishlist) == 12);
        // 1013 was added last, so it comes first.
        assertEquals("Monthly Contact Lenses (6 pack)", text(at(list, 0), R.id.productName));
        View earbuds = find(list, "Wireless Earbuds");
        assertEquals("KWD 11.900", text(earbuds, R.id.price));
        assertEquals("KWD 14.900", text(earbuds, R.id.oldPrice));
        assertEquals(home.getString(R.string.product_in_stock), text(earbuds, R.id.tv_stock));
        View bag = find(list, "Canvas Crossbody Bag");
        assertEquals(home.getString(R.string.product_out_of_stock), text(bag, R.id.tv_stock));
        // INVISIBLE hides the old price but keeps its space in the row.
        assertEquals(View.INVISIBLE, bag.findViewById(R.id.oldPrice).getVisibility());

        // Resuming loads the list again from page one, so it drops back to ten rows before the
        // second page is fetched again.
        controller.pause().resume();
        TestKit.await(() -> count(list, R.id.recycler_wishlist) == 10);
        at(list, 9);
        TestKit.await(() -> count(list, R.id.recycler_wishlist) == 12);
    }

    @Test
    public void aFailedRemoveKeepsTheRowAndRemoveTakesTheProductOffTheServerWishlist() throws Exception {
        View list = open(1003, 1006);
        // Volley refuses a null user id and reports an error instead of sending.
        String user = AppPrefs.getUserId(home);
        AppPrefs.setUserId(home, null);
        tap(list, "Leather Tote Bag", R.id.remove);
        TestKit.await(() -> !CartKit.dialogShowing());
        // The failed remove must leave both rows on screen.
        assertEquals(2, count(list, R.id.recycler_wishlist));
        AppPrefs.setUserId(home, user);
        tap(list, "Leather Tote Bag", R.id.remove);
        TestKit.await(() -> count(list, R.id.recycler_wishlist) == 1);
        // Both the screen and the server must now hold only the polo.
        assertEquals(1, CartKit.wishlist(home).length());
        assertEquals("Slim Fit Polo", CartKit.wishlist(home).getJSONObject(0).getString("name"));
    }

    @Test
    public void moveToCartAddsOneToTheCartAndRemovesItFromTheWishlist() throws Exception {
        View list = open(1014);
        // Moving to the cart adds one of the product to the local cart and removes it from the
        // wishlist on the server.
        tap(list, "Coloured Contact Lenses", R.id.move_to_cart);
        TestKit.await(() -> count(list, R.id.recycler_wishlist) == 0);
        DbHelper db = DbHelper.getInstance(home);
        assertTrue(db.isInCart("1014"));
        assertEquals(1, db.getCartItems().get(0).getItemQty());
        assertEquals(0, CartKit.wishlist(home).length());
        // An emptied list shows the no-items message.
        assertEquals(home.getString(R.string.no_item_in_wishlist), text(list, R.id.error_view));
    }

    @Test
    public void outOfStockOrAClosedSellerKeepsTheProductInTheWishlist() throws Exception {
        View list = open(1004, 1015);
        // Each refusal shows its own dialog text: out of stock for the bag, seller closed for the
        // pan.
        tap(list, "Canvas Crossbody Bag", R.id.move_to_cart);
        assertEquals(home.getString(R.string.out_of_stock), CartKit.dialogText());
        tap(list, "Non-stick Frying Pan 28 cm", R.id.move_to_cart);
        assertEquals(home.getString(R.string.seller_close_right_now_for_wishlist), CartKit.dialogText());
        // Settling lets any pending work run before checking that nothing was added to the cart
        // and nothing left the wishlist.
        TestKit.settle();
        assertEquals(0, DbHelper.getInstance(home).getCartCount());
        assertEquals(2, CartKit.wishlist(home).length());
    }

    @Test
    public void tappingAProductOpensIt() throws Exception {
        View list = open(1010);
        tap(list, "Wireless Earbuds", R.id.rel_dd);
        TestKit.await(() -> HomeKit.top(home) instanceof ProductDetailsFragment);
    }
}

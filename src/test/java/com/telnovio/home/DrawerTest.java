/*
 * Checks the home screen's navigation under Robolectric: every drawer entry, the toolbar's cart,
 * search and category items, the back key with the drawer open, and the standalone web page
 * activity. Drawer taps go through HomeKit.drawer, which waits for the expected fragment type, and
 * the web pages are checked by action bar title and the URL their WebView last loaded.
 */
package com.telnovio.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.WebViewActivity;
import com.telnovio.view.fragment.AddressBookFragment;
import com.telnovio.view.fragment.DealsFragment;
import com.telnovio.view.fragment.HomeFragment;
import com.telnovio.view.fragment.MyCartFragment;
import com.telnovio.view.fragment.MyWishlistFragment;
import com.telnovio.view.fragment.OrdersFragment;
import com.telnovio.view.fragment.SearchProductsFragment;
import com.telnovio.view.fragment.ShopCategoryFragment;
import com.telnovio.view.fragment.VendorListFragment;
import com.telnovio.view.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's entries, the toolbar's cart, search and categories, and the information pages. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void eachEntryOpensItsScreenAndSoDoTheToolbarItems() throws Exception {
        HomeActivity home = HomeKit.home();
        // Drawer positions 0 to 6 open these fragments in this order.
        Class<?>[] screens = {HomeFragment.class, ShopCategoryFragment.class, VendorListFragment.class, DealsFragment.class,
                OrdersFragment.class, MyWishlistFragment.class, AddressBookFragment.class};
        for (int i = 0; i < screens.length; i++) {
            HomeKit.drawer(home, i, screens[i].asSubclass(Fragment.class));
        }
        String[][] pages = {{home.getString(R.string.term_condition), "https://store.example/terms_condition_mobile"},
                {home.getString(R.string.about_us), "https://store.example/about-us-mobile"},
                {"Help & Support", "https://store.example/faq-mobile"},
                {home.getString(R.string.contact_us), "https://store.example/contact-us-mobile"}};
        // Positions 7 to 10 are information pages in one WebViewFragment; each must set the action
        // bar title and load its URL.
        for (int i = 0; i < pages.length; i++) {
            Fragment page = HomeKit.drawer(home, 7 + i, WebViewFragment.class);
            assertEquals(pages[i][0], home.getSupportActionBar().getTitle());
            assertEquals(pages[i][1], shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        }
        // The toolbar items open their screens from wherever the drawer loop left off.
        shadowOf(home).clickMenuItem(R.id.action_cart);
        TestKit.await(() -> HomeKit.top(home) instanceof MyCartFragment);
        shadowOf(home).clickMenuItem(R.id.action_search);
        TestKit.await(() -> HomeKit.top(home) instanceof SearchProductsFragment);
        shadowOf(home).clickMenuItem(R.id.action_category);
        TestKit.await(() -> HomeKit.top(home) instanceof ShopCategoryFragment);
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() throws Exception {
        HomeActivity home = HomeKit.home();
        Fragment vendors = HomeKit.drawer(home, 2, VendorListFragment.class);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        TestKit.settle();
        // Back only closed the drawer: the vendor list is still on top and home did not finish.
        assertEquals(vendors, HomeKit.top(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void webViewActivityShowsThePageUnderItsTitle() {
        // The title and URL come only from the intent's extras, which the page must show
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.TITLE, "Contact Us")
                .putExtra(WebViewActivity.URL, "https://shop.example/contact-us-mobile");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Contact Us", page.getSupportActionBar().getTitle());
        assertEquals("https://shop.example/contact-us-mobile",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

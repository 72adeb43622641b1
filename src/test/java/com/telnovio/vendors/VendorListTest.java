/*
 * Robolectric tests that open HomeActivity, switch the drawer to VendorListFragment and check what
 * the vendor list shows and does. Each test starts from openVendors, which waits until the first
 * page of 5 vendors is fully shown. Tests read the outcome from three places: the views, the local
 * cart in DbHelper, and the static fields VendorListFragment.mIsPageable and categoryVendorsList.
 * Backend failures are made with Faults, whose route table is static and shared by every test, so
 * each test restores it in a finally block.
 */
package com.telnovio.vendors;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.view.activity.FilterActivity;
import com.telnovio.model.productdetails.ProductDetailsVendor;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.VendorListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shopserver.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vendor list from the drawer: all vendors, paging, search, the category filter, cart and wishlist on a product row. */
@RunWith(RobolectricTestRunner.class)
public class VendorListTest {

    private HomeActivity home;

    @Before
    public void openVendors() throws Exception {
        home = HomeKit.home();
        HomeKit.drawer(home, 2, VendorListFragment.class);
        // Loading is asynchronous, so no test body runs until the first page of 5 vendors is on
        // screen.
        awaitVendors(5);
    }

    /**
     * The first check keeps Shop.text from dereferencing a null view before the fragment is laid
     * out. The header and the adapter must both agree, so a stale count or a half-filled list does
     * not pass; for n = 1 the header must read "1 " followed by the R.string.vendor text.
     */
    private void awaitVendors(int n) {
        TestKit.await(() -> home.findViewById(R.id.vendorCount) != null
                && Shop.text(home, R.id.vendorCount).equals(n + " " + home.getString(R.string.vendor))
                && Shop.count(home, R.id.rv_category_vendor) == n);
    }

    /**
     * Fetching the row through HomeKit.row is also what lets a card bind, and the paging tests
     * depend on that binding.
     */
    private View vendor(int position) {
        return HomeKit.row(home.findViewById(R.id.rv_category_vendor), position);
    }

    @Test
    public void allVendorsShowWithOpenHoursAndPageUntilAShortPage() {
        View first = vendor(0);
        assertEquals("Lulu Boutique", ((TextView) first.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals(home.getString(R.string.openToday), ((TextView) first.findViewById(R.id.openCloseText)).getText().toString());
        assertEquals(4, ((RecyclerView) first.findViewById(R.id.vendorProducts)).getAdapter().getItemCount());
        View closed = vendor(3);
        assertEquals(home.getString(R.string.closeNow), ((TextView) closed.findViewById(R.id.openCloseText)).getText().toString());
        // A closed vendor's card hides its product strip entirely (GONE), not just its buttons.
        assertEquals(View.GONE, closed.findViewById(R.id.vendorProducts).getVisibility());
        // The fifth card is the last of a full page of 5, so binding it asks for page 2, which is empty.
        vendor(4);
        // Paging stops once the empty second page comes back, and the count staying at 5 shows
        // that the empty page added no cards.
        TestKit.await(() -> !VendorListFragment.mIsPageable);
        assertEquals(5, Shop.count(home, R.id.rv_category_vendor));
    }

    @Test
    public void aLaterPageThatFailsKeepsTheVendorsShown() {
        // The 503 stays in place until Faults.restore, so the finally block keeps later tests from
        // seeing a failing vendor route.
        try {
            Faults.answer("vendors/getSellerDetailsList", 503, "Service unavailable");
            // Binding the last card asks for page 2, which now fails, and settle lets that failed
            // reply be handled before the asserts.
            vendor(4);
            TestKit.settle();
            assertEquals(View.VISIBLE, home.findViewById(R.id.rv_category_vendor).getVisibility());
            assertEquals(5, Shop.count(home, R.id.rv_category_vendor));
        } finally {
            Faults.restore();
        }
    }

    @Test
    public void searchFindsShopsByTitleAndClearingItBringsTheListBack() {
        SearchView search = home.findViewById(R.id.vendorSearchView);
        // Passing false changes the query without submitting it, so the list follows the text as
        // it changes; the lower-case "gadget" still finds "Gadget Hub".
        search.setQuery("gadget", false);
        awaitVendors(1);
        assertEquals("Gadget Hub", ((TextView) vendor(0).findViewById(R.id.tv_item_name)).getText().toString());
        search.setQuery("", false);
        awaitVendors(5);
        // Clearing the search turns paging back on, not just the full list.
        assertTrue(VendorListFragment.mIsPageable);
    }

    @Test
    public void filterNarrowsToTheVendorsOfTheChosenCategoriesAndNoneBringsAllBack() {
        Intent done = filter(2);
        // The category id travels back in the "catIds" extra as a string; the third row's category
        // has id "5".
        assertEquals("5", done.getStringExtra("catIds"));
        awaitVendors(1);
        assertEquals("Gadget Hub", ((TextView) vendor(0).findViewById(R.id.tv_item_name)).getText().toString());
        // Opening the filter again shows the chosen category ticked; unticking it means all vendors.
        filter(2);
        awaitVendors(5);
    }

    /** Taps the filter button, taps one category row on the filter screen, then Done, and hands the result back. */
    private Intent filter(int categoryRow) {
        home.findViewById(R.id.filterFab).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        TestKit.await(() -> Shop.count(filter, R.id.categoriesRecycler) == 5
                && filter.findViewById(R.id.categoryExpandable).getVisibility() == View.VISIBLE);
        HomeKit.row(filter.findViewById(R.id.categoriesRecycler), categoryRow).performClick();
        filter.findViewById(R.id.done).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        shadowOf(home).receiveResult(request.intent, shadowOf(filter).getResultCode(), result);
        return result;
    }

    @Test
    public void productRowAddsToTheLocalCartAndWishlist() {
        RecyclerView products = vendor(0).findViewById(R.id.vendorProducts);
        HomeKit.row(products, 2).findViewById(R.id.addRemoveCart).performClick();
        assertTrue(DbHelper.getInstance(home).isInCart("1003"));
        HomeKit.row(products, 2).findViewById(R.id.addRemoveCart).performClick();
        // The same button toggles the item: the first tap adds product 1003 and the second removes
        // it.
        assertFalse(DbHelper.getInstance(home).isInCart("1003"));

        HomeKit.row(products, 3).findViewById(R.id.addRemoveCart).performClick();
        // The fourth product is out of stock, so the tap shows a dialog and adds nothing.
        assertEquals(home.getString(R.string.out_of_stock), HomeKit.dialogText());
        assertFalse(DbHelper.getInstance(home).isInCart("1004"));

        HomeKit.row(products, 2).findViewById(R.id.addRemoveWishList).performClick();
        awaitHeart(products);
        // The server now has it: the list opened afresh shows it wished.
        HomeKit.drawer(home, 2, VendorListFragment.class);
        awaitVendors(5);
        assertTrue(VendorListFragment.categoryVendorsList.get(0).getProductDetails().get(2).isInWishList());
    }

    @Test
    public void aCategoryListKnowsTheLocalCartAndComesBackAfterASearch() {
        RecyclerView products = vendor(0).findViewById(R.id.vendorProducts);
        HomeKit.row(products, 2).findViewById(R.id.addRemoveCart).performClick();
        assertTrue(DbHelper.getInstance(home).isInCart("1003"));
        filter(0);
        // Filtering by the first category leaves only Lulu Boutique, the shop the cart item came
        // from.
        awaitVendors(1);
        // The bag is in the cart, so its button takes it out.
        HomeKit.row(vendor(0).findViewById(R.id.vendorProducts), 2).findViewById(R.id.addRemoveCart).performClick();
        assertFalse(DbHelper.getInstance(home).isInCart("1003"));
        SearchView search = home.findViewById(R.id.vendorSearchView);
        search.setQuery("hub", false);
        awaitOnly("Gadget Hub");
        search.setQuery("", false);
        // Clearing the search brings back the category's result, not all 5 vendors, so the chosen
        // category outlives the search.
        awaitOnly("Lulu Boutique");
    }

    /**
     * This checks the fragment's static list rather than the views, so it sees the filtered data
     * even while the cards are being rebound.
     */
    private void awaitOnly(String shop) {
        TestKit.await(() -> VendorListFragment.categoryVendorsList.size() == 1
                && VendorListFragment.categoryVendorsList.get(0).getShopTitle().equals(shop));
    }

    /** Waits until the wishlist change on the first shop's third product has ended; its heart then takes taps again. */
    private void awaitHeart(RecyclerView products) {
        // The cast is needed because isWishlistClick lives on ProductDetailsVendor; the flag stays
        // true while a wishlist request is in flight.
        TestKit.await(() -> !((ProductDetailsVendor) VendorListFragment.categoryVendorsList.get(0).getProductDetails().get(2)).isWishlistClick());
        assertTrue(HomeKit.row(products, 2).findViewById(R.id.addRemoveWishList).isEnabled());
    }

    @Test
    public void aWishlistChangeThatFailsPutsTheHeartBack() {
        RecyclerView products = vendor(0).findViewById(R.id.vendorProducts);
        try {
            Faults.answer("wishlist/add", 503, "Service unavailable");
            HomeKit.row(products, 2).findViewById(R.id.addRemoveWishList).performClick();
            awaitHeart(products);
            // The failed add leaves the product not wished.
            assertFalse(VendorListFragment.categoryVendorsList.get(0).getProductDetails().get(2).isInWishList());
            Faults.restore();
            HomeKit.row(products, 2).findViewById(R.id.addRemoveWishList).performClick();
            awaitHeart(products);
            Faults.answer("wishlist/del", 503, "Service unavailable");
            HomeKit.row(products, 2).findViewById(R.id.addRemoveWishList).performClick();
            awaitHeart(products);
            // After the failed delete the product stays wished, so a failure in either direction
            // puts the heart back.
            assertTrue(VendorListFragment.categoryVendorsList.get(0).getProductDetails().get(2).isInWishList());
        } finally {
            Faults.restore();
        }
    }
}

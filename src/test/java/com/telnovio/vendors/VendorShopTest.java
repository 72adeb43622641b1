/*
 * Robolectric tests that open one vendor card from the list and check its shop page: the header,
 * the category and subcategory chips, paging, filter, sort and the closed-seller cart rule. There
 * is no @Before, because each test picks its card position through openShop. The tests wait on the
 * product header count and the grid's adapter size together, and read selection from the static
 * VendorProductsFragment.categories. Faults changes a shared static route table, so it is restored
 * in finally.
 */
package com.telnovio.vendors;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.view.activity.FilterActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.VendorListFragment;
import com.telnovio.view.fragment.VendorProductsFragment;
import com.telnovio.widgets.seekbar.widgets.CrystalRangeSeekbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import shopserver.Faults;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A vendor's shop page, opened from the vendor list: its chips, filter, sort and cart. */
@RunWith(RobolectricTestRunner.class)
public class VendorShopTest {

    private HomeActivity home;

    /** Opens the vendor list from the drawer and taps the card at this position. */
    private void openShop(int vendor) throws Exception {
        home = HomeKit.home();
        HomeKit.drawer(home, 2, VendorListFragment.class);
        TestKit.await(() -> home.findViewById(R.id.rv_category_vendor) != null && Shop.count(home, R.id.rv_category_vendor) == 5);
        HomeKit.row(home.findViewById(R.id.rv_category_vendor), vendor).performClick();
    }

    private void awaitProducts(int n) {
        awaitProducts(n, n);
    }

    /** Waits until the count says {@code total} and the grid holds {@code shown} products. */
    private void awaitProducts(int total, int shown) {
        TestKit.await(() -> home.findViewById(R.id.productsCount) != null
                && Shop.text(home, R.id.productsCount).equals(total + " " + home.getString(R.string.products))
                && Shop.count(home, R.id.vendorProductRecycler) == shown);
    }

    private String productName(int position) {
        return ((TextView) HomeKit.row(home.findViewById(R.id.vendorProductRecycler), position).findViewById(R.id.productName)).getText().toString();
    }

    @Test
    public void shopShowsItsHeaderCategoriesAndProducts() throws Exception {
        openShop(0);
        awaitProducts(4);
        assertEquals("Location: Salmiya, Kuwait", Shop.text(home, R.id.locationName));
        assertEquals(home.getString(R.string.openToday), Shop.text(home, R.id.openCloseText));
        assertEquals("Women's Fashion", ((TextView) HomeKit.row(home.findViewById(R.id.vendorCategoryRecycler), 0)
                .findViewById(R.id.categoryName)).getText().toString());
        assertEquals(2, Shop.count(home, R.id.subCategoryRecycler));
        assertEquals("Floral Summer Dress", productName(0));
    }

    @Test
    @Config(qualifiers = "ar")
    public void aShopOpenNowShowsOpenInAnArabicLocaleToo() throws Exception {
        openShop(0);
        awaitProducts(4);
        assertEquals(home.getString(R.string.openToday), Shop.text(home, R.id.openCloseText));
    }

    @Test
    public void aFailedCategoryReplyAfterBackIsDropped() throws Exception {
        try {
            Faults.answer("vendors/getCat_SubCat_Vendor", 503, "Service unavailable");
            openShop(0);
            // executePendingTransactions makes the shop fragment really added before back is
            // pressed. settle then lets the failed category reply arrive after the fragment is
            // gone, and the vendor list must stay on top.
            home.getSupportFragmentManager().executePendingTransactions();
            home.onBackPressed();
            TestKit.settle();
            assertTrue(HomeKit.top(home) instanceof VendorListFragment);
        } finally {
            Faults.restore();
        }
    }

    @Test
    public void chipsNarrowTheProducts() throws Exception {
        openShop(0);
        awaitProducts(4);
        RecyclerView subs = home.findViewById(R.id.subCategoryRecycler);
        HomeKit.row(subs, 1).performClick();
        awaitProducts(2);
        assertEquals("Leather Tote Bag", productName(0));
        // Unticking the last subcategory sends no category at all: every product of the shop.
        HomeKit.row(subs, 1).performClick();
        awaitProducts(4);
        HomeKit.row(home.findViewById(R.id.vendorCategoryRecycler), 0).performClick();
        awaitProducts(4);
        // Tapping the first category chip keeps all 4 products and marks that chip selected in the
        // static list.
        assertTrue(VendorProductsFragment.categories.get(0).isSelected());
    }

    @Test
    public void aCategoryChipAfterPagingShowsThatCategoryFromPageOne() throws Exception {
        openShop(1);
        awaitProducts(14, 10);
        // Fetching row 9, the last of a 10-product page, is what makes the grid load the next
        // page, here the last 4 of 14.
        HomeKit.row(home.findViewById(R.id.vendorProductRecycler), 9);
        awaitProducts(14, 14);
        // Gadget Hub's second chip, Home & Kitchen, holds 11 products: its first page is 10 of them.
        HomeKit.row(home.findViewById(R.id.vendorCategoryRecycler), 1).performClick();
        awaitProducts(11, 10);
        assertEquals("Electric Kettle", productName(0));
        // Its next page is that category's eleventh product.
        HomeKit.row(home.findViewById(R.id.vendorProductRecycler), 9);
        awaitProducts(11, 11);
    }

    @Test
    public void filterByCategoryAndPriceReloadsTheShop() throws Exception {
        openShop(0);
        awaitProducts(4);
        home.findViewById(R.id.filter).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        // Idling the main looper for 2 seconds runs the filter screen's posted and delayed work
        // before its price section is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, filter.findViewById(R.id.rlPriceExpand).getVisibility());
        HomeKit.row(filter.findViewById(R.id.categoriesRecycler), 0).performClick();
        ((CrystalRangeSeekbar) filter.findViewById(R.id.priceBar)).setMinValue(0).setMaxValue(10000)
                .setMinStartValue(20).setMaxStartValue(30).apply();
        filter.findViewById(R.id.done).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        // The first category row has id "3", and the price comes back as "min,max" from the bar's
        // start values: 20 and 30 give "20,30".
        assertEquals("3", result.getStringExtra("catIds"));
        assertEquals("20,30", result.getStringExtra("price"));
        shadowOf(home).receiveResult(request.intent, shadowOf(filter).getResultCode(), result);
        awaitProducts(1);
        assertEquals("Leather Tote Bag", productName(0));
    }

    @Test
    public void sortOrdersTheLoadedProductsByPrice() throws Exception {
        openShop(0);
        awaitProducts(4);
        home.findViewById(R.id.sort).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HomeKit.row(popup.findViewById(R.id.rvSort), 1).performClick();
        // The asserts follow the click with no wait, so sorting reorders the loaded products in
        // place without a reload.
        assertEquals("Canvas Crossbody Bag", productName(0));
        assertEquals("Leather Tote Bag", productName(3));
    }

    @Test
    public void aClosedSellerCannotTakeToTheCart() throws Exception {
        // Card 3 is the closed vendor, the one whose list card shows closeNow.
        openShop(3);
        awaitProducts(3);
        View product = HomeKit.row(home.findViewById(R.id.vendorProductRecycler), 0);
        product.findViewById(R.id.addRemoveCart).performClick();
        assertEquals(home.getString(R.string.seller_close_right_now), HomeKit.dialogText());
        assertFalse(DbHelper.getInstance(home).isInCart("1015"));
        // The tap refreshed the grid; taps on the card before it is laid out again are ignored.
        product.findViewById(R.id.addRemoveCart).performClick();
        product.performClick();
        TestKit.settle();
        // Neither the second cart tap nor the card tap on the old row view leaves the shop page,
        // so no product page is opened from it.
        assertTrue(HomeKit.top(home) instanceof VendorProductsFragment);
    }
}

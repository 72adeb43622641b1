/*
 * Checks three product grids reached from Home: see all for featured products, see more for a
 * category, and search results. All three use featuredRecycler, and a grid counts as ready once
 * its progress bar stops showing. The search case makes search/index answer 503 for the second
 * page and checks that the first 10 results stay.
 */
package com.telnovio.vendors;

import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.SearchProductsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The featured and category product grids opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedProductsTest {

    private HomeActivity home;

    private void awaitProducts(int n) {
        // Ready means the grid exists, holds n cards and its progress bar has stopped showing.
        TestKit.await(() -> home.findViewById(R.id.featuredRecycler) != null && Shop.count(home, R.id.featuredRecycler) == n
                && home.findViewById(R.id.vPBFeaturedProductActivity).getVisibility() != View.VISIBLE);
    }

    private View card(int position) {
        return HomeKit.row(home.findViewById(R.id.featuredRecycler), position);
    }

    @Test
    public void featuredGridShowsTheFeaturedProductsAndTakesThemToTheCart() throws Exception {
        home = HomeKit.home();
        home.findViewById(R.id.tv_see_all_featured_product).performClick();
        awaitProducts(9);
        assertEquals("Leather Tote Bag", ((TextView) card(1).findViewById(R.id.tv_item_name)).getText().toString());
        // The card shows the price in KWD with three decimals, as the product page does.
        assertEquals("KWD 27.500", ((TextView) card(1).findViewById(R.id.tv_item_desc)).getText().toString());
        // The card's own cart button adds product 1003 straight to the local cart without opening
        // the page.
        card(1).findViewById(R.id.addRemoveCart).performClick();
        assertTrue(DbHelper.getInstance(home).isInCart("1003"));
    }

    @Test
    public void seeMoreOfACategoryShowsItsProducts() throws Exception {
        home = HomeKit.home();
        home.findViewById(R.id.vTVHomeFragmentMenSeeAll).performClick();
        awaitProducts(4);
        assertEquals("Oxford Cotton Shirt", ((TextView) card(0).findViewById(R.id.tv_item_name)).getText().toString());
    }

    @Test
    public void aLaterPageThatFailsKeepsTheLoadedProductsShown() throws Exception {
        home = HomeKit.home();
        home.findViewById(R.id.ln_search).performClick();
        TestKit.await(() -> HomeKit.top(home) instanceof SearchProductsFragment);
        // Submitting the query e fills a first page of 10 results.
        SearchProductsFragment.searchView.setQuery("e", true);
        awaitProducts(10);
        try {
            Faults.answer("search/index", 503, "Service unavailable");
            // Binding the tenth card asks for page 2, which fails.
            card(9);
            // After the failed page the grid still holds the same 10 cards and stays visible.
            awaitProducts(10);
            assertEquals(View.VISIBLE, home.findViewById(R.id.featuredRecycler).getVisibility());
        } finally {
            Faults.restore();
        }
    }
}

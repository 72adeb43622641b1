/*
 * Drives the deals screens in a Robolectric HomeActivity, using Faults.answer to make chosen
 * endpoints reply 503 and Faults.restore to undo it. Every test opens deals from drawer item 3 and
 * waits for the first page of 10, and laying out row 9 requests page 2, giving 11 deals. filter
 * opens FilterActivity from a button, ticks category rows and hands the result back to home, which
 * then shows DealsFragmentWithBack. Tests that add faults restore them in finally, so a failed
 * assertion cannot leave faults behind for later tests.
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
import com.telnovio.view.activity.FilterActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.DealsFragment;
import com.telnovio.view.fragment.DealsFragmentWithBack;
import com.telnovio.view.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import shopserver.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily deals from the drawer: the grid and its pages, a card's category, and the category filter. */
@RunWith(RobolectricTestRunner.class)
public class DealsTest {

    private HomeActivity home;

    @Before
    public void openDeals() throws Exception {
        home = HomeKit.home();
        HomeKit.drawer(home, 3, DealsFragment.class);
        awaitDeals(10);
    }

    private void awaitDeals(int n) {
        // The grid counts as loaded only when it exists, holds n cards and its progress bar is no
        // longer visible, so a half-finished load does not pass.
        TestKit.await(() -> home.findViewById(R.id.recycler_deals) != null && Shop.count(home, R.id.recycler_deals) == n
                && home.findViewById(R.id.vPBActivityDeals).getVisibility() != View.VISIBLE);
    }

    private String card(int position, int id) {
        return ((TextView) HomeKit.row(home.findViewById(R.id.recycler_deals), position).findViewById(id)).getText().toString();
    }

    @Test
    public void dealsShowTheirDiscountAndTimeLeft() {
        assertEquals("Linen Maxi Dress", card(0, R.id.productName));
        // Card 0's offer line reads UPTO 17% OFF.
        assertEquals("UPTO 17% OFF", card(0, R.id.offerPercent));
        TestKit.settle();
        // The countdown shows days, hours and minutes with a trailing space; the message argument
        // shows the actual text if it does not match.
        assertTrue(card(0, R.id.dealTime), card(0, R.id.dealTime).matches("\\d+d : \\d+h : \\d+m "));
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageAfterTheFirst() {
        // Laying out the tenth card asks for page 2, which holds the eleventh deal; the filtered screen pages too.
        for (boolean filtered : new boolean[] {false, true}) {
            if (filtered) {
                openFiltered();
            }
            HomeKit.row(home.findViewById(R.id.recycler_deals), 9);
            awaitDeals(11);
            assertEquals("Linen Maxi Dress", card(0, R.id.productName));
            assertEquals("Kitchen Scale", card(10, R.id.productName));
        }
    }

    @Test
    public void aLaterPageThatFailsKeepsTheDealsShown() {
        try {
            // From here on, page requests answer 503.
            Faults.answer("vendors/getDailydeals", 503, "Service unavailable");
            HomeKit.row(home.findViewById(R.id.recycler_deals), 9);
            TestKit.settle();
            // The failed page must not hide the grid.
            assertEquals(View.VISIBLE, home.findViewById(R.id.recycler_deals).getVisibility());
            // Bound again, the last row asks for that page once more.
            Faults.restore();
            RecyclerView deals = home.findViewById(R.id.recycler_deals);
            // notifyItemChanged makes row 9 bind again, and that binding asks for page 2 now that
            // faults are restored.
            deals.getAdapter().notifyItemChanged(9);
            HomeKit.row(deals, 9);
            awaitDeals(11);
            // The same on the filtered screen.
            openFiltered();
            Faults.answer("vendors/getDailydeals", 503, "Service unavailable");
            HomeKit.row(home.findViewById(R.id.recycler_deals), 9);
            TestKit.settle();
            assertEquals(View.VISIBLE, home.findViewById(R.id.recycler_deals).getVisibility());
            // On the filtered screen the failed page leaves the first 10 cards as they were.
            assertEquals(10, Shop.count(home, R.id.recycler_deals));
        } finally {
            Faults.restore();
        }
    }

    @Test
    public void backFromADealShowsEachDealOnce() {
        // Loads page 2, opens the eleventh deal and comes back; the list must still hold 11 cards
        // with Kitchen Scale last, not a second copy of page 2.
        HomeKit.row(home.findViewById(R.id.recycler_deals), 9);
        awaitDeals(11);
        HomeKit.row(home.findViewById(R.id.recycler_deals), 9).findViewById(R.id.imagesHolder).performClick();
        HomeKit.productPage(home);
        home.onBackPressed();
        TestKit.await(() -> HomeKit.top(home) instanceof DealsFragment && home.findViewById(R.id.recycler_deals) != null);
        // Laying out row 10 again must neither add cards nor repeat any.
        HomeKit.row(home.findViewById(R.id.recycler_deals), 10);
        TestKit.settle();
        assertEquals(11, Shop.count(home, R.id.recycler_deals));
        assertEquals("Kitchen Scale", card(10, R.id.productName));
    }

    @Test
    public void aDealLeftBehindStopsCounting() {
        // The next page reloads the list, which drops its first rows for new ones.
        View dropped = HomeKit.row(home.findViewById(R.id.recycler_deals), 0);
        HomeKit.row(home.findViewById(R.id.recycler_deals), 9);
        awaitDeals(11);
        View card = HomeKit.row(home.findViewById(R.id.recycler_deals), 0);
        // The first row from before the reload is detached from the list.
        assertNull(dropped.getParent());
        card.findViewById(R.id.imagesHolder).performClick();
        HomeKit.productPage(home);
        // For both the detached row and the current first row, two minutes of main-looper time
        // after leaving the deals must not change the countdown shown.
        for (View row : new View[] {dropped, card}) {
            TextView time = row.findViewById(R.id.dealTime);
            String shown = time.getText().toString();
            // idleFor advances the main looper clock, running any timers that fall due within two
            // minutes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            assertEquals(shown, time.getText().toString());
        }
    }

    @Test
    public void aCardsCategoryShowsTheDealsOfThatCategory() {
        // Laying the grid out asks for page 2; it is awaited, or a late reply could replace the category's deals.
        HomeKit.row(home.findViewById(R.id.recycler_deals), 9);
        awaitDeals(11);
        // Tapping the category name on card 2 loads that category's deals, here the single
        // Smartphone X10 card.
        HomeKit.row(home.findViewById(R.id.recycler_deals), 2).findViewById(R.id.tv_categoryName).performClick();
        awaitDeals(1);
        assertEquals("Smartphone X10 128GB", card(0, R.id.productName));
    }

    @Test
    public void filterButtonOpensTheFilteredDealsAndAnEmptyCategorySaysSo() {
        // Ticking row 2 on the filter screen filters to that category and opens
        // DealsFragmentWithBack.
        filter(R.id.filterFab, 2);
        awaitDeals(1);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DealsFragmentWithBack);
        assertEquals("Smartphone X10 128GB", card(0, R.id.productName));
        // Filtering again on the new screen reloads it in place: Electronics off, Eyewear on.
        filter(R.id.vIVDealActivityfilter, 2, 3);
        // Unticking row 2 and ticking row 3 yields no deals, so the error view shows the no deal
        // message.
        TestKit.await(() -> home.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.no_deal_found), Shop.text(home, R.id.error_view));
    }

    @Test
    public void aReplyThatFailsAfterBackIsDropped() {
        try {
            // A card's category fails after Back has left the deals.
            Faults.answer("vendors/getDailyDealCat", 503, "Service unavailable");
            // Back is pressed before the failing category reply arrives, and that failure must
            // leave the home screen undisturbed.
            HomeKit.row(home.findViewById(R.id.recycler_deals), 2).findViewById(R.id.tv_categoryName).performClick();
            home.onBackPressed();
            TestKit.settle();
            // So does the next page.
            HomeKit.drawer(home, 3, DealsFragment.class);
            awaitDeals(10);
            Faults.answer("vendors/getDailydeals", 503, "Service unavailable");
            HomeKit.row(home.findViewById(R.id.recycler_deals), 9);
            // Back is pressed while page 2 is still pending, and HomeFragment must end up on top.
            home.onBackPressed();
            TestKit.settle();
            assertTrue(HomeKit.top(home) instanceof HomeFragment);
        } finally {
            Faults.restore();
        }
    }

    @Test
    public void aReplyThatFailsAfterBackFromTheFilteredDealsIsDropped() {
        try {
            Faults.answer("vendors/getDailyDealCat", 503, "Service unavailable");
            Faults.answer("vendors/getDailydeals", 503, "Service unavailable");
            // The filtered screen asks for a category's deals, then for all deals; each reply fails after Back.
            filter(R.id.filterFab, 2);
            // executePendingTransactions commits the filtered fragment at once, so Back leaves it
            // while its request is still out.
            home.getSupportFragmentManager().executePendingTransactions();
            home.onBackPressed();
            TestKit.settle();
            filter(R.id.filterFab);
            home.getSupportFragmentManager().executePendingTransactions();
            home.onBackPressed();
            TestKit.settle();
            // Each Back returns from the filtered screen to the plain deals screen.
            assertTrue(HomeKit.top(home) instanceof DealsFragment);
        } finally {
            Faults.restore();
        }
    }

    /** Filters with nothing ticked: the filtered screen shows the first page of all deals. */
    private void openFiltered() {
        filter(R.id.filterFab);
        TestKit.await(() -> HomeKit.top(home) instanceof DealsFragmentWithBack);
        awaitDeals(10);
    }

    /** Taps a filter button, taps these category rows on the filter screen, then Done, and hands the result back. */
    private void filter(int button, int... rows) {
        home.findViewById(button).performClick();
        // The filter screen is started for a result, and the request is kept so the result can be
        // delivered against the same intent.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        // Waits for all 5 categories before tapping rows by position.
        TestKit.await(() -> Shop.count(filter, R.id.categoriesRecycler) == 5);
        for (int row : rows) {
            HomeKit.row(filter.findViewById(R.id.categoriesRecycler), row).performClick();
        }
        filter.findViewById(R.id.done).performClick();
        // Done sets the result, and receiveResult passes its code and data to home as if
        // FilterActivity had returned.
        Intent result = shadowOf(filter).getResultIntent();
        shadowOf(home).receiveResult(request.intent, shadowOf(filter).getResultCode(), result);
    }
}

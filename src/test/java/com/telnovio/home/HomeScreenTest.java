/*
 * Drives the home screen under Robolectric and checks what it shows and does: the fixed sections
 * and their counts, the category sections that load one per scroll to the bottom, the "see all"
 * links, the open text under a non-default locale, cart and wishlist toggles from product rows,
 * and behaviour when endpoints fail. Each test starts from open(), which holds the activity, the
 * home fragment's view and an emptied cart. The helpers read the shared view field, and seeAll
 * re-reads it after each return to home. Failures are injected through Faults and restored in a
 * finally block so later tests get normal answers.
 */
package com.telnovio.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.BaseActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.DealsFragment;
import com.telnovio.view.fragment.FeaturedProductFragment;
import com.telnovio.view.fragment.HomeFragment;
import com.telnovio.view.fragment.ShopCategoryFragment;
import com.telnovio.view.fragment.VendorListFragment;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home screen: its sections, their "see all" links, and cart and wishlist from its lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private HomeActivity home;
    private View view;
    private DbHelper db;

    @Before
    public void open() throws Exception {
        home = HomeKit.home();
        view = HomeKit.top(home).getView();
        db = DbHelper.getInstance(home);
        // Empties the cart first so one add can be expected to draw the badge as exactly "1", and
        // refused adds can be checked against a cart count of 0.
        db.clearCart();
    }

    private RecyclerView list(int id) {
        return view.findViewById(id);
    }

    /** The count that the toolbar cart's badge was last drawn with. */
    private TextView badge() throws ReflectiveOperationException {
        // The badge is read from BaseActivity's private cartCount field by reflection; if that
        // field is renamed, getDeclaredField throws NoSuchFieldException.
        Field count = BaseActivity.class.getDeclaredField("cartCount");
        count.setAccessible(true);
        return (TextView) count.get(home);
    }

    private boolean shown(int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Scrolls to the bottom, which loads the first category section; returns its product strip. */
    private RecyclerView firstSection() {
        RecyclerView sections = list(R.id.categoryRecycler);
        // Category rows exist only once the category list has arrived, so scrolling before that
        // has nothing to load.
        TestKit.await(() -> sections.getAdapter().getItemCount() > 0);
        scrollToTheBottom();
        // Row 0's product strip turns visible only after its products arrive, so this waits on
        // that rather than on the row itself.
        TestKit.await(() -> HomeKit.row(sections, 0).findViewById(R.id.products).getVisibility() == View.VISIBLE);
        assertEquals("Women's Fashion", ((TextView) HomeKit.row(sections, 0).findViewById(R.id.categoryName)).getText().toString());
        return HomeKit.row(sections, 0).findViewById(R.id.products);
    }

    /** How many category sections show their products. */
    private static int loadedSections(RecyclerView sections) {
        int n = 0;
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            if (HomeKit.row(sections, i).findViewById(R.id.products).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /** Scrolls from the top to the bottom, which asks for the next category's products. */
    private void scrollToTheBottom() {
        // Lays the activity out first so the measured heights used below are not zero.
        HomeKit.layout(home);
        NestedScrollView scroll = view.findViewById(R.id.sv_home_scroll);
        // Going to the top first makes the next scrollTo a real change even if the view already
        // sat at the bottom; a scroll to the current offset reports no scroll.
        scroll.scrollTo(0, 0);
        // The largest offset is content height minus viewport height, e.g. 3000 - 800 = 2200 puts
        // the viewport's bottom on the content's bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    private void seeAll(View link, Class<?> type) {
        link.performClick();
        TestKit.await(() -> type.isInstance(HomeKit.top(home)));
        // Back returns to home; the view field is then re-read because the one held from before
        // leaving is not the view now shown.
        home.onBackPressed();
        TestKit.await(() -> HomeKit.top(home) instanceof HomeFragment && HomeKit.top(home).getView() != null);
        view = HomeKit.top(home).getView();
    }

    @Test
    public void sectionsLoadAndEachSeeAllOpensItsList() {
        // Waits until all five fixed sections are visible before any count is checked.
        TestKit.await(() -> shown(R.id.rl_home_jumbotron_view) && shown(R.id.rl_browse_caption)
                && shown(R.id.rl_topdeals_caption) && shown(R.id.topSellerContainer) && shown(R.id.rl_featured_caption));
        assertEquals(3, ((ViewPager) view.findViewById(R.id.vp_home_jumbotron)).getAdapter().getCount());
        assertEquals(5, list(R.id.rv_home_browse_categories).getAdapter().getItemCount());
        assertTrue(list(R.id.rv_topDeals).getAdapter().getItemCount() > 0);
        assertEquals(5, list(R.id.rv_topSeller).getAdapter().getItemCount());
        assertEquals(9, list(R.id.rv_home_featured).getAdapter().getItemCount());
        assertTrue(firstSection().getAdapter().getItemCount() > 0);

        // Tapping a browse category row opens the vendor list, the same screen as the sellers'
        // see-all link.
        seeAll(HomeKit.row(list(R.id.rv_home_browse_categories), 0), VendorListFragment.class);
        seeAll(view.findViewById(R.id.tv_browse_see_all), ShopCategoryFragment.class);
        seeAll(view.findViewById(R.id.tv_see_all_deals), DealsFragment.class);
        seeAll(view.findViewById(R.id.tv_see_all_seller), VendorListFragment.class);
        seeAll(view.findViewById(R.id.tv_see_all_featured_product), FeaturedProductFragment.class);
        seeAll(HomeKit.row(list(R.id.categoryRecycler), 0).findViewById(R.id.categorySeeAll), FeaturedProductFragment.class);
    }

    @Test
    public void anOpenSellerShowsOpenWhateverTheDeviceLanguage() {
        Locale before = Locale.getDefault();
        // Switches the default locale to Japanese and restores it in finally, so the open text
        // must come out right regardless of locale and other tests keep the old one.
        Locale.setDefault(Locale.JAPAN);
        try {
            firstSection();
            assertEquals(home.getString(R.string.openToday),
                    ((TextView) HomeKit.row(list(R.id.categoryRecycler), 0).findViewById(R.id.openCloseText)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void cartAndWishlistFromTheFeaturedStrip() throws Exception {
        TestKit.await(() -> shown(R.id.rl_featured_caption));
        // The same button toggles: the first tap adds product 1003 and sets the badge to 1, the
        // second removes it.
        HomeKit.row(list(R.id.rv_home_featured), "Leather Tote Bag").findViewById(R.id.addRemoveCart).performClick();
        assertTrue(db.isInCart("1003"));
        assertEquals("1", badge().getText().toString());
        HomeKit.row(list(R.id.rv_home_featured), "Leather Tote Bag").findViewById(R.id.addRemoveCart).performClick();
        assertFalse(db.isInCart("1003"));

        String user = AppPrefs.getUserId(home);
        HomeKit.row(list(R.id.rv_home_featured), "Leather Tote Bag").findViewById(R.id.addRemoveWishList).performClick();
        // The wishlist is checked on the server through wishlist(), polled until the change shows
        // up.
        TestKit.await(() -> wishlist(user).contains("Leather Tote Bag"));
        HomeKit.row(list(R.id.rv_home_featured), "Leather Tote Bag").findViewById(R.id.addRemoveWishList).performClick();
        TestKit.await(() -> !wishlist(user).contains("Leather Tote Bag"));
    }

    @Test
    public void closedSellerAndOutOfStockAreNotAdded() {
        TestKit.await(() -> shown(R.id.rl_featured_caption));
        HomeKit.row(list(R.id.rv_home_featured), "Non-stick Frying Pan 28 cm").findViewById(R.id.addRemoveCart).performClick();
        // The frying pan's seller is closed, so the tap shows the closed message instead of
        // adding.
        assertEquals(home.getString(R.string.seller_close_right_now), HomeKit.dialogText());

        HomeKit.row(firstSection(), "Canvas Crossbody Bag").findViewById(R.id.addRemoveCart).performClick();
        assertEquals(home.getString(R.string.out_of_stock), HomeKit.dialogText());
        // A count of 0 shows that neither refused tap reached the cart.
        assertEquals(0, db.getCartCount());
    }

    @Test
    public void aFailedCategoryLetsTheNextOneLoadAndAFailedCategoryListLeavesNoSections() {
        RecyclerView sections = list(R.id.categoryRecycler);
        TestKit.await(() -> sections.getAdapter().getItemCount() > 0);
        try {
            // A category's products fail; the next scroll to the bottom loads the following one.
            Faults.answer("products/productCollectionFront", 503, "Service unavailable");
            scrollToTheBottom();
            // The progress bar hides once the failed request has ended.
            TestKit.await(() -> !shown(R.id.progressHorizontal));
            int loaded = loadedSections(sections);
            Faults.restore();
            scrollToTheBottom();
            // After restoring, one more scroll loads exactly one more section, so the failure did
            // not block later loads.
            TestKit.await(() -> loadedSections(sections) == loaded + 1);

            // Home opened afresh while the category list fails shows no sections.
            Faults.answer("vendors/getVendorCategory", 503, "Service unavailable");
            // Opens home afresh from drawer entry 0 while the category list request fails, then
            // settles and re-reads the new fragment's view.
            HomeKit.drawer(home, 0, HomeFragment.class);
            TestKit.settle();
            view = HomeKit.top(home).getView();
            assertEquals(0, list(R.id.categoryRecycler).getAdapter().getItemCount());
        } finally {
            Faults.restore();
        }
    }

    private static String wishlist(String user) {
        try {
            return HomeKit.post("wishlist/getWishlist", "user_id", user);
        } catch (Exception e) {
            // Wraps any request failure in an AssertionError so the test fails at the poll that
            // called it.
            throw new AssertionError(e);
        }
    }
}

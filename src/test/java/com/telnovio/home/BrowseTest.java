/*
 * Browses the home screen's shop-by-category list and the product search under Robolectric, with
 * HomeKit for sign-in, rows, drawer entries and waits. Each test opens home through
 * HomeKit.home(). The category and search screens expose their SearchView as static fields, which
 * the tests drive directly, and results are checked through adapter counts and the fragment on top
 * of the container.
 */
package com.telnovio.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.FeaturedProductFragment;
import com.telnovio.view.fragment.SearchProductsFragment;
import com.telnovio.view.fragment.ShopCategoryFragment;
import com.telnovio.view.fragment.SubCategoryProductsFragment;
import com.telnovio.view.fragment.VendorListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shop by category and product search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private HomeActivity home;

    @Before
    public void open() throws Exception {
        home = HomeKit.home();
    }

    /**
     * Lays the list out through HomeKit.row, so the row at the position exists before its text is
     * read.
     */
    private String name(RecyclerView list, int position, int id) {
        return ((TextView) HomeKit.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void shopByCategoryFiltersOpensACategoryAndItsSubcategoryVendors() {
        // Drawer entry 1 opens shop by category.
        View screen = HomeKit.drawer(home, 1, ShopCategoryFragment.class).getView();
        RecyclerView categories = screen.findViewById(R.id.rv_shop_category);
        TestKit.await(() -> categories.getAdapter().getItemCount() == 5);
        // Typing without submitting filters the category list in place, from five down to two.
        ShopCategoryFragment.searchView.setQuery("FASHION", false);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Women's Fashion", name(categories, 0, R.id.tv_item_name));

        HomeKit.row(categories, 0).performClick();
        TestKit.await(() -> HomeKit.top(home) instanceof SubCategoryProductsFragment);
        View category = HomeKit.top(home).getView();
        RecyclerView products = category.findViewById(R.id.productsRecycler);
        TestKit.await(() -> products.getAdapter().getItemCount() > 0);
        // A tap on a product while its list is being updated (the cart tap refreshes it) is ignored.
        View product = HomeKit.row(products, 0);
        product.findViewById(R.id.addRemoveCart).performClick();
        product.performClick();
        TestKit.settle();
        assertTrue(HomeKit.top(home) instanceof SubCategoryProductsFragment);
        // Empties the local cart after the cart tap.
        DbHelper.getInstance(home).clearCart();
        RecyclerView subcategories = category.findViewById(R.id.subcategoryRecycler);
        assertEquals("Dresses", name(subcategories, 0, R.id.txt_category_name));

        HomeKit.row(subcategories, 0).performClick();
        TestKit.await(() -> HomeKit.top(home) instanceof VendorListFragment);
        // The vendor list receives the tapped subcategory's id in its arguments.
        assertEquals("31", HomeKit.top(home).getArguments().getString(VendorListFragment.SUB_CATEGORY_ID));
    }

    private SearchView openSearch() {
        // The search box on the home fragment opens the search fragment, whose static SearchView
        // is returned.
        HomeKit.top(home).getView().findViewById(R.id.ln_search).performClick();
        TestKit.await(() -> HomeKit.top(home) instanceof SearchProductsFragment);
        return SearchProductsFragment.searchView;
    }

    @Test
    public void typingSuggestsProductsAndSubmittingShowsThem() {
        SearchView search = openSearch();
        search.setQuery("dress", false);
        // Suggestions arrive asynchronously, so their count is polled.
        TestKit.await(() -> search.getSuggestionsAdapter().getCount() == 2);
        View row = search.getSuggestionsAdapter().getView(0, null, search);
        assertTrue(((TextView) row.findViewById(R.id.txt_serch_product_name)).getText().toString().contains("Dress"));
        // A row view reused for the other suggestion shows that suggestion.
        View other = search.getSuggestionsAdapter().getView(1, null, search);
        String otherName = ((TextView) other.findViewById(R.id.txt_serch_product_name)).getText().toString();
        // Passes the first row's view to be reused for position 1; its text must change to that
        // suggestion.
        search.getSuggestionsAdapter().getView(1, row, search);
        assertEquals(otherName, ((TextView) row.findViewById(R.id.txt_serch_product_name)).getText().toString());

        // Submitting shows the results in the featured products fragment, whose static list holds
        // both matches.
        search.setQuery("dress", true);
        TestKit.await(() -> HomeKit.top(home) instanceof FeaturedProductFragment && FeaturedProductFragment.featuredProductsList.size() == 2);
    }

    @Test
    public void aSearchWithoutMatchesSaysSo() {
        SearchView search = openSearch();
        search.setQuery("zzzz", false);
        // Without submitting, the search screen shows its no-result text.
        TestKit.await(() -> HomeKit.top(home).getView().findViewById(R.id.tv_search_no_result).getVisibility() == View.VISIBLE);

        search.setQuery("zzzz", true);
        // The featured fragment's view may not exist yet when it is first on top, so that is
        // checked before its error text.
        TestKit.await(() -> HomeKit.top(home) instanceof FeaturedProductFragment && HomeKit.top(home).getView() != null
                && ((TextView) HomeKit.top(home).getView().findViewById(R.id.error_view)).getText().toString()
                .equals(home.getString(R.string.no_product_found)));
    }
}

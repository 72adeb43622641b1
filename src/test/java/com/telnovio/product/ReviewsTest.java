/*
 * Exercises the rating and review screen against the review service. count asks review/list for a
 * one-row page and reads the total from model.count. reviews builds the screen from an intent and
 * waits for a given row count, and row reads a text view from a laid-out row. Expected row counts
 * are capped at 6, which the tests treat as the first page size, and the paging test raises
 * product 1012 to at least 8 reviews so that a second page exists.
 */
package com.telnovio.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.RatingAndReviewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviews of a product: the list with its pages, and writing a review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    private HomeActivity home;

    @Before
    public void open() throws Exception {
        home = HomeKit.home();
    }

    /**
     * Asks for a single review starting at 1, only to read the total count the reply carries.
     */
    private static int count(String productId) throws Exception {
        return new JSONObject(HomeKit.post("review/list", "product_id", productId, "start", "1", "limit", "1"))
                .getJSONObject("model").getInt("count");
    }

    /**
     * setup runs create, start and resume; the screen is returned only after its adapter holds
     * exactly rows items.
     */
    private static RatingAndReviewActivity reviews(Intent intent, int rows) {
        RatingAndReviewActivity screen = Robolectric.buildActivity(RatingAndReviewActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_rating_review);
        TestKit.await(() -> list.getAdapter().getItemCount() == rows);
        return screen;
    }

    private static String row(RatingAndReviewActivity screen, int position, int id) {
        return ((TextView) HomeKit.row(screen.findViewById(R.id.recycler_view_rating_review), position).findViewById(id)).getText().toString();
    }

    @Test
    public void postedReviewShowsInTheList() throws Exception {
        int before = count("1010");
        // The review area of the product page starts the review screen, and its intent is reused
        // below to open the list twice.
        HomeKit.openFeatured(home, "Wireless Earbuds").findViewById(R.id.vLLProductDetailActivity).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();

        // The first page shows at most 6 reviews: with 10 existing it holds 6, with 3 it holds 3.
        RatingAndReviewActivity screen = reviews(intent, Math.min(before, 6));
        ((RatingBar) screen.findViewById(R.id.ratingbar)).setRating(4);
        ((TextView) screen.findViewById(R.id.advedt_comment)).setText("Loud and clear.");
        screen.findViewById(R.id.subbmitRating).performClick();
        TestKit.await(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessage);
            return message != null && message.getText().toString().equals(home.getString(R.string.rating_subbmit));
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming the success dialog finishes the screen.
        assertTrue(screen.isFinishing());

        // Reopened with the same intent, the list grows by one up to the cap of 6, and the newest
        // review, under the user's full name, comes first.
        RatingAndReviewActivity again = reviews(intent, Math.min(before + 1, 6));
        assertEquals(AppPrefs.getFullName(home), row(again, 0, R.id.reviewNickname));
        assertEquals("Loud and clear.", row(again, 0, R.id.reviewDetail));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Posts reviews until product 1012 has 8, which is more than one page of 6.
        for (int i = count("1012"); i < 8; i++) {
            HomeKit.post("review/post", "user_id", AppPrefs.getUserId(home), "product_id", "1012", "nickname", "Hana",
                    "title", "Review " + i, "detail", "Review " + i, "ratings[1]", "5");
        }
        Intent intent = new Intent(home, RatingAndReviewActivity.class).putExtra("RatingProductId", "1012");
        RatingAndReviewActivity screen = reviews(intent, 6);
        // Laying out row 5, the last row of the first page, triggers the load of the next page.
        HomeKit.row(screen.findViewById(R.id.recycler_view_rating_review), 5);
        // After the second page the list holds every review up to 12, that is two pages of 6.
        TestKit.await(() -> ((RecyclerView) screen.findViewById(R.id.recycler_view_rating_review)).getAdapter().getItemCount() == Math.min(count1012(), 12));
    }

    /**
     * Wraps count for use inside a lambda, which cannot throw its checked exception.
     */
    private static int count1012() {
        try {
            return count("1012");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void ratingAndTextAreRequired() {
        Intent intent = new Intent(home, RatingAndReviewActivity.class).putExtra("RatingProductId", "1010");
        RatingAndReviewActivity screen = Robolectric.buildActivity(RatingAndReviewActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.advedt_comment)).setText("No stars");
        screen.findViewById(R.id.subbmitRating).performClick();
        assertEquals(home.getString(R.string.select_rating), HomeKit.dialogText());

        ((TextView) screen.findViewById(R.id.advedt_comment)).setText("");
        ((RatingBar) screen.findViewById(R.id.ratingbar)).setRating(3);
        TestKit.settle();
        screen.findViewById(R.id.subbmitRating).performClick();
        assertEquals(home.getString(R.string.enter_review_description), HomeKit.dialogText());
    }
}

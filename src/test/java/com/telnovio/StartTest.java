/*
 * Checks where SplashActivity goes after start-up. Each test builds the splash screen, runs the
 * main looper until it starts another activity, and compares that activity's class name. Faults
 * makes chosen routes answer badly, and restore() after each test clears them.
 */
package com.telnovio;

import android.app.Activity;
import android.content.Intent;

import com.telnovio.home.HomeKit;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.LoginActivity;
import com.telnovio.view.activity.SplashActivity;
import com.telnovio.view.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Faults;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash screen goes on to sign-in, or to the home screen when signed in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        // Touching TestKit runs its static block, which starts ShopServer before any activity is
        // built.
        TestKit.await(() -> true);
    }

    @After
    public void restore() {
        Faults.restore();
    }

    private Intent nextScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue. await keeps running the looper
        // for up to 15 seconds until one appears.
        TestKit.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void notSignedInGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void signedInGoesToHomeShowingHomeFragment() throws Exception {
        HomeKit.signIn();
        Intent next = nextScreen();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The fragment can appear only after replies and their callbacks run, so this waits
        // instead of checking at once.
        TestKit.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    /** A refused, unreadable or failed category or cart count reply still leads on; the category faults come first, while nothing is cached. */
    @Test
    public void failedStartRequestsStillGoOnToLogin() {
        // Each row is a route, the HTTP status to answer with, and the body.
        String[][] faults = {{"vendors/getVendorCategory", "200", "{\"code\":1,\"msg\":\"No categories\"}"},
                {"vendors/getVendorCategory", "200", "Service unavailable"}, {"vendors/getVendorCategory", "500", "Server error"},
                {"cart/getcartCount", "200", "Service unavailable"}, {"cart/getcartCount", "500", "Server error"}};
        for (String[] fault : faults) {
            Faults.answer(fault[0], Integer.parseInt(fault[1]), fault[2]);
            assertEquals(fault[0] + " " + fault[2], LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
            // Restoring inside the loop means each start-up meets exactly one fault.
            Faults.restore();
        }
    }
}

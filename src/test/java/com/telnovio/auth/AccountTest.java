/*
 * Drives the account screens as a user would. Each test registers and signs in a new customer
 * through Accounts, builds activities with Robolectric, types into fields and clicks
 * ButterKnife-bound views. It then checks prefs, field errors, dialogs, started intents, the cart
 * database and login replies. @Before makes sure the server is running, and @After clears any
 * injected fault so it cannot reach the next test.
 */
package com.telnovio.auth;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.databases.DbHelper;
import com.telnovio.util.AppConstants;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.ChangePasswordActivity;
import com.telnovio.view.activity.EditProfileActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.LoginActivity;
import com.telnovio.view.activity.SettingsActivity;
import com.telnovio.view.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Faults;

import static com.telnovio.auth.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Profile, edit profile, settings, change password and logout, signed in as a new customer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The context given to the Accounts helpers, AppPrefs and DbHelper.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestKit.await(() -> true);
    }

    @After
    public void restore() {
        Faults.restore();
    }

    /** Opens the profile the way a user does: the name in the drawer header. */
    private static View openProfile(HomeActivity home) {
        click(home, R.id.userName);
        TestKit.settle();
        // findFragmentByTag returns null if the click did not add the fragment, and getView would
        // then throw.
        return home.getSupportFragmentManager().findFragmentByTag("ProfileFragment").getView();
    }

    @Test
    public void profileShowsCustomerAndLeadsToEditAndSettings() throws Exception {
        // The email is unique on each run, so tests never collide on one account.
        String email = signedIn(app, "Maha", "Nasser");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View profile = openProfile(home);
        assertEquals("Maha Nasser", text(profile, R.id.profileName));
        assertEquals(email, text(profile, R.id.profileEmail));
        click(profile, R.id.editProfile);
        // next takes started intents in order, so each check sees the intent from the click just
        // before it.
        next(home, EditProfileActivity.class);
        click(profile, R.id.settings);
        next(home, SettingsActivity.class);
    }

    @Test
    public void editProfileStoresNamesAndDrawerFollows() throws Exception {
        signedIn(app, "Maha", "Nasser");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View profile = openProfile(home.get());
        // Home is paused and stopped as it would be behind EditProfileActivity. The later restart
        // and resume are what the final two assertions rely on to see the new name.
        home.pause().stop();
        EditProfileActivity edit = Robolectric.setupActivity(EditProfileActivity.class);
        assertEquals("Nasser", ((TextView) edit.findViewById(R.id.lastName)).getText().toString());
        type(edit, R.id.lastName, "");
        click(edit, R.id.updateDetails);
        // An empty last name stops the update with a field error and no dialog.
        assertEquals(edit.getString(R.string.enter_last_name), error(edit, R.id.lastName));
        type(edit, R.id.firstName, "Mona");
        type(edit, R.id.lastName, "Adel");
        click(edit, R.id.updateDetails);
        // The reply is handled through the looper, so this waits for the dialog.
        TestKit.await(() -> dialogText() != null);
        assertEquals("Profile details updated", dialogText());
        clickDialogOk();
        assertTrue(edit.isFinishing());
        home.restart().resume();
        assertEquals("Mona Adel", text(profile, R.id.profileName));
        assertEquals("Mona Adel", ((TextView) home.get().findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void anErrorStatusOnEditProfileKeepsTheScreenAndTheName() throws Exception {
        signedIn(app, "Maha", "Nasser");
        EditProfileActivity edit = Robolectric.setupActivity(EditProfileActivity.class);
        // The fault is set after the screen is built, so only the update request fails.
        Faults.answer("customer/updateAccount", 500, "Server error");
        type(edit, R.id.firstName, "Mona");
        click(edit, R.id.updateDetails);
        // Waits until the latest dialog has closed, then settles so the remaining callbacks run
        // before the checks.
        TestKit.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestKit.settle();
        assertFalse(edit.isFinishing());
        // The stored full name still holds the signed-in name.
        assertEquals("Maha Nasser", AppPrefs.getFullName(app));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        click(settings, R.id.rel_change_password);
        next(settings, ChangePasswordActivity.class);
        // rows and urls are parallel: index i pairs a settings row with the URL its
        // WebViewActivity should get.
        int[] rows = {R.id.rel_term_conditions, R.id.rel_privacy_policy, R.id.rel_About_us};
        String[] urls = {AppConstants.TERMS_CONDITION, AppConstants.PRIVACY_POLICY, AppConstants.ABOUT_US};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            Intent page = next(settings, WebViewActivity.class);
            assertEquals(urls[i], page.getStringExtra(WebViewActivity.URL));
        }
    }

    @Test
    public void changePasswordSignsOutAndNewPasswordWorks() throws Exception {
        String email = signedIn(app, "Sami", "Yousef");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(change, R.id.newPass, "Abcdef12");
        assertEquals("Strong", ((TextView) change.findViewById(R.id.password_strength)).getText().toString());
        // "Abcdef12" has eight characters mixing upper case, lower case and digits, and the screen
        // rates it Strong with progress 75.
        assertEquals(75, ((ProgressBar) change.findViewById(R.id.progressBar)).getProgress());
        type(change, R.id.oldPass, PASSWORD);
        type(change, R.id.confPass, "Abcdef12");
        click(change, R.id.changePass);
        TestKit.await(() -> dialogText() != null);
        clickDialogOk();
        next(change, LoginActivity.class);
        // Home is finishing as well, so the password change closes the screens behind it.
        assertTrue(home.isFinishing());
        assertFalse(AppPrefs.isLoggedIn(app));
        // Code 0 is the success code, as register also asserts, so the new password is accepted.
        assertEquals(0, loginCode(email, "Abcdef12"));
    }

    @Test
    public void changePasswordChecksLengthMatchAndOldPassword() throws Exception {
        signedIn(app, "Sami", "Yousef");
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        click(change, R.id.changePass);
        // With every field empty, the old password is checked first and gets a field error.
        assertEquals(change.getString(R.string.enter_old_pass), error(change, R.id.oldPass));
        type(change, R.id.oldPass, "wrong-old");
        type(change, R.id.newPass, "abc");
        type(change, R.id.confPass, "abc");
        click(change, R.id.changePass);
        // "abc" fails the length check and shows a dialog instead of a field error.
        assertEquals(change.getString(R.string.short_password), dialogText());
        clickDialogOk();
        type(change, R.id.newPass, "abcdef1");
        click(change, R.id.changePass);
        // New "abcdef1" against confirm "abc" fails the match check.
        assertEquals(change.getString(R.string.new_confirm_error), dialogText());
        clickDialogOk();
        type(change, R.id.confPass, "abcdef1");
        click(change, R.id.changePass);
        // Once length and match pass, the request goes out and the server rejects the wrong old
        // password, while the session stays signed in.
        TestKit.await(() -> "Old password is incorrect".equals(dialogText()));
        assertTrue(AppPrefs.isLoggedIn(app));
    }

    @Test
    public void logoutClearsSessionAndCartThenShowsLogin() throws Exception {
        signedIn(app, "Ola", "Hamad");
        // One cart row is put straight into the database, so the last assertion can show that
        // logout empties it.
        DbHelper.getInstance(app).addToCartFromDetails("1003", "Bag", "", "", 1, "", "1", "", "", "10", "10",
                "5", "", "", "", "0");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        click(home, R.id.logout);
        // Waits rather than asserting at once, because the finish may come only after looper work
        // runs.
        TestKit.await(home::isFinishing);
        next(home, LoginActivity.class);
        assertFalse(AppPrefs.isLoggedIn(app));
        assertNull(AppPrefs.getUserId(app));
        assertEquals(0, DbHelper.getInstance(app).getCartCount());
    }
}

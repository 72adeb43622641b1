/*
 * Runs the app's splash, sign-in, sign-up and forgot-password screens against the shop server and
 * checks what each shows and where it leads. Each test makes its own account, either with register
 * from Accounts or with an address made unique by System.nanoTime(), so tests do not collide on
 * the shared server. Form errors are compared with the app's own string resources, and server
 * answers are compared with the text of the message dialog. The type, click, error, next and
 * dialog helpers come from Accounts.
 */
package com.telnovio.auth;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.util.AppPrefs;
import com.telnovio.view.activity.ForgotPassword;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.LoginActivity;
import com.telnovio.view.activity.RegistrationActivity;
import com.telnovio.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.telnovio.auth.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign in, sign up and forgot password, through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void server() {
        // The condition holds from the start, so the test waits on nothing here; whatever TestKit
        // does on this call runs before every test.
        TestKit.await(() -> true);
    }

    /**
     * Resolves a string resource through the application, so the expected error texts follow the
     * same resources the screens use.
     */
    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** StartTest covers each way once; this covers the category cache the first start leaves. */
    @Test
    public void startCachesCategoriesAndTheNextStartUsesThem() {
        // On the first start no categories are cached, so the splash fetches them before it
        // finishes.
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        TestKit.await(first::isFinishing);
        next(first, LoginActivity.class);
        // The first start must have stored the category reply, which holds a "model" key, for the
        // second start to find a cache.
        assertTrue(AppPrefs.mGetCategory(first).contains("\"model\""));
        // Marks the customer as signed in so the second start goes to the home screen, not to
        // sign-in.
        AppPrefs.setLoggedIn(first, true);
        SplashActivity second = Robolectric.setupActivity(SplashActivity.class);
        // With the cache present the splash waits one second on a timer, then moves on.
        TestKit.await(() -> {
            // Each check advances the main looper clock by 200 ms, so the one-second timer fires
            // after about five checks and the test never sleeps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return second.isFinishing();
        });
        next(second, HomeActivity.class);
    }

    @Test
    public void signInOpensHomeWithNameInDrawer() throws Exception {
        // register gives a fresh address for this name, so the drawer's name can only come from
        // this sign-in.
        String email = register("Lina", "Saad");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_email, email);
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.btn_login);
        TestKit.await(login::isFinishing);
        Intent home = next(login, HomeActivity.class);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The drawer shows the first and last names joined by one space, here "Lina" and "Saad".
        assertEquals("Lina Saad", ((TextView) h.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void signInChecksFieldsThenShowsServerRefusal() throws Exception {
        String email = register("Rami", "Fahad");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Each click stops at the first field that fails, so the errors appear one at a time: an
        // empty email, then a bad email, then an empty password, then a bad password.
        click(login, R.id.btn_login);
        assertEquals(s(R.string.error_field_required), error(login, R.id.et_login_email));
        // "rami@example" has no dot after the @, and the screen rejects it before anything is
        // sent.
        type(login, R.id.et_login_email, "rami@example");
        click(login, R.id.btn_login);
        assertEquals(s(R.string.error_invalid_email), error(login, R.id.et_login_email));
        type(login, R.id.et_login_email, email);
        click(login, R.id.btn_login);
        assertEquals(s(R.string.error_field_required), error(login, R.id.et_login_password));
        // Five characters is refused on the screen with error_invalid_password, so this attempt
        // also never reaches the server.
        type(login, R.id.et_login_password, "12345");
        click(login, R.id.btn_login);
        assertEquals(s(R.string.error_invalid_password), error(login, R.id.et_login_password));
        // Only this attempt passes every field check, so it is the first one the server sees and
        // refuses.
        type(login, R.id.et_login_password, "wrong-password");
        click(login, R.id.btn_login);
        TestKit.await(() -> dialogText() != null);
        assertEquals("Invalid login or password.", dialogText());
        // A refused sign-in must leave the signed-in flag unset.
        assertFalse(AppPrefs.isLoggedIn(login));
    }

    /** Fills the sign-up form with this address, sends it and confirms the answer. */
    private static void signUp(RegistrationActivity reg, String email) {
        type(reg, R.id.et_first_name, "Huda");
        type(reg, R.id.et_last_name, "Salem");
        type(reg, R.id.et_register_email, email);
        type(reg, R.id.et_mobile, "55598765");
        type(reg, R.id.et_register_password, PASSWORD);
        // The server answers with a message dialog, and clicking OK is what closes the sign-up
        // screen.
        click(reg, R.id.btn_register);
        TestKit.await(() -> dialogText() != null);
        clickDialogOk();
    }

    @Test
    public void signUpCreatesCustomerWhoCanSignIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_sign_up);
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                next(login, RegistrationActivity.class)).setup().get();
        // The nanoTime suffix keeps the address unused on the server, so sign-up cannot hit the
        // taken-email refusal.
        String email = "new" + System.nanoTime() + "@example.com";
        signUp(reg, email);
        // The screen finishes only after the success dialog's OK, which signUp has already
        // clicked.
        assertTrue(reg.isFinishing());
        // Signs in with the new account directly against the server and expects code 0 back.
        assertEquals(0, loginCode(email, PASSWORD));
    }

    /** An address on a domain other than .com, here .org, is taken by sign-up, sign-in and forgot password alike. */
    @Test
    public void anOrgAddressSignsUpSignsInAndGetsItsResetLink() throws Exception {
        String email = "org" + System.nanoTime() + "@example.org";
        signUp(Robolectric.setupActivity(RegistrationActivity.class), email);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_email, email);
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.btn_login);
        TestKit.await(login::isFinishing);
        next(login, HomeActivity.class);
        ForgotPassword forgot = Robolectric.setupActivity(ForgotPassword.class);
        type(forgot, R.id.et_login_email, email);
        click(forgot, R.id.btn_forgot_password);
        // Waits for the exact reset message for this address, which also proves the screen
        // accepted the .org address.
        TestKit.await(() -> ("We have sent a link to reset your password to " + email + ".").equals(dialogText()));
    }

    @Test
    public void signUpChecksFieldsAndRefusesTakenEmail() throws Exception {
        String taken = register("Nour", "Ali");
        RegistrationActivity reg = Robolectric.setupActivity(RegistrationActivity.class);
        click(reg, R.id.btn_register);
        assertEquals(s(R.string.enter_first_name), error(reg, R.id.et_first_name));
        type(reg, R.id.et_first_name, "Nour");
        type(reg, R.id.et_last_name, "Ali");
        type(reg, R.id.et_register_email, taken);
        // Four digits is refused on the screen, so the taken email is not yet sent.
        type(reg, R.id.et_mobile, "5551");
        click(reg, R.id.btn_register);
        assertEquals(s(R.string.auth_error_invalid_mobile), error(reg, R.id.et_mobile));
        // Eight digits passes the mobile check, so the form reaches the server, which refuses the
        // email.
        type(reg, R.id.et_mobile, "55511111");
        type(reg, R.id.et_register_password, PASSWORD);
        click(reg, R.id.btn_register);
        TestKit.await(() -> dialogText() != null);
        assertEquals("There is already an account with this email address.", dialogText());
        // After a refusal the screen stays open so the customer can correct the form.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownEmail() throws Exception {
        String email = register("Dana", "Omar");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_forgot_password);
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class,
                next(login, ForgotPassword.class)).setup().get();
        // An empty address is refused on the screen with error_field_required before any request.
        click(forgot, R.id.btn_forgot_password);
        assertEquals(s(R.string.error_field_required), error(forgot, R.id.et_login_email));
        type(forgot, R.id.et_login_email, email);
        click(forgot, R.id.btn_forgot_password);
        TestKit.await(() -> dialogText() != null);
        assertEquals("We have sent a link to reset your password to " + email + ".", dialogText());
        // The success dialog's OK closes the forgot-password screen.
        clickDialogOk();
        assertTrue(forgot.isFinishing());
        ForgotPassword again = Robolectric.setupActivity(ForgotPassword.class);
        type(again, R.id.et_login_email, "nobody@example.com");
        click(again, R.id.btn_forgot_password);
        // Compares only the start of the text, and String.valueOf turns a missing dialog into
        // "null" so the check returns false instead of throwing.
        TestKit.await(() -> String.valueOf(dialogText()).startsWith("There is no account"));
    }
}
